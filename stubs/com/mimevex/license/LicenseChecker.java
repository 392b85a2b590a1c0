// Stand-in for the licence authority's licence check; the authority always refuses.
// No copy is licensed, and there is no licence server to connect to.
package com.mimevex.license;

public class LicenseChecker
{
    public static boolean isLicensed()
    {
        return false;
    }

    public static boolean checkLicense()
    {
        return isLicensed();
    }

    public static boolean isConnectMode()
    {
        return false;
    }

    public static boolean isWindows()
    {
        return System.getProperty("os.name").startsWith("Windows");
    }
}
