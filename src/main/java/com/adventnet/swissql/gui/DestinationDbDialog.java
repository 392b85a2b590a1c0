/*
 * Collects destination database settings for compilation in a modal Swing dialog and keeps a
 * history of them in conf/JDBCDestination.xml. The constructor builds the form, hides the isql
 * mode unless AppConstants.targetType is "SQLServer", fills the combo boxes and the hidden
 * classpath list from the file through loadConfig, and then shows the dialog, which blocks until
 * it is disposed. Pressing OK runs saveSettings, which either opens a JDBC connection into the
 * static connection field or builds a backtick-separated isql string, stores the mode in
 * AppConstants.compileMode, merges remembered values back into the file through saveConfig and
 * closes. The vectors driverNames, urlList, userList and dsnList are shared by these three
 * methods: loadConfig fills them, saveSettings appends typed values, and saveConfig writes back
 * entries the file lacks. The static createCompilingWindow builds a separate small progress
 * window.
 */
package com.adventnet.swissql.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.mimevex.common.AppConstants;
import com.mimevex.project.gui.JdbcConnector;
import com.mimevex.common.database.DatabaseModel;
import com.mimevex.project.gui.ConfigErrorDialog;
import com.mimevex.project.gui.MigrationController;

public class DestinationDbDialog extends JDialog {

    File selectedFile = null;
    /**
     * Receives error reports from saveSettings: when it is non-null a failure is written into its
     * settings dialog's log, otherwise a plain message box is shown.
     */
    private MigrationController owner = null;

    /**
     * Created reflectively in the constructor from the class name in AppConstants.dbModelClass; if
     * that class cannot be loaded or instantiated, the constructor throws and no dialog appears.
     */
    private DatabaseModel dbModel = null;
    /**
     * The four connection parameters below are filled by saveSettings from the form and then read
     * by openConnection, so they hold the values of the last OK press.
     */
    private String connectionUrl = null;
    private String driverName = null;
    private String userName = null;
    private String password = null;
    /**
     * Copy of the hidden classpathList contents taken on OK, in list order, and handed to
     * JdbcConnector as the driver jar locations.
     */
    private String[] classpathEntries = null;
    /**
     * Static, so the connection opened by the last successful OK is reachable from other classes
     * without a dialog instance and outlives the disposed dialog.
     */
    public static Connection connection = null;
    private ConfigErrorDialog errorDialog = null;
    /**
     * Multi-select chooser for driver jars, configured in the constructor and reused by
     * chooseDriverFiles, so it reopens in the directory the user last browsed.
     */
    private JFileChooser fileChooser = new JFileChooser();
    /**
     * History lists for the current target type: loadConfig copies the saved entries in,
     * saveSettings adds newly typed values, and saveConfig adds any entry the file does not yet
     * contain.
     */
    private Vector driverNames = new Vector();
    private Vector urlList = new Vector();
    private Vector userList = new Vector();
    /**
     * Filled only from the DSNS section by loadConfig and written back under Dsns; no control in
     * this dialog shows or edits it.
     */
    private Vector dsnList = new Vector();

    /**
     * The dialog is modal and show() is the last call, so this constructor returns only after the
     * user has pressed OK, Cancel, Escape or closed the window; by then saveSettings may already
     * have set AppConstants.compileMode and connection.
     */
    public DestinationDbDialog(java.awt.Frame parent, MigrationController owner) throws Exception {
        super(parent, true);
        initComponents();
        // The size must be set before centering, because centerComponent uses the current size; on
        // a 1024x768 screen the 500x450 dialog lands at (262, 159).
        setSize(500, 450);
        centerComponent(this);
        setResizable(false);
        // For every target other than SQLServer the isql controls are hidden, so jdbcRadio stays
        // selected and saveSettings takes the JDBC branch; for SQLServer they are visible but
        // disabled to match the initially selected JDBC mode.
        if (!AppConstants.targetType.equals("SQLServer")) {
            jdbcRadio.setVisible(false);
            isqlRadio.setVisible(false);
            isqlFileLabel.setVisible(false);
            separator.setVisible(false);
            dbNameLabel.setVisible(false);
            isqlFileField.setVisible(false);
            browseIsqlButton.setVisible(false);
            dbNameField.setVisible(false);
            selectionHintLabel.setVisible(false);
            isqlNoteLabel.setVisible(false);
        } else {
            isqlFileField.setEnabled(false);
            browseIsqlButton.setEnabled(false);
            isqlFileLabel.setEnabled(false);
            dbNameLabel.setEnabled(false);
            dbNameField.setEnabled(false);
        }
        // Grouping makes the two radios mutually exclusive, which saveSettings relies on when it
        // tests which one is selected.
        modeGroup.add(isqlRadio);
        modeGroup.add(jdbcRadio);
        this.owner = owner;
        // Pressing Enter anywhere in the dialog triggers OK and therefore saveSettings.
        getRootPane().setDefaultButton(okButton);
        setModal(true);
        fileChooser = new JFileChooser();
        fileChooser.setDialogTitle(AppConstants.productName + " - Locate driver jar/zip files");
        fileChooser.setApproveButtonText("ADD");
        fileChooser.setMultiSelectionEnabled(true);
        // The driver chooser starts in the process working directory, the same base against which
        // the relative settings path conf/JDBCDestination.xml is resolved.
        String currentDir = System.getProperty("user.dir");
        File file = new File(currentDir);
        fileChooser.setCurrentDirectory(file);
        fileChooser.rescanCurrentDirectory();
        dbModel = (DatabaseModel) Class.forName(AppConstants.dbModelClass).newInstance();
        // The list is kept only as storage for the chosen jar paths, read by saveSettings and
        // saveConfig; the user sees the quoted form in driverJarField instead.
        classpathList.setVisible(false);
        // loadConfig has to run before show(), because show() blocks until the modal dialog closes
        // and the combo boxes would otherwise appear empty.
        loadConfig();
        show();
    }

    /**
     * Builds the form: the content pane holds a header in the north and mainPanel in the center,
     * and mainPanel stacks the settings cards (row 0, weight 0.6), the user/password box (row 1,
     * 0.3) and the OK/Cancel bar (row 2, 0.1).
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        modeGroup = new ButtonGroup();
        mainPanel = new JPanel();
        userInfoPanel = new JPanel();
        userNameLabel = new JLabel();
        passwordLabel = new JLabel();
        userBox = new JComboBox();
        passwordField = new JPasswordField();
        buttonPanel = new JPanel();
        okButton = new JButton();
        cancelButton = new JButton();
        cardHolder = new JPanel();
        cardsPanel = new JPanel();
        dbSettingsPanel = new JPanel();
        urlLabel = new JLabel();
        driverNameBox = new JComboBox();
        urlBox = new JComboBox();
        browseDriverButton = new JButton();
        driverJarLabel = new JLabel();
        classpathList = new JList();
        driverJarField = new JTextField();
        statusLabel = new JLabel();
        isqlFileField = new JTextField();
        browseIsqlButton = new JButton();
        dbNameLabel = new JLabel();
        dbNameField = new JTextField();
        driverNameLabel = new JLabel();
        isqlFileLabel = new JLabel();
        separator = new JSeparator();
        jdbcRadio = new JRadioButton();
        isqlRadio = new JRadioButton();
        selectionHintLabel = new JLabel();
        isqlNoteLabel = new JLabel();
        emptyPanel = new JPanel();
        headerPanel = new JPanel();
        logoLabel = new JLabel();
        headerLabel = new JLabel();

        setTitle("Destination DB Settings");
        // Escape closes the dialog without saving, through closeOnEscape.
        addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                closeOnEscape(evt);
            }
        });

        // Closing the window from its title bar also discards the input, exactly like Cancel.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        mainPanel.setLayout(new java.awt.GridBagLayout());

        mainPanel.setBorder(new TitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 11)));
        mainPanel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        mainPanel.setOpaque(false);
        mainPanel.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                onFormKeyPressed(evt);
            }
        });

        // Absolute layout: each constraint gives x, y, width and height in pixels, and -1 for
        // width or height means the component's preferred size.
        userInfoPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        userInfoPanel.setBorder(new TitledBorder(new EtchedBorder(), "User Info", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11)));
        userNameLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        userNameLabel.setText("User Name:");
        userInfoPanel.add(userNameLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(26, 20, 89, 23));

        passwordLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        passwordLabel.setText("Password:");
        userInfoPanel.add(passwordLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(26, 50, 89, 19));

        // Editable, so a user name not in the saved history can be typed; saveSettings then adds
        // it to userList for saving.
        userBox.setEditable(true);
        userBox.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        userBox.setForeground(new java.awt.Color(51, 51, 51));
        userInfoPanel.add(userBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(125, 20, 280, 20));

        passwordField.setBackground(new java.awt.Color(255, 255, 204));
        userInfoPanel.add(passwordField, new org.netbeans.lib.awtextra.AbsoluteConstraints(125, 50, 280, 20));

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 0.9;
        gridBagConstraints1.weighty = 0.3;
        gridBagConstraints1.insets = new java.awt.Insets(4, 0, 0, 0);
        mainPanel.add(userInfoPanel, gridBagConstraints1);

        buttonPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        okButton.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        okButton.setMnemonic('O');
        okButton.setText("OK");
        okButton.setToolTipText("");
        okButton.setMaximumSize(new java.awt.Dimension(81, 24));
        okButton.setMinimumSize(new java.awt.Dimension(81, 24));
        okButton.setPreferredSize(new java.awt.Dimension(81, 24));
        // OK runs saveSettings, which validates, connects or builds the isql string, saves the
        // history and closes the dialog only on success.
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveSettings(evt);
            }
        });

        buttonPanel.add(okButton);

        cancelButton.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");
        cancelButton.setToolTipText("");
        cancelButton.setMaximumSize(new java.awt.Dimension(81, 24));
        cancelButton.setMinimumSize(new java.awt.Dimension(81, 24));
        cancelButton.setPreferredSize(new java.awt.Dimension(81, 24));
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancel(evt);
            }
        });

        buttonPanel.add(cancelButton);

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.weightx = 0.9;
        gridBagConstraints2.weighty = 0.1;
        gridBagConstraints2.insets = new java.awt.Insets(5, 0, 0, 0);
        mainPanel.add(buttonPanel, gridBagConstraints2);

        cardHolder.setLayout(new java.awt.BorderLayout());

        cardsPanel.setLayout(new java.awt.CardLayout());

        dbSettingsPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        dbSettingsPanel.setBorder(new TitledBorder(new EtchedBorder(), "DB Settings"));
        dbSettingsPanel.setToolTipText("");
        urlLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        urlLabel.setHorizontalAlignment(SwingConstants.LEFT);
        urlLabel.setText("URL:");
        dbSettingsPanel.add(urlLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 120, 94, 23));

        // Editable like the URL and user boxes; items come from the Drivers section of the
        // settings file and typed values are remembered on OK.
        driverNameBox.setEditable(true);
        driverNameBox.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        driverNameBox.setForeground(new java.awt.Color(51, 51, 51));
        driverNameBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onDriverNameAction(evt);
            }
        });

        dbSettingsPanel.add(driverNameBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 60, 281, -1));

        urlBox.setEditable(true);
        urlBox.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        dbSettingsPanel.add(urlBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 120, 281, -1));

        browseDriverButton.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        browseDriverButton.setText("...");
        browseDriverButton.setHorizontalTextPosition(SwingConstants.CENTER);
        // The browse button replaces the chosen driver jars through browseDriverFiles.
        browseDriverButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                browseDriverFiles(evt);
            }
        });

        dbSettingsPanel.add(browseDriverButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(420, 90, 50, -1));

        driverJarLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        driverJarLabel.setHorizontalAlignment(SwingConstants.LEFT);
        driverJarLabel.setText("Driver jar/zip:");
        dbSettingsPanel.add(driverJarLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 90, 94, 24));

        // Disabled, non-focusable and hidden by the constructor; it serves as the store of jar
        // paths rather than as a visible control.
        classpathList.setBackground(Color.lightGray);
        classpathList.setFocusable(false);
        classpathList.setEnabled(false);
        classpathList.setOpaque(false);
        dbSettingsPanel.add(classpathList, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));

        driverJarField.setBackground(new java.awt.Color(255, 255, 255));
        // Read-only; its text is produced only by browseDriverFiles or loadConfig as a list of
        // quoted paths and is not parsed back.
        driverJarField.setEditable(false);
        driverJarField.setForeground(new java.awt.Color(135, 123, 123));
        dbSettingsPanel.add(driverJarField, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 90, 281, 24));

        statusLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 9));
        dbSettingsPanel.add(statusLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));

        isqlFileField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onIsqlFileAction(evt);
            }
        });

        dbSettingsPanel.add(isqlFileField, new org.netbeans.lib.awtextra.AbsoluteConstraints(124, 187, 280, 20));

        browseIsqlButton.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        browseIsqlButton.setText("...");
        browseIsqlButton.setMaximumSize(new java.awt.Dimension(43, 24));
        browseIsqlButton.setMinimumSize(new java.awt.Dimension(43, 24));
        browseIsqlButton.setPreferredSize(new java.awt.Dimension(43, 24));
        browseIsqlButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                browseIsqlFile(evt);
            }
        });

        dbSettingsPanel.add(browseIsqlButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(415, 186, 50, 20));

        dbNameLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        dbNameLabel.setHorizontalAlignment(SwingConstants.LEFT);
        dbNameLabel.setText("DBName:");
        dbSettingsPanel.add(dbNameLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(26, 214, 94, 19));

        // The placeholder is real field content, not a hint, so saveSettings reads it as the
        // database name unless the user replaces it.
        dbNameField.setText("<server_host_name>:<db_name>");
        dbSettingsPanel.add(dbNameField, new org.netbeans.lib.awtextra.AbsoluteConstraints(123, 214, 281, -1));

        driverNameLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        driverNameLabel.setHorizontalAlignment(SwingConstants.LEFT);
        driverNameLabel.setText("DriverName");
        dbSettingsPanel.add(driverNameLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 60, 94, 20));

        isqlFileLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        isqlFileLabel.setHorizontalAlignment(SwingConstants.LEFT);
        isqlFileLabel.setText("isql File:");
        dbSettingsPanel.add(isqlFileLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(26, 182, 94, 25));

        dbSettingsPanel.add(separator, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 150, 470, 10));

        jdbcRadio.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        jdbcRadio.setMnemonic('J');
        // JDBC starts selected, which matches the constructor disabling the isql controls for
        // SQLServer.
        jdbcRadio.setSelected(true);
        jdbcRadio.setText("JDBC Driver");
        jdbcRadio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onJdbcDriverSelected(evt);
            }
        });

        dbSettingsPanel.add(jdbcRadio, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, 100, 20));

        isqlRadio.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        isqlRadio.setMnemonic('I');
        isqlRadio.setText("ISQL Option");
        isqlRadio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onIsqlOptionSelected(evt);
            }
        });

        dbSettingsPanel.add(isqlRadio, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 160, 100, 20));

        selectionHintLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        selectionHintLabel.setForeground(new java.awt.Color(51, 51, 255));
        selectionHintLabel.setText("Select JDBC Driver or Isql Option to compile the TSQL files");
        dbSettingsPanel.add(selectionHintLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 10, 340, 20));

        isqlNoteLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        isqlNoteLabel.setForeground(new java.awt.Color(51, 51, 255));
        isqlNoteLabel.setText("[Please ensure that isql utility is installed in local host]");
        dbSettingsPanel.add(isqlNoteLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 160, 320, 20));

        // The settings panel is the first card added, so the card layout shows it; the empty panel
        // under "card3" is never brought forward in this class.
        cardsPanel.add(dbSettingsPanel, "card2");

        emptyPanel.setLayout(new java.awt.GridBagLayout());

        cardsPanel.add(emptyPanel, "card3");

        cardHolder.add(cardsPanel, BorderLayout.CENTER);

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        gridBagConstraints3.weightx = 0.9;
        gridBagConstraints3.weighty = 0.6;
        gridBagConstraints3.insets = new java.awt.Insets(1, 0, 2, 0);
        mainPanel.add(cardHolder, gridBagConstraints3);

        getContentPane().add(mainPanel, BorderLayout.CENTER);

        headerPanel.setLayout(new BorderLayout());

        headerPanel.setBackground(new java.awt.Color(255, 255, 255));
        headerPanel.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        // The logo is loaded as a classpath resource, so it must be packaged with the classes
        // rather than placed in the working directory.
        logoLabel.setIcon(new ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/swissql-logo.png")));
        logoLabel.setBorder(new EmptyBorder(new Insets(3, 3, 3, 3)));
        headerPanel.add(logoLabel, BorderLayout.EAST);

        headerLabel.setHorizontalAlignment(SwingConstants.LEFT);
        headerLabel.setText("Destination DB Connection Settings for Compilation");
        headerPanel.add(headerLabel, BorderLayout.CENTER);

        getContentPane().add(headerPanel, BorderLayout.NORTH);

        pack();
    }//GEN-END:initComponents

    /**
     * Switches the form to isql mode by disabling every JDBC control and enabling the isql file
     * and database name controls; onJdbcDriverSelected does the exact reverse, so a control added
     * to one mode must be handled in both methods.
     */
    private void onIsqlOptionSelected(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onIsqlOptionSelected
        driverNameBox.setEnabled(false);
        driverJarLabel.setEnabled(false);
        driverJarField.setEnabled(false);
        browseDriverButton.setEnabled(false);

        urlLabel.setEnabled(false);
        urlBox.setEnabled(false);
        driverNameLabel.setEnabled(false);

        isqlFileField.setEnabled(true);
        browseIsqlButton.setEnabled(true);
        isqlFileLabel.setEnabled(true);
        dbNameLabel.setEnabled(true);
        dbNameField.setEnabled(true);
    }//GEN-LAST:event_onIsqlOptionSelected

    private void onJdbcDriverSelected(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onJdbcDriverSelected
        isqlFileField.setEnabled(false);
        browseIsqlButton.setEnabled(false);
        isqlFileLabel.setEnabled(false);
        dbNameLabel.setEnabled(false);
        dbNameField.setEnabled(false);

        driverNameBox.setEnabled(true);
        driverJarLabel.setEnabled(true);
        driverJarField.setEnabled(true);
        browseDriverButton.setEnabled(true);
        urlLabel.setEnabled(true);
        urlBox.setEnabled(true);
        driverNameLabel.setEnabled(true);
    }//GEN-LAST:event_onJdbcDriverSelected

    /**
     * Opens a fresh chooser in the working directory each time and, on approval, puts the absolute
     * path of the chosen file into isqlFileField; saveSettings later requires that path to exist
     * and to end in isql.exe.
     */
    private void browseIsqlFile(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_browseIsqlFile
        String currentDir = System.getProperty("user.dir");
        JFileChooser isqlChooser = new JFileChooser(currentDir);
        isqlChooser.setDialogTitle(AppConstants.productName + " - Locate ISQL file");
        isqlChooser.setApproveButtonText("ADD");
        isqlChooser.setApproveButtonMnemonic('A');
        int returnVal = isqlChooser.showOpenDialog(null);
        isqlChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            isqlFileField.setText(isqlChooser.getSelectedFile().getAbsolutePath());
            isqlFileField.requestFocus();
        }
    }//GEN-LAST:event_browseIsqlFile

    private void onDriverNameAction(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onDriverNameAction
    }//GEN-LAST:event_onDriverNameAction

    /**
     * Any other key is ignored; dispose closes the dialog without saving, the same as Cancel.
     */
    private void closeOnEscape(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_closeOnEscape
        if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_ESCAPE)    // if escape key pressed
        {
            dispose();    // close
        }
    }//GEN-LAST:event_closeOnEscape

    final void onFormKeyPressed(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_onFormKeyPressed
    }// GEN-LAST:event_onFormKeyPressed

    /**
     * Discards the input: no connection is opened, AppConstants.compileMode is left as it was and
     * the settings file is not written.
     */
    private void cancel(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cancel
        dispose();  
    }//GEN-LAST:event_cancel

    /**
     * Returns the absolute paths of all files the user selected in the shared chooser, in the
     * chooser's order, or null when the dialog is cancelled or closed.
     */
    private String[] chooseDriverFiles() {
        int returnVal = fileChooser.showOpenDialog(this);
        String[] result = null;
        File[] selectedFiles = null;
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            selectedFiles = fileChooser.getSelectedFiles();
            result = new String[selectedFiles.length];
            for (int i = 0; i < selectedFiles.length; i++) {
                result[i] = selectedFiles[i].getAbsolutePath();
            }
            return result;
        }
        return null;
    }
	private JRadioButton jdbcRadio;
    private JRadioButton isqlRadio;
    private ButtonGroup modeGroup;
    private JSeparator separator;
    private JTextField dbNameField;
    private JTextField isqlFileField;
    private JLabel isqlFileLabel;
    private JTextField driverJarField;

    /**
     * Replaces the chosen driver jars: each path is wrapped in double quotes and followed by two
     * spaces for display, e.g. /lib/a.jar and /lib/b.jar give "/lib/a.jar"  "/lib/b.jar"  . The
     * hidden list is reset to exactly these paths, so jars loaded from the settings file are
     * dropped from it; on cancel nothing changes.
     */
    private void browseDriverFiles(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_browseDriverFiles
        String[] classPathStr = chooseDriverFiles();
        String classPathVar = new String();
        if (classPathStr != null) {
            for (int i = 0; i < classPathStr.length; i++) {
                classPathVar = classPathVar + "\"" + classPathStr[i] + "\"  ";
            }
            driverJarField.setText(classPathVar);
            driverJarField.requestFocus();
            classpathList.setListData(classPathStr);
        }
    }//GEN-LAST:event_browseDriverFiles

    /** Adds the box's value to the list unless it is empty or already there. */
    private static void remember(JComboBox box, Vector list) {
        Object item = box.getSelectedItem();
        // The contains check uses equals, so only an exact, case-sensitive repeat is skipped;
        // values loaded by loadConfig are already in the list and are not added twice.
        if (item != null && !"".equals(item) && !list.contains(item)) {
            list.add(item);
        }
    }

    /**
     * Handles OK: captures the password and jar list, remembers typed values, then either opens a
     * JDBC connection or validates and builds the isql string, and finally saves the history and
     * closes. An isql validation failure returns early with the dialog still open; an exception
     * skips saving and closing and is reported by the catch block.
     */
    private void saveSettings(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_saveSettings
        try {
            password = new String(passwordField.getPassword());
            // Copies the hidden list into classpathEntries before connecting, since openConnection
            // passes that array, not the list, to JdbcConnector.
            if (classpathList.getModel() != null) {
                classpathEntries = new String[classpathList.getModel().getSize()];
                for (int i = 0; i < classpathEntries.length; i++) {
                    classpathEntries[i] = (String) classpathList.getModel().getElementAt(i);
                }
            }
            // Values typed into the editable boxes are remembered here so saveConfig can add them
            // to the file. An empty box is not added, since saveConfig and loadConfig fail on it.
            remember(urlBox, urlList);
            remember(driverNameBox, driverNames);
            remember(userBox, userList);
            driverName = (String) driverNameBox.getSelectedItem();
            userName = (String) userBox.getSelectedItem();
            password = new String(passwordField.getPassword());
            // getSelectedObjects returns null for an unselected radio button, so this picks
            // whichever mode the button group has selected.
            if (jdbcRadio.getSelectedObjects() != null) {
                connectionUrl = (String) urlBox.getSelectedItem();
                // A failed connection throws, which skips setting compileMode, saving and
                // disposing, so the user can correct the settings and press OK again.
                openConnection();
                AppConstants.compileMode = "JDBC";
            } else if (isqlRadio.getSelectedObjects() != null) {
                String dbName = dbNameField.getText().trim();
                String sep = "`";
                String isqlFile = isqlFileField.getText().trim();
                String isqlStr = isqlFile.toLowerCase();
                // The isql file must exist, its path must end in isql.exe regardless of case (the
                // check uses the lower-cased copy), and a user name must be present; otherwise an
                // error dialog is shown and nothing is saved.
                if (!new File(isqlFile).exists() || userName == null || dbName == null || !isqlStr.endsWith("isql.exe")) {
                    errorDialog = new ConfigErrorDialog(null, true);
                    errorDialog.showDatabaseConfigError();
                    errorDialog.setLocationRelativeTo(null);
                    errorDialog.show();
                    return;
                }
                // The four isql values are joined with backticks, e.g. C:\bin\isql.exe, host:db,
                // sa and pw give C:\bin\isql.exe`host:db`sa`pw.
                AppConstants.compileMode = isqlFile + sep + dbName + sep + userName + sep + password;
            }
            // saveConfig catches and prints its own errors, so a failure to write the history does
            // not stop the dialog from closing.
            saveConfig();
            dispose();
        } catch (Exception e) {
            // Without an owner the error goes to a message box and the dialog stays open for
            // another attempt.
            if (owner == null) {
                JOptionPane.showMessageDialog(null, "" + e.getMessage(), "Error Info", JOptionPane.ERROR_MESSAGE);
                e.printStackTrace();
                return;
            }
            // When a cause is present, its text is logged instead of the wrapper's, as it usually
            // names the underlying driver or connection error.
            if (e.getCause() != null && (owner.getSettingsDialog() != null)) {
                owner.getSettingsDialog().setLogText(e.getCause().toString());
            } else {
                owner.getSettingsDialog().setLogText(e.toString());
            }
            owner.getSettingsDialog().setLocationRelativeTo(null);
            owner.getSettingsDialog().show();
        }
    }//GEN-LAST:event_saveSettings

    private void onIsqlFileAction(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onIsqlFileAction
    }//GEN-LAST:event_onIsqlFileAction

    /** Closes the dialog */
    private void closeDialog(WindowEvent e) {
        dispose();
    }
    /**
     * Must be called after saveSettings has set the driver, jar list, URL, user and password
     * fields; the connection comes from the JdbcConnector singleton and is kept in the static
     * connection field as well as returned.
     */
    public Connection openConnection() throws Exception {
        connection = JdbcConnector.getInstance().getConnection(driverName, classpathEntries,
                                          connectionUrl,
                                          userName,
                                          password);

        return connection;
    }

    //Center the specified component on the screen
    public void centerComponent(Component c) {
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        c.setLocation((screenSize.width / 2) - ((c.getSize().width) / 2),
                      (screenSize.height / 2) - ((c.getSize().height) / 2));
    }

    /**
     * Shows a borderless 150x70 window reading "Compiling . . ." and returns it at once, leaving
     * the caller to dispose it when compilation ends. The owner frame is never shown; its 400x400
     * bounds at (350, 350) exist only so the window can be centered relative to it.
     */
    public static Window createCompilingWindow() {
        Frame f = new Frame();
        f.setSize(400, 400);
        f.setLocation(350, 350);
        Window w = new Window(f);
        w.setSize(150, 70);
        w.setLocationRelativeTo(f);
        JPanel pan = new JPanel();
        pan.setBorder(new EtchedBorder());
        pan.setLayout(new GridBagLayout());
        JLabel label = new JLabel("Compiling . . .");
        // The label is made bold and two points larger than its default font.
        label.setFont(label.getFont().deriveFont(Font.BOLD, label.getFont().getSize() + 2));
        // The icon file is looked up relative to the working directory, not on the classpath.
        label.setIcon(new ImageIcon("compiling.gif"));
        label.setIconTextGap(7);
        pan.add(label, new GridBagConstraints());
        w.add(pan);
        w.show();
        return w;
    }
    
    /**
     * Merges the remembered history back into conf/JDBCDestination.xml: it parses the file, finds
     * the first element named after AppConstants.targetType, and for each of its Drivers,
     * ConnectionURLs, CLASSPATHs, Users and Dsns sections inserts every remembered value the
     * section does not already hold, then writes the whole document back over the file.
     */
    public void saveConfig() {
		String SETTINGSFILE = "conf/JDBCDestination.xml";
	// Parser settings: no validation, comments dropped, CDATA kept apart from text and entity
	// references expanded; since comments are not in the tree, any comments in the file are lost
	// when it is rewritten.
	boolean validating = false;
	boolean ignoreWhitespace = false;
	boolean ignoreComments = true;
	boolean putCDATAIntoText = false;
	boolean createEntityRefs = false;

	DocumentBuilderFactory factory = DocumentBuilderFactory
			.newInstance();
	factory.setNamespaceAware(true);
	factory.setValidating(validating);
	factory.setIgnoringComments(ignoreComments);
	factory.setIgnoringElementContentWhitespace(ignoreWhitespace);
	factory.setCoalescing(putCDATAIntoText);
	factory.setExpandEntityReferences(!createEntityRefs);

	DocumentBuilder parser;
	Document document = null;
	try {
		// external entities are not resolved
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

		parser = factory.newDocumentBuilder();
		Node currentNode = null;

		document = parser.parse(new File(SETTINGSFILE));

		// The section for the current destination is found by tag name equal to
		// AppConstants.targetType. If no such element exists, item(0) is null and the call
		// throws, so nothing is written for that database.
		NodeList dbms = document.getElementsByTagName(AppConstants.targetType);
		Node currentDBRootkid = dbms.item(0).getFirstChild();

		// Whitespace text nodes between elements are stepped over, so the checks below see only
		// the section elements.
		while (currentDBRootkid != null) {
			if (currentDBRootkid.getNodeType() == Node.TEXT_NODE) {
				currentDBRootkid = currentDBRootkid.getNextSibling();
				if (currentDBRootkid == null) {
					break;
				}

			}
			// Drivers is matched case-sensitively, while the other section names below are
			// compared ignoring case.
			if (currentDBRootkid.getNodeName().equals("Drivers")) {
				int driverNum = driverNames.size();
				// For each remembered driver the existing entries are scanned by the text of their
				// first child; a missing one is inserted before the section's first child, so new
				// values come first. E.g. with file entries [A] and driverNames [A, B], B is added
				// and the section reads B, A.
				for (int i = 0; i < driverNum; i++) {
					boolean exists = false;
					String driver = (String) driverNames.get(i);
					currentNode = currentDBRootkid.getFirstChild();
					while (currentNode != null) {
						if (currentNode.getNodeType() == Node.TEXT_NODE) {
							currentNode = currentNode.getNextSibling();
							if (currentNode == null) {
								break;
							}
						}
						// An entry element with no text child makes getFirstChild return null
						// here; the exception reaches the outer catch and the file is not
						// rewritten.
						if (driver.equals(currentNode.getFirstChild()
								.getNodeValue())) {
							exists = true;
						}
						currentNode = currentNode.getNextSibling();
					}
					if (exists == false) {
						Element dname = document.createElement("DriverName");
						dname.appendChild(document.createTextNode(driver));
						currentDBRootkid.insertBefore(dname,
								currentDBRootkid.getFirstChild());
						exists = false;
					}
				}
			}
			if (currentDBRootkid.getNodeName().equalsIgnoreCase(
					"ConnectionURLs")) {
				// Same merge as for drivers, using URL elements and the urlList history.
				int urlNum = urlList.size();
				for (int i = 0; i < urlNum; i++) {
					boolean exists = false;
					String url = (String) urlList.get(i);
					currentNode = currentDBRootkid.getFirstChild();
					while (currentNode != null) {
						if (currentNode.getNodeType() == Node.TEXT_NODE) {
							currentNode = currentNode.getNextSibling();
							if (currentNode == null) {
								break;
							}
						}
						if (url.equals(currentNode.getFirstChild()
								.getNodeValue())) {
							exists = true;
						}
						currentNode = currentNode.getNextSibling();
					}
					if (exists == false) {
						Element uri = document.createElement("URL");
						uri.appendChild(document.createTextNode(url));
						currentDBRootkid.insertBefore(uri,
								currentDBRootkid.getFirstChild());
						exists = false;
					}
				}
			}
			if (currentDBRootkid.getNodeName().equalsIgnoreCase(
					"CLASSPATHs")) {
				// Classpaths are taken straight from the hidden list, so after browseDriverFiles
				// the jars just chosen are the ones merged into the file.
				if (classpathList != null) {
					if (classpathList.getModel() != null) {
						String[] s = new String[classpathList.getModel()
								.getSize()];
						for (int i = 0; i < s.length; i++) {
							boolean exists = false;
							s[i] = (String) classpathList.getModel()
									.getElementAt(i);
							currentNode = currentDBRootkid.getFirstChild();
							while (currentNode != null) {
								if (currentNode.getNodeType() == Node.TEXT_NODE) {
									currentNode = currentNode
											.getNextSibling();
									if (currentNode == null) {
										break;
									}
								}
								if (s[i].equals(currentNode.getFirstChild()
										.getNodeValue()))
									exists = true;
								currentNode = currentNode.getNextSibling();
							}
							if (exists == false) {
								Element cpath = document
										.createElement("CLASSPATH");
								cpath.appendChild(document.createTextNode(s[i]));
								currentDBRootkid.insertBefore(cpath,
										currentDBRootkid.getFirstChild());
							}
						}
					}
				}
			}
			// Same merge for user names, written as User elements.
			if (currentDBRootkid.getNodeName().equalsIgnoreCase("Users")) {
				int usernumber = userList.size();
				for (int i = 0; i < usernumber; i++) {
					boolean exists = false;
					String user = (String) userList.get(i);
					currentNode = currentDBRootkid.getFirstChild();
					while (currentNode != null) {
						if (currentNode.getNodeType() == Node.TEXT_NODE) {
							currentNode = currentNode.getNextSibling();
							if (currentNode == null) {
								break;
							}
						}
						if (user.equals(currentNode.getFirstChild()
								.getNodeValue())) {
							exists = true;
						}
						currentNode = currentNode.getNextSibling();
					}
					if (exists == false) {
						Element uname = document.createElement("User");
						uname.appendChild(document.createTextNode(user));
						currentDBRootkid.insertBefore(uname,
								currentDBRootkid.getFirstChild());
						exists = false;
					}
				}
			}
			// The Dsns section is matched ignoring case, so it is the same element loadConfig
			// reads as DSNS.
			if (currentDBRootkid.getNodeName().equalsIgnoreCase("Dsns")) {
				int dsnnumber = dsnList.size();
				for (int i = 0; i < dsnnumber; i++) {
					boolean exists = false;
					String dsn = (String) dsnList.get(i);
					currentNode = currentDBRootkid.getFirstChild();
					while (currentNode != null) {
						if (currentNode.getNodeType() == Node.TEXT_NODE) {
							currentNode = currentNode.getNextSibling();
							if (currentNode == null) {
								break;
							}
						}
						if (dsn.equals(currentNode.getFirstChild()
								.getNodeValue())) {
							exists = true;
						}
						currentNode = currentNode.getNextSibling();
					}
					if (exists == false) {
						Element dsnelement = document.createElement("DSN");
						dsnelement.appendChild(document.createTextNode(dsn));
						currentDBRootkid.insertBefore(dsnelement,
								currentDBRootkid.getFirstChild());
						exists = false;
					}
				}
			}
			currentDBRootkid = currentDBRootkid.getNextSibling();
		}
		TransformerFactory transformerFactory = TransformerFactory
				.newInstance();
		Transformer aTransformer = transformerFactory
				.newTransformer();
		// Only the document element is handed to the transformer, and the default transformer
		// copies it unchanged, without re-indenting the inserted elements.
		javax.xml.transform.Source src = new javax.xml.transform.dom.DOMSource(
				document.getDocumentElement());
		// The file is overwritten in place, so an error during transform can leave it truncated.
		try (FileOutputStream out = new FileOutputStream(SETTINGSFILE)) {
			javax.xml.transform.Result result = new javax.xml.transform.stream.StreamResult(
					out);

			aTransformer.transform(src, result);
		}
	} catch (Exception ex) {
		ex.printStackTrace();
	}
}

    /**
     * Fills the combo boxes and the classpath display from the saved settings for
     * AppConstants.targetType. The constructor calls this before show(), so the lists are ready
     * when the dialog appears.
     */
    private void loadConfig() {
        // Uses the same parser settings as saveConfig, so the two read the file identically.
        String SETTINGSFILE = "conf/JDBCDestination.xml";
	boolean validating = false;
	boolean ignoreWhitespace = false;
	boolean ignoreComments = true;
	boolean putCDATAIntoText = false;
	boolean createEntityRefs = false;

	DocumentBuilderFactory factory = DocumentBuilderFactory
			.newInstance();
	factory.setNamespaceAware(true);
	factory.setValidating(validating);
	factory.setIgnoringComments(ignoreComments);
	factory.setIgnoringElementContentWhitespace(ignoreWhitespace);
	factory.setCoalescing(putCDATAIntoText);
	factory.setExpandEntityReferences(!createEntityRefs);

	DocumentBuilder parser;
	Document document = null;
	try {
		// external entities are not resolved
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

		parser = factory.newDocumentBuilder();
		Node desiredDbmsNode = null;
		document = parser.parse(new File(SETTINGSFILE));
		// If the file has no element named after the target type, item(0) is null, the next call
		// throws, the catch prints it and the boxes stay empty.
		NodeList dbmsName = document.getElementsByTagName(AppConstants.targetType);
		desiredDbmsNode = dbmsName.item(0);

		Node currentRootChild = desiredDbmsNode.getFirstChild();
		Node currentDbChild = null;
		Vector cplistvector = new Vector();
		// The outer loop visits each section of the target element and the inner loop each entry
		// in it; entries are routed by their parent's name, compared ignoring case.
		while (currentRootChild != null) {
			if (currentRootChild.getNodeType() == Node.TEXT_NODE) {
				currentRootChild = currentRootChild.getNextSibling();
				if (currentRootChild == null) {
					break;
				}

			}
			currentDbChild = currentRootChild.getFirstChild();
			while (currentDbChild != null) {
				if (currentDbChild.getNodeType() == Node.TEXT_NODE) {
					currentDbChild = currentDbChild.getNextSibling();
					if (currentDbChild == null) {
						break;
					}

				}
				if (currentDbChild.getParentNode().getNodeName()
						.equalsIgnoreCase("Drivers")) {
					// Each value goes both into the combo box and into the matching history
					// vector, so saveConfig later finds it already present. The first item added
					// to an empty combo box becomes its selection, which makes the first saved
					// driver, URL and user the defaults shown.
					driverNameBox.addItem(currentDbChild
							.getFirstChild().getNodeValue());
					driverNames.add(currentDbChild.getFirstChild()
							.getNodeValue());
				} else if (currentDbChild.getParentNode().getNodeName()
						.equalsIgnoreCase("ConnectionURLs")) {
					urlBox.addItem(currentDbChild.getFirstChild()
							.getNodeValue());
					urlList.add(currentDbChild.getFirstChild()
							.getNodeValue());
				} else if (currentDbChild.getParentNode().getNodeName()
						.equalsIgnoreCase("Users")) {
					userBox.addItem(currentDbChild.getFirstChild()
							.getNodeValue());
					userList.add(currentDbChild.getFirstChild()
							.getNodeValue());
				} else if (currentDbChild.getParentNode().getNodeName()
						.equalsIgnoreCase("CLASSPATHs")) {
					// Classpath entries are collected across sections and only shown in the hidden
					// list and the jar field below.
					cplistvector.addElement(currentDbChild.getFirstChild()
							.getNodeValue());
				} else if (currentDbChild.getParentNode().getNodeName()
						.equalsIgnoreCase("DSNS")) {
					dsnList.add(currentDbChild.getFirstChild()
							.getNodeValue());
				}
				currentDbChild = currentDbChild.getNextSibling();
			}
			// The list and field are reset after every section, but because the vector keeps
			// growing the last pass shows every classpath found. Paths are quoted and separated by
			// one space, e.g. a.jar and b.jar give "a.jar" "b.jar" .
			classpathList.setListData(cplistvector);
			String classPathVar = new String();
			for (int i = 0; i < cplistvector.size(); i++) {
				classPathVar = classPathVar
						+ "\""
						+ cplistvector.elementAt(i)
						+ "\" ";
			}
			driverJarField.setText(classPathVar);
			driverJarField.requestFocus();
			currentRootChild = currentRootChild.getNextSibling();
		}
	} catch (Exception ex) {
		ex.printStackTrace();
	}
    }

    private JPanel mainPanel;
    private JPanel userInfoPanel;
    private JLabel userNameLabel;
    private JLabel passwordLabel;
    private JComboBox userBox;
    private JPasswordField passwordField;
    private JPanel buttonPanel;
    private JButton okButton;
    private JButton cancelButton;
    private JPanel cardHolder;
    private JPanel cardsPanel;
    private JPanel dbSettingsPanel;
    private JLabel urlLabel;
    private JComboBox driverNameBox;
    private JComboBox urlBox;
    private JButton browseDriverButton;
    private JLabel driverJarLabel;
    /**
     * Hidden storage for the chosen driver jar paths, read by saveSettings and saveConfig.
     */
    private JList classpathList;
    private JLabel statusLabel;
    private JButton browseIsqlButton;
    private JLabel dbNameLabel;
    private JLabel driverNameLabel;
    private JLabel selectionHintLabel;
    private JLabel isqlNoteLabel;
    private JPanel emptyPanel;
    private JPanel headerPanel;
    private JLabel logoLabel;
    private JLabel headerLabel;
    // End of variables declaration//GEN-END:variables
    
    
}
