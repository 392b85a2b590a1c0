package com.mimevex.parser.debug;

/**
 * Debug switches of the parser.
 */
public class DebugFlags
{
    /**
     * Static, so shared by every parser run; off unless set.
     */
    public static boolean printParseErrors = false;
}
