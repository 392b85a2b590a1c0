package com.adventnet.swissql.event;

import java.util.Vector;

/**
 * The one event dispatcher: listeners register with it, and if_ hands each event to them.
 */
public class c
{
    private static c dispatcher = new c();

    private Vector listeners = new Vector();

    public static c do_()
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

    public void if_(MigrationEvent event)
    {
        Object[] all = listeners.toArray();
        for (int i = 0; i < all.length; i++)
        {
            ((MigrationListener)all[i]).handleMigrationEvent(event);
        }
    }
}
