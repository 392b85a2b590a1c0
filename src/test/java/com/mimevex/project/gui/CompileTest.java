/*
 * Tests three things: compiling converted scripts against a destination database from the form's
 * fifth tile, the isql command-line mode of SQLServerScriptCompiler, and the error dialog shown
 * for an unreachable destination. release fires a synthetic mouse release on a tile, and await
 * polls for a showing window of a given class; AssessmentTest uses both as well. Dialog buttons
 * and fields are fetched by field name.
 */
package com.mimevex.project.gui;

import static com.mimevex.project.gui.RegistrationDialogTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.adventnet.mimevex.dbscriptcompile.SQLServerScriptCompiler;
import com.adventnet.swissql.gui.CompilationResultView;
import com.adventnet.swissql.gui.DestinationDbDialog;
import com.mimevex.common.AppConstants;
import com.mimevex.common.database.DatabaseModel;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CompileTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Releases the tile on the event thread without waiting for it: the task opens modal dialogs. */
    static void release(JComponent tile) {
        // A single button-1 release at (5,5) inside the tile, with click count 1.
        SwingUtilities.invokeLater(() -> tile.dispatchEvent(new MouseEvent(tile, MouseEvent.MOUSE_RELEASED,
            System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
    }

    static Window await(Class type) throws Exception {
        // The sleep sits in the loop's update step, so each round checks, then waits 50 ms, for
        // about ten seconds in all before fail.
        for (int i = 0; i < 200; i++, Thread.sleep(50))
            if (PL2JSQLFormTest.showing(type) != null)
                return PL2JSQLFormTest.showing(type);
        fail(type + " not shown");
        return null;
    }

    @Test
    public void convertedFileCompilesOnTheDestination() throws Exception {
        FileWriter out = new FileWriter(new File(tmp.newFolder("proj", "ConvertedTSQL", "Table"), "EMP_T.sql"));
        // Two GO-separated batches: the first creates EMP and the second reads a table that does
        // not exist; with the index file that makes two compiled batches and one error.
        out.write("/* header */\nCREATE TABLE EMP (ID INT)\nGO\n\nSELECT ID FROM MISSING\nGO\n");
        out.close();
        out = new FileWriter(new File(tmp.newFolder("proj", "ConvertedTSQL", "Index"), "IX_EMP_T.sql"));
        out.write("CREATE INDEX IX_EMP ON EMP (ID)\nGO\n");
        out.close();
        DatabaseModel project = new DatabaseModel();
        project.setProjectPath(tmp.getRoot() + "/proj");
        PL2JSQLForm form = new PL2JSQLForm();
        form.getController().setProject(project);

        release(form.fifthArea);
        JButton ok = (JButton) field(await(DestinationDbDialog.class), "okButton");
        // OK is clicked with the dialog's default destination settings and is posted rather than
        // waited for, so this thread can go on to look for the result view.
        SwingUtilities.invokeLater(ok::doClick);
        CompilationResultView view = (CompilationResultView) await(CompilationResultView.class);
        String summary = ((JTextPane) field(view, "summaryPane")).getText();
        String errors = ((JTextPane) field(view, "errorPane")).getText();
        assertTrue(summary, summary.contains("successfully compiled = 2") && summary.contains("compilation error = 1"));
        assertTrue(errors, errors.contains("Warning: Errors for EMP_T.sql : Table \"MISSING\" not found"));
        view.dispose();
        form.dispose();
    }

    /** The isql option runs a tool per file; this one echoes its options after much error output. */
    @Test(timeout = 20000)
    public void isqlToolGetsServerOnlyWhenGivenAndMayWriteMuchToItsErrorStream() throws Exception {
        File tool = new File(tmp.getRoot(), "isql.exe");
        FileWriter out = new FileWriter(tool);
        // The script writes 200000 bytes to standard error before printing its arguments; a caller
        // that waited for exit without draining that stream could block once the pipe fills, and
        // the 20 second timeout turns that into a failure.
        out.write("#!/bin/sh\nhead -c 200000 /dev/zero >&2\necho \"$@\"\n");
        out.close();
        tool.setExecutable(true);
        ArrayList files = new ArrayList();
        files.add(tmp.newFile("EMP_T.sql"));
        files.add(tmp.newFile("IX_EMP_T.sql"));
        // compileMode is static, so the old value is put back in finally.
        String mode = AppConstants.compileMode;
        try {
            // The mode string holds the tool path, database, user and password, separated by
            // backquotes.
            AppConstants.compileMode = tool + "`destdb`sa`pw";
            ArrayList result = new SQLServerScriptCompiler().compileScripts(null, files);
            // One entry per script file; element 1 of each holds what the tool printed, which for
            // this tool is its options.
            assertEquals(2, result.size());
            String options = ((String[]) result.get(1))[1];
            // With no host given, there must be no -S option.
            assertTrue(options, options.startsWith("-U sa -P pw -d destdb -n -i"));
            // A host: prefix on the database adds -S host ahead of the other options.
            AppConstants.compileMode = tool + "`host:destdb`sa`pw";
            options = ((String[]) new SQLServerScriptCompiler().compileScripts(null, files).get(0))[1];
            assertTrue(options, options.startsWith("-S host -U sa -P pw -d destdb -n -i"));
        } finally {
            AppConstants.compileMode = mode;
        }
    }

    @Test
    public void unreachableDestinationShowsConfigErrorDialog() throws Exception {
        PL2JSQLForm form = new PL2JSQLForm();
        release(form.fifthArea);
        Window dest = await(DestinationDbDialog.class);
        JComboBox url = (JComboBox) field(dest, "urlBox");
        // Nothing listens on port 1 of localhost, so the connection is refused.
        SwingUtilities.invokeAndWait(() -> url.setSelectedItem("jdbc:h2:tcp://localhost:1/none"));
        SwingUtilities.invokeLater(((JButton) field(dest, "okButton"))::doClick);
        ConfigErrorDialog error = (ConfigErrorDialog) await(ConfigErrorDialog.class);
        // The error must appear in the controller's own settings dialog instance.
        assertSame(form.getController().getSettingsDialog(), error);
        String log = ((JTextArea) field(error, "logArea")).getText();
        assertTrue(log, log.contains("Connection refused"));
        SwingUtilities.invokeAndWait(error::dispose);
        SwingUtilities.invokeAndWait(((JButton) field(dest, "cancelButton"))::doClick);
        // This empty task runs only after whatever the cancel click queued, so the check below
        // sees the settled state, with no result view opened.
        SwingUtilities.invokeAndWait(() -> { });
        assertNull(PL2JSQLFormTest.showing(CompilationResultView.class));
        form.dispose();
    }
}
