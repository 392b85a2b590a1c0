/*
 * Runs a three-step wizard dialog that loads a JDBC driver, opens a database connection and then
 * fetches database metadata using filters the user enters. The step field (1 to 3) decides which
 * page is in pagePanel, which side icon is large and what Back and Next do: the driver panel at
 * step 1, the connection settings panel at step 2 and the filter panel at step 3. Connecting and
 * fetching run on background threads behind a progress window, with the buttons disabled. The
 * connection, credentials and filter values those threads need are kept in shared fields. Driver
 * choices are read from an XML file when the dialog is built and written back after every fetch
 * attempt.
 */
package com.adventnet.swissql.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import com.mimevex.PL2JSQL;
import com.mimevex.common.AppConstants;
import com.mimevex.common.database.DatabaseModel;
import com.mimevex.core.metadata.MetaDataFetcher;
import com.mimevex.project.gui.MigrationController;

public class MetaDataDialog extends JDialog
{
	/**
	 * Built in initDialog from the same driverConfig map as driverPanel; it supplies the URL, user
	 * name and password read in steps 2 and 3.
	 */
	MigrationSettingsPanel connectionPanel = null;
	/**
	 * Maps a section key ("classes", "drivers", "urls", "users", "dsns", "servers", "databases")
	 * to an ArrayList of strings. The same map object is handed to both panels and later
	 * serialized by saveDriverConfig.
	 */
	private HashMap driverConfig = null;
	private Frame owner = null; 
	private MigrationController project = null;
	private DriverPanel driverPanel = null;
	/**
	 * The current wizard page, from 1 to 3. advanceStep moves from 1 to 2, onConnected moves from
	 * 2 to 3, and goBack moves down one step.
	 */
	private int step = 1;
	/**
	 * The value returned by driverPanel.loadDriverClass. The value "ODBC#*" sends startConnecting
	 * down the ODBC bridge path; any other value is used as the driver class name.
	 */
	String selectedDriver = null;
	private boolean connecting = false;
	boolean working = false;
	JWindow progressWindow = null;
	/**
	 * Set by connectByName or connectByClass and passed to MetaDataFetcher when the fetch starts.
	 */
	Connection connection = null;
	private Class driverClass = null;
	/**
	 * connectByName stores the driver name, URL, user name and password here, so that a later
	 * connectByClass fallback can reuse them.
	 */
	private String driverName = null;
	private String url = null;
	private String userName = null;
	private String password = null;
	private MetadataFilterPanel filterPanel = null;
	private DatabaseModel databaseModel = null;
	/**
	 * Filled from the filter panel in startFetching. Each filter that comes back empty is replaced
	 * with "*".
	 */
	String catalogFilter = null;
	String schemaFilter = null;
	String tableFilter = null;
	String columnFilter = null;
	private JLabel stepOneLabel = null;	   
	private JLabel stepTwoLabel = null;	   
	private JLabel stepThreeLabel = null;	   
	/**
	 * Each step has a small and a big icon, loaded from the classpath when the object is created.
	 * updateStepIcons shows the big one only for the current step.
	 */
	private ImageIcon stepOneSmallIcon = new ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/1small_meta.gif"));
	private ImageIcon stepOneBigIcon = new ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/1big_meta.gif"));
	private ImageIcon stepTwoSmallIcon = new ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/2small_meta.gif"));
	private ImageIcon stepTwoBigIcon = new ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/2big_meta.gif"));
	private ImageIcon stepThreeSmallIcon = new ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/3small_meta.gif"));
	private ImageIcon stepThreeBigIcon = new ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/3big_meta.gif"));
	/**
	 * Cleared after the first Oracle schema prefill, so that going back and reconnecting does not
	 * overwrite a schema filter the user has edited.
	 */
	private boolean pendingOracleInit = true;
	/**
	 * The user name captured at step 2. onConnected uses it as the default Oracle schema.
	 */
	private String schemaName = null;
    JButton backButton;
    private javax.swing.JPanel contentPanel;
    JButton cancelButton;
    private javax.swing.JButton helpButton;
    private javax.swing.JLabel topBandLabel;
    JLabel statusLabel;
    private javax.swing.JLabel fetchIconLabel;
    private javax.swing.JLabel topRightLabel;
    private javax.swing.JLabel spacerLabel;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JPanel pagePanel;
    private javax.swing.JPanel headerPanel;
    private javax.swing.JPanel statusPanel;
    private javax.swing.JLabel leftBgLabel;
    JButton nextButton;
	
	public MetaDataDialog(Frame frame, boolean modal)
	{
		super(frame, modal);
		// Only buildUi runs here, so the page panels and driverConfig stay null; the other
		// constructor is the one that calls initDialog.
		buildUi();
	}
	
	public MetaDataDialog(Frame owner, MigrationController project, boolean modal)
	{
		super(owner, modal);
		this.owner = owner;
		this.project = project;
		buildUi();
		initDialog();
	}
	/**
	 * Stacks the three step labels in rows 0 to 2 of the left background label. An empty filler in
	 * row 4 takes all the vertical weight, which keeps the icons packed at the top. leftBgLabel
	 * must already exist, so buildUi has to run before this.
	 */
	private void layoutSideIcons()
	{
		stepOneLabel = new JLabel();
		stepTwoLabel = new JLabel();
		stepThreeLabel = new JLabel();
		stepOneLabel.setIcon(stepOneBigIcon);
		stepTwoLabel.setIcon(stepTwoSmallIcon);
		stepThreeLabel.setIcon(stepThreeSmallIcon);
		leftBgLabel.setLayout(new GridBagLayout());
		GridBagConstraints a = new GridBagConstraints();
		a.fill = GridBagConstraints.HORIZONTAL;
		a.weightx = .1;
		a.gridx = 0;
		a.gridy = 0;
		a.insets = new Insets(15, 15, 5, 5);
		leftBgLabel.add(stepOneLabel, a);
		
		GridBagConstraints b = new GridBagConstraints();
		b.fill = GridBagConstraints.HORIZONTAL;
		b.weightx = .1;
		b.gridx = 0;
		b.gridy = 1;
		b.insets = new Insets(5, 15, 5, 5);
		leftBgLabel.add(stepTwoLabel, b);
		
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = .1;
		c.gridx = 0;
		c.gridy = 2;
		c.insets = new Insets(5, 15, 5, 5);
		leftBgLabel.add(stepThreeLabel, c);
		
		GridBagConstraints d = new GridBagConstraints();
		d.fill = GridBagConstraints.BOTH;
		d.weightx = .1;
		d.weighty = .1;
		d.gridx = 0;
		d.gridy = 4;
		leftBgLabel.add(new JLabel(), d);	
	}
	
	/**
	 * Any step value other than 1, 2 or 3 leaves the icons as they are.
	 */
	private void updateStepIcons()
	{
		if (step == 1)
		{
			stepOneLabel.setIcon(stepOneBigIcon);
			stepTwoLabel.setIcon(stepTwoSmallIcon);
			stepThreeLabel.setIcon(stepThreeSmallIcon);			
		}
		else if (step == 2)
		{
			stepOneLabel.setIcon(stepOneSmallIcon);
			stepTwoLabel.setIcon(stepTwoBigIcon);
			stepThreeLabel.setIcon(stepThreeSmallIcon);				
		}
		else if (step == 3)
		{
			stepOneLabel.setIcon(stepOneSmallIcon);
			stepTwoLabel.setIcon(stepTwoSmallIcon);
			stepThreeLabel.setIcon(stepThreeBigIcon);				
		}
	}

	/**
	 * Used by startConnecting to decide whether the reflective connectByClass fallback can be
	 * tried after connecting by name fails.
	 */
	public boolean isDriverLoadable()
	{
		return driverPanel.isDriverLoaded();
	}
	
	/**
	 * Creates the model lazily by reflection from AppConstants.dbModelClass. If that fails, the
	 * error is printed and null is returned; the field stays null, so the next call tries again.
	 */
	public DatabaseModel getDatabaseModel()
	{
		if (databaseModel == null)
		{
			try
			{
				databaseModel = (DatabaseModel)(Class.forName(
				AppConstants.dbModelClass).newInstance());
			}
			catch(Exception e)
			{
				System.err.println("Exception while creating new instance of Database Model");
				e.printStackTrace();
			}
		}
		return databaseModel;
	}
	
	public Class getDriverClass()
	{
		return driverPanel.getProxyClass();
	}
	
	/**
	 * Uses the component's current size, so callers must set the size first. For example, a 250x74
	 * window on a 1280x1024 screen goes to (640-125, 512-37) = (515, 475); integer division drops
	 * odd half pixels.
	 */
	public void centerOnScreen(Component comp)
	{
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Dimension d = toolkit.getScreenSize();
		comp.setLocation(d.width/2 - (comp.getSize().width)/2, d.height/2 -
		(comp.getSize().height)/2);		
	}
	
	/**
	 * driverConfig has to be loaded before the panels are built because both panels receive it.
	 * Back starts disabled because step 1 has no earlier page.
	 */
	private void initDialog()
	{
		loadDriverConfig();
		connectionPanel = new MigrationSettingsPanel(this, driverConfig);
		driverPanel = new DriverPanel(this, driverConfig);
		filterPanel = new MetadataFilterPanel();
		pagePanel.add(driverPanel, BorderLayout.CENTER);
		backButton.setEnabled(false);
		statusLabel.setText(" Press Next to continue ...");
		layoutSideIcons();
		centerOnScreen(this);
	}
	
	/**
	 * Reads conf/JDBCConfiguration.xml under user.dir into lists keyed "classes", "drivers",
	 * "urls", "users", "dsns", "servers" and "databases". Only direct element children of each
	 * section are read. If the file is missing, driverConfig stays empty. Any parse error is
	 * printed, and sections read so far are kept.
	 */
	private void loadDriverConfig()
	{
		try
		{
			driverConfig = new HashMap();
			// A missing file is not an error; the map is simply left empty.
			File f = new File(System.getProperty("user.dir") + File.separator + "conf" + File.separator + "JDBCConfiguration.xml");
			if (f.exists())
			{
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				// the configuration file needs no external entities
				try
				{
					dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
					dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				}
				catch(Exception fe)
				{
				}
				DocumentBuilder db = dbf.newDocumentBuilder();
				FileInputStream fis = new FileInputStream(f);
				Document doc = db.parse(new InputSource(fis));
				Element el = doc.getDocumentElement();
				NodeList nl = el.getChildNodes();
				int len = nl.getLength();
				for(int i=0; i<len; i++)
				{
					Node child = nl.item(i);
					if (child.getNodeType()==Node.ELEMENT_NODE)
					{
						// Each section is matched by exact element name. If the same section
						// appears twice, the later put replaces the earlier list. An entry with no
						// name or value attribute adds an empty string, because DOM getAttribute
						// returns "" for absent attributes.
						if (child.getNodeName().equals("DriverClasses"))
						{
							NodeList children = child.getChildNodes();
							int cLen = children.getLength();
							ArrayList vec = new ArrayList();
							for(int j=0; j<cLen; j++)
							{
								Node ch = children.item(j);
								if (ch.getNodeType()==Node.ELEMENT_NODE)
								{
									if (ch.getNodeName().equals("Class"))
									{
										vec.add(((Element)ch).getAttribute("name"));
									}
								}								
							}
							driverConfig.put("classes", vec);
						}
						if (child.getNodeName().equals("Drivers"))
						{
							NodeList children = child.getChildNodes();
							int cLen = children.getLength();
							ArrayList vec = new ArrayList();
							for(int j=0; j<cLen; j++)
							{
								Node ch = children.item(j);
								if (ch.getNodeType()==Node.ELEMENT_NODE)
								{
									if (ch.getNodeName().equals("Driver"))
									{
										vec.add(((Element)ch).getAttribute("name"));
									}
								}								
							}
							driverConfig.put("drivers", vec);
						}
						if (child.getNodeName().equals("URLs"))
						{
							NodeList children = child.getChildNodes();
							int cLen = children.getLength();
							ArrayList vec = new ArrayList();
							for(int j=0; j<cLen; j++)
							{
								Node ch = children.item(j);
								if (ch.getNodeType()==Node.ELEMENT_NODE)
								{
									if (ch.getNodeName().equals("URL"))
									{
										vec.add(((Element)ch).getAttribute("value"));
									}
								}								
							}
							driverConfig.put("urls", vec);
						}
						if (child.getNodeName().equals("Users"))
						{
							NodeList children = child.getChildNodes();
							int cLen = children.getLength();
							ArrayList vec = new ArrayList();
							for(int j=0; j<cLen; j++)
							{
								Node ch = children.item(j);
								if (ch.getNodeType()==Node.ELEMENT_NODE)
								{
									if (ch.getNodeName().equals("User"))
									{
										vec.add(((Element)ch).getAttribute("name"));
									}
								}								
							}
							driverConfig.put("users", vec);
						}
						if (child.getNodeName().equals("DSNs"))
						{
							NodeList children = child.getChildNodes();
							int cLen = children.getLength();
							ArrayList vec = new ArrayList();
							for(int j=0; j<cLen; j++)
							{
								Node ch = children.item(j);
								if (ch.getNodeType()==Node.ELEMENT_NODE)
								{
									if (ch.getNodeName().equals("DSN"))
									{
										vec.add(((Element)ch).getAttribute("value"));
									}
								}								
							}
							driverConfig.put("dsns", vec);
						}
						if (child.getNodeName().equals("Servers"))
						{
							NodeList children = child.getChildNodes();
							int cLen = children.getLength();
							ArrayList vec = new ArrayList();
							for(int j=0; j<cLen; j++)
							{
								Node ch = children.item(j);
								if (ch.getNodeType()==Node.ELEMENT_NODE)
								{
									if (ch.getNodeName().equals("Server"))
									{
										vec.add(((Element)ch).getAttribute("name"));
									}
								}								
							}
							driverConfig.put("servers", vec);
						}						
						if (child.getNodeName().equals("Databases"))
						{
							NodeList children = child.getChildNodes();
							int cLen = children.getLength();
							ArrayList vec = new ArrayList();
							for(int j=0; j<cLen; j++)
							{
								Node ch = children.item(j);
								if (ch.getNodeType()==Node.ELEMENT_NODE)
								{
									if (ch.getNodeName().equals("Database"))
									{
										vec.add(((Element)ch).getAttribute("name"));
									}
								}								
							}
							driverConfig.put("databases", vec);
						}
					}
				}
			}				
		}
		catch(Exception e)
		{
			e.printStackTrace();			
		}
		
	}
	/**
	 * Lays out the header in content-pane row 0, the main area in row 1 (left image, then the page
	 * panel above the status line) and the button row in row 3. pack() at the end sizes the dialog
	 * from this content.
	 */
	private void buildUi()
    {
        headerPanel = new javax.swing.JPanel();
        topBandLabel = new javax.swing.JLabel();
        fetchIconLabel = new javax.swing.JLabel();
        topRightLabel = new javax.swing.JLabel();
        buttonPanel = new javax.swing.JPanel();
        backButton = new javax.swing.JButton();
        nextButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        spacerLabel = new javax.swing.JLabel();
        helpButton = new javax.swing.JButton();
        mainPanel = new javax.swing.JPanel();
        leftBgLabel = new javax.swing.JLabel();
        contentPanel = new javax.swing.JPanel();
        pagePanel = new javax.swing.JPanel();
        statusPanel = new javax.swing.JPanel();
        statusLabel = new javax.swing.JLabel();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        // Closing from the window frame does nothing by default and is routed only through
        // onWindowClosing.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("SwisSQL : Get MetaData information");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                onWindowClosing(evt);
            }
        });

        headerPanel.setLayout(new java.awt.GridBagLayout());

        topBandLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/topband.png")));
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        headerPanel.add(topBandLabel, gridBagConstraints1);

        fetchIconLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/fetchmetadata.gif")));
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        headerPanel.add(fetchIconLabel, gridBagConstraints2);

        topRightLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/top_right_img.png")));
        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 2;
        gridBagConstraints3.gridy = 0;
        headerPanel.add(topRightLabel, gridBagConstraints3);

        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.weightx = 0.1;
        getContentPane().add(headerPanel, gridBagConstraints4);

        buttonPanel.setLayout(new java.awt.GridBagLayout());

        backButton.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        backButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/left.png")));
        backButton.setMnemonic('B');
        backButton.setText("Back");
        backButton.setPreferredSize(new java.awt.Dimension(100, 25));
        backButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onBack(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 2;
        gridBagConstraints6.gridy = 0;
        gridBagConstraints6.insets = new java.awt.Insets(7, 0, 5, 5);
        buttonPanel.add(backButton, gridBagConstraints6);

        nextButton.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        nextButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/right.png")));
        nextButton.setMnemonic('N');
        nextButton.setText("Next");
        nextButton.setPreferredSize(new java.awt.Dimension(100, 25));
        nextButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onNext(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 3;
        gridBagConstraints5.gridy = 0;
        gridBagConstraints5.insets = new java.awt.Insets(7, 0, 5, 5);
        buttonPanel.add(nextButton, gridBagConstraints5);

        cancelButton.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        cancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/exit.png")));
        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");
        cancelButton.setPreferredSize(new java.awt.Dimension(100, 25));
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onCancel(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 4;
        gridBagConstraints7.gridy = 0;
        gridBagConstraints7.insets = new java.awt.Insets(7, 0, 5, 8);
        buttonPanel.add(cancelButton, gridBagConstraints7);

        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 0;
        gridBagConstraints8.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints8.weightx = 0.1;
        buttonPanel.add(spacerLabel, gridBagConstraints8);

        helpButton.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        helpButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/help_16.png")));
        helpButton.setMnemonic('H');
        helpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                showHelpPopup(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 0;
        gridBagConstraints9.insets = new java.awt.Insets(7, 8, 5, 0);
        buttonPanel.add(helpButton, gridBagConstraints9);

        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 3;
        gridBagConstraints10.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints10.weightx = 0.1;
        gridBagConstraints10.insets = new java.awt.Insets(3, 0, 5, 0);
        getContentPane().add(buttonPanel, gridBagConstraints10);

        mainPanel.setLayout(new java.awt.GridBagLayout());

        mainPanel.setBackground(new java.awt.Color(255, 255, 255));
        leftBgLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/left_bg.png")));
        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints11.weighty = 0.1;
        mainPanel.add(leftBgLabel, gridBagConstraints11);

        contentPanel.setLayout(new java.awt.GridBagLayout());

        contentPanel.setBackground(new java.awt.Color(255, 255, 255));
        pagePanel.setLayout(new java.awt.BorderLayout());

        pagePanel.setBackground(new java.awt.Color(255, 255, 255));
        java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints12.weightx = 0.1;
        gridBagConstraints12.weighty = 0.1;
        contentPanel.add(pagePanel, gridBagConstraints12);

        statusPanel.setLayout(new java.awt.GridBagLayout());

        statusPanel.setBackground(new java.awt.Color(255, 255, 255));
        statusLabel.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));
        statusLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/status.png")));
        // This placeholder text is replaced by initDialog with the "Press Next" prompt.
        statusLabel.setText("Saving new project ... ");
        java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
        gridBagConstraints13.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints13.weightx = 0.1;
        gridBagConstraints13.insets = new java.awt.Insets(0, 5, 0, 0);
        statusPanel.add(statusLabel, gridBagConstraints13);

        java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 1;
        gridBagConstraints14.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints14.weightx = 0.1;
        gridBagConstraints14.insets = new java.awt.Insets(2, 0, 3, 0);
        contentPanel.add(statusPanel, gridBagConstraints14);

        java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
        gridBagConstraints15.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints15.weightx = 0.1;
        gridBagConstraints15.weighty = 0.1;
        mainPanel.add(contentPanel, gridBagConstraints15);

        java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
        gridBagConstraints16.gridx = 0;
        gridBagConstraints16.gridy = 1;
        gridBagConstraints16.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints16.weightx = 0.1;
        gridBagConstraints16.weighty = 0.1;
        getContentPane().add(mainPanel, gridBagConstraints16);

        pack();
    }
	
	/**
	 * Chooses the ProgressPanel argument from the current step, and at step 2 also from the
	 * connection panel's selected tab. The popup appears near the dialog's lower-left corner.
	 * Example: a dialog at y=100 with height 600 puts the popup at y = 100 + (600 - 400) - 40 =
	 * 260.
	 */
	private void showHelpPopup
	(ActionEvent e)
	{
		final	JWindow window = new JWindow(this);			
		window.getContentPane().setLayout(new BorderLayout());
		if (step == 1)
		{
			window.getContentPane().add(new ProgressPanel(window, 10, true), BorderLayout.CENTER);					
		}
		else if (step == 2)
		{
			if (connectionPanel.getSelectedTabIndex() == 0)
			{
				window.getContentPane().add(new ProgressPanel(window, 20, true), BorderLayout.CENTER);					
			}
			else
			{
				window.getContentPane().add(new ProgressPanel(window, 25, true), BorderLayout.CENTER);					
			}
		}
		else
		{
			window.getContentPane().add(new ProgressPanel(window, 15, true), BorderLayout.CENTER);			
		}
		// The 325x250 size is replaced by the loop below, which grows the window 40 times by 10
		// pixels up to 300x400, pausing 5 ms each time. That takes at least 200 ms on the calling
		// thread.
		window.setSize(325, 250);
		Point p = getLocationOnScreen();
		window.setLocation((int)p.getX() + 5, (int)(p.getY() + 
		(getSize().getHeight() - 400) - 40));
		int i = 0;
		for(int j =0; j<40; j++)
		{
			i+=10;
			window.setSize(300, i);
			window.show();
			try{ Thread.sleep(5); }catch(Exception ee){}
		}
		window.show();
	}
	
//--------------------------- BUTTON EVENTS -----------------------------------	
	private void onCancel
	(ActionEvent e)
	{
		close();
	}
	
	/**
	 * Hides and disposes the dialog without touching the connection field.
	 */
	private void close()
	{
		setVisible(false);
		dispose();			
	}
  
	private void onBack
	(ActionEvent e)
	{
		goBack();
	}
	
	/**
	 * At step 1 nothing changes apart from the status text. Leaving step 3 resets the Next label
	 * from "Fetch", so the next press reconnects instead of fetching. updateComponentTreeUI
	 * refreshes pagePanel after its page is swapped.
	 */
	private void goBack()
	{
		statusLabel.setText(" Press Next to continue ...");
		nextButton.setMnemonic('N');
		if (step == 2)
		{
			step--;
			pagePanel.removeAll();
			pagePanel.add(driverPanel, BorderLayout.CENTER);
			backButton.setEnabled(false);
			updateStepIcons();
			SwingUtilities.updateComponentTreeUI(pagePanel);
		}
		else if (step == 3)
		{		
			step--;
			pagePanel.removeAll();
			pagePanel.add(connectionPanel, BorderLayout.CENTER);
			backButton.setEnabled(true);
			nextButton.setText("Next >>");
			updateStepIcons();
			SwingUtilities.updateComponentTreeUI(pagePanel);
		}
	}
	
	private void onNext
	(ActionEvent e)
	{
		advanceStep();
	}
	
	/**
	 * "&" is replaced first so the entities added afterwards are not escaped again. For example,
	 * "a<b&c" becomes "a&lt;b&amp;c". Apostrophes are left alone because every attribute is
	 * written in double quotes. A null input comes back as null.
	 */
	private static String escapeXml(String value)
	{
		if (value == null)
		{
			return null;
		}
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
	
	/**
	 * Writes the sections in a fixed order, and only for keys present in the map; a present but
	 * empty list produces an empty section. A null entry is written as the text null, because
	 * escapeXml returns null and string concatenation renders it that way.
	 */
	final void saveDriverConfig()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		sb.append("<DriverConfiguration>\n");
		
		if (driverConfig.get("classes") != null)
		{
			sb.append("<DriverClasses>\n");
			ArrayList vec = (ArrayList)driverConfig.get("classes");
			int len = vec.size();
			for(int i=0; i<len; i++)
			{
				String element = (String)vec.get(i);
				sb.append("\t<Class name=\"" + escapeXml(element) + "\"/>\n");
			}
			sb.append("</DriverClasses>\n");
		}
		
		if (driverConfig.get("drivers") != null)
		{
			sb.append("<Drivers>\n");
			ArrayList vec = (ArrayList)driverConfig.get("drivers");
			int len = vec.size();
			for(int i=0; i<len; i++)
			{
				String element = (String)vec.get(i);
				sb.append("\t<Driver name=\"" + escapeXml(element) + "\"/>\n");
			}
			sb.append("</Drivers>\n");
		}		
		
		if (driverConfig.get("urls") != null)
		{
			sb.append("<URLs>\n");
			ArrayList vec = (ArrayList)driverConfig.get("urls");
			int len = vec.size();
			for(int i=0; i<len; i++)
			{
				String element = (String)vec.get(i);
				sb.append("\t<URL value=\"" + escapeXml(element) + "\"/>\n");
			}
			sb.append("</URLs>\n");
		}				
		
		if (driverConfig.get("users") != null)
		{
			sb.append("<Users>\n");
			ArrayList vec = (ArrayList)driverConfig.get("users");
			int len = vec.size();
			for(int i=0; i<len; i++)
			{
				String element = (String)vec.get(i);
				sb.append("\t<User name=\"" + escapeXml(element) + "\"/>\n");
			}
			sb.append("</Users>\n");
		}								
		
		if (driverConfig.get("dsns") != null)
		{
			sb.append("<DSNs>\n");
			ArrayList vec = (ArrayList)driverConfig.get("dsns");
			int len = vec.size();
			for(int i=0; i<len; i++)
			{
				String element = (String)vec.get(i);
				sb.append("\t<DSN value=\"" + escapeXml(element) + "\"/>\n");
			}
			sb.append("</DSNs>\n");
		}								
		
		if (driverConfig.get("servers") != null)
		{
			sb.append("<Servers>\n");
			ArrayList vec = (ArrayList)driverConfig.get("servers");
			int len = vec.size();
			for(int i=0; i<len; i++)
			{
				String element = (String)vec.get(i);
				sb.append("\t<Server name=\"" + escapeXml(element) + "\"/>\n");
			}
			sb.append("</Servers>\n");
		}								

		if (driverConfig.get("databases") != null)
		{
			sb.append("<Databases>\n");
			ArrayList vec = (ArrayList)driverConfig.get("databases");
			int len = vec.size();
			for(int i=0; i<len; i++)
			{
				String element = (String)vec.get(i);
				sb.append("\t<Database name=\"" + escapeXml(element) + "\"/>\n");
			}
			sb.append("</Databases>\n");
		}								

		sb.append("</DriverConfiguration>\n");		
		try
		{
			// java.io.File resolves relative paths against user.dir, so this is the same file
			// loadDriverConfig reads. Its previous contents are overwritten.
			File f = new File("conf/JDBCConfiguration.xml");
			byte[] contents = sb.toString().getBytes();
			FileOutputStream fos = new FileOutputStream(f);
			fos.write(contents);
			fos.close();
		}catch(Exception e){
		   System.err.println("Error while saving configuration");
		   e.printStackTrace();		
		}
	}
	
	/**
	 * The worker thread is defined first but started only after the filters are read, the buttons
	 * disabled and the progress window shown.
	 */
	private void startFetching()
	{
		Thread thread = new Thread()
		{
			public void run()
			{
				try 
				{
					// The sequence is: fetch, initialize the parser, save the config, then close
					// this dialog and the progress window. The config is saved on failure too, and
					// in that case the buttons are re-enabled so the user can go back or retry.
					new MetaDataFetcher(connection, catalogFilter, schemaFilter, tableFilter, columnFilter).fetch(new Vector());
					PL2JSQL.initializeParser();
					saveDriverConfig();
					setVisible(false);
					dispose();
					if(progressWindow != null)
					{
						 progressWindow.setVisible(false);
						 progressWindow.dispose();
					}
				} 
				catch (Exception e) 
				{
					System.err.println("Error occured while fetching Metadata");
					statusLabel.setText("Error while fetching Metadata from database.");
					e.printStackTrace();
					
					saveDriverConfig();
					backButton.setEnabled(true);
					nextButton.setEnabled(true);
					cancelButton.setEnabled(true);
					working = false;
					
					if(progressWindow != null)
					{
						 progressWindow.setVisible(false);
						 progressWindow.dispose();
					}
					JOptionPane.showMessageDialog(MetaDataDialog.this, e.getMessage(), "SwisSQL - Error Message !", JOptionPane.ERROR_MESSAGE);
					
				}
			}
		};
		try
		{  
			// The filter list is read by position: 0 is catalog, 1 is schema, 2 is table and 3 is
			// column.
			ArrayList filterValues = filterPanel.getFilterValues();
			catalogFilter = (String)filterValues.get(0);
			schemaFilter = (String)filterValues.get(1);
			tableFilter = (String)filterValues.get(2);
			columnFilter = (String)filterValues.get(3);
			if (catalogFilter.equals(""))
			{
				catalogFilter = "*";
			}
			if (schemaFilter.equals(""))
			{
				schemaFilter = "*";
			}
			if (tableFilter.equals(""))
			{
				tableFilter = "*";
			}
			if (columnFilter.equals(""))
			{
				columnFilter = "*";
			}
			backButton.setEnabled(false);
			nextButton.setEnabled(false);
			cancelButton.setEnabled(false);
			working = true;
			progressWindow = new JWindow(this);
			progressWindow.getContentPane().setLayout(new BorderLayout());
			ProgressPanel progressPanel = new ProgressPanel(progressWindow, "Fetching Metadata. Please wait....");
			progressPanel.setColors(new java.awt.Color(32, 108, 193), 
			new java.awt.Color(235, 243, 252), java.awt.Color.white);
			progressWindow.getContentPane().add(progressPanel, BorderLayout.CENTER);
			progressWindow.setSize(250, 74);
			centerOnScreen(progressWindow);
			progressWindow.show();
			thread.start();         
		}
		catch(Exception e)
		{     
			progressWindow.setVisible(false);
			working = false;
			e.printStackTrace();
		}     
	}
	
	/**
	 * When Next reads "Fetch", step is 3, so after the fetch starts neither branch below runs.
	 * Step 1 stays put if no driver class loads. Step 2 does not increment step here; onConnected
	 * does that once the background connect succeeds.
	 */
	private void advanceStep()
	{
		if (nextButton.getText().equals("Fetch"))
		{
			statusLabel.setText("Fetching objects from database ...");
			startFetching();
		 }
		 
		if (step == 1)
		{
			selectedDriver = driverPanel.loadDriverClass();
			if (selectedDriver == null)
			{
				return;
			}
			step ++;
			connectionPanel.setConnectionType("JDBC");
			pagePanel.removeAll();
			pagePanel.add(connectionPanel, BorderLayout.CENTER);
			backButton.setEnabled(true);
			updateStepIcons();        
			SwingUtilities.updateComponentTreeUI(pagePanel);			
		}
		else if (step == 2)
		{
			if (!connectionPanel.isInputValid())
			{
				return;
			}
			// The getter values are not kept here; the connection thread reads the same panel
			// getters again when it runs. Only the getUserName result is stored, as schemaName,
			// so onConnected can prefill the Oracle schema filter.
			connectionPanel.getConnectionUrl();
			schemaName = connectionPanel.getUserName();
			connectionPanel.getPassword();
			statusLabel.setVisible(true);
			statusLabel.setText("Connecting to database ...");
			connecting = true;
			startConnecting();
			backButton.setEnabled(false);
			nextButton.setEnabled(false);
			cancelButton.setEnabled(false);
		}
	}
	
	private void startConnecting()
	{
		working = true;
		progressWindow = new JWindow(this);
		progressWindow.getContentPane().setLayout(new BorderLayout());
		ProgressPanel progressPanel = new ProgressPanel(progressWindow, "Connecting to database. Please wait....");
		progressPanel.setColors(new java.awt.Color(32, 108, 193), 
		new java.awt.Color(235, 243, 252), java.awt.Color.white);
		progressWindow.getContentPane().add(progressPanel, BorderLayout.CENTER);
		progressWindow.setSize(350, 74);
		centerOnScreen(progressWindow);
		progressWindow.show();
		// Connecting runs off the event thread so the progress window can paint. The getter
		// results go to DriverManager in the order they are returned: URL, user name, then
		// password.
		Thread thread = new Thread()
		{
			public void run()
			{
				String url = connectionPanel.getConnectionUrl();
				String uname = connectionPanel.getUserName();
				String passwd = connectionPanel.getPassword();
				// On the ODBC path the URL field is treated as a data source name and prefixed.
				// For example, "mydsn" becomes "jdbc:odbc:mydsn", and the bridge class is loaded
				// with clientOnly false.
				if (selectedDriver.equals("ODBC#*"))
				{
					String driverClass = "sun.jdbc.odbc.JdbcOdbcDriver";
					String odbcURL = "jdbc:odbc:" + url;
					try
					{
						connectByName(driverClass, odbcURL, uname, passwd, false);
						onConnected();
						if(progressWindow != null)
						{
							 progressWindow.setVisible(false);
							 progressWindow.dispose();
						}
					}
					catch(Exception exp)
					{
						if(progressWindow != null)
						{
							 progressWindow.setVisible(false);
							 progressWindow.dispose();
						}
						working = false;
						// Reflection wraps target exceptions in InvocationTargetException, whose
						// own message is often null. That is why the cause's message is shown when
						// there is one.
						if(exp.getCause() != null)
							JOptionPane.showMessageDialog(MetaDataDialog.this, exp.getCause().getMessage(), "SwisSQL - Error Message !", JOptionPane.ERROR_MESSAGE);
						else
							JOptionPane.showMessageDialog(MetaDataDialog.this, exp.getMessage(), "SwisSQL - Error Message !", JOptionPane.ERROR_MESSAGE);
						System.err.println("Error while connecting using ODBC");
						exp.printStackTrace();
						statusLabel.setText("Connection failed");
						backButton.setEnabled(true);
						nextButton.setEnabled(true);
						cancelButton.setEnabled(true);
						nextButton.requestFocus();
						return;
					}
				}
				else
				{
					try
					{
						// The first attempt loads selectedDriver by name through DriverManager. If
						// it throws and the driver panel reports a loadable proxy class, the
						// connection is retried through that class.
						connectByName(selectedDriver, url, uname, passwd, true);
						onConnected();
						if(progressWindow != null)
						{
							 progressWindow.setVisible(false);
							 progressWindow.dispose();
						}
					}
					catch(Exception exp)
					{     
						try
						{
							if (isDriverLoadable())
							{
								connectByClass(getDriverClass());
								onConnected();
								if(progressWindow != null)
								{
									progressWindow.setVisible(false);
									progressWindow.dispose();
								}
							}
						}
						catch(Exception ex)
						{     
							if(progressWindow != null)
							{
								progressWindow.setVisible(false);
								progressWindow.dispose();
							}
							working = false;
							if(ex.getCause() != null)
								JOptionPane.showMessageDialog(MetaDataDialog.this, ex.getCause().getMessage(), "SwisSQL - Error Message !", JOptionPane.ERROR_MESSAGE);
							else
								JOptionPane.showMessageDialog(MetaDataDialog.this, ex.getMessage(), "SwisSQL - Error Message !", JOptionPane.ERROR_MESSAGE);
							ex.printStackTrace();
							backButton.setEnabled(true);
							nextButton.setEnabled(true);
							cancelButton.setEnabled(true);
							statusLabel.setText("Connection failed.");
							return;
						} 
						// This branch runs only when the fallback was not attempted, because
						// isDriverLoadable returned false.
						if (!isDriverLoadable())
						{
							if(progressWindow != null)
							{
								 progressWindow.setVisible(false);
								 progressWindow.dispose();
							}
							statusLabel.setText("Connection failed.");
							working = false;
							JOptionPane.showMessageDialog(MetaDataDialog.this, exp.getMessage(), "SwisSQL - Error Message !", JOptionPane.ERROR_MESSAGE);
							exp.printStackTrace();
							backButton.setEnabled(true);
							nextButton.setEnabled(true);
							cancelButton.setEnabled(true);
							return;
						}
					}  
				}
			}
		};
		try
		{
			thread.start(); 
		}     
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
    /**
     * Stores all four values in fields before connecting, so connectByClass can reuse them even if
     * this method then fails. Class.forName runs the driver's static initializer, which registers
     * it with DriverManager. A null class name skips loading and relies on drivers already
     * registered. The method returns true on success and throws on any failure.
     */
    public boolean connectByName(String className, String url, String user,
                          		 String passwd, boolean clientOnly) throws ClassNotFoundException, SQLException,
                          		 Exception 
    {
    	driverName = className;
    	this.url = url;
    	userName = user;
    	password = passwd;
		if(className != null) 
		{
			Class.forName(className);
		} 
		connection = DriverManager.getConnection(url, userName, password);
		return true;
    } 

    /**
     * The class must have a public no-argument constructor, a loadDriver(String) method and a
     * getConnection(String, String, String) method. A separate instance is created for each call.
     * The driver name, URL and credentials come from the fields set by the last connectByName
     * call.
     */
    public boolean connectByClass(Class clazz)
            throws ClassNotFoundException, SQLException, Exception {
		driverClass = clazz;
     	Method doLoad = driverClass.getMethod("loadDriver", new Class[] { String.class });
    	doLoad.invoke(driverClass.newInstance(),
                      new Object[] {this.driverName});
    	Method doConnect = driverClass.getMethod("getConnection",
                                             new Class[] {
                                             String.class,
                                             String.class,
                                             String.class
        });
    	connection = (Connection) doConnect.invoke(driverClass.newInstance(),
                                           new Object[] {this.url,
                                           this.userName,
                                           this.password });
		return true;  
     }
	
	final void onConnected()
	{
		backButton.setEnabled(true);
		nextButton.setEnabled(true);
		cancelButton.setEnabled(true);
		step++;
		pagePanel.removeAll();
		// The Oracle schema is prefilled only on the first successful connection, and only when a
		// user name was captured at step 2.
		if ((schemaName != null) && pendingOracleInit && AppConstants.dbType.equalsIgnoreCase("ORACLE"))
		{
			filterPanel.setSchemaName(schemaName);
			pendingOracleInit = false;
		}
		pagePanel.add(filterPanel, BorderLayout.CENTER);
		backButton.setEnabled(true);
		updateStepIcons();  
		// The "Fetch" label is what advanceStep checks to start fetching; goBack replaces it when
		// leaving step 3.
		nextButton.setText("Fetch");
		nextButton.requestFocus();
		nextButton.setMnemonic('F');
		working = false;
		statusLabel.setText("Connection successful. ");
		SwingUtilities.updateComponentTreeUI(pagePanel);		
	}

    /**
     * Behaves the same as Cancel: it hides and disposes the dialog.
     */
    private void onWindowClosing
    (java.awt.event.WindowEvent e)
    {
		setVisible(false);
		dispose();
    }

    public static void main(String args[])
    {
		// Uses the constructor that skips initDialog, so no driver config is loaded and no page
		// panel is added.
		MetaDataDialog dialog = new MetaDataDialog(new JFrame(), true);
		dialog.show();
    }
}
