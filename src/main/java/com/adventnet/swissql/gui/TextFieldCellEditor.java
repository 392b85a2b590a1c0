package com.adventnet.swissql.gui;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Table cell editor backed by one shared text field. Editing starts on a single click, and one
 * pair of surrounding double quotes is stripped before the text is edited.
 */
public class TextFieldCellEditor extends DefaultCellEditor {
    JTextField editorField = null;
    public TextFieldCellEditor(JTextField textField){
        super(textField);
        this.editorField = textField;
    }
    /**
     * A mouse event with at least one click starts editing, unlike the two-click default for a
     * text field. Keyboard and other events always start editing.
     */
    public boolean isCellEditable(EventObject evt){
        boolean editable = true;
        if(evt instanceof MouseEvent){
        	if(((MouseEvent) evt).getClickCount()<1){
        		editable = false;
        	}
        }
        return editable;
    }
    public Object getCellEditorValue(){
        return super.getCellEditorValue();
    }
    
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,int row,int column){
        // A null value is edited as empty text, under the same row and column rule as any other.
        if(value == null){
            value = "";
        }
        String text = value.toString();
        // the first column of the leading 24 rows gets no editor
        if((column == 0) && (row < 24)){
           return null;
        }
        // Only one enclosing pair is removed, e.g. a quoted "EMP" becomes EMP. Because
        // getCellEditorValue returns the field text, an edited value is stored without its quotes.
        if (text.startsWith("\"")&& text.endsWith("\"") ) {
              text = text.substring(1,text.length()-1);
        }
        editorField.setText(text);

        editorField.setEditable(true);

        return editorField;
    }

	
}
