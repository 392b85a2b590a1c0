/*
 * Checks that the Getting Started help dialog shows its text and that its "don't show again" check
 * box is written to the conf file and read back by the next showGettingStarted call. The conf
 * file's bytes are saved first and written back in the finally block, so the file is restored even
 * when an assertion fails.
 */
package com.mimevex.project.gui;

import static com.mimevex.project.gui.RegistrationDialogTest.field;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mimevex.common.AppConstants;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class HelpDialogTest {

    @Test
    public void helpTextAndDontShowAgainRoundTripThroughConf() throws Exception {
        // The path is relative, so the test must run from the folder holding conf with this file
        // already there, or readAllBytes throws.
        Path prefs = Paths.get("conf", AppConstants.confFileName);
        byte[] saved = Files.readAllBytes(prefs);
        PL2JSQLForm form = new PL2JSQLForm();
        try {
            form.showGettingStarted();
            HelpDialog help = (HelpDialog) PL2JSQLFormTest.showing(HelpDialog.class);
            assertTrue(((JEditorPane) field(help, "editorPane")).getText().contains("Getting Started"));
            JCheckBox check = (JCheckBox) field(help, "dontShowCheck");
            // invokeAndWait runs the click on the event thread and waits, so the conf write it
            // triggers is done before the file is read.
            SwingUtilities.invokeAndWait(check::doClick);
            help.dispose();
            assertTrue(new String(Files.readAllBytes(prefs)).contains("dontShowNextTime=true"));
            form.showGettingStarted();
            assertNull(PL2JSQLFormTest.showing(HelpDialog.class));

            // The same check box is clicked again after its dialog was disposed; this clears the
            // flag, so the next call shows the dialog again.
            SwingUtilities.invokeAndWait(check::doClick);
            assertTrue(new String(Files.readAllBytes(prefs)).contains("dontShowNextTime=false"));
            form.showGettingStarted();
            assertNotNull(PL2JSQLFormTest.showing(HelpDialog.class));
            PL2JSQLFormTest.showing(HelpDialog.class).dispose();
        } finally {
            Files.write(prefs, saved);
            form.dispose();
        }
    }
}
