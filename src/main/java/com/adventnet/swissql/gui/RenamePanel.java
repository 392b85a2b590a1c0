/*
 * Shows a two-column table: column 0 holds DatabaseObject values and column 1 the editable target
 * name. Validated names are then written back to the objects. loadRows fills the rows, and
 * applyNames checks the whole second column before calling setNewName. The renderer and the editor
 * both hide surrounding double quotes, and typed names pass through LimitedTextDocument's length
 * cap. The constructor must run initLayout before initTable, because initTable sets up the table
 * and scroll pane that initLayout creates.
 */
package com.adventnet.swissql.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.DefaultMutableTreeNode;

import com.adventnet.swissql.model.DatabaseObject;

/**
  * Panel listing database objects with their existing names and the names
  * they should be changed to.
  */
public class RenamePanel extends JPanel {

    private JScrollPane scrollPane;
    private JTable table;

    /**
     * The model installed by initTable. loadRows appends to it.
     */
    private DefaultTableModel tableModel = null;
    /**
     * The text field behind the column-1 editor. commitEdit reads it directly.
     */
    private JTextField editField = null;
    private String title = null;
    /**
     * Held only so getTreeNode can return it. The panel does not read it.
     */
    private DefaultMutableTreeNode treeNode = null;

    /**
     * Setup GUI the first time we are called
     */
    public RenamePanel(final String title, final DefaultMutableTreeNode treeNode) {
        this.title = title;
        this.treeNode = treeNode;

        this.initLayout();
        this.initTable();
    }

    public DefaultMutableTreeNode getTreeNode() {
        return this.treeNode;
    }

    /**
     * Setup rename table
     */
    private void initTable() {
        this.tableModel = new DefaultTableModel();
        Vector columns = new Vector();
        columns.add("Existing name");
        columns.add("Change to");


        // Replaces the empty placeholder model from initLayout with an empty two-column model.
        // Rows are added later by loadRows.
        this.tableModel.setDataVector(new Vector(), columns);
        this.table.setModel(this.tableModel);

        this.scrollPane.setToolTipText("Click to edit values in the second column");
        this.table.setToolTipText("Click to edit values in the second column");

        this.table.setRowHeight(20);
        // Registered for Object.class, which DefaultTableModel reports for every column, so both
        // columns render through NameCellRenderer.
        this.table.setDefaultRenderer(Object.class, new NameCellRenderer(this));

        this.editField = new JTextField();
        this.editField.addFocusListener(new EditFocusListener(this));

        // The editor's field gets the length-limited document, so names typed into column 1 are
        // capped.
        this.editField.setDocument(new LimitedTextDocument());

        // DefaultTableModel lets every cell be edited, but this editor gives no component for
        // column 0, so in practice only column 1 is edited.
        this.table.setDefaultEditor(Object.class, new QuotedTextCellEditor(this.editField));
    }

    /**
     * Get the panels title
     */
    public String getTitle() {
        return this.title;
    }

    /**
     * Appends to the rows already present, so a second call duplicates entries. Items that are not
     * DatabaseObject are skipped. The object itself goes into column 0, where the renderer and
     * applyNames read it back.
     */
    public void loadRows(final ArrayList list) {
        for (int i = 0, nSize = list.size(); i < nSize; i++) {
            Object obj = list.get(i);

            if (obj instanceof DatabaseObject) {
                DatabaseObject dbObj = (DatabaseObject) obj;
                Vector row = new Vector();
                row.add(dbObj);

                if (dbObj.getNewName() != null) {
                    row.add(dbObj.getNewName());
                }
                else {
                    // no new name yet, start with the current one
                    row.add(dbObj.getName());
                }

                this.tableModel.addRow(row);
            }
        }
    }

    /**
     * Walks the rows in table order and throws at the first blank or repeated name, with a message
     * naming that object. Rows before it have already had setNewName applied. Names are trimmed
     * before they are compared, so "a" and " a " collide, and the comparison through List.contains
     * is case-sensitive.
     */
    public void applyNames() throws Exception {
        int rowCount = this.table.getRowCount();

        ArrayList list = new ArrayList();
        for (int i = 0; i < rowCount; i++) {
            DatabaseObject dbObject = (DatabaseObject) this.table.getValueAt(i, 0);
            String rename = ((String) this.table.getValueAt(i, 1)).trim();

            // A name made only of whitespace counts as blank.
            if (rename.equals("")) {
                throw new Exception("Please specify a value for " + dbObject.getName());
            }
            else if (list.contains(rename)) {
                throw new Exception("Already there is another Object with the same name " + rename + ". Please specify a different value for " + dbObject.getName());
            }
            else {
                list.add(rename);
                // A row left at the object's name keeps the new name given on another page that lists it too.
                if (!rename.equals(dbObject.getName()) || !dbObject.isModified()) {
                    dbObject.setNewName(rename);
                }
            }
        }
    }

    private void initLayout() {
        this.scrollPane = new JScrollPane();
        this.table = new JTable();

        this.setLayout(new GridBagLayout());

        // A placeholder with no columns. initTable replaces it.
        this.table.setModel(new DefaultTableModel(new Object[][]  {}, new String[] {  }));
        this.scrollPane.setViewportView(table);

        GridBagConstraints gridBagConstraints_3 = new GridBagConstraints();
        // Filling both ways with nonzero weights lets the scroll pane take all the space the panel
        // gets.
        gridBagConstraints_3.fill = GridBagConstraints.BOTH;
        gridBagConstraints_3.weightx = 0.1;
        gridBagConstraints_3.weighty = 0.1;
        this.add(this.scrollPane, gridBagConstraints_3);
    }

    /**
     * Copies the editor's text into column 1 of the row being edited. Nothing happens when no
     * cell is being edited.
     */
    public void commitEdit() {
        if (this.table.getEditingRow() > -1) {
            this.table.setValueAt(this.editField.getText(), this.table.getEditingRow(), 1);
        }
    }

    /**
     * One label instance renders every cell, so each call resets its text and colours. Column 0
     * shows the object's name without quotes, on modifiedColor when isModified is true. Column 1
     * shows the value's text without quotes.
     */
    static class NameCellRenderer extends JLabel implements TableCellRenderer {
        Color selectionBackground;
        Color modifiedColor;
        private final RenamePanel owner;

        public NameCellRenderer(final RenamePanel owner) {
            this.owner = owner;

            this.selectionBackground = new Color(10, 36, 106);
            this.modifiedColor = new Color(255, 220, 220);

            this.setOpaque(true);
            this.setFont(new Font("Verdana", Font.PLAIN, 11));
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            String text = "";
            Color bgColor = null;

            if (column == 0) {
                if (table.getModel().getValueAt(row, column) instanceof DatabaseObject) {
                    DatabaseObject dbObject = (DatabaseObject) table.getModel().getValueAt(row, column);
                    text = dbObject.getName();

                    if (text.startsWith("\"") && text.endsWith("\"")) {
                        text = text.substring(1, text.length() - 1);
                    }

                    if (dbObject.isModified()) {
                        bgColor = this.modifiedColor;
                    }
                    else {
                        bgColor = table.getBackground();
                    }

                    this.setText(text);
                }
            }
            else {
                text = value.toString();

                if (text.startsWith("\"") && text.endsWith("\"")) {
                    text = text.substring(1, text.length() - 1);
                }

                this.setText(text);
            }

            // Column 0 always sets bgColor, so the selection colours apply only in column 1, and a
            // selected column-0 cell keeps its modified or normal background. An unselected
            // column-1 cell gets a null background, so the label uses its parent's.
            if (isSelected && bgColor == null) {
                this.setBackground(this.selectionBackground);
                this.setForeground(Color.white);
            }
            else {
                this.setBackground(bgColor);
                this.setForeground(table.getForeground());
            }

            return this;
        }
    }

    static class EditFocusListener extends FocusAdapter {
        private final RenamePanel owner;

        public EditFocusListener(final RenamePanel owner) {
            this.owner = owner;
        }

        public void focusLost(FocusEvent e) {
        }
    }
}
