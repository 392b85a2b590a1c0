/*
 * Drives the main form through its help link, project file list and Migrate action, finding each
 * window it opens by scanning Window.getWindows(). mouse sends synthetic left-button events on the
 * event thread, while write and migrate build a project folder and a form with Migrate already
 * started. Migration finishes after migrate returns, so the tests poll with Thread.sleep in
 * bounded loops before asserting. Private fields are read through RegistrationDialogTest.field.
 */
package com.mimevex.project.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adventnet.swissql.event.MigrationStatus;
import com.adventnet.swissql.gui.MigrationProgressDialog;
import com.adventnet.swissql.gui.MigrationReportDialog;
import com.adventnet.swissql.gui.SqlViewerFrame;
import com.mimevex.common.database.DatabaseModel;
import com.mimevex.license.LicenseChecker;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.table.TableModel;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PL2JSQLFormTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Returns the first visible window of the given type, or null; hidden or disposed windows are
     * skipped, so a disposed dialog reads as null.
     */
    static Window showing(Class type) {
        for (Window w : Window.getWindows())
            if (type.isInstance(w) && w.isShowing())
                return w;
        return null;
    }

    /**
     * Posts the event at (5,5) with no modifiers and waits until it is dispatched, so the listener
     * has run on return. The id picks the kind: MOUSE_RELEASED for the help label, MOUSE_CLICKED
     * with 2 clicks for a double-click on the list.
     */
    static void mouse(JComponent c, int id, int clicks) throws Exception {
        SwingUtilities.invokeAndWait(() -> c.dispatchEvent(
            new MouseEvent(c, id, System.currentTimeMillis(), 0, 5, 5, clicks, false, MouseEvent.BUTTON1)));
    }

    @Test
    public void helpLinkAndFileListAreWired() throws Exception {
        // The form is built unlicensed, and the test depends on that state.
        assertFalse(LicenseChecker.isLicensed());
        PL2JSQLForm form = new PL2JSQLForm();

        mouse(form.helpLabel, MouseEvent.MOUSE_RELEASED, 1);
        Window help = showing(HelpDialog.class);
        assertTrue(help != null);
        help.dispose();

        // proj/DB2/Table holds one .sql file, so setProject should list exactly one entry.
        File sql = new File(tmp.newFolder("proj", "DB2", "Table"), "EMP.sql");
        sql.createNewFile();
        DatabaseModel project = new DatabaseModel();
        project.setProjectPath(tmp.getRoot() + "/proj");
        form.getController().setProject(project);
        assertEquals(1, form.fileListModel.size());
        form.fileList.setSelectedIndex(0);
        mouse(form.fileList, MouseEvent.MOUSE_CLICKED, 2);
        SqlViewerFrame viewer = (SqlViewerFrame) showing(SqlViewerFrame.class);
        assertTrue(viewer != null);
        // The viewer opened by the double-click must hold the selected file as its currentFile.
        assertEquals(sql, RegistrationDialogTest.field(viewer, "currentFile"));
        viewer.dispose();
        form.dispose();
    }

    static void write(File file, String text) throws Exception {
        // Parent folders are made first so nested paths like DB2/Procedure/GOOD.sql can be written
        // into an empty project.
        file.getParentFile().mkdirs();
        FileWriter w = new FileWriter(file);
        w.write(text);
        w.close();
    }

    /** A main window whose current project is the folder, with Migrate started. */
    static PL2JSQLForm migrate(File proj) {
        DatabaseModel project = new DatabaseModel();
        project.setProjectPath(proj.getPath());
        PL2JSQLForm form = new PL2JSQLForm();
        form.getController().setProject(project);
        form.migrate();
        return form;
    }

    @Test
    public void migrateShowsProgressAndReport() throws Exception {
        File proj = tmp.newFolder("proj");
        write(new File(proj, "DB2/Procedure/GOOD.sql"), "CREATE PROCEDURE GOOD (IN P INTEGER)\nBEGIN\n  SET P = P + 1;\nEND\n@\n");
        write(new File(proj, "DB2/Procedure/BAD.sql"), "THIS IS NOT SQL (;\n");
        PL2JSQLForm form = migrate(proj);
        MigrationProgressDialog progress = (MigrationProgressDialog) showing(MigrationProgressDialog.class);
        AbstractButton viewReport = (AbstractButton) RegistrationDialogTest.field(progress, "viewReportButton");
        // Polls up to 200 × 50 ms = 10 s; the View Report button is expected to be enabled once
        // migration ends.
        for (int i = 0; i < 200 && !viewReport.isEnabled(); i++)
            Thread.sleep(50);
        assertTrue(viewReport.isEnabled());

        TableModel rows = (TableModel) RegistrationDialogTest.field(progress, "tableModel");
        String statuses = "";
        // Each row becomes column 0 ":" column 2, e.g. "Procedure:" + SUCCESS, so the expected
        // string fixes both the count and the order of the four rows.
        for (int i = 0; i < rows.getRowCount(); i++)
            statuses += rows.getValueAt(i, 0) + ":" + rows.getValueAt(i, 2) + " ";
        assertEquals("File:" + MigrationStatus.FAILED + " File:" + MigrationStatus.SECTION + " Procedure:"
            + MigrationStatus.SUCCESS + " File:" + MigrationStatus.MESSAGE + " ", statuses);

        // Two files in total with one not parsed, while migrationpercent is still expected to be
        // 100.
        HashMap report = (HashMap) RegistrationDialogTest.field(progress, "reportData");
        assertEquals(2, report.get("totalfiles"));
        assertEquals(1, report.get("notparsedfiles"));
        assertEquals(100, report.get("migrationpercent"));
        // A report dialog is built from the same map to check its not-parsed label.
        MigrationReportDialog reportDialog = new MigrationReportDialog(report, progress, false);
        assertEquals("1", ((javax.swing.JLabel) RegistrationDialogTest.field(reportDialog, "notParsedValue")).getText());
        reportDialog.dispose();
        // The converted file keeps the procedure's name with _T added, under
        // ConvertedTSQL/Procedure.
        File converted = new File(proj, "ConvertedTSQL/Procedure/GOOD_T.sql");
        assertTrue(converted.exists());
        String summary = new String(Files.readAllBytes(new File(proj, "ConvertedTSQL/Reports/summary.html").toPath()));
        // The Procedure row of the summary is checked as the cells 2, 1, 1 in that order.
        assertTrue(summary, summary.contains("<td>Success percentage</td><td>100 %</td>") && summary.contains("<td>Total files</td><td>2</td>")
            && summary.contains("<td>Files not parsed</td><td>1</td>") && summary.contains("<td>Procedure</td><td>2</td><td>1</td><td>1</td>"));
        // The converted file reaches the form's list after migration, so this polls up to 5 s.
        for (int i = 0; i < 100 && !form.fileListModel.contains(converted); i++)
            Thread.sleep(50);
        assertTrue(form.fileListModel.contains(converted));
        ParseErrorDialog parseError = null;
        // The update part sleeps after each try, giving the dialog about 5 s to appear; if it
        // never does, parseError stays null and the next line throws NullPointerException.
        for (int i = 0; i < 100 && parseError == null; i++, Thread.sleep(50))
            parseError = (ParseErrorDialog) showing(ParseErrorDialog.class);
        String log = parseError.getDetailsArea().getText();
        assertTrue(log, log.contains("ParseException in File: " + new File(proj, "DB2/Procedure/BAD.sql")));
        SwingUtilities.invokeAndWait(parseError::dispose);
        progress.dispose();
        form.dispose();
    }

    @Test
    public void failedMigrationLeavesAProgressWindowThatCloses() throws Exception {
        File proj = tmp.newFolder("proj");
        write(new File(proj, "DB2/Procedure/BAD.sql"), "THIS IS NOT SQL (;\n");
        // A plain file named ConvertedTSQL takes the output folder's place, so migration fails and
        // an ErrorDialog should appear.
        write(new File(proj, "ConvertedTSQL"), "not a folder");
        PL2JSQLForm form = migrate(proj);
        MigrationProgressDialog progress = (MigrationProgressDialog) showing(MigrationProgressDialog.class);
        Window error = null;
        for (int i = 0; i < 200 && error == null; i++, Thread.sleep(50))
            error = showing(ErrorDialog.class);
        assertTrue(error != null);
        SwingUtilities.invokeAndWait(error::dispose);
        // The Close button must still work after the failure and hide the progress window.
        SwingUtilities.invokeAndWait(((AbstractButton) RegistrationDialogTest.field(progress, "closeButton"))::doClick);
        assertFalse(progress.isShowing());
        form.dispose();
    }
}
