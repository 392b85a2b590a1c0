package com.adventnet.swissql.event;

/**
 * Receives the events that MigrationEventDispatcher hands on.
 */
public interface MigrationListener
{
    public void handleMigrationEvent(MigrationEvent event);
}
