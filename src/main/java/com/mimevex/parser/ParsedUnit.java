package com.mimevex.parser;

import com.adventnet.swissqlapi.sql.statement.create.CreateIndexClause;
import com.adventnet.swissqlapi.sql.statement.create.CreateQueryStatement;
import com.mimevex.parser.core.StatementBody;
import com.mimevex.parser.core.StatementNode;

import java.util.ArrayList;

/**
 * One statement of a DB2 script as the parser split it: its tokens, the kind of object it creates
 * (PROCEDURE, FUNCTION, TRIGGER, TABLE, VIEW, INDEX, SEQUENCE, VARIABLE or OTHER) and its name.
 */
public class ParsedUnit
{
    ArrayList tokens;
    String kind;
    String name;
    /** The table of an index or trigger. */
    String table;
    /** Token indexes of the object's name: first token and the one after its last. */
    int nameStart, nameEnd;

    ParsedUnit(ArrayList tokens, String kind, String name)
    {
        this.tokens = tokens;
        this.kind = kind;
        this.name = name;
    }

    /** Set for a procedure, function or trigger. */
    public StatementBody getStatementBody()
    {
        // Returns a new object on each call.
        if (kind.equals("PROCEDURE") || kind.equals("FUNCTION") || kind.equals("TRIGGER"))
            return new StatementBody(kind, name);
        return null;
    }

    /** Set for a table, view or index. */
    public StatementNode getStatementNode()
    {
        if (kind.equals("TABLE") || kind.equals("VIEW"))
            return new StatementNode(new CreateQueryStatement(kind, name));
        if (kind.equals("INDEX"))
            return new StatementNode(new CreateQueryStatement(new CreateIndexClause("INDEX", name)));
        return null;
    }
}
