/*
 * Shows a titled Schema Details box with one text field for the schema name, plus a note about
 * database privileges. Callers fill and read the field through setSchemaName and getSchemaName;
 * the panel does no checking of its own.
 */
package com.adventnet.swissql.gui;

import javax.swing.JPanel;

public class SchemaPanel extends JPanel {

    private javax.swing.JLabel schemaLabel;
    private javax.swing.JLabel noteLabel;
    private javax.swing.JPanel schemaPanel;
    private javax.swing.JTextField schemaField;


    public SchemaPanel() {
        initComponents();
    }


    private void initComponents() {

        schemaPanel = new javax.swing.JPanel();
        schemaLabel = new javax.swing.JLabel();
        schemaField = new javax.swing.JTextField();
        noteLabel = new javax.swing.JLabel();

        setLayout(new java.awt.GridBagLayout());

        setBackground(new java.awt.Color(255, 255, 255));
        schemaPanel.setLayout(new java.awt.GridBagLayout());

        schemaPanel.setBackground(new java.awt.Color(255, 255, 255));
        schemaPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.LineBorder(new java.awt.Color(148, 222, 255), 1, false),
                          "Schema Details",
                          javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
                          javax.swing.border.TitledBorder.DEFAULT_POSITION,
                          new java.awt.Font("Dialog", java.awt.Font.BOLD, 11),
                          new java.awt.Color(0, 0, 156)));
        schemaLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        schemaLabel.setText("Schema Name");
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.insets = new java.awt.Insets(5, 5, 5, 5);
        schemaPanel.add(schemaLabel, gridBagConstraints4);

        schemaField.setBackground(new java.awt.Color(213, 234, 255));
        // Thirty columns sets the field's preferred width, and weightx lets it widen with the box.
        schemaField.setColumns(30);
        schemaField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onSchemaFieldAction(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new java.awt.Insets(5, 5, 5, 5);
        gridBagConstraints3.weightx = 0.1;
        schemaPanel.add(schemaField, gridBagConstraints3);

        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
        // ipadx adds 300 pixels to the box's minimum width on top of its contents.
        gridBagConstraints2.ipadx = 300;
        gridBagConstraints2.insets = new java.awt.Insets(5, 5, 5, 5);
        gridBagConstraints2.weighty = 0.1;
        add(schemaPanel, gridBagConstraints2);

        noteLabel.setFont(new java.awt.Font("Default", java.awt.Font.PLAIN, 11));
        noteLabel.setForeground(new java.awt.Color(98, 101, 98));
        noteLabel.setText("<html><body><br>Please provide the schema name in the<b> \"Schema Name\"</b> text field. <br> <font color=\"red\"> Note : </font>The user connected to the database should have sufficient privileges to access the tables in the given schema (provided in the schema name text field) .</body></html>");

        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
        gridBagConstraints1.weightx = 0.1;
        add(noteLabel, gridBagConstraints1);

    }

    /**
     * Pressing Enter in the field reaches this handler, which does nothing, so the value is only
     * read when getSchemaName is called.
     */
    private void onSchemaFieldAction(java.awt.event.ActionEvent evt) {}
    
    public void setSchemaName(String schemaName){
        this.schemaField.setText(schemaName);
    }
    
    /**
     * Returns the text exactly as typed, untrimmed and unchecked.
     */
    public String getSchemaName(){
        return this.schemaField.getText();
    }

}
