package com.adventnet.swissql.event;

/**
 * Receives the events that the dispatcher c hands on.
 */
public interface MigrationListener
{
    public void handleMigrationEvent(MigrationEvent event);
}
