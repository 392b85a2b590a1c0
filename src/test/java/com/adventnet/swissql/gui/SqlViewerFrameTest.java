package com.adventnet.swissql.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;
import java.io.FileWriter;

import javax.swing.JLabel;
import javax.swing.JTextPane;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SqlViewerFrameTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void opensFileAndHighlightsKeywords() throws Exception {
        File file = tmp.newFile("emp.sql");
        FileWriter w = new FileWriter(file);
        w.write("SELECT ename FROM emp;\n");
        w.close();

        SqlViewerFrame frame = new SqlViewerFrame(file);
        StyledDocument doc = (StyledDocument) ((JTextPane) MigrationProgressDialogTest.field(frame, "textPane")).getDocument();
        String text = doc.getText(0, doc.getLength());
        assertTrue(text, text.startsWith("SELECT ename FROM emp"));
        assertEquals(Color.magenta, StyleConstants.getForeground(doc.getCharacterElement(0).getAttributes()));
        assertEquals(Color.black, StyleConstants.getForeground(doc.getCharacterElement(text.indexOf("ename")).getAttributes()));
        assertEquals("Editing File : " + file.getPath(), ((JLabel) MigrationProgressDialogTest.field(frame, "statusLabel")).getText());
        frame.dispose();
    }
}
