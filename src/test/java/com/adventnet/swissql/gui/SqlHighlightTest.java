package com.adventnet.swissql.gui;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.io.File;
import java.io.FileWriter;

import javax.swing.JTextPane;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** What SqlViewerFrame shows for a file: its text as written, operators in the operator colour. */
public class SqlHighlightTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StyledDocument view(String sql) throws Exception {
        File file = tmp.newFile();
        FileWriter w = new FileWriter(file);
        w.write(sql);
        w.close();
        SqlViewerFrame frame = new SqlViewerFrame(file);
        frame.dispose();
        return (StyledDocument) ((JTextPane) MigrationProgressDialogTest.field(frame, "textPane")).getDocument();
    }

    private static String text(StyledDocument doc) throws Exception {
        return doc.getText(0, doc.getLength());
    }

    @Test
    public void operatorInsideAWordHasTheOperatorColour() throws Exception {
        StyledDocument doc = view("SET x=1;\n");
        assertEquals(Color.blue, StyleConstants.getForeground(doc.getCharacterElement(text(doc).indexOf('=')).getAttributes()));
    }

    @Test
    public void wordsAfterATabKeepTheirCase() throws Exception {
        assertEquals("SELECT \tename FROM emp \n", text(view("SELECT\tename FROM emp\n")));
    }

    @Test
    public void unclosedCommentShowsEachLineOnce() throws Exception {
        assertEquals("/* open\nSELECT 1\n", text(view("/* open\nSELECT 1\n")));
    }
}
