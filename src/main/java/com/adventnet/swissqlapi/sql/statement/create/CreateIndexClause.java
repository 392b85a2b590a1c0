/*
 * Holds the two strings of a CREATE INDEX clause, the index-or-key keyword and the index name.
 * Both are fixed at construction and have no setters.
 */
package com.adventnet.swissqlapi.sql.statement.create;

/**
 * The index part of a CREATE INDEX statement.
 */
public class CreateIndexClause
{
    private String indexOrKey;
    private String indexName;

    public CreateIndexClause(String indexOrKey, String indexName)
    {
        this.indexOrKey = indexOrKey;
        this.indexName = indexName;
    }

    public String getIndexOrKey()
    {
        return indexOrKey;
    }

    public Object getIndexName()
    {
        return indexName;
    }
}
