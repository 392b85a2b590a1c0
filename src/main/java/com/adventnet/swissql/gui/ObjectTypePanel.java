/*
 * Shows the database object types as a two-column table with a check icon and a name, and lets the
 * user choose which ones to fetch. The choice lives in one ObjectTypeItem per row rather than in
 * the table's own selection. Clicks toggle the items, and the Select All box is kept in step with
 * them. SelectionRenderer draws both columns from the item in column 1. getSelectedObjectTypes
 * turns the final state into "All", a list of names, or null.
 */
package com.adventnet.swissql.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

public class ObjectTypePanel extends JPanel {

    /**
     * Returns the string "All" when the box is checked, whatever the rows say; otherwise returns
     * an ArrayList of the checked names, or null after an error dialog if none is checked.
     */
    public Object getSelectedObjectTypes() {
        if(selectAllBox.isSelected()) {
            return "All";
        }else {
            int count = objectTable.getRowCount();
            ArrayList objectTypes = new ArrayList();

            for(int i=0;i<count;i++) {
                // Column 1 holds the ObjectTypeItem, and its flag, not the JTable row selection,
                // records the choice.
                ObjectTypeItem item = (ObjectTypeItem)objectTable.getValueAt(i,1);
                if(item.isSelected()) {
                    objectTypes.add(item.getName());
                }
            }
            // For example, three rows all unchecked with the box cleared show this error and
            // return null; with only the second row unchecked the list holds the first and third
            // names.
            if(objectTypes.isEmpty()) {
                javax.swing.JOptionPane.showMessageDialog(parent,"Please select atleast one object type from the list above","SwisSQL - Error Message !",javax.swing.JOptionPane.ERROR_MESSAGE);
                return null;
            }
            return objectTypes;
        }
    }

    private FetchObjectsDialog parent = null;
    /**
     * Replaced in loadObjectTypes, which gives the table its real columns and rows.
     */
    private javax.swing.table.DefaultTableModel tableModel = null;

    private javax.swing.JLabel spacerLabel;
    private javax.swing.JCheckBox selectAllBox;
    private javax.swing.JPanel selectAllPanel;
    private javax.swing.JScrollPane scrollPane;
    private javax.swing.JTable objectTable;
    private javax.swing.JTextArea descriptionArea;

    /** Creates a new instance of ObjectTypePanel */
    public ObjectTypePanel() {
        // initComponents must run first because loadObjectTypes configures objectTable and
        // scrollPane.
        initComponents();
        loadObjectTypes();
    }

    public ObjectTypePanel(FetchObjectsDialog parent) {
        this.parent = parent;
        initComponents();
        loadObjectTypes();
    }

    /**
     * Replaces the table model with " " and "Object Type" columns, installs the renderer, and adds
     * one row per type from the parent's database model, each taking its name from toString.
     */
    private void loadObjectTypes() {
        tableModel = new javax.swing.table.DefaultTableModel();

        Vector columns = new Vector();
        columns.add(" ");
        columns.add("Object Type");

        tableModel.setDataVector(new Vector(),columns);

        objectTable.setModel(tableModel);
        objectTable.setRowHeight(21);
        // With no default editor, clicks never start cell editing, so they reach the mouse
        // listener that toggles rows.
        objectTable.setDefaultEditor(Object.class,null);
        // DefaultTableModel reports Object for every column, so this one renderer draws both
        // columns.
        objectTable.setDefaultRenderer(Object.class,new SelectionRenderer(this));

        objectTable.getColumnModel().getColumn(0).setMaxWidth(25);
        scrollPane.getViewport().setBackground(Color.white);

        // Requires a parent dialog, since the list of types comes from its database model.
        ArrayList objectTypes = parent.getDatabaseModel().getObjectTypes();

        int count = objectTypes.size();

        for(int i=0;i<count;i++) {

            Object type = objectTypes.get(i);
            ObjectTypeItem item = new ObjectTypeItem(type.toString());

            Vector rowData = new Vector();
            // Column 0 holds only a placeholder; the renderer draws its icon from the item in
            // column 1.
            rowData.add("");
            rowData.add(item);

            tableModel.addRow(rowData);
        }

        // New items start selected, so checking the box matches them; setSelected fires no action
        // event, so onSelectAllChanged does not run here.
        selectAllBox.setSelected(true);
    }

    private void initComponents() {

        descriptionArea = new javax.swing.JTextArea();
        scrollPane = new javax.swing.JScrollPane();
        objectTable = new javax.swing.JTable();
        selectAllPanel = new javax.swing.JPanel();
        selectAllBox = new javax.swing.JCheckBox();
        spacerLabel = new javax.swing.JLabel();

        setLayout(new GridBagLayout());
        setBackground(new java.awt.Color(255, 255, 255));

        descriptionArea.setEditable(false);
        descriptionArea.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));
        descriptionArea.setForeground(new java.awt.Color(102, 102, 102));
        descriptionArea.setLineWrap(true);
        descriptionArea.setText("Select the database objects that need to be retrieved from the database. Unselect/Select the required objects in the list below and click on \"Fetch\" button below.");
        descriptionArea.setWrapStyleWord(true);
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.weightx = 0.1;
        gridBagConstraints5.insets = new Insets(5, 5, 5, 15);
        add(descriptionArea, gridBagConstraints5);

        scrollPane.setBackground(new java.awt.Color(255, 255, 255));
        scrollPane.setBorder(new BevelBorder(BevelBorder.LOWERED, Color.gray, Color.gray, null, null));
        objectTable.setModel(new DefaultTableModel(new Object [][] {},
                                                   new String [] {

        }));
        // Every click on the table goes to toggleRowAt.
        objectTable.addMouseListener(new java.awt.event.MouseAdapter() {
                 public void mouseClicked(java.awt.event.MouseEvent evt) {
                     onTableMouseClicked(evt);
                 }
             });

        scrollPane.setViewportView(objectTable);

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 15);
        add(scrollPane, gridBagConstraints1);

        selectAllPanel.setLayout(new GridBagLayout());
        selectAllPanel.setBackground(new java.awt.Color(255, 255, 255));
        selectAllBox.setBackground(new java.awt.Color(255, 255, 255));
        selectAllBox.setText("Select All");
        selectAllBox.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    onSelectAllChanged(evt);
                }
            });

        selectAllPanel.add(selectAllBox, new GridBagConstraints());

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.weightx = 0.1;
        selectAllPanel.add(spacerLabel, gridBagConstraints2);

        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 2;
        gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.weightx = 0.1;
        gridBagConstraints6.insets = new Insets(5, 5, 5, 15);
        add(selectAllPanel, gridBagConstraints6);

    }

    /**
     * Copies the box's new state onto every item; repaint is needed because the model is not
     * notified of changes made inside the items.
     */
    private void onSelectAllChanged(ActionEvent evt) {
        int rowcount = objectTable.getRowCount();
        for(int i=0;i<rowcount;i++) {
            ObjectTypeItem item = (ObjectTypeItem) objectTable.getValueAt(i,1);
            item.setSelected(selectAllBox.isSelected());
        }
        objectTable.repaint();
    }


    private void onTableMouseClicked(java.awt.event.MouseEvent evt) {
        toggleRowAt(evt);
    }

    /**
     * Finds the clicked row and flips its item, keeping Select All consistent: clearing any row
     * clears the box, and checking a row sets the box only if every row is now checked.
     */
    private void toggleRowAt(MouseEvent evt) {

        Point point = new Point(evt.getX(),evt.getY());
        int row = objectTable.rowAtPoint(point);
        // The item always comes from column 1, so a click on either the icon or the name toggles
        // the row.
        int col = 1;
        if (row != -1) {

            // toggle the selection of the clicked row
            ObjectTypeItem item = (ObjectTypeItem) objectTable.getValueAt(row,col);
            if(item.isSelected()) {
                item.setSelected(false);
                selectAllBox.setSelected(false);
            }
            else{
                item.setSelected(true);
                if(areAllSelected())
                    selectAllBox.setSelected(true);
            }
            objectTable.repaint();

        } // if

    } // toggle

   /**
    * Returns false at the first unchecked item; an empty table gives true.
    */
   private boolean areAllSelected() {
       int rowcount = objectTable.getRowCount();
            boolean flag = true;
            for(int i=0;i<rowcount;i++) {
                ObjectTypeItem item = (ObjectTypeItem) objectTable.getValueAt(i,1);
                if(!(item.isSelected())){
                    flag = false;
                    break;
                }
            }
            return flag;
   }

    /**
     * Holds one type's name and its checked flag, which starts as true.
     */
    class ObjectTypeItem {

        private String name = null;
        private boolean selected = true;

        public ObjectTypeItem(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Renders both columns from the same item: column 0 shows the checked or unchecked icon
     * centred, and column 1 shows the name with no icon.
     */
    static class SelectionRenderer extends JLabel implements TableCellRenderer {

        private Font font = null;
        private ImageIcon selectedIcon = null;
        private ImageIcon unselectedIcon = null;

        private final ObjectTypePanel panel;

        public SelectionRenderer(ObjectTypePanel panel) {
            super();
            this.panel = panel;

            font = new Font("verdana",Font.PLAIN,11);
            selectedIcon = new ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/selected.png"));
            unselectedIcon = new ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/notselected.png"));
            setFont(font);
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
            // set display value.
            ObjectTypeItem item = (ObjectTypeItem) panel.objectTable.getValueAt(row,1);

            // Ignores the value passed in and reads the item from column 1 of the panel's table,
            // so the icon column follows the item's flag.
            if(item.isSelected()) {
                if(col == 0) {
                    setIcon(selectedIcon);
                    setHorizontalAlignment(SwingConstants.CENTER);
                    setText("");
                }
                else
                    {
                        setIcon(null);
                        setHorizontalAlignment(SwingConstants.LEADING);
                        setText(item.getName());
                    }

            }
            else {
                if(col == 0) {
                    setIcon(unselectedIcon);
                    setHorizontalAlignment(SwingConstants.CENTER);
                    setText("");
                }
                else
                    {
                        setIcon(null);
                        setHorizontalAlignment(SwingConstants.LEADING);
                        setText(item.getName());
                    }
            }

            // The same label is returned for every cell, which is why each branch sets the icon,
            // alignment and text to clear what the previous cell left.
            return this;
        }
    } // selection renderer

}
