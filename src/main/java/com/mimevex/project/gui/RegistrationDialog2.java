/*
 * Shows a modal Swing dialog that takes a license key typed across four short fields plus a user
 * name, and registers it. The constructor builds the form and writes a system identity file if the
 * connect file is absent. prepareForInput then supplies the LicenseInfo checker and clears the
 * inputs. The OK button runs submitKey, which checks the input in a fixed order. On a failed check
 * it shows one of two small modal error dialogs and leaves this dialog open. On success it updates
 * the shared license manager and session, saves the license, and hides itself.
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

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Calendar;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Keeps its own LicenseInfo reference and reads the current LicenseManager and ConversionSession
 * through static PL2JSQL accessors. Its key-error and date-error dialogs are built once and reused
 * for every message.
 */
public class RegistrationDialog2 extends JDialog {

    private PL2JSQL pl2jsql;

    /**
     * Set only by prepareForInput and dereferenced by submitKey. OK must therefore not be pressed
     * before prepareForInput has run.
     */
    private LicenseInfo licenseChecker;

    /**
     * Assigned only through setStatusArea; no shown method reads it.
     */
    private JTextArea statusArea = null;

    private JLabel bottomLabel;

    private ButtonGroup buttonGroup;

    private JLabel keyColon;

    private JLabel nameColon;

    private JLabel promptLabel;

    private JButton okButton;

    private JButton cancelButton;

    private JButton keyErrorOkButton;

    private JButton dateErrorOkButton;

    private JDialog keyErrorDialog;

    private JDialog dateErrorDialog;

    private JLabel userNameLabel;

    private JLabel dateAlertLabel;

    private JLabel licenseKeyLabel;

    private JLabel keyAlertLabel;

    private JPanel contentPanel;

    private JPanel keyPanel;

    private JPanel keyErrorPanel;

    private JPanel dateErrorPanel;

    private JSeparator separator;

    private JTextArea thankYouArea;

    private JTextArea titleArea;

    private JTextArea keyErrorArea;

    private JTextArea dateErrorArea;

    /**
     * The four key segments are joined in order, 1 to 4, to form the key string checked in
     * submitKey.
     */
    private JTextField keyField1;

    private JTextField keyField2;

    private JTextField keyField3;

    private JTextField keyField4;

    /**
     * Hidden by the constructor and made visible by prepareForInput, so the name row only appears
     * once a checker has been supplied.
     */
    private JTextField userNameField;

    private JPanel buttonPanel;

    private JLabel headerLabel;

    /** Creates new form RegistrationDialog2 */
    public RegistrationDialog2(Frame aFrame, boolean modal) {

        // The owner frame and modal flag go to JDialog. initComponents then sets modal to true
        // again regardless of the argument.
        super(aFrame, modal);
        // Must run before the following lines, since every component field is null until
        // initComponents creates it.
        initComponents();
        userNameLabel.setVisible(false);
        userNameField.setVisible(false);
        // The identity file is created only when the connect file is missing, so an existing
        // identity is never overwritten here.
        if (!new File(AppConstants.connectFileName).exists()) {
            new SystemIdentity().createIdentityFile();
        }
        
        // Both error dialogs share the same title pattern: product name, then " - Registration
        // Error ", then the version.
        keyErrorDialog.setTitle(AppConstants.productName
                        + " - Registration Error "
                        + AppConstants.version);
        dateErrorDialog.setTitle(AppConstants.productName
                        + " - Registration Error "
                        + AppConstants.version);
        setTitle(AppConstants.productName
                        + " " + AppConstants.editionName
                        + " " + AppConstants.version + " - Registration");

        // Leading spaces in each line centre the message by hand, because the text area has no
        // alignment of its own.
        thankYouArea.setText("        Thank you for using " + AppConstants.productName + " !\n"
            + "        To  register "+AppConstants.productName+", enter the KEY  ! !\n"
            + "  To get a valid KEY contact "
            + AppConstants.supportContact + " ! ! !\n");

        String edition = AppConstants.editionName;
        titleArea.setText(edition+" "+AppConstants.version);
    }

    /**
     * Builds the dialog, its two error dialogs and all their components.
     */
    private void initComponents() {

        // Every component is created before any layout or listener code below refers to it.
        buttonGroup = new javax.swing.ButtonGroup();
        keyErrorDialog = new javax.swing.JDialog();
        keyErrorPanel = new javax.swing.JPanel();
        keyErrorArea = new javax.swing.JTextArea();
        keyAlertLabel = new javax.swing.JLabel();
        keyErrorOkButton = new javax.swing.JButton();
        dateErrorDialog = new javax.swing.JDialog();
        dateErrorPanel = new javax.swing.JPanel();
        dateErrorArea = new javax.swing.JTextArea();
        dateAlertLabel = new javax.swing.JLabel();
        dateErrorOkButton = new javax.swing.JButton();
        separator = new javax.swing.JSeparator();
        thankYouArea = new javax.swing.JTextArea();
        titleArea = new javax.swing.JTextArea();
        bottomLabel = new javax.swing.JLabel();
        contentPanel = new javax.swing.JPanel();
        keyPanel = new javax.swing.JPanel();
        licenseKeyLabel = new javax.swing.JLabel();
        keyField1 = new javax.swing.JTextField();
        keyField2 = new javax.swing.JTextField();
        keyField3 = new javax.swing.JTextField();
        keyField4 = new javax.swing.JTextField();
        userNameField = new javax.swing.JTextField();
        userNameLabel = new javax.swing.JLabel();
        keyColon = new javax.swing.JLabel();
        nameColon = new javax.swing.JLabel();
        headerLabel = new javax.swing.JLabel();
        promptLabel = new javax.swing.JLabel();
        buttonPanel = new javax.swing.JPanel();
        okButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        
        // Both error dialogs use absolute positioning, so each child is placed at a fixed x, y,
        // width and height.
        keyErrorDialog.getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        keyErrorDialog.setLocationRelativeTo(this);
        // Being modal, show() on this dialog blocks the caller until its OK button closes it.
        keyErrorDialog.setModal(true);
        keyErrorDialog.setResizable(false);
        keyErrorPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        keyErrorArea.setBackground(new java.awt.Color(204, 204, 204));
        keyErrorArea.setEditable(false);
        keyErrorArea.setText("Invalid key  !!!");
        keyErrorArea.setOpaque(false);
        keyErrorPanel.add(keyErrorArea, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 30, 170, 20));

        keyAlertLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/mimevex/project/gui/images/alert.png")));
        keyErrorPanel.add(keyAlertLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 10, 40, 40));

        keyErrorOkButton.setFont(new java.awt.Font("Dialog", 0, 11));
        keyErrorOkButton.setMnemonic('o');
        keyErrorOkButton.setText("OK");
        // Hides and disposes the key error dialog, so the same instance can be shown again for the
        // next message.
        keyErrorOkButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                closeKeyError(e);
            }
        });
        keyErrorPanel.add(keyErrorOkButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 60, -1, -1));

        keyErrorDialog.getContentPane().add(keyErrorPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 250, 100));

        dateErrorDialog.getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        dateErrorDialog.setModal(true);
        dateErrorDialog.setResizable(false);
        dateErrorPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        dateErrorArea.setBackground(new java.awt.Color(204, 204, 204));
        dateErrorArea.setEditable(false);
        dateErrorArea.setFont(new java.awt.Font("Dialog", 0, 11));
        dateErrorArea.setText("Invalid system date identified.\nCheck your system date !!");
        dateErrorArea.setOpaque(false);
        dateErrorPanel.add(dateErrorArea, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 20, 150, -1));

        dateAlertLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/mimevex/project/gui/images/alert.png")));
        dateErrorPanel.add(dateAlertLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 10, 40, 40));

        dateErrorOkButton.setFont(new java.awt.Font("Dialog", 0, 11));
        dateErrorOkButton.setMnemonic('o');
        dateErrorOkButton.setText("OK");
        dateErrorOkButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                closeDateError(e);
            }
        });
        
        dateErrorPanel.add(dateErrorOkButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 60, -1, -1));

        dateErrorDialog.getContentPane().add(dateErrorPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 230, 100));

        thankYouArea.setBackground(new java.awt.Color(204, 204, 204));
        thankYouArea.setEditable(false);
        thankYouArea.setFont(new java.awt.Font("Arial", 0, 10));
        thankYouArea.setOpaque(false);
        
        titleArea.setBackground(new java.awt.Color(204, 204, 204));
        titleArea.setEditable(false);
        titleArea.setFont(new java.awt.Font("Dialog", 1, 11));
        titleArea.setOpaque(false);

        bottomLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/mimevex/project/gui/images/bottom.gif")));
        
        // The outer dialog holds only contentPanel, which stretches to fill it because of weight
        // 1.0 on both axes.
        getContentPane().setLayout(new java.awt.GridBagLayout());

        setLocationRelativeTo(this);
        setModal(true);
        setResizable(false);
        // Closing the window only hides the dialog. The windowClosed handler runs only once the
        // dialog has actually been disposed.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                onDialogClosing(evt);
            }
            public void windowClosed(java.awt.event.WindowEvent evt) {
                disposeDialog(evt);
            }
        });
        contentPanel.setLayout(new java.awt.GridBagLayout());

        contentPanel.setBackground(new java.awt.Color(255, 255, 255));
        // Equal minimum, preferred and maximum sizes fix the panel at 440 by 240 pixels.
        contentPanel.setMaximumSize(new java.awt.Dimension(440, 240));
        contentPanel.setMinimumSize(new java.awt.Dimension(440, 240));
        contentPanel.setPreferredSize(new java.awt.Dimension(440, 240));
        keyPanel.setLayout(new java.awt.GridBagLayout());

        keyPanel.setBackground(new java.awt.Color(255, 255, 255));
        keyPanel.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(204, 204, 204), 1, true));
        licenseKeyLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        licenseKeyLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        licenseKeyLabel.setText("License Key");
        
        // keyPanel rows: row 0 holds the name label, a colon and the name field spanning two
        // columns. Row 1 holds the key label, a colon and the four key fields in columns 2 to 5.
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();

        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.ipadx = 9;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
        keyPanel.add(licenseKeyLabel, gridBagConstraints1);

        keyField1.setBackground(new java.awt.Color(241, 241, 241));
        keyField1.setColumns(5);
        keyField1.setHorizontalAlignment(javax.swing.JTextField.LEFT);
        keyField1.setToolTipText("Enter the Key");
        keyField1.setMaximumSize(new java.awt.Dimension(50, 18));
        keyField1.setMinimumSize(new java.awt.Dimension(50, 18));
        keyField1.setPreferredSize(new java.awt.Dimension(59, 18));
        // keyTyped listeners run before the field inserts the typed character. For example, focus
        // moves when the fourth key is typed, once three characters are already present.
        keyField1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                focusSecondKeyField(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();

        gridBagConstraints7.gridx = 2;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints7.insets = new java.awt.Insets(10, 10, 10, 10);
        keyPanel.add(keyField1, gridBagConstraints7);

        keyField2.setBackground(new java.awt.Color(241, 241, 241));
        keyField2.setColumns(5);
        keyField2.setFont(new java.awt.Font("Dialog", 0, 11));
        keyField2.setHorizontalAlignment(javax.swing.JTextField.LEFT);
        keyField2.setToolTipText("Enter the Key");
        keyField2.setMaximumSize(new java.awt.Dimension(50, 18));
        keyField2.setMinimumSize(new java.awt.Dimension(50, 18));
        keyField2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                focusNextKeyField(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();

        gridBagConstraints9.gridx = 3;
        gridBagConstraints9.gridy = 1;
        gridBagConstraints9.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints9.insets = new java.awt.Insets(10, 0, 10, 10);
        keyPanel.add(keyField2, gridBagConstraints9);

        keyField3.setBackground(new java.awt.Color(241, 241, 241));
        keyField3.setColumns(5);
        keyField3.setFont(new java.awt.Font("Dialog", 0, 11));
        keyField3.setHorizontalAlignment(javax.swing.JTextField.LEFT);
        keyField3.setToolTipText("Enter the Key");
        keyField3.setMaximumSize(new java.awt.Dimension(50, 18));
        keyField3.setMinimumSize(new java.awt.Dimension(50, 18));
        keyField3.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                focusLastKeyField(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();

        gridBagConstraints8.gridx = 4;
        gridBagConstraints8.gridy = 1;
        gridBagConstraints8.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints8.insets = new java.awt.Insets(10, 0, 10, 10);
        keyPanel.add(keyField3, gridBagConstraints8);

        keyField4.setBackground(new java.awt.Color(241, 241, 241));
        keyField4.setColumns(5);
        keyField4.setFont(new java.awt.Font("Dialog", 0, 11));
        keyField4.setHorizontalAlignment(javax.swing.JTextField.LEFT);
        keyField4.setToolTipText("Enter the Key");
        keyField4.setMaximumSize(new java.awt.Dimension(50, 18));
        keyField4.setMinimumSize(new java.awt.Dimension(50, 18));
        // This handler has no body, so pressing Enter in the last field does not submit.
        // Registration is only started by the OK button.
        keyField4.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                onLastKeyFieldAction(e);
            }
        });
        
        // After the fourth field has three characters, the next typed key sends focus to OK.
        keyField4.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                focusOkButton(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();

        gridBagConstraints10.gridx = 5;
        gridBagConstraints10.gridy = 1;
        gridBagConstraints10.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints10.insets = new java.awt.Insets(10, 0, 10, 10);
        keyPanel.add(keyField4, gridBagConstraints10);

        userNameField.setBackground(new java.awt.Color(241, 241, 241));
        userNameField.setFont(new java.awt.Font("Dialog", 0, 11));
        userNameField.setHorizontalAlignment(javax.swing.JTextField.LEFT);
        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();

        gridBagConstraints6.gridx = 2;
        gridBagConstraints6.gridy = 0;
        gridBagConstraints6.gridwidth = 2;
        gridBagConstraints6.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.insets = new java.awt.Insets(10, 10, 10, 10);
        keyPanel.add(userNameField, gridBagConstraints6);

        userNameLabel.setBackground(new java.awt.Color(255, 255, 255));
        userNameLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        userNameLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        userNameLabel.setText("User Name");
        userNameLabel.setOpaque(true);
        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();

        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 0;
        gridBagConstraints5.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints5.insets = new java.awt.Insets(5, 5, 5, 5);
        keyPanel.add(userNameLabel, gridBagConstraints5);

        keyColon.setText(":");
        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();

        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 1;
        keyPanel.add(keyColon, gridBagConstraints3);

        nameColon.setText(":");
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();

        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        keyPanel.add(nameColon, gridBagConstraints2);

        // contentPanel rows: header at row 1, prompt at row 2, key panel at row 3 and buttons at
        // row 4.
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();

        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 3;
        gridBagConstraints4.gridwidth = 2;
        gridBagConstraints4.weightx = 1.0;
        gridBagConstraints4.weighty = 1.0;
        gridBagConstraints4.insets = new java.awt.Insets(10, 0, 10, 0);
        contentPanel.add(keyPanel, gridBagConstraints4);

        headerLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/mimevex/project/gui/images/about_top.gif")));
        
        java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();

        gridBagConstraints16.gridx = 0;
        gridBagConstraints16.gridy = 1;
        gridBagConstraints16.gridwidth = 2;
        gridBagConstraints16.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints16.weightx = 1.0;
        gridBagConstraints16.weighty = 1.0;
        gridBagConstraints16.insets = new java.awt.Insets(0, 0, 10, 0);
        contentPanel.add(headerLabel, gridBagConstraints16);

        promptLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        promptLabel.setText("Please enter the registration key:");
        java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();

        gridBagConstraints15.gridx = 0;
        gridBagConstraints15.gridy = 2;
        gridBagConstraints15.gridwidth = 2;
        contentPanel.add(promptLabel, gridBagConstraints15);

        // Buttons are centred with 10 pixels between them and 5 pixels of vertical gap.
        buttonPanel.setLayout(new java.awt.FlowLayout(
                java.awt.FlowLayout.CENTER, 10, 5));

        buttonPanel.setBorder(new javax.swing.border.EtchedBorder());
        okButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/mimevex/project/gui/images/tick.gif")));
        okButton.setMnemonic('O');
        okButton.setText("OK");
        okButton.setPreferredSize(new Dimension(90, 25));
        okButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                submitKey(e);
            }
        });
        buttonPanel.add(okButton);

        cancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/exit.png")));
        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");
        cancelButton.setPreferredSize(new Dimension(95, 25));
        cancelButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                onCancel(e);
            }
        });
        
        buttonPanel.add(cancelButton);

        java.awt.GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();

        gridBagConstraints21.gridx = 0;
        gridBagConstraints21.gridy = 4;
        gridBagConstraints21.gridwidth = 2;
        gridBagConstraints21.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints21.insets = new java.awt.Insets(10, 0, 0, 0);
        contentPanel.add(buttonPanel, gridBagConstraints21);

        java.awt.GridBagConstraints gridBagConstraints20 = new java.awt.GridBagConstraints();

        gridBagConstraints20.gridx = 0;
        gridBagConstraints20.gridy = 0;
        gridBagConstraints20.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints20.weightx = 1.0;
        gridBagConstraints20.weighty = 1.0;
        getContentPane().add(contentPanel, gridBagConstraints20);
        // pack sizes the dialog from the fixed 440 by 240 content panel.
        pack();
    }

    /**
     * Hides the dialog without registering anything and without clearing the typed fields.
     */
    private void onCancel(ActionEvent evt) {

        this.setVisible(false);
    }

    /**
     * Each failed check sets a message, shows the modal key error dialog and returns. This dialog
     * stays visible so the user can correct the input.
     */
    private void submitKey(java.awt.event.ActionEvent evt) {

        // Rejects an empty key, an empty user name and an invalid key
        String key =
                keyField1.getText() + keyField2.getText() + keyField3.getText() + keyField4.getText();

        // Only a fully empty key is rejected here. Spaces alone count as a non-empty key and go on
        // to the checker.
        if (key.equals("")) {

            keyErrorArea.setText("Please enter the registration key!");
            keyErrorDialog.setSize(230, 125);
            keyErrorDialog.setLocation(400, 300);
            keyErrorDialog.show();

            return;
        }

        // A whitespace-only name passes this check, since only the empty string is compared.
        if (userNameField.getText().equals("")) {

            keyErrorArea.setText("Please enter the user name!");
            keyErrorDialog.setSize(230, 125);
            keyErrorDialog.setLocation(400, 300);
            keyErrorDialog.show();

            return;
        }

        // The checker receives the user name before the key is tested.
        licenseChecker.setUserName(userNameField.getText());

        if (licenseChecker.isValidKey(key) == false) {

            keyErrorArea.setText("Invalid key!");
            keyErrorDialog.setSize(230, 125);
            keyErrorDialog.setLocation(400, 300);
            keyErrorDialog.show();

            return;
        }

        key.replaceAll(" ", "").toUpperCase();
        try {
            int alternateFile = 0;
            File f1;
            String s3;
            GetDir dir = new GetDir();
            // In connect mode the registration file is the directory from GetDir joined with the
            // connect file name. Otherwise it is the same directory joined with
            // "Registration.class". alternateFile records which one was chosen.
            if (LicenseChecker.isConnectMode()) {
               alternateFile = 1;
               s3 = dir.toString() + AppConstants.connectFileName;
            } else {
               s3 = dir.toString() + "Registration.class";
            }

            f1 = new File(s3);

            int oldKeyValue = 0;
            int projectId = 0;
            int keyLimit = 0;
            int userLimit = 0;
            // Of these locals, only oldKeyValue and projectId are read later in the shown code;
            // projectId keeps its value 0.
            int tenure = 1;
            int claimCount = 0;

            // When the registration file is absent, no license data changes, yet the dialog still
            // hides below.
            if (f1.exists()) {

                LicenseManager util = PL2JSQL.getLicense();
                // The active flag is set on the manager before any check below. A rejected
                // key returns without clearing it.
                util.setActive(true);

                ConversionSession session = PL2JSQL.getConnection();

                // The stored key is upper-cased before conversion so that it is numbered the same
                // way as the entered key.
                oldKeyValue = licenseChecker.toKeyNumber(util.getKeyString().toUpperCase());

                // Only the last segment is trimmed here. The next line removes every space and
                // upper-cases the whole key; for example, "ab c" becomes "ABC".
                String enteredKey =
                        keyField1.getText() + this.keyField2.getText() + keyField3.getText() +
                        keyField4.getText().trim();

                enteredKey = enteredKey.replaceAll(" ", "").toUpperCase();
                int newKeyValue = licenseChecker.toKeyNumber(enteredKey.toUpperCase());
                // This value is used as a count of months when the expiry date is shifted below.
                int newMonths = licenseChecker.getOffset(newKeyValue);
                // A key whose value exceeds its month count by this constant is a special key
                if ((newKeyValue - newMonths) == 82785700) {
                    // This flag is set on the manager before the date check. A later date
                    // rejection returns without undoing it.
                    util.setPermanent(true);
                }

                // Only a key newer than the registered one, or a special key, is accepted
                if (newKeyValue <= oldKeyValue && (newKeyValue - newMonths) != 82785700) {

                    keyErrorArea.setText("Invalid key!");
                    keyErrorDialog.setSize(230, 125);
                    keyErrorDialog.setLocation(400, 300);
                    keyErrorDialog.show();

                    return;
                }

                Calendar currentTime = Calendar.getInstance();
                // Rejects registration when the system clock reads earlier than the stored
                // registration date. Both the active flag and any permanent flag have already been
                // applied at this point.
                if (currentTime.before(util.getRegistrationDate())) {
                    dateErrorDialog.setSize(230, 125);
                    dateErrorDialog.setLocation(400, 300);
                    dateErrorDialog.show();

                    return;

                }

                // The project is set when in connect mode or when the project check is not
                // skipped. The hex string from the checker is parsed as a base-16 long.
                if (alternateFile != 0 || !AppConstants.skipProjectCheck) {
                    GetMimevexProject vp = new GetMimevexProject();
                    vp.setProject(Long.parseLong(licenseChecker.toHexCode(projectId), 16));
                }

                licenseChecker.getUserNumber(oldKeyValue);
                int new_limit = licenseChecker.getOffset(oldKeyValue);
                // The user number comes from the new key's value and is stored on both the manager
                // and the session further down.
                int next_period = licenseChecker.getUserNumber(newKeyValue);

                Calendar cal1 = util.getExpiryDate();
                // With no stored expiry, the shift starts from the current date and time.
                if (cal1 == null) {
                    cal1 = Calendar.getInstance();
                }

                // Both branches add the same difference, so the expiry moves by newMonths minus
                // the old key's month count whenever the two differ. Example: old 12 and new 24
                // moves the date 12 months later; old 24 and new 12 moves it 12 months earlier.
                if (newMonths < new_limit) {
                    cal1.add(java.util.Calendar.MONTH, newMonths - new_limit);
                } else if (newMonths > new_limit) {
                    cal1.add(java.util.Calendar.MONTH, newMonths - new_limit);
                }
                // A month count of exactly 57 also marks the license as maximum term. This is in
                // addition to the date shift above.
                if (newMonths == 57) {
                    util.setMaximumTerm(true);
                }
                // The shifted calendar is written back even when the month counts are equal and no
                // shift was applied.
                util.setExpiryDate(cal1);

                util.setUserName(userNameField.getText());

                // The normalised key, without spaces and upper-cased, is stored as both the
                // current and the activated key.
                util.setKeyString(enteredKey);

                util.setActivatedKey(enteredKey);
                util.setUserNumber(next_period);
                session.setUserNumber(next_period);

                // The updated session and manager are handed back to PL2JSQL before saving, so
                // later readers of those accessors see the new values.
                PL2JSQL.setConnection(session);
                PL2JSQL.setLicense(util);

                // Persistence is the last step. Any exception before it leaves the license
                // unsaved.
                licenseChecker.saveLicense(util);
            }

        } catch (Exception ex)
          {
            // Any exception in the registration block is only written to the error log. The user
            // sees no error dialog and the dialog hides as if registration had succeeded.
            ex.printStackTrace(PL2JSQLForm.errorLog);
          }
        // Reached after a successful save, when the registration file is missing, or after an
        // exception. Validation failures never get here because they return earlier.
        this.setVisible(false);

    }

    /**
     * Disposing releases the dialog's window resources; submitKey can still show the same instance
     * again later.
     */
    private void closeDateError(ActionEvent e) {

        dateErrorDialog.setVisible(false);
        dateErrorDialog.dispose();
    }

    private void onLastKeyFieldAction(ActionEvent evt) {
    }

    /**
     * Runs on each key typed into the fourth field. A length of 3 or more sends focus to OK on
     * every further keystroke, too.
     */
    final void focusOkButton(KeyEvent evt) {

        // Moves focus to the OK button once keyField4 holds at least 3 characters
        String s4 = keyField4.getText();
        // Equivalent to length at least 3; the count does not include the character still being
        // typed.
        if (s4.length() == 3 || s4.length() > 3) {

            okButton.requestFocus();
        }
    }

    /**
     * Runs on keystrokes in the third field. Typing more after three characters keeps sending
     * focus to the fourth field.
     */
    final void focusLastKeyField(KeyEvent evt) {

        // Moves focus to keyField4 once keyField3 holds at least 3 characters
        String s2 = keyField3.getText();
        if (s2.length() == 3 || s2.length() > 3) {

            keyField4.requestFocus();
        }

    }

    /**
     * Runs on keystrokes in the second field, moving on to the third field at three characters or
     * more.
     */
    private void focusNextKeyField(KeyEvent evt) {

        // Moves focus to keyField3 once keyField2 holds at least 3 characters
        String s1 = keyField2.getText();
        if (s1.length() == 3 || s1.length() > 3) {

            keyField3.requestFocus();
        }
    }

    /**
     * Runs on keystrokes in the first field. Each segment uses the same three-character threshold.
     */
    final void focusSecondKeyField(KeyEvent evt) {

        /** Once keyField1 holds at least 3 characters,
         *  shift focus to the second key field.
         */
        String s = keyField1.getText();
        if (s.length() == 3 || s.length() > 3) {

            keyField2.requestFocus();
        }

    }

    /**
     * Hides and then disposes this dialog once the window has been closed.
     */
    private void disposeDialog(java.awt.event.WindowEvent evt) {
        setVisible(false);
        dispose();
    }

    /**
     * Same close pattern as the date error dialog: hide, then dispose for later reuse.
     */
    private void closeKeyError(ActionEvent evt) {

        keyErrorDialog.setVisible(false);
        keyErrorDialog.dispose();
    }

    /**
     * Only hides the window. Field contents and licenseChecker are kept until prepareForInput
     * resets them.
     */
    final void onDialogClosing(java.awt.event.WindowEvent evt) {

        this.setVisible(false);
    }

    public void setStatusArea(JTextArea toSet) {

        this.statusArea = toSet;
    }

    /**
     * Call before showing the dialog. It stores the checker that submitKey needs, empties all five
     * inputs, and reveals the user name row hidden by the constructor.
     */
    public void prepareForInput(LicenseInfo licChecker) {

        licenseChecker = licChecker;

        keyField1.setText("");
        keyField2.setText("");
        keyField3.setText("");
        keyField4.setText("");
        userNameField.setText("");
        userNameLabel.setVisible(true);
        userNameField.setVisible(true);
    }
}
