/*
 * Fetches a source database's objects into a project folder and records them in a project file. A
 * caller names the project, which fixes its path under user.dir/Projects, and connects either
 * directly or through a proxy class. The caller may set a schema, then calls fetch per kind or
 * with "all". Each kind rebuilds DDL text from JDBC metadata or information_schema queries and
 * writes one .sql file per object under the project's source folder. The connection, catalog,
 * object count and written-folder list are shared state that every new connection resets. commit
 * has to follow the fetches, because it lists only the folders that fetch has recorded.
 */
package com.mimevex.common.database;

import com.mimevex.common.AppConstants;
import com.mimevex.core.metadata.MetaDataFetcher;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Vector;

/**
 * The project model: the project's name and folder, and the source database whose objects are
 * fetched into it. Each fetched object's DDL is written as <project>/DB2/<Type>/<name>.sql, and
 * commit writes the project's .swissql file.
 */
public class DatabaseModel
{
    private String projectName = null;
    private String projectPath = null;
    /**
     * Driver, URL, user and password are kept from connect(String, ...) so that connect(Class) can
     * reuse them. Before any such call they are null.
     */
    private String driverName = null;
    private String url = null;
    private String user = null;
    private String password = null;
    private String schema = null;
    /**
     * Read from each new connection and used with schema to scope the metadata lookups. When no
     * schema is set, it also names the database for the information_schema queries.
     */
    private String catalog = null;
    private Connection connection = null;
    /**
     * Counts the .sql files written since the last connection. Writing a file of the same name
     * again in a later fetch counts again.
     */
    private int objectCount = 0;
    /** The object folders written so far, by the kind that fetch takes. */
    private ArrayList folders = new ArrayList();

    /**
     * KINDS and FOLDERS are parallel arrays: a kind's index in KINDS picks its folder, so "index"
     * at position 2 writes to Index. Both arrays must keep the same order and length.
     */
    private static final String[] KINDS = {"table", "view", "index", "procedure", "function", "trigger"};
    public static final String[] FOLDERS = {"Table", "View", "Index", "Procedure", "Function", "Trigger"};

    public void setProjectName(String projectName)
    {
        this.projectName = projectName;
        // Only a non-null name sets the path. A null name leaves the previous path in place, for
        // example one given to setProjectPath.
        if (projectName != null)
            projectPath = System.getProperty("user.dir") + File.separator + "Projects" + File.separator + projectName;
    }

    public String getProjectName()
    {
        return projectName;
    }

    public void setProjectPath(String projectPath)
    {
        this.projectPath = projectPath;
    }

    public String getProjectPath()
    {
        return projectPath;
    }

    /** Project_<n> with the first n whose folder does not exist under Projects. */
    public String getDefaultProjectName()
    {
        int n = 1;
        // Probes Project_1, Project_2 and so on and takes the first that is absent. With Project_1
        // and Project_2 present the result is Project_3, and with only Project_2 present it is
        // Project_1.
        while (new File(System.getProperty("user.dir") + File.separator + "Projects" + File.separator + "Project_" + n).exists())
            n++;
        return "Project_" + n;
    }

    /** The URL of the default settings page: server (host[:port]) and database. */
    public String buildUrl(String server, String database)
    {
        return "jdbc:db2://" + server + "/" + database;
    }

    /**
     * Keeps the settings first, so that connect(Class) can use them when the driver class is not
     * on the class path; a null driver relies on a driver that is already registered.
     */
    public void connect(String driverName, String url, String user, String password, boolean jdbc) throws Exception
    {
        this.driverName = driverName;
        this.url = url;
        this.user = user;
        this.password = password;
        if (driverName != null)
            Class.forName(driverName);
        // The settings are stored before Class.forName and the connection attempt. If either of
        // those throws, the settings are still there for connect(Class).
        setConnection(DriverManager.getConnection(url, user, password));
    }

    /** Connects through the JDBC proxy class loaded with the driver jars, with the last settings. */
    public void connect(Class proxyClass) throws Exception
    {
        // Each reflected method is invoked on its own fresh proxy instance. loadDriver receives
        // the stored driver name, so connect(String, ...) must have run first, or null is passed.
        Method loadDriver = proxyClass.getMethod("loadDriver", new Class[] {String.class});
        loadDriver.invoke(proxyClass.newInstance(), new Object[] {driverName});
        Method getConnection = proxyClass.getMethod("getConnection", new Class[] {String.class, String.class, String.class});
        setConnection((Connection)getConnection.invoke(proxyClass.newInstance(), new Object[] {url, user, password}));
    }

    /**
     * Each new connection clears the count and the folder list. A commit after reconnecting
     * therefore lists only the folders fetched on the new connection.
     */
    private void setConnection(Connection connection) throws Exception
    {
        this.connection = connection;
        catalog = connection.getCatalog();
        objectCount = 0;
        folders.clear();
    }

    public void setSchema(String schema)
    {
        this.schema = schema;
    }

    /** The folder that the fetched objects are catalogued in: the project's folder. */
    public String getCatalogName()
    {
        return getProjectPath();
    }

    public int getObjectCount()
    {
        return objectCount;
    }

    /** The object type labels of the fetch wizards. */
    public ArrayList getObjectTypes()
    {
        return new ArrayList(Arrays.asList(new String[] {"Tables", "Views", "Indexes", "Procedures", "Functions", "Triggers"}));
    }

    /**
     * Fetches the objects of one kind ("table", "view", "index", "procedure", "function",
     * "trigger"), or of all of them ("all"); "metadata" fetches the columns' metadata. The kinds
     * that the source has none of return null, as the others do.
     */
    public Object fetch(String kind) throws Exception
    {
        // "all" runs the six kinds in KINDS order and does not include "metadata". An exception in
        // one kind propagates and skips the kinds after it.
        if (kind.equalsIgnoreCase("all")) {
            for (int i = 0; i < KINDS.length; i++)
                fetch(KINDS[i]);
            return null;
        }
        // "metadata" is matched case-sensitively, unlike "all". It passes * for every filter
        // except the schema, which is * only when none is set, and returns before any project
        // folder is touched.
        if (kind.equals("metadata")) {
            new MetaDataFetcher(connection, "*", schema == null ? "*" : schema, "*", "*").fetch(new Vector());
            return null;
        }
        // Kinds are matched case-sensitively, so "Table" is not found and returns null without
        // fetching anything.
        int k = Arrays.asList(KINDS).indexOf(kind);
        if (k < 0)
            return null;
        LinkedHashMap objects = new LinkedHashMap();
        // The schema if one is set, otherwise the connection's catalog. It filters the view,
        // trigger and routine queries.
        String db = schema != null ? schema : catalog;
        if (kind.equals("table") || kind.equals("index")) {
            DatabaseMetaData meta = connection.getMetaData();
            // Tables and indexes both start from the list of base tables (type TABLE only, so
            // views are left out). That list is read fully and closed before any per-table
            // metadata call.
            ResultSet tables = meta.getTables(catalog, schema, "%", new String[] {"TABLE"});
            ArrayList names = new ArrayList();
            while (tables.next())
                names.add(tables.getString("TABLE_NAME"));
            tables.close();
            for (int i = 0; i < names.size(); i++) {
                if (kind.equals("table"))
                    objects.put(names.get(i), tableDdl(meta, (String)names.get(i)));
                else
                    indexDdl(meta, (String)names.get(i), objects);
            }
        } else if (kind.equals("view")) {
            PreparedStatement ps = connection.prepareStatement(
                "SELECT TABLE_NAME, VIEW_DEFINITION FROM information_schema.VIEWS WHERE TABLE_SCHEMA = ?");
            ps.setString(1, db);
            ResultSet rs = ps.executeQuery();
            // Each view becomes CREATE VIEW, its name, AS, the stored definition and a semicolon.
            // A later row with the same name replaces the earlier one in the map.
            while (rs.next())
                objects.put(rs.getString(1), "CREATE VIEW " + rs.getString(1) + " AS\n" + rs.getString(2) + ";\n");
            ps.close();
        } else if (kind.equals("trigger")) {
            PreparedStatement ps = connection.prepareStatement("SELECT TRIGGER_NAME, ACTION_TIMING, EVENT_MANIPULATION, "
                + "EVENT_OBJECT_TABLE, ACTION_STATEMENT FROM information_schema.TRIGGERS WHERE TRIGGER_SCHEMA = ?");
            ps.setString(1, db);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                String event = rs.getString(3);
                // REFERENCING follows the event: INSERT gets NEW AS NEW, DELETE gets OLD AS OLD,
                // and any other event, such as UPDATE, gets both.
                String referencing = event.equalsIgnoreCase("INSERT") ? "NEW AS NEW"
                    : event.equalsIgnoreCase("DELETE") ? "OLD AS OLD" : "OLD AS OLD NEW AS NEW";
                // Trigger and routine text ends with a line holding only @, where tables, views
                // and indexes end with a semicolon.
                objects.put(rs.getString(1), "CREATE TRIGGER " + rs.getString(1) + " " + rs.getString(2) + " " + event
                    + " ON " + rs.getString(4) + "\nREFERENCING " + referencing + "\nFOR EACH ROW\n" + rs.getString(5) + "\n@\n");
            }
            ps.close();
        } else {
            // Procedures and functions share one query, with the upper-cased kind matched against
            // ROUTINE_TYPE. Only functions get a RETURNS line, taken from DTD_IDENTIFIER.
            PreparedStatement ps = connection.prepareStatement("SELECT ROUTINE_NAME, DTD_IDENTIFIER, ROUTINE_DEFINITION "
                + "FROM information_schema.ROUTINES WHERE ROUTINE_SCHEMA = ? AND ROUTINE_TYPE = ?");
            ps.setString(1, db);
            ps.setString(2, kind.toUpperCase());
            ResultSet rs = ps.executeQuery();
            // parameters opens a second statement for each routine while this result set is still
            // open, so the driver must allow both at once on one connection.
            while (rs.next())
                objects.put(rs.getString(1), "CREATE " + kind.toUpperCase() + " " + rs.getString(1) + " ("
                    + parameters(db, rs.getString(1), kind) + ")\n"
                    + (kind.equals("function") ? "RETURNS " + sourceType(rs.getString(2)) + "\n" : "")
                    + "LANGUAGE SQL\n" + rs.getString(3) + "\n@\n");
            ps.close();
        }
        // Files go to <projectPath>/DB2/<Folder>. The folder is created and recorded even when no
        // object of the kind was found, so commit lists it anyway.
        File dir = new File(projectPath + File.separator + AppConstants.sourceFolderName + File.separator + FOLDERS[k]);
        dir.mkdirs();
        if (!folders.contains(FOLDERS[k]))
            folders.add(FOLDERS[k]);
        java.util.Iterator it = objects.keySet().iterator();
        while (it.hasNext()) {
            String name = (String)it.next();
            // The object's name is the file name: table ORDERS writes Table/ORDERS.sql. An
            // existing file of that name is overwritten.
            PrintWriter out = new PrintWriter(new FileWriter(new File(dir, name + ".sql")));
            out.print(objects.get(name));
            out.close();
            objectCount++;
        }
        return null;
    }

    private String tableDdl(DatabaseMetaData meta, String table) throws Exception
    {
        StringBuffer ddl = new StringBuffer("CREATE TABLE " + table + " (\n");
        ResultSet cols = meta.getColumns(catalog, schema, table, "%");
        // Controls the separator. The first column gets only a tab and later ones get ",\n\t", so
        // no comma comes before the first column or after the last.
        boolean first = true;
        while (cols.next()) {
            ddl.append(first ? "\t" : ",\n\t").append(cols.getString("COLUMN_NAME")).append(" ")
                .append(typeOf(cols.getString("TYPE_NAME"), cols.getInt("DATA_TYPE"), cols.getInt("COLUMN_SIZE"), cols.getInt("DECIMAL_DIGITS")));
            // Only columnNoNulls adds NOT NULL. A column whose nullability is unknown is written
            // as nullable.
            if (cols.getInt("NULLABLE") == DatabaseMetaData.columnNoNulls)
                ddl.append(" NOT NULL");
            first = false;
        }
        cols.close();
        ResultSet keys = meta.getPrimaryKeys(catalog, schema, table);
        StringBuffer pk = new StringBuffer();
        // Key columns are joined with commas, so ID and CODE give PRIMARY KEY (ID, CODE). A table
        // without a key gets no clause.
        while (keys.next())
            pk.append(pk.length() > 0 ? ", " : "").append(keys.getString("COLUMN_NAME"));
        keys.close();
        if (pk.length() > 0)
            ddl.append(",\n\tPRIMARY KEY (").append(pk).append(")");
        return ddl.append("\n);\n").toString();
    }

    private void indexDdl(DatabaseMetaData meta, String table, LinkedHashMap objects) throws Exception
    {
        // unique=false asks for every index and approximate=false for exact data. Each row is one
        // column of one index, so a multi-column index arrives as several rows.
        ResultSet rs = meta.getIndexInfo(catalog, schema, table, false, false);
        while (rs.next()) {
            String name = rs.getString("INDEX_NAME");
            // Rows without an index name, such as table statistics rows, and the index named
            // PRIMARY are skipped.
            if (name == null || name.equalsIgnoreCase("PRIMARY"))
                continue;
            String ddl = (String)objects.get(name);
            if (ddl == null)
                objects.put(name, (rs.getBoolean("NON_UNIQUE") ? "CREATE INDEX " : "CREATE UNIQUE INDEX ") + name + " ON "
                    + table + " (" + rs.getString("COLUMN_NAME") + ");\n");
            else
                objects.put(name, ddl.substring(0, ddl.lastIndexOf(")")) + ", " + rs.getString("COLUMN_NAME") + ");\n");
        }
        rs.close();
    }

    /** The column type with its length, e.g. VARCHAR(40), DECIMAL(9,2), INT. */
    public static String typeOf(String typeName, int sqlType, int size, int digits)
    {
        typeName = typeName.toUpperCase();
        // The choice rests on the JDBC type code, not the name. DECIMAL and NUMERIC get size and
        // digits, CHAR and VARCHAR get size, and every other type is written without a length.
        if (sqlType == java.sql.Types.DECIMAL || sqlType == java.sql.Types.NUMERIC)
            return typeName + "(" + size + "," + digits + ")";
        if (sqlType == java.sql.Types.CHAR || sqlType == java.sql.Types.VARCHAR)
            return typeName + "(" + size + ")";
        return typeName;
    }

    /** A routine's parameter or return type, without the display width of the integer types. */
    private static String sourceType(String type)
    {
        // int(11) becomes INT, and bigint(20) becomes BIGINT because the pattern matches the INT
        // inside it. Other sizes such as varchar(30) are kept, only upper-cased to VARCHAR(30).
        return type.toUpperCase().replaceAll("INT\\(\\d+\\)", "INT");
    }

    private String parameters(String db, String routine, String kind) throws Exception
    {
        // Only rows from position 1 upward are read, in position order, so a row at position 0
        // never becomes a parameter.
        PreparedStatement ps = connection.prepareStatement("SELECT PARAMETER_MODE, PARAMETER_NAME, DTD_IDENTIFIER "
            + "FROM information_schema.PARAMETERS WHERE SPECIFIC_SCHEMA = ? AND SPECIFIC_NAME = ? AND ORDINAL_POSITION > 0 "
            + "ORDER BY ORDINAL_POSITION");
        ps.setString(1, db);
        ps.setString(2, routine);
        ResultSet rs = ps.executeQuery();
        StringBuffer params = new StringBuffer();
        // Procedures prefix each parameter with its mode, as in IN QTY INT, while functions give
        // only name and type, as in QTY INT. Entries are joined with ", ".
        while (rs.next())
            params.append(params.length() > 0 ? ", " : "").append(kind.equals("procedure") ? rs.getString(1) + " " : "")
                .append(rs.getString(2)).append(" ").append(sourceType(rs.getString(3)));
        ps.close();
        return params.toString();
    }

    /**
     * Writes <project>/<name>.swissql: the project's name, then the object folders between
     * <Directory> lines, one "<Folder:Type />" line each.
     */
    public void commit() throws Exception
    {
        // The file is named after the folder's last path segment, not projectName, so a path set
        // directly with setProjectPath decides the name.
        new File(projectPath).mkdirs();
        String name = new File(projectPath).getName();
        PrintWriter out = new PrintWriter(new FileWriter(new File(projectPath, name + ".swissql")));
        out.println("<Project name=\"" + name + "\">");
        out.println("<Directory>");
        // Folders appear in the order they were first fetched: fetch("view") then fetch("table")
        // lists View before Table.
        for (int i = 0; i < folders.size(); i++)
            out.println("\t<Folder:" + folders.get(i) + " />");
        out.println("</Directory>");
        out.println("</Project>");
        out.close();
    }

    public void disconnect() throws Exception
    {
        // Close is skipped when there is no connection. The field is cleared only after close
        // returns, so a failed close leaves it set.
        if (connection != null)
            connection.close();
        connection = null;
    }
}
