package com.adventnet.swissql.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The objects registered by the customizer, by upper-case name; the converter writes the new name
 * of each renamed one.
 */
public class ObjectRegistry
{
    /**
     * Shared by the whole program; a later object with the same upper-case name replaces an
     * earlier one.
     */
    public static HashMap objects = new HashMap();

    public static void register(ConnectionSettings summary)
    {
        if (summary == null)
            return;
        ArrayList all = summary.getAll();
        for (int i = 0; i < all.size(); i++)
        {
            DatabaseObject object = (DatabaseObject)all.get(i);
            objects.put(object.getName().toUpperCase(), object);
        }
    }

    /** The new name for a renamed object, else null. */
    public static String getNewName(String name)
    {
        // Upper-cased but not trimmed; a null name throws NullPointerException.
        DatabaseObject object = (DatabaseObject)objects.get(name.toUpperCase());
        return object != null && object.isModified() ? object.getNewName() : null;
    }
}
