package com.mimevex.core.metadata;

import com.mimevex.common.AppConstants;
import com.mimevex.common.database.DatabaseModel;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Reads the columns of the tables that match the filters ("*" for all; the schema filter may list
 * several names, comma separated) with JDBC metadata, and writes them to conf/ as
 * TABLE.COLUMN=TYPE lines, where ParserInitializer loads them for the converter.
 */
public class MetaDataFetcher
{
    private Connection connection;
    private String catalog;
    private String schema;
    private String table;
    private String column;

    public MetaDataFetcher(Connection connection, String catalog, String schema, String table, String column)
    {
        this.connection = connection;
        this.catalog = catalog;
        this.schema = schema;
        this.table = table;
        this.column = column;
    }

    /** Adds one "TABLE.COLUMN TYPE" line per column fetched to log. */
    public void fetch(Vector log) throws Exception
    {
        DatabaseMetaData meta = connection.getMetaData();
        // "*" for the catalog is the database that the connection is on
        String cat = catalog == null || catalog.trim().equals("*") ? connection.getCatalog() : catalog.trim();
        StringBuffer lines = new StringBuffer();
        // "A,B" queries schema A, then schema B; pattern trims each name.
        StringTokenizer schemas = new StringTokenizer(schema == null ? "*" : schema, ",");
        while (schemas.hasMoreTokens()) {
            ResultSet rs = meta.getColumns(cat, pattern(schemas.nextToken()), pattern(table), pattern(column));
            while (rs.next()) {
                // Keys are upper-cased, e.g. EMP.SALARY=DECIMAL(9,2). SqlParser.mapType
                // upper-cases ANCHOR references so they match these keys.
                String name = (rs.getString("TABLE_NAME") + "." + rs.getString("COLUMN_NAME")).toUpperCase();
                String type = DatabaseModel.typeOf(rs.getString("TYPE_NAME"), rs.getInt("DATA_TYPE"), rs.getInt("COLUMN_SIZE"),
                    rs.getInt("DECIMAL_DIGITS"));
                lines.append(name).append("=").append(type).append("\n");
                log.add(name + " " + type);
            }
            rs.close();
        }
        // The file is replaced on each fetch, and only after all schemas are read, so a failure
        // leaves the old file in place.
        PrintWriter out = new PrintWriter(new FileWriter("conf/" + AppConstants.metaDataFile));
        out.print(lines);
        out.close();
    }

    /** "*" is every name; otherwise the filter with "*" as the JDBC wildcard. */
    private static String pattern(String filter)
    {
        // A null pattern puts no filter on that part in the JDBC metadata calls.
        if (filter == null || filter.trim().equals("*"))
            return null;
        // "EMP*" becomes "EMP%".
        return filter.trim().replace('*', '%');
    }
}
