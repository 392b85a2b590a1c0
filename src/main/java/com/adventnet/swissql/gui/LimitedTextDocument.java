/*
 * Swing document that caps a field's text at 30 characters and beeps instead of inserting when the
 * cap is reached. The cap grows by one for each leading or trailing double quote or square
 * bracket, in either the current text or the inserted string.
 */
package com.adventnet.swissql.gui;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class LimitedTextDocument extends PlainDocument {
    public void insertString ( int offset, String  str, AttributeSet attrs ) throws BadLocationException {

        // A null insert is dropped silently, with no beep.
        if ( str == null )
            return;

        // 30 characters, plus room for enclosing quotes or brackets
        int max_len = 30;

        // Example: current text "[abc" and inserted "d]" raise the limit to 32, one for the
        // existing leading bracket and one for the inserted trailing one.
        String data = getText( 0, getLength() );
        if ( data.startsWith( "\"" ) || data.startsWith( "[" ) )  {
            max_len++;
        }
        if ( data.endsWith( "\"" ) ||  data.endsWith( "]" ) )  {
            max_len++;
        }
        if ( str.startsWith( "\"" ) || str.startsWith( "[" ) )  {
            max_len++;
        }
        if ( str.endsWith( "\"" ) ||  str.endsWith( "]" ) )  {
            max_len++;
        }

        // The current text and the new string are each compared with the limit, not their sum.
        // Current text already at the limit rejects every insert.
        if ( (data.length()  <  max_len)
             && ( str.length() <=  max_len) ) {

            if ( (!data.trim().startsWith( "0" ))
                 && (!data.trim().startsWith( "1" ))
                 && (!data.trim().startsWith( "2" ))
                 && (!data.trim().startsWith( "3" ))
                 && (!data.trim().startsWith( "4" ))
                 && (!data.trim().startsWith( "5" ))
                 && (!data.trim().startsWith( "6" ))
                 && (!data.trim().startsWith( "7" ))
                 && (!data.trim().startsWith( "8" ))
                 && (data.trim().startsWith( "9" )) ) {
            }


            super.insertString( offset, str, attrs );
        } else {
            Toolkit.getDefaultToolkit().beep();
        }
    }
}
