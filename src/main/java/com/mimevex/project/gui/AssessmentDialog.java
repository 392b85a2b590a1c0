/*
 * Collects a reports directory from the user and runs a file-by-file assessment on a background
 * thread while showing progress. The dialog opens on the directory card (card2), with a default
 * path from nextReportDirectory under ./assessment_reports. Generate Report switches to the
 * progress card (card3), creates the directory if it is absent and starts AssessmentWorker. The
 * worker reads the shared files vector, the procedureOnly flag and the directory field, drives the
 * progress bar and polls the volatile cancelPending flag that Cancel sets. When it ends it
 * relabels the two buttons to View Report and Close, and onGenerate and onCancel branch on those
 * labels, so setFiles must supply the vector before Generate Report is pressed.
 */
package com.mimevex.project.gui;

import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.DebugGraphics;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

import com.mimevex.common.AppConstants;

/**
 * This is the AssessmentDialog . Ths dialog calls AssessmentWorker which does
 * the actual task of Assessment and also updates progress
 */
public class AssessmentDialog extends JDialog implements Action
{
	/**
	 * holds reference to Parent
	 */
	PL2JSQLForm parentForm = null;

	/**
	 * This is the keyword for VK_ESCAPE to perform CANCEL action
	 */
	private static final String ACTION_KEY = "theAction";

	private File currentFile = null;

	private boolean running = false;

	/**
	 * When true, Table, View and Index entries are skipped during assessment.
	 */
	private boolean procedureOnly = false;

	/**
	 * This is the default reports directory "assessment_reports". This
	 * directory will be created in the executing folder.
	 */
	private String reportsRoot = "assessment_reports";

	/**
	 * This field holds reference to array of files for which assessment needs
	 * to be done.
	 */
	private Vector files = null;

	/**
	 * This is the boolean variable to indicate cancel pending, this will be
	 * checked and set by Assessment processing thread to check if cancel is
	 * pending and to do cancel action.
	 */
	private volatile boolean cancelPending = false;

	/**
	 * Creates new form AssessmentDialog
	 */
	public AssessmentDialog(Frame parent, boolean modal)
	{
		// The parent must be a PL2JSQLForm, because the cast on the next line throws
		// ClassCastException for any other Frame.
		super(parent, modal);
		parentForm = (PL2JSQLForm) parent;

		initComponents();

		// initComponents must run first because it creates directoryField. The default path is
		// also set as the tooltip so that a long path can be read in full.
		directoryField.setText(nextReportDirectory());
		directoryField.setToolTipText(directoryField.getText());

		((CardLayout) cardPanel.getLayout()).show(cardPanel, "card2");
	}

	// Returns default root pane which maps "VK_ESCAPE" action to Cancel
	// operation
	protected JRootPane createRootPane()
	{
		// JDialog's constructor calls createRootPane, so this Escape binding exists before
		// initComponents runs. Escape anywhere in the focused window calls this dialog's own
		// actionPerformed, which only hides it and does not set cancelPending.
		JRootPane rootPane = new JRootPane();
		KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);

		InputMap inputMap = rootPane
				.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		inputMap.put(stroke, ACTION_KEY);
		ActionMap actionMap = rootPane.getActionMap();
		// Registering the dialog itself as the Action is why the class implements Action. Its
		// putValue and getValue do nothing.
		actionMap.put(ACTION_KEY, this);
		return rootPane;
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents()
	{ // GEN-BEGIN:initComponents
		// Builds two named cards in cardPanel. card3 holds the title, status label, current-file
		// label and progress bar, and card2 holds the directory field, Browse button and note. The
		// button row and the image label are added to the content pane outside the cards, so they
		// show with either card.
		java.awt.GridBagConstraints gridBagConstraints;

		cardPanel = new javax.swing.JPanel();
		progressPanel = new javax.swing.JPanel();
		descriptionLabel = new javax.swing.JLabel();
		titlePanel = new javax.swing.JPanel();
		topSeparator = new javax.swing.JSeparator();
		titleLabel = new javax.swing.JLabel();
		statusPanel = new javax.swing.JPanel();
		statusLabel = new javax.swing.JLabel();
		currentFileLabel = new javax.swing.JLabel();
		progressBar = new javax.swing.JProgressBar();
		directoryCard = new javax.swing.JPanel();
		bottomSeparator = new javax.swing.JSeparator();
		noteLabel = new javax.swing.JLabel();
		directoryTitleLabel = new javax.swing.JLabel();
		directoryPanel = new javax.swing.JPanel();
		directoryField = new javax.swing.JTextField();
		reportsDirLabel = new javax.swing.JLabel();
		browseButton = new javax.swing.JButton();
		buttonPanel = new javax.swing.JPanel();
		generateButton = new javax.swing.JButton();
		cancelButton = new javax.swing.JButton();
		imageLabel = new javax.swing.JLabel();
		getContentPane().setLayout(new java.awt.GridBagLayout());

		setTitle("Assessment Tool");
		setFont(new java.awt.Font("Bitstream Charter", java.awt.Font.PLAIN, 10));
		// Closing through the window frame goes to onWindowClosing, which hides and disposes the
		// dialog without setting cancelPending.
		addWindowListener(new java.awt.event.WindowAdapter()
		{
			public void windowClosing(java.awt.event.WindowEvent evt)
			{
				onWindowClosing(evt);
			}
		});
		// Cards are switched by name: card2 for choosing the directory, card3 for progress.
		cardPanel.setLayout(new java.awt.CardLayout());

		progressPanel.setLayout(new java.awt.GridBagLayout());
		progressPanel.setBackground(new java.awt.Color(255, 255, 255));
		descriptionLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
		descriptionLabel.setForeground(new java.awt.Color(98, 101, 98));
		descriptionLabel
				.setText("<html> <body>  <br> When the assessment is over, click the <b>View Report</b> button to view the generated Assessment report in a web browser. If the browser does not open, please open the file index.html present in the reports directory to view the Assessment Report.<br> </body> </html> ");
		descriptionLabel.setBorder(new javax.swing.border.LineBorder(
				new java.awt.Color(156, 206, 255), 1, false));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
		progressPanel.add(descriptionLabel, gridBagConstraints);

		titlePanel.setLayout(new java.awt.GridBagLayout());
		titlePanel.setOpaque(false);
		topSeparator.setForeground(new java.awt.Color(92, 101, 252));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 5);
		titlePanel.add(topSeparator, gridBagConstraints);

		titleLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
		titleLabel.setText("Assessment Report Generation");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
		titlePanel.add(titleLabel, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
		progressPanel.add(titlePanel, gridBagConstraints);

		statusPanel.setLayout(new java.awt.GridBagLayout());
		statusPanel.setOpaque(false);
		statusLabel.setText("Assessing :");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
		statusPanel.add(statusLabel, gridBagConstraints);

		currentFileLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
		// Setting the minimum, preferred and maximum sizes all to 250x15 keeps a long file name
		// from resizing the status row as each file is shown.
		currentFileLabel.setMaximumSize(new java.awt.Dimension(250, 15));
		currentFileLabel.setMinimumSize(new java.awt.Dimension(250, 15));
		currentFileLabel.setPreferredSize(new java.awt.Dimension(250, 15));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
		statusPanel.add(currentFileLabel, gridBagConstraints);

		progressBar.setBackground(new java.awt.Color(255, 255, 255));
		progressBar.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
		progressBar.setForeground(new java.awt.Color(0, 0, 101));
		// Painting the string shows the percentage text for the value that AssessmentWorker sets.
		progressBar.setStringPainted(true);
		progressBar.setDebugGraphicsOptions(DebugGraphics.NONE_OPTION);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0.2;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.insets = new java.awt.Insets(5, 10, 5, 10);
		statusPanel.add(progressBar, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 0.1;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
		progressPanel.add(statusPanel, gridBagConstraints);

		cardPanel.add(progressPanel, "card3");

		directoryCard.setLayout(new java.awt.GridBagLayout());
		directoryCard.setBackground(new java.awt.Color(255, 255, 255));
		bottomSeparator.setForeground(new java.awt.Color(92, 101, 252));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 5);
		directoryCard.add(bottomSeparator, gridBagConstraints);

		noteLabel.setBackground(new java.awt.Color(255, 255, 255));
		noteLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
		noteLabel.setForeground(new java.awt.Color(98, 101, 98));

		// The note text depends on whether AppConstants.productInfo contains this marker string.
		if (AppConstants.productInfo.indexOf("TSQL2PLSPRegInfo") > -1)
		{
			noteLabel
					.setText("<html> <body><font color=\"red\"> <br><b>&nbsp;&nbsp;Note :</b></font>  Assessment reports will be generated for Procedures, Functions and Triggers only.<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Specified reports directory should be empty. <br></body> </html>");
		}
		else
		{
			noteLabel
					.setText("<html> <body><font color=\"red\"> <br><b>&nbsp;&nbsp;Note :</b></font>  Assessment reports will be generated for Procedures and Triggers only.<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Specified reports directory should be empty. <br></body> </html>");
		}

		if (AppConstants.productInfo.indexOf("TSQL2PLSPRegInfo") > -1)
		{
			noteLabel
					.setText("<html> <body><font color=\"red\"> <br><b>&nbsp;&nbsp;Note :</b></font>  Assessment reports will be generated for Procedures, Functions and Triggers only.<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Specified reports directory should be empty. <br></body> </html>");
		}
		else
		{
			noteLabel
					.setText("<html> <body><font color=\"red\"> <br><b>&nbsp;&nbsp;Note :</b></font>  Assessment reports will be generated for Procedures and Triggers only.<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Specified reports directory should be empty. <br></body> </html>");
		}

		noteLabel.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(156, 205, 255), 1, false));
		noteLabel.setOpaque(true);

		// When productInfo contains this other marker, the note is replaced by a longer list. This
		// assignment runs after the earlier ones, so its text is the one shown.
		if (AppConstants.productInfo.indexOf("PL2TSQLRegInfo") > -1)
		{
			noteLabel
					.setText("<html> <body><font color=\"red\"> <br><b>&nbsp;&nbsp;Note :</b></font> <ol><li> Assessment reports will be generated for Packages, Procedures, Functions and Triggers.</li><li>The above specified Reports directory should be empty. </li><li>Assessment will be done for all the files loaded in the PLSQL (source database) tree.</li></ol></body> </html>");
		}

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.SOUTH;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
		directoryCard.add(noteLabel, gridBagConstraints);

		directoryTitleLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
		directoryTitleLabel.setText("Assessment Report Directory");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.insets = new java.awt.Insets(10, 5, 5, 5);
		directoryCard.add(directoryTitleLabel, gridBagConstraints);

		directoryPanel.setLayout(new java.awt.GridBagLayout());
		directoryPanel.setBackground(new java.awt.Color(255, 255, 255));
		directoryField.setBackground(new java.awt.Color(230, 230, 230));
		directoryField.setColumns(30);
		// The field is not editable, so the path changes only through the constructor's default or
		// through onBrowse, which accepts only an empty directory.
		directoryField.setEditable(false);
		directoryField.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0), 1, false));
		// Pressing Enter in the field reaches onDirectoryAction, which has an empty body.
		directoryField.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				onDirectoryAction(evt);
			}
		});

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.insets = new java.awt.Insets(10, 5, 5, 5);
		directoryPanel.add(directoryField, gridBagConstraints);

		reportsDirLabel.setBackground(new java.awt.Color(255, 255, 255));
		reportsDirLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
		reportsDirLabel.setText("Reports Directory :");
		reportsDirLabel.setOpaque(true);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.insets = new java.awt.Insets(10, 5, 5, 5);
		directoryPanel.add(reportsDirLabel, gridBagConstraints);

		browseButton.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
		browseButton.setMnemonic('B');
		browseButton.setText("Browse");
		browseButton.setMaximumSize(new java.awt.Dimension(80, 20));
		browseButton.setMinimumSize(new java.awt.Dimension(80, 20));
		browseButton.setPreferredSize(new java.awt.Dimension(69, 20));
		browseButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				onBrowse(evt);
			}
		});

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.ipadx = 10;
		gridBagConstraints.insets = new java.awt.Insets(10, 5, 5, 5);
		directoryPanel.add(browseButton, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 0.1;
		gridBagConstraints.insets = new java.awt.Insets(10, 5, 5, 5);
		directoryCard.add(directoryPanel, gridBagConstraints);

		// CardLayout shows the first card added, which is card3. That is why the constructor
		// explicitly shows card2 after initComponents.
		cardPanel.add(directoryCard, "card2");

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 0.1;
		getContentPane().add(cardPanel, gridBagConstraints);

		buttonPanel.setLayout(new java.awt.FlowLayout(FlowLayout.RIGHT));
		generateButton.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
		generateButton.setMnemonic('G');
		generateButton.setText("Generate Report");
		generateButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				onGenerate(evt);
			}
		});

		// Clicks are handled by the action listener above. This mouse hook calls an empty method.
		generateButton.addMouseListener(new java.awt.event.MouseAdapter()
		{
			public void mouseClicked(java.awt.event.MouseEvent evt)
			{
				onMouseClick(evt);
			}
		});

		buttonPanel.add(generateButton);
		cancelButton.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
		cancelButton.setMnemonic('C');
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				onCancel(evt);
			}
		});

		buttonPanel.add(cancelButton);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 0.0;
		getContentPane().add(buttonPanel, gridBagConstraints);

		imageLabel.setBackground(new java.awt.Color(0, 0, 156));
		imageLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
		imageLabel.setForeground(new java.awt.Color(0, 0, 189));
		imageLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		// getResource returns null when the image is not on the classpath at this path, and the
		// ImageIcon URL constructor then throws, so the image must be packaged here.
		imageLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/mimevex/project/gui/images/assessment.gif")));
		imageLabel.setVerticalAlignment(javax.swing.SwingConstants.TOP);
		imageLabel.setBorder(new javax.swing.border.EtchedBorder(javax.swing.border.EtchedBorder.LOWERED));
		imageLabel.setOpaque(true);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 0.0;
		getContentPane().add(imageLabel, gridBagConstraints);

		// pack sizes the dialog from the preferred sizes set above.
		pack();
	}// GEN-END:initComponents

	/**
	 * Cancel Action Listener
	 * 
	 * @param evt
	 *            event for this Action
	 */
	private void onCancel(java.awt.event.ActionEvent evt)
	{
		// Branches on the button label, which AssessmentWorker changes to Close when it finishes.
		// The Close branch hides and disposes the dialog, then restores the Cancel label.
		if (((javax.swing.JButton) evt.getSource()).getText() == "Close")
		{
			this.setVisible(false);
			this.dispose();
			this.cancelPending = true;
			cancelButton.setText("Cancel");
		}
		else if (((javax.swing.JButton) evt.getSource()).getText() == "Cancel"
				&& generateButton.isEnabled() == false)
		{
			// While a run is in progress, Generate is disabled and Cancel only raises the flag.
			// The worker asks for confirmation after it finishes the current file.
			this.cancelPending = true;
		}
		else if (JOptionPane
				.showConfirmDialog(buttonPanel,
						"Do you really want to cancel the assessment",
						"Cancel Assessment", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
		{
			setVisible(false);
		}
		else
		{
			setVisible(true);
		}
	}

	/**
	 * Directory browse button action handler, this will open the chooser dialog
	 * to allow directory selection, also does a check for whether directory
	 * selected is empty or not.
	 * <p>
	 * If the directory is not empty, then error message is shown, else selected
	 * directory is set in the directory field
	 * </p>
	 * 
	 * @param evt
	 *            action event for this operation
	 */
	private void onBrowse(java.awt.event.ActionEvent evt)
	{
		// The chooser starts in the working directory and accepts directories only.
		JFileChooser chooser = new JFileChooser("./");
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		// The dialog's return value is not used. Only a selected file that exists and is a
		// directory is considered.
		chooser.showOpenDialog(this);

		if (chooser.getSelectedFile() != null
				&& chooser.getSelectedFile().exists()
				&& chooser.getSelectedFile().isDirectory())
		{
			File file = chooser.getSelectedFile();
			// Any entry, including a hidden file, makes the directory count as non-empty. In that
			// case the field keeps its previous path.
			if (file.listFiles().length != 0)
			{
				JOptionPane
						.showMessageDialog(cardPanel,
								"The directory provided is not empty, please provide an empty directory");
			}
			else
			{
				directoryField.setText(file.getPath());
				directoryField.setToolTipText(file.getPath());
			}

		}
	}

	/**
	 * Empty mouse click listener
	 * 
	 * @param evt
	 *            event for this operation
	 */
	private void onMouseClick(java.awt.event.MouseEvent evt)
	{
	}

	/**
	 * Generate Report action handler and View report action handler
	 * <p>
	 * <u> Generate Report</u>
	 * <ol>
	 * <li> Validates for User provided directory</li>
	 * <li>Creates the requested directory if it does not exist</li>
	 * <li>Calls up the actual Assessment operation invoker
	 * {@link #startAssessment startAssessment()}</li>
	 * </ol>
	 * <u> View Report</u>
	 * <ol>
	 * <li>Opens the Assessment Report using BrowserLauncher utility</li>
	 * </ol>
	 * </p>
	 * 
	 * @param evt
	 *            event for this operation
	 */
	private void onGenerate(java.awt.event.ActionEvent evt)
	{
		// One button has two roles. Before a run its label is Generate Report. After
		// AssessmentWorker relabels it View Report, the else branch opens the report instead.
		if (((javax.swing.JButton) evt.getSource()).getText() == "Generate Report")
		{
			// A blank or whitespace-only path is rejected before the cards are switched.
			if (directoryField.getText() == null
					|| (directoryField.getText() != null && directoryField
							.getText().trim().equals("")))
			{
				JOptionPane.showMessageDialog(this,
						"Please provide the reports directory");
				return;
			}

			((CardLayout) cardPanel.getLayout()).show(cardPanel, "card3");

			// For the default path, nextReportDirectory has already created the assessment_reports
			// parent, so mkdir only has to add the final AssessmentReport_N folder.
			File outputDir = new File(directoryField.getText());
			if (outputDir.exists() == false)
			{
				try
				{
					outputDir.mkdir();
					generateButton.setEnabled(false);
					startAssessment();
				}
				catch (SecurityException se)
				{
					JOptionPane
							.showMessageDialog(
									this,
									"User doesnot have enough privileges to create directory. Directory could not be created");
				}
			}
			else
			{
				// An existing directory is used as it is. Its emptiness is checked only when it is
				// chosen through Browse.
				generateButton.setEnabled(false);
				startAssessment();
			}
		}
		else
		{
			String dir = directoryField.getText();
			BrowserLauncher.openURL("file://" + dir + "/index.html");
		}
	}

	/**
	 * Empty directory action listener
	 * 
	 * @param evt
	 *            event for this operation
	 */
	private void onDirectoryAction(java.awt.event.ActionEvent evt)
	{

	}

	/**
	 * Window closing listener, hides and disposes the dialog
	 */
	private void onWindowClosing(java.awt.event.WindowEvent evt)
	{
		// Same effect as the Close button, except that cancelPending is not set.
		this.setVisible(false);
		this.dispose();
	}

	/**
	 * Invokes AssessmentWorker to do the assessment
	 */
	private void startAssessment()
	{
		// An empty vector is refused here because the worker's per-file step is 100 divided by the
		// file count.
		if (files != null && files.size() == 0)
		{
			JOptionPane.showMessageDialog(this,
					"Internal Error has Happened. Unable to Assess");
			return;
		}

		// The worker runs on its own thread, so the dialog stays responsive. The worker reads and
		// updates this dialog's fields directly.
		new AssessmentWorker(AssessmentDialog.this).start();
	}

	/**
	 * Sets the parameter files
	 * 
	 * @param files
	 *            files to be set
	 */
	public void setFiles(Vector files)
	{
		// The vector is stored as given and read later by the worker. Its entries are cast to
		// String and are split on '/' separators.
		this.files = files;
	}

	/**
	 * @param args
	 *            the command line arguments
	 */
	public static void main(String args[])
	{
		new AssessmentDialog(new javax.swing.JFrame(), true).show();
	}

	/**
	 * @see javax.swing.Action#actionPerformed(ActionEvent)
	 */
	public void actionPerformed(ActionEvent arg0)
	{
		// Reached through the Escape binding from createRootPane. It hides the dialog without
		// disposing it or touching cancelPending.
		this.setVisible(false);
	}

	/**
	 * No Action properties are kept: putValue discards its arguments and getValue returns null for
	 * every key.
	 */
	public void putValue(String arg0, Object arg1)
	{
	}

	public Object getValue(String arg0)
	{
		return null;
	}

	/**
	 * Creates ./assessment_reports relative to the working directory when it is absent. Failures
	 * are printed to stderr and not rethrown.
	 */
	public void createDefaultReportsDir()
	{
		try
		{
			File root = new File("./" + this.reportsRoot + "/");

			if (root.exists() == false)
			{
				root.mkdir();
			}
		}
		catch (Exception e)
		{
			System.err
					.println("Unable to create default assessment reports directory : "
							+ e);
		}
	}

	/**
	 * Finds the highest number N among subdirectory names that contain an underscore and returns
	 * the absolute path of AssessmentReport_(N+1). Example: with AssessmentReport_0 and
	 * AssessmentReport_4 present the result is AssessmentReport_5, and with no matches index stays
	 * -1, giving AssessmentReport_0.
	 */
	public String nextReportDirectory()
	{
		String name = "";

		int index = -1;
		try
		{
			File root = new File("./" + this.reportsRoot + "/");

			if (root.exists() == false)
			{
				this.createDefaultReportsDir();
			}

			// listFiles reads the disk when called, so a root created just above yields an empty
			// array and the index stays -1.
			File[] files = root.listFiles();

			if (files != null)
			{
				for (int i = 0; i < files.length; i++)
				{
					File current = files[i];
					if (current.isDirectory())
					{
						String currentName = current.getName();
						// Only the text after the first underscore is parsed. Names such as
						// My_Report or a_b_2 give "Report" and "b_2", which fail to parse and are
						// skipped by the empty catch.
						if (currentName.indexOf("_") > -1)
						{
							try
							{
								int currentIndex = Integer
										.parseInt(currentName.substring(
												currentName.indexOf("_") + 1)
												.trim());

								if (currentIndex > index)
								{
									index = currentIndex;
								}
							}
							catch (Exception e)
							{

							}
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			System.err
					.println("Unable to determine the assessment reports directory count : "
							+ e);
		}

		try
		{
			// The path is relative, so getAbsolutePath resolves it against the working directory.
			File report = new File(this.reportsRoot + "/"
					+ "AssessmentReport_" + (index + 1));
			name = report.getAbsolutePath();
		}
		catch (Exception e)
		{
		}

		return name;
	}

	/**
	 * Must be set before the worker starts, because the flag is read in run.
	 */
	public void setProcedureOnly(boolean b)
	{
		this.procedureOnly = b;
	}

	/**
	 * A nested thread that keeps the dialog and reads the dialog's private fields directly, which
	 * Java allows for a nested class.
	 */
	static class AssessmentWorker extends Thread
	{
		private final AssessmentDialog aDialog;

		AssessmentWorker(AssessmentDialog aDialog)
		{
			this.aDialog = aDialog;
		}

		public void run()
		{
			// total is the percentage step for each counted file, and per is the running
			// percentage shown after each file.
			float total = 0;
			float oldPer = 0;
			float next = 0;

			float per = 0;

			if (aDialog.procedureOnly == true)
			{
				float remove = 0.0f;

				for (int i = 0; i < aDialog.files.size(); i++)
				{
					String path = (String) aDialog.files.get(i);
					if (path.indexOf("/Table/") != -1
							|| path.indexOf("/View/") != -1
							|| path.indexOf("/Index/") != -1)
					{
						remove++;
						continue;
					}

				}

				// Skipped paths are left out of the step. Example: 10 files with 2 under /Table/
				// give 100 / 8 = 12.5 per file.
				total = (100f / (aDialog.files.size() - remove));
				per = total;
			}
			else
			{
				total = (100f / aDialog.files.size());
				per = total;
			}

			// One generator instance is reused for every file and writes into the chosen
			// directory.
			com.adventnet.swissql.report.AssessmentReportGenerator generator = new com.adventnet.swissql.report.AssessmentReportGenerator();
			generator.setOutputDirectory(aDialog.directoryField.getText());

			String current = "";
			// size counts all files, including those skipped when procedureOnly is set.
			float size = aDialog.files.size();

			for (int i = 0; i < size; i++)
			{
				current = (String) aDialog.files.get(i);

				if (aDialog.procedureOnly == true)
				{
					if ((current.indexOf("/Table/") != -1
							|| current.indexOf("/View/") != -1 || current
							.indexOf("/Index/") != -1))
					{
						continue;
					}
				}

				// Only the text after the last '/' is shown. A path with no '/' gives index -1, so
				// the whole path is shown.
				int index = current.lastIndexOf('/');

				String filename = current.substring(index + 1, current.length());

				aDialog.currentFileLabel.setText(filename);

				generator.assess(current);

				// The last index forces 100 so that float rounding cannot stop the bar short of
				// it. Earlier files show the rounded running total: with 3 files the bar reads 33,
				// then 67, then 100.
				if (i == (size - 1))
				{
					aDialog.progressBar.setValue(100);
				}
				else
				{
					aDialog.progressBar.setValue(Math.round(per));
				}

				per += total;

				/*
				 * This code will handle the CANCEL action required for the
				 * assessment
				 */
				if (aDialog.cancelPending == true)
				{
					// The flag is checked only after a file is assessed, so a cancel waits for the
					// current assess call. Answering No clears the flag and the loop continues.
					if (JOptionPane
							.showConfirmDialog(
									aDialog.buttonPanel,
									"Do you really want to cancel the assessment",
									"Cancel Assessment",
									JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
					{
						aDialog.setVisible(false);
						break;
					}
					else
					{
						aDialog.cancelPending = false;
					}
				}
			}

			// Whether the loop finished or was cancelled, the buttons are relabelled so that
			// onGenerate and onCancel take their View Report and Close branches.
			aDialog.currentFileLabel.setText(null);
			aDialog.statusLabel.setText("Assessment Completed.");
			aDialog.cancelButton.setText("Close");
			aDialog.generateButton.setText("View Report");
			aDialog.generateButton.requestFocus();
			aDialog.generateButton.setMnemonic('V');
			aDialog.generateButton.setEnabled(true);
		}
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JPanel buttonPanel;
	private javax.swing.JSeparator bottomSeparator;
	private javax.swing.JButton browseButton;
	private javax.swing.JButton cancelButton;
	private javax.swing.JPanel cardPanel;
	private javax.swing.JLabel currentFileLabel;
	private javax.swing.JLabel descriptionLabel;
	private javax.swing.JTextField directoryField;
	private javax.swing.JPanel directoryCard;
	private javax.swing.JLabel directoryTitleLabel;
	private javax.swing.JButton generateButton;
	private javax.swing.JLabel imageLabel;
	private javax.swing.JLabel noteLabel;
	private javax.swing.JPanel progressPanel;
	private javax.swing.JProgressBar progressBar;
	private javax.swing.JPanel statusPanel;
	private javax.swing.JLabel statusLabel;
	private javax.swing.JLabel titleLabel;
	private javax.swing.JPanel titlePanel;
	private javax.swing.JSeparator topSeparator;
	private javax.swing.JLabel reportsDirLabel;
	private javax.swing.JPanel directoryPanel;
	// End of variables declaration//GEN-END:variables

}
