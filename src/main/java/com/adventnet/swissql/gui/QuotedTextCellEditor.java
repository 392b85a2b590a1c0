/*
 * Table cell editor that edits through one shared JTextField, starts editing on a single click,
 * and shows a value wrapped in double quotes without its quotes.
 */
package com.adventnet.swissql.gui;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

public class QuotedTextCellEditor extends DefaultCellEditor {
    /**
     * The same field handed to super, kept so its text and editability can be set directly.
     */
    JTextField  textField = null;

    public QuotedTextCellEditor ( JTextField textField ) {
        super( textField );

        this.textField = textField;
    }

    public boolean isCellEditable( EventObject anEvent ) {
        if ( anEvent instanceof MouseEvent ) {
            // Any click count of one or more starts editing, instead of the double click
            // DefaultCellEditor needs for a text field. Keyboard and other events always start it.
            return ((MouseEvent) anEvent).getClickCount() >= 1;
        }

        return true;
    }

    public Object getCellEditorValue() {
        return super.getCellEditorValue();
    }

    public Component getTableCellEditorComponent(JTable table,
                                                 Object value,
                                                 boolean isSelected,
                                                 int row, int column) {
        // A null value returns the field with the text left over from the previous edit. This
        // check runs before the column check, so it applies in column 0 too.
        if ( value == null ) {
            return  textField;
        }

        String text = value.toString();

        // Returning no component keeps JTable from editing column 0.
        if ( column==0 ) {
            return null;
        }

        // Example: a stored "\"Orders\"" is edited as Orders.
        if(text.startsWith("\"") && text.endsWith("\""))
            text=text.substring(1,text.length()-1);


        textField.setText(text);
        textField.setEditable(true);

        return textField;
    }
}
