/*
 * Tests the registration and renewal dialogs' validation by setting their private fields through
 * reflection, clicking OK and reading the text of the modal message box that opens. Every typed
 * key is expected to be refused, with LicenseManager's key string still null afterwards. field is
 * also used by the other GUI tests in this package.
 */
package com.mimevex.project.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mimevex.license.LicenseInfo;
import com.mimevex.license.LicenseManager;

import java.lang.reflect.Field;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** Drives the licence dialogs' OK and Cancel handlers; their modal error boxes are closed from here. */
public class RegistrationDialogTest {

    /**
     * Looks the field up on the runtime class only, so a field declared in a superclass throws
     * NoSuchFieldException; setAccessible opens private fields.
     */
    static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Clicks the button on the event thread and returns the text of the modal box it opens. */
    static String clickForMessage(Object owner, String button, String box, String area) throws Exception {
        final AbstractButton b = (AbstractButton) field(owner, button);
        final JDialog d = (JDialog) field(owner, box);
        // invokeLater, not invokeAndWait: the click opens a modal box that blocks the event thread
        // until closed, so waiting would hang. The loop then polls up to 5 s for the box to show.
        SwingUtilities.invokeLater(b::doClick);
        for (int i = 0; i < 100 && !d.isShowing(); i++)
            Thread.sleep(50);
        assertTrue(d.isShowing());
        String text = ((JTextArea) field(owner, area)).getText();
        // Hiding the modal box lets the blocked doClick on the event thread return.
        SwingUtilities.invokeAndWait(() -> d.setVisible(false));
        return text;
    }

    /**
     * Selects the registered option, sets the user name, then fills keyField1, keyField2 and so on
     * in key order; an empty key array leaves every key field unset, as the empty-key case needs.
     */
    static RegistrationDialog registration(String user, String... key) throws Exception {
        RegistrationDialog dlg = new RegistrationDialog(null, true);
        dlg.setKeyCodec(new LicenseInfo());
        ((AbstractButton) field(dlg, "registeredRadio")).doClick();
        ((JTextField) field(dlg, "userNameField")).setText(user);
        for (int i = 0; i < key.length; i++)
            ((JTextField) field(dlg, "keyField" + (i + 1))).setText(key[i]);
        return dlg;
    }

    @Test
    public void typedKeyIsRefusedAndNothingSaved() throws Exception {
        RegistrationDialog dlg = registration("alice", "ABC", "DEF", "GHI", "JKL");
        String msg = clickForMessage(dlg, "okButton", "messageDialog", "errorMessageArea");
        assertTrue(msg, msg.startsWith("Invalid key !!!"));
        assertNull(LicenseManager.getInstance().getKeyString());
    }

    @Test
    public void emptyKeyThenEmptyUserNameGetTheirMessages() throws Exception {
        assertEquals("Please Enter the License Key",
                clickForMessage(registration("alice"), "okButton", "messageDialog", "errorMessageArea"));
        assertEquals("Please Enter the User Name",
                clickForMessage(registration("", "ABC", "DEF", "GHI", "JKL"), "okButton", "messageDialog", "errorMessageArea"));
    }

    @Test
    public void renewalRefusesKeyAndCancelSetsRenewalCancelled() throws Exception {
        RenewalDialog dlg = new RenewalDialog(null, true);
        dlg.setLicense(new LicenseInfo());
        for (int i = 1; i <= 4; i++)
            ((JTextField) field(dlg, "keyPart" + i + "Field")).setText("ABC");
        // The flag is set true first so the check after OK shows the OK handler cleared it; Cancel
        // then sets it back.
        PL2JSQLForm.renewalCancelled = true;
        assertEquals("Invalid key  !!!", clickForMessage(dlg, "okButton", "invalidKeyDialog", "invalidKeyArea"));
        assertTrue(!PL2JSQLForm.renewalCancelled);
        assertNull(LicenseManager.getInstance().getKeyString());
        SwingUtilities.invokeAndWait(((AbstractButton) field(dlg, "cancelButton"))::doClick);
        assertTrue(PL2JSQLForm.renewalCancelled);
    }
}
