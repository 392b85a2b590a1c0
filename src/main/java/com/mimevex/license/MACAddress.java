/*
 * Loads the GetMAC native library and asks it for MAC address strings.
 */
package com.mimevex.license;

class MACAddress {
    static {
        System.loadLibrary("GetMAC");
    }

    public native String[] getMACAddress();
}
