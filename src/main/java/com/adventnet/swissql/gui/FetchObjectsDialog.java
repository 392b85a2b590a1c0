/*
 * Runs a wizard dialog that gathers a project name, a driver, connection settings, in some flows a
 * schema, and the object types to fetch, then fetches those objects into a DatabaseModel and hands
 * it to the MigrationController. The int field step and the single page held in contentPanel are
 * advanced by onNext and rolled back by onBack, while updateStepIcons mirrors step in the left
 * column. The database type test first seen in setupStepIcons selects a five-step flow with a
 * schema page; all other settings use four steps. Connecting and fetching run on worker threads
 * behind a progress window, and the fetching flag blocks closing the dialog meanwhile.
 */
package com.adventnet.swissql.gui;

import com.mimevex.PL2JSQL;
import com.mimevex.common.AppConstants;
import com.mimevex.common.database.DatabaseModel;
import com.mimevex.project.gui.MigrationController;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Callers pass in the MigrationController that receives the result: Cancel, or closing while idle,
 * stores a null project there, and a completed fetch stores the DatabaseModel.
 */
public class FetchObjectsDialog extends JDialog{
	
	NewProjectPanel projectPanel=null;
	DriverPanel databasePanel=null;
	MigrationSettingsPanel connectionPanel=null;
	ObjectTypePanel objectTypesPanel=null;
	/**
	 * Current wizard page, starting at 1. It runs to 5 in the five-step flow and to 4 otherwise,
	 * and every navigation method reads it to choose the page to show and the icon set.
	 */
	private int step=1;
	String projectName=null;
	/**
	 * Holds lists under the keys classes, drivers, urls, users, dsns, servers and databases, each
	 * an ArrayList of strings. loadDriverConfiguration fills it, the driver and connection panels
	 * receive it, and saveDriverConfiguration writes it back to disk.
	 */
	private HashMap driverConfig=new HashMap();

	/**
	 * Created lazily by getDatabaseModel. fetchAllObjects and startFetch read this field directly,
	 * so they rely on a connect path having created it first.
	 */
	DatabaseModel dbModel=null;
	/**
	 * Set from the driver panel on step 2. The value ODBC#* sends the connect threads to the
	 * JDBC-ODBC bridge driver instead of loading this name as a driver class.
	 */
	String driverClassName=null;
	private boolean connecting=false;
	private boolean cancelled=false;
	MigrationController parentModel=null;
	/**
	 * True while a connect or fetch is in progress. onWindowClosing ignores the close button while
	 * it is set; the worker threads' failure paths and showObjectTypes clear it.
	 */
	boolean fetching=false;
	
	private JLabel stepLabel1 = null;
        private JLabel stepLabel2 = null;
	private JLabel stepLabel3 = null;
        private JLabel stepLabel4 = null;
        private JLabel stepLabel5 = null;
	private Frame parentFrame=null;

	/**
	 * Small and big variants for each step; at any time one label shows a big icon, marking the
	 * current step. The step4 pair serves the four-step flow, and the schema and fetch pairs serve
	 * steps 4 and 5 of the five-step flow.
	 */
	private ImageIcon step1SmallIcon = new ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/1small.png"));
        private ImageIcon step1BigIcon   = new ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/1big.png"));
        private ImageIcon step2SmallIcon = new ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/2small.png"));
	private ImageIcon step2BigIcon   = new ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/2big.png"));
	private ImageIcon step3SmallIcon = new ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/3small.png"));
	private ImageIcon step3BigIcon   = new ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/3big.png"));
        private ImageIcon step4SmallIcon = new ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/4small.png"));
        private ImageIcon step4BigIcon   = new ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/4big.png"));
	
	private ImageIcon schemaStep4SmallIcon = new ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/schemaPanelStep4Small.gif"));
        private ImageIcon schemaStep4BigIcon   = new ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/schemaPanelStep4Big.gif"));
        private ImageIcon fetchStep5SmallIcon = new ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/fetchObjectsStep5Small.gif"));
        private ImageIcon fetchStep5BigIcon   = new ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/fetchObjectsStep5Big.gif"));
	
	/**
	 * Shared by the connect and fetch paths. Each path replaces it with a new window before
	 * starting its thread, and that thread disposes it when it finishes or fails.
	 */
	JWindow progressWindow=null;

	/**
	 * Built once and reused, so a schema typed on step 4 survives going back and forth.
	 * showSchemaPanel overwrites its text with the user name after each successful connection.
	 */
	private SchemaPanel schemaPanel = new SchemaPanel();

	
        /**
         * initComponents must run before setupPanels, because setupPanels adds the first page to
         * contentPanel and sets statusLabel, both created by initComponents.
         */
        public FetchObjectsDialog(Frame parentFrame,MigrationController model,boolean modal) {
		super(parentFrame,modal);
		this.parentFrame=parentFrame;
		this.parentModel=model;
		initComponents();
		setupPanels();
	}

	/**
	 * Used by the connect threads after a failed connect: a retry happens only when the driver
	 * panel reports a loaded driver, and getDriverClass then supplies that driver's class.
	 */
	public boolean canRetryWithAlternate(){
		return databasePanel.isDriverLoaded();
	}

	public Class getDriverClass(){
		return databasePanel.getProxyClass();
	}

	public MigrationController getProjectModel(){
		return parentModel;
	}

	/**
	 * Instantiates the class named by AppConstants.dbModelClass by reflection on first use. If
	 * that fails, the error is printed and null is returned, and the next call tries again because
	 * dbModel is still null.
	 */
	public DatabaseModel getDatabaseModel(){
		if(dbModel==null){
			try{
				dbModel=(DatabaseModel)Class.forName(AppConstants.dbModelClass).newInstance();
			}catch (Exception e){
				System.err.println("Exception while creating new instance of Database Model");
				e.printStackTrace();
			}
		}
		return dbModel;
	}

	/**
	 * The dialog is centred after initComponents has packed it, since centerComponent uses the
	 * current size. loadDriverConfiguration must run before the panels are built: it replaces
	 * driverConfig with a new map, and the driver and connection panels keep the reference they
	 * are given.
	 */
	private void setupPanels(){
		centerComponent(this);
		loadDriverConfiguration();
		projectPanel=new NewProjectPanel(this);
		databasePanel=new DriverPanel(this,driverConfig);
		connectionPanel=new MigrationSettingsPanel(this,driverConfig);
		objectTypesPanel=new ObjectTypePanel(this);
		// The project name page is the first page, so Back starts disabled.
		contentPanel.add(projectPanel,"Center");
		statusLabel.setText(" Press Next to continue ...");
		backButton.setEnabled(false);
		setupStepIcons();	
	}

        /**
         * Builds the step column inside leftLabel, whose background image sits behind it. The same
         * condition recurs in updateStepIcons, onBack, onNext and showObjectTypes and selects the
         * five-step flow; changing it in one place alone would put the icons and the navigation
         * out of step.
         */
        private void setupStepIcons()
        {
	    if((AppConstants.dbType == "Oracle" && AppConstants.secondaryDbType == "DB2") || (AppConstants.dbType.equalsIgnoreCase("SYBASE")))
	    {
                stepLabel1 = new JLabel();
                stepLabel2 = new JLabel();
                stepLabel3 = new JLabel();
                stepLabel4 = new JLabel();
                stepLabel5 = new JLabel();
                stepLabel1.setIcon(step1BigIcon);
                stepLabel2.setIcon(step2SmallIcon);
                stepLabel3.setIcon(step3SmallIcon);
                stepLabel4.setIcon(schemaStep4SmallIcon);
                stepLabel5.setIcon(fetchStep5SmallIcon);
    
                leftLabel.setLayout(new GridBagLayout());
                GridBagConstraints gbc1 = new GridBagConstraints();
                gbc1.fill = GridBagConstraints.HORIZONTAL;
                gbc1.weightx = 0.1;
                gbc1.gridx = 0;
                gbc1.gridy = 0;
                // The first row gets a 15 pixel top inset so the column starts below the top edge;
                // the later rows use 5.
                gbc1.insets = new Insets(15, 15, 5, 5);
    
                GridBagConstraints gbc2 = new GridBagConstraints();
                gbc2.fill = GridBagConstraints.HORIZONTAL;
                gbc2.weightx = 0.1;
                gbc2.gridx = 0;
                gbc2.gridy = 1;
                gbc2.insets = new Insets(5, 15, 5, 5);
    
		GridBagConstraints gbc3 = new GridBagConstraints();
                gbc3.fill = GridBagConstraints.HORIZONTAL;
                gbc3.weightx = 0.1;
                gbc3.gridx = 0;
                gbc3.gridy = 2;
                gbc3.insets = new Insets(5, 15, 5, 5);
    
		GridBagConstraints gbc4 = new GridBagConstraints();
                gbc4.fill = GridBagConstraints.HORIZONTAL;
                gbc4.weightx = 0.1;
                gbc4.gridx = 0;
                gbc4.gridy = 3;
                gbc4.insets = new Insets(5, 15, 5, 5);
		

                GridBagConstraints gbc5 = new GridBagConstraints();
                gbc5.fill = GridBagConstraints.HORIZONTAL;
                gbc5.weightx = 0.1;
                gbc5.gridx = 0;
                gbc5.gridy = 4;
                gbc5.insets = new Insets(5, 15, 5, 5);

                leftLabel.add(stepLabel1,gbc1);
                leftLabel.add(stepLabel2,gbc2);
		leftLabel.add(stepLabel3,gbc3);
                leftLabel.add(stepLabel4,gbc4);
                leftLabel.add(stepLabel5,gbc5);

                // An empty label in the last row takes all spare height through weighty, which
                // keeps the step icons packed at the top instead of spread down the column.
                GridBagConstraints gbc = new GridBagConstraints();
                gbc.fill = GridBagConstraints.BOTH;
                gbc.weightx = 0.1;
                gbc.weighty = 0.1;
                gbc.gridx = 0;
                gbc.gridy = 5;
                leftLabel.add(new JLabel(),gbc);
	    }
	    else
	    {
                stepLabel1 = new JLabel();
                stepLabel2 = new JLabel();
                stepLabel3 = new JLabel();
                stepLabel4 = new JLabel();
                stepLabel1.setIcon(step1BigIcon);
                stepLabel2.setIcon(step2SmallIcon);
                stepLabel3.setIcon(step3SmallIcon);
                stepLabel4.setIcon(step4SmallIcon);
                leftLabel.setLayout(new GridBagLayout());
                GridBagConstraints gbc1 = new GridBagConstraints();
                gbc1.fill = GridBagConstraints.HORIZONTAL;
                gbc1.weightx = 0.1;
                gbc1.gridx = 0;
                gbc1.gridy = 0;
                gbc1.insets = new Insets(15, 15, 5, 5);
    
                GridBagConstraints gbc2 = new GridBagConstraints();
                gbc2.fill = GridBagConstraints.HORIZONTAL;
                gbc2.weightx = 0.1;
                gbc2.gridx = 0;
                gbc2.gridy = 1;
                gbc2.insets = new Insets(5, 15, 5, 5);
    
		GridBagConstraints gbc3 = new GridBagConstraints();
                gbc3.fill = GridBagConstraints.HORIZONTAL;
                gbc3.weightx = 0.1;
                gbc3.gridx = 0;
                gbc3.gridy = 2;
                gbc3.insets = new Insets(5, 15, 5, 5);
    
		GridBagConstraints gbc4 = new GridBagConstraints();
                gbc4.fill = GridBagConstraints.HORIZONTAL;
                gbc4.weightx = 0.1;
                gbc4.gridx = 0;
                gbc4.gridy = 3;
                gbc4.insets = new Insets(5, 15, 5, 5);
		
                leftLabel.add(stepLabel1,gbc1);
                leftLabel.add(stepLabel2,gbc2);
		leftLabel.add(stepLabel3,gbc3);
                leftLabel.add(stepLabel4,gbc4);
                // Same filler as in the five-step layout, one row higher because this flow has
                // only four icons.
                GridBagConstraints gbc = new GridBagConstraints();
                gbc.fill = GridBagConstraints.BOTH;
                gbc.weightx = 0.1;
                gbc.weighty = 0.1;
                gbc.gridx = 0;
                gbc.gridy = 4;
                leftLabel.add(new JLabel(),gbc);
		}
        }
    
        /**
         * Shows the big icon for the current step and small icons for the others. A step value
         * outside the range handled by the active branch leaves the icons as they were.
         */
        private void updateStepIcons()
        {
	    if((AppConstants.dbType == "Oracle" && AppConstants.secondaryDbType == "DB2") || (AppConstants.dbType.equalsIgnoreCase("SYBASE")))
	    {
		    if(step == 1)
		    {
			   stepLabel1.setIcon(step1BigIcon);
			   stepLabel2.setIcon(step2SmallIcon);
			   stepLabel3.setIcon(step3SmallIcon);
			   stepLabel4.setIcon(schemaStep4SmallIcon);
			   stepLabel5.setIcon(fetchStep5SmallIcon);
		    }
		    else if(step == 2)
		    {
			   stepLabel1.setIcon(step1SmallIcon);
			   stepLabel2.setIcon(step2BigIcon);
			   stepLabel3.setIcon(step3SmallIcon);
			   stepLabel4.setIcon(schemaStep4SmallIcon);
			   stepLabel5.setIcon(fetchStep5SmallIcon);
		    }
		    else if(step == 3)
		    {
			   stepLabel1.setIcon(step1SmallIcon);
			   stepLabel2.setIcon(step2SmallIcon);
			   stepLabel3.setIcon(step3BigIcon);
			   stepLabel4.setIcon(schemaStep4SmallIcon);
			   stepLabel5.setIcon(fetchStep5SmallIcon);
		    }
		    else if (step == 4)
		    {
			   stepLabel1.setIcon(step1SmallIcon);
			   stepLabel2.setIcon(step2SmallIcon);
			   stepLabel3.setIcon(step3SmallIcon);
			   stepLabel4.setIcon(schemaStep4BigIcon);
			   stepLabel5.setIcon(fetchStep5SmallIcon);
		    }
		    else if (step == 5)
		    {
			   stepLabel1.setIcon(step1SmallIcon);
			   stepLabel2.setIcon(step2SmallIcon);
			   stepLabel3.setIcon(step3SmallIcon);
			   stepLabel4.setIcon(schemaStep4SmallIcon);
			   stepLabel5.setIcon(fetchStep5BigIcon);
		    }
		    
            }
	    else
	    {
            	if (step==1)
            	{
                    stepLabel1.setIcon(step1BigIcon);
                    stepLabel2.setIcon(step2SmallIcon);
                    stepLabel3.setIcon(step3SmallIcon);
                    stepLabel4.setIcon(step4SmallIcon);
            	}
            	else if (step==2)
            	{
                    stepLabel1.setIcon(step1SmallIcon);
                    stepLabel2.setIcon(step2BigIcon);
                    stepLabel3.setIcon(step3SmallIcon);
                    stepLabel4.setIcon(step4SmallIcon);
            	}
            	else if (step==3)
            	{
                    stepLabel1.setIcon(step1SmallIcon);
                    stepLabel2.setIcon(step2SmallIcon);
                    stepLabel3.setIcon(step3BigIcon);
                    stepLabel4.setIcon(step4SmallIcon);
            	}
            	else if (step==4)
            	{
                    stepLabel1.setIcon(step1SmallIcon);
                    stepLabel2.setIcon(step2SmallIcon);
                    stepLabel3.setIcon(step3SmallIcon);
                    stepLabel4.setIcon(step4BigIcon);
            	}
	   }
        }
    

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {
		// Builds the fixed frame: a banner row, a middle row holding the step column and the page
		// area, and a button row. Pages are swapped into contentPanel later; this method only lays
		// out the containers and buttons, then packs the dialog.
		topPanel = new javax.swing.JPanel();
		topBandLabel = new javax.swing.JLabel();
		newProjectLabel = new javax.swing.JLabel();
		topRightLabel = new javax.swing.JLabel();
		leftPanel = new javax.swing.JPanel();
		leftLabel = new javax.swing.JLabel();
		centerPanel = new javax.swing.JPanel();
		contentPanel = new javax.swing.JPanel();
		statusPanel = new javax.swing.JPanel();
		statusLabel = new javax.swing.JLabel();
		buttonPanel = new javax.swing.JPanel();
		backButton = new javax.swing.JButton();
		nextButton = new javax.swing.JButton();
		cancelButton = new javax.swing.JButton();
		spacerLabel = new javax.swing.JLabel();
		helpButton = new javax.swing.JButton();
		getContentPane().setLayout(new java.awt.GridBagLayout());

		// Closing is routed through onWindowClosing, which refuses to close while a connect or
		// fetch is running.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("SwisSQL - Fetch objects from database");
		setResizable(false);
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				onWindowClosing(evt);
			}
		});

		topPanel.setLayout(new java.awt.GridBagLayout());
		topBandLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/topband.png")));
	
	
		// The banner row has three cells: the title image at column 0, a stretching band at column
		// 1 and a corner image at column 2.
		java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
		gridBagConstraints17.gridx = 1;
		gridBagConstraints17.gridy = 0;
		gridBagConstraints17.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints17.weightx = 0.1;
		topPanel.add(topBandLabel, gridBagConstraints17);
	
		newProjectLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/create_new_proj_t.png")));
	
		java.awt.GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
		gridBagConstraints18.gridx = 0;
		gridBagConstraints18.gridy = 0;
		topPanel.add(newProjectLabel, gridBagConstraints18);
	
		topRightLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/top_right_img.png")));
		java.awt.GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
		gridBagConstraints19.gridx = 2;
		gridBagConstraints19.gridy = 0;
		topPanel.add(topRightLabel, gridBagConstraints19);
	
		java.awt.GridBagConstraints gridBagConstraints20 = new java.awt.GridBagConstraints();
		gridBagConstraints20.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints20.weightx = 0.1;
		getContentPane().add(topPanel, gridBagConstraints20);
	
		leftPanel.setLayout(new java.awt.GridBagLayout());
	
		leftPanel.setBackground(new java.awt.Color(255, 255, 255));
		leftLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/left_bg.png")));
		java.awt.GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();
		// leftLabel stretches only vertically, so the step column matches the height of the page
		// area but keeps the width of its image.
		gridBagConstraints21.fill = java.awt.GridBagConstraints.VERTICAL;
		gridBagConstraints21.weighty = 0.1;
		leftPanel.add(leftLabel, gridBagConstraints21);
	
		centerPanel.setLayout(new java.awt.GridBagLayout());
	
		centerPanel.setBackground(new java.awt.Color(255, 255, 255));
		// BorderLayout lets each page added under Center fill the whole page area.
		contentPanel.setLayout(new java.awt.BorderLayout());
	
		contentPanel.setBackground(new java.awt.Color(255, 255, 255));
		java.awt.GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();
		gridBagConstraints22.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints22.weightx = 0.1;
		gridBagConstraints22.weighty = 0.1;
		centerPanel.add(contentPanel, gridBagConstraints22);
	
		statusPanel.setLayout(new java.awt.GridBagLayout());
	
		statusPanel.setBackground(new java.awt.Color(255, 255, 255));
		statusLabel.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));
		statusLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/status.png")));
		// Placeholder text; setupPanels replaces it before the dialog is shown.
		statusLabel.setText("Saving new project ... ");
		java.awt.GridBagConstraints gridBagConstraints23 = new java.awt.GridBagConstraints();
		gridBagConstraints23.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints23.weightx = 0.1;
		gridBagConstraints23.insets = new java.awt.Insets(0, 5, 0, 0);
		statusPanel.add(statusLabel, gridBagConstraints23);
	
		java.awt.GridBagConstraints gridBagConstraints24 = new java.awt.GridBagConstraints();
		gridBagConstraints24.gridx = 0;
		gridBagConstraints24.gridy = 1;
		gridBagConstraints24.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints24.weightx = 0.1;
		gridBagConstraints24.insets = new java.awt.Insets(2, 0, 3, 0);
		// The status line sits in row 1 of centerPanel, directly under the page.
		centerPanel.add(statusPanel, gridBagConstraints24);
	
		java.awt.GridBagConstraints gridBagConstraints25 = new java.awt.GridBagConstraints();
		gridBagConstraints25.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints25.weightx = 0.1;
		gridBagConstraints25.weighty = 0.1;
		leftPanel.add(centerPanel, gridBagConstraints25);
	
		java.awt.GridBagConstraints gridBagConstraints26 = new java.awt.GridBagConstraints();
		gridBagConstraints26.gridx = 0;
		gridBagConstraints26.gridy = 1;
		gridBagConstraints26.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints26.weightx = 0.1;
		gridBagConstraints26.weighty = 0.1;
		getContentPane().add(leftPanel, gridBagConstraints26);
	
		// Buttons occupy columns 0 to 4: Help on the left, a spacer at column 1 that takes all
		// spare width, then Back, Next and Cancel pushed to the right edge.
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
		java.awt.GridBagConstraints gridBagConstraints27 = new java.awt.GridBagConstraints();
		gridBagConstraints27.gridx = 2;
		gridBagConstraints27.gridy = 0;
		gridBagConstraints27.insets = new java.awt.Insets(7, 0, 5, 5);
		buttonPanel.add(backButton, gridBagConstraints27);
	
		nextButton.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
		nextButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/right.png")));
		nextButton.setMnemonic('N');
		// onNext treats this button's text as state: once showObjectTypes sets it to Fetch, the
		// next click starts the fetch instead of moving to another page.
		nextButton.setText("Next");
		nextButton.setPreferredSize(new java.awt.Dimension(100, 25));
		nextButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onNext(evt);
			}
		});
		java.awt.GridBagConstraints gridBagConstraints28 = new java.awt.GridBagConstraints();
		gridBagConstraints28.gridx = 3;
		gridBagConstraints28.gridy = 0;
		gridBagConstraints28.insets = new java.awt.Insets(7, 0, 5, 5);
		buttonPanel.add(nextButton, gridBagConstraints28);
	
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
		java.awt.GridBagConstraints gridBagConstraints29 = new java.awt.GridBagConstraints();
		gridBagConstraints29.gridx = 4;
		gridBagConstraints29.gridy = 0;
		gridBagConstraints29.insets = new java.awt.Insets(7, 0, 5, 8);
		buttonPanel.add(cancelButton, gridBagConstraints29);
	
		java.awt.GridBagConstraints gridBagConstraints210 = new java.awt.GridBagConstraints();
		gridBagConstraints210.gridx = 1;
		gridBagConstraints210.gridy = 0;
		gridBagConstraints210.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints210.weightx = 0.1;
		buttonPanel.add(spacerLabel, gridBagConstraints210);
	
		helpButton.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
		helpButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/help_16.png")));
		helpButton.setMnemonic('H');
		helpButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				showHelp(evt);
			}
		});
		java.awt.GridBagConstraints gridBagConstraints211 = new java.awt.GridBagConstraints();
		gridBagConstraints211.gridx = 0;
		gridBagConstraints211.gridy = 0;
		gridBagConstraints211.insets = new java.awt.Insets(7, 8, 5, 0);
		buttonPanel.add(helpButton, gridBagConstraints211);
	
		java.awt.GridBagConstraints gridBagConstraints212 = new java.awt.GridBagConstraints();
		gridBagConstraints212.gridx = 0;
		gridBagConstraints212.gridy = 3;
		gridBagConstraints212.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints212.weightx = 0.1;
		gridBagConstraints212.insets = new java.awt.Insets(3, 0, 5, 0);
		getContentPane().add(buttonPanel, gridBagConstraints212);
	
		// pack sizes the dialog to its preferred layout; setupPanels then centres it using that
		// size.
		pack();
	}

	
	/**
	 * Shows help page step-1 from ProgressPanel, so step 1 gives page 0. On step 3 of a JDBC
	 * connection with the connection panel's second tab selected, page 8 is shown instead. The
	 * third argument is true for JDBC connections and false otherwise.
	 */
	private void showHelp(java.awt.event.ActionEvent evt) {
		JWindow window=new JWindow(this);
		window.getContentPane().setLayout(new BorderLayout());
		if(databasePanel.getConnectionType().equals("JDBC")){
			if(step==3){
				if(connectionPanel.getSelectedTabIndex()==0){
					window.getContentPane().add(new ProgressPanel(window,step-1,true),BorderLayout.CENTER);
				}else{
					window.getContentPane().add(new ProgressPanel(window,8,true),BorderLayout.CENTER);
				}
			}else{
				window.getContentPane().add(new ProgressPanel(window,step-1,true),BorderLayout.CENTER);
			}
		}else{
			window.getContentPane().add(new ProgressPanel(window,step-1,false),BorderLayout.CENTER);
		}
		
		window.setSize(325,250);
		Point p=getLocationOnScreen();
		// The window sits 5 pixels in from the dialog's left edge, with its top 440 pixels above
		// the dialog's bottom, so once it reaches its full 400 pixel height it ends 40 pixels
		// above that bottom.
		window.setLocation((int)p.getX()+5,(int)(p.getY()+getSize().getHeight()-400-40));
		// Grow the help window step by step so it slides open
		int h=0;
		// Forty passes add 10 pixels each, growing the window from 10 to 400 pixels high at a
		// fixed width of 300 and replacing the initial 325 by 250 size. The 5 ms sleeps hold the
		// calling event thread for at least 200 ms.
		for(int i=0;i<40;i++){
			h+=10;
			window.setSize(300,h);
			window.show();
			try{
				Thread.sleep(5);
			}catch(Exception e){}
		}
		window.show();
	}
   
	/**
	 * Clears the controller's project before closing, the same result as closing the window while
	 * nothing is running.
	 */
	private void onCancel(java.awt.event.ActionEvent evt) {
		parentModel.setProject(null);		
		setVisible(false);
		dispose();
	}
	
	/**
	 * Moves back one page by decrementing step and putting the previous page into contentPanel.
	 * Back is disabled only on returning to page 1, and updateComponentTreeUI refreshes the
	 * swapped page in place. Nothing here disconnects the DatabaseModel.
	 */
	private void onBack(java.awt.event.ActionEvent evt) {
		statusLabel.setText(" Press Next to continue ...");
		// Restores the N mnemonic that showObjectTypes changes to F.
		nextButton.setMnemonic('N');
		if((AppConstants.dbType == "Oracle" && AppConstants.secondaryDbType == "DB2") || (AppConstants.dbType.equalsIgnoreCase("SYBASE")))
		{
			if(step == 2)
			{
			   step -- ;
			   contentPanel.removeAll();
			   contentPanel.add(projectPanel,"Center");
			   backButton.setEnabled(false);
			   SwingUtilities.updateComponentTreeUI(contentPanel);
			}
			else if(step == 3)
			{
			   step -- ;
			   contentPanel.removeAll();
			   contentPanel.add(databasePanel,"Center");
			   backButton.setEnabled(true);
			   SwingUtilities.updateComponentTreeUI(contentPanel);
			}
			else if(step == 4)
			{
			   step -- ;
			   contentPanel.removeAll();
			   contentPanel.add(connectionPanel,"Center");
			   backButton.setEnabled(true);
			   SwingUtilities.updateComponentTreeUI(contentPanel);
			}
			else if(step == 5 || nextButton.getText().equals("Fetch"))
			{
			   step-- ;
			   contentPanel.removeAll();
			   statusLabel.setText("Connection successful. Press next to continue..");
			   contentPanel.add(schemaPanel,BorderLayout.CENTER);
			   backButton.setEnabled(true);
			   nextButton.setText("Next >>");
			   SwingUtilities.updateComponentTreeUI(contentPanel);
			}
			updateStepIcons();
		}
		else
		{
	    		if (step==2)
	    		{
	    	    		step--;
	    	    		contentPanel.removeAll();
	    	    		contentPanel.add(projectPanel,"Center");
	    	    		backButton.setEnabled(false);
	    	    		SwingUtilities.updateComponentTreeUI(contentPanel);
		
	  		 }
	    		else if (step==3)
	    		{
	    	    		step--;
	    	    		contentPanel.removeAll();
	    	    		contentPanel.add(databasePanel,"Center");
	    	    		backButton.setEnabled(true);
	    	    		SwingUtilities.updateComponentTreeUI(contentPanel);
		
	    		}
	    		else if (step==4)
	    		{
	    	    		step--;
	    	    		contentPanel.removeAll();
	    	    		contentPanel.add(connectionPanel,"Center");
	    	    		backButton.setEnabled(true);
				 // In the four-step flow the object type page is step 4, so this branch also
				 // clears the Fetch label.
				 nextButton.setText("Next >>");
	    			SwingUtilities.updateComponentTreeUI(contentPanel);
	    		}
	    		updateStepIcons();
		}
		    
	}
	
	/**
	 * Runs on the fetch worker thread started by startFetch. It fetches every object type under
	 * the key all, passes a HashMap result to PL2JSQL.setProperties, commits, disconnects, and
	 * only then stores the model in the controller. On any exception it restores the buttons,
	 * clears fetching, closes the progress window and shows the exception message, or a pointer to
	 * the log directory when that message is null or blank; the false result makes the caller skip
	 * its finishing steps.
	 */
	final boolean fetchAllObjects(){
		try{
			dbModel.setProjectName(projectName);
			Object props=dbModel.fetch("all");
			if(props!=null){
				if(props instanceof HashMap){
					PL2JSQL.setProperties((HashMap)props);
				}
			}
			dbModel.commit();
			dbModel.disconnect();

			parentModel.setProject(dbModel);
			return true;
		}catch (Exception e){
			System.err.println("Exception while fetching all the database objects");
			e.printStackTrace();
			backButton.setEnabled(true);
			nextButton.setEnabled(true);
			cancelButton.setEnabled(true);
			fetching=false;
			if(progressWindow!=null){
				progressWindow.setVisible(false);
				progressWindow.dispose();
			}
			statusLabel.setText("Error while fetching objects from database ...");
			if(e.getMessage()!=null && !e.getMessage().trim().equals("")){
				JOptionPane.showMessageDialog(this,e.getMessage(),"SwisSQL - Error Message !",JOptionPane.ERROR_MESSAGE);
			}else{
				JOptionPane.showMessageDialog(this,"Error while fetching objects. Please refer to the log files under the \"Logs\" directory for details.","SwisSQL - Error Message !",JOptionPane.ERROR_MESSAGE);
			}
			return false;		
		}
	}

	/**
	 * Reads the choice from the object type page and starts the fetch thread. A null choice
	 * fetches nothing: the driver configuration is still saved and the buttons are restored. A
	 * String choice fetches everything through fetchAllObjects, and an ArrayList of page labels
	 * fetches one type at a time. The progress window and the disabled buttons are set up on the
	 * calling thread before the worker starts.
	 */
	private void startFetch(){
		Object data=objectTypesPanel.getSelectedObjectTypes();
		if(data==null){
			saveDriverConfiguration();
			backButton.setEnabled(true);
			nextButton.setEnabled(true);
			cancelButton.setEnabled(true);
			fetching=false;
			if(progressWindow!=null){
				progressWindow.setVisible(false);
				progressWindow.dispose();
			}
			return;
		}
		
		Thread th=new Thread(){
			public void run(){
				// A String from the object type page selects the fetch-all path; any other value
				// is cast to an ArrayList of labels below.
				if(data instanceof String){
					if(!fetchAllObjects()) return;
				}else{
					String currentType=null;
					dbModel.setProjectName(projectName);
					try{ 
						ArrayList types=(ArrayList)data;
						int len=types.size();
						// Labels are mapped to fetch keys in list order, and an unrecognised label
						// is skipped. For example, Tables then Views calls fetch("table") and then
						// fetch("view"). currentType holds the label in progress so the error log
						// names the type that failed.
						for(int i=0;i<len;i++){
							String name=(String)types.get(i);
							if(name.equals("Functions")){
								currentType="Functions";
								dbModel.fetch("function");
							}else if(name.equals("Packages")){
								currentType="Packages";
								dbModel.fetch("package");
							}else if(name.equals("Package Body")){
								currentType="Package Body";
								dbModel.fetch("packagebody");
							}else if(name.equals("Procedures")){
								currentType="Procedures";
								dbModel.fetch("procedure");
							}else if(name.equals("Triggers")){
								currentType="Triggers";
								dbModel.fetch("trigger");
							}else if(name.equals("Views")){
								currentType="Views";
								dbModel.fetch("view");
							}else if(name.equals("Metadata")){
								currentType="Metadata";
								dbModel.fetch("metadata");
							}else if(name.equals("User Defined Datatypes")){
								currentType="User Defined DataTypes";
								// Only the udt fetch result is used here; as on the fetch-all
								// path, a HashMap result goes to PL2JSQL.setProperties.
								Object props=dbModel.fetch("udt");
								if(props!=null){
									if(props instanceof HashMap){
										PL2JSQL.setProperties((HashMap)props);
									}
								}
							}else if(name.equals("Sequences")){
								currentType="Sequences";
								dbModel.fetch("sequences");
							}else if(name.equals("Indexes")){
								currentType="Indexes";
								dbModel.fetch("index");
							}else if(name.equals("Tables")){
								currentType="Tables";
								dbModel.fetch("table");
							}
						}
						// The commit follows the whole loop, so a failure on any type skips the
						// commit and leaves the controller's project unchanged.
						dbModel.commit();
						parentModel.setProject(dbModel);
						dbModel.disconnect();
					}catch (Exception e){
						System.err.println("Error occured while fetching : "+currentType);
						statusLabel.setText("Error while fetching objects from database ...");
						e.printStackTrace();
						saveDriverConfiguration();
						backButton.setEnabled(true);
						nextButton.setEnabled(true);
						cancelButton.setEnabled(true);
						fetching=false;
						if(progressWindow!=null){
							progressWindow.setVisible(false);
							progressWindow.dispose();
						}
						JOptionPane.showMessageDialog(FetchObjectsDialog.this,e.getMessage(),"SwisSQL - Error Message !",JOptionPane.ERROR_MESSAGE);
						return;
					}				
				}
				// Finishing block for both paths: the parser is initialised, the configuration is
				// saved and the wizard is closed before the result dialog appears. The result
				// dialog is modal and gets a null owner; this dialog is already disposed by then.
				try{
					PL2JSQL.initializeParser();
					saveDriverConfiguration();
					setVisible(false);
					dispose();
					// The result dialog is shown only if a progress window exists. startFetch
					// creates that window before it starts this thread.
					if(progressWindow!=null){
						progressWindow.setVisible(false);
						progressWindow.dispose();
						// getDatabaseModel returns the same dbModel used for the fetch, so the
						// catalog name and the object count describe what was just fetched.
						String catalog=getDatabaseModel().getCatalogName();
						String count=""+getDatabaseModel().getObjectCount();
						RetrievalResultDialog dialog=new RetrievalResultDialog(null,true,count,catalog);
						dialog.setSize(400,200);
						centerComponent(dialog);
						dialog.show();
					}
				}catch (Exception e){
					System.err.println("Error while loading Metadata from database");
					e.printStackTrace();
				}
			}
		};
		// Setting fetching before the worker starts stops the close button from closing the dialog
		// in mid-fetch.
		try{
			backButton.setEnabled(false);
			nextButton.setEnabled(false);
			cancelButton.setEnabled(false);
			fetching=true;
			// The progress window is built before the thread starts, so the thread's cleanup
			// always finds this window in progressWindow.
			progressWindow=new JWindow(this);
			progressWindow.getContentPane().setLayout(new BorderLayout());
			ProgressPanel panel=new ProgressPanel(progressWindow,"Fetching objects. Please wait....");
			panel.setColors(new Color(32,108,193),new Color(235,243,252),Color.white);
			progressWindow.getContentPane().add(panel,BorderLayout.CENTER);
			progressWindow.setSize(250,74);
			centerComponent(progressWindow);
			progressWindow.show();
			th.start();
		}catch (Exception e){
			progressWindow.setVisible(false);
			fetching=false;
			e.printStackTrace();
		}
	}	

	
	/**
	 * Called from the connectDatabase worker after a successful connection. It advances step from
	 * 3 to 4, shows the schema page and re-enables the buttons that onNext disabled. fetching is
	 * not cleared here; it stays true from connectDatabase until showObjectTypes runs, so the
	 * close button stays inactive on the schema page.
	 */
	final void showSchemaPanel(){
		backButton.setEnabled(true);
	        nextButton.setEnabled(true);
	        cancelButton.setEnabled(true);
		nextButton.requestFocus();
		step++;
		contentPanel.removeAll();
		statusLabel.setText("Connection successful. Press next to continue...");	
		contentPanel.add(schemaPanel,BorderLayout.CENTER);
		// The schema field is prefilled with the connection's user name. selectSchema
		// compares against the same value.
		schemaPanel.setSchemaName(connectionPanel.getUserName());
		backButton.setEnabled(true);
                updateStepIcons();	
		SwingUtilities.updateComponentTreeUI(contentPanel);
	}
	
	/**
	 * Shows the last page and turns Next into Fetch with mnemonic F, the label onNext checks
	 * before calling startFetch. In the five-step flow onNext has already set step to 5 before
	 * calling this, so step is left alone; in the four-step flow the connect worker calls it on
	 * step 3 and it moves step to 4. It also clears fetching, which ends the connect phase.
	 */
	final void showObjectTypes(){
		backButton.setEnabled(true);
	        nextButton.setEnabled(true);
	        cancelButton.setEnabled(true);
		contentPanel.removeAll();
		contentPanel.add(objectTypesPanel,"Center");
		backButton.setEnabled(true);
		nextButton.setText("Fetch");
		nextButton.requestFocus();
		nextButton.setMnemonic('F');
			if( (AppConstants.dbType == "Oracle" && AppConstants.secondaryDbType == "DB2") || (AppConstants.dbType.equalsIgnoreCase("SYBASE")))
			{
				
				statusLabel.setText("Select object types ..");
			}
			else
			{
				step++;
				statusLabel.setText("Connection successful. Select object types ..");
			}
		updateStepIcons();
		fetching=false;
		SwingUtilities.updateComponentTreeUI(contentPanel);
	}
	
	/**
	 * Serialises driverConfig as the XML that loadDriverConfiguration reads. Each non-null list
	 * becomes a section, in a fixed order, and each entry becomes one element; a missing key
	 * produces no section. The relative path resolves against the working directory, the same
	 * directory the loader reaches through user.dir. Write errors are printed and otherwise
	 * ignored.
	 */
	final void saveDriverConfiguration(){
		StringBuffer sb=new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		sb.append("<DriverConfiguration>\n");
		if(driverConfig.get("classes")!=null){
			sb.append("<DriverClasses>\n");
			ArrayList classes=(ArrayList)driverConfig.get("classes");
			int len=classes.size();
			for(int i=0;i<len;i++){
				String name=(String)classes.get(i);
				sb.append("\t<Class name=\""+escapeXml(name)+"\"/>\n");
			}
			sb.append("</DriverClasses>\n");
		}
		if(driverConfig.get("drivers")!=null){
			sb.append("<Drivers>\n");
			ArrayList classes=(ArrayList)driverConfig.get("drivers");
			int len=classes.size();
			for(int i=0;i<len;i++){
				String name=(String)classes.get(i);
				sb.append("\t<Driver name=\""+escapeXml(name)+"\"/>\n");
			}
			sb.append("</Drivers>\n");
		}
		// For urls holding jdbc:a this writes a URLs section with one URL value="jdbc:a" element.
		// URL and DSN entries use the value attribute and the other sections use name, matching
		// the loader.
		if(driverConfig.get("urls")!=null){
			sb.append("<URLs>\n");
			ArrayList classes=(ArrayList)driverConfig.get("urls");
			int len=classes.size();
			for(int i=0;i<len;i++){
				String name=(String)classes.get(i);
				sb.append("\t<URL value=\""+escapeXml(name)+"\"/>\n");
			}
			sb.append("</URLs>\n");
		}
		if(driverConfig.get("users")!=null){
			sb.append("<Users>\n");
			ArrayList classes=(ArrayList)driverConfig.get("users");
			int len=classes.size();
			for(int i=0;i<len;i++){
				String name=(String)classes.get(i);
				sb.append("\t<User name=\""+escapeXml(name)+"\"/>\n");
			}
			sb.append("</Users>\n");
		}
		if(driverConfig.get("dsns")!=null){
			sb.append("<DSNs>\n");
			ArrayList classes=(ArrayList)driverConfig.get("dsns");
			int len=classes.size();
			for(int i=0;i<len;i++){
				String name=(String)classes.get(i);
				sb.append("\t<DSN value=\""+escapeXml(name)+"\"/>\n");
			}
			sb.append("</DSNs>\n");
		}
		if(driverConfig.get("servers")!=null){
			sb.append("<Servers>\n");
			ArrayList classes=(ArrayList)driverConfig.get("servers");
			int len=classes.size();
			for(int i=0;i<len;i++){
				String name=(String)classes.get(i);
				sb.append("\t<Server name=\""+escapeXml(name)+"\"/>\n");
			}
			sb.append("</Servers>\n");
		}
		if(driverConfig.get("databases")!=null){
			sb.append("<Databases>\n");
			ArrayList classes=(ArrayList)driverConfig.get("databases");
			int len=classes.size();
			for(int i=0;i<len;i++){
				String name=(String)classes.get(i);
				sb.append("\t<Database name=\""+escapeXml(name)+"\"/>\n");
			}
			sb.append("</Databases>\n");
		}
		sb.append("</DriverConfiguration>\n");
		try{
			File outFile=new File("conf/JDBCConfiguration.xml");
			byte[] data=(sb.toString()).getBytes();
			FileOutputStream stream=new FileOutputStream(outFile);
			stream.write(data);
		}catch (Exception e){
			System.err.println("Error while saving configuration");
			e.printStackTrace();
		}
	}

	// Escapes characters that would break a double-quoted XML attribute value
	private static String escapeXml(String value){
		// & is replaced first so the entities added by the later replacements are not escaped
		// again: a"b&c becomes a"b&amp;c and then a&quot;b&amp;c. A null value is returned as
		// null.
		if(value==null) return null;
		return value.replace("&","&amp;").replace("\"","&quot;").replace("<","&lt;").replace(">","&gt;");
	}

	/**
	 * While fetching is true the close request is ignored; otherwise it behaves like Cancel.
	 */
	private void onWindowClosing(java.awt.event.WindowEvent evt) {
		if(!fetching){
			parentModel.setProject(null);
			setVisible(false);
			dispose();
		}
	}

	/**
	 * Advances the wizard from the current step. Step 1 needs a non-empty project name, step 2
	 * needs the driver panel to load a driver class, and step 3 validates the connection page and
	 * starts a connect thread that moves to the next page itself. The five-step flow reaches the
	 * schema page through connectDatabase and validates it on step 4; the other flow goes straight
	 * to the object types through connectDatabaseInBackground.
	 */
	private void onNext(java.awt.event.ActionEvent evt) {
		if((AppConstants.dbType == "Oracle" && AppConstants.secondaryDbType == "DB2") || (AppConstants.dbType.equalsIgnoreCase("SYBASE")))
		{
			// A Fetch label starts the fetch. Execution then falls through to the step checks, but
			// step is 5 by then, so none of them match.
			if(nextButton.getText().equals("Fetch")){
				statusLabel.setText("Fetching objects from database ...");
				startFetch();
			
			}
			if(step==1){
				projectName=projectPanel
					   .getProjectName();
				// A null or empty name keeps the wizard on step 1; a name made only of spaces
				// passes this check.
				if(((projectName==null) || (projectName.equals("")))){
					JOptionPane.showMessageDialog(this,"Please specify a project name","SwisSQL - Error Message !",JOptionPane.ERROR_MESSAGE);
					return;
				}
				step++;
				contentPanel.removeAll();
				contentPanel.add(databasePanel,"Center");
				backButton.setEnabled(true);
				updateStepIcons();
				SwingUtilities.updateComponentTreeUI(contentPanel);
			}else if(step==2){
				driverClassName=databasePanel
						.loadDriverClass();
		
				// A null class name keeps the wizard on the driver page.
				if(((driverClassName==null))){
					return;
				}
				// The connection type chosen on the driver page is passed on before the connection
				// page is shown.
				connectionPanel.setConnectionType(databasePanel.getConnectionType());
				step++;
				contentPanel.removeAll();
				contentPanel.add(connectionPanel,"Center");
				backButton.setEnabled(true);
				updateStepIcons();
				SwingUtilities.updateComponentTreeUI(contentPanel);
			}else if(step==3){
				if(connectionPanel.isInputValid()){
					String url=connectionPanel
						   .getConnectionUrl();
					String user=connectionPanel
							    .getUserName();
					String password=connectionPanel
							    .getPassword();
					statusLabel.setVisible(true);
					statusLabel.setText("Connecting to database ...");
					connecting=true;
					// connectDatabase returns as soon as its thread is started. The thread
					// re-enables the buttons on failure, or through showSchemaPanel on success.
					connectDatabase();	
					backButton.setEnabled(false);
					nextButton.setEnabled(false);
					cancelButton.setEnabled(false);
				}
			}else if (step==4){
				// The name is trimmed only for this check; selectSchema uses the untrimmed text.
				if(schemaPanel.getSchemaName().trim().equals("")){
					JOptionPane.showMessageDialog(this,"Please provide the Schema Name","SwisSQL - Error Message !",JOptionPane.ERROR_MESSAGE);
					return;
				}
				// step becomes 5 before showObjectTypes runs, and showObjectTypes does not advance
				// it in this flow.
				selectSchema();
				step++;
				contentPanel.removeAll();	
				showObjectTypes();
				SwingUtilities.updateComponentTreeUI(contentPanel);
			}

		}
		else
		{
			
			// Same as in the five-step branch; step is 4 here, a value none of the checks below
			// handle.
			if(nextButton.getText().equals("Fetch")){
				statusLabel.setText("Fetching objects from database ...");
				startFetch();
			}		
			if(step==1){
				projectName=projectPanel
					   .getProjectName();
				if(((projectName==null) || (projectName.equals("")))){
					JOptionPane.showMessageDialog(this,
						   	      "Please specify a project name",
						   	      	"SwisSQL - Error Message !",
						   	      	JOptionPane.ERROR_MESSAGE);
					return;
				}
		
				step++;
				contentPanel.removeAll();
				contentPanel.add(databasePanel,"Center");
				backButton.setEnabled(true);
				updateStepIcons();
				SwingUtilities.updateComponentTreeUI(contentPanel);
			}else if(step==2){
				driverClassName=databasePanel
						.loadDriverClass();
		
				if(((driverClassName==null))){
					return;
				}
				connectionPanel.setConnectionType(databasePanel.getConnectionType());
				step++;
				contentPanel.removeAll();
				contentPanel.add(connectionPanel,"Center");
				backButton.setEnabled(true);
				updateStepIcons();
				SwingUtilities.updateComponentTreeUI(contentPanel);
			}else if(step==3){
				if(connectionPanel.isInputValid()){
					String url=connectionPanel
						   .getConnectionUrl();
					String user=connectionPanel
						    .getUserName();
					String password=connectionPanel
						    .getPassword();
					statusLabel.setVisible(true);
					statusLabel.setText("Connecting to database ...");
					connecting=true;
					// Same as step 3 in the five-step branch, except that the thread goes straight
					// to the object type page through showObjectTypes.
					connectDatabaseInBackground();	
					backButton.setEnabled(false);
					nextButton.setEnabled(false);
					cancelButton.setEnabled(false);
				}
			}
		}
	}
	
	private void selectSchema(){
		// For Oracle, a schema equal to the connection's user name is passed as null. Any
		// other value is passed through as typed.
		if(AppConstants.dbType.equalsIgnoreCase("ORACLE") && schemaPanel.getSchemaName().equalsIgnoreCase(connectionPanel.getUserName())){
			dbModel.setSchema(null);
		}else{
			dbModel.setSchema(schemaPanel.getSchemaName());
		}
	}

	/**
	 * Connects on a worker thread for the four-step flow and shows the object type page on
	 * success. The progress window is shown and fetching is set before the thread starts. A driver
	 * other than the ODBC marker is tried by name first and, if that throws and the driver panel
	 * has a loaded driver, again with that driver's class. The user sees the retry's error if the
	 * retry fails, or the first error if no retry was possible.
	 */
	private void connectDatabaseInBackground(){
		fetching=true;
		progressWindow=new JWindow(this);
		progressWindow.getContentPane().setLayout(new BorderLayout());
		ProgressPanel panel=new ProgressPanel(progressWindow,"Connecting to database. Please wait....");
		panel.setColors(new Color(32,108,193),new Color(235,243,252),Color.white);
		progressWindow.getContentPane().add(panel,BorderLayout.CENTER);
		progressWindow.setSize(350,74);
		centerComponent(progressWindow);
		progressWindow.show();
		
		Thread th=new Thread(){
			public void run(){
				// These values are read on the worker thread when it runs, from the connection
				// page's current fields.
				String url=connectionPanel.getConnectionUrl();
				String user=connectionPanel.getUserName();
				String password=connectionPanel.getPassword();
				// The ODBC marker selects the JDBC-ODBC bridge driver
				if(driverClassName.equals("ODBC#*")){
					String driver="sun.jdbc.odbc.JdbcOdbcDriver";
					// For the bridge the connection page's entry is used as the data source name:
					// an entry Sales becomes jdbc:odbc:Sales.
					String odbcUrl="jdbc:odbc:"+url;
					try{
						getDatabaseModel().connect(driver,odbcUrl,user,password,false);
						showObjectTypes();
						if(progressWindow!=null){
							progressWindow.setVisible(false);
							progressWindow.dispose();
						}
					}catch (Exception e){
						if(progressWindow!=null){
							progressWindow.setVisible(false);
							progressWindow.dispose();
						}
						fetching=false;
						// When the exception has a cause, the cause's message is shown instead of
						// its own.
						if(e.getCause()!=null){
							JOptionPane.showMessageDialog(FetchObjectsDialog.this,e.getCause().getMessage(),"SwisSQL - Error Message !",JOptionPane.ERROR_MESSAGE);
						}else{
							JOptionPane.showMessageDialog(FetchObjectsDialog.this,e.getMessage(),"SwisSQL - Error Message !",JOptionPane.ERROR_MESSAGE);
						}
						System.err.println("Error while connecting using ODBC"); 
						e.printStackTrace();
						statusLabel.setText("Connection failed");
						backButton.setEnabled(true);
						nextButton.setEnabled(true);
						cancelButton.setEnabled(true);
						nextButton.requestFocus();
						return;
						}
				}else{
					try{
						getDatabaseModel().connect(driverClassName,url,user,password,true);
						showObjectTypes();
						if(progressWindow!=null){
							progressWindow.setVisible(false);
							progressWindow.dispose();
						}
					}catch (Exception e){
						// Retry with the driver class loaded by the database panel
						try{
						// If no driver is loaded in the driver panel this block does nothing, and
						// the check after the catch reports the first exception.
						if(canRetryWithAlternate()){
							getDatabaseModel().connect(getDriverClass());
							showObjectTypes();
							if(progressWindow!=null){
								progressWindow.setVisible(false);
								progressWindow.dispose();
							}
						}
						}catch (Exception ex){
							if(progressWindow!=null){
								progressWindow.setVisible(false);
								progressWindow.dispose();
							}
							fetching=false;
							if(ex.getCause()!=null){
								JOptionPane.showMessageDialog(FetchObjectsDialog.this,ex.getCause().getMessage(),"SwisSQL - Error Message !",JOptionPane.ERROR_MESSAGE);
							}else{
								JOptionPane.showMessageDialog(FetchObjectsDialog.this,ex.getMessage(),"SwisSQL - Error Message !",JOptionPane.ERROR_MESSAGE);
							}
							ex.printStackTrace();
							backButton.setEnabled(true);
							nextButton.setEnabled(true);
							cancelButton.setEnabled(true);
							statusLabel.setText("Connection failed.");
							return;
						}
		
						// The first exception is reported only when no retry was made; a retry
						// that connected has already shown the next page.
						if( !canRetryWithAlternate()){
							if(progressWindow!=null){
								progressWindow.setVisible(false);
								progressWindow.dispose();
							}
							statusLabel.setText("Connection failed.");
							fetching=false;
							JOptionPane.showMessageDialog(FetchObjectsDialog.this,e.getMessage(),"SwisSQL - Error Message !",JOptionPane.ERROR_MESSAGE);
							e.printStackTrace();
							backButton.setEnabled(true);
							nextButton.setEnabled(true);
							cancelButton.setEnabled(true);
							return;
						}
					}
				}
			}
		};
		try{
			th.start();
		}catch (Exception e){
			e.printStackTrace();
		}		
	}
	
	/**
	 * Same connect and retry logic as connectDatabaseInBackground, used by the five-step flow; a
	 * successful connection leads to showSchemaPanel instead of the object type page.
	 */
	private void connectDatabase(){
		fetching=true;
		progressWindow=new JWindow(this);
		progressWindow.getContentPane().setLayout(new BorderLayout());
		ProgressPanel panel=new ProgressPanel(progressWindow,"Connecting to database. Please wait....");
		panel.setColors(new Color(32,108,193),new Color(235,243,252),Color.white);
		progressWindow.getContentPane().add(panel,BorderLayout.CENTER);
		progressWindow.setSize(350,74);
		centerComponent(progressWindow);
		progressWindow.show();
		
		Thread th=new Thread(){
			public void run(){
				String url=connectionPanel.getConnectionUrl();
				String user=connectionPanel.getUserName();
				String password=connectionPanel.getPassword();
				// The ODBC marker selects the JDBC-ODBC bridge driver
				if(driverClassName.equals("ODBC#*")){
					String driver="sun.jdbc.odbc.JdbcOdbcDriver";
					String odbcUrl="jdbc:odbc:"+url;
					try{
						getDatabaseModel().connect(driver,odbcUrl,user,password,false);
						showSchemaPanel();
						if(progressWindow!=null){
							progressWindow.setVisible(false);
							progressWindow.dispose();
						}
					}catch (Exception e){
						if(progressWindow!=null){
							progressWindow.setVisible(false);
							progressWindow.dispose();
						}
						fetching=false;
						if(e.getCause()!=null){
							JOptionPane.showMessageDialog(FetchObjectsDialog.this,e.getCause().getMessage(),"SwisSQL - Error Message !",JOptionPane.ERROR_MESSAGE);
						}else{
							JOptionPane.showMessageDialog(FetchObjectsDialog.this,e.getMessage(),"SwisSQL - Error Message !",JOptionPane.ERROR_MESSAGE);
						}
						System.err.println("Error while connecting using ODBC"); 
						e.printStackTrace();
						statusLabel.setText("Connection failed");
						backButton.setEnabled(true);
						nextButton.setEnabled(true);
						cancelButton.setEnabled(true);
						nextButton.requestFocus();
						return;
						}
				}else{
					try{
						getDatabaseModel().connect(driverClassName,url,user,password,true);
						showSchemaPanel();
						if(progressWindow!=null){
							progressWindow.setVisible(false);
							progressWindow.dispose();
						}
					}catch (Exception e){
						// Retry with the driver class loaded by the database panel
						try{
						if(canRetryWithAlternate()){
							getDatabaseModel().connect(getDriverClass());
							showSchemaPanel();
							if(progressWindow!=null){
								progressWindow.setVisible(false);
								progressWindow.dispose();
							}
						}
						}catch (Exception ex){
							if(progressWindow!=null){
								progressWindow.setVisible(false);
								progressWindow.dispose();
							}
							fetching=false;
							if(ex.getCause()!=null){
								JOptionPane.showMessageDialog(FetchObjectsDialog.this,ex.getCause().getMessage(),"SwisSQL - Error Message !",JOptionPane.ERROR_MESSAGE);
							}else{
								JOptionPane.showMessageDialog(FetchObjectsDialog.this,ex.getMessage(),"SwisSQL - Error Message !",JOptionPane.ERROR_MESSAGE);
							}
							ex.printStackTrace();
							backButton.setEnabled(true);
							nextButton.setEnabled(true);
							cancelButton.setEnabled(true);
							statusLabel.setText("Connection failed.");
							return;
						}
		
						if( !canRetryWithAlternate()){
							if(progressWindow!=null){
								progressWindow.setVisible(false);
								progressWindow.dispose();
							}
							statusLabel.setText("Connection failed.");
							fetching=false;
							JOptionPane.showMessageDialog(FetchObjectsDialog.this,e.getMessage(),"SwisSQL - Error Message !",JOptionPane.ERROR_MESSAGE);
							e.printStackTrace();
							backButton.setEnabled(true);
							nextButton.setEnabled(true);
							cancelButton.setEnabled(true);
							return;
						}
					}
				}
			}
		};
		try{
			th.start();
		}catch (Exception e){
			e.printStackTrace();
		}		
	}	
	
	public static void main(String args[]) {
	}
	private javax.swing.JPanel buttonPanel;
	private javax.swing.JButton backButton;
	private javax.swing.JButton nextButton;
	private javax.swing.JButton cancelButton;
	private javax.swing.JLabel spacerLabel;
	private javax.swing.JButton helpButton;
	private javax.swing.JPanel topPanel;
	private javax.swing.JLabel topBandLabel;
	private javax.swing.JLabel newProjectLabel;
	private javax.swing.JLabel topRightLabel;
	private javax.swing.JPanel centerPanel;
	/**
	 * Holds exactly one page at a time; every page change calls removeAll before adding the next
	 * page.
	 */
	private javax.swing.JPanel contentPanel;
	private javax.swing.JPanel statusPanel;
	private javax.swing.JLabel statusLabel;
	private javax.swing.JPanel leftPanel;
	/**
	 * Shows the left background image and also serves as the container for the step icons.
	 */
	private javax.swing.JLabel leftLabel;
	
	/**
	 * Uses the component's current size, so the component must be sized or packed first. On a 1920
	 * by 1080 screen a 250 by 74 progress window goes to x = 960 - 125 = 835 and y = 540 - 37 =
	 * 503.
	 */
	public void centerComponent(java.awt.Component component){
		Dimension dim=Toolkit.getDefaultToolkit().getScreenSize();
		component.setLocation((dim.width/2-component.getSize().width/2),(dim.height/2-component.getSize().height/2));
	}
  
	/**
	 * If the file is missing, driverConfig stays empty. Parse errors are only printed.
	 */
	private void loadDriverConfiguration(){
		try{
			// Reads conf/JDBCConfiguration.xml under the working directory, the same file
			// saveDriverConfiguration writes.
			File confFile=new File(System.getProperty("user.dir")+File.separator+"conf"+File.separator+"JDBCConfiguration.xml");
			if (confFile.exists()){
				DocumentBuilderFactory docFactory=DocumentBuilderFactory.newInstance();
				// DOCTYPE declarations are rejected and entity references are not expanded, so a
				// file containing a DOCTYPE fails to parse and is handled like any other parse
				// error.
				docFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl",true);
				docFactory.setExpandEntityReferences(false);
            	        	DocumentBuilder docBuilder=docFactory.newDocumentBuilder();
				InputStream inStream=new FileInputStream(confFile);
				InputSource source=new InputSource(inStream);
				org.w3c.dom.Document doc=docBuilder.parse(source);
				NodeList nodeList=doc.getDocumentElement().getChildNodes();
				int childrenLen=nodeList.getLength();
				// The map is replaced only after parsing succeeds; a parse failure leaves the
				// empty map from the field initialiser.
				driverConfig=new HashMap();
				for(int i=0;i<childrenLen;i++){
					Node node=nodeList.item(i);
					// Only element children of the root are examined. Each known section name
					// yields one list under its map key, unknown sections are ignored, and a
					// section that appears twice keeps only the later list.
					if(node.getNodeType()==Node.ELEMENT_NODE){
						if(node.getNodeName().equals("DriverClasses")){
							NodeList classList=node.getChildNodes();
							int len=classList.getLength();
							ArrayList classes=new ArrayList();
							for (int j=0;j<len;j++){
								Node child=classList.item(j);
								// Entries inside a section are collected in document order, and
								// child elements with other names are skipped.
								if(child.getNodeType()==Node.ELEMENT_NODE && child.getNodeName().equals("Class")){
									classes.add(((Element)child).getAttribute("name"));
								}
							}
							driverConfig.put("classes",classes);
						}
						if(node.getNodeName().equals("Drivers")){
							NodeList classList=node.getChildNodes();
							int len=classList.getLength();
							ArrayList classes=new ArrayList();
							for (int j=0;j<len;j++){
								Node child=classList.item(j);
								if(child.getNodeType()==Node.ELEMENT_NODE && child.getNodeName().equals("Driver")){
									classes.add(((Element)child).getAttribute("name"));
								}
							}
							driverConfig.put("drivers",classes);
						}
						if(node.getNodeName().equals("URLs")){
							NodeList classList=node.getChildNodes();
							int len=classList.getLength();
							ArrayList classes=new ArrayList();
							for (int j=0;j<len;j++){
								Node child=classList.item(j);
								if(child.getNodeType()==Node.ELEMENT_NODE && child.getNodeName().equals("URL")){
									// URL and DSN entries read the value attribute while the other
									// sections read name, matching what saveDriverConfiguration
									// writes.
									classes.add(((Element)child).getAttribute("value"));
								}
							}
							driverConfig.put("urls",classes);
						}
						if(node.getNodeName().equals("Users")){
							NodeList classList=node.getChildNodes();
							int len=classList.getLength();
							ArrayList classes=new ArrayList();
							for (int j=0;j<len;j++){
								Node child=classList.item(j);
								if(child.getNodeType()==Node.ELEMENT_NODE && child.getNodeName().equals("User")){
									classes.add(((Element)child).getAttribute("name"));
								}
							}
							driverConfig.put("users",classes);
						}
						if(node.getNodeName().equals("DSNs")){
							NodeList classList=node.getChildNodes();
							int len=classList.getLength();
							ArrayList classes=new ArrayList();
							for (int j=0;j<len;j++){
								Node child=classList.item(j);
								if(child.getNodeType()==Node.ELEMENT_NODE && child.getNodeName().equals("DSN")){
									classes.add(((Element)child).getAttribute("value"));
								}
							}
							driverConfig.put("dsns",classes);
						}
						if(node.getNodeName().equals("Servers")){
							NodeList classList=node.getChildNodes();
							int len=classList.getLength();
							ArrayList classes=new ArrayList();
							for (int j=0;j<len;j++){
								Node child=classList.item(j);
								if(child.getNodeType()==Node.ELEMENT_NODE && child.getNodeName().equals("Server")){
									classes.add(((Element)child).getAttribute("name"));
								}
							}
							driverConfig.put("servers",classes);
						}
						if(node.getNodeName().equals("Databases")){
							NodeList classList=node.getChildNodes();
							int len=classList.getLength();
							ArrayList classes=new ArrayList();
							for (int j=0;j<len;j++){
								Node child=classList.item(j);
								if(child.getNodeType()==Node.ELEMENT_NODE && child.getNodeName().equals("Database")){
									classes.add(((Element)child).getAttribute("name"));
								}
							}
							driverConfig.put("databases",classes);
						}

					}
				}
			}
        	}catch(Exception e){
        		e.printStackTrace();
        	}
	}

    /**
     * Returns the name entered on step 1; it stays null until Next has been pressed on that page.
     */
    public String getProjectName(){
       return projectName;
    }
}
