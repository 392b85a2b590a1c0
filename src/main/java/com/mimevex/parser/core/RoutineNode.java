package com.mimevex.parser.core;

/**
 * A parsed procedure, function or trigger, known by its name.
 */
public class RoutineNode
{
    /**
     * Kept as given, with no check for null or empty.
     */
    private String name;

    public RoutineNode(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }
}
