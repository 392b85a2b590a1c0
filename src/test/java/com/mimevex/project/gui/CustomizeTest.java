/*
 * Tests the migration customizer: the data type mapping page, the object rename pages, the dialog
 * whose tree hosts them, and that saved choices reach the next conversion. Tests share state
 * through conf/DataTypeMapping.conf on disk, ConfigStore.configTable and ObjectRegistry.objects. A
 * test that may change the file first copies its bytes into confBytes, and restore writes them
 * back and resets both statics. Small helpers search component trees, wait for windows or for
 * plugins to finish loading, pick tree pages by name, and set table cells by the name in column 0.
 */
package com.mimevex.project.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.adventnet.swissql.gui.ConfirmCustomizeDialog;
import com.adventnet.swissql.gui.DataTypeMappingPanel;
import com.adventnet.swissql.gui.DataTypeTreeProvider;
import com.adventnet.swissql.gui.MigrationCustomizerDialog;
import com.adventnet.swissql.gui.NamedItem;
import com.adventnet.swissql.gui.ObjectNameTreeProvider;
import com.adventnet.swissql.gui.RenamePanel;
import com.adventnet.swissql.model.DatabaseObject;
import com.adventnet.swissql.model.ObjectRegistry;
import com.mimevex.PL2JSQL;
import com.mimevex.common.database.DatabaseModel;
import com.mimevex.parser.config.ConfigStore;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CustomizeTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Resolved against the working directory.
     */
    private final File conf = new File("conf/DataTypeMapping.conf");
    /**
     * Stays null in tests that leave the file alone, so restore rewrites the file only when a test
     * saved its bytes.
     */
    private byte[] confBytes;
    private final Hashtable mapping = PL2JSQL.getConfigTable();

    @After
    public void restore() throws Exception
    {
        if (confBytes != null)
            Files.write(conf.toPath(), confBytes);
        ConfigStore.configTable = mapping;
        ObjectRegistry.objects = new HashMap();
    }

    /**
     * Depth-first search for the first component of type whose button text equals text, where a
     * null text matches any; a non-null text is read through AbstractButton, so it only suits
     * button types.
     */
    private static Component find(Container c, Class type, String text)
    {
        for (int i = 0; i < c.getComponentCount(); i++) {
            Component k = c.getComponent(i);
            if (type.isInstance(k) && (text == null || text.equals(((AbstractButton)k).getText())))
                return k;
            // Reuses k for the result of the nested search, so a hit deep in the tree is returned
            // at once.
            if (k instanceof Container && (k = find((Container)k, type, text)) != null)
                return k;
        }
        return null;
    }

    private static Window waitFor(Class type) throws Exception
    {
        // Checks every known window up to 200 times, 100 ms apart, about twenty seconds; isShowing
        // skips windows that getWindows still lists after they were hidden or disposed.
        for (int n = 0; n < 200; n++, Thread.sleep(100))
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing())
                    return w;
        fail("no " + type.getSimpleName());
        return null;
    }

    /** Waits until the customizer's plugins have loaded, which enables Migrate, and returns that button. */
    private static AbstractButton loaded(MigrationCustomizerDialog customizer) throws Exception
    {
        // Returns the button even if it is still disabled after about twenty seconds, leaving the
        // caller to check.
        AbstractButton migrate = (AbstractButton)find(customizer.getContentPane(), AbstractButton.class, "Migrate");
        for (int n = 0; n < 200 && !migrate.isEnabled(); n++)
            Thread.sleep(100);
        return migrate;
    }

    /** The child of node named name (a tree page). */
    private static DefaultMutableTreeNode page(DefaultMutableTreeNode node, String name)
    {
        for (Enumeration e = node.children(); e.hasMoreElements();) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode)e.nextElement();
            // Every child must hold a NamedItem; names must match exactly, the first match is
            // returned, and null comes back when no child matches.
            if (((NamedItem)child.getUserObject()).getName().equals(name))
                return child;
        }
        return null;
    }

    private static void setCell(JTable table, String name, String value)
    {
        // Column 0 is matched ignoring case, so INTEGER finds integer; every matching row gets the
        // value.
        for (int i = 0; i < table.getRowCount(); i++)
            if (table.getValueAt(i, 0).toString().equalsIgnoreCase(name))
                table.setValueAt(value, i, 1);
    }

    @Test
    public void customizeTileAppliesSavedMappingAndRenamesToTheNextConversion() throws Exception
    {
        // This test saves the mapping as default, which rewrites the file, so its bytes are kept
        // for restore.
        confBytes = Files.readAllBytes(conf.toPath());
        File sql = new File(tmp.getRoot(), "DB2/Procedure/raise.sql");
        sql.getParentFile().mkdirs();
        // The table sits in the Procedure folder next to the procedure, so one file feeds both
        // rename pages.
        Files.write(sql.toPath(), ("CREATE TABLE EMP (ID INTEGER);\n"
            + "CREATE PROCEDURE RAISE (IN P_ID INTEGER)\nBEGIN\n  UPDATE EMP SET ID = P_ID;\nEND\n@\n").getBytes());
        final PL2JSQLForm form = new PL2JSQLForm();
        DatabaseModel project = new DatabaseModel();
        project.setProjectPath(tmp.getRoot().getPath());
        form.getController().setProject(project);
        // The tile handler runs on its own thread, so this thread stays free to wait for and drive
        // the dialogs it opens.
        new Thread(() -> form.thirdAreaMouseReleased(null)).start();

        final ConfirmCustomizeDialog confirm = (ConfirmCustomizeDialog)waitFor(ConfirmCustomizeDialog.class);
        SwingUtilities.invokeAndWait(() -> ((AbstractButton)find(confirm.getContentPane(), AbstractButton.class, "YES")).doClick());
        final MigrationCustomizerDialog customizer = (MigrationCustomizerDialog)waitFor(MigrationCustomizerDialog.class);
        // The tree pages are read only after loading finishes, since the plugins add them.
        final AbstractButton migrate = loaded(customizer);
        DefaultMutableTreeNode root = (DefaultMutableTreeNode)((JTree)find(customizer.getContentPane(), JTree.class, null)).getModel().getRoot();
        // All edits and the Migrate click run as one event-thread task, so the dialog has closed
        // by the time the assertions below run.
        SwingUtilities.invokeAndWait(() -> {
            DataTypeMappingPanel types = (DataTypeMappingPanel)((NamedItem)page(page(root, "Data Type Mapping"), "Data Types").getUserObject()).getComponent();
            // INTEGER is remapped to bigint and the save box is selected, which makes Migrate
            // write the mapping to conf, checked below as integer=bigint.
            setCell((JTable)find(types, JTable.class, null), "INTEGER", "bigint");
            ((AbstractButton)find(types, AbstractButton.class, "Save changes as default")).setSelected(true);
            // the procedure is renamed on the PROCEDURE page, though its own page (with its tables) lists it too
            DefaultMutableTreeNode procedures = page(page(root, "Object Names"), "PROCEDURE");
            setCell((JTable)find((RenamePanel)((NamedItem)procedures.getUserObject()).getComponent(), JTable.class, null), "RAISE", "RAISE_PAY");
            DefaultMutableTreeNode tables = page(page(root, "Object Names"), "TABLE");
            setCell((JTable)find((RenamePanel)((NamedItem)tables.getUserObject()).getComponent(), JTable.class, null), "EMP", "EMPLOYEE");
            migrate.doClick();
        });
        assertTrue(!customizer.isShowing() && customizer.getConfirmed());
        assertTrue(new String(Files.readAllBytes(conf.toPath())).contains("integer=bigint"));

        ArrayList files = PL2JSQL.listFiles(tmp.getRoot() + "/DB2", true);
        // A converter made after Migrate must pick up the saved type mapping and the registered
        // renames.
        new PL2JSQL(0).convertFiles((String[])files.toArray(new String[0]), tmp.getRoot() + "/out", "p");
        String out = new String(Files.readAllBytes(new File(tmp.getRoot(), "out/raise_T.sql").toPath()));
        assertTrue(out, out.contains("CREATE TABLE EMPLOYEE (ID BIGINT)"));
        // The renamed procedure's parameter takes the new mapping too, and the UPDATE in its body
        // must use the renamed table.
        assertTrue(out, out.contains("CREATE PROCEDURE RAISE_PAY (@P_ID BIGINT)"));
        assertTrue(out, out.contains("UPDATE EMPLOYEE SET"));
        form.dispose();
    }

    @Test
    public void renamePanelRefusesBlankAndDuplicateNames() throws Exception
    {
        RenamePanel panel = new RenamePanel("TABLE", new DefaultMutableTreeNode());
        ArrayList rows = new ArrayList();
        rows.add(new DatabaseObject("EMP"));
        rows.add(new DatabaseObject("DEPT"));
        panel.loadRows(rows);
        JTable table = (JTable)find(panel, JTable.class, null);
        // Each case gives EMP's new name, DEPT's new name and the start of the expected message; a
        // single space counts as blank.
        for (String[] names : new String[][] {{" ", "DEPT", "Please specify a value for EMP"},
                                              {"DEPT", "DEPT", "Already there is another Object with the same name DEPT"}}) {
            table.setValueAt(names[0], 0, 1);
            table.setValueAt(names[1], 1, 1);
            try {
                // fail throws an AssertionError, which is not an Exception, so the catch below
                // cannot swallow it.
                panel.applyNames();
                fail("accepted " + names[0] + "," + names[1]);
            } catch (Exception e) {
                assertTrue(e.getMessage(), e.getMessage().startsWith(names[2]));
            }
        }
    }

    @Test
    public void cancelLeavesTheMappingAndItsFileAsTheyWere() throws Exception
    {
        confBytes = Files.readAllBytes(conf.toPath());
        new PL2JSQL(0);
        Object before = PL2JSQL.getConfigTable().get("int");
        DataTypeTreeProvider provider = new DataTypeTreeProvider();
        provider.loadNodes();
        DataTypeMappingPanel panel = (DataTypeMappingPanel)((NamedItem)((DefaultMutableTreeNode)provider.getRootNode()
            .getChildAt(0)).getUserObject()).getComponent();
        // The first button found on the page is taken as the save-as-default box, so an applying
        // reload would also rewrite conf.
        setCell((JTable)find(panel, JTable.class, null), "INT", "bigint");
        ((AbstractButton)find(panel, AbstractButton.class, null)).setSelected(true);
        // reload(false) must drop the edit, leaving both the in-memory int mapping and the file's
        // bytes as they were.
        provider.reload(false);
        assertEquals(before, PL2JSQL.getConfigTable().get("int"));
        assertTrue(java.util.Arrays.equals(confBytes, Files.readAllBytes(conf.toPath())));
    }

    @Test
    public void migrateAfterAnEditEndedOnAnotherRowKeepsThatRowsName() throws Exception
    {
        RenamePanel panel = new RenamePanel("TABLE", new DefaultMutableTreeNode());
        ArrayList rows = new ArrayList();
        rows.add(new DatabaseObject("EMP"));
        rows.add(new DatabaseObject("DEPT"));
        panel.loadRows(rows);
        JTable table = (JTable)find(panel, JTable.class, null);
        // the user types a new name for EMP, then selects the DEPT row, which ends the edit
        table.editCellAt(0, 1);
        ((JTextField)table.getEditorComponent()).setText("EMPLOYEE");
        // Selection moves to DEPT's row while the editor is still bound to EMP's cell, so stopping
        // the edit must store EMPLOYEE in row 0, not in the newly selected row.
        table.changeSelection(1, 0, false, false);
        table.getCellEditor().stopCellEditing();
        // Migrate commits the panel and applies its names
        panel.commitEdit();
        // DEPT was never edited, so its new name stays its own name.
        panel.applyNames();
        assertEquals("EMPLOYEE", ((DatabaseObject)rows.get(0)).getNewName());
        assertEquals("DEPT", ((DatabaseObject)rows.get(1)).getNewName());
    }

    @Test
    public void aBuiltInTypeWithoutAMappingIsShownEditedAndSavedAsEmpty() throws Exception
    {
        // no config default, and the caller maps BINARY only: BIGINT, BIT and the rest get null cells
        ConfigStore.configTable = new Hashtable();
        DataTypeMappingPanel panel = new DataTypeMappingPanel();
        Hashtable given = new Hashtable();
        given.put("binary", "varbinary");
        panel.loadMappings(given);
        JTable table = (JTable)find(panel, JTable.class, null);
        // BINARY's cell is drawn, then BIT's with the same label
        table.prepareRenderer(table.getCellRenderer(1, 1), 1, 1);
        // JTable reuses one renderer component across cells, so BIT's null value must clear the
        // text that BINARY's cell left on the label.
        assertEquals("", ((JLabel)table.prepareRenderer(table.getCellRenderer(2, 1), 2, 1)).getText());
        // the user edits BINARY's cell, then BIT's
        table.editCellAt(1, 1);
        table.getCellEditor().stopCellEditing();
        // The editor component is reused in the same way, so BIT's editor must open empty rather
        // than showing varbinary.
        table.editCellAt(2, 1);
        assertEquals("", ((JTextField)table.getEditorComponent()).getText());
        table.getCellEditor().stopCellEditing();
        Vector mappings = panel.getMappings();
        // Rows left empty are not returned; of all the built-in types only BINARY comes back,
        // still mapped to varbinary.
        assertEquals(1, mappings.size());
        assertEquals("varbinary", ((String[])mappings.get(0))[1]);
    }

    @Test
    public void customizerWithoutPluginsFinishesLoading() throws Exception
    {
        // With no plugins to load, Migrate must still become enabled within the wait.
        MigrationCustomizerDialog customizer = new MigrationCustomizerDialog(null, false);
        assertTrue(loaded(customizer).isEnabled());
        customizer.dispose();
    }

    @Test
    public void customizerTellsItsTreeOfThePluginsPages() throws Exception
    {
        final ArrayList plugins = new ArrayList();
        plugins.add("com.adventnet.swissql.gui.DataTypeTreeProvider");
        final ArrayList inserted = new ArrayList();
        // A one-slot array lets the lambda hand the dialog back to this thread.
        final MigrationCustomizerDialog[] customizer = new MigrationCustomizerDialog[1];
        // The dialog is built and the listener attached in one event-thread task, before the
        // plugin's page is inserted, so that insertion is not missed.
        SwingUtilities.invokeAndWait(() -> {
            customizer[0] = new MigrationCustomizerDialog(null, plugins, new String[0], false, tmp.getRoot().getPath());
            ((JTree)find(customizer[0].getContentPane(), JTree.class, null)).getModel().addTreeModelListener(new TreeModelListener() {
                // Records the name of the first child in each insertion event; exactly one, Data
                // Type Mapping, is expected.
                public void treeNodesInserted(TreeModelEvent e) { inserted.add(((NamedItem)((DefaultMutableTreeNode)e.getChildren()[0]).getUserObject()).getName()); }
                public void treeNodesChanged(TreeModelEvent e) {}
                public void treeNodesRemoved(TreeModelEvent e) {}
                public void treeStructureChanged(TreeModelEvent e) {}
            });
        });
        loaded(customizer[0]);
        assertEquals("[Data Type Mapping]", inserted.toString());
        customizer[0].dispose();
    }

    @Test
    public void objectNamesWithoutAConverterGiveAnEmptyPage() throws Exception
    {
        // the converter can't be made without its data type mapping file
        confBytes = Files.readAllBytes(conf.toPath());
        // confBytes is set first, so restore writes the deleted file back.
        conf.delete();
        ConfigStore.configTable = new Hashtable();
        MigrationCustomizerDialog customizer = new MigrationCustomizerDialog(null, new ArrayList(), new String[0], false, tmp.getRoot().getPath());
        ObjectNameTreeProvider provider = new ObjectNameTreeProvider();
        provider.setCustomizer(customizer);
        provider.loadNodes();
        // Without a converter, the provider must leave the root empty rather than fail.
        assertEquals(0, provider.getRootNode().getChildCount());
        customizer.dispose();
    }
}
