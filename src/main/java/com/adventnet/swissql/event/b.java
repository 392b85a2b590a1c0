package com.adventnet.swissql.event;

/**
 * The entity types and statuses that the engine puts in its migration events.
 */
public class b
{
    // entity types
    public static final String try_ = "Project";
    public static final String byte_ = "File";
    public static final String long_ = "Function";
    public static final String if_ = "Procedure";
    public static final String new_ = "Trigger";
    public static final String null_ = "Table";
    public static final String k = "View";
    public static final String l = "Index";
    public static final String i = "Statement";

    // statuses
    public static final String j = MigrationStatus.MIGRATION_STARTED;
    public static final String m = MigrationStatus.MIGRATION_COMPLETED;
    public static final String c = MigrationStatus.SECTION;
    public static final String h = MigrationStatus.FAILED;
    public static final String for_ = MigrationStatus.MESSAGE;
    public static final String g = MigrationStatus.STARTED;
    public static final String d = MigrationStatus.SUCCESS;
    public static final String char_ = MigrationStatus.FAILED;
}
