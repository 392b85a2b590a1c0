/*
 * Checks that migration events sent through the shared dispatcher singleton reach a progress
 * dialog's table, and that the progress window can be closed once its summary is shown. The two
 * table tests register the dialog as a listener, fire events built by fire, and remove the
 * listener in finally so the singleton never keeps feeding a disposed dialog into later tests.
 * Table contents are read back through reflection on the dialog's fields named tableModel and
 * table, then checked cell by cell.
 */
package com.adventnet.swissql.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.adventnet.swissql.event.EntityType;
import com.adventnet.swissql.event.MigrationEvent;
import com.adventnet.swissql.event.MigrationEventDispatcher;
import com.adventnet.swissql.event.MigrationStatus;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class MigrationProgressDialogTest {

    /**
     * getDeclaredField searches only the object's own class, so a field declared in a superclass
     * would throw NoSuchFieldException here; setAccessible lets the test read a private field.
     */
    static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /**
     * The four map keys carry the row's type, name, status and message; the first test checks that
     * they land in columns 0 to 3 in that order, and a null message is put into the map as is.
     */
    static void fire(String type, String name, String status, String message) {
        HashMap param = new HashMap();
        param.put("entitytype", type);
        param.put("entityname", name);
        param.put("status", status);
        param.put("message", message);
        MigrationEventDispatcher.getInstance().dispatch(new MigrationEvent(param));
    }

    @Test
    public void eventThroughDispatcherAddsAndUpdatesRow() throws Exception {
        MigrationProgressDialog dialog = new MigrationProgressDialog(null, false);
        MigrationEventDispatcher.getInstance().addMigrationListener(dialog);
        try {
            fire(EntityType.PROCEDURE, "P1", MigrationStatus.STARTED, "Started conversion for : P1");
            fire(EntityType.PROCEDURE, "P1", MigrationStatus.SUCCESS, "Conversion successful for : P1");
        } finally {
            MigrationEventDispatcher.getInstance().removeMigrationListener(dialog);
        }
        DefaultTableModel rows = (DefaultTableModel) field(dialog, "tableModel");
        // Two events for the same type and name give one row, not two: the SUCCESS event updates
        // the row the STARTED event added, so the status and message cells hold the later values.
        assertEquals(1, rows.getRowCount());
        assertEquals("Procedure", rows.getValueAt(0, 0));
        assertEquals("P1", rows.getValueAt(0, 1));
        assertEquals(MigrationStatus.SUCCESS, rows.getValueAt(0, 2));
        assertEquals("Conversion successful for : P1", rows.getValueAt(0, 3));
        dialog.dispose();
    }

    @Test
    public void rowWithoutMessageShowsAnEmptyMessageCell() throws Exception {
        MigrationProgressDialog dialog = new MigrationProgressDialog(null, false);
        MigrationEventDispatcher.getInstance().addMigrationListener(dialog);
        try {
            fire(EntityType.FILE, "A.sql", MigrationStatus.SECTION, null);
        } finally {
            MigrationEventDispatcher.getInstance().removeMigrationListener(dialog);
        }
        JTable table = (JTable) field(dialog, "table");
        // The status cell is rendered before the message cell, as painting a row would, and the
        // check is that a null message renders as empty text rather than the word null.
        table.prepareRenderer(table.getCellRenderer(0, 2), 0, 2);
        assertEquals("", ((JLabel) table.prepareRenderer(table.getCellRenderer(0, 3), 0, 3)).getText());
        dialog.dispose();
    }

    @Test
    public void progressWindowClosesOnceTheSummaryIsShown() throws Exception {
        ProgressGUI progress = new ProgressGUI(null, false, ".");
        progress.setVisible(true);
        progress.showSummary();
        // The close request is posted to the event thread; the loop then polls every 50 ms, up to
        // 40 times or 2 s, and stops early once the window hides or owns a window such as a
        // confirmation box.
        SwingUtilities.invokeLater(() -> progress.dispatchEvent(new WindowEvent(progress, WindowEvent.WINDOW_CLOSING)));
        for (int i = 0; i < 40 && progress.isShowing() && progress.getOwnedWindows().length == 0; i++)
            Thread.sleep(50);
        // The showing state is captured before cleanup because owned windows are disposed first so
        // no open box blocks later tests; the test passes only if the close request alone hid the
        // window.
        boolean showing = progress.isShowing();
        for (Window w : progress.getOwnedWindows())
            SwingUtilities.invokeAndWait(w::dispose);
        progress.dispose();
        assertFalse(showing);
    }
}
