package com.adventnet.swissql.event;

/**
 * The entity types that the engine puts in its migration events.
 */
public class b
{
    public static final String try_ = "Project";
    public static final String byte_ = "File";
    public static final String long_ = "Function";
    public static final String if_ = "Procedure";
    public static final String new_ = "Trigger";
    public static final String null_ = "Table";
    public static final String k = "View";
    public static final String l = "Index";
    public static final String i = "Statement";
}
