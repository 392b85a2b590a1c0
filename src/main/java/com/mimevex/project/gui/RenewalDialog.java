/*
 * Collects a renewal license key typed into four boxes, checks it, and, when the license file
 * exists, writes the renewed key, line count and expiry date back to the shared license state. The
 * caller hands in a LicenseInfo through setLicense, which also clears the boxes, before showing
 * the modal dialog; submitKey reads that object to decode keys and to save. OK runs submitKey,
 * which validates the joined key, requires its decoded value to exceed the current one, rejects a
 * clock earlier than the registration date, shifts the expiry by the change in period, then stores
 * the result through PL2JSQL and saveLicense. Two small modal dialogs report a bad key or a bad
 * date and leave the main dialog open for another try, while OK and Cancel record their outcome in
 * PL2JSQLForm.renewalCancelled.
 */
package com.mimevex.project.gui;

import com.mimevex.PL2JSQL;
import com.mimevex.common.AppConstants;
import com.mimevex.common.ConversionSession;
import com.mimevex.license.GetDir;
import com.mimevex.license.GetMimevexProject;
import com.mimevex.license.LicenseChecker;
import com.mimevex.license.LicenseInfo;
import com.mimevex.license.LicenseManager;
import com.mimevex.license.SystemIdentity;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Calendar;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Modal dialog whose components are all created in initComponents, called from the constructor,
 * and kept in the fields at the end of the class.
 */
public class RenewalDialog extends JDialog
{

    /**
     * Components must exist before any of them is touched, so initComponents runs first; the user
     * row is then hidden, and titles and texts are filled from AppConstants.
     */
    public RenewalDialog(Frame parent, boolean modal)
    {
        super(parent, modal);
        messageArea = null;
        initComponents();
        userLabel.setVisible(false);
        userField.setVisible(false);
        // The identity file is created only when absent, so an existing file is left as it is.
        if(!(new File(AppConstants.identityFile)).exists())
            (new SystemIdentity()).createIdentityFile();
        // Both error dialogs get the same title, built from the product name and version.
        invalidKeyDialog.setTitle((new StringBuffer()).append(AppConstants.productName).append(" - Renewal Error ").append(AppConstants.version).toString());
        invalidDateDialog.setTitle((new StringBuffer()).append(AppConstants.productName).append(" - Renewal Error ").append(AppConstants.version).toString());
        setTitle((new StringBuffer()).append(AppConstants.productName).append(" ").append(AppConstants.editionName).append(" ").append(AppConstants.version).append(" - Renewal").toString());
        thankYouArea.setText((new StringBuffer()).append("           Thank you for using ").append(AppConstants.productName).append(" !\n    To  increase the line count, give your new KEY  ! !\nTo get a valid new KEY contact ").append(AppConstants.supportContact).append(" ! ! !\n").toString());
        productArea.setText((new StringBuffer()).append(AppConstants.editionName).append(" ").append(AppConstants.version).toString());
    }

    // The key fields move focus onward once three characters have been typed.
    final void advanceToOkButton(KeyEvent keyevent)
    {
        String s = keyPart4Field.getText();
        // The test amounts to a length of at least three, so a pasted longer text also moves focus
        // on.
        if(s.length() == 3 || s.length() > 3)
            okButton.requestFocus();
    }

    final void advanceFromKeyPart3(KeyEvent keyevent)
    {
        String s = keyPart3Field.getText();
        if(s.length() == 3 || s.length() > 3)
            keyPart4Field.requestFocus();
    }

    /**
     * Together with its neighbours this forms a chain: part 1 leads to part 2, then part 3, then
     * part 4, which leads to the OK button.
     */
    private void advanceFromKeyPart2(KeyEvent keyevent)
    {
        String s = keyPart2Field.getText();
        if(s.length() == 3 || s.length() > 3)
            keyPart3Field.requestFocus();
    }

    final void advanceFromKeyPart1(KeyEvent keyevent)
    {
        String s = keyPart1Field.getText();
        if(s.length() == 3 || s.length() > 3)
            keyPart2Field.requestFocus();
    }

    /**
     * Runs from windowClosed and releases the dialog's native resources.
     */
    private void closeWindow(WindowEvent windowevent)
    {
        setVisible(false);
        dispose();
    }

    /**
     * The error dialogs are modal, so hiding one here lets the show() call in submitKey return,
     * after which submitKey returns too.
     */
    private void dismissDateDialog(ActionEvent actionevent)
    {
        invalidDateDialog.setVisible(false);
        invalidDateDialog.dispose();
    }

    private void dismissInvalidKeyDialog(ActionEvent actionevent)
    {
        invalidKeyDialog.setVisible(false);
        invalidKeyDialog.dispose();
    }

    /**
     * Runs when the window's close box is used; it only hides and leaves renewalCancelled as the
     * last OK or Cancel set it.
     */
    final void hideWindow(WindowEvent windowevent)
    {
        setVisible(false);
    }

    /**
     * Only OK calls this; every path except a rejected key or a rejected date ends by hiding the
     * dialog.
     */
    private void submitKey(ActionEvent actionevent)
    {
        // Cleared first, so every outcome of OK, including a rejected key, reports the renewal as
        // not cancelled.
        PL2JSQLForm.renewalCancelled = false;
        // Validity is checked on the raw text of the four fields joined in order, without the
        // trimming, space removal and uppercasing applied to newKey below.
        if(LicenseInfo.isValidKey((new StringBuffer()).append(keyPart1Field.getText()).append(keyPart2Field.getText()).append(keyPart3Field.getText()).append(keyPart4Field.getText()).toString()))
            try
            {
                boolean usesLicenseFile = false;
                GetDir getdir = new GetDir();
                String licensePath;
                // In connect mode the file read is connectFileName under the GetDir directory, and
                // usesLicenseFile then forces the project step; otherwise the file is
                // Registration.class in the same directory.
                if(LicenseChecker.isConnectMode())
                {
                    usesLicenseFile = true;
                    licensePath = (new StringBuffer()).append(getdir.toString()).append(AppConstants.connectFileName).toString();
                } else
                {
                    licensePath = (new StringBuffer()).append(getdir.toString()).append("Registration.class").toString();
                }
                File file = new File(licensePath);
                int oldLineCount = 0;
                int projectIndex = 0;
                int oldPeriod = 0;
                int lineCount = 0;
                int currentKeyValue = 1;
                int newKeyValue = 0;
                // When the file does not exist nothing is decoded or saved, and control falls
                // through to setVisible(false), closing the dialog with renewalCancelled still
                // false.
                if(file.exists())
                {
                    // The manager is marked active before any check, so a later rejection returns
                    // with the shared manager already active.
                    LicenseManager licensemanager = PL2JSQL.getLicense();
                    licensemanager.setActive(true);
                    ConversionSession conversionsession = PL2JSQL.getConnection();
                    // Both keys are uppercased before being decoded, so letter case in the boxes
                    // does not change the comparison.
                    currentKeyValue = LicenseInfo.toKeyNumber(licensemanager.getKeyString().toUpperCase());
                    // The last box is trimmed and every space in the joined text is removed, so,
                    // for example, boxes holding "AB1", "C2D", "3EF" and "G4H " give the key
                    // "AB1C2D3EFG4H".
                    String newKey = (new StringBuffer()).append(keyPart1Field.getText()).append(keyPart2Field.getText()).append(keyPart3Field.getText()).append(keyPart4Field.getText().trim()).toString().replaceAll(" ", "").toUpperCase();
                    newKeyValue = LicenseInfo.toKeyNumber(newKey.toUpperCase());
                    // The period decoded from the new key is used for the flag check below and for
                    // the month shift of the expiry date; a null license, left by a missing
                    // setLicense call, fails here and lands in the catch.
                    int newPeriod = license.getOffset(newKeyValue);
                    // A renewal key must decode to a higher value than the current one.
                    if(newKeyValue <= currentKeyValue)
                    {
                        // The modal dialog blocks until its OK is pressed; the return then keeps
                        // this dialog visible with the typed key so the user can correct it.
                        invalidKeyDialog.setSize(230, 125);
                        invalidKeyDialog.setLocation(400, 300);
                        invalidKeyDialog.show();
                        return;
                    }
                    // The permanent flag is set only when the new value minus its period equals
                    // exactly this constant and the current key passes isEligible. It does not
                    // stop the renewal either way.
                    if(newKeyValue - newPeriod == 82785700)
                    {
                        if(LicenseInfo.isEligible(licensemanager.getKeyString()))
                            licensemanager.setPermanent(true);
                    }
                    // A system clock earlier than the stored date is rejected.
                    if(Calendar.getInstance().before(licensemanager.getRegistrationDate()))
                    {
                        invalidDateDialog.setSize(230, 125);
                        invalidDateDialog.setLocation(400, 300);
                        invalidDateDialog.show();
                        return;
                    }
                    // The project step runs in connect mode, or whenever skipProjectCheck is
                    // false.
                    if(usesLicenseFile || !AppConstants.skipProjectCheck)
                    {
                        GetMimevexProject getvembuproject = new GetMimevexProject();
                        // projectIndex is always 0 here, so this always reads the first project
                        // code, parsed as hexadecimal. A code that is not valid hex throws
                        // NumberFormatException, which is logged by the catch below. By then
                        // setActive(true) and possibly setPermanent(true) have already been
                        // applied to the manager.
                        long projectId = Long.parseLong(LicenseInfo.toHexCode(projectIndex), 16);
                        getvembuproject.setProject(projectId);
                    }
                    license.getUserNumber(currentKeyValue);
                    // The current key is decoded the same way, so the expiry shift below depends
                    // only on the difference between the two periods.
                    int currentPeriod = license.getOffset(currentKeyValue);
                    // The line count comes from the new key and is written to both the manager and
                    // the conversion session below.
                    lineCount = license.getUserNumber(newKeyValue);
                    // The shift starts from the stored expiry date, or from the current time when
                    // none is stored.
                    Calendar calendar = licensemanager.getExpiryDate();
                    if(calendar == null)
                        calendar = Calendar.getInstance();
                    // Field 2 is Calendar.MONTH and both branches add newPeriod minus
                    // currentPeriod months; for example periods 12 and 24 add 12 months, periods
                    // 12 and 6 subtract 6, and equal periods leave the date unchanged.
                    if(newPeriod < currentPeriod)
                        calendar.add(2, newPeriod - currentPeriod);
                    else
                    if(newPeriod > currentPeriod)
                        calendar.add(2, newPeriod - currentPeriod);
                    // The maximum-term flag follows the same rule as the permanent flag. It depends
                    // only on the new period and on the eligibility of the current key.
                    if(newPeriod == 57)
                        if(LicenseInfo.isEligible(licensemanager.getKeyString()))
                            licensemanager.setMaximumTerm(true);
                    // The manager's expiry, key and line count are updated in that order, and the
                    // session and manager are stored back in PL2JSQL before saveLicense writes the
                    // manager.
                    licensemanager.setExpiryDate(calendar);
                    licensemanager.setKeyString(newKey);
                    licensemanager.setUserNumber(lineCount);
                    conversionsession.setUserNumber(lineCount);
                    PL2JSQL.setConnection(conversionsession);
                    PL2JSQL.setLicense(licensemanager);
                    license.saveLicense(licensemanager);
                }
            }
            catch(Exception exception)
            {
                // Any exception, such as a NumberFormatException from the project code, is printed
                // to the error log, and the method then goes on to hide the dialog as on success.
                exception.printStackTrace(PL2JSQLForm.errorLog);
            }
        else
        {
            // A key that fails the format check gets the same dialog and the same early return as
            // a key whose value is too low.
            invalidKeyDialog.setSize(230, 125);
            invalidKeyDialog.setLocation(400, 300);
            invalidKeyDialog.show();
            return;
        }
        // Reached after a saved renewal, a missing license file, or a caught exception.
        setVisible(false);
    }

    /**
     * Hides without disposing, so the same instance can be shown again after another setLicense
     * call.
     */
    private void onCancel(ActionEvent actionevent)
    {
        PL2JSQLForm.renewalCancelled = true;
        setVisible(false);
    }

    /**
     * Builds the two error dialogs on absolute layouts first, then the main window as a single
     * GridBag cell holding mainPanel, and ends with pack.
     */
    private void initComponents()
    {
        buttonGroup = new ButtonGroup();
        invalidKeyDialog = new JDialog();
        invalidKeyPanel = new JPanel();
        invalidKeyArea = new JTextArea();
        alertLabel = new JLabel();
        keyOkButton = new JButton();
        invalidDateDialog = new JDialog();
        dateErrorPanel = new JPanel();
        invalidDateArea = new JTextArea();
        dateAlertLabel = new JLabel();
        dateOkButton = new JButton();
        productArea = new JTextArea();
        thankYouArea = new JTextArea();
        separator = new JSeparator();
        userField = new JTextField();
        userLabel = new JLabel();
        bottomLabel = new JLabel();
        mainPanel = new JPanel();
        keyPanel = new JPanel();
        licenseKeyLabel = new JLabel();
        keyPart1Field = new JTextField();
        keyPart2Field = new JTextField();
        keyPart3Field = new JTextField();
        keyPart4Field = new JTextField();
        headerLabel = new JLabel();
        promptLabel = new JLabel();
        buttonPanel = new JPanel();
        okButton = new JButton();
        cancelButton = new JButton();
        // Each error dialog is modal and fixed in size; its size and position are set again each
        // time submitKey shows it.
        invalidKeyDialog.getContentPane().setLayout(new AbsoluteLayout());
        invalidKeyDialog.setLocationRelativeTo(this);
        invalidKeyDialog.setModal(true);
        invalidKeyDialog.setResizable(false);
        invalidKeyPanel.setLayout(new AbsoluteLayout());
        invalidKeyArea.setBackground(new Color(204, 204, 204));
        invalidKeyArea.setEditable(false);
        invalidKeyArea.setText("Invalid key  !!!");
        invalidKeyArea.setOpaque(false);
        invalidKeyPanel.add(invalidKeyArea, new AbsoluteConstraints(60, 30, 170, 20));
        // The icon is loaded from the classpath, so the image must be present at this resource
        // path when the dialog is built.
        alertLabel.setIcon(new ImageIcon(getClass().getResource("/com/mimevex/project/gui/images/alert.png")));
        invalidKeyPanel.add(alertLabel, new AbsoluteConstraints(20, 10, 40, 40));
        keyOkButton.setFont(new Font("Dialog", 0, 11));
        keyOkButton.setMnemonic('o');
        keyOkButton.setText("OK");
        keyOkButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent actionevent)
            {
                dismissInvalidKeyDialog(actionevent);
            }

        }
);
        invalidKeyPanel.add(keyOkButton, new AbsoluteConstraints(90, 60, -1, -1));
        // The content panel is 250 wide here while the date dialog's panel is 230, but submitKey
        // sizes both windows to 230 by 125.
        invalidKeyDialog.getContentPane().add(invalidKeyPanel, new AbsoluteConstraints(0, 0, 250, 100));
        invalidDateDialog.getContentPane().setLayout(new AbsoluteLayout());
        invalidDateDialog.setLocationRelativeTo(this);
        invalidDateDialog.setModal(true);
        invalidDateDialog.setResizable(false);
        dateErrorPanel.setLayout(new AbsoluteLayout());
        invalidDateArea.setBackground(new Color(204, 204, 204));
        invalidDateArea.setEditable(false);
        invalidDateArea.setFont(new Font("Dialog", 0, 11));
        invalidDateArea.setText("Invalid system date identified.\nCheck your system date !!");
        invalidDateArea.setOpaque(false);
        dateErrorPanel.add(invalidDateArea, new AbsoluteConstraints(60, 20, 150, -1));
        dateAlertLabel.setIcon(new ImageIcon(getClass().getResource("/com/mimevex/project/gui/images/alert.png")));
        dateErrorPanel.add(dateAlertLabel, new AbsoluteConstraints(20, 10, 40, 40));
        dateOkButton.setFont(new Font("Dialog", 0, 11));
        dateOkButton.setMnemonic('o');
        dateOkButton.setText("OK");
        dateOkButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent actionevent)
            {
                dismissDateDialog(actionevent);
            }

        }
);
        dateErrorPanel.add(dateOkButton, new AbsoluteConstraints(90, 60, -1, -1));
        invalidDateDialog.getContentPane().add(dateErrorPanel, new AbsoluteConstraints(0, 0, 230, 100));
        productArea.setBackground(new Color(204, 204, 204));
        productArea.setEditable(false);
        productArea.setFont(new Font("Dialog", 1, 11));
        productArea.setOpaque(false);
        thankYouArea.setBackground(new Color(204, 204, 204));
        thankYouArea.setEditable(false);
        thankYouArea.setFont(new Font("Arial", 0, 10));
        thankYouArea.setOpaque(false);
        userField.setEditable(false);
        userField.setFont(new Font("Dialog", 0, 11));
        userField.setEnabled(false);
        userLabel.setFont(new Font("Dialog", 0, 11));
        userLabel.setText("User :");
        bottomLabel.setIcon(new ImageIcon(getClass().getResource("/com/mimevex/project/gui/images/bottom.gif")));
        getContentPane().setLayout(new GridBagLayout());
        // Modal, so showing this dialog blocks the caller until OK, Cancel or the close box hides
        // it.
        setModal(true);
        setResizable(false);
        // Closing by the window frame only hides the dialog; disposal happens once the window is
        // actually closed.
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent windowevent)
            {
                hideWindow(windowevent);
            }

            public void windowClosed(WindowEvent windowevent)
            {
                closeWindow(windowevent);
            }

        }
);
        mainPanel.setLayout(new GridBagLayout());
        mainPanel.setBackground(new Color(255, 255, 255));
        mainPanel.setMaximumSize(new Dimension(440, 228));
        mainPanel.setMinimumSize(new Dimension(440, 228));
        mainPanel.setPreferredSize(new Dimension(440, 228));
        keyPanel.setLayout(new GridBagLayout());
        keyPanel.setBackground(new Color(255, 255, 255));
        keyPanel.setBorder(new LineBorder(new Color(204, 204, 204), 1, true));
        licenseKeyLabel.setBackground(new Color(255, 255, 255));
        licenseKeyLabel.setFont(new Font("Dialog", 0, 12));
        licenseKeyLabel.setText("License Key   :");
        // Fill 1 is GridBagConstraints.BOTH; the label sits in column 0 and the four key fields
        // take columns 1 to 4 of the same row, all with equal weights and insets.
        GridBagConstraints gridbagconstraints = new GridBagConstraints();
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 0;
        gridbagconstraints.fill = 1;
        gridbagconstraints.weightx = 1.0D;
        gridbagconstraints.weighty = 1.0D;
        gridbagconstraints.insets = new Insets(20, 5, 20, 5);
        keyPanel.add(licenseKeyLabel, gridbagconstraints);
        keyPart1Field.setBackground(new Color(241, 241, 241));
        keyPart1Field.setMaximumSize(new Dimension(50, 18));
        keyPart1Field.setMinimumSize(new Dimension(50, 18));
        keyPart1Field.setPreferredSize(new Dimension(50, 18));
        // keyTyped drives the focus chain from each field to the next.
        keyPart1Field.addKeyListener(new KeyAdapter() {

            public void keyTyped(KeyEvent keyevent)
            {
                advanceFromKeyPart1(keyevent);
            }

        }
);
        GridBagConstraints gridbagconstraints1 = new GridBagConstraints();
        gridbagconstraints1.gridx = 1;
        gridbagconstraints1.gridy = 0;
        gridbagconstraints1.fill = 1;
        gridbagconstraints1.weightx = 1.0D;
        gridbagconstraints1.weighty = 1.0D;
        gridbagconstraints1.insets = new Insets(20, 5, 20, 5);
        keyPanel.add(keyPart1Field, gridbagconstraints1);
        keyPart2Field.setBackground(new Color(241, 241, 241));
        keyPart2Field.setFont(new Font("Dialog", 0, 11));
        keyPart2Field.setMaximumSize(new Dimension(50, 18));
        keyPart2Field.setMinimumSize(new Dimension(50, 18));
        keyPart2Field.setPreferredSize(new Dimension(50, 18));
        keyPart2Field.addKeyListener(new KeyAdapter() {

            public void keyTyped(KeyEvent keyevent)
            {
                advanceFromKeyPart2(keyevent);
            }

        }
);
        GridBagConstraints gridbagconstraints2 = new GridBagConstraints();
        gridbagconstraints2.gridx = 2;
        gridbagconstraints2.gridy = 0;
        gridbagconstraints2.fill = 1;
        gridbagconstraints2.weightx = 1.0D;
        gridbagconstraints2.weighty = 1.0D;
        gridbagconstraints2.insets = new Insets(20, 5, 20, 5);
        keyPanel.add(keyPart2Field, gridbagconstraints2);
        keyPart3Field.setBackground(new Color(241, 241, 241));
        keyPart3Field.setFont(new Font("Dialog", 0, 11));
        keyPart3Field.setMaximumSize(new Dimension(50, 18));
        keyPart3Field.setMinimumSize(new Dimension(50, 18));
        keyPart3Field.setPreferredSize(new Dimension(50, 18));
        keyPart3Field.addKeyListener(new KeyAdapter() {

            public void keyTyped(KeyEvent keyevent)
            {
                advanceFromKeyPart3(keyevent);
            }

        }
);
        GridBagConstraints gridbagconstraints3 = new GridBagConstraints();
        gridbagconstraints3.gridx = 3;
        gridbagconstraints3.gridy = 0;
        gridbagconstraints3.fill = 1;
        gridbagconstraints3.weightx = 1.0D;
        gridbagconstraints3.weighty = 1.0D;
        gridbagconstraints3.insets = new Insets(20, 5, 20, 5);
        keyPanel.add(keyPart3Field, gridbagconstraints3);
        keyPart4Field.setBackground(new Color(241, 241, 241));
        keyPart4Field.setFont(new Font("Dialog", 0, 11));
        keyPart4Field.setMaximumSize(new Dimension(50, 18));
        keyPart4Field.setMinimumSize(new Dimension(50, 18));
        keyPart4Field.setPreferredSize(new Dimension(50, 18));
        keyPart4Field.addKeyListener(new KeyAdapter() {

            public void keyTyped(KeyEvent keyevent)
            {
                advanceToOkButton(keyevent);
            }

        }
);
        GridBagConstraints gridbagconstraints4 = new GridBagConstraints();
        gridbagconstraints4.gridx = 4;
        gridbagconstraints4.gridy = 0;
        gridbagconstraints4.fill = 1;
        gridbagconstraints4.weightx = 1.0D;
        gridbagconstraints4.weighty = 1.0D;
        gridbagconstraints4.insets = new Insets(20, 5, 20, 5);
        keyPanel.add(keyPart4Field, gridbagconstraints4);
        // The constraints variable is reused; mainPanel stacks the header in row 0, the prompt in
        // row 1, the key panel in row 2 and the buttons in row 3.
        gridbagconstraints = new GridBagConstraints();
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 2;
        gridbagconstraints.insets = new Insets(10, 0, 10, 0);
        mainPanel.add(keyPanel, gridbagconstraints);
        headerLabel.setIcon(new ImageIcon(getClass().getResource("/com/mimevex/project/gui/images/about_top.gif")));
        gridbagconstraints = new GridBagConstraints();
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 0;
        // Fill 2 is GridBagConstraints.HORIZONTAL, so the header stretches only in width.
        gridbagconstraints.fill = 2;
        gridbagconstraints.insets = new Insets(0, 0, 10, 0);
        mainPanel.add(headerLabel, gridbagconstraints);
        promptLabel.setFont(new Font("Dialog", 0, 12));
        promptLabel.setText("Please enter the renewal license key:");
        gridbagconstraints = new GridBagConstraints();
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 1;
        gridbagconstraints.insets = new Insets(0, 0, 10, 0);
        mainPanel.add(promptLabel, gridbagconstraints);
        // FlowLayout alignment 1 is CENTER, with gaps of 10 across and 5 down between the two
        // buttons.
        buttonPanel.setLayout(new FlowLayout(1, 10, 5));
        buttonPanel.setBorder(new EtchedBorder());
        okButton.setIcon(new ImageIcon(getClass().getResource("/com/mimevex/project/gui/images/tick.gif")));
        okButton.setMnemonic('O');
        okButton.setText("OK");
        okButton.setPreferredSize(new Dimension(90, 25));
        // OK hands every check and the save to submitKey.
        okButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent actionevent)
            {
                submitKey(actionevent);
            }

        }
);
        buttonPanel.add(okButton);
        cancelButton.setIcon(new ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/exit.png")));
        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");
        cancelButton.setPreferredSize(new Dimension(95, 25));
        // Cancel sets renewalCancelled to true and hides the dialog.
        cancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent actionevent)
            {
                onCancel(actionevent);
            }

        }
);
        buttonPanel.add(cancelButton);
        gridbagconstraints = new GridBagConstraints();
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 3;
        gridbagconstraints.fill = 1;
        gridbagconstraints.insets = new Insets(10, 0, 0, 0);
        mainPanel.add(buttonPanel, gridbagconstraints);
        gridbagconstraints = new GridBagConstraints();
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 0;
        gridbagconstraints.fill = 1;
        gridbagconstraints.weightx = 1.0D;
        gridbagconstraints.weighty = 1.0D;
        getContentPane().add(mainPanel, gridbagconstraints);
        // pack sizes the window from preferred sizes, and mainPanel's fixed 440 by 228 sets its
        // size.
        pack();
    }

    /**
     * Stores the text area reference; the constructor starts it as null.
     */
    public void setMessageArea(JTextArea jtextarea)
    {
        messageArea = jtextarea;
    }

    /**
     * Must be called before OK is pressed, because submitKey decodes and saves through this
     * object; clearing the four boxes lets a reused dialog start empty.
     */
    public void setLicense(LicenseInfo licenseinfo)
    {
        license = licenseinfo;
        keyPart1Field.setText("");
        keyPart2Field.setText("");
        keyPart3Field.setText("");
        keyPart4Field.setText("");
    }

    private PL2JSQL pl2jsql;
    /**
     * Set only through setLicense and read by submitKey.
     */
    private LicenseInfo license;
    private JTextArea messageArea;
    private JLabel bottomLabel;
    private ButtonGroup buttonGroup;
    private JLabel promptLabel;
    private JButton okButton;
    private JButton cancelButton;
    private JButton keyOkButton;
    private JButton dateOkButton;
    /**
     * Built once in initComponents; dismissing disposes them, and a later show() displays them
     * again.
     */
    private JDialog invalidKeyDialog;
    private JDialog invalidDateDialog;
    private JLabel userLabel;
    private JLabel dateAlertLabel;
    private JLabel licenseKeyLabel;
    private JLabel alertLabel;
    private JPanel mainPanel;
    private JPanel keyPanel;
    private JPanel invalidKeyPanel;
    private JPanel dateErrorPanel;
    private JSeparator separator;
    private JTextArea thankYouArea;
    private JTextArea productArea;
    private JTextArea invalidKeyArea;
    private JTextArea invalidDateArea;
    /**
     * The four key parts are always joined in order from part 1 to part 4.
     */
    private JTextField keyPart1Field;
    private JTextField keyPart2Field;
    private JTextField keyPart3Field;
    private JTextField keyPart4Field;
    private JTextField userField;
    private JPanel buttonPanel;
    private JLabel headerLabel;

}
