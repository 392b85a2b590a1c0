// Stand-in for the licence authority's machine identity; the authority always refuses.
// This machine's identity can't be had: the MAC answer is always "INVALID_MAC_ADDRESS".
package com.mimevex.license;

public class SystemIdentity
{
    /** No identity file is written: there is no identity to write. */
    public void createIdentityFile()
    {
    }

    public SystemIdentity load()
    {
        return this;
    }

    public String getMacAddress()
    {
        return "INVALID_MAC_ADDRESS";
    }

    public String getMachineId()
    {
        return "";
    }
}
