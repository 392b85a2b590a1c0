/*
 * Runs a modal, multi-step wizard that creates or opens a migration project, connects to the
 * source database over JDBC or ODBC, and imports the chosen kinds of schema objects through a
 * DatabaseModel. The model is built by reflection from AppConstants.dbModelClass. Five full-size
 * panels are stacked at the same absolute position, and each navigation handler picks the current
 * step by toggling their visibility. Driver names, URLs, users, DSNs and driver jar paths are
 * loaded from conf/JDBCConfiguration.xml into combos and parallel vectors. Each connect attempt
 * adds to the vectors, and mergeConfigXml writes new values back after a successful connect. The
 * finished model is handed to the MigrationController given to setListener, so setListener must
 * run before the dialog is shown.
 */
package com.mimevex.project.gui;

import com.mimevex.PL2JSQL;
import com.mimevex.common.AppConstants;
import com.mimevex.common.database.DatabaseModel;

import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.crimson.tree.XmlDocument;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ProjectWizardDialog extends JDialog 
{
	/**
	 * Does the connecting, fetching, committing and disconnecting for this wizard, and also holds
	 * the project name and path. It is created once in the constructor and later passed to
	 * projectListener.setProject.
	 */
	private DatabaseModel databaseModel = null;

	/**
	 * Driver class names remembered for the Drivers section of the configuration file.
	 * populateFromConfig fills it in the same order as driverCombo, connectToDatabase adds unseen
	 * selections, and mergeConfigXml writes back any that the file lacks.
	 */
	private Vector driverNames = new Vector();

	/**
	 * Connection URLs remembered for the ConnectionURLs section, kept the same way as driverNames.
	 */
	private Vector connectionUrls = new Vector();

	/**
	 * User names remembered for the Users section, kept the same way as driverNames.
	 */
	private Vector userNames = new Vector();

	/**
	 * ODBC data source names remembered for the Dsns section, kept the same way as driverNames.
	 */
	private Vector dsnNames = new Vector();

	private boolean dirty = false;

	/**
	 * Receives the finished DatabaseModel and supplies the settings dialog used to report
	 * connection errors. connectToDatabase, onProjectNext and importProject call it directly, so
	 * it must be set through setListener first.
	 */
	private MigrationController projectListener = null;

	private JFileChooser driverFileChooser = new JFileChooser();

	/**
	 * Replaced by a freshly configured chooser on every browseProjectFile call, so settings from
	 * an earlier browse do not carry over.
	 */
	private JFileChooser projectFileChooser = new JFileChooser();

	private JFileChooser directoryChooser = new JFileChooser();

	private String pendingPath = null;
	private MessageDialog messageDialog = new MessageDialog(new JFrame(), true);

	/**
	 * Used only by getConnection. It is separate from the connection that databaseModel opens.
	 */
	private JdbcConnector connectionFactory = new JdbcConnector();

	private JRadioButton migrateLaterRadio;

	private JRadioButton migrateNowRadio;

	private ButtonGroup schemaGroup;

	private ButtonGroup migrateGroup;

	private ButtonGroup projectModeGroup;

	private ButtonGroup connectionTypeGroup;

	private JButton closeReportButton;

	private JButton errorOkButton;

	private JButton schemaBackButton;

	private JButton migrateBackButton;

	private JButton connectionBackButton;

	private JButton browseProjectButton;

	private JButton browseDriverButton;

	private JButton connectionCancelButton;

	private JButton schemaCancelButton;

	private JButton migrateCancelButton;

	private JButton projectCancelButton;

	private JButton schemaFinishButton;

	private JButton migrateFinishButton;

	private JButton connectionNextButton;

	private JButton schemaNextButton;

	private JButton projectNextButton;

	private JButton errorDialogOkButton;

	private JCheckBox functionsCheck;

	private JCheckBox indexesCheck;

	private JCheckBox metaDataCheck;

	private JCheckBox packageBodyCheck;

	private JCheckBox packagesCheck;

	private JCheckBox proceduresCheck;

	private JCheckBox sequencesCheck;

	private JCheckBox tablesCheck;

	private JCheckBox triggersCheck;

	private JCheckBox userDefinedTypesCheck;

	private JCheckBox viewsCheck;

	private JComboBox dsnCombo;

	private JComboBox driverCombo;

	private JComboBox connectionUrlCombo;

	private JComboBox userCombo;

	/**
	 * Small "please wait" window that importProject shows while objects are fetched. It is not
	 * modal, so showing it does not block the import that follows.
	 */
	private JDialog processingDialog;

	/**
	 * Modal window that reports the import result. The same labels are reused for success and
	 * failure, and importProject rewrites their text before each showing.
	 */
	private JDialog resultDialog;

	/**
	 * Modal window for an invalid project file or an existing project name. Its label text is set
	 * by the caller before it is shown.
	 */
	private JDialog errorDialog;

	private JLabel schemaHintLabel;

	private JLabel recommendedLabel;

	private JLabel oracleHintLabel;

	private JLabel totalLinesLabel;

	/**
	 * In the result dialog this label carries the object count after a successful import, or a
	 * pointer to the error log after a failure. errorArea beneath it carries the project path or
	 * the exception text.
	 */
	private JLabel errorLabel;

	private JLabel spacerLabel;

	private JLabel projectDirLabel;

	private JLabel projectNameLabel;

	private JLabel startLogoLabel;

	private JLabel connectionLogoLabel;

	private JLabel schemaHint2Label;

	private JLabel resultTitleLabel;

	private JLabel processingHintLabel;

	private JLabel driverJarLabel;

	private JLabel driverHintLabel;

	private JLabel invalidProjectLabel;

	private JLabel schemaLogoLabel;

	private JLabel migrateLogoLabel;

	private JLabel connectionUrlLabel;

	private JLabel dsnLabel;

	private JLabel jdbcDriverLabel;

	private JLabel userNameLabel;

	private JLabel passwordLabel;

	/**
	 * Holds the driver jar paths that connectToDatabase and mergeConfigXml actually read. It is
	 * disabled and laid out with zero width, while driverJarField only shows the same paths quoted
	 * for the user.
	 */
	private JList driverJarList;

	private JPanel migratePanel;

	private JPanel reportPanel;

	private JPanel projectPanel;

	private JPanel connectionPanel;

	private JPanel schemaPanel;

	private JPanel migrationOptionsPanel;

	private JPanel reportWrapperPanel;

	private JPanel startPanel;

	private JPanel dbSettingsPanel;

	private JPanel jdbcSettingsPanel;

	private JPanel userInfoPanel;

	private JPanel schemaSelectPanel;

	private JPasswordField passwordField;

	private JRadioButton allSchemaRadio;

	private JRadioButton selectSchemaRadio;

	private JRadioButton odbcRadio;

	private JRadioButton jdbcRadio;

	private JRadioButton openProjectRadio;

	private JRadioButton newProjectRadio;

	private JScrollPane reportScroll;

	private JScrollPane errorScroll;

	private JTextArea processingArea;

	private JTextArea reportArea;

	private JTextField projectNameField;

	private JTextArea errorArea;

	private JTextField driverJarField;

	/**
	 * Password of the last connect in this dialog that succeeded through databaseModel.connect. It
	 * is set at the end of the normal connect path only.
	 */
	private String savedPassword = null;

	private static String currentDir = new String();

	/**
	 * Builds every component, applies product-specific texts from AppConstants and sets the start
	 * state: start panel visible, complete-schema mode with all object checkboxes off, JDBC mode
	 * with DSN controls hidden. It then creates the database model and loads the saved connection
	 * choices.
	 */
	public ProjectWizardDialog(Frame frame, boolean modal) {
		super(frame, modal);
		// Must run first, since every following statement uses a component created there.
		buildComponents();

		// Replaces the field's default chooser with one allowing several files at once;
		// chooseDriverJars relies on this by reading getSelectedFiles.
		driverFileChooser = new JFileChooser();
		driverFileChooser.setDialogTitle(AppConstants.productName + " - Locate driver jar/zip files");
		driverFileChooser.setApproveButtonText("ADD");
		driverFileChooser.setMultiSelectionEnabled(true);

		resultDialog.setTitle(AppConstants.productName + " " + AppConstants.version);
		this.setTitle(AppConstants.productName + " " + AppConstants.editionName + " " + AppConstants.version);

		// Titles that embed AppConstants values are set here. buildComponents leaves these borders
		// and radio texts empty.
		dbSettingsPanel
		.setBorder(new TitledBorder(null, "Set Connection to " + AppConstants.dbType + " Database", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", Font.BOLD, 11)));
		schemaSelectPanel
		.setBorder(new TitledBorder(null, "Specify whether to get complete " + AppConstants.dbType + " Schema or Select from the List", TitledBorder.LEFT, TitledBorder.TOP, new java.awt.Font("Dialog", Font.PLAIN, 11)));
		allSchemaRadio.setText("Get " + AppConstants.dbType + " Schema Completely");
		selectSchemaRadio.setText("Get the following " + AppConstants.dbType + " Schema");
		migratePanel.setBorder(new TitledBorder(null, AppConstants.dbType + " to " + AppConstants.targetType + " Migration", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", Font.PLAIN, 11)));
		migrateNowRadio.setText("Migrate " + AppConstants.dbType + " Schema");
		resultTitleLabel.setText(AppConstants.sourceFolderName + " Files not Imported Successfully !");

		// All five panels occupy the same bounds (0,0,480,460), so hiding four of them leaves only
		// the start panel showing.
		connectionPanel.setVisible(false);
		schemaPanel.setVisible(false);
		migrationOptionsPanel.setVisible(false);
		reportWrapperPanel.setVisible(false);
		// Browsing is only enabled for "Open existing Project"; "Create a new Project" is selected
		// by default.
		browseProjectButton.setEnabled(false);
		// The complete-schema radio starts selected, so each object checkbox starts disabled and
		// cleared until enableSchemaOptions runs. The same pairs are repeated in
		// disableSchemaOptions.
		functionsCheck.setEnabled(false);
		functionsCheck.setSelected(false);
		proceduresCheck.setEnabled(false);
		proceduresCheck.setSelected(false);
		triggersCheck.setEnabled(false);
		triggersCheck.setSelected(false);
		viewsCheck.setEnabled(false);
		viewsCheck.setSelected(false);
		metaDataCheck.setEnabled(false);
		metaDataCheck.setSelected(false);
		tablesCheck.setEnabled(false);
		tablesCheck.setSelected(false);
		indexesCheck.setEnabled(false);
		indexesCheck.setSelected(false);

		// With AppConstants.oracleSource set, the sequence, package, package body and user-defined
		// type boxes stay visible but start off, and a client hint is shown. Otherwise sequence
		// and both package boxes are hidden, and the second hint line is cut down to match the
		// reduced list.
		if (AppConstants.oracleSource) {
			sequencesCheck.setSelected(false);
			sequencesCheck.setEnabled(false);
			userDefinedTypesCheck.setEnabled(false);
			userDefinedTypesCheck.setSelected(false);
			packageBodyCheck.setEnabled(false);
			packageBodyCheck.setSelected(false);
			packagesCheck.setEnabled(false);
			packagesCheck.setSelected(false);
			oracleHintLabel.setText("[ You need to have Oracle client Installed ]");
		} else {
			sequencesCheck.setVisible(false);
			userDefinedTypesCheck.setEnabled(false);
			userDefinedTypesCheck.setSelected(false);
			packageBodyCheck.setVisible(false);
			packagesCheck.setVisible(false);
			schemaHint2Label.setText("Meta Data )");
		}

		// The named class must be a DatabaseModel with a public no-argument constructor. If
		// creation fails, the trace is printed, databaseModel stays null and the next line throws
		// a NullPointerException out of the constructor.
		try {
			databaseModel = (DatabaseModel) Class.forName(AppConstants.dbModelClass).newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// New projects start with the model's suggested name. onNewProjectSelected restores the
		// same value when the user switches back from "open".
		projectNameField.setText(databaseModel.getDefaultProjectName());
		if (savedPassword != null) {
			passwordField.setText(savedPassword);
		} else
			passwordField.setText("");

		// DSN controls share the row of the connection URL controls and stay hidden while JDBC is
		// selected; showOdbcSettings reveals them.
		dsnLabel.setVisible(false);
		dsnCombo.setVisible(false);
		// Opens the driver chooser in the working directory. Any failure here is ignored, and the
		// chooser keeps its default directory.
		try {
			String s = System.getProperty("user.dir");
			File f = new File(s);
			driverFileChooser.setCurrentDirectory(f);
			driverFileChooser.rescanCurrentDirectory();
		} catch (Exception e) {
		}
		// Runs last because it fills the combos, vectors and jar list created above.
		populateFromConfig();
	}

	/**
	 * Merges newly added connection parameters to configuration file
	 */
	public void mergeConfigXml()
	{
		// Rewrites conf/JDBCConfiguration.xml, relative to the working directory, so that each
		// remembered driver, URL, jar path, user and DSN appears once under the element named
		// AppConstants.dbType. Values already present as the text of an entry are left alone, and
		// missing ones are appended as new entry elements at the end of their section. Any
		// exception, such as a missing file or section, goes to the error log, and the file is
		// only written after the whole document has been updated.
		String xmlName = "conf/JDBCConfiguration.xml";
		boolean validate = false;
		boolean ignoreElementContentWhiteSpace = false;
		boolean ignoreComments = true;
		boolean putCDATAIntoText = false;
		// Zero turns entity expansion on below, since setExpandEntityReferences receives
		// expandEntityRefs == 0, which is true.
		int expandEntityRefs = 0;
		XmlDocument doc = new XmlDocument();
		// The parser keeps whitespace-only text between elements (ignoring element content
		// whitespace is off). This is why every loop below steps over TEXT_NODE siblings to reach
		// the element nodes.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.setValidating(validate);
		factory.setIgnoringComments(ignoreComments);
		factory.setIgnoringElementContentWhitespace(ignoreElementContentWhiteSpace);
		factory.setCoalescing(putCDATAIntoText);
		factory.setExpandEntityReferences((expandEntityRefs == 0));
		DocumentBuilder builder = null;
		Document xmlFile=null;
		try {
			builder = factory.newDocumentBuilder();
			xmlFile =
				builder.parse(new File(xmlName));
			// Only the first element with the database type's name is used; later ones with the
			// same name are not touched.
			NodeList list= xmlFile.getElementsByTagName(AppConstants.dbType);
			// Unlike populateFromConfig, the walk starts at the first child of the type element,
			// so n steps through the section elements. If no such element exists, item(0) is null
			// and the resulting exception ends the merge before anything is written.
			Node parentNode=list.item(0).getFirstChild();
			for(Node n=parentNode;n!=null;n=n.getNextSibling())
			{
				// Skips one text node and lands on the following sibling; the loop's own step then
				// moves past it. For a layout of text, Drivers, text, Users this visits Drivers
				// and then Users.
				if(n.getNodeType()==Node.TEXT_NODE)
				{
					n=n.getNextSibling();
					if(n==null)break;
				}
				// This section name is compared case-sensitively, while the other four sections
				// below ignore case.
				if(n.getNodeName().equals("Drivers"))
				{
					// Each remembered driver is compared with the text of every existing entry in
					// the section. Example: driverNames holds A and B and the file lists only A,
					// so one DriverName element with text B is appended.
					int l=driverNames.size();
					for(int i=0;i<l;i++)
					{
						boolean found=false;
						String dname=(String)driverNames.get(i);
						for(Node m=n.getFirstChild();m!=null;m=m.getNextSibling())
						{
							if(m.getNodeType()==Node.TEXT_NODE)
							{
								m=m.getNextSibling();
								if(m==null)break;
							}
							// An empty element has a null first child and matches no value, as
							// populateFromConfig skips it when loading.
							if(m.getFirstChild()!=null&&dname.equals(m.getFirstChild().getNodeValue()))found=true;
						}
						if(!found)
						{
							Element e= xmlFile.createElement("DriverName");
							e.appendChild(xmlFile.createTextNode(dname));
							n.appendChild(e);
							found=false;
						}
					}
				}
				// Matching looks only at an entry's text, not its element name, so any child of
				// ConnectionURLs with the same text counts as present.
				if(n.getNodeName().equalsIgnoreCase("ConnectionURLs"))
				{
					int l=connectionUrls.size();
					for(int i=0;i<l;i++)
					{
						boolean found=false;
						String url=(String)connectionUrls.get(i);
						for(Node m=n.getFirstChild();m!=null;m=m.getNextSibling())
						{
							if(m.getNodeType()==Node.TEXT_NODE)
							{
								m=m.getNextSibling();
								if(m==null)break;
							}
							if(m.getFirstChild()!=null&&url.equals(m.getFirstChild().getNodeValue()))found=true;
						}
						if(!found)
						{
							Element e= xmlFile.createElement("URL");
							e.appendChild(xmlFile.createTextNode(url));
							n.appendChild(e);
							found=false;
						}
					}
				}
				// Jar paths are taken from driverJarList rather than a vector, so the file
				// receives whatever Browse or populateFromConfig last put in the list.
				if(n.getNodeName().equalsIgnoreCase("CLASSPATHs"))
				{
					if(driverJarList!=null&&driverJarList.getModel()!=null)
					{
						String[] driverJarPaths = new String[driverJarList.getModel().getSize()];
						for (int i = 0; i < driverJarPaths.length; i++) {
							driverJarPaths[i] = (String) driverJarList.getModel().getElementAt(i);
						}
						int l=driverJarPaths.length;
						for(int i=0;i<l;i++)
						{
							boolean found=false;

							for(Node m=n.getFirstChild();m!=null;m=m.getNextSibling())
							{
								if(m.getNodeType()==Node.TEXT_NODE)
								{
									m=m.getNextSibling();
									if(m==null)break;
								}
								if(m.getFirstChild()!=null&&driverJarPaths[i].equals(m.getFirstChild().getNodeValue()))found=true;
							}
							if(!found)
							{
								Element e= xmlFile.createElement("CLASSPATH");
								e.appendChild(xmlFile.createTextNode(driverJarPaths[i]));
								n.appendChild(e);								
							}
						}
					}
				}
				// Same merge as the driver section, appending User elements for user names the
				// file lacks.
				if(n.getNodeName().equalsIgnoreCase("Users"))
				{
					int l=userNames.size();
					for(int i=0;i<l;i++)
					{
						boolean found=false;
						String user=(String)userNames.get(i);
						for(Node m=n.getFirstChild();m!=null;m=m.getNextSibling())
						{
							if(m.getNodeType()==Node.TEXT_NODE)
							{
								m=m.getNextSibling();
								if(m==null)break;
							}
							if(m.getFirstChild()!=null&&user.equals(m.getFirstChild().getNodeValue()))found=true;
						}
						if(!found)
						{
							Element e= xmlFile.createElement("User");
							e.appendChild(xmlFile.createTextNode(user));
							n.appendChild(e);
							found=false;
						}
					}
				}
				// Same merge for ODBC data source names, appending DSN elements.
				if(n.getNodeName().equalsIgnoreCase("Dsns"))
				{
					int l=dsnNames.size();

					for(int i=0;i<l;i++)
					{
						boolean found=false;
						String dsn=(String)dsnNames.get(i);

						for(Node m=n.getFirstChild();m!=null;m=m.getNextSibling())
						{

							if(m.getNodeType()==Node.TEXT_NODE)
							{
								m=m.getNextSibling();
								if(m==null)break;
							}

							if(m.getFirstChild()!=null&&dsn.equals(m.getFirstChild().getNodeValue()))found=true;
						}

						if(!found)
						{
							Element e= xmlFile.createElement("DSN");
							e.appendChild(xmlFile.createTextNode(dsn));
							n.appendChild(e);
							found=false;
						}
					}
				}
			}
			// The whole document element is serialised back over the original file, so comments
			// dropped during parsing are not written back. The stream is closed by the
			// try-with-resources block even if the transform fails.
			javax.xml.transform.Transformer transformer =
				javax.xml.transform.TransformerFactory.newInstance().newTransformer();
			javax.xml.transform.Source source = new javax.xml.transform.dom.DOMSource(xmlFile.getDocumentElement());
			try (FileOutputStream out = new FileOutputStream(xmlName)) {
				javax.xml.transform.Result result = new javax.xml.transform.stream.StreamResult(out);
				transformer.transform(source, result);
			}
		}
		catch (Exception e)
		{
			// Errors go to the shared PL2JSQLForm.errorLog rather than to the console, unlike most
			// handlers in this class.
			e.printStackTrace(PL2JSQLForm.errorLog);
		}
	}

	/**
	 * Saves the current connection settings in a conf file.
	 */
	private void saveConnectionConf() {
		String driver = "", url = "", user = "", passwd = "";
		String filename = "conf/JDBCConnection.conf";
		driver = (String) driverCombo.getSelectedItem();
		url = (String) connectionUrlCombo.getSelectedItem();
		user = (String) userCombo.getSelectedItem();
		passwd = new String(passwordField.getPassword());
		try {
			FileOutputStream f_out = new FileOutputStream(filename);
			OutputStreamWriter wrt = new OutputStreamWriter(f_out);
			PrintWriter prnt = new PrintWriter(wrt);
			prnt.println("DriverName = " + driver);
			prnt.println("DatabaseURL = " + url);
			prnt.println("UserName = " + user);
			prnt.println("PassWord = " + passwd);
			prnt.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates every component first and then configures and places each window and panel with
	 * absolute coordinates, ending with pack. The anonymous listeners only forward their events to
	 * the private handler methods below, so behaviour changes belong there.
	 */
	private void buildComponents()
	{
		schemaGroup = new ButtonGroup();
		processingDialog = new JDialog();
		processingArea = new JTextArea();
		migrateGroup = new ButtonGroup();
		projectModeGroup = new ButtonGroup();
		connectionTypeGroup = new ButtonGroup();
		errorDialog = new JDialog();
		invalidProjectLabel = new JLabel();
		errorDialogOkButton = new JButton();
		resultDialog = new JDialog();
		resultTitleLabel = new JLabel();
		errorLabel = new JLabel();
		errorOkButton = new JButton();
		errorScroll = new JScrollPane();
		errorArea = new JTextArea();
		totalLinesLabel = new JLabel();
		projectDirLabel = new JLabel();
		startPanel = new JPanel();
		projectPanel = new JPanel();
		newProjectRadio = new JRadioButton();
		openProjectRadio = new JRadioButton();
		projectNameLabel = new JLabel();
		projectNameField = new JTextField();
		browseProjectButton = new JButton();
		projectCancelButton = new JButton();
		projectNextButton = new JButton();
		startLogoLabel = new JLabel();
		spacerLabel = new JLabel();
		connectionPanel = new JPanel();
		dbSettingsPanel = new JPanel();
		jdbcSettingsPanel = new JPanel();
		jdbcDriverLabel = new JLabel();
		driverCombo = new JComboBox();
		connectionUrlLabel = new JLabel();
		connectionUrlCombo = new JComboBox();
		browseDriverButton = new JButton();
		driverJarLabel = new JLabel();
		driverJarList = new JList();
		driverJarField = new JTextField();
		driverHintLabel = new JLabel();
		dsnCombo = new JComboBox();
		dsnLabel = new JLabel();
		userInfoPanel = new JPanel();
		userNameLabel = new JLabel();
		passwordLabel = new JLabel();
		userCombo = new JComboBox();
		passwordField = new JPasswordField();
		connectionNextButton = new JButton();
		connectionCancelButton = new JButton();
		connectionBackButton = new JButton();
		odbcRadio = new JRadioButton();
		jdbcRadio = new JRadioButton();
		recommendedLabel = new JLabel();
		oracleHintLabel = new JLabel();
		connectionLogoLabel = new JLabel();
		schemaPanel = new JPanel();
		schemaSelectPanel = new JPanel();
		allSchemaRadio = new JRadioButton();
		selectSchemaRadio = new JRadioButton();
		schemaHintLabel = new JLabel();
		schemaHint2Label = new JLabel();
		schemaCancelButton = new JButton();
		schemaNextButton = new JButton();
		functionsCheck = new JCheckBox();
		packagesCheck = new JCheckBox();
		userDefinedTypesCheck = new JCheckBox();
		proceduresCheck = new JCheckBox();
		packageBodyCheck = new JCheckBox();
		viewsCheck = new JCheckBox();
		triggersCheck = new JCheckBox();
		schemaLogoLabel = new JLabel();
		processingHintLabel = new JLabel();
		metaDataCheck = new JCheckBox();
		tablesCheck = new JCheckBox();
		indexesCheck = new JCheckBox();
		sequencesCheck = new JCheckBox();
		schemaBackButton = new JButton();
		schemaFinishButton = new JButton();
		migrationOptionsPanel = new JPanel();
		migratePanel = new JPanel();
		migrateNowRadio = new JRadioButton();
		migrateLaterRadio = new JRadioButton();
		migrateCancelButton = new JButton();
		migrateBackButton = new JButton();
		migrateFinishButton = new JButton();
		migrateLogoLabel = new JLabel();
		reportWrapperPanel = new JPanel();
		reportPanel = new JPanel();
		reportScroll = new JScrollPane();
		reportArea = new JTextArea();
		closeReportButton = new JButton();
		// The processing window uses the same absolute layout; its single text area sits at
		// (40,20), sized 120 by 20.
		processingDialog.getContentPane().setLayout(new AbsoluteLayout());
		processingDialog.setTitle("PROCESSING ...");
		processingDialog.setResizable(false);
		processingArea.setBackground(new java.awt.Color(204, 204, 204));
		processingArea.setFont(new Font("Dialog", Font.BOLD, 12));
		processingArea.setText("PLEASE WAIT ........");
		processingArea.setOpaque(false);
		processingDialog.getContentPane().add(processingArea, new AbsoluteConstraints(40, 20, 120, 20));

		errorDialog.getContentPane().setLayout(new AbsoluteLayout());
		errorDialog.setTitle("Project Error");
		errorDialog.setModal(true);
		errorDialog.getAccessibleContext().setAccessibleDescription("");
		invalidProjectLabel.setText("Invalid SwisSQL Project ...");
		invalidProjectLabel.setToolTipText("");
		errorDialog.getContentPane().add(invalidProjectLabel, new AbsoluteConstraints(20, 30, 170, 20));

		errorDialogOkButton.setFont(new Font("Dialog", Font.BOLD, 11));
		errorDialogOkButton.setMnemonic('O');
		errorDialogOkButton.setText("OK");
		errorDialogOkButton.setToolTipText("");
		// The OK button of the project error window only hides it; the wizard stays on the step
		// that opened it.
		errorDialogOkButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				hideErrorDialog(evt);
			}
		});

		errorDialog.getContentPane().add(errorDialogOkButton, new AbsoluteConstraints(70, 70, 70, 20));

		// Being modal, the result dialog blocks importProject at show() until its OK button is
		// pressed.
		resultDialog.getContentPane().setLayout(new AbsoluteLayout());
		resultDialog.setFocusable(false);
		resultDialog.setModal(true);
		resultDialog.setResizable(false);
		resultTitleLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
		resultTitleLabel.setFocusable(false);
		resultDialog.getContentPane().add(resultTitleLabel, new AbsoluteConstraints(90, 10, 230, 20));

		errorLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 11));
		errorLabel.setForeground(new java.awt.Color(255, 0, 0));
		errorLabel.setText("Error :");
		resultDialog.getContentPane().add(errorLabel, new AbsoluteConstraints(110, 40, 260, 20));

		errorOkButton.setFont(new Font("Dialog", Font.PLAIN, 11));
		errorOkButton.setText("OK");
		// OK on the result dialog leads to onErrorOk, which returns the wizard to the connection
		// step.
		errorOkButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				onErrorOk(evt);
			}
		});

		// A width or height of -1 in AbsoluteConstraints means the component's preferred size is
		// used for that dimension.
		resultDialog.getContentPane().add(errorOkButton, new AbsoluteConstraints(160, 140, 90, -1));

		errorScroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		errorArea.setEditable(false);
		errorArea.setFont(new Font("Dialog", Font.PLAIN, 10));
		errorScroll.setViewportView(errorArea);
		resultDialog.getContentPane().add(errorScroll, new AbsoluteConstraints(110, 60, 270, 70));

		totalLinesLabel.setFont(new Font("Dialog", Font.BOLD, 11));
		totalLinesLabel.setText("Total Lines");
		resultDialog.getContentPane().add(totalLinesLabel, new AbsoluteConstraints(10, 40, 80, 20));

		projectDirLabel.setFont(new Font("Dialog", Font.BOLD, 11));
		projectDirLabel.setText("Project Directory");
		resultDialog.getContentPane().add(projectDirLabel, new AbsoluteConstraints(10, 60, 100, 20));

		// The main content pane also uses absolute layout. The five step panels added later are
		// all placed at (0,0) with size 480 by 460, and visibility decides which one is shown.
		getContentPane().setLayout(new AbsoluteLayout());
		setLocationRelativeTo(this);
		setModal(true);
		setResizable(false);
		// Closing the window through its title bar disposes the dialog, the same as the Cancel
		// buttons.
		addWindowListener(new WindowAdapter() {

			public void windowClosing(WindowEvent evt) {
				onWindowClosing(evt);
			}
		});

		startPanel.setLayout(new AbsoluteLayout());
		projectPanel.setLayout(new AbsoluteLayout());
		projectPanel.setOpaque(false);
		newProjectRadio.setFont(new Font("Dialog", Font.BOLD, 11));
		newProjectRadio.setSelected(true);
		newProjectRadio.setText("Create a new Project");
		newProjectRadio.setToolTipText("New Project");
		projectModeGroup.add(newProjectRadio);
		newProjectRadio.setOpaque(false);
		// Switching between the two project modes swaps the project-name field's content and the
		// Browse button's state, through onNewProjectSelected and onOpenProjectSelected.
		newProjectRadio.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				onNewProjectSelected(evt);
			}
		});

		projectPanel.add(newProjectRadio, new AbsoluteConstraints(70, 250, -1, 20));

		openProjectRadio.setFont(new Font("Dialog", Font.BOLD, 11));
		openProjectRadio.setText("Open existing Project");
		openProjectRadio.setToolTipText("Open Project");
		projectModeGroup.add(openProjectRadio);
		openProjectRadio.setOpaque(false);
		openProjectRadio.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				onOpenProjectSelected(evt);
			}
		});

		projectPanel.add(openProjectRadio, new AbsoluteConstraints(240, 250, -1, 20));

		projectNameLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
		projectNameLabel.setText("Project Name");
		projectNameLabel.setToolTipText("");
		projectPanel.add(projectNameLabel, new AbsoluteConstraints(400, 220, -1, 20));

		projectNameField.setBackground(new java.awt.Color(255, 255, 204));
		projectNameField.setToolTipText("Project Name");
		projectPanel.add(projectNameField, new AbsoluteConstraints(70, 220, 320, 20));

		browseProjectButton.setFont(new Font("Dialog", Font.PLAIN, 11));
		browseProjectButton.setIcon(new ImageIcon(""));
		browseProjectButton.setText("Browse");
		browseProjectButton.setToolTipText("Browse");
		browseProjectButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				browseProjectFile(evt);
			}
		});

		projectPanel.add(browseProjectButton, new AbsoluteConstraints(390, 250, -1, -1));

		projectCancelButton.setFont(new Font("Dialog", Font.PLAIN, 11));
		projectCancelButton.setMnemonic('C');
		projectCancelButton.setText("Cancel");
		projectCancelButton.setToolTipText("Close Wizard");
		projectCancelButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				cancelWizard(evt);
			}
		});

		projectPanel.add(projectCancelButton, new AbsoluteConstraints(10, 410, 80, -1));

		projectNextButton.setFont(new Font("Dialog", Font.PLAIN, 11));
		projectNextButton.setMnemonic('N');
		projectNextButton.setText("Next  >>");
		projectNextButton.setToolTipText("");
		projectNextButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				onProjectNext(evt);
			}
		});

		projectPanel.add(projectNextButton, new AbsoluteConstraints(360, 410, 80, -1));

		startPanel.add(projectPanel, new AbsoluteConstraints(0, 0, 480, 460));
		startLogoLabel.setBackground(new java.awt.Color(255, 255, 255));
		startLogoLabel.setFont(new Font("Dialog", Font.PLAIN, 3));
		// The logo is loaded from the classpath, so the image resource must be packaged with the
		// class for construction to succeed.
		startLogoLabel.setIcon(new ImageIcon(getClass().getResource("/com/mimevex/project/gui/images/swissql_125_3.png")));
		startLogoLabel.setOpaque(true);
		startPanel.add(startLogoLabel, new AbsoluteConstraints(310, 2, 170, 60));

		spacerLabel.setFont(new Font("Dialog", Font.PLAIN, 3));
		// Added after the project panel and logo, so in Swing's z-order it lies beneath them and
		// covers the whole start panel area.
		startPanel.add(spacerLabel, new AbsoluteConstraints(-10, 0, 490, 490));

		getContentPane().add(startPanel, new AbsoluteConstraints(0, 0, 480, 460));

		connectionPanel.setLayout(new AbsoluteLayout());
		connectionPanel.setBorder(new EtchedBorder());
		dbSettingsPanel.setLayout(new AbsoluteLayout());
		dbSettingsPanel.setBorder(new TitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", Font.BOLD, 11)));
		dbSettingsPanel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
		dbSettingsPanel.setOpaque(false);
		jdbcSettingsPanel.setLayout(new AbsoluteLayout());
		jdbcSettingsPanel.setBorder(new TitledBorder(new javax.swing.border.EtchedBorder(), "JDBC Settings", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", Font.PLAIN, 11)));
		jdbcDriverLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
		jdbcDriverLabel.setText("JDBC Driver:");
		jdbcSettingsPanel.add(jdbcDriverLabel, new AbsoluteConstraints(40, 20, 80, 20));

		// The driver, URL, user and DSN combos are editable, so typed values not in the
		// configuration can be used. connectToDatabase then remembers them for the next merge.
		driverCombo.setEditable(true);
		driverCombo.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
		driverCombo.setForeground(new java.awt.Color(51, 51, 51));
		jdbcSettingsPanel.add(driverCombo, new AbsoluteConstraints(140, 20, 220, 20));

		connectionUrlLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
		connectionUrlLabel.setText("Connection URL:");
		jdbcSettingsPanel.add(connectionUrlLabel, new AbsoluteConstraints(40, 60, 100, 20));

		connectionUrlCombo.setEditable(true);
		connectionUrlCombo.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
		jdbcSettingsPanel.add(connectionUrlCombo, new AbsoluteConstraints(140, 60, 220, 20));

		browseDriverButton.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
		browseDriverButton.setText("Browse..");
		browseDriverButton.setHorizontalAlignment(SwingConstants.LEFT);
		browseDriverButton.setHorizontalTextPosition(SwingConstants.CENTER);
		browseDriverButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				onBrowseDrivers(evt);
			}
		});

		jdbcSettingsPanel.add(browseDriverButton, new AbsoluteConstraints(320, 100, 80, -1));

		driverJarLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
		driverJarLabel.setText("Driver jar/zip:");
		jdbcSettingsPanel.add(driverJarLabel, new AbsoluteConstraints(40, 100, 80, 20));

		// The jar list is disabled, unfocusable and laid out with zero width, so it holds data
		// without being visible as a control.
		driverJarList.setFocusable(false);
		driverJarList.setEnabled(false);
		driverJarList.setOpaque(false);
		jdbcSettingsPanel.add(driverJarList, new AbsoluteConstraints(140, 140, 0, 20));

		driverJarField.setBackground(new java.awt.Color(255, 255, 204));
		// Each typed key opens a modal MessageDialog through editDriverJarPaths. Typing here never
		// changes driverJarList, which only Browse and populateFromConfig fill.
		driverJarField.addKeyListener(new KeyAdapter() {

			public void keyTyped(KeyEvent evt) {
				editDriverJarPaths(evt);
			}
		});

		jdbcSettingsPanel.add(driverJarField, new AbsoluteConstraints(140, 100, 170, -1));

		driverHintLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 9));
		driverHintLabel.setText("Leave this field empty, if the driver jar/zip is in CLASSPATH.");
		jdbcSettingsPanel.add(driverHintLabel, new AbsoluteConstraints(40, 130, 280, 20));

		dsnCombo.setEditable(true);
		dsnCombo.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
		dsnCombo.setForeground(new java.awt.Color(51, 51, 51));
		// The DSN combo and label sit on the same row as the connection URL controls.
		// showOdbcSettings and showJdbcSettings make sure only one set is visible.
		jdbcSettingsPanel.add(dsnCombo, new AbsoluteConstraints(140, 60, 220, 20));

		dsnLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
		dsnLabel.setText("User / System DSN :");
		jdbcSettingsPanel.add(dsnLabel, new AbsoluteConstraints(40, 60, 110, 20));

		dbSettingsPanel.add(jdbcSettingsPanel, new AbsoluteConstraints(40, 60, 410, 160));

		userInfoPanel.setLayout(new AbsoluteLayout());
		userInfoPanel.setBorder(new TitledBorder(new javax.swing.border.EtchedBorder(), "User Info", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11)));
		userNameLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
		userNameLabel.setText("User Name:");
		userInfoPanel.add(userNameLabel, new AbsoluteConstraints(40, 40, 80, 20));

		passwordLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
		passwordLabel.setText("Password:");
		userInfoPanel.add(passwordLabel, new AbsoluteConstraints(40, 90, 100, 20));

		userCombo.setEditable(true);
		userCombo.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
		userCombo.setForeground(new java.awt.Color(51, 51, 51));
		userInfoPanel.add(userCombo, new AbsoluteConstraints(140, 40, 220, 20));

		passwordField.setBackground(new java.awt.Color(255, 255, 204));
		passwordField.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				onPasswordEnter(evt);
			}
		});

		userInfoPanel.add(passwordField, new AbsoluteConstraints(140, 90, 140, -1));

		dbSettingsPanel.add(userInfoPanel, new AbsoluteConstraints(40, 250, 410, 150));

		connectionNextButton.setFont(new Font("Dialog", Font.PLAIN, 11));
		connectionNextButton.setMnemonic('N');
		connectionNextButton.setText("Next  >>");
		connectionNextButton.setToolTipText("");
		// Next on the connection step does the connecting; the step only advances if the
		// connection succeeds.
		connectionNextButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				connectToDatabase(evt);
			}
		});

		dbSettingsPanel.add(connectionNextButton, new AbsoluteConstraints(360, 410, 80, 25));

		connectionCancelButton.setFont(new Font("Dialog", Font.PLAIN, 11));
		connectionCancelButton.setMnemonic('C');
		connectionCancelButton.setText("Cancel");
		connectionCancelButton.setToolTipText("");
		connectionCancelButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				cancelConnection(evt);
			}
		});

		dbSettingsPanel.add(connectionCancelButton, new AbsoluteConstraints(20, 410, 80, 25));

		connectionBackButton.setFont(new Font("Dialog", Font.PLAIN, 11));
		connectionBackButton.setMnemonic('B');
		connectionBackButton.setText("<< Back");
		connectionBackButton.setToolTipText("");
		connectionBackButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				goToStartPanel(evt);
			}
		});

		dbSettingsPanel.add(connectionBackButton, new AbsoluteConstraints(270, 410, 80, 25));

		odbcRadio.setText("ODBC");
		connectionTypeGroup.add(odbcRadio);
		odbcRadio.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				showOdbcSettings(evt);
			}
		});

		dbSettingsPanel.add(odbcRadio, new AbsoluteConstraints(200, 30, -1, -1));

		// JDBC starts selected, which matches the DSN controls being hidden in the constructor.
		jdbcRadio.setSelected(true);
		jdbcRadio.setText("JDBC");
		connectionTypeGroup.add(jdbcRadio);
		jdbcRadio.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				showJdbcSettings(evt);
			}
		});

		dbSettingsPanel.add(jdbcRadio, new AbsoluteConstraints(40, 30, -1, -1));

		recommendedLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 10));
		recommendedLabel.setText("[ Recommended ]");
		dbSettingsPanel.add(recommendedLabel, new AbsoluteConstraints(100, 40, -1, -1));

		oracleHintLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 10));
		dbSettingsPanel.add(oracleHintLabel, new AbsoluteConstraints(260, 40, -1, -1));

		connectionPanel.add(dbSettingsPanel, new AbsoluteConstraints(0, 0, 480, 460));

		connectionLogoLabel.setFont(new Font("Dialog", Font.PLAIN, 3));
		connectionLogoLabel.setIcon(new ImageIcon(getClass().getResource("/com/mimevex/project/gui/images/swissql_125_3.png")));
		connectionPanel.add(connectionLogoLabel, new AbsoluteConstraints(335, 12, -1, 40));

		getContentPane().add(connectionPanel, new AbsoluteConstraints(0, 0, 480, 460));

		schemaPanel.setLayout(new AbsoluteLayout());
		schemaSelectPanel.setLayout(new AbsoluteLayout());
		schemaSelectPanel.setBorder(new TitledBorder(null, "", TitledBorder.LEFT, TitledBorder.TOP, new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11)));
		schemaSelectPanel.setToolTipText("");
		allSchemaRadio.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11));
		allSchemaRadio.setSelected(true);
		allSchemaRadio.setToolTipText("");
		schemaGroup.add(allSchemaRadio);
		allSchemaRadio.setName("OPOracle");
		// The complete-schema radio clears and disables the object checkboxes, and the selective
		// radio enables them.
		allSchemaRadio.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				disableSchemaOptions(evt);
			}
		});

		schemaSelectPanel.add(allSchemaRadio, new AbsoluteConstraints(170, 80, 250, 20));

		selectSchemaRadio.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11));
		selectSchemaRadio.setToolTipText("");
		schemaGroup.add(selectSchemaRadio);
		selectSchemaRadio.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				enableSchemaOptions(evt);
			}
		});

		schemaSelectPanel.add(selectSchemaRadio, new AbsoluteConstraints(170, 150, 250, 20));

		schemaHintLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
		schemaHintLabel.setText("(Includes Procedure, Function, Tables, Index, Triggers,  Views,");
		schemaSelectPanel.add(schemaHintLabel, new AbsoluteConstraints(170, 100, 300, 20));

		schemaHint2Label.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
		schemaHint2Label.setText("Package, Package Body, User Defined DataType, Meta Data)");
		schemaHint2Label.setToolTipText("");
		schemaSelectPanel.add(schemaHint2Label, new AbsoluteConstraints(170, 120, 290, -1));

		schemaCancelButton.setFont(new Font("Dialog", Font.PLAIN, 11));
		schemaCancelButton.setMnemonic('C');
		schemaCancelButton.setText("Cancel");
		schemaCancelButton.setToolTipText("");
		schemaCancelButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				cancelSchema(evt);
			}
		});

		schemaSelectPanel.add(schemaCancelButton, new AbsoluteConstraints(10, 410, 80, 25));

		schemaNextButton.setFont(new Font("Dialog", Font.PLAIN, 11));
		schemaNextButton.setMnemonic('N');
		schemaNextButton.setText("Next >>");
		schemaNextButton.setToolTipText("");
		// Next and Finish on the schema step both run importProject.
		schemaNextButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				onSchemaNext(evt);
			}
		});

		schemaSelectPanel.add(schemaNextButton, new AbsoluteConstraints(370, 410, 80, 25));

		functionsCheck.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
		functionsCheck.setMnemonic('F');
		functionsCheck.setText("Functions");
		functionsCheck.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				onFunctionsToggle(evt);
			}
		});

		schemaSelectPanel.add(functionsCheck, new AbsoluteConstraints(200, 210, 180, 20));

		packagesCheck.setFont(new Font("Dialog", Font.PLAIN, 10));
		packagesCheck.setMnemonic('G');
		packagesCheck.setText("Packages");
		schemaSelectPanel.add(packagesCheck, new AbsoluteConstraints(200, 330, 170, 20));

		userDefinedTypesCheck.setFont(new Font("Dialog", Font.PLAIN, 10));
		userDefinedTypesCheck.setMnemonic('U');
		userDefinedTypesCheck.setText("User Defined Data Types");
		schemaSelectPanel.add(userDefinedTypesCheck, new AbsoluteConstraints(200, 310, 180, 20));

		proceduresCheck.setFont(new Font("Dialog", Font.PLAIN, 10));
		proceduresCheck.setMnemonic('P');
		proceduresCheck.setText("Procedure");
		proceduresCheck.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				onProcedureToggle(evt);
			}
		});

		schemaSelectPanel.add(proceduresCheck, new AbsoluteConstraints(200, 230, 180, 20));

		packageBodyCheck.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
		packageBodyCheck.setMnemonic('B');
		packageBodyCheck.setText("Package Body");
		schemaSelectPanel.add(packageBodyCheck, new AbsoluteConstraints(200, 350, 180, 20));

		viewsCheck.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
		viewsCheck.setMnemonic('V');
		viewsCheck.setText("Views");
		viewsCheck.setToolTipText(" ");
		schemaSelectPanel.add(viewsCheck, new AbsoluteConstraints(200, 270, 190, 20));

		triggersCheck.setFont(new Font("Dialog", Font.PLAIN, 10));
		triggersCheck.setMnemonic('T');
		triggersCheck.setText("Triggers");
		schemaSelectPanel.add(triggersCheck, new AbsoluteConstraints(200, 250, 180, 20));

		schemaLogoLabel.setFont(new Font("Dialog", Font.PLAIN, 3));
		schemaLogoLabel.setIcon(new ImageIcon(getClass().getResource("/com/mimevex/project/gui/images/swissql_125_3.png")));
		schemaSelectPanel.add(schemaLogoLabel, new AbsoluteConstraints(20, 20, 130, 40));

		processingHintLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 10));
		processingHintLabel.setText("This process may take few minutes ...");
		schemaSelectPanel.add(processingHintLabel, new AbsoluteConstraints(180, 60, 220, 20));

		metaDataCheck.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
		metaDataCheck.setMnemonic('M');
		metaDataCheck.setText("Meta Data");
		metaDataCheck.setToolTipText(" ");
		schemaSelectPanel.add(metaDataCheck, new AbsoluteConstraints(200, 290, 190, 20));

		tablesCheck.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
		tablesCheck.setMnemonic('T');
		tablesCheck.setText("Tables");
		tablesCheck.setToolTipText(" ");
		tablesCheck.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				onTablesToggle(evt);
			}
		});

		schemaSelectPanel.add(tablesCheck, new AbsoluteConstraints(200, 170, 190, 20));

		indexesCheck.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
		indexesCheck.setMnemonic('T');
		indexesCheck.setText("Indexes");
		indexesCheck.setToolTipText(" ");
		schemaSelectPanel.add(indexesCheck, new AbsoluteConstraints(200, 190, 190, 20));

		sequencesCheck.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
		sequencesCheck.setMnemonic('S');
		sequencesCheck.setText("Sequences");
		sequencesCheck.setToolTipText(" ");
		schemaSelectPanel.add(sequencesCheck, new AbsoluteConstraints(200, 370, 190, 20));

		schemaBackButton.setFont(new Font("Dialog", Font.PLAIN, 11));
		schemaBackButton.setMnemonic('B');
		schemaBackButton.setText("<< Back");
		schemaBackButton.setToolTipText("");
		schemaBackButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				goBackFromSchema(evt);
			}
		});

		schemaSelectPanel.add(schemaBackButton, new AbsoluteConstraints(280, 410, 80, -1));

		schemaPanel.add(schemaSelectPanel, new AbsoluteConstraints(0, 0, 480, 460));

		schemaFinishButton.setFont(new Font("Dialog", Font.PLAIN, 11));
		schemaFinishButton.setMnemonic('F');
		schemaFinishButton.setText("Finsh");
		schemaFinishButton.setToolTipText("");
		schemaFinishButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				onSchemaFinish(evt);
			}
		});

		schemaPanel.add(schemaFinishButton, new AbsoluteConstraints(270, 410, 80, 25));

		getContentPane().add(schemaPanel, new AbsoluteConstraints(0, 0, 480, 460));

		migrationOptionsPanel.setLayout(new AbsoluteLayout());
		migratePanel.setLayout(new AbsoluteLayout());
		migratePanel.setBorder(new TitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11)));
		migrateNowRadio.setFont(new Font("Dialog", Font.BOLD, 11));
		migrateNowRadio.setSelected(true);
		migrateNowRadio.setToolTipText("");
		migrateGroup.add(migrateNowRadio);
		migrateNowRadio.setName("OPOracle");
		migrateNowRadio.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				onMigrateNowSelected(evt);
			}
		});

		migratePanel.add(migrateNowRadio, new AbsoluteConstraints(170, 170, 250, 20));

		migrateLaterRadio.setFont(new Font("Dialog", Font.BOLD, 11));
		migrateLaterRadio.setText("Migrate Later.");
		migrateLaterRadio.setToolTipText("");
		migrateGroup.add(migrateLaterRadio);
		migratePanel.add(migrateLaterRadio, new AbsoluteConstraints(170, 210, 250, 20));

		migrateCancelButton.setFont(new Font("Dialog", Font.PLAIN, 11));
		migrateCancelButton.setMnemonic('C');
		migrateCancelButton.setText("Cancel");
		migrateCancelButton.setToolTipText("");
		migrateCancelButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				cancelMigration(evt);
			}
		});

		migratePanel.add(migrateCancelButton, new AbsoluteConstraints(10, 410, 80, 25));

		migrateBackButton.setFont(new Font("Dialog", Font.PLAIN, 11));
		migrateBackButton.setMnemonic('B');
		migrateBackButton.setText("<< Back");
		migrateBackButton.setToolTipText("");
		migrateBackButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				goBackToOptions(evt);
			}
		});

		migratePanel.add(migrateBackButton, new AbsoluteConstraints(270, 410, 80, 25));

		migrateFinishButton.setFont(new Font("Dialog", Font.PLAIN, 11));
		migrateFinishButton.setMnemonic('F');
		migrateFinishButton.setText("Finsh");
		migrateFinishButton.setToolTipText("");
		migrateFinishButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				onMigrateFinish(evt);
			}
		});

		migratePanel.add(migrateFinishButton, new AbsoluteConstraints(360, 410, 80, 25));

		migrateLogoLabel.setFont(new Font("Dialog", Font.PLAIN, 3));
		migratePanel.add(migrateLogoLabel, new AbsoluteConstraints(10, 20, 160, 70));

		migrationOptionsPanel.add(migratePanel, new AbsoluteConstraints(0, 0, 480, 460));

		getContentPane().add(migrationOptionsPanel, new AbsoluteConstraints(0, 0, 480, 460));

		reportWrapperPanel.setLayout(new AbsoluteLayout());
		reportPanel.setLayout(new AbsoluteLayout());
		reportPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0), 1, true), "Migration Report", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10)));
		reportPanel.setToolTipText("");
		reportScroll.setBorder(new EtchedBorder());
		reportScroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		reportScroll.setViewportBorder(new EtchedBorder());
		reportArea.setEditable(false);
		reportArea.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
		reportArea.setLineWrap(true);
		reportArea.setToolTipText("");
		reportScroll.setViewportView(reportArea);
		reportPanel.add(reportScroll, new AbsoluteConstraints(20, 20, 440, 390));

		closeReportButton.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
		closeReportButton.setMnemonic('C');
		closeReportButton.setText("Close");
		closeReportButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				closeReport(evt);
			}
		});

		reportPanel.add(closeReportButton, new AbsoluteConstraints(370, 420, 90, -1));

		reportWrapperPanel.add(reportPanel, new AbsoluteConstraints(0, 0, 480, 460));

		getContentPane().add(reportWrapperPanel, new AbsoluteConstraints(0, 0, 480, 460));

		// Sizes the dialog from the extent the absolute layout reports for the stacked panels.
		pack();
	}

	/**
	 * Closes the result dialog and shows the connection step. After a failed import this lets the
	 * user change settings and connect again. After a success, importProject disposes the wizard
	 * anyway once the modal result dialog returns.
	 */
	private void onErrorOk(ActionEvent evt) {
		startPanel.setVisible(false);
		connectionPanel.setVisible(true);
		schemaPanel.setVisible(false);
		migrationOptionsPanel.setVisible(false);
		reportWrapperPanel.setVisible(false);
		resultDialog.setVisible(false);
	}

	private void onSchemaFinish(ActionEvent evt) {
		importProject();
	}

	private void hideErrorDialog(ActionEvent evt) {
		errorDialog.setVisible(false);
	}

	/**
	 * Lets the user pick a project file, starting in the Projects directory under the working
	 * directory when that exists. A file that passes isValidProject puts its name, extension
	 * included, into the name field and its directory into the model's project path; onProjectNext
	 * later rebuilds the file path from that directory. A rejected file shows the modal error
	 * window and clears the field.
	 */
	private void browseProjectFile(ActionEvent evt) {
		try {
			// Only files with the project extension are offered, since the accept-all filter is
			// turned off.
			projectFileChooser = new JFileChooser();
			ExtensionFileFilter projFilter = new ExtensionFileFilter("swissql", " SwisSQL Project ");
			projectFileChooser.addChoosableFileFilter(projFilter);
			projectFileChooser.setDialogTitle(AppConstants.productName + " - Locate SwisSQL Project file");
			projectFileChooser.setApproveButtonText("Load");
			projectFileChooser.setMultiSelectionEnabled(false);
			projectFileChooser.setAcceptAllFileFilterUsed(false);
			File defaultDir = new File("Projects");
			if (defaultDir.isDirectory()) {
				projectFileChooser.setCurrentDirectory(defaultDir);
			}
			int result = projectFileChooser.showOpenDialog(this);
			File[] chosenProjectFiles = null;
			if (result == JFileChooser.APPROVE_OPTION) {
				File projectFile = projectFileChooser.getSelectedFile();
				// When the file is rejected, the error window is modal, so the field is cleared
				// only after the user closes it.
				if (projectFile != null && !isValidProject(projectFile)) {
					errorDialog.setLocationRelativeTo(this);
					errorDialog.setSize(200, 130);
					errorDialog.setResizable(false);
					errorDialog.show();
					projectNameField.setText("");
				} else {
					projectNameField.setText(projectFile.getName());
					databaseModel.setProjectPath(projectFile.getParent());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Checks that the project file sits in its own project directory, names the
	 * project on its first line, has a directory section and lists at least one
	 * existing directory.
	 */
	private boolean isValidProject(File projectFile) {
		// Any exception while reading, such as a missing first or second line or a name without
		// the project extension, is printed and yields false. The finally block closes the stream
		// on every path, including the early returns.
		FileInputStream fis = null;
		try {
			File file = projectFile;
			int count = 0;
			if (file.exists()) {
				fis = new FileInputStream(file);
				InputStreamReader isr = new InputStreamReader(fis);
				BufferedReader br = new BufferedReader(isr);
				String projName;
				String prevProjName = "";
				projName = file.getName();
				String temp = file.getParent();
				// Example: for a file named Sales with the project extension in a directory
				// /data/Projects/Sales, the base name is Sales. The parent path contains Sales, so
				// the first check passes and count becomes 1. lastIndexOf accepts the name
				// anywhere in the parent path, for example /data/SalesOld/x would also pass.
				String temp1 = projName.substring(0, projName.indexOf(".swissql"));
				int index = temp.lastIndexOf(temp1);
				if (index == -1) {
					return false;
				} else {
					count++;
				}
				// The first line only has to contain the base name somewhere, not equal it.
				projName = br.readLine();
				index = projName.indexOf(temp1);
				if (index == -1) {
					return false;
				}
				projName = br.readLine();
				projName = projName.trim();
				if (!projName.equalsIgnoreCase("<Directory>")) {
					return false;
				}
				// Every following line that has both a colon and a slash names one project
				// directory; reading stops at the first line lacking either. Example: for "1:
				// Procedures /" the colon is at 1 and the slash at 14, and substring(2,13) trimmed
				// gives Procedures. The text checked is then the project directory plus "/" +
				// sourceFolderName + "/Procedures".
				while ((projName = br.readLine()) != null) {
					int semicolon = projName.indexOf(":");
					int dash = projName.indexOf("/");
					if (semicolon != -1 && dash != -1) {
						// The character just before the slash is dropped along with the slash. If
						// the slash comes before the colon, substring throws and the method
						// returns false through the catch.
						String dirName = "/" + AppConstants.sourceFolderName + "/" + projName.substring(semicolon + 1, dash - 1).trim();
						// A ProcessFlow directory counts only if it holds ActualProcessFlow.sql;
						// otherwise the whole project is rejected at once.
						if (dirName.equalsIgnoreCase("/" + AppConstants.sourceFolderName + "/ProcessFlow")) {
							if (!new File(temp + dirName, "ActualProcessFlow.sql").isFile()) {
								return false;
							}
						}
						// Listed directories that do not exist are skipped rather than rejected.
						if (new File(temp + dirName).isDirectory()) {
							count++;
						}
					} else {
						break;
					}
				}
				// count starts at 1 from the name check, so a result above 1 means at least one
				// listed directory exists.
				if (count > 1)
					return true;
				else
					return false;
			}
			return false;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fis != null) fis.close();
			} catch (Exception e) {
			}
		}
		return false;
	}

	private void onProcedureToggle(ActionEvent evt) {
	}

	/**
	 * Connects using the current step's inputs. On success it writes new values to the
	 * configuration file, remembers the password and moves to the schema step. If connect throws
	 * ClassNotFoundException, it retries through a proxy class loaded from the chosen jars. Any
	 * other failure keeps the connection step visible and shows the listener's settings dialog
	 * with the cause's text, or the exception's own text when there is no cause.
	 */
	private void connectToDatabase(ActionEvent evt) {
		String[] driverJarPaths = null;
		try {
			String passwd = new String(passwordField.getPassword());
			// A JList built with its default constructor always has a model, so the array matches
			// the list; an empty list yields a zero-length array.
			if (driverJarList.getModel() != null) {
				driverJarPaths = new String[driverJarList.getModel().getSize()];
				for (int i = 0; i < driverJarPaths.length; i++) {
					driverJarPaths[i] = (String) driverJarList.getModel().getElementAt(i);
				}
			}
			// Values are added to the vectors before the connection is attempted, so values from
			// failed attempts stay remembered for a later merge. An empty combo's null selection
			// is not added, since the merge compares every remembered value.
			if (connectionUrlCombo.getSelectedItem() != null && !connectionUrls.contains(connectionUrlCombo.getSelectedItem())) {
				connectionUrls.add(connectionUrlCombo.getSelectedItem());
			}
			if (dsnCombo.getSelectedItem() != null && !dsnNames.contains(dsnCombo.getSelectedItem())) {
				dsnNames.add(dsnCombo.getSelectedItem());
			}
			if (driverCombo.getSelectedItem() != null && !driverNames.contains(driverCombo.getSelectedItem())) {
				driverNames.add(driverCombo.getSelectedItem());
			}
			if (userCombo.getSelectedItem() != null && !userNames.contains(userCombo.getSelectedItem())) {
				userNames.add(userCombo.getSelectedItem());
			}
			// getSelectedObjects is non-null only for the selected radio button. A null combo
			// selection makes toString throw, which lands in the generic catch and shows the error
			// dialog.
			if (jdbcRadio.getSelectedObjects() != null) {
				databaseModel.connect(driverCombo.getSelectedItem()
				.toString(), connectionUrlCombo.getSelectedItem().toString(), userCombo.getSelectedItem()
				.toString(), passwd, true);
			} else if (odbcRadio.getSelectedObjects() != null) {
				// ODBC goes through the JDBC-ODBC bridge class, with the URL built from the DSN;
				// for DSN Sales the URL is jdbc:odbc:Sales. If the bridge cannot be loaded and
				// connect throws ClassNotFoundException, the proxy path below runs instead.
				databaseModel.connect("sun.jdbc.odbc.JdbcOdbcDriver",
				"jdbc:odbc:" + dsnCombo.getSelectedItem(), userCombo.getSelectedItem().toString(),
				passwd, false);
			}
			// The configuration file is only updated once connect has returned, so values from
			// failed attempts reach it at the next successful connect.
			mergeConfigXml();
			startPanel.setVisible(false);
			schemaPanel.setVisible(true);
			migrationOptionsPanel.setVisible(false);
			reportWrapperPanel.setVisible(false);
			connectionPanel.setVisible(false);
			// The password is remembered on this path only; the proxy path below does not set it
			// or call mergeConfigXml.
			savedPassword = passwd;
		} catch (ClassNotFoundException e) {
			// Driver is not on the classpath: load the JDBC proxy through a class loader over the chosen jars
			try {
				// The loader's path is the proxy jar from lib/ext under the working directory,
				// followed by each chosen jar in list order. With two jars selected, both arrays
				// hold three entries.
				File[] jarFiles = new File[driverJarPaths.length + 1];
				java.net.URL[] urls = new java.net.URL[driverJarPaths.length + 1];
				jarFiles[0] = new File("lib/ext/" + AppConstants.proxyJarFileName);
				urls[0] = jarFiles[0].toURI().toURL();
				for (int i = 1; i <= driverJarPaths.length; i++) {
					jarFiles[i] = new File(driverJarPaths[i - 1]);
					urls[i] = jarFiles[i].toURI().toURL();
				}
				// The parent is the system loader's parent, so classes seen only by the
				// application class path are hidden from this loader. The proxy class and the
				// drivers are therefore resolved from the listed jars.
				java.net.URLClassLoader classLoader = java.net.URLClassLoader.newInstance(urls, ClassLoader.getSystemClassLoader().getParent());
				String className = "com.mimevex.project.gui.PL2JSQLJDBCProxy";
				java.lang.Class clazz = classLoader.loadClass(className);
				databaseModel.connect(clazz);
				connectionPanel.setVisible(false);
				schemaPanel.setVisible(true);
				migrationOptionsPanel.setVisible(false);
				reportWrapperPanel.setVisible(false);
				startPanel.setVisible(false);
			} catch (Exception ex) {
				// The exception's cause is preferred because it usually carries the driver's own
				// message.
				if (ex != null && ex.getCause() != null && projectListener.getSettingsDialog() != null) {
					projectListener.getSettingsDialog().setLogText(ex.getCause().toString());
				} else if (ex != null) {
					projectListener.getSettingsDialog().setLogText(ex.toString());
				}
				projectListener.getSettingsDialog().setLocationRelativeTo(this);
				projectListener.getSettingsDialog().show();
			}
		}
		catch (Exception e) {
			// Any failure other than a missing class returns the user to the connection step so
			// the settings can be corrected.
			connectionPanel.setVisible(true);
			schemaPanel.setVisible(false);
			migrationOptionsPanel.setVisible(false);
			reportWrapperPanel.setVisible(false);
			if (e != null && e.getCause() != null && projectListener.getSettingsDialog() != null) {
				projectListener.getSettingsDialog().setLogText(e.getCause().toString());
			} else if (e != null) {
				projectListener.getSettingsDialog().setLogText(e.toString());
			}
			projectListener.getSettingsDialog().setLocationRelativeTo(this);
			projectListener.getSettingsDialog().show();
		}
	} // end of connectToDatabase()-method

	/**
	 * Hides the JDBC-only controls, reuses the hint label for ODBC instructions, retitles the
	 * settings box and shows the DSN row in the freed space. showJdbcSettings undoes exactly these
	 * changes.
	 */
	private void showOdbcSettings(ActionEvent evt) {
		jdbcDriverLabel.setVisible(false);
		driverCombo.setVisible(false);
		connectionUrlLabel.setVisible(false);
		connectionUrlCombo.setVisible(false);
		driverJarLabel.setVisible(false);
		driverJarField.setVisible(false);
		driverHintLabel.setText("\tEnter an " + AppConstants.dbType + " ODBC Driver ");
		browseDriverButton.setVisible(false);
		jdbcSettingsPanel.setBorder(new TitledBorder(new javax.swing.border.EtchedBorder(), "ODBC Settings", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11)));
		dsnLabel.setVisible(true);
		dsnCombo.setVisible(true);
	}

	private void showJdbcSettings(ActionEvent evt) {
		jdbcDriverLabel.setVisible(true);
		driverCombo.setVisible(true);
		connectionUrlLabel.setVisible(true);
		connectionUrlCombo.setVisible(true);
		driverJarLabel.setVisible(true);
		driverJarField.setVisible(true);
		driverHintLabel.setText("Leave this field empty, if the driver jar/zip is in CLASSPATH.");
		browseDriverButton.setVisible(true);
		jdbcSettingsPanel.setBorder(new TitledBorder(new javax.swing.border.EtchedBorder(), "JDBC Settings", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11)));
		dsnLabel.setVisible(false);
		dsnCombo.setVisible(false);
	}

	private void onFunctionsToggle(ActionEvent evt) {
	}

	private void onTablesToggle(ActionEvent evt) {
	}

	/**
	 * Back from the connection step shows only the start panel, keeping everything entered so far.
	 */
	private void goToStartPanel(ActionEvent evt) {
		startPanel.setVisible(true);
		connectionPanel.setVisible(false);
		schemaPanel.setVisible(false);
		migrationOptionsPanel.setVisible(false);
		reportWrapperPanel.setVisible(false);
	}

	/**
	 * For a new project, a file or directory named after the project under Projects in the working
	 * directory blocks progress with the error window. For an open project with a non-blank name,
	 * the model is handed straight to the listener and the wizard closes, without connecting to
	 * any database.
	 */
	private void onProjectNext(ActionEvent evt) {
		if (newProjectRadio.getSelectedObjects() != null) {
			// Example: name Sales checks Projects/Sales; if it exists, the error window shows
			// "Project already exists".
			File file = new File("Projects/" + projectNameField.getText());
			if (file.exists()) {
				invalidProjectLabel.setText("  Project already exists  ");
				errorDialog.setLocationRelativeTo(this);
				errorDialog.setSize(200, 130);
				errorDialog.setResizable(false);
				errorDialog.show();
			} else {
				startPanel.setVisible(false);
				connectionPanel.setVisible(true);
				schemaPanel.setVisible(false);
				migrationOptionsPanel.setVisible(false);
				reportWrapperPanel.setVisible(false);
			}
		} else if (openProjectRadio.getSelectedObjects() != null && !projectNameField.getText().trim().equalsIgnoreCase("")) {
			// Example: a project path /home/u/Projects/Sales with "/" as
			// AppConstants.fileSeparator yields the name Sales, so the file checked is
			// /home/u/Projects/Sales/Sales with the project extension. If the model has no path
			// yet, the name stays empty, the check fails and the error window is shown.
			String projectPath = databaseModel.getProjectPath();
			String projectName = "";
			try {
				projectName = projectPath.substring(projectPath.lastIndexOf(AppConstants.fileSeparator) + 1, projectPath.length());
			} catch (Exception e) {
			}
			File projectFile = new File(projectPath + "/" + projectName + ".swissql");
			if (!projectFile.exists()) {
				errorDialog.setLocationRelativeTo(this);
				errorDialog.setSize(200, 130);
				errorDialog.setResizable(false);
				errorDialog.show();
				projectNameField.setText("");
			} else {
				// Only the existence of the project file is checked here; its contents were
				// checked by isValidProject during browsing.
				projectListener.setProject(databaseModel);
				this.setVisible(false);
				this.dispose();
			}
		}
	}

	/**
	 * Restores the suggested project name and disables browsing, since a new project is not loaded
	 * from a file.
	 */
	private void onNewProjectSelected(ActionEvent evt) {
		projectNameField.setText(databaseModel.getDefaultProjectName());
		browseProjectButton.setEnabled(false);
	}

	/**
	 * Clears the name so that it can only be filled through Browse, which also sets the model's
	 * project path.
	 */
	private void onOpenProjectSelected(ActionEvent evt) {
		projectNameField.setText("");
		browseProjectButton.setEnabled(true);
	}

	private void cancelWizard(ActionEvent evt) {
		this.setVisible(false);
		this.dispose();
	}

	private void closeReport(ActionEvent evt) {
		this.setVisible(false);
		this.dispose();
	}

	private void onMigrateFinish(ActionEvent evt) {
	}

	/**
	 * Back from the migration step goes to the schema step for a new project and to the start step
	 * for an opened one.
	 */
	private void goBackToOptions(ActionEvent evt) {
		if (newProjectRadio.getSelectedObjects() != null) {
			startPanel.setVisible(false);
			connectionPanel.setVisible(false);
			schemaPanel.setVisible(true);
			migrationOptionsPanel.setVisible(false);
			reportWrapperPanel.setVisible(false);
		}
		else if (openProjectRadio.getSelectedObjects() != null) {
			startPanel.setVisible(true);
			connectionPanel.setVisible(false);
			schemaPanel.setVisible(false);
			migrationOptionsPanel.setVisible(false);
			reportWrapperPanel.setVisible(false);
		}
	}

	private void cancelMigration(ActionEvent evt) {
		this.setVisible(false);
		this.dispose();
	}

	private void onMigrateNowSelected(ActionEvent evt) {
	}

	/**
	 * Fetches the chosen objects into the project, commits, disconnects and hands the model to the
	 * listener. It then shows the modal result dialog and disposes the wizard once that closes. A
	 * failure leaves the wizard open and shows the same dialog relabelled with the error. In
	 * selective mode with no counted checkbox ticked, nothing is fetched and only the parser is
	 * initialised.
	 */
	private void importProject() {
		try {
			// Complete mode fetches everything with the single request "all".
			if (allSchemaRadio.getSelectedObjects() != null) {
				processingDialog.setLocationRelativeTo(this);
				processingDialog.setSize(175, 100);
				processingDialog.setResizable(false);
				processingDialog.show();
				// Paints the processing window right away, since the fetch that follows keeps the
				// event thread busy and would otherwise delay its painting.
				processingDialog.paintComponents(processingDialog.getGraphics());
				databaseModel.setProjectName(projectNameField.getText());
				// A HashMap result is passed on as parser properties; other results are ignored.
				Object objReturnValue = databaseModel.fetch("all");
				if(objReturnValue!=null && objReturnValue instanceof java.util.HashMap)
					PL2JSQL.setProperties((HashMap)objReturnValue);
				// Here the model disconnects before it is passed to the listener; the selective
				// branch passes it on first and disconnects afterwards.
				databaseModel.commit();
				databaseModel.disconnect();
				projectListener.setProject(databaseModel);
				totalLinesLabel.setVisible(true);
				resultTitleLabel.setText(AppConstants.sourceFolderName + " Files Imported Successfully !");
				totalLinesLabel.setText("Total Lines");
				projectDirLabel.setText("Project Directory");
				// The count appears in the label beside "Total Lines", and the project directory
				// appears in the text area beside "Project Directory".
				errorLabel.setText("" + (databaseModel.getObjectCount()));
				errorArea.setText(databaseModel.getProjectPath());
				processingDialog.setVisible(false);
				// The result dialog is placed at fixed screen coordinates rather than relative to
				// the wizard.
				resultDialog.setLocation(300, 300);
				resultDialog.setSize(400, 210);
				resultDialog.show();
				// Runs only after the modal result dialog has been closed with OK.
				this.setVisible(false);
				this.dispose();
			} else if (selectSchemaRadio.getSelectedObjects() != null && anyObjectSelected()) {
				// Each ticked box triggers one fetch, in the fixed order function, package,
				// package body, procedure, trigger, view, meta data, user-defined types,
				// sequences, index, table.
				processingDialog.setLocationRelativeTo(this);
				processingDialog.setSize(175, 100);
				processingDialog.setResizable(false);
				processingDialog.show();
				processingDialog.paintComponents(processingDialog.getGraphics());
				databaseModel.setProjectName(projectNameField.getText());
				if (functionsCheck.getSelectedObjects() != null) {
					databaseModel.fetch("function");
				}
				if (packagesCheck.getSelectedObjects() != null) {
					databaseModel.fetch("package");
				}
				if (packageBodyCheck.getSelectedObjects() != null) {
					databaseModel.fetch("packagebody");
				}
				if (proceduresCheck.getSelectedObjects() != null) {
					databaseModel.fetch("procedure");
				}
				if (triggersCheck.getSelectedObjects() != null) {
					databaseModel.fetch("trigger");
				}
				if (viewsCheck.getSelectedObjects() != null) {
					databaseModel.fetch("view");
				}
				if (metaDataCheck.getSelectedObjects() != null) {
					databaseModel.fetch("metadata");
				}
				if (userDefinedTypesCheck.getSelectedObjects() != null) {
					// Only the user-defined type fetch can feed parser properties in this mode, in
					// the same way as the "all" fetch above.
					Object objReturnValue =  databaseModel.fetch("udt");
					if(objReturnValue!=null && objReturnValue instanceof java.util.HashMap)
						PL2JSQL.setProperties((HashMap)objReturnValue);
				}
				if(sequencesCheck.getSelectedObjects() != null) {
					databaseModel.fetch("sequences");
				}
				if (indexesCheck.getSelectedObjects() != null) {
					databaseModel.fetch("index");					
				}
				if (tablesCheck.getSelectedObjects() != null) {
					databaseModel.fetch("table");
				}
				databaseModel.commit();
				projectListener.setProject(databaseModel);
				databaseModel.disconnect();
				totalLinesLabel.setVisible(true);
				resultTitleLabel.setText(AppConstants.sourceFolderName + " Files Imported Successfully !");
				totalLinesLabel.setText("Total Lines");
				projectDirLabel.setText("Project Directory");
				errorLabel.setText("" + (databaseModel.getObjectCount()));
				errorArea.setText(databaseModel.getProjectPath());
				processingDialog.setVisible(false);
				resultDialog.setLocation(300, 300);
				resultDialog.setSize(400, 210);
				resultDialog.show();
				this.setVisible(false);
				this.dispose();
			}
			// Runs after either branch and also when neither branch runs, but not after an
			// exception, because the catch block skips it.
			PL2JSQL.initializeParser();
		} catch (Exception e) {
			// On failure the same dialog is relabelled: the line label is hidden and the directory
			// label becomes "Description" above the exception text. The wizard stays open behind
			// it, and its OK returns to the connection step.
			resultTitleLabel.setText(AppConstants.sourceFolderName + " Files not Imported !");
			errorLabel.setText("See Error log for detail.");
			totalLinesLabel.setVisible(false);
			projectDirLabel.setText("Description");
			if (e != null && e.getCause() != null) {
				errorArea.setText(e.getCause().toString());
			} else if (e != null) {
				errorArea.setText(e.toString());
			}
			processingDialog.setVisible(false);
			resultDialog.setLocation(300, 300);
			resultDialog.setSize(400, 210);
			resultDialog.show();
		}
	}

	private void onSchemaNext(ActionEvent evt) {
		importProject();
	}

	/**
	 * Counts ten checkboxes; Meta Data is not among them. With only Meta Data ticked,
	 * importProject therefore fetches nothing.
	 */
	private boolean anyObjectSelected() {
		int count = 0;
		if (tablesCheck.getSelectedObjects() != null) {
			count++;
		}
		if (indexesCheck.getSelectedObjects() != null) {
			count++;
		}
		if (functionsCheck.getSelectedObjects() != null) {
			count++;
		}
		if (packageBodyCheck.getSelectedObjects() != null) {
			count++;
		}
		if (packagesCheck.getSelectedObjects() != null) {
			count++;
		}
		if (proceduresCheck.getSelectedObjects() != null) {
			count++;
		}
		if (triggersCheck.getSelectedObjects() != null) {
			count++;
		}
		if (userDefinedTypesCheck.getSelectedObjects() != null) {
			count++;
		}
		if (viewsCheck.getSelectedObjects() != null) {
			count++;
		}
		if (sequencesCheck.getSelectedObjects() != null) {
			count++;
		}
		if (count > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Only enables the boxes; their checked state stays as disableSchemaOptions or the constructor
	 * left it, which is cleared.
	 */
	private void enableSchemaOptions(ActionEvent evt) {
		functionsCheck.setEnabled(true);
		packageBodyCheck.setEnabled(true);
		packagesCheck.setEnabled(true);
		proceduresCheck.setEnabled(true);
		triggersCheck.setEnabled(true);
		userDefinedTypesCheck.setEnabled(true);
		viewsCheck.setEnabled(true);
		metaDataCheck.setEnabled(true);
		tablesCheck.setEnabled(true);
		indexesCheck.setEnabled(true);
		sequencesCheck.setEnabled(true);
	}

	/**
	 * Clears as well as disables all eleven boxes, including ones hidden for non-Oracle sources,
	 * so a later switch to selective mode starts with nothing ticked.
	 */
	private void disableSchemaOptions(ActionEvent evt) {
		functionsCheck.setEnabled(false);
		functionsCheck.setSelected(false);
		packageBodyCheck.setEnabled(false);
		packageBodyCheck.setSelected(false);
		packagesCheck.setEnabled(false);
		packagesCheck.setSelected(false);
		proceduresCheck.setEnabled(false);
		proceduresCheck.setSelected(false);
		triggersCheck.setEnabled(false);
		triggersCheck.setSelected(false);
		userDefinedTypesCheck.setEnabled(false);
		userDefinedTypesCheck.setSelected(false);
		viewsCheck.setEnabled(false);
		viewsCheck.setSelected(false);
		metaDataCheck.setEnabled(false);
		metaDataCheck.setSelected(false);
		tablesCheck.setEnabled(false);
		tablesCheck.setSelected(false);
		indexesCheck.setEnabled(false);
		indexesCheck.setSelected(false);
		sequencesCheck.setSelected(false);
		sequencesCheck.setEnabled(false);
	}

	private void cancelSchema(ActionEvent evt) {
		this.setVisible(false);
		this.dispose();
	}

	private void cancelConnection(ActionEvent evt) {
		this.setVisible(false);
		this.dispose();
	}

	/**
	 * Back from the schema step reopens the connection step. The open database connection is left
	 * as it is, and a new Next connects again.
	 */
	private void goBackFromSchema(ActionEvent evt) {
		schemaPanel.setVisible(false);
		connectionPanel.setVisible(true);
		startPanel.setVisible(false);
		migrationOptionsPanel.setVisible(false);
		reportWrapperPanel.setVisible(false);
	}

	private void onPasswordEnter(ActionEvent evt) {
	}

	/**
	 * Whatever text the field held before the key event is written back after the modal message
	 * closes.
	 */
	private void editDriverJarPaths(KeyEvent evt) {
		String newText = driverJarField.getText();
		MessageDialog m = new MessageDialog(null, true);
		m.setLocationRelativeTo(this);
		m.show();
		driverJarField.setText(newText);
	}

	private String chooseProjectDir() {
		int result = directoryChooser.showOpenDialog(this);
		String dir;
		if (result == JFileChooser.APPROVE_OPTION) {
			dir = directoryChooser.getSelectedFile().getAbsolutePath();
			if (new File(dir).exists()) {
				return dir;
			} else {
				return chooseProjectDir();
			}
		}
		return null;
	}

	/**
	 * Returns absolute paths in the order the chooser reports the selected files, or null when the
	 * user cancels.
	 */
	private String[] chooseDriverJars() {
		int result = driverFileChooser.showOpenDialog(this);
		if (result == JFileChooser.APPROVE_OPTION) {
			File[] files = driverFileChooser.getSelectedFiles();
			String[] paths = new String[files.length];
			for (int i = 0; i < files.length; i++) {
				paths[i] = files[i].getAbsolutePath();
			}
			return paths;
		}
		return null;
	}

	/**
	 * Example: choosing a.jar and b.jar sets the field to "\"a.jar\"  \"b.jar\"  ", with two
	 * spaces after each path, and replaces the list contents with those two paths. Cancel leaves
	 * both the field and the list unchanged.
	 */
	private void onBrowseDrivers(ActionEvent evt) {
		String[] driverJarPaths = chooseDriverJars();
		String newText = new String();
		if (driverJarPaths != null) {
			for (int i = 0; i < driverJarPaths.length; i++) {
				newText += "\"" + driverJarPaths[i] + "\"  ";
			}
			driverJarField.setText(newText);
			driverJarField.requestFocus();
			driverJarList.setListData(driverJarPaths);
		}
	}

	private void onWindowClosing(WindowEvent evt) {
		this.setVisible(false);
		this.dispose();
	}

	/**
	 * Delegates to JdbcConnector, independently of the connection made through databaseModel.
	 */
	public Connection getConnection() throws Exception {
		return connectionFactory.getConnection();
	}

	/**
	 * Must be called before the wizard is shown, since connection errors, opening a project and
	 * importing all use this listener.
	 */
	public void setListener(MigrationController migrationController) {
		this.projectListener = migrationController;
	}

	/**
	 * Method reads the JDBC configuration file.
	 */
	private void populateFromConfig()
	{
		// Loads remembered connection choices from conf/JDBCConfiguration.xml under the first
		// element named AppConstants.dbType. Each entry with text goes into the combo and vector
		// for its section; section names are compared ignoring case, so Dsns matches DSNS.
		// CLASSPATHs entries go to driverJarList and driverJarField instead. A missing file or
		// element is printed and leaves everything empty.
		String xmlName = "conf/JDBCConfiguration.xml";
		boolean validate = false;
		boolean ignoreElementContentWhiteSpace = false;
		boolean ignoreComments = true;
		boolean putCDATAIntoText = false;
		int expandEntityRefs = 0;
		XmlDocument doc = new XmlDocument();
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.setValidating(validate);
		factory.setIgnoringComments(ignoreComments);
		factory.setIgnoringElementContentWhitespace(ignoreElementContentWhiteSpace);
		factory.setCoalescing(putCDATAIntoText);
		factory.setExpandEntityReferences((expandEntityRefs == 0));
		DocumentBuilder builder = null;
		try
		{
			builder = factory.newDocumentBuilder();
			Document xmlFile =
				builder.parse(new File(xmlName));
			NodeList list= xmlFile.getElementsByTagName(AppConstants.dbType);
			// Here the walk starts from the type element itself, so n steps through its section
			// children; mergeConfigXml instead starts from the first child.
			Node parentNode=list.item(0);
			Vector classPathElements=new Vector();

			for(Node n=parentNode.getFirstChild();n!=null;n=n.getNextSibling())
			{
				if(n.getNodeType()==Node.TEXT_NODE)
				{
					n=n.getNextSibling();
					if(n==null)break;
				}
				// m steps through the entries of section n, skipping the whitespace text between
				// them in the same way as the outer loop.
				for(Node m=n.getFirstChild();m!=null;m=m.getNextSibling())
				{
					if(m.getNodeType()==Node.TEXT_NODE)
					{
						m=m.getNextSibling();
						if(m==null)break;
					}
					// An entry without any child node cannot supply a value, so a hint is printed
					// to standard error and the entry is skipped.
					if(m.getFirstChild()!=null)
					{
						if(m.getParentNode().getNodeName().equalsIgnoreCase("Drivers"))
						{
							// Adding the first item to an empty combo also selects it, so each
							// combo starts with the file's first entry, which connectToDatabase
							// reads if the user changes nothing.
							driverCombo.addItem(m.getFirstChild().getNodeValue());
							driverNames.add(m.getFirstChild().getNodeValue());
						}
						else if(m.getParentNode().getNodeName().equalsIgnoreCase("ConnectionURLs"))
						{
							connectionUrlCombo.addItem(m.getFirstChild().getNodeValue());
							connectionUrls.add(m.getFirstChild().getNodeValue());
						}
						else if(m.getParentNode().getNodeName().equalsIgnoreCase("Users"))
						{
							userCombo.addItem(m.getFirstChild().getNodeValue());
							userNames.add(m.getFirstChild().getNodeValue());
						}
						else if(m.getParentNode().getNodeName().equalsIgnoreCase("CLASSPATHs"))
						{
							classPathElements.addElement(m.getFirstChild().getNodeValue());
						}
						else if(m.getParentNode().getNodeName().equalsIgnoreCase("DSNS"))
						{
							dsnCombo.addItem(m.getFirstChild().getNodeValue());
							dsnNames.add(m.getFirstChild().getNodeValue());
						}
					}
					else {
						System.err.println("Please set the JDBC connection details in the conf/JDBCConfiguration.xml file.");
					}
				}
				// This runs once per section inside the outer loop, each time resetting the list
				// and field to all classpath entries collected so far. After the last section both
				// hold every entry. Example: entries x.jar and y.jar give the text "\"x.jar\"
				// \"y.jar\" ", with one space after each path.
				driverJarList.setListData(classPathElements);
				String text = new String();
				for(int j=0;j<classPathElements.size();j++)
				{
					text +="\"" + ((String)classPathElements.elementAt(j))+ "\" ";
				}
				driverJarField.setText(text);
				driverJarField.requestFocus();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Sets a static field, so the value is shared by every instance of the wizard.
	 */
	public static void setCurrentDir(String dir) {
		currentDir = dir;
	}
}
