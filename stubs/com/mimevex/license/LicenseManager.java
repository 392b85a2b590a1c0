// Stand-in for the licence authority's licence manager; the authority always refuses.
// It keeps the values that the dialogs set on it (key, dates, user name, counts), but nothing it
// holds makes a copy licensed: LicenseInfo.isLicensed() and LicenseChecker.isLicensed() stay false.
package com.mimevex.license;

import com.mimevex.common.ConversionSession;

import java.util.Calendar;
import java.util.Vector;

public class LicenseManager
{
    private static LicenseManager instance;
    private static ConversionSession connection;

    private boolean active;
    private boolean permanent;
    private boolean maximumTerm;
    private String keyString;
    private String activatedKey;
    private String userName;
    private int userNumber;
    private Calendar registrationDate;
    private Calendar expiryDate;
    private Vector statements;

    public static synchronized LicenseManager getInstance()
    {
        if (instance == null)
            instance = new LicenseManager();
        return instance;
    }

    public static synchronized void setLicense(LicenseManager manager)
    {
        instance = manager;
    }

    public static synchronized ConversionSession getConnection()
    {
        if (connection == null)
            connection = new ConversionSession();
        return connection;
    }

    public static synchronized void setConnection(ConversionSession session)
    {
        connection = session;
    }

    public void setStatements(Vector statements)
    {
        this.statements = statements;
    }

    /** The authority's accounting can't be had; nothing is generated. */
    public void generate()
    {
    }

    public void setActive(boolean active) { this.active = active; }
    public void setPermanent(boolean permanent) { this.permanent = permanent; }
    public void setMaximumTerm(boolean maximumTerm) { this.maximumTerm = maximumTerm; }
    public String getKeyString() { return keyString; }
    public void setKeyString(String key) { keyString = key; }
    public void setActivatedKey(String key) { activatedKey = key; }
    public void setUserName(String name) { userName = name; }
    public void setUserNumber(int number) { userNumber = number; }
    public Calendar getRegistrationDate() { return registrationDate; }
    public void setRegistrationDate(Calendar date) { registrationDate = date; }
    public Calendar getExpiryDate() { return expiryDate; }
    public void setExpiryDate(Calendar date) { expiryDate = date; }
}
