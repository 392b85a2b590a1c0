/*
 * Runs the assessment from the form's sixth tile on a project with one parsable script and one
 * broken script, then checks the rows of the HTML report. The project path is set on the
 * controller before the tile is released. The dialog is found by polling, the report folder is
 * typed in, and Generate is clicked on the event thread.
 */
package com.mimevex.project.gui;

import static com.mimevex.project.gui.RegistrationDialogTest.field;
import static org.junit.Assert.assertTrue;

import com.mimevex.common.database.DatabaseModel;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AssessmentTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static void write(File file, String text) throws Exception {
        FileWriter out = new FileWriter(file);
        out.write(text);
        out.close();
    }

    @Test
    public void reportNamesBothFilesWithUnitsAndFailure() throws Exception {
        File dir = tmp.newFolder("proj", "DB2", "Procedure");
        write(new File(dir, "GOOD.sql"), "CREATE TABLE EMP (ID INTEGER);\nCREATE PROCEDURE RAISE (IN P INTEGER)\n"
            + " LANGUAGE SQL\nBEGIN\n  UPDATE EMP SET ID = P;\nEND\n@\n");
        write(new File(dir, "BAD.sql"), "CREATE PROCEDURE BROKEN ()\nBEGIN\n  SET X = 1;\n");
        DatabaseModel project = new DatabaseModel();
        project.setProjectPath(tmp.getRoot() + "/proj");
        PL2JSQLForm form = new PL2JSQLForm();
        form.getController().setProject(project);

        CompileTest.release(form.sixthArea);
        AssessmentDialog dialog = (AssessmentDialog) CompileTest.await(AssessmentDialog.class);
        File report = tmp.newFolder("report");
        ((JTextField) field(dialog, "directoryField")).setText(report.getPath());
        JButton generate = (JButton) field(dialog, "generateButton");
        SwingUtilities.invokeAndWait(generate::doClick);
        // Polls up to 200 times at 50 ms, about ten seconds, until Generate relabels itself View
        // Report, taken as the sign that the report is written.
        for (int i = 0; i < 200 && !generate.getText().equals("View Report"); i++)
            Thread.sleep(50);

        String html = new String(Files.readAllBytes(new File(report, "index.html").toPath()));
        // GOOD.sql has seven lines counting the @ line, and its row lists the procedure before the
        // table; BAD.sql's three lines end inside BEGIN, so its row lists no objects.
        assertTrue(html, html.contains("GOOD.sql</td><td>Procedure: [RAISE]<br>Table: [EMP]<br></td><td>7</td><td>Parsed"));
        assertTrue(html, html.contains("BAD.sql</td><td></td><td>3</td><td>Not parsed: BEGIN without END"));
        dialog.dispose();
        form.dispose();
    }
}
