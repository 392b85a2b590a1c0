package com.adventnet.swissql.event;

/**
 * The entity types that the engine puts in its migration events.
 */
public class EntityType
{
    /**
     * Plain strings, compared against what MigrationEvent.getType returns from the entitytype key.
     */
    public static final String PROJECT = "Project";
    public static final String FILE = "File";
    public static final String FUNCTION = "Function";
    public static final String PROCEDURE = "Procedure";
    public static final String TRIGGER = "Trigger";
    public static final String TABLE = "Table";
    public static final String VIEW = "View";
    public static final String INDEX = "Index";
    public static final String STATEMENT = "Statement";
}
