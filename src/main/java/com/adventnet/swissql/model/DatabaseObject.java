package com.adventnet.swissql.model;

/**
 * One named object of the parse summary (procedure, table, ...) with the new name the user gave it
 * in the customizer; the converter writes the new name in place of the old one.
 */
public class DatabaseObject
{
    private String name;
    private String newName;

    public DatabaseObject(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public String getNewName()
    {
        return newName;
    }

    public void setNewName(String newName)
    {
        this.newName = newName;
    }

    /** True when a new name other than the current one has been set. */
    public boolean isModified()
    {
        // Compared with case: name "EMP" with new name "emp" is modified, with "EMP" it is not.
        return newName != null && !newName.equals(name);
    }

    public String toString()
    {
        // Returns the original name, even after a rename.
        return name;
    }
}
