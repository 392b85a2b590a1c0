// Stand-in for the licence authority's key codec; the authority always refuses.
// Its key algorithm can't be had: no key is valid, no key decodes to a value, no key is made,
// and the copy is never licensed, whatever user name, key or date is set.
package com.mimevex.license;

public class LicenseInfo
{
    private static String userName;

    public static void setUserName(String name)
    {
        userName = name;
    }

    public static boolean isValidKey(String key)
    {
        return false;
    }

    public static boolean isLicensed()
    {
        return false;
    }

    public static String getLicensee()
    {
        return userName;
    }

    public static boolean isEligible(String key)
    {
        return false;
    }

    /** Makes no key: the authority that would make one is not here. */
    public String encode(String identity, String product)
    {
        throw new IllegalStateException("No licence authority: no key can be made");
    }

    public static int toKeyNumber(String key)
    {
        return 0;
    }

    public int getOffset(int keyNumber)
    {
        return 0;
    }

    public int getUserNumber(int keyNumber)
    {
        return 0;
    }

    public static String toHexCode(int code)
    {
        return Integer.toHexString(code);
    }

    public int fromHexCode(String hexCode)
    {
        return Integer.parseInt(hexCode, 16);
    }

    /** Nothing is written; the manager keeps its values in memory only. */
    public void saveLicense(LicenseManager manager)
    {
        LicenseManager.setLicense(manager);
    }
}
