package com.mimevex.statement;

/**
 * One converted T-SQL statement, with its batch end.
 */
public class TSQLStatement
{
    /**
     * The constructor sets this once, and getText and toString return it as given.
     */
    private String text;

    public TSQLStatement(String text)
    {
        this.text = text;
    }

    public String getText()
    {
        return text;
    }

    public String toString()
    {
        return text;
    }
}
