package com.mimevex.parser.config;

import java.util.HashMap;
import java.util.Hashtable;

/**
 * The converter's settings: the data type mapping (lower-case DB2 type to T-SQL type) and the
 * properties fetched from the source database (user-defined type to its base type).
 */
public class ConfigStore
{
    /**
     * ParserInitializer lower-cases keys on load, so look types up in lower case.
     */
    public static Hashtable configTable = new Hashtable();
    public static HashMap properties = new HashMap();
}
