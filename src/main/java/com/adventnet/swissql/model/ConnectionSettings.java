package com.adventnet.swissql.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The parse summary: the objects found in the parsed files, one list per category, and the
 * tables that each procedure or function uses.
 */
public class ConnectionSettings
{
    private static HashMap instances = new HashMap();

    /** Lists by category: PROCEDURE, FUNCTION, TABLE, VIEW, INDEX, SEQUENCE, TRIGGER, VARIABLE. */
    private HashMap lists = new HashMap();
    private HashMap tablesFor = new HashMap();
    /** Every object by its upper-case name, so one name is one object across categories. */
    private HashMap byName = new HashMap();

    /** The shared summary kept under the given name (null is the default one). */
    public static synchronized ConnectionSettings getInstance(String name)
    {
        ConnectionSettings settings = (ConnectionSettings)instances.get(name);
        if (settings == null)
        {
            settings = new ConnectionSettings();
            instances.put(name, settings);
        }
        return settings;
    }

    /** The object for a name, made once per name. */
    public DatabaseObject parseValue(String name)
    {
        // Case and surrounding spaces are ignored: " emp " and "EMP" give one object, named by the
        // first spelling seen, trimmed.
        String key = name.trim().toUpperCase();
        DatabaseObject object = (DatabaseObject)byName.get(key);
        if (object == null)
        {
            object = new DatabaseObject(name.trim());
            byName.put(key, object);
        }
        return object;
    }

    /** Adds the object to the list of its category, once. */
    public void putValue(Object value, String category)
    {
        ArrayList list = getList(category);
        // DatabaseObject does not override equals, so this matches the same instance. parseValue's
        // one object per name makes that a match by name.
        if (!list.contains(value))
        {
            list.add(value);
        }
    }

    /** Records that the procedure or function uses the table. */
    public void addTableFor(String routine, String table)
    {
        // Upper-cased but not trimmed, unlike parseValue.
        String key = routine.toUpperCase();
        ArrayList list = (ArrayList)tablesFor.get(key);
        if (list == null)
        {
            list = new ArrayList();
            tablesFor.put(key, list);
        }
        DatabaseObject object = parseValue(table);
        if (!list.contains(object))
        {
            list.add(object);
        }
    }

    public ArrayList getTablesFor(String routine)
    {
        // Null, not an empty list, for a routine with no recorded tables.
        return (ArrayList)tablesFor.get(routine.toUpperCase());
    }

    private ArrayList getList(String category)
    {
        // Categories ignore case, and a missing one is created empty, so the getters below never
        // return null and hand out the live list.
        ArrayList list = (ArrayList)lists.get(category.toUpperCase());
        if (list == null)
        {
            list = new ArrayList();
            lists.put(category.toUpperCase(), list);
        }
        return list;
    }

    public ArrayList getProcedures() { return getList("PROCEDURE"); }
    public ArrayList getFunctions() { return getList("FUNCTION"); }
    public ArrayList getTables() { return getList("TABLE"); }
    public ArrayList getViews() { return getList("VIEW"); }
    public ArrayList getIndexes() { return getList("INDEX"); }
    public ArrayList getSequences() { return getList("SEQUENCE"); }
    public ArrayList getTriggers() { return getList("TRIGGER"); }
    public ArrayList getVariables() { return getList("VARIABLE"); }

    /** Every object of the summary, each once. */
    public ArrayList getAll()
    {
        // A new list in HashMap order. It also holds objects never put in a category, such as
        // tables named only through addTableFor.
        return new ArrayList(byName.values());
    }
}
