package com.mimevex.project.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adventnet.swissql.gui.SqlViewerFrame;
import com.mimevex.common.database.DatabaseModel;
import com.mimevex.license.LicenseChecker;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PL2JSQLFormTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static Window showing(Class type) {
        for (Window w : Window.getWindows())
            if (type.isInstance(w) && w.isShowing())
                return w;
        return null;
    }

    static void mouse(JComponent c, int id, int clicks) throws Exception {
        SwingUtilities.invokeAndWait(() -> c.dispatchEvent(
            new MouseEvent(c, id, System.currentTimeMillis(), 0, 5, 5, clicks, false, MouseEvent.BUTTON1)));
    }

    @Test
    public void helpLinkAndFileListAreWired() throws Exception {
        assertFalse(LicenseChecker.isLicensed());
        PL2JSQLForm form = new PL2JSQLForm();

        mouse(form.firstLabel, MouseEvent.MOUSE_RELEASED, 1);
        Window help = showing(HelpDialog.class);
        assertTrue(help != null);
        help.dispose();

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
        assertEquals(sql, RegistrationDialogTest.field(viewer, "currentFile"));
        viewer.dispose();
        form.dispose();
    }
}
