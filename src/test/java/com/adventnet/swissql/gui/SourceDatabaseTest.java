/*
 * Drives the New Project and metadata wizards end to end through their real Swing components
 * against a live MariaDB database. Before each test, fill rewrites the JDBC configuration file
 * with one driver, URL and user, recreates six schema objects over plain JDBC and builds the main
 * form on the event thread; restore writes the configuration back, deletes MetaData.conf and
 * disposes every window. Helpers find components by walking the container tree and poll every 100
 * ms for up to 20 s for buttons, windows and message boxes, since the wizards work asynchronously.
 */
package com.adventnet.swissql.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mimevex.PL2JSQL;
import com.mimevex.common.AppConstants;
import com.mimevex.common.database.DatabaseModel;
import com.mimevex.project.gui.ConfigErrorDialog;
import com.mimevex.project.gui.JdbcSettingsDialog;
import com.mimevex.project.gui.PL2JSQLForm;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The New Project and metadata wizards against the MariaDB database that stands for DB2 (started
 * by .ci/run: database db2src, user db2user/db2pass).
 */
public class SourceDatabaseTest
{
    /**
     * The same URL is typed into the wizards and searched for in the configuration files the
     * wizards save.
     */
    static final String URL = "jdbc:mariadb://localhost:3306/db2src";
    /**
     * The path is relative, so the tests must run with the project root as working directory.
     */
    private static final File CONF = new File("conf/JDBCConfiguration.xml");
    /**
     * Original bytes of the configuration, kept so restore can write them back even after a test
     * deletes or rewrites the file.
     */
    private byte[] conf;
    private PL2JSQLForm form;

    @Before
    public void fill() throws Exception
    {
        // readAllBytes throws if the file is absent, so the configuration must exist before each
        // test; restore recreates it after tests that delete it.
        conf = Files.readAllBytes(CONF.toPath());
        // Exactly one driver class, URL and user are listed so the wizard fields start on them; no
        // password is stored, and each test types it.
        Files.write(CONF.toPath(), ("<DriverConfiguration><DriverClasses><Class name=\"org.mariadb.jdbc.Driver\"/></DriverClasses>"
            + "<URLs><URL value=\"" + URL + "\"/></URLs><Users><User name=\"db2user\"/></Users></DriverConfiguration>").getBytes());
        try (Connection c = DriverManager.getConnection(URL, "db2user", "db2pass"); Statement s = c.createStatement()) {
            // Drops come first, the view before the tables it reads, so each run starts from the
            // same schema; the trigger is dropped together with t_emp. The creates give six
            // objects (two tables, a view, a procedure, a function and a trigger), the count the
            // fetch test expects.
            String[] sql = {"DROP VIEW IF EXISTS v_emp", "DROP TABLE IF EXISTS t_emp, t_dept", "DROP PROCEDURE IF EXISTS p_raise",
                "DROP FUNCTION IF EXISTS f_twice", "CREATE TABLE t_dept (id INT PRIMARY KEY, name VARCHAR(30))",
                "CREATE TABLE t_emp (id INT PRIMARY KEY, dept_id INT, salary DECIMAL(9,2))",
                "CREATE VIEW v_emp AS SELECT id, salary FROM t_emp",
                "CREATE PROCEDURE p_raise(IN p_id INT) BEGIN UPDATE t_emp SET salary = salary * 2 WHERE id = p_id; END",
                "CREATE FUNCTION f_twice(x INT) RETURNS INT RETURN x * 2",
                "CREATE TRIGGER tr_emp AFTER INSERT ON t_emp FOR EACH ROW UPDATE t_dept SET name = name WHERE id = NEW.dept_id"};
            for (int i = 0; i < sql.length; i++)
                s.execute(sql[i]);
        }
        // Swing components are created on the event dispatch thread, and invokeAndWait makes form
        // visible to the test thread before any test runs.
        SwingUtilities.invokeAndWait(() -> form = new PL2JSQLForm());
    }

    @After
    public void restore() throws Exception
    {
        Files.write(CONF.toPath(), conf);
        // Deleting the metadata file keeps one test's fetched column types from reaching another
        // test's conversion.
        new File("conf/MetaData.conf").delete();
        // Disposes every window still known to the toolkit, including message boxes a failed test
        // left open.
        for (Window w : Window.getWindows())
            w.dispose();
    }

    /**
     * Collects depth first in container order, so index positions follow the layout; the tests
     * rely on this, for example the URL combo at 0 and the user combo at 1 in advancedSettings.
     */
    static ArrayList<Component> all(Container c, Class type)
    {
        ArrayList<Component> found = new ArrayList<Component>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child))
                found.add(child);
            if (child instanceof Container)
                found.addAll(all((Container)child, type));
        }
        return found;
    }

    /** Clicks the button whose text starts with the text, waiting up to 20 s for it. */
    static void click(Container c, String text) throws Exception
    {
        // 200 tries at 100 ms gives 20 s, with the sleep in the update clause so the first check
        // runs at once. The click is posted with invokeLater, so this returns before the button's
        // handler runs and callers wait for its effect.
        for (int i = 0; i < 200; i++, Thread.sleep(100))
            for (Component b : all(c, AbstractButton.class))
                if (((AbstractButton)b).getText() != null && ((AbstractButton)b).getText().startsWith(text)) {
                    SwingUtilities.invokeLater(() -> ((AbstractButton)b).doClick());
                    return;
                }
        throw new AssertionError("no button " + text);
    }

    /** Waits for a showing window of the type, up to 20 s. */
    static Window await(Class type) throws Exception
    {
        // Window.getWindows also returns hidden windows, so isShowing keeps an old, closed dialog
        // of the same type from being returned.
        for (int i = 0; i < 200; i++, Thread.sleep(100))
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing())
                    return w;
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** On the connection page: the Advanced tab (URL) with the given URL and password. */
    static void connection(MigrationSettingsPanel panel, String url, String password) throws Exception
    {
        // Tab index 1 is the Advanced tab; its first combo takes the URL and its first password
        // field the password, while the user name stays as the configuration set it.
        SwingUtilities.invokeAndWait(() -> {
            ((JTabbedPane)all(panel, JTabbedPane.class).get(0)).setSelectedIndex(1);
            ((javax.swing.JComboBox)all(panel.advancedSettings, javax.swing.JComboBox.class).get(0)).setSelectedItem(url);
            ((JPasswordField)all(panel.advancedSettings, JPasswordField.class).get(0)).setText(password);
        });
    }

    /**
     * After up to 200 polls of 100 ms the condition is asserted once more, so a timeout fails the
     * test instead of returning silently.
     */
    static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception
    {
        for (int i = 0; i < 200 && !condition.call(); i++)
            Thread.sleep(100);
        assertTrue(condition.call());
    }

    /** Waits up to 20 s for a message box owned by the window; null if none shows. */
    static JOptionPane pane(Window owner) throws Exception
    {
        // Only windows owned directly by owner are searched, so a message box parented elsewhere
        // yields null.
        JOptionPane pane = null;
        for (int i = 0; i < 200 && pane == null; i++, Thread.sleep(100))
            for (Window w : owner.getOwnedWindows())
                if (w.isShowing() && !all((Container)w, JOptionPane.class).isEmpty())
                    pane = (JOptionPane)all((Container)w, JOptionPane.class).get(0);
        return pane;
    }

    /** Opens the New Project wizard as the first tile does, without blocking. */
    FetchObjectsDialog fetchWizard() throws Exception
    {
        // The one-element array lets the lambda hand back the dialog built on the event thread; it
        // is created non-modal, so setVisible does not block the test thread.
        FetchObjectsDialog[] dialog = new FetchObjectsDialog[1];
        SwingUtilities.invokeAndWait(() -> dialog[0] = new FetchObjectsDialog(form, form.getController(), false));
        dialog[0].setVisible(true);
        return dialog[0];
    }

    /** Opens the Get Metadata wizard, without blocking. */
    MetaDataDialog metaDataWizard() throws Exception
    {
        MetaDataDialog[] dialog = new MetaDataDialog[1];
        SwingUtilities.invokeAndWait(() -> dialog[0] = new MetaDataDialog(form, form.getController(), false));
        dialog[0].setVisible(true);
        return dialog[0];
    }

    /** Waits for a message box owned by the window, closes it with OK and returns its message. */
    static String message(Window owner) throws Exception
    {
        // Each caller asserts on the result, so a missing box fails here with a clear message
        // instead of a NullPointerException.
        JOptionPane pane = pane(owner);
        assertTrue("no message", pane != null);
        Window box = SwingUtilities.getWindowAncestor(pane);
        click(box, "OK");
        // Waiting for the box to hide keeps the next click from landing on the old box.
        waitFor(() -> !box.isShowing());
        return String.valueOf(pane.getMessage());
    }

    @Test
    public void fetchWritesEachObjectUnderTheProjectAndShowsTheCount() throws Exception
    {
        FetchObjectsDialog[] dialog = {fetchWizard()};
        // The first Next leaves the opening page and the second leaves the driver page
        // (databasePanel), reaching the connection page.
        click(dialog[0], "Next");
        click(dialog[0], "Next");
        waitFor(() -> dialog[0].connectionPanel.isShowing());
        connection(dialog[0].connectionPanel, URL, "db2pass");
        click(dialog[0], "Next");
        waitFor(() -> dialog[0].objectTypesPanel.isShowing());
        click(dialog[0], "Fetch");
        // The result dialog appears only once the fetch has finished, so the project and its files
        // are read after it shows.
        RetrievalResultDialog result = (RetrievalResultDialog)await(RetrievalResultDialog.class);
        DatabaseModel project = form.getController().getProject();
        File db2 = new File(project.getProjectPath(), "DB2");
        try {
            String[] files = {"Table/t_dept.sql", "Table/t_emp.sql", "View/v_emp.sql", "Procedure/p_raise.sql",
                "Function/f_twice.sql", "Trigger/tr_emp.sql"};
            // Each fetched object is written to its own file under a folder named for its object
            // type.
            for (int i = 0; i < files.length; i++)
                assertTrue(files[i], new File(db2, files[i]).isFile());
            assertEquals(6, project.getObjectCount());
            boolean countShown = false;
            // The count label must read 6, one for each object that fill created.
            for (Component label : all(result, javax.swing.JLabel.class))
                countShown |= "6".equals(((javax.swing.JLabel)label).getText());
            assertTrue(countShown);
            assertEquals(project.getProjectPath(), ((javax.swing.JTextArea)all(result, javax.swing.JTextArea.class).get(0)).getText());
            // the engine reads the project's layout
            new File(project.getProjectPath(), "ConvertedTSQL").mkdirs();
            // The fetched files are converted into ConvertedTSQL; a converted procedure is written
            // with a _T suffix, and its parameter must come out with the @ prefix.
            new PL2JSQL(0).convertFilesWithReports((String[])PL2JSQL.listFiles(db2.getPath(), true).toArray(new String[0]),
                project.getProjectPath() + "/ConvertedTSQL", project.getProjectName());
            String proc = new String(Files.readAllBytes(Paths.get(project.getProjectPath(), "ConvertedTSQL/Procedure/p_raise_T.sql")));
            assertTrue(proc, proc.contains("@p_id"));
            assertTrue(new File(project.getProjectPath(), project.getProjectName() + ".swissql").isFile());
        } finally {
            // The project tree is removed in finally so a failed assertion leaves no project
            // behind for later runs.
            deleteTree(new File(project.getProjectPath()));
        }
    }

    @Test
    public void withoutAConfigurationFileTheFetchWizardAsksForEachEmptyFieldAndSavesTheSettings() throws Exception
    {
        // Without a configuration file every field starts empty; restore writes the file back
        // afterwards.
        CONF.delete();
        FetchObjectsDialog[] dialog = {fetchWizard()};
        click(dialog[0], "Next");
        waitFor(() -> dialog[0].databasePanel.isShowing());
        SwingUtilities.invokeAndWait(() -> ((JComboBox)all(dialog[0].databasePanel, JComboBox.class).get(0)).setSelectedItem("org.mariadb.jdbc.Driver"));
        click(dialog[0], "Next");
        waitFor(() -> dialog[0].connectionPanel.isShowing());
        click(dialog[0], "Next");
        // Each Next stops at the first empty field and names it: first the server name on the
        // basic tab, then the URL on the Advanced tab, then the user name.
        assertEquals("Please specify the Server Name", message(dialog[0]));
        SwingUtilities.invokeAndWait(() -> ((JTabbedPane)all(dialog[0].connectionPanel, JTabbedPane.class).get(0)).setSelectedIndex(1));
        click(dialog[0], "Next");
        assertEquals("Please specify the connection URL", message(dialog[0]));
        connection(dialog[0].connectionPanel, URL, "db2pass");
        click(dialog[0], "Next");
        assertEquals("Please specify a user name", message(dialog[0]));
        // The second combo in advancedSettings takes the user name.
        SwingUtilities.invokeAndWait(() -> ((JComboBox)all(dialog[0].connectionPanel.advancedSettings, JComboBox.class).get(1)).setSelectedItem("db2user"));
        click(dialog[0], "Next");
        waitFor(() -> dialog[0].objectTypesPanel.isShowing());
        click(dialog[0], "Fetch");
        await(RetrievalResultDialog.class);
        deleteTree(new File(form.getController().getProject().getProjectPath()));
        // After a successful fetch the typed URL and user must have been saved into a newly
        // written configuration file.
        String saved = new String(Files.readAllBytes(CONF.toPath()));
        assertTrue(saved, saved.contains(URL) && saved.contains("db2user"));
    }

    /** Stands for a driver library that connects where the driver on the class path failed. */
    public static class LibraryProxy
    {
        public void loadDriver(String className)
        {
        }

        public Connection getConnection(String url, String user, String password) throws Exception
        {
            return DriverManager.getConnection(url, user, "db2pass");
        }
    }

    @Test
    public void aRetryThroughTheLoadedLibraryThatConnectsLeavesNoErrorBehind() throws Exception
    {
        FetchObjectsDialog[] dialog = {fetchWizard()};
        click(dialog[0], "Next");
        click(dialog[0], "Next");
        waitFor(() -> dialog[0].connectionPanel.isShowing());
        // The driver panel is replaced by one that reports a loaded library and names
        // LibraryProxy, so after the wrong password fails the wizard can retry through the proxy.
        SwingUtilities.invokeAndWait(() -> dialog[0].databasePanel = new DriverPanel() {
            public boolean isDriverLoaded() { return true; }
            public Class getProxyClass() { return LibraryProxy.class; }
        });
        connection(dialog[0].connectionPanel, URL, "wrong");
        click(dialog[0], "Next");
        // The wait ends once the object types page shows and the progress window is disposed; the
        // extra 500 ms gives any late error label or box time to appear.
        waitFor(() -> dialog[0].objectTypesPanel.isShowing() && !dialog[0].progressWindow.isDisplayable());
        Thread.sleep(500);
        for (Component label : all(dialog[0], JLabel.class))
            assertFalse("Connection failed.".equals(((JLabel)label).getText()));
        for (Window w : dialog[0].getOwnedWindows())
            assertTrue(!w.isShowing() || all((Container)w, JOptionPane.class).isEmpty());
    }

    @Test
    public void theResultDialogScrollsALongMessage() throws Exception
    {
        // Sixty 24-character copies joined by spaces give 60 × 24 + 59 = 1499 characters, far more
        // than a 400 × 200 dialog can show.
        String message = String.join(" ", Collections.nCopies(60, "/work/Projects/Project_1"));
        RetrievalResultDialog[] dialog = new RetrievalResultDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            dialog[0] = new RetrievalResultDialog(null, false, "6", message);
            dialog[0].setSize(400, 200);
            dialog[0].setVisible(true);
        });
        JTextArea area = (JTextArea)all(dialog[0], JTextArea.class).get(0);
        // When the area wraps and grows taller than its parent viewport, the text scrolls instead
        // of being cut off.
        waitFor(() -> area.getHeight() > area.getParent().getHeight());
    }

    static void deleteTree(File f)
    {
        File[] children = f.listFiles();
        // listFiles returns null for a plain file, which ends the recursion; failed deletes are
        // ignored.
        for (int i = 0; children != null && i < children.length; i++)
            deleteTree(children[i]);
        f.delete();
    }

    @Test
    public void wrongPasswordShowsTheSettingsDialogWithTheDriversMessage() throws Exception
    {
        JdbcSettingsDialog[] settings = new JdbcSettingsDialog[1];
        SwingUtilities.invokeAndWait(() -> settings[0] = form.getController().getJdbcSettingsDialog());
        // The wrong password makes the OK connection attempt fail, and the error dialog must carry
        // the server's access-denied text as reported by the driver.
        SwingUtilities.invokeAndWait(() -> ((JPasswordField)all(settings[0], JPasswordField.class).get(0)).setText("wrong"));
        click(settings[0], "OK");
        ConfigErrorDialog error = (ConfigErrorDialog)await(ConfigErrorDialog.class);
        String log = "";
        for (Component area : all(error, JTextArea.class))
            log += ((JTextArea)area).getText();
        assertTrue(log, log.contains("Access denied for user 'db2user'"));
    }

    @Test
    public void driverJarsSavedInTheConfigurationAreListedForOk() throws Exception
    {
        // The jar need not exist; the list must show the saved path exactly as it was written.
        String jar = new File("driver.jar").getAbsolutePath();
        Files.write(CONF.toPath(), ("<DriverConfiguration><Drivers><Driver name=\"" + jar + "\"/></Drivers></DriverConfiguration>").getBytes());
        JdbcSettingsDialog[] settings = new JdbcSettingsDialog[1];
        SwingUtilities.invokeAndWait(() -> settings[0] = form.getController().getJdbcSettingsDialog());
        javax.swing.ListModel jars = ((javax.swing.JList)all(settings[0], javax.swing.JList.class).get(0)).getModel();
        assertEquals(1, jars.getSize());
        assertEquals(jar, jars.getElementAt(0));
    }

    /**
     * The metadata wizard reaches its connection page after one Next, unlike the fetch wizard,
     * which needs two.
     */
    private MetaDataDialog connectedMetaDataDialog(String url) throws Exception
    {
        MetaDataDialog[] dialog = {metaDataWizard()};
        click(dialog[0], "Next");
        waitFor(() -> dialog[0].connectionPanel.isShowing());
        connection(dialog[0].connectionPanel, url, "db2pass");
        click(dialog[0], "Next");
        return dialog[0];
    }

    @Test
    public void metaDataFetchWithATableFilterGivesTheConverterThatTablesColumnTypes() throws Exception
    {
        MetaDataDialog dialog = connectedMetaDataDialog(URL);
        waitFor(() -> dialog.nextButton.getText().equals("Fetch") && dialog.nextButton.isEnabled());
        // The third text field of the filter panel takes the table name, so only t_emp's columns
        // are fetched.
        SwingUtilities.invokeAndWait(() -> ((JTextField)all((Container)all(dialog, MetadataFilterPanel.class).get(0), JTextField.class).get(2)).setText("t_emp"));
        click(dialog, "Fetch");
        waitFor(() -> !dialog.isDisplayable());
        // Columns are saved as upper-case TABLE.COLUMN=type lines, and the filter keeps every
        // T_DEPT column out.
        String meta = new String(Files.readAllBytes(Paths.get("conf/MetaData.conf")));
        assertTrue(meta, meta.contains("T_EMP.SALARY=DECIMAL(9,2)"));
        assertFalse(meta, meta.contains("T_DEPT."));

        File dir = Files.createTempDirectory("meta").toFile();
        File proc = new File(dir, "p_bonus.sql");
        // The procedure anchors a variable to t_emp.salary, which the converter can resolve only
        // from MetaData.conf, giving DECIMAL(9,2); the lone @ line ends the statement.
        Files.write(proc.toPath(), ("CREATE PROCEDURE p_bonus (IN p_id INTEGER)\nLANGUAGE SQL\nBEGIN\n"
            + "  DECLARE v_sal ANCHOR DATA TYPE TO t_emp.salary;\n  SELECT salary INTO v_sal FROM t_emp WHERE id = p_id;\nEND\n@\n").getBytes());
        new PL2JSQL(0).convertFiles(new String[] {proc.getPath()}, dir.getPath(), "meta");
        String out = new String(Files.readAllBytes(new File(dir, "p_bonus_T.sql").toPath()));
        deleteTree(dir);
        assertTrue(out, out.contains("DECLARE @v_sal DECIMAL(9,2);"));
    }

    @Test
    public void badUrlKeepsTheMetaDataDialogOpenWithItsError() throws Exception
    {
        // With nothing listening on port 1 the connection fails; the message must name
        // localhost:1, and the dialog stays open with its status label set.
        MetaDataDialog dialog = connectedMetaDataDialog("jdbc:mariadb://localhost:1/db2src");
        JOptionPane pane = pane(dialog);
        assertTrue(String.valueOf(pane.getMessage()), String.valueOf(pane.getMessage()).contains("localhost:1"));
        assertTrue(dialog.isShowing());
        assertEquals("Connection failed.", dialog.statusLabel.getText());
    }

    @Test
    public void aMetaDataFetchWithoutAConfigurationFileWritesOne() throws Exception
    {
        CONF.delete();
        MetaDataDialog[] dialog = {metaDataWizard()};
        // Without a configuration file the driver class is typed into the first combo of the
        // opening page.
        SwingUtilities.invokeAndWait(() -> ((JComboBox)all(dialog[0], JComboBox.class).get(0)).setSelectedItem("org.mariadb.jdbc.Driver"));
        click(dialog[0], "Next");
        waitFor(() -> dialog[0].connectionPanel.isShowing());
        connection(dialog[0].connectionPanel, URL, "db2pass");
        SwingUtilities.invokeAndWait(() -> ((JComboBox)all(dialog[0].connectionPanel.advancedSettings, JComboBox.class).get(1)).setSelectedItem("db2user"));
        click(dialog[0], "Next");
        waitFor(() -> dialog[0].nextButton.getText().equals("Fetch") && dialog[0].nextButton.isEnabled());
        click(dialog[0], "Fetch");
        waitFor(() -> !dialog[0].isDisplayable());
        String saved = new String(Files.readAllBytes(CONF.toPath()));
        // The exact element forms are checked, so the URL and user must be written as attribute
        // values of URL and User elements.
        assertTrue(saved, saved.contains("<URL value=\"" + URL + "\"/>") && saved.contains("<User name=\"db2user\"/>"));
    }

    @Test
    public void aDriverClassThatCannotBeLoadedIsReportedAndTheButtonsComeBack() throws Exception
    {
        MetaDataDialog[] dialog = {metaDataWizard()};
        click(dialog[0], "Next");
        waitFor(() -> dialog[0].connectionPanel.isShowing());
        connection(dialog[0].connectionPanel, URL, "db2pass");
        // Setting selectedDriver after the connection page makes the driver load fail; the message
        // must name the class, no progress window may show, and after OK the Back and Next buttons
        // must be enabled again.
        dialog[0].selectedDriver = "org.example.NoSuchDriver";
        click(dialog[0], "Next");
        JOptionPane pane = pane(dialog[0]);
        assertTrue(String.valueOf(pane), pane != null && String.valueOf(pane.getMessage()).contains("org.example.NoSuchDriver"));
        assertFalse(dialog[0].progressWindow.isShowing());
        click(pane, "OK");
        waitFor(() -> dialog[0].backButton.isEnabled() && dialog[0].nextButton.isEnabled());
    }

    @Test
    public void theMetaDataPromptKeepsTheOtherPreferencesAsTheyWere() throws Exception
    {
        File prefs = new File("conf", AppConstants.confFileName);
        byte[] saved = Files.readAllBytes(prefs.toPath());
        try {
            // The text written is LastFolder=C\:\\DB2\\scripts, which Properties decodes to
            // C:\DB2\scripts; answering No must rewrite the file without losing or mangling that
            // line.
            Files.write(prefs.toPath(), ("LastFolder=C\\:\\\\DB2\\\\scripts\n" + new String(saved)).getBytes());
            MetaDataLoadDialog[] prompt = new MetaDataLoadDialog[1];
            SwingUtilities.invokeAndWait(() -> prompt[0] = new MetaDataLoadDialog(form, form.getController(), false));
            prompt[0].setVisible(true);
            click(prompt[0], "No");
            waitFor(() -> !prompt[0].isDisplayable());
            Properties p = new Properties();
            try (FileInputStream in = new FileInputStream(prefs)) {
                p.load(in);
            }
            assertEquals("C:\\DB2\\scripts", p.getProperty("LastFolder"));
            // ShowMetaDataLoadOption must still read true after answering No.
            assertEquals("true", p.getProperty("ShowMetaDataLoadOption"));
        } finally {
            // The preferences file is put back in finally because restore does not cover it.
            Files.write(prefs.toPath(), saved);
        }
    }

    @Test
    public void aLibraryLoadedOnTheDriverPageIsOfferedByTheNextWizard() throws Exception
    {
        // The jar is an empty temporary file; only its path matters to the wizards.
        File jar = File.createTempFile("driver", ".jar");
        jar.deleteOnExit();
        MetaDataDialog[] dialog = {metaDataWizard()};
        click(dialog[0], "Load Library");
        JFileChooser chooser = null;
        // Polls up to 20 s for the file chooser owned by the wizard, the same way pane finds a
        // message box.
        for (int i = 0; i < 200 && chooser == null; i++, Thread.sleep(100))
            for (Window w : dialog[0].getOwnedWindows())
                if (w.isShowing() && !all((Container)w, JFileChooser.class).isEmpty())
                    chooser = (JFileChooser)all((Container)w, JFileChooser.class).get(0);
        JFileChooser fc = chooser;
        // The selection is set and approved on the event thread, as the chooser's Open button
        // would do it.
        SwingUtilities.invokeAndWait(() -> { fc.setSelectedFiles(new File[] {jar}); fc.approveSelection(); });
        click(dialog[0], "Next");
        waitFor(() -> dialog[0].connectionPanel.isShowing());
        connection(dialog[0].connectionPanel, URL, "db2pass");
        click(dialog[0], "Next");
        waitFor(() -> dialog[0].nextButton.getText().equals("Fetch") && dialog[0].nextButton.isEnabled());
        click(dialog[0], "Fetch");
        waitFor(() -> !dialog[0].isDisplayable());

        // A new fetch wizard is built after the first one closed; the text areas of its driver
        // page must list the jar loaded in the metadata wizard.
        FetchObjectsDialog[] next = new FetchObjectsDialog[1];
        SwingUtilities.invokeAndWait(() -> next[0] = new FetchObjectsDialog(form, form.getController(), false));
        String libraries = "";
        for (Object area : all(next[0].databasePanel, JTextArea.class))
            libraries += ((JTextArea)area).getText();
        assertTrue(libraries, libraries.contains(jar.getAbsolutePath()));
    }
}
