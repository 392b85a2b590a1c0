/*
 * Shows a modal dialog where the user picks trial or registered use and, for registered use,
 * enters a user name and a key split over four fields. OK validates the input, then calls
 * activateLicense with no key so one is derived from this machine's identity and stored in the
 * license manager; the registered path then applies the typed key, moving the expiry by the
 * difference in month offsets. License changes happen only when a marker file exists in GetDir's
 * directory. keyCodec must be set through setKeyCodec before OK, and Cancel or closing the window
 * ends the application.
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

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Calendar;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;

/**
 * Besides itself, owns two modal helper dialogs: messageDialog for input and activation errors and
 * exceptionDialog for a rejected project code.
 */
public class RegistrationDialog extends JDialog {

	private JTextArea messageArea = null;
	/**
	 * Construct and initialize a new instance of RegistrationDialog
	 * with the specified parent and modality.
	 * @param parent The frame from which the dialog is displayed.
	 * @param modal Specifies whether dialog blocks user input to other top-level windows when shown.
	 */
	private PL2JSQL sqlConverter;
	/**
	 * Encodes, numbers and saves license keys; both activation paths dereference it once the
	 * marker file exists, so setKeyCodec must run before the user presses OK.
	 */
	private LicenseInfo keyCodec;

	/**
	 * Static, so one flag is shared by every instance; it starts true to match the preselected
	 * trial button, and the two radio handlers flip it.
	 */
	public static boolean trialMode = true;

	/**
	 * Builds the widgets first, because everything after that call, the radio grouping and the
	 * text overrides, works on components that initComponents creates.
	 */
	public RegistrationDialog(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();

		// Grouping the radios makes selecting one deselect the other, so exactly one of trialRadio
		// and registeredRadio is selected from the start.
		licenseGroup.add(registeredRadio);
		licenseGroup.add(trialRadio);
		// The identity file is created only when absent, so an existing one is kept;
		// activateLicense later builds the machine-derived key from a loaded SystemIdentity.
		File file= new File(AppConstants.identityFile);
		if(file.exists()==false)
		{
			SystemIdentity sisem=new SystemIdentity();
			sisem.createIdentityFile();

		}
		// These texts replace the initial ones set inside initComponents, so they must run after
		// it; the message dialog and the main dialog both carry the product, edition and version
		// in their titles.
		messageDialog.setTitle(AppConstants.productName + " " + AppConstants.editionName + " " + AppConstants.version);
		setTitle(AppConstants.productName + " " + AppConstants.editionName + " " + AppConstants.version + " - "+"Registration");
		String buff = "Thank you for using "+AppConstants.productName+" !";
		thanksArea.setText(buff);
		buff = "  " + AppConstants.editionName + " " +AppConstants.version;
		versionArea.setText(buff);
	}
	/**
	 * Creates and lays out every widget; the main content is one GridBag panel stacked in rows 0
	 * to 5: header image, option label, radio buttons, key panel, trial note and the OK/Cancel
	 * bar. Listeners wired here send OK to onRegister and route key typing to the auto-advance
	 * methods.
	 */
	private void initComponents() {

		licenseGroup = new ButtonGroup();
		messageDialog = new javax.swing.JDialog();
		errorPanel = new javax.swing.JPanel();
		errorMessageArea = new javax.swing.JTextArea();
		alertIconLabel = new javax.swing.JLabel();
		buttonPanel = new javax.swing.JPanel();
		errorOkButton = new javax.swing.JButton();
		exceptionDialog = new javax.swing.JDialog();
		headingLabel = new javax.swing.JLabel();
		detailLabel = new javax.swing.JLabel();
		dismissButton = new javax.swing.JButton();
		detailScroll = new javax.swing.JScrollPane();
		detailArea = new javax.swing.JTextArea();
		noticeEditor = new javax.swing.JEditorPane();
		thanksArea = new javax.swing.JTextArea();
		versionArea = new javax.swing.JTextArea();
		separator = new javax.swing.JSeparator();
		bottomIconLabel = new javax.swing.JLabel();
		logoLabel = new javax.swing.JLabel();
		spacerLabel = new javax.swing.JLabel();
		mainPanel = new javax.swing.JPanel();
		keyPanel = new javax.swing.JPanel();
		keyField1 = new javax.swing.JTextField();
		keyField2 = new javax.swing.JTextField();
		keyField3 = new javax.swing.JTextField();
		keyField4 = new javax.swing.JTextField();
		userNameLabel = new javax.swing.JLabel();
		userNameField = new javax.swing.JTextField();
		licenseKeyLabel = new javax.swing.JLabel();
		keyColonLabel = new javax.swing.JLabel();
		userNameColonLabel = new javax.swing.JLabel();
		headerLabel = new javax.swing.JLabel();
		licenseTypePanel = new javax.swing.JPanel();
		registeredRadio = new javax.swing.JRadioButton();
		trialRadio = new javax.swing.JRadioButton();
		licenseOptionLabel = new javax.swing.JLabel();
		actionPanel = new javax.swing.JPanel();
		okButton = new javax.swing.JButton();
		cancelButton = new javax.swing.JButton();
		trialNoteLabel = new javax.swing.JLabel();

		messageDialog.getContentPane().setLayout(new java.awt.GridBagLayout());

		// The location set here is overridden by the setLocation call made before every show in
		// onRegister.
		messageDialog.setLocationRelativeTo(this);
		messageDialog.setModal(true);
		messageDialog.setResizable(false);
		errorPanel.setLayout(new java.awt.GridBagLayout());

		errorMessageArea.setBackground(new java.awt.Color(204,204,204));
		errorMessageArea.setEditable(false);
		errorMessageArea.setLineWrap(true);
		// This default text is what the dialog shows whenever a rejection path shows it without
		// setting its own text first.
		errorMessageArea.setText("Invalid key !!! Please ensure that the key is applied in the same machine as the one in which the RegInfo file was generated.");
		errorMessageArea.setWrapStyleWord(true);
		errorMessageArea.setPreferredSize(null);
		errorMessageArea.setOpaque(false);
		java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		// A negative ipady shrinks the wrapped text area's height by 60 pixels, balancing the 60
		// pixels of padding the whole error panel gets when it is added to the dialog.
		gridBagConstraints1.ipady = -60;
		gridBagConstraints1.weightx = 0.1;
		gridBagConstraints1.weighty = 0.1;
		gridBagConstraints1.insets = new java.awt.Insets(10, 0, 0, 10);
		errorPanel.add(errorMessageArea, gridBagConstraints1);

		// Images load from the classpath; getResource returns null for a missing image and the
		// ImageIcon constructor then throws, so a missing image stops construction.
		alertIconLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/mimevex/project/gui/images/alert.png")));
		java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
		gridBagConstraints10.gridx = 0;
		gridBagConstraints10.gridy = 0;
		gridBagConstraints10.ipadx = 40;
		gridBagConstraints10.ipady = 40;
		gridBagConstraints10.insets = new java.awt.Insets(10, 5, 0, 0);
		errorPanel.add(alertIconLabel, gridBagConstraints10);

		

		errorOkButton.setFont(new java.awt.Font("Dialog", 0, 11));
		errorOkButton.setMnemonic('o');
		errorOkButton.setText("OK");
		// Hiding the modal message dialog unblocks the show() call that opened it, and the calling
		// handler then returns.
		errorOkButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onErrorOk(evt);
			}
		});

		buttonPanel.add(errorOkButton);

		java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
		gridBagConstraints11.gridx = 0;
		gridBagConstraints11.gridy = 1;
		gridBagConstraints11.gridwidth = 2;
		gridBagConstraints11.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints11.weightx = 0.1;
		gridBagConstraints11.insets = new java.awt.Insets(5, 0, 0, 0);
		errorPanel.add(buttonPanel, gridBagConstraints11);

		java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
		gridBagConstraints13.gridx = 0;
		gridBagConstraints13.gridy = 0;
		gridBagConstraints13.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints13.ipady = 60;
		gridBagConstraints13.weightx = 0.1;
		gridBagConstraints13.weighty = 0.1;
		messageDialog.getContentPane().add(errorPanel, gridBagConstraints13);

		exceptionDialog.getContentPane().setLayout(new java.awt.GridBagLayout());

		// Shown only from activateLicense when the stored project code is not below the key's user
		// number; detailArea carries the exception class name.
		exceptionDialog.setTitle("");
		exceptionDialog.setFocusable(false);
		exceptionDialog.setModal(true);
		exceptionDialog.setResizable(false);
		headingLabel.setBackground(new java.awt.Color(255, 255, 255));
		headingLabel.setFont(new java.awt.Font("Arial", 1, 12));
		headingLabel.setFocusable(false);
		java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 0;
		gridBagConstraints3.gridheight = 2;
		gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints3.weightx = 1.0;
		gridBagConstraints3.insets = new java.awt.Insets(5, 0, 5, 0);
		exceptionDialog.getContentPane().add(headingLabel, gridBagConstraints3);

		detailLabel.setBackground(new java.awt.Color(255, 255, 255));
		detailLabel.setFont(new java.awt.Font("Arial", 1, 10));
		java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = 6;
		gridBagConstraints4.gridheight = 2;
		gridBagConstraints4.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints4.weightx = 1.0;
		exceptionDialog.getContentPane().add(detailLabel, gridBagConstraints4);

		
		dismissButton.setBackground(new java.awt.Color(255, 255, 255));
		dismissButton.setFont(new java.awt.Font("Dialog", 0, 11));
		dismissButton.setIcon(new javax.swing.ImageIcon("/home/jdoe/images/ok.gif"));
		dismissButton.setBorderPainted(false);
		dismissButton.setContentAreaFilled(false);
		// Dismissing the exception dialog ends the whole application, not only the dialog.
		dismissButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onDetailOkExit(evt);
			}
		});

		java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
		gridBagConstraints7.gridx = 0;
		gridBagConstraints7.gridy = 8;
		gridBagConstraints7.weightx = 1.0;
		exceptionDialog.getContentPane().add(dismissButton, gridBagConstraints7);

		detailScroll.setBackground(new java.awt.Color(255, 255, 255));
		detailScroll.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		detailArea.setEditable(false);
		detailArea.setFont(new java.awt.Font("Dialog", 0, 10));

		detailScroll.setViewportView(detailArea);

		java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
		gridBagConstraints8.gridx = 0;
		gridBagConstraints8.gridy = 1;
		gridBagConstraints8.gridheight = 5;
		gridBagConstraints8.fill = java.awt.GridBagConstraints.BOTH;
		exceptionDialog.getContentPane().add(detailScroll, gridBagConstraints8);

		noticeEditor.setBackground(new java.awt.Color(204, 204, 204));
		noticeEditor.setEditable(false);
		noticeEditor.setFont(new java.awt.Font("Dialog", 0, 10));
		noticeEditor.setText("This is an unregistered version for evaluation use only.\nThe registered version does not display this notice.");
		noticeEditor.setOpaque(false);
		thanksArea.setBackground(new java.awt.Color(204, 204, 204));
		thanksArea.setEditable(false);
		thanksArea.setFont(new java.awt.Font("Dialog", 1, 12));
		thanksArea.setText("Thanks for using");
		thanksArea.setOpaque(false);
		versionArea.setBackground(new java.awt.Color(204, 204, 204));
		versionArea.setEditable(false);
		versionArea.setFont(new java.awt.Font("Dialog", 1, 12));
		versionArea.setText("SwisSQL Version x.x");
		versionArea.setOpaque(false);
		bottomIconLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/mimevex/project/gui/images/bottom.gif")));
		logoLabel.setBackground(new java.awt.Color(255, 255, 255));
		logoLabel.setFont(new java.awt.Font("Dialog", 0, 3));
		logoLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/mimevex/project/gui/images/swissql_125_3.png")));
		spacerLabel.setBackground(new java.awt.Color(255, 255, 255));
		spacerLabel.setFont(new java.awt.Font("Dialog", 0, 3));
		getContentPane().setLayout(new java.awt.GridBagLayout());

		// Being modal, a caller's setVisible(true) blocks until onRegister or activateLicense
		// hides the dialog, or a close path exits the JVM.
		setModal(true);
		setResizable(false);
		// Closing the window routes through WindowCloseAdapter, which ends the application instead
		// of returning to the caller.
		addWindowListener(new WindowCloseAdapter(this));
		mainPanel.setLayout(new java.awt.GridBagLayout());

		mainPanel.setBackground(new java.awt.Color(255, 255, 255));
		mainPanel.setBorder(new LineBorder(new java.awt.Color(204, 204, 204),0,true));
		// Minimum, preferred and maximum are all pinned to 440 by 275, so pack() and the GridBag
		// layout keep the panel at that size.
		mainPanel.setMaximumSize(new java.awt.Dimension(440, 275));
		mainPanel.setMinimumSize(new java.awt.Dimension(440, 275));
		mainPanel.setPreferredSize(new java.awt.Dimension(440, 275));
		keyPanel.setLayout(new java.awt.GridBagLayout());

		keyPanel.setBackground(new java.awt.Color(255, 255, 255));
		keyPanel.setBorder(new LineBorder(new java.awt.Color(204, 204, 204)));
		keyField1.setBackground(new java.awt.Color(241, 241, 241));
		keyField1.setColumns(5);
		// Key fields start read-only to match the preselected trial option; onRegisteredSelected
		// makes them editable.
		keyField1.setEditable(false);
		keyField1.setHorizontalAlignment(javax.swing.JTextField.LEFT);
		keyField1.setToolTipText("Enter the Key");
		keyField1.setBorder(new javax.swing.border.CompoundBorder(
				null,new LineBorder(new java.awt.Color(204, 204, 204))));
		// Each key field has its own adapter, so typing three characters moves focus to the next
		// field, and from the fourth field to OK.
		keyField1.addKeyListener(new FirstFieldKeyAdapter(this));

		// The label sits in column 0, the colon in column 1 and the four key fields in columns 2
		// to 5 of the same row.
		java.awt.GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
		gridBagConstraints18.gridx = 2;
		gridBagConstraints18.gridy = 12;
		gridBagConstraints18.insets = new java.awt.Insets(0, 5, 0, 0);
		keyPanel.add(keyField1, gridBagConstraints18);

		keyField2.setBackground(new java.awt.Color(241, 241, 241));
		keyField2.setColumns(5);
		keyField2.setEditable(false);
		keyField2.setFont(new java.awt.Font("Dialog", 0, 11));
		keyField2.setHorizontalAlignment(javax.swing.JTextField.LEFT);
		keyField2.setToolTipText("Enter the Key");
		keyField2.setBorder(new javax.swing.border.CompoundBorder(null, new LineBorder(new java.awt.Color(204, 204, 204))));
		keyField2.addKeyListener(new SecondFieldKeyAdapter(this));

		java.awt.GridBagConstraints gridBagConstraints23 = new java.awt.GridBagConstraints();
		gridBagConstraints23.gridx = 3;
		gridBagConstraints23.gridy = 12;
		gridBagConstraints23.insets = new java.awt.Insets(0, 5, 0, 0);
		keyPanel.add(keyField2, gridBagConstraints23);

		keyField3.setBackground(new java.awt.Color(241, 241, 241));
		keyField3.setColumns(5);
		keyField3.setEditable(false);
		keyField3.setFont(new java.awt.Font("Dialog", 0, 11));
		keyField3.setHorizontalAlignment(javax.swing.JTextField.LEFT);
		keyField3.setToolTipText("Enter the Key");
		keyField3.setBorder(new javax.swing.border.CompoundBorder(null, new LineBorder(new java.awt.Color(204, 204, 204))));
		keyField3.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onThirdKeyFieldAction(evt);
			}
		});
		keyField3.addKeyListener(new ThirdFieldKeyAdapter(this));

		java.awt.GridBagConstraints gridBagConstraints20 = new java.awt.GridBagConstraints();
		gridBagConstraints20.gridx = 4;
		gridBagConstraints20.gridy = 12;
		gridBagConstraints20.insets = new java.awt.Insets(0, 5, 0, 0);
		keyPanel.add(keyField3, gridBagConstraints20);

		keyField4.setBackground(new java.awt.Color(241, 241, 241));
		keyField4.setColumns(5);
		keyField4.setEditable(false);
		keyField4.setFont(new java.awt.Font("Dialog", 0, 11));
		keyField4.setHorizontalAlignment(javax.swing.JTextField.LEFT);
		keyField4.setToolTipText("Enter the Key");
		keyField4.setBorder(new javax.swing.border.CompoundBorder(null, new LineBorder(new java.awt.Color(204, 204, 204))));
		keyField4.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {				
				onLastKeyFieldAction(evt);
			}
		});

		keyField4.addKeyListener(new FourthFieldKeyAdapter(this));

		java.awt.GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
		gridBagConstraints19.gridx = 5;
		gridBagConstraints19.gridy = 12;
		gridBagConstraints19.insets = new java.awt.Insets(0, 5, 0, 0);
		keyPanel.add(keyField4, gridBagConstraints19);

		userNameLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		userNameLabel.setText("User Name");
		userNameLabel.setEnabled(false);
		java.awt.GridBagConstraints gridBagConstraints24 = new java.awt.GridBagConstraints();
		gridBagConstraints24.gridx = 0;
		gridBagConstraints24.gridy = 11;
		gridBagConstraints24.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints24.insets = new java.awt.Insets(10, 10, 10, 10);
		keyPanel.add(userNameLabel, gridBagConstraints24);

		userNameField.setBackground(new java.awt.Color(241, 241, 241));
		// Read-only until the registered option is chosen, like the key fields.
		userNameField.setEditable(false);
		userNameField.setFont(new java.awt.Font("Dialog", 0, 11));
		userNameField.setToolTipText("Enter username");
		userNameField.setBorder(new javax.swing.border.CompoundBorder(null, new LineBorder(new java.awt.Color(204, 204, 204))));
		userNameField.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onUserNameAction(evt);
			}
		});

		java.awt.GridBagConstraints gridBagConstraints25 = new java.awt.GridBagConstraints();
		gridBagConstraints25.gridx = 2;
		gridBagConstraints25.gridy = 11;
		// Spanning two columns lines the user name up with the first two key fields beneath it.
		gridBagConstraints25.gridwidth = 2;
		gridBagConstraints25.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints25.insets = new java.awt.Insets(0, 5, 0, 0);
		keyPanel.add(userNameField, gridBagConstraints25);

		licenseKeyLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		licenseKeyLabel.setText("License Key");
		licenseKeyLabel.setEnabled(false);
		java.awt.GridBagConstraints gridBagConstraints26 = new java.awt.GridBagConstraints();
		gridBagConstraints26.gridx = 0;
		gridBagConstraints26.gridy = 12;
		gridBagConstraints26.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints26.insets = new java.awt.Insets(10, 10, 10, 10);
		keyPanel.add(licenseKeyLabel, gridBagConstraints26);

		keyColonLabel.setText(":");
		java.awt.GridBagConstraints gridBagConstraints27 = new java.awt.GridBagConstraints();
		gridBagConstraints27.gridx = 1;
		gridBagConstraints27.gridy = 12;
		gridBagConstraints27.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints27.insets = new java.awt.Insets(0, 0, 0, 10);
		keyPanel.add(keyColonLabel, gridBagConstraints27);

		userNameColonLabel.setText(":");
		java.awt.GridBagConstraints gridBagConstraints28 = new java.awt.GridBagConstraints();
		gridBagConstraints28.gridx = 1;
		gridBagConstraints28.gridy = 11;
		gridBagConstraints28.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints28.insets = new java.awt.Insets(0, 0, 0, 10);
		keyPanel.add(userNameColonLabel, gridBagConstraints28);

		// The key panel goes in row 3 of the main panel, between the radio buttons and the trial
		// note.
		java.awt.GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();
		gridBagConstraints21.gridx = 0;
		gridBagConstraints21.gridy = 3;
		gridBagConstraints21.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints21.insets = new java.awt.Insets(10, 40, 10, 40);
		mainPanel.add(keyPanel, gridBagConstraints21);

		headerLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/mimevex/project/gui/images/about_top.gif")));
		java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
		gridBagConstraints14.gridx = 0;
		gridBagConstraints14.gridy = 0;
		gridBagConstraints14.fill = java.awt.GridBagConstraints.BOTH;
		mainPanel.add(headerLabel, gridBagConstraints14);

		licenseTypePanel.setLayout(new java.awt.GridBagLayout());

		licenseTypePanel.setBackground(new java.awt.Color(255, 255, 255));
		registeredRadio.setBackground(new java.awt.Color(255, 255, 255));
		registeredRadio.setFont(new java.awt.Font("Dialog", 0, 12));
		registeredRadio.setText("Registered User");
		registeredRadio.setContentAreaFilled(false);
		registeredRadio.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onRegisteredSelected(evt);
			}
		});

		java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
		gridBagConstraints17.gridx = 1;
		gridBagConstraints17.gridy = 2;
		gridBagConstraints17.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints17.insets = new java.awt.Insets(10, 0, 0, 10);
		licenseTypePanel.add(registeredRadio, gridBagConstraints17);

		trialRadio.setBackground(new java.awt.Color(255, 255, 255));
		trialRadio.setFont(new java.awt.Font("Dialog", 0, 12));
		// setSelected does not fire the action listener, so onTrialSelected does not run here; the
		// key fields start enabled but read-only, while onTrialSelected also disables them.
		trialRadio.setSelected(true);
		trialRadio.setText("Trial User");
		trialRadio.setContentAreaFilled(false);
		trialRadio.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onTrialSelected(evt);
			}
		});

		java.awt.GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();
		gridBagConstraints22.gridx = 0;
		gridBagConstraints22.gridy = 2;
		gridBagConstraints22.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints22.insets = new java.awt.Insets(10, 5, 0, 10);
		licenseTypePanel.add(trialRadio, gridBagConstraints22);

		java.awt.GridBagConstraints gridBagConstraints150 = new java.awt.GridBagConstraints();
		gridBagConstraints150.gridx = 0;
		gridBagConstraints150.gridy = 2;
		mainPanel.add(licenseTypePanel, gridBagConstraints150);

		licenseOptionLabel.setBackground(new java.awt.Color(255, 255, 255));
		licenseOptionLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		licenseOptionLabel.setText("Please choose the appropriate license option:");
		java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
		gridBagConstraints15.gridx = 0;
		gridBagConstraints15.gridy = 1;
		gridBagConstraints15.insets = new java.awt.Insets(10, 0, 0, 0);
		mainPanel.add(licenseOptionLabel, gridBagConstraints15);

		actionPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 10, 5));
		actionPanel.setBorder(new EtchedBorder());
		okButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/mimevex/project/gui/images/tick.gif")));
		okButton.setMnemonic('O');
		okButton.setText("OK");
		okButton.setPreferredSize(new java.awt.Dimension(90, 25));
		// OK drives validation and activation in onRegister for both license options.
		okButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onRegister(evt);
			}
		});

		actionPanel.add(okButton);

		cancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/exit.png")));
		cancelButton.setMnemonic('C');
		cancelButton.setText("Cancel");
		cancelButton.setPreferredSize(new java.awt.Dimension(95, 25));
		// Cancel ends the application immediately, and nothing is saved.
		cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				exitApplication(evt);
			}
		});

		actionPanel.add(cancelButton);

		java.awt.GridBagConstraints gridBagConstraints140 = new java.awt.GridBagConstraints();
		gridBagConstraints140.gridx = 0;
		gridBagConstraints140.gridy = 5;
		gridBagConstraints140.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints140.insets = new java.awt.Insets(10, 0, 0, 0);
		mainPanel.add(actionPanel, gridBagConstraints140);

		trialNoteLabel.setFont(new java.awt.Font("Default", 2, 10));
		trialNoteLabel.setForeground(new java.awt.Color(153, 153, 153));
		trialNoteLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
		trialNoteLabel.setText("Trial user does not require License Key.");
		java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
		gridBagConstraints16.gridx = 0;
		gridBagConstraints16.gridy = 4;
		gridBagConstraints16.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints16.insets = new java.awt.Insets(0, 5, 0, 40);
		mainPanel.add(trialNoteLabel, gridBagConstraints16);

		java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
		gridBagConstraints9.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints9.weightx = 1.0;
		gridBagConstraints9.weighty = 1.0;
		getContentPane().add(mainPanel, gridBagConstraints9);

		// pack sizes the dialog from the fixed 440 by 275 main panel.
		pack();
	}

	private void exitApplication(java.awt.event.ActionEvent evt) {
		System.exit(0);
	}

	/**
	 * Registered path: checks that the key and user name are present and valid, activates a
	 * machine-derived key, then applies the typed key on top when the marker file exists. Trial
	 * path: only activates the machine-derived key. Each rejection shows messageDialog and returns
	 * with the registration dialog still open.
	 */
	private void onRegister(java.awt.event.ActionEvent evt) {
		if (registeredRadio.isSelected()) {
			// The four parts are joined with no separator, for example AB1, C2D, 3EF and 45G give
			// AB1C2D3EF45G; spaces and case are not yet normalized, so isValidKey sees the raw
			// text.
			String keyString = keyField1.getText()
					+ keyField2.getText()
					+ keyField3.getText()
					+ keyField4.getText();
			// The key is checked before the user name, so when both are empty only the key message
			// is shown; a key made only of spaces is not empty and passes this check.
			if (keyString.equals("")){

				{
					errorMessageArea.setText("Please Enter the License Key");
					// Each error uses the same 230 by 125 size at a fixed screen position, and
					// show() blocks until OK in the message dialog hides it.
					messageDialog.setSize(230, 125);
					messageDialog.setLocation(400,300);
					messageDialog.show();
					return;
				}
			} else if (userNameField.getText().equals("")) {
				{
					errorMessageArea.setText("Please Enter the User Name");
					messageDialog.setSize(230, 125);
					messageDialog.setLocation(400,300);
					messageDialog.show();
					return;
				}
			}
			// The user name reaches LicenseInfo before the key check, so it is passed on even when
			// the key is then rejected.
			LicenseInfo.setUserName(userNameField.getText());
			boolean keyValid = LicenseInfo.isValidKey(keyString);
			if (!keyValid) {

				errorMessageArea.setText("Invalid key !!! Please ensure that the key is applied in the same machine as the one in which the RegInfo file was generated.");
				messageDialog.setSize(230, 125);
				messageDialog.setLocation(400,300);
				messageDialog.show();
				return;
			}
			try{
				// Activation with a null key runs before the typed key is applied, so the
				// machine-derived key is stored first; any exception from it, not only the MAC
				// test, is reported with the MAC message.
				activateLicense(null);
			}catch (Exception e){
				System.err.println("LCN0000 : Invalid MAC Address Found! Please ensure that your system has a valid MAC Address.");

				errorMessageArea.setText("Invalid MAC Address Found! Please ensure that your system has a valid MAC Address.");
				messageDialog.setSize(230, 125);
				messageDialog.setLocation(400,300);
				messageDialog.show();
				return;
			}
			keyString=keyString.replaceAll(" ","").toUpperCase();
			try{
				int offset=0;
				boolean connect=false;
				GetDir gd  = new GetDir();
				String str=null;
				// Connect mode looks for AppConstants.connectFileName, otherwise for
				// Registration.class, in GetDir's directory; the typed key is applied only when
				// that file exists, and the dialog hides either way.
				if(LicenseChecker.isConnectMode()){
					connect = true;
					str= gd.toString() +  AppConstants.connectFileName;
				}else{
					str= gd.toString() +"Registration.class";
				}
				File check = new File(str);
				boolean isProjectAvailable=false;
				boolean isLocationAvailable=false;
				int projCode=0;
				boolean projExist=false;
				boolean regDone = false;
				boolean compareDate=true;
				if(check.exists()){
					// existkeyNumber comes from the key currently held by the license manager,
					// which activateLicense has just set when getLicense hands back the same
					// manager.
					LicenseManager lcnMgr = PL2JSQL.getLicense();
					lcnMgr.setActive(true);
					ConversionSession sessionInfo = PL2JSQL.getConnection();
					int existkeyNumber=keyCodec.toKeyNumber(lcnMgr.getKeyString().toUpperCase());
					// Re-reads the fields rather than reusing keyString and normalizes them the
					// same way: for example ' ab1c 2d ' becomes 'AB1C2D'.
					String newKeyString=keyField1.getText()+keyField2.getText()+keyField3.getText()+keyField4.getText();
					newKeyString=newKeyString.trim();
					newKeyString=newKeyString.replaceAll(" ","");
					newKeyString=newKeyString.toUpperCase();
					int newkeyNumber=keyCodec.toKeyNumber(newKeyString.toUpperCase());
					// newOffset here is the key number minus its offset; the checks below compare
					// it only against one fixed value.
					offset=keyCodec.getOffset(newkeyNumber);
					int newOffset = newkeyNumber-offset;
					// When the remainder equals that fixed value, the license is marked permanent
					// and the key-number ordering check is skipped.
					if(newOffset==82785700){
						lcnMgr.setPermanent(true);
					}

					// Otherwise a new key whose number is not above the stored one is rejected; no
					// text is set here, so the dialog shows the message left by the previous
					// rejection, or the invalid-key text from initComponents.
					if(newkeyNumber<=existkeyNumber&&newOffset!=82785700){
						messageDialog.setSize(230, 125);
						messageDialog.setLocation(400,300);
						messageDialog.show();
						return;
					}else
					{
						// Also rejected when the clock reads earlier than the stored registration
						// date.
						if(((Calendar.getInstance().before(lcnMgr.getRegistrationDate())))){
							messageDialog.setSize(230, 125);
							messageDialog.setLocation(400,300);
							messageDialog.show();
							return;
						}
					}

					// The project code is stored only in connect mode or when the project check is
					// not skipped, the same condition that activateLicense uses.
					if(connect ||  !AppConstants.skipProjectCheck){
						GetMimevexProject getProj = new GetMimevexProject();
						// The hex form of projCode is parsed back as base 16 before being stored
						// as the project code.
						long projCod = Long.parseLong(keyCodec.toHexCode(projCode),16);
						getProj.setProject(projCod);
					}
					keyCodec.getUserNumber(existkeyNumber);
					// from here on newOffset is the new key's offset and offset the existing key's
					newOffset = offset;
					offset	= keyCodec.getOffset( existkeyNumber );
					// The user number that ends up in the license and the session comes from the
					// new key, not the existing one.
					int newCheckdkeyNumber= keyCodec.getUserNumber(newkeyNumber);
					// A missing expiry falls back to now, so the month shift below counts from the
					// current date.
					Calendar newCaldate=lcnMgr.getExpiryDate();
					if(newCaldate==null)
					{
						newCaldate= Calendar.getInstance();
					}
					// Both branches add newOffset minus offset months, and equal offsets leave the
					// date unchanged: offsets 3 and 12 give plus 9 months, 12 and 3 give minus 9.
					if(offset  < newOffset){
						newCaldate.add(Calendar.MONTH,newOffset - offset);
					}else if(offset  > newOffset){
						newCaldate.add(Calendar.MONTH,newOffset - offset);
					}
					// A new-key offset of 57 also marks the license as maximum term.
					if(newOffset ==57){
						lcnMgr.setMaximumTerm(true);
					}
					// The typed key replaces the machine-derived one as both the stored and the
					// activated key.
					lcnMgr.setExpiryDate(newCaldate);
					lcnMgr.setUserName(userNameField.getText());
					lcnMgr.setKeyString(newKeyString);
					lcnMgr.setActivatedKey(newKeyString);
					lcnMgr.setUserNumber(newCheckdkeyNumber);

					// The session's user number is kept equal to the license's before both are
					// stored back on PL2JSQL and the license is saved.
					sessionInfo.setUserNumber(newCheckdkeyNumber);
					PL2JSQL.setConnection(sessionInfo);
					PL2JSQL.setLicense(lcnMgr);

					keyCodec.saveLicense(lcnMgr);

				}
			}catch(Exception e){
				e.printStackTrace(PL2JSQLForm.errorLog);
			}
			setVisible(false);
		} else {

        // Trial path: a failed activation shows the MAC message and leaves the dialog open; on
        // success, activateLicense hides it.
        try{
            activateLicense(null);
        }catch(Exception e){
            errorMessageArea.setText("Invalid MAC Address Found! Please ensure that your system has a valid MAC Address.");
            messageDialog.setSize(230, 125);
            messageDialog.setLocation(400,300);
            messageDialog.show();
            return;
        }
        }
	}

	private void onLastKeyFieldAction(java.awt.event.ActionEvent evt) {
	}

	private void onThirdKeyFieldAction(java.awt.event.ActionEvent evt) {
	}

	/**
	 * Runs from the exception dialog's button and ends the application.
	 */
	private void onDetailOkExit(java.awt.event.ActionEvent evt){
		System.exit(0);
	}

	/**
	 * Hiding returns control to the blocked show() call; dispose frees native resources, and a
	 * later show() opens the dialog again.
	 */
	private void onErrorOk(java.awt.event.ActionEvent evt) {
		messageDialog.setVisible(false);
		messageDialog.dispose();
	}

	private void onUserNameAction(java.awt.event.ActionEvent evt) {
	}
	/**
	 * The test means three or more characters: with 'AB' focus stays, and with 'ABC' it jumps to
	 * OK; the text itself is not checked.
	 */
	final void advanceToOkButton(java.awt.event.KeyEvent evt) {
		String val = keyField4.getText();
		if(val.length()==3 || val.length()>3){
			okButton.requestFocus();
		}
	}

	/**
	 * Same three-or-more rule as the other advance methods, moving focus from the third key field
	 * to the fourth.
	 */
	final void advanceFromThirdKey(java.awt.event.KeyEvent evt) {
		String val = keyField3.getText();
		if(val.length()==3 || val.length()>3){
			keyField4.requestFocus();
		}
	}

	/**
	 * Moves focus from the second key field to the third once it holds three or more characters.
	 */
	final void advanceFromSecondKey(java.awt.event.KeyEvent evt) {
		String val = keyField2.getText();
		if(val.length()==3 || val.length()>3){
			keyField3.requestFocus();
		}
	}

	/**
	 * Moves focus from the first key field to the second once it holds three or more characters;
	 * it runs on every typed key, so it also fires while editing a full field.
	 */
	void advanceFromFirstKey(java.awt.event.KeyEvent evt) {
		String val = keyField1.getText();
		if(val.length()==3 || val.length()>3){
			keyField2.requestFocus();
		}
	}


	/**
	 * Called once the dialog has been closed; ends the application.
	 */
	void exitOnWindowClosed(java.awt.event.WindowEvent evt) {
		System.exit(0);
	}
	/**
	 * Same hide-and-dispose as onErrorOk.
	 */
	private void onMessageDismiss(java.awt.event.ActionEvent evt) {
		messageDialog.setVisible(false);
		messageDialog.dispose();
	}

	/**
	 * evt is a key string despite its name, and null means derive one from the machine identity.
	 * When the marker file exists, it stores the key, its user number and an expiry offset months
	 * from now in the license manager, saves it through keyCodec and copies the user number into
	 * the session. The dialog is hidden on every normal return except after a rejected project
	 * code.
	 */
	private void activateLicense(String evt)throws Exception{
		int offset=0;
		boolean connect=false;
		GetDir gd  = new GetDir();
		String str=null;
		if(LicenseChecker.isConnectMode()){
			connect = true;
			str= gd.toString() +  AppConstants.connectFileName;
		}else{
			str= gd.toString() +"Registration.class";
		}
		File check = new File(str);
		boolean isProjectAvailable=false;
		boolean isLocationAvailable=false;
		boolean compareDate=true;

		if(check.exists()){
			LicenseManager lcnMgr = PL2JSQL.getLicense();
			lcnMgr.setActive(true);
			// A supplied key also records the user name when the registered option is chosen; both
			// calls in this class pass null, so this branch does not run from them.
			if(evt!=null){
				if(registeredRadio.isSelected() && userNameField.getText()!=null){
					lcnMgr.setUserName(userNameField.getText());
				}
			}
			if(evt==null){
				// no key given: derive one from this machine's identity
				SystemIdentity sysId = new SystemIdentity().load();
				String key_ = sysId.getMacAddress()+sysId.getMachineId();
				// The MAC check runs after the concatenation, and its IllegalArgumentException
				// propagates to the caller, which shows the MAC message.
				if((sysId.getMacAddress()).equals("INVALID_MAC_ADDRESS"))throw new IllegalArgumentException("INVALID_MAC_ADDRESS");
				// Encodes the MAC address and machine ID with the configured key prefix and
				// suffix.
				evt=keyCodec.encode(key_,AppConstants.keyPrefix + AppConstants.keySuffix);
			}
			// The stored key is stripped of spaces and uppercased before the key number, user
			// number and month offset are derived from it.
			lcnMgr.setKeyString(evt.replaceAll(" ","").toUpperCase());
			String keyString = lcnMgr.getKeyString();
			keyString = keyString.toUpperCase();
			int keyNumber	= keyCodec.toKeyNumber(keyString);
			int userNumber = keyCodec.getUserNumber(keyNumber);
			offset= keyCodec.getOffset(keyNumber);

			if(connect ||  !AppConstants.skipProjectCheck){

				GetMimevexProject getProj = new GetMimevexProject();
				// A stored project of 0 gives the hex string '0', which is treated as no project,
				// so projCodeT stays 0 and any positive user number passes the check below.
				String hexCode = Long.toHexString(getProj.getProject());
				int projCodeT = 0;
				if (!hexCode.equalsIgnoreCase("0")) {
					projCodeT = keyCodec.fromHexCode(hexCode);
				}
				// Project codes may only rise: a user number above the stored code replaces it,
				// while an equal or lower one is rejected.
				if(projCodeT < userNumber){
					getProj.makeProject();
					long projCodeL = Long.parseLong((keyCodec.toHexCode(userNumber)),16);
					getProj.setProject(projCodeL);
				}else{
					try{
						// The exception is thrown and caught at once so its class name fills
						// detailArea; the modal exception dialog blocks here, its button ends the
						// application, and closing it by the frame returns without saving or
						// hiding.
						throw new IllegalAccessException();
					}catch(Exception e){
						e.printStackTrace();
						System.err.println("LCN0001");
						detailArea.setText(e.getClass().toString());
						exceptionDialog.setTitle("Exception");
						exceptionDialog.setLocation(300,300);
						exceptionDialog.setSize(400,200);
						exceptionDialog.show();
						return;
					}
				}
			}
			// Registration is dated now, and the registered path in onRegister compares this date
			// against the clock.
			lcnMgr.setRegistrationDate(Calendar.getInstance());

			// Expiry is now plus offset months: offset 12 gives one year from today, and offset 0
			// expires now.
			Calendar cal =  Calendar.getInstance();
			cal.add(Calendar.MONTH, offset);
			lcnMgr.setExpiryDate(cal );
			lcnMgr.setUserNumber(userNumber);

			// The manager is stored back and saved before the session's user number is updated to
			// match.
			PL2JSQL.setLicense(lcnMgr);
			keyCodec.saveLicense(lcnMgr);
			ConversionSession sess=PL2JSQL.getConnection();
			sess.setUserNumber(userNumber);

			PL2JSQL.setConnection(sess);
		}
		// Also reached when the marker file is missing, so the dialog closes without any license
		// change.
		setVisible(false);
	}

	/**
	 * Locks the key and user name fields with grey borders; typed text stays in them, but the
	 * trial path of onRegister never reads it.
	 */
	private void onTrialSelected(ActionEvent e)
	{
		trialMode = true;
		keyField1.setBorder(new CompoundBorder(null, new LineBorder(new java.awt.Color(204, 204, 204))));
		keyField2.setBorder(new CompoundBorder(null, new LineBorder(new java.awt.Color(204, 204, 204))));
		keyField3.setBorder(new CompoundBorder(null, new LineBorder(new java.awt.Color(204, 204, 204))));
		keyField4.setBorder(new CompoundBorder(null, new LineBorder(new java.awt.Color(204, 204, 204))));
		userNameField.setBorder(new CompoundBorder(null, new LineBorder(new java.awt.Color(204, 204, 204))));
		keyField1.setEnabled(false);
		keyField2.setEnabled(false);
		keyField3.setEnabled(false);
		keyField4.setEnabled(false);
		keyField1.setEditable(false);
		keyField2.setEditable(false);
		keyField3.setEditable(false);
		keyField4.setEditable(false);
		userNameField.setEnabled(false);
		userNameField.setEditable(false);
		userNameLabel.setEnabled(false);		
		licenseKeyLabel.setEnabled(false);
	}

	
	/**
	 * Unlocks the key and user name fields with black borders and puts focus on the user name
	 * field.
	 */
	private void onRegisteredSelected(java.awt.event.ActionEvent evt)
	{
		trialMode = false;
		keyField1.setBorder(new CompoundBorder(null, new LineBorder(new java.awt.Color(0, 0, 0))));
		keyField2.setBorder(new CompoundBorder(null, new LineBorder(new java.awt.Color(0, 0, 0))));
		keyField3.setBorder(new CompoundBorder(null, new LineBorder(new java.awt.Color(0, 0, 0))));
		keyField4.setBorder(new CompoundBorder(null, new LineBorder(new java.awt.Color(0, 0, 0))));
		userNameField.setBorder(new CompoundBorder(null, new LineBorder(new java.awt.Color(0, 0, 0))));
		userNameLabel.setEnabled(true);		
		licenseKeyLabel.setEnabled(true);
		keyField1.setEnabled(true);
		keyField2.setEnabled(true);
		keyField3.setEnabled(true);
		keyField4.setEnabled(true);
		userNameField.setEnabled(true);
		keyField1.setEditable(true);
		keyField2.setEditable(true);
		keyField3.setEditable(true);
		keyField4.setEditable(true);
		userNameField.setEditable(true);
		userNameField.requestFocus();
	}
	
	/**
	 * Closing by the window frame hides, disposes and then ends the application, so a caller of
	 * setVisible(true) never resumes.
	 */
	final void onWindowClosing(WindowEvent e)
	{
        setVisible(false);
        dispose();
        System.exit(0);
	}
	
	public void setMessageArea(JTextArea msgArea)
	{
		this.messageArea = msgArea;
	}

	/**
	 * Must be called before the user presses OK, because both activation paths use keyCodec
	 * without a null check.
	 */
	public void setKeyCodec(LicenseInfo licInfo){
		this.keyCodec = licInfo;
	}
	private JLabel spacerLabel;
	private JLabel bottomIconLabel;
	/**
	 * Keeps the trial and registered radio buttons mutually exclusive.
	 */
	private ButtonGroup licenseGroup;
	private JLabel userNameColonLabel;
	private JLabel keyColonLabel;
	/**
	 * One modal dialog reused for every validation and activation error; errorMessageArea holds
	 * the text it shows.
	 */
	private JDialog messageDialog;
	private JTextField keyField1;
	private JTextField keyField4;
	private JLabel licenseOptionLabel;
	private JButton okButton;
	private JButton cancelButton;
	private JButton dismissButton;
	private JButton errorOkButton;
	private JLabel trialNoteLabel;
	private JLabel detailLabel;
	private JLabel alertIconLabel;
	private JLabel headingLabel;
	private JPanel errorPanel;
	private JPanel buttonPanel;
	private JScrollPane detailScroll;
	private JTextArea errorMessageArea;
	private JTextArea detailArea;
	private JLabel licenseKeyLabel;
	private JPanel keyPanel;
	/**
	 * Shown only for a rejected project code; dismissing it ends the application.
	 */
	private JDialog exceptionDialog;
	private JRadioButton registeredRadio;
	private JPanel mainPanel;
	private JPanel actionPanel;
	private JTextField keyField2;
	private JSeparator separator;
	private JLabel logoLabel;
	private JTextArea thanksArea;
	private JTextField keyField3;
	private JLabel headerLabel;
	private JTextArea versionArea;
	private JEditorPane noticeEditor;
	private JRadioButton trialRadio;
	private JPanel licenseTypePanel;
	private JLabel userNameLabel;
	private JTextField userNameField;

	// End of variables declaration
}
