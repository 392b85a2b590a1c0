/*
 * Builds a white form with four text fields (catalog name, schema name, table name pattern and
 * column name pattern), each starting as "*". Above the fields sits a read-only, word-wrapped
 * instruction text. Below them are a grey note and an empty bottom cell that takes up the spare
 * height. Callers read the four values back with getFilterValues and can preset the schema with
 * setSchemaName. The constructor builds every component, so both methods can be called as soon as
 * the panel exists.
 */
package com.adventnet.swissql.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class MetadataFilterPanel extends JPanel {
    
    /**
     * Column 0 of the grid holds these name labels, column 1 holds the ":" labels, and column 2
     * holds the text fields.
     */
    private JLabel catalogLabel;
    private JLabel noteLabel;
    private JLabel defaultValueLabel;
    private JLabel schemaLabel;
    private JLabel tablePatternLabel;
    private JLabel columnPatternLabel;
    private JLabel columnPatternColon;
    private JLabel tablePatternColon;
    private JLabel schemaColon;
    private JLabel catalogColon;
    private JLabel hintLabel;
    /**
     * Holds only infoText, so the instruction text gets its own nested GridBagLayout and spans all
     * three columns of the outer grid.
     */
    private JPanel infoPanel;
    private JTextArea infoText;
    /**
     * The four input fields; getFilterValues reads them in the order they are declared here.
     */
    private JTextField catalogField;
    private JTextField schemaField;
    private JTextField tablePatternField;
    private JTextField columnPatternField;
    
    public MetadataFilterPanel() {
        initComponents();
    }
    
    /**
     * Always returns exactly four Strings in a raw ArrayList: catalog, schema, table pattern,
     * column pattern. Each value is trimmed, so "  * " comes back as "*" and a blank field comes
     * back as "". The schema text is returned as one string and is not split on the commas the
     * hint mentions.
     */
    public ArrayList getFilterValues() {
        ArrayList al = new ArrayList();
        
        // Callers index the list by position, so changing the order of these four adds changes
        // what each index means.
        al.add(catalogField.getText().trim());
        al.add(schemaField.getText().trim());
        al.add(tablePatternField.getText().trim());
        al.add(columnPatternField.getText().trim());
        
        return al;
    }
    
    /**
     * Replaces the whole schema field text, including the "*" default. The value is stored as
     * given and trimmed only when getFilterValues reads it.
     */
    public void setSchemaName(String val) {
    	schemaField.setText(val);
    }
    
    /**
     * Each add uses a fresh GridBagConstraints so no setting leaks from one cell to the next. Rows
     * 1, 2, 4 and 5 are the catalog, schema, table and column rows. Row 3 holds the schema hint,
     * row 6 the default-value note, and row 7 an empty filler label.
     */
    private void initComponents() {
        GridBagConstraints gridBagConstraints;
        
        catalogLabel = new JLabel();
        catalogField = new JTextField();
        schemaLabel = new JLabel();
        schemaField = new JTextField();
        tablePatternLabel = new JLabel();
        tablePatternField = new JTextField();
        columnPatternLabel = new JLabel();
        columnPatternField = new JTextField();
        columnPatternColon = new JLabel();
        tablePatternColon = new JLabel();
        schemaColon = new JLabel();
        catalogColon = new JLabel();
        hintLabel = new JLabel();
        infoPanel = new JPanel();
        infoText = new JTextArea();
        noteLabel = new JLabel();
        defaultValueLabel = new JLabel();
        setLayout(new GridBagLayout());
        
        setBackground(new Color(255, 255, 255));
        catalogLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        catalogLabel.setText("Catalog name");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        add(catalogLabel, gridBagConstraints);
        
        // Every field starts as "*", which matches the default-value note added further down.
        catalogField.setText("*");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The fields are the only row cells with a nonzero weightx, so when the panel is widened
        // the extra width goes to column 2 and the labels keep their natural width.
        gridBagConstraints.weightx = 0.1;
        // The right inset of 25 keeps each field clear of the panel's right edge.
        gridBagConstraints.insets = new Insets(10, 10, 10, 25);
        add(catalogField, gridBagConstraints);
        
        schemaLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        schemaLabel.setText("Schema name");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The bottom inset here is 1 instead of 10 so the hint label in row 3 sits just under the
        // schema row.
        gridBagConstraints.insets = new Insets(10, 10, 1, 10);
        add(schemaLabel, gridBagConstraints);
        
        schemaField.setText("*");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        // A bottom inset of 0 lets the hint, which has a top inset of 0, sit right under this
        // field.
        gridBagConstraints.insets = new Insets(10, 10, 0, 25);
        add(schemaField, gridBagConstraints);
        
        tablePatternLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        tablePatternLabel.setText("Table name pattern");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        add(tablePatternLabel, gridBagConstraints);
        
        tablePatternField.setText("*");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(10, 10, 10, 25);
        add(tablePatternField, gridBagConstraints);
        
        columnPatternLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        columnPatternLabel.setText("Column name pattern");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(columnPatternLabel, gridBagConstraints);
        
        columnPatternField.setText("*");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(10, 10, 10, 25);
        add(columnPatternField, gridBagConstraints);
        
        // Each colon goes in column 1 of the same row as its label and field, with the same insets
        // as its label so they line up vertically.
        columnPatternColon.setText(":");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        add(columnPatternColon, gridBagConstraints);
        
        tablePatternColon.setText(":");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        add(tablePatternColon, gridBagConstraints);
        
        schemaColon.setText(":");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Uses the same bottom inset of 1 as schemaLabel so the colon lines up with it.
        gridBagConstraints.insets = new Insets(10, 10, 1, 10);
        add(schemaColon, gridBagConstraints);
        
        catalogColon.setText(":");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        add(catalogColon, gridBagConstraints);
        
        // Uses a 9-point font so the hint reads as secondary to the 12-point labels. It sits in
        // column 2 of row 3, directly under the schema field.
        hintLabel.setFont(new Font("Dialog", Font.PLAIN, 9));
        hintLabel.setText("Comma Separated Schema Names. * For All.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The left inset of 10 matches the fields' left inset, so the hint starts at the same x
        // position as the schema field.
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        add(hintLabel, gridBagConstraints);
        
        infoPanel.setLayout(new GridBagLayout());
        
        infoPanel.setBackground(new Color(255, 255, 255));
        // Read-only and wrapping at word boundaries, so the long instruction sentence wraps to the
        // panel width instead of needing a horizontal scroll.
        infoText.setEditable(false);
        infoText.setFont(new Font("Microsoft Sans Serif", Font.PLAIN, 11));
        infoText.setLineWrap(true);
        infoText.setText("Please specify the Catalog Name, Schema Name, Table name pattern and the Column name pattern in the fields given below to fetch the Meta data from the database.");
        infoText.setWrapStyleWord(true);
        gridBagConstraints = new GridBagConstraints();
        // Fills infoPanel in both directions so the wrapped text uses the whole width it is given.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.1;
        infoPanel.add(infoText, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        // Spans all three columns and leaves gridx and gridy at their relative defaults. The top
        // and bottom insets of 9 and 20 separate it from the border and from the form rows.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(9, 0, 20, 0);
        add(infoPanel, gridBagConstraints);
        
        // noteLabel gets no text. It is the only cell in the outer grid with a nonzero weighty, so
        // all spare height goes to row 7 and the form stays packed at the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(noteLabel, gridBagConstraints);
        
        defaultValueLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        // The grey foreground (102,102,102) marks the note as secondary text.
        defaultValueLabel.setForeground(new Color(102, 102, 102));
        defaultValueLabel.setText("Default value is * for all the parameters");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // The top inset of 21 leaves a gap between the last field row and the note.
        gridBagConstraints.insets = new Insets(21, 10, 10, 10);
        gridBagConstraints.weightx = 0.1;
        add(defaultValueLabel, gridBagConstraints);
    }

}
