/*
 * Checks what SqlViewerFrame renders for a SQL file: the document text, the keyword and operator
 * colours, the status label, and that the file is not left open after loading. Each test writes
 * SQL to a temporary file, opens a frame on it, disposes the frame straight away and then inspects
 * the text pane's StyledDocument. The view helper bundles those steps, and text reads the whole
 * document back as one string.
 */
package com.adventnet.swissql.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;
import java.io.FileWriter;

import javax.swing.JLabel;
import javax.swing.JTextPane;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** What SqlViewerFrame shows for a file: its text as written, keywords and operators in their colours. */
public class SqlHighlightTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StyledDocument view(String sql) throws Exception {
        File file = tmp.newFile();
        FileWriter w = new FileWriter(file);
        w.write(sql);
        w.close();
        SqlViewerFrame frame = new SqlViewerFrame(file);
        // Disposing only releases the window; the text pane and its document keep their content
        // for the assertions that follow.
        frame.dispose();
        // The pane is looked up by field name, so renaming textPane in the frame breaks the tests
        // that read it.
        return (StyledDocument) ((JTextPane) MigrationProgressDialogTest.field(frame, "textPane")).getDocument();
    }

    private static String text(StyledDocument doc) throws Exception {
        return doc.getText(0, doc.getLength());
    }

    @Test
    public void opensFileAndHighlightsKeywords() throws Exception {
        File file = tmp.newFile("emp.sql");
        FileWriter w = new FileWriter(file);
        w.write("SELECT ename FROM emp;\n");
        w.close();
        SqlViewerFrame frame = new SqlViewerFrame(file);
        frame.dispose();
        StyledDocument doc = (StyledDocument) ((JTextPane) MigrationProgressDialogTest.field(frame, "textPane")).getDocument();
        assertTrue(text(doc), text(doc).startsWith("SELECT ename FROM emp"));
        // Offset 0 falls inside SELECT, a keyword, so it takes magenta; ename is a plain
        // identifier and stays black.
        assertEquals(Color.magenta, StyleConstants.getForeground(doc.getCharacterElement(0).getAttributes()));
        assertEquals(Color.black, StyleConstants.getForeground(doc.getCharacterElement(text(doc).indexOf("ename")).getAttributes()));
        // The status label must name the full path of the opened file.
        assertEquals("Editing File : " + file.getPath(), ((JLabel) MigrationProgressDialogTest.field(frame, "statusLabel")).getText());
    }

    @Test
    public void operatorInsideAWordHasTheOperatorColour() throws Exception {
        StyledDocument doc = view("SET x=1;\n");
        // In x=1 the '=' at offset 5 sits inside one space-free token, yet it must still get the
        // operator colour.
        assertEquals(Color.blue, StyleConstants.getForeground(doc.getCharacterElement(text(doc).indexOf('=')).getAttributes()));
    }

    @Test
    public void wordsAfterATabKeepTheirCase() throws Exception {
        // The expected text has a space inserted before the tab and another before the newline;
        // the point is that ename, after the tab, is not upper-cased.
        assertEquals("SELECT \tename FROM emp \n", text(view("SELECT\tename FROM emp\n")));
    }

    @Test
    public void unclosedCommentShowsEachLineOnce() throws Exception {
        // Output must equal input exactly: lines inside an unclosed comment get no added spaces
        // and are not repeated.
        assertEquals("/* open\nSELECT 1\n", text(view("/* open\nSELECT 1\n")));
    }

    @Test
    public void indentedLinesKeepTheirIndentation() throws Exception {
        // The two leading spaces survive; only a space before the newline is added.
        assertEquals("  SET x = 1; \n", text(view("  SET x = 1;\n")));
    }

    @Test
    public void loadingAndRefreshLeaveTheFileClosed() throws Exception {
        // /proc/self/fd lists this process's open descriptors as links; without it the test is
        // skipped rather than failed.
        Assume.assumeTrue(new File("/proc/self/fd").isDirectory());
        File file = tmp.newFile("emp.sql");
        SqlViewerFrame frame = new SqlViewerFrame(file);
        frame.reloadFile();
        frame.dispose();
        // getCanonicalPath resolves each descriptor link to its target, so a match would mean
        // emp.sql is still held open after loading or reloadFile.
        for (File fd : new File("/proc/self/fd").listFiles())
            assertFalse(fd.getCanonicalPath().equals(file.getCanonicalPath()));
    }
}
