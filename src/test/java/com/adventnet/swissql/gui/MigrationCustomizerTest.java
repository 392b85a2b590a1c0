package com.adventnet.swissql.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adventnet.swissql.model.DatabaseObject;
import com.mimevex.PL2JSQL;
import com.mimevex.parser.config.ConfigStore;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.After;
import org.junit.Test;

public class MigrationCustomizerTest
{
    private final File conf = new File("conf/DataTypeMapping.conf");
    private byte[] confBytes;
    private final Hashtable mapping = PL2JSQL.getConfigTable();

    @After
    public void restore() throws Exception
    {
        if (confBytes != null)
            Files.write(conf.toPath(), confBytes);
        ConfigStore.configTable = mapping;
    }

    private static Component find(Container c, Class type)
    {
        for (int i = 0; i < c.getComponentCount(); i++) {
            Component k = c.getComponent(i);
            if (type.isInstance(k))
                return k;
            if (k instanceof Container && (k = find((Container)k, type)) != null)
                return k;
        }
        return null;
    }

    @Test
    public void cancelLeavesTheMappingAndItsFileAsTheyWere() throws Exception
    {
        confBytes = Files.readAllBytes(conf.toPath());
        new PL2JSQL(0);
        Object before = PL2JSQL.getConfigTable().get("int");
        DataTypeTreeProvider provider = new DataTypeTreeProvider();
        provider.collapseAll();
        DataTypeMappingPanel panel = (DataTypeMappingPanel)((NamedItem)((DefaultMutableTreeNode)provider.getRootNode()
            .getChildAt(0)).getUserObject()).getComponent();
        JTable table = (JTable)find(panel, JTable.class);
        for (int i = 0; i < table.getRowCount(); i++)
            if (table.getValueAt(i, 0).equals("INT"))
                table.setValueAt("bigint", i, 1);
        ((AbstractButton)find(panel, AbstractButton.class)).setSelected(true);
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
        JTable table = (JTable)find(panel, JTable.class);
        // the user types a new name for EMP, then selects the DEPT row, which ends the edit
        table.editCellAt(0, 1);
        ((JTextField)table.getEditorComponent()).setText("EMPLOYEE");
        table.changeSelection(1, 0, false, false);
        table.getCellEditor().stopCellEditing();
        // Migrate commits the panel and applies its names
        panel.commitEdit();
        panel.applyNames();
        assertEquals("EMPLOYEE", ((DatabaseObject)rows.get(0)).getNewName());
        assertEquals("DEPT", ((DatabaseObject)rows.get(1)).getNewName());
    }
}
