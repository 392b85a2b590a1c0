/*
 * Drives the PL2JSQL converter end to end on small scripts in a temporary folder and checks the
 * converted text, the migration events it fires, its counts and how it handles failures.
 * convertFiles and convertFilesWithReports take script paths and write one _T.sql file per input;
 * the report variant mirrors per-type folders and logs parse failures. Several statics are shared
 * across tests: the drop-script flag, the ObjectRegistry of renamed objects and the data type
 * mapping table. restore resets them after each test so that one test's renames or mappings don't
 * change another's output.
 */
package com.mimevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.adventnet.swissql.event.MigrationEvent;
import com.adventnet.swissql.event.MigrationEventDispatcher;
import com.adventnet.swissql.event.MigrationListener;
import com.adventnet.swissql.model.DatabaseObject;
import com.adventnet.swissql.model.ObjectRegistry;
import com.mimevex.common.report.ConversionCounts;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PL2JSQLTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * One statement of each kind the tests check; the procedure ends with END P1 and then a line
     * holding only @, and the table carries an identity start, a CLOB size and a tablespace clause
     * that the output must rewrite or drop.
     */
    private static final String SCRIPT = "CREATE TABLE EMP (ID INTEGER GENERATED ALWAYS AS IDENTITY (START WITH 5), NOTE CLOB(1M)) IN TS1;\n"
        + "CREATE VIEW EMP_V AS SELECT ID FROM EMP;\n"
        + "CREATE INDEX EMP_IX ON EMP (ID) ALLOW REVERSE SCANS;\n"
        + "CREATE PROCEDURE RAISE (IN P_ID INTEGER, OUT P_NEW DOUBLE)\n LANGUAGE SQL\nP1: BEGIN\n"
        + "  DECLARE V INTEGER DEFAULT 1;\n  SET P_NEW = V + P_ID;\n  UPDATE EMP SET ID = P_ID;\nEND P1\n@\n"
        + "CREATE FUNCTION TWICE (X INTEGER) RETURNS INTEGER LANGUAGE SQL RETURN X * 2;\n";

    /**
     * JUnit builds a new instance per test, so this holds the table in place before the test ran.
     */
    private Hashtable mapping = PL2JSQL.getConfigTable();

    @After
    public void restore()
    {
        // Without these resets, the EMPLOYEE rename, the extra mappings or the drop script would
        // leak into later tests' output.
        PL2JSQL.dropScriptEnabled = false;
        ObjectRegistry.objects = new HashMap();
        com.mimevex.parser.config.ConfigStore.configTable = mapping;
    }

    private File write(File file, String text) throws Exception
    {
        // Creates parent folders so nested paths such as Function/broken.sql can be written.
        file.getParentFile().mkdirs();
        FileWriter writer = new FileWriter(file);
        writer.write(text);
        writer.close();
        return file;
    }

    private String read(File file) throws Exception
    {
        // Decodes with the platform default charset; the scripts written here are plain ASCII.
        return new String(Files.readAllBytes(file.toPath()));
    }

    /** Runs convertFiles on the script and returns the events it fired as type:name:status. */
    private static ArrayList convert(PL2JSQL converter, File script, String outputPath) throws Exception
    {
        final ArrayList events = new ArrayList();
        MigrationListener listener = new MigrationListener() {
            public void handleMigrationEvent(MigrationEvent e) { events.add(e.getType() + ":" + e.getName() + ":" + e.getStatus()); }
        };
        // The dispatcher is a shared singleton, so the listener is removed in finally; a failing
        // conversion would otherwise leave it collecting events from later tests.
        MigrationEventDispatcher.getInstance().addMigrationListener(listener);
        try {
            converter.convertFiles(new String[] {script.getPath()}, outputPath, "project");
        } finally {
            MigrationEventDispatcher.getInstance().removeMigrationListener(listener);
        }
        return events;
    }

    @Test
    public void convertFilesWritesTSqlAndFiresEventsInOrder() throws Exception
    {
        File script = write(new File(tmp.getRoot(), "all.sql"), SCRIPT);
        PL2JSQL converter = new PL2JSQL(0);
        // The out folder does not exist yet; the converter creates it and names the output after
        // the input, so all.sql gives all_T.sql.
        ArrayList events = convert(converter, script, tmp.getRoot() + "/out");
        String out = read(new File(tmp.getRoot(), "out/all_T.sql"));
        // For example, IDENTITY (START WITH 5) must become IDENTITY(5,1) and CLOB(1M)
        // VARCHAR(MAX), and IN TS1 and ALLOW REVERSE SCANS disappear; parameters gain @, OUT
        // becomes OUTPUT and DOUBLE becomes FLOAT.
        assertTrue(out, out.contains("CREATE TABLE EMP (ID INT IDENTITY(5,1), NOTE VARCHAR(MAX))\nGO"));
        assertTrue(out, out.contains("CREATE INDEX EMP_IX ON EMP (ID)\nGO"));
        assertTrue(out, out.contains("CREATE PROCEDURE RAISE (@P_ID INT, @P_NEW FLOAT OUTPUT)\nAS\nBEGIN\n"
            + "  DECLARE @V INT = 1;\n  SET @P_NEW = @V + @P_ID;\n  UPDATE EMP SET ID = @P_ID;\nEND\nGO"));
        assertTrue(out, out.contains("CREATE FUNCTION TWICE (@X INT) RETURNS INT\nAS\nBEGIN\nRETURN @X * 2\nEND\nGO"));
        String file = "File:" + script.getPath();
        // Objects fire Started then Success in script order, wrapped by the file's Section and
        // Message events and by the project's start and end; the view's text is not checked, but
        // its events are.
        String[] expected = {"Project:Project Name:Migration Started", file + ":Section",
            "Table:EMP:Started", "Table:EMP:Success", "View:EMP_V:Started", "View:EMP_V:Success",
            "Index:EMP_IX:Started", "Index:EMP_IX:Success", "Procedure:RAISE:Started", "Procedure:RAISE:Success",
            "Function:TWICE:Started", "Function:TWICE:Success", file + ":Message", "Project:Project Name:Migration Completed"};
        assertEquals(java.util.Arrays.asList(expected), events);
        // One input script must yield exactly one generated file.
        assertEquals(1, converter.getStatistics().getTotalFiles());
        assertEquals(1, converter.getStatistics().getGeneratedFiles());
    }

    @Test
    public void convertFilesWithReportsWritesPerTypeAndLogsParseErrors() throws Exception
    {
        File db2 = new File(tmp.getRoot(), "proj/DB2");
        // BEGIN with no END makes this function fail to parse, so it must be logged by file name,
        // produce no output file, and count as seen but not converted.
        write(new File(db2, "Function/broken.sql"), "CREATE FUNCTION F (X INT) RETURNS INT BEGIN RETURN X;\n");
        write(new File(db2, "Procedure/p.sql"), "CREATE PROCEDURE P () BEGIN DELETE FROM T; END;\n");
        write(new File(db2, "Table/t.sql"), "CREATE TABLE T (A SMALLINT);\n");
        File converted = new File(tmp.getRoot(), "proj/ConvertedTSQL");
        // The output root must exist beforehand because the report logs are written there; the
        // next test shows what happens when it doesn't.
        converted.mkdirs();
        ArrayList files = PL2JSQL.listFiles(db2.getPath(), true);
        PL2JSQL converter = new PL2JSQL(0);
        converter.convertFilesWithReports((String[])files.toArray(new String[0]), converted.getPath(), "proj");

        assertTrue(read(new File(converted, "ParseExceptionReport.log")).contains("broken.sql"));
        assertFalse(new File(converted, "Function/broken_T.sql").exists());
        // A procedure with no LANGUAGE clause still gets AS inserted before its body.
        assertTrue(read(new File(converted, "Procedure/p_T.sql")).contains("CREATE PROCEDURE P ()\nAS\nBEGIN DELETE FROM T; END"));
        assertTrue(new File(converted, "Table/t_T.sql").exists());
        ConversionCounts counts = converter.getStatistics();
        assertEquals(1, counts.getFunctionCount());
        assertEquals(0, counts.getFunctionsConverted());
        assertEquals(1, counts.getProceduresConverted());
        assertEquals(1, counts.getTablesConverted());
    }

    @Test
    public void outputThatCannotBeWrittenIsReportedAsAFailure() throws Exception
    {
        File script = write(new File(tmp.getRoot(), "t.sql"), "CREATE TABLE T (A SMALLINT);\n");
        // a file stands where the output folder should be
        File out = write(new File(tmp.getRoot(), "out"), "not a folder");
        PL2JSQL converter = new PL2JSQL(0);
        ArrayList events = convert(converter, script, out.getPath());
        // The file at the output path blocks writing, which must show up as a Failed event rather
        // than an exception, with no generated file counted.
        assertTrue(events.toString(), events.contains("Table:T:Failed"));
        assertEquals(0, converter.getStatistics().getGeneratedFiles());

        // the report logs' folder is missing
        File db2 = new File(tmp.getRoot(), "proj/DB2");
        write(new File(db2, "Table/t.sql"), "CREATE TABLE T (A SMALLINT);\n");
        // ConvertedTSQL is never created here, so opening the report logs fails; the
        // FileNotFoundException must reach the caller, and the empty catch is the passing path.
        try {
            new PL2JSQL(0).convertFilesWithReports(new String[] {new File(db2, "Table/t.sql").getPath()},
                tmp.getRoot() + "/proj/ConvertedTSQL", "proj");
            fail("no report logs, yet no failure");
        } catch (FileNotFoundException e) {
        }
    }

    @Test
    public void customizedMappingRenamesAndDropScriptShowInOutput() throws Exception
    {
        File script = write(new File(tmp.getRoot(), "t.sql"), "CREATE TABLE EMP (A INTEGER, B TIMESTAMP);\n");
        PL2JSQL converter = new PL2JSQL(0);
        // the Data Type Mapping page hands its rows to the converter
        Vector rows = new Vector();
        // Each row pairs a source type with its target in lower case; the output shows the targets
        // upper-cased, so INTEGER becomes BIGINT and TIMESTAMP becomes DATETIME2.
        rows.add(new String[] {"integer", "bigint"});
        rows.add(new String[] {"timestamp", "datetime2"});
        PL2JSQL.setConfigTable(rows);
        // the Object Names page renames the parsed table
        converter.parseFile(script.getPath());
        ((DatabaseObject)converter.getSummary().getTables().get(0)).setNewName("EMPLOYEE");
        // The later convertFiles call is expected to use EMPLOYEE once the renamed summary is
        // registered in ObjectRegistry.
        ObjectRegistry.register(converter.getSummary());
        // the "Generate Drop Script" menu item
        JCheckBoxMenuItem item = (JCheckBoxMenuItem)PL2JSQL.createMenuItems().get(0);
        // The flag starts false, as restore leaves it, so one click turns it on.
        item.doClick();
        assertTrue(PL2JSQL.dropScriptEnabled);

        converter.convertFiles(new String[] {script.getPath()}, tmp.getRoot() + "/out", "project");
        String out = read(new File(tmp.getRoot(), "out/t_T.sql"));
        // Both the drop statement and the create statement must use the registered name, and the
        // create statement must also carry the customized types.
        assertTrue(out, out.contains("DROP TABLE IF EXISTS EMPLOYEE\nGO"));
        assertTrue(out, out.contains("CREATE TABLE EMPLOYEE (A BIGINT, B DATETIME2)"));
    }

    @Test
    public void writeStatementsKeepsTheirOrder() throws Exception
    {
        ArrayList statements = new ArrayList();
        statements.add("CREATE TABLE EMP (ID INT)");
        statements.add("CREATE INDEX EMP_IX ON EMP (ID)");
        File out = new File(tmp.getRoot(), "out.sql");
        new PL2JSQL(0).writeStatements(statements, out.getPath());
        // Statements come out in list order, each followed by four newlines.
        assertEquals("CREATE TABLE EMP (ID INT)\n\n\n\nCREATE INDEX EMP_IX ON EMP (ID)\n\n\n\n", read(out));
    }
}
