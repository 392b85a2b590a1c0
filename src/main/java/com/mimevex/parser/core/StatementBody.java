package com.mimevex.parser.core;

/**
 * The body of a parsed routine: one of function, procedure or trigger is set.
 */
public class StatementBody
{
    private String kind;
    private RoutineNode routine;

    public StatementBody(String kind, String name)
    {
        this.kind = kind;
        this.routine = new RoutineNode(name);
    }

    public RoutineNode getFunction()
    {
        // kind must be non-null, and matching is case-sensitive. Any other value makes all three
        // getters return null.
        return kind.equals("FUNCTION") ? routine : null;
    }

    public RoutineNode getProcedure()
    {
        return kind.equals("PROCEDURE") ? routine : null;
    }

    public RoutineNode getTrigger()
    {
        return kind.equals("TRIGGER") ? routine : null;
    }
}
