/*
 * String constants for the status value that a migration event carries under its status key. They
 * range from whole-run markers, started and completed, to per-entity outcomes and to section and
 * message notices.
 */
package com.adventnet.swissql.event;

/**
 * The status values of a migration event.
 */
public class MigrationStatus
{
    public static final String MIGRATION_STARTED = "Migration Started";
    public static final String MIGRATION_COMPLETED = "Migration Completed";
    public static final String SECTION = "Section";
    public static final String MESSAGE = "Message";
    public static final String STARTED = "Started";
    public static final String SUCCESS = "Success";
    public static final String FAILED = "Failed";
    public static final String WARNING = "Warning";
}
