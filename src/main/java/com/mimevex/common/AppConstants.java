package com.mimevex.common;

import java.io.File;

/**
 * The product's constants: each value once, under one name.
 */
public class AppConstants
{
    public static final String productName = "DB2ToTSQL";
    public static final String version = "1.0";
    public static final String editionName = "Professional Edition";
    public static final String appVendor = "Mimevex";
    public static final String supportContact = "support@mimevex.com";
    public static final String productInfo = "DB2ToTSQLRegInfo";

    /** The source database: DB2. */
    public static final String dbType = "DB2";
    public static final String dbVendor = "IBM";
    public static final String secondaryDbType = "";
    /** The language of the source files that the parser reads. */
    public static final String languageName = "DB2 SQL PL";
    /** The target: SQL Server, in T-SQL. */
    public static final String targetType = "SQLServer";
    public static final String targetLanguage = "T-SQL";
    public static final String sourceType = "JDBC";
    public static final boolean oracleSource = false;

    /** The folder under a project that holds the source files. */
    public static final String sourceFolderName = "DB2";
    /**
     * This is the platform's path separator, e.g. "\" on Windows.
     */
    public static final String fileSeparator = File.separator;
    public static final String dbModelClass = "com.mimevex.common.database.DatabaseModel";
    public static final String proxyJarFileName = "PL2JSQLJDBCProxy.jar";

    public static final String confFileName = "Preferences.conf";
    /**
     * These are bare file names; ConfigLoader and MetaDataFetcher resolve conf/ files against the
     * working directory.
     */
    public static final String configFile = "DataTypeMapping.conf";
    /** The source columns' types that MetaDataFetcher writes to conf/ and ParserInitializer loads. */
    public static final String metaDataFile = "MetaData.conf";
    public static final String titleText = "JDBC Settings";

    /**
     * This one is relative to the working directory, unlike the names above, which carry no
     * folder.
     */
    public static final String identityFile = "conf/identity.dat";
    public static final String connectFileName = "license.dat";
    public static final String keyPrefix = "DB2";
    public static final String keySuffix = "TSQL";
    public static final boolean skipProjectCheck = false;

    /** "JDBC", or the isql settings that DestinationDbDialog sets for the compile step. */
    public static String compileMode = "JDBC";
}
