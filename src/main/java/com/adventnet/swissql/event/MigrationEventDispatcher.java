/*
 * Keeps one shared list of listeners for the whole process and passes every dispatched event to
 * each listener in the order they registered. An exception thrown by one listener stops delivery
 * to the listeners after it.
 */
package com.adventnet.swissql.event;

import java.util.Vector;

/**
 * The one event dispatcher: listeners register with it, and dispatch hands each event to them.
 */
public class MigrationEventDispatcher
{
    private static MigrationEventDispatcher dispatcher = new MigrationEventDispatcher();

    private Vector listeners = new Vector();

    public static MigrationEventDispatcher getInstance()
    {
        return dispatcher;
    }

    public void addMigrationListener(MigrationListener listener)
    {
        listeners.add(listener);
    }

    public void removeMigrationListener(MigrationListener listener)
    {
        listeners.remove(listener);
    }

    public void dispatch(MigrationEvent event)
    {
        // Dispatch loops over a snapshot array. A listener that adds or removes listeners while
        // handling an event therefore changes only later dispatches, not this loop.
        Object[] all = listeners.toArray();
        for (int i = 0; i < all.length; i++)
        {
            ((MigrationListener)all[i]).handleMigrationEvent(event);
        }
    }
}
