package com.adventnet.swissqlapi.sql.statement.create;

/**
 * A CREATE TABLE, CREATE VIEW or CREATE INDEX statement.
 */
public class CreateQueryStatement
{
    private String tableOrView;
    private String tableObject;
    private CreateIndexClause createIndexClause;

    /** For a table or view: "TABLE" or "VIEW" and its name. */
    public CreateQueryStatement(String tableOrView, String tableObject)
    {
        this.tableOrView = tableOrView;
        this.tableObject = tableObject;
    }

    /**
     * For an index. Only one constructor's fields are set: a table or view has a null index
     * clause, and an index has null table fields.
     */
    public CreateQueryStatement(CreateIndexClause createIndexClause)
    {
        this.createIndexClause = createIndexClause;
    }

    public String getTableOrView()
    {
        return tableOrView;
    }

    public Object getTableObject()
    {
        return tableObject;
    }

    public CreateIndexClause getCreateIndexClause()
    {
        return createIndexClause;
    }
}
