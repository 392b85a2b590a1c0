package com.mimevex.parser.core;

import java.util.ArrayList;

/**
 * A parsed plain statement (table, view or index): its statement objects.
 */
public class StatementNode
{
    private ArrayList statements = new ArrayList();

    public StatementNode(Object statement)
    {
        statements.add(statement);
    }

    public ArrayList getStatements()
    {
        // The list itself, not a copy: callers' changes show in this node.
        return statements;
    }
}
