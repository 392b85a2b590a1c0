package com.mimevex.project.gui;

import java.sql.Connection;
import java.sql.DriverManager;

/**
 * Loaded from lib/ext together with the driver jars that the user picks, in one class loader, so
 * that the driver it loads is visible to DriverManager from here.
 */
public class PL2JSQLJDBCProxy
{
    public void loadDriver(String className) throws Exception
    {
        // Class.forName runs the driver's static initializer, registering it with DriverManager
        // through this class's loader.
        Class.forName(className);
    }

    public Connection getConnection(String url, String user, String password) throws Exception
    {
        return DriverManager.getConnection(url, user, password);
    }
}
