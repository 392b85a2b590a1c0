package com.mimevex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

/**
 * The "Generate Drop Script" check box: sets whether the converter writes a drop before each create.
 */
public class MenuActionListener implements ActionListener
{
    public void actionPerformed(ActionEvent event)
    {
        // The event source must be a button. SqlParser.convert reads this flag for each statement
        // it converts.
        PL2JSQL.dropScriptEnabled = ((AbstractButton)event.getSource()).isSelected();
    }
}
