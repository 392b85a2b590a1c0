package com.mimevex.parser.cache;

import com.adventnet.swissql.model.ConnectionSettings;

/**
 * What the parser keeps between files: the summary of the objects parsed since the last clear.
 */
public class ParserCache
{
    public static ConnectionSettings summary = new ConnectionSettings();

    /**
     * A new object, not a reset: references to the old summary keep it.
     */
    public static void clear()
    {
        summary = new ConnectionSettings();
    }
}
