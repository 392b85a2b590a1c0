/*
 * Shows an editable two-column table that maps source data types to target data types, and hands
 * the edited pairs back to the caller. The constructor builds the Swing widgets first and then
 * installs the shared model, renderer and editor and reads the default mappings, because the
 * second step uses widgets made by the first. A caller passes its current mappings to
 * loadMappings, which writes 24 fixed built-in rows followed by any user-defined types, and later
 * reads the result through getMappings and isSaveDefaultSelected. The Add Type button appends
 * blank rows for new user-defined types, and the renderer styles the first 24 rows apart from the
 * rest.
 */
package com.adventnet.swissql.gui;

import com.mimevex.PL2JSQL;
import com.mimevex.common.AppConstants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * <code>DataTypeMappingPanel</code> contains a list of default data type mappings and then allows the user to change the mapping and add mappings for user defined data types
 */

public class DataTypeMappingPanel extends JPanel
{
    /**
     * Shared by the table, loadMappings and getMappings. initTable gives it its two columns and
     * installs it on mappingTable, replacing the placeholder model from initComponents.
     */
    DefaultTableModel dataModel = new DefaultTableModel();

    /**
     * Default target types keyed by lowercase source type name. initTable replaces it with the
     * table from PL2JSQL.getConfigTable, and loadMappings reads it for any built-in type the
     * caller's map lacks.
     */
    private Hashtable defaultMappings = new Hashtable();
    private javax.swing.JButton addTypeButton;
    private javax.swing.JCheckBox saveDefaultCheckBox;
    private javax.swing.JLabel infoLabel;

    private javax.swing.JPanel buttonPanel;
    private javax.swing.JScrollPane tableScrollPane;
    private javax.swing.JTable mappingTable;
    private javax.swing.JTextArea descriptionArea;

    /**
     * Construct a <code>DataTypeMappingPanel</code> 
     */
    public DataTypeMappingPanel()
    {
        // initComponents must run first, because initTable calls methods on mappingTable,
        // tableScrollPane and descriptionArea, which stay null until initComponents creates them.
        initComponents();
        // Running this in the constructor also fills defaultMappings before any loadMappings call
        // can read it.
        initTable();
    }

    /**
     * Builds one {sourceType, targetType} pair per table row, with the source type lowercased to
     * match the lowercase keys used in loadMappings. Rows with a blank side are left out, so an
     * unfinished "Add Type" row is dropped, as is a built-in type whose target cell is null.
     */
    public Vector getMappings() {
        
        int rowNum = mappingTable.getRowCount();
        Vector mappings = new Vector();
        String mapping[] = null;
        
        for (int i=0;i<rowNum;i++) {
            mapping = new String[2];
            // Lowercasing turns a built-in row such as "BIGINT" back into "bigint", the key form
            // loadMappings looks up. User-typed names are lowercased too, so "MyType" comes back
            // as "mytype".
            mapping[0] = dataModel.getValueAt(i,0).toString().toLowerCase();
            mapping[1] = dataModel.getValueAt(i,1) == null ? "" : dataModel.getValueAt(i,1).toString();
            // Trimming applies only to this test. The stored strings keep any surrounding spaces,
            // so a target typed as " int" is returned as " int".
            if(mapping[0].trim().equals("")||mapping[1].trim().equals(""))
                continue;
                mappings.add(mapping);
        }
        return mappings;
    }

    /**
     * Reports the check box state only, because the panel attaches no listener to the check box.
     */
    public boolean isSaveDefaultSelected()
    {
	return saveDefaultCheckBox.isSelected();
    }

    private void initTable()
    {
        Vector columnNames = new Vector();
        columnNames.add(AppConstants.dbType + " Data Type");
        columnNames.add(AppConstants.targetType + " Data Type");
        // The model starts with no rows and two headers built from AppConstants names, so
        // loadMappings must add the rows afterwards.
        dataModel.setDataVector(new Vector(),columnNames);
        mappingTable.setModel(dataModel);

		// After this assignment, loadMappings reads its defaults from this table instead of the
		// empty Hashtable the field started with.
		defaultMappings = PL2JSQL.getConfigTable();

	tableScrollPane.setToolTipText("Click to edit values in the second column");
	mappingTable.setToolTipText("Click to edit values in the second column");
	mappingTable.setRowHeight(20);
	// DefaultTableModel reports Object as the class of every column, so these Object.class
	// registrations cover every cell in both columns.
	mappingTable.setDefaultRenderer(Object.class, new TypeCellRenderer());
	mappingTable.setDefaultEditor(Object.class, new TextFieldCellEditor(new JTextField()));

	// Replaces the fixed gray set in initComponents with the panel's own background.
	descriptionArea.setBackground(getBackground());
    }

    /**
     * Loads the current data type mappings into this panel
     * @param mappings the current data type mappings
     */    
    public void loadMappings(Hashtable mappings)
    {    
        // A null map adds no rows at all, not even the built-in ones.
        if (mappings==null)
            return; 
        // Rows are appended without clearing the model, so the built-in block starts at row 0 only
        // when the table is empty beforehand, which the renderer's row < 24 test relies on.
        Object value=null;
        // Each of the 24 built-in types follows the same step. A non-null caller value is taken
        // out of the caller's map and shown. Otherwise the entry from defaultMappings is shown,
        // which is null if the defaults lack that key. Lookups use lowercase keys only, so a
        // caller key "BIGINT" would not match here and would later appear as a user-defined row.
        // For example, {"int": "INTEGER", "mytype": "VARCHAR(20)"} gives row 8 INT → INTEGER, 23
        // other rows with defaults, then row 24 mytype → VARCHAR(20).
        if(mappings.get("bigint")!=null) {
            // Removing the key changes the caller's own Hashtable. Once the method returns, that
            // map holds only the entries that no built-in row matched.
            value = mappings.remove("bigint");
            Vector eachrow = new Vector();
            eachrow.add("BIGINT");
            eachrow.add(value);
            dataModel.addRow(eachrow);
        }
        else {
            Vector eachrow = new Vector();
            eachrow.add("BIGINT");
            eachrow.add(defaultMappings.get("bigint"));
            dataModel.addRow(eachrow);
        }
        if(mappings.get("binary")!=null) {
            value = mappings.remove("binary");
            Vector eachrow = new Vector();
            eachrow.add("BINARY");
            eachrow.add(value);
            dataModel.addRow(eachrow);
        }
        else {
           Vector eachrow = new Vector();
           eachrow.add("BINARY");
           eachrow.add(defaultMappings.get("binary"));
           dataModel.addRow(eachrow);
        }
        if(mappings.get("bit")!=null) {
            value = mappings.remove("bit");
            Vector eachrow = new Vector();
            eachrow.add("BIT");
            eachrow.add(value);
            dataModel.addRow(eachrow);
        }
        else {
            Vector eachrow = new Vector();
            eachrow.add("BIT");
            eachrow.add(defaultMappings.get("bit"));
            dataModel.addRow(eachrow);
        }
        if(mappings.get("char")!=null) {        
            value = mappings.remove("char");
            Vector eachrow = new Vector();
            eachrow.add("CHAR");
            eachrow.add(value);
            dataModel.addRow(eachrow);
        }
        else {
            Vector eachrow = new Vector();
            eachrow.add("CHAR");
            eachrow.add(defaultMappings.get("char"));
            dataModel.addRow(eachrow);
        }
        if(mappings.get("datetime")!=null) {        
            value = mappings.remove("datetime");
            Vector eachrow = new Vector();
            eachrow.add("DATETIME");
            eachrow.add(value);
            dataModel.addRow(eachrow);
        }
        else {
            Vector eachrow = new Vector();
            eachrow.add("DATETIME");
            eachrow.add(defaultMappings.get("datetime"));
            dataModel.addRow(eachrow);
        }
        if(mappings.get("decimal")!=null) {        
            value = mappings.remove("decimal");
            Vector eachrow = new Vector();
            eachrow.add("DECIMAL");
            eachrow.add(value);
            dataModel.addRow(eachrow);
        }
        else {
            Vector eachrow = new Vector();
            eachrow.add("DECIMAL");
            eachrow.add(defaultMappings.get("decimal"));
            dataModel.addRow(eachrow);
        }
        if(mappings.get("float")!=null) {        
            value = mappings.remove("float");
            Vector eachrow = new Vector();
            eachrow.add("FLOAT");
            eachrow.add(value);
            dataModel.addRow(eachrow);
        }
        else {
            Vector eachrow = new Vector();
            eachrow.add("FLOAT");
            eachrow.add(defaultMappings.get("float"));
            dataModel.addRow(eachrow);
        }
        if(mappings.get("image")!=null) {        
            value = mappings.remove("image");
            Vector eachrow = new Vector();
            eachrow.add("IMAGE");
            eachrow.add(value);
            dataModel.addRow(eachrow);
        }
        else { 
            Vector eachrow = new Vector();
            eachrow.add("IMAGE");
            eachrow.add(defaultMappings.get("image"));
            dataModel.addRow(eachrow);
        }
        if(mappings.get("int")!=null) {        
            value = mappings.remove("int");
            Vector eachrow = new Vector();
            eachrow.add("INT");
            eachrow.add(value);
            dataModel.addRow(eachrow);
        }
        else {
            Vector eachrow = new Vector();
            eachrow.add("INT");
            eachrow.add(defaultMappings.get("int"));
            dataModel.addRow(eachrow);
        }
        if(mappings.get("money")!=null) {        
            value = mappings.remove("money");
            Vector eachrow = new Vector();
            eachrow.add("MONEY");
            eachrow.add(value);
            dataModel.addRow(eachrow);
        }
        else {
            Vector eachrow = new Vector();
            eachrow.add("MONEY");
            eachrow.add(defaultMappings.get("money"));
            dataModel.addRow(eachrow);
        }
        if(mappings.get("nchar")!=null) {        
            value = mappings.remove("nchar");
            Vector eachrow = new Vector();
            eachrow.add("NCHAR");
            eachrow.add(value);
            dataModel.addRow(eachrow);
        }
        else {
            Vector eachrow = new Vector();
            eachrow.add("NCHAR");
            eachrow.add(defaultMappings.get("nchar"));
            dataModel.addRow(eachrow);
        }
        if(mappings.get("ntext")!=null) {        
            value = mappings.remove("ntext");
            Vector eachrow = new Vector();
            eachrow.add("NTEXT");
            eachrow.add(value);
            dataModel.addRow(eachrow);
        }
        else {
            Vector eachrow = new Vector();
            eachrow.add("NTEXT");
            eachrow.add(defaultMappings.get("ntext"));
            dataModel.addRow(eachrow);
        }
        if(mappings.get("numeric")!=null) {        
            value = mappings.remove("numeric");
            Vector eachrow = new Vector();
            eachrow.add("NUMERIC");
            eachrow.add(value);
            dataModel.addRow(eachrow);
        }
        else {
            Vector eachrow = new Vector();
            eachrow.add("NUMERIC");
            eachrow.add(defaultMappings.get("numeric"));
            dataModel.addRow(eachrow);
        }
        if(mappings.get("nvarchar")!=null) {        
            value = mappings.remove("nvarchar");
            Vector eachrow = new Vector();
            eachrow.add("NVARCHAR");
            eachrow.add(value);
            dataModel.addRow(eachrow);
        }
        else {
            Vector eachrow = new Vector();
            eachrow.add("NVARCHAR");
            eachrow.add(defaultMappings.get("nvarchar"));
            dataModel.addRow(eachrow);
        }
        if(mappings.get("real")!=null) {        
            value = mappings.remove("real");
            Vector eachrow = new Vector();
            eachrow.add("REAL");
            eachrow.add(value);
            dataModel.addRow(eachrow);
        }
        else {
            Vector eachrow = new Vector();
            eachrow.add("REAL");
            eachrow.add(defaultMappings.get("real"));
            dataModel.addRow(eachrow);
        }
        if(mappings.get("smalldatetime")!=null) {        
            value = mappings.remove("smalldatetime");
            Vector eachrow = new Vector();
            eachrow.add("SMALLDATETIME");
            eachrow.add(value);
            dataModel.addRow(eachrow);
        }
        else {
            Vector eachrow = new Vector();
            eachrow.add("SMALLDATETIME");
            eachrow.add(defaultMappings.get("smalldatetime"));
            dataModel.addRow(eachrow);
        }
        if(mappings.get("smallint")!=null) {        
            value = mappings.remove("smallint");
            Vector eachrow = new Vector();
            eachrow.add("SMALLINT");
            eachrow.add(value);
            dataModel.addRow(eachrow);
        }
        else {
            Vector eachrow = new Vector();
            eachrow.add("SMALLINT");
            eachrow.add(defaultMappings.get("smallint"));
            dataModel.addRow(eachrow);
        }
        if(mappings.get("smallmoney")!=null) {        
            value = mappings.remove("smallmoney");
            Vector eachrow = new Vector();
            eachrow.add("SMALLMONEY");
            eachrow.add(value);
            dataModel.addRow(eachrow);
        }
        else {
            Vector eachrow = new Vector();
            eachrow.add("SMALLMONEY");
            eachrow.add(defaultMappings.get("smallmoney"));
            dataModel.addRow(eachrow);
        }
        if(mappings.get("timestamp")!=null) {        
            value = mappings.remove("timestamp");
            Vector eachrow = new Vector();
            eachrow.add("TIMESTAMP");
            eachrow.add(value);
            dataModel.addRow(eachrow);
        }
        else {
            Vector eachrow = new Vector();
            eachrow.add("TIMESTAMP");
            eachrow.add(defaultMappings.get("timestamp"));
            dataModel.addRow(eachrow);
        }
        if(mappings.get("tinyint")!=null) {        
            value = mappings.remove("tinyint");
            Vector eachrow = new Vector();
            eachrow.add("TINYINT");
            eachrow.add(value);
            dataModel.addRow(eachrow);
        }
        else {
            Vector eachrow = new Vector();
            eachrow.add("TINYINT");
            eachrow.add(defaultMappings.get("tinyint"));
            dataModel.addRow(eachrow);
        }
        if(mappings.get("varbinary")!=null) {        
            value = mappings.remove("varbinary");
            Vector eachrow = new Vector();
            eachrow.add("VARBINARY");
            eachrow.add(value);
            dataModel.addRow(eachrow);
        }
        else {
            Vector eachrow = new Vector();
            eachrow.add("VARBINARY");
            eachrow.add(defaultMappings.get("varbinary"));
            dataModel.addRow(eachrow);
        }
        if(mappings.get("varchar")!=null) {        
            value = mappings.remove("varchar");
            Vector eachrow = new Vector();
            eachrow.add("VARCHAR");
            eachrow.add(value);
            dataModel.addRow(eachrow);
        }
        else {
            Vector eachrow = new Vector();
            eachrow.add("VARCHAR");
            eachrow.add(defaultMappings.get("varchar"));
            dataModel.addRow(eachrow);
        }
        // TEXT and UNIQUEIDENTIFIER come after VARCHAR, so the row order is this fixed sequence
        // and not alphabetical.
        if(mappings.get("text")!=null) {
            value = mappings.remove("text");
            Vector eachrow = new Vector();
            eachrow.add("TEXT");
            eachrow.add(value);
            dataModel.addRow(eachrow);
        }
        else {
            Vector eachrow = new Vector();
            eachrow.add("TEXT");
            eachrow.add(defaultMappings.get("text"));
            dataModel.addRow(eachrow);
        }
        if(mappings.get("uniqueidentifier")!=null) {
            value = mappings.remove("uniqueidentifier");
            Vector eachrow = new Vector();
            eachrow.add("UNIQUEIDENTIFIER");
            eachrow.add(value);
            dataModel.addRow(eachrow);
        }
        else { 
           Vector eachrow = new Vector();
           eachrow.add("UNIQUEIDENTIFIER");
           eachrow.add(defaultMappings.get("uniqueidentifier"));
           dataModel.addRow(eachrow);
        }

        // Built-in types were removed above, so the remaining entries are user defined types
        Enumeration colKeys = mappings.keys();
        // Hashtable enumeration order is unspecified, so user-defined rows may appear in any
        // order. Each key is shown exactly as stored, with its case kept.
        while (colKeys.hasMoreElements()) {
            Object key = colKeys.nextElement();
            Vector eachrow = new Vector();
            // A key whose target is blank or only whitespace produces no row, so getMappings never
            // sees it.
            if(mappings.get(key)==null||mappings.get(key).toString().trim().equals("")) continue;
            eachrow.add(key);
            eachrow.add(mappings.get(key));
            dataModel.addRow(eachrow);
        }
    }

    /**
     * Builds the widgets and lays them out in a GridBagLayout. It sets no model columns, renderer
     * or editor, which initTable supplies afterwards.
     */
    private void initComponents() {
    
        tableScrollPane = new javax.swing.JScrollPane();
        mappingTable = new javax.swing.JTable();
        buttonPanel = new javax.swing.JPanel();
        saveDefaultCheckBox = new javax.swing.JCheckBox();
        addTypeButton = new javax.swing.JButton();
        infoLabel = new javax.swing.JLabel();
        descriptionArea = new javax.swing.JTextArea();

        setLayout(new java.awt.GridBagLayout());

        setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        // Placeholder model with no rows or columns, replaced by dataModel in initTable.
        mappingTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        tableScrollPane.setViewportView(mappingTable);

        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        // The scroll pane is the only child of the panel with a vertical weight, so it takes all
        // extra height when the panel grows.
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        add(tableScrollPane, gridBagConstraints1);


        buttonPanel.setLayout(new java.awt.GridBagLayout());

        saveDefaultCheckBox.setText("Save changes as default");
        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        // This inset and the one on the Add Type button give 10-pixel margins at the outer ends of
        // the button row.
        gridBagConstraints3.insets = new java.awt.Insets(0, 10, 0, 0);
        buttonPanel.add(saveDefaultCheckBox, gridBagConstraints3);


        addTypeButton.setText("Add Type");
        addTypeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // The event is passed on, but onAddTypeClicked does not read it.
                onAddTypeClicked(evt);
            }
        });

        gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 2;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.insets = new java.awt.Insets(0, 0, 0, 10);
        buttonPanel.add(addTypeButton, gridBagConstraints3);


        gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
        // infoLabel is the only weighted child of buttonPanel, so it takes the spare width and
        // keeps the check box at the left and the button at the right.
        gridBagConstraints3.weightx = 0.1;
        buttonPanel.add(infoLabel, gridBagConstraints3);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new java.awt.Insets(7, 0, 5, 0);
        add(buttonPanel, gridBagConstraints1);


        // This gray is later overwritten in initTable with the panel's background.
        descriptionArea.setBackground(new java.awt.Color(204, 204, 204));
        // Read-only, so it serves purely as instructions and cannot be typed into.
        descriptionArea.setEditable(false);
        // The font is requested by name. If no font of that name is installed, AWT maps it to a
        // default logical font.
        descriptionArea.setFont(new java.awt.Font("Microsoft Sans Serif", java.awt.Font.PLAIN, 11));
        descriptionArea.setLineWrap(true);
        descriptionArea.setText("Click on the second column to change the existing data type mapping. You can specify data type mapping for User defined data type by using the \"Add Type\" button below");
        descriptionArea.setWrapStyleWord(true);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 5, 0);
        add(descriptionArea, gridBagConstraints1);

    }

    /**
     * Adds one blank row for a new user type and starts editing its first cell. Nothing is added
     * while the last row's type name is still blank, so at most one empty row is pending at a
     * time. On an empty table the row is always added.
     */
    private void onAddTypeClicked(java.awt.event.ActionEvent evt) {
    	// Only the last row's name cell is checked, which holds because this guard stops a second
    	// blank row from ever being appended after one.
    	if(mappingTable.getRowCount() > 0 && mappingTable.getValueAt(mappingTable.getRowCount()-1,0).toString().trim().equals(""))
            return;
	Vector eachrow = new Vector();
        eachrow.add("");
        eachrow.add("");
        dataModel.addRow(eachrow);
	// The width of the target column serves as both the x offset and the width of the rectangle to
	// reveal.
	int columnWidth = mappingTable.getColumnModel().getColumn(1).getWidth();
	// Scrolls so the new last row is visible. With 25 rows and a row height of 20, the rectangle
	// starts at y = 20 × 24 = 480 and is 20 high.
	mappingTable.scrollRectToVisible(new Rectangle(columnWidth, mappingTable.getRowHeight() * (mappingTable.getRowCount() - 1), columnWidth, mappingTable.getRowHeight()));
	// Opens the name cell of the new row for editing, using the TextFieldCellEditor installed in
	// initTable.
	mappingTable.editCellAt(mappingTable.getRowCount()-1,0);
    }
    
  /**
   * A single JLabel stamps every cell, so each call must reset the text, font and both colors.
   * Otherwise values left from the previously drawn cell would carry over.
   */
  class TypeCellRenderer extends JLabel
        implements TableCellRenderer
{

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        // A null cell value is drawn empty, so the shared label shows no text of the last cell drawn.
        setText(value == null ? "" : value.toString());
        // plainFont replaces, for every cell, the Verdana font set in the constructor.
        setFont(plainFont);
        // The first 24 rows hold the built-in data types
        if(row < 24)
        {
            // A built-in type name cell keeps the stripe colors even when its row is selected, so
            // only the target column shows the selection.
            if(column == 0)
            {
                setBackground(stripeBackground);
                setForeground(Color.black);
            } else
            if(isSelected)
            {
                setBackground(selectedBackground);
                setForeground(Color.white);
            } else
            {
                setBackground(table.getBackground());
                setForeground(table.getForeground());
            }
        } else
        if(isSelected)
        {
            setBackground(selectedBackground);
            setForeground(Color.white);
        } else
        {
            setBackground(table.getBackground());
            setForeground(table.getForeground());
        }
        return this;
    }

      public TypeCellRenderer()
    {
     // Colors and fonts are made once here and reused for every cell, instead of being created on
     // each paint.
     selectedBackground = new Color(10, 36, 106);
       stripeBackground = new Color(230, 230, 255);
        boldFont = new Font("default", Font.BOLD, 11);
       plainFont = new Font("default", Font.PLAIN, 11);
       // A JLabel paints no background unless it is opaque, so without this the stripe and
       // selection colors would not show.
       setOpaque(true);
        setFont(new Font("Verdana", Font.PLAIN, 11));
    }

    /**
     * Set only in the constructor and read on each call to getTableCellRendererComponent.
     */
    Color selectedBackground;
    Color stripeBackground;
    Font boldFont;
    Font plainFont;
}

   
}
