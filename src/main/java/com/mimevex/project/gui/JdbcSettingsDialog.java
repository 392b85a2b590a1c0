/*
 * Lets the user enter JDBC driver class, connection URL, driver jar files, user name and password,
 * then connects through a JdbcConnector and remembers the entered values. The constructor builds
 * the widgets and then calls loadConfiguration, which reads conf/JDBCConfiguration.xml into the
 * driverConfig map and fills the combo boxes from it. Pressing OK runs onOk, which connects first
 * and calls saveConfiguration only on success; that method merges the current entries into
 * driverConfig and rewrites the XML file. The browse button adds jar paths to driverConfig, and
 * the help button launches a browser whose path is cached in conf/browserpath.xml.
 */
package com.mimevex.project.gui;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import com.mimevex.common.AppConstants;
import com.mimevex.license.LicenseChecker;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 *
 * JDBC configuration settings of the application are handled by this dialog class.
 */
public class JdbcSettingsDialog extends javax.swing.JDialog {

    /**
     * Maps the keys "classes", "drivers", "urls", "users" and "dsns" (also "servers" and
     * "databases" when present) to ArrayLists of Strings; loadConfiguration replaces the whole
     * map, and saveConfiguration and chooseDriverFiles add to its lists.
     */
    private HashMap driverConfig = new HashMap();
    private boolean configChanged = false;
    /**
     * Controller that supplies the main form and the settings dialog; onOk dereferences it on both
     * success and failure, so setOwner must be called before OK is pressed.
     */
    private MigrationController owner = null;
    /**
     * Multi-select chooser for driver jar/zip files, configured in the constructor and shown by
     * chooseDriverFiles.
     */
    private JFileChooser driverChooser = new JFileChooser();
    /**
     * Single-file chooser used only by chooseBrowserPath when a browser cannot be started.
     */
    private JFileChooser browserChooser = new JFileChooser();
    /**
     * Browser executable path for this dialog instance; once set from the config file or by the
     * user, later help requests reuse it instead of the platform default.
     */
    private String browserPath = null;
    private MessageDialog errorDialog = new MessageDialog(new JFrame(), true);
    /**
     * Opens the database connection in onOk and hands it out through getConnection.
     */
    private JdbcConnector connectionManager = new JdbcConnector();

    /** Dialog constructor */
    public JdbcSettingsDialog(Frame parent, boolean modal) {
        // The parent and modal flag go to JDialog here, but initComponents later calls
        // setModal(true), so the dialog ends up modal whatever value is passed.
        super(parent, modal);
        // Widgets must exist before the tab title is set and before loadConfiguration fills the
        // combo boxes below.
        initComponents();

        //create file chooser
        driverChooser = new JFileChooser();
        driverChooser.setDialogTitle(AppConstants.productName + " - Locate driver jar/zip files");
        //buttonText = "ADD"
        driverChooser.setApproveButtonText("ADD");
        //multiselection STATE on
        driverChooser.setMultiSelectionEnabled(true);
        // Starts the driver chooser in the process working directory; any failure here is ignored
        // and the chooser keeps its default directory.
        try {
            String userDirPath = System.getProperty("user.dir");
            File userDir = new File(userDirPath);
            //set current dir to file chooser
            driverChooser.setCurrentDirectory(userDir);
            driverChooser.rescanCurrentDirectory();
        } catch (java.lang.Exception e) {

        }

        // set tab title
        tabbedPane.setTitleAt(0, AppConstants.dbType);
        // Runs after initComponents so the saved classes, URLs, users and jar paths can be placed
        // into the already created widgets.
        loadConfiguration();
        setTitle(AppConstants.productName + " " + AppConstants.titleText + " " + AppConstants.version);
    }

    //save the current configuration
    public void saveConfiguration(){
        //get driver classnames and add to configuration
        String driverClass = (String)driverCombo.getSelectedItem();
        // An empty or all-blank driver class is not recorded; a null selection would throw here,
        // since trim is called without a check.
        if( !driverClass.trim().equals("") ){
            //add this class to ArrayList
            if( driverConfig.get("classes") != null ) { //class arrayList has some classes
                // New values go to index 0 so the most recent entry is listed first and becomes
                // the default after the next load; a value already present is left where it is,
                // e.g. classes [A, B] with B selected stay [A, B], while a new C gives [C, A, B].
                ArrayList cl = (ArrayList)driverConfig.get("classes");
                if( !cl.contains(driverClass) )
                    cl.add(0, driverClass);
            }
            else { // class arrayList is empty
                // First value for this key: the list is created with one entry and stored in the
                // map, so later calls take the branch above.
                ArrayList cl = new ArrayList();
                cl.add(driverClass);
                driverConfig.put("classes", cl);
            }
        }

        //driver jar/zip files to the list is already done by JFileChooser
        //save the URLs
        String connectionUrl = (String)urlCombo.getSelectedItem();
        // URLs follow the same rule as driver classes: blank entries skipped, new ones put first,
        // duplicates not moved.
        if( !connectionUrl.trim().equals("") ) { // add it to list
            //add to array list
            if( driverConfig.get("urls") != null ) { // url list has some entries
                ArrayList ul = (ArrayList)driverConfig.get("urls");
                if( !ul.contains(connectionUrl) )
                    ul.add(0,connectionUrl);
            }
            else {
                ArrayList ul = new ArrayList();
                ul.add(connectionUrl);
                driverConfig.put("urls", ul);
            }
        }
        //save user name
        String userName = (String)userCombo.getSelectedItem();
        // User names follow the same rule; unlike driver and URL in onOk, the stored name is the
        // raw selected text, so the check here trims but the stored value keeps its spaces.
        if( !userName.trim().equals("") ) {
            if( driverConfig.get("users") != null) { // not empty
                ArrayList ulst = (ArrayList)driverConfig.get("users");
                if( !ulst.contains(userName) )
                    ulst.add(0, userName);
            } else { // empty
                ArrayList ulst = new ArrayList();
                ulst.add(userName);
                driverConfig.put("users", ulst);
            }
        }
        //no need to save the password

        //write these config parameters to xml file in current dir
        StringBuffer xmlData = new StringBuffer();
        // The document is built as text, one section per map key that has a list; keys with no
        // list produce no section at all, and an empty list produces an empty section.
        xmlData.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        xmlData.append("<DriverConfiguration>\n");
        //classes
        if( driverConfig.get("classes") != null ) {
            xmlData.append("<DriverClasses>\n");
            ArrayList cl = (ArrayList)driverConfig.get("classes");
            int size = cl.size();
            for(int i=0; i< size; i++) {
                String dClass = (String)cl.get(i);
                xmlData.append("\t<Class name=\"" + escapeXml(dClass) + "\"/>\n");
            }
            xmlData.append("</DriverClasses>\n");
        }
        //drivers
        if( driverConfig.get("drivers") != null ) {
            // Driver jar paths are written in the order chooseDriverFiles appended them, oldest
            // first, unlike the other lists where new entries go to the front.
            xmlData.append("<Drivers>\n");
            ArrayList drlst = (ArrayList)driverConfig.get("drivers");
            int size = drlst.size();
            for(int i=0; i<size; i++) {
                String drv = (String)drlst.get(i);
                xmlData.append("\t<Driver name=\"" + escapeXml(drv) + "\"/>\n");
            }
            xmlData.append("</Drivers>\n");
        }
        //urls
        if( driverConfig.get("urls") != null ) {
            xmlData.append("<URLs>\n");
            ArrayList ulst = (ArrayList)driverConfig.get("urls");
            int size = ulst.size();
            for(int i=0; i<size; i++) {
                String url = (String)ulst.get(i);
                xmlData.append("\t<URL value=\"" +  escapeXml(url) + "\"/>\n");
            }
            xmlData.append("</URLs>\n");
        }
        //user names
        if( driverConfig.get("users") != null) {
            xmlData.append("<Users>\n");
            ArrayList ulst = (ArrayList)driverConfig.get("users");
            int size = ulst.size();
            for(int i=0; i<size; i++) {
                String user = (String)ulst.get(i);
                xmlData.append("\t<User name=\"" + escapeXml(user) + "\"/>\n");
            }
            xmlData.append("</Users>\n");
        }
        //DSNs
        if( driverConfig.get("dsns") != null) {
            xmlData.append("<DSNs>\n");
            ArrayList dlst = (ArrayList)driverConfig.get("dsns");
            int size = dlst.size();
            for(int i=0; i<size; i++) {
                String dsn = (String)dlst.get(i);
                xmlData.append("\t<DSN value=\"" + escapeXml(dsn) + "\"/>\n");
            }
            xmlData.append("</DSNs>\n");
        }
        //servers
        if( driverConfig.get("servers") != null) {
            xmlData.append("<Servers>\n");
            ArrayList slst = (ArrayList)driverConfig.get("servers");
            int size = slst.size();
            for(int i=0; i<size; i++) {
                String server = (String)slst.get(i);
                xmlData.append("\t<Server name=\"" + escapeXml(server) + "\"/>\n");
            }
            xmlData.append("</Servers>\n");
        }
        //databases
        if( driverConfig.get("databases") != null ) {
            xmlData.append("<Databases>\n");
            ArrayList dlst = (ArrayList)driverConfig.get("databases");
            int size = dlst.size();
            for(int i=0; i<size; i++) {
                String database = (String)dlst.get(i);
                xmlData.append("\t<Database name=\"" + escapeXml(database) + "\"/>\n");
            }
            xmlData.append("</Databases>\n");
        }
        xmlData.append("</DriverConfiguration>\n");
        //write to file
        try {
            // Relative path, resolved against the working directory, which is the same
            // user.dir/conf folder that loadConfiguration reads from; the conf folder must already
            // exist or the write fails and is only printed to stderr.
            File configFile = new File("conf/JDBCConfiguration.xml");
            byte b[] = xmlData.toString().getBytes();
            FileOutputStream outStream = new FileOutputStream(configFile);
            outStream.write(b);
            outStream.close();
        }catch(Exception e) {
            System.err.println("Error while saving configuration");
            e.printStackTrace();
        }
    }

    /** Escapes text for use inside a double-quoted XML attribute */
    private static String escapeXml(String text) {
        // Null input yields null, which StringBuffer.append would turn into the text "null" in the
        // output.
        if( text == null )
            return null;
        StringBuffer escaped = new StringBuffer();
        for(int i=0; i<text.length(); i++) {
            char c = text.charAt(i);
            // Escapes the four characters that would break a double-quoted attribute or the markup
            // around it; single quotes pass through because attribute values here are always
            // double-quoted. For example a&"b becomes a&amp;&quot;b.
            switch(c) {
                case '&': escaped.append("&amp;"); break;
                case '<': escaped.append("&lt;"); break;
                case '>': escaped.append("&gt;"); break;
                case '"': escaped.append("&quot;"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }
    
    private void saveConnectionFile(){
	    
	    String filePath="conf/JDBCConnection.conf";
	    String dr=(String)driverCombo.getSelectedItem();
	    String url=(String)urlCombo.getSelectedItem();
	    String usrName=(String)userCombo.getSelectedItem();
	    String pasWord=new String(passwordField.getPassword());
	    
	    try{
		    FileOutputStream f=new FileOutputStream(filePath);
		    OutputStreamWriter owr=new OutputStreamWriter(f);
		    PrintWriter pw=new PrintWriter(owr);
		    
		    pw.println("DriverName = "+dr);
		    pw.println("DatabaseURL = "+url);
		    pw.println("UserName = "+usrName);
		    pw.println("PassWord = "+pasWord);
		    pw.close();
	    }
	    catch(Exception e){
		    e.printStackTrace();
	    }
	    
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        mainPanel = new javax.swing.JPanel();
        tabbedPane = new javax.swing.JTabbedPane();
        tabContentPanel = new javax.swing.JPanel();
        settingsPanel = new javax.swing.JPanel();
        driverLabel = new javax.swing.JLabel();
        driverCombo = new javax.swing.JComboBox();
        urlLabel = new javax.swing.JLabel();
        urlCombo = new javax.swing.JComboBox();
        browseButton = new javax.swing.JButton();
        driverJarLabel = new javax.swing.JLabel();
        driverJarList = new javax.swing.JList();
        driverJarField = new javax.swing.JTextField();
        noteLabel = new javax.swing.JLabel();
        userInfoPanel = new javax.swing.JPanel();
        userNameLabel = new javax.swing.JLabel();
        passwordLabel = new javax.swing.JLabel();
        userCombo = new javax.swing.JComboBox();
        passwordField = new javax.swing.JPasswordField();
        helpButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        okButton = new javax.swing.JButton();

        // AbsoluteLayout places every widget at fixed pixel coordinates given in the constraints
        // as x, y, width, height, with -1 meaning preferred size.
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Called before pack and with the dialog itself as reference, so the later size from pack
        // decides the final on-screen size.
        setLocationRelativeTo(this);
        setModal(true);
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        mainPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        mainPanel.setBorder(new javax.swing.border.EtchedBorder());
        tabbedPane.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        tabContentPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        tabContentPanel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        settingsPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        settingsPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Settings", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11)));
        driverLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        driverLabel.setText("JDBC Driver:");
        settingsPanel.add(driverLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 40, 80, 20));

        // Editable combos let the user type new values; onOk adds a typed value to the list if it
        // is not there yet.
        driverCombo.setEditable(true);
        driverCombo.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        driverCombo.setForeground(new java.awt.Color(51, 51, 51));
        settingsPanel.add(driverCombo, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 40, 220, 20));

        urlLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        urlLabel.setText("Connection URL:");
        settingsPanel.add(urlLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 90, 100, 20));

        urlCombo.setEditable(true);
        urlCombo.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        urlCombo.setForeground(new java.awt.Color(51, 51, 51));
        settingsPanel.add(urlCombo, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 90, 220, 20));

        browseButton.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        browseButton.setText("Browse..");
        browseButton.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        browseButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        browseButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                browseDriverFiles(evt);
            }
        });

        settingsPanel.add(browseButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 140, 80, -1));

        driverJarLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        driverJarLabel.setText("Driver jar/zip:");
        settingsPanel.add(driverJarLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 140, 80, 20));

        // Disabled, non-focusable and transparent, the list serves as storage for the chosen jar
        // paths rather than as a visible control.
        driverJarList.setFocusable(false);
        driverJarList.setEnabled(false);
        driverJarList.setOpaque(false);
        // Zero width at the same position as driverJarField, so the list takes no visible space;
        // onOk reads the driver jar paths from its model.
        settingsPanel.add(driverJarList, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 140, 0, 20));

        driverJarField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                editDriverField(evt);
            }
        });

        // Shows the quoted jar paths as text; each key typed in it triggers editDriverField.
        settingsPanel.add(driverJarField, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 140, 170, -1));

        noteLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 9));
        noteLabel.setText("Leave this field empty, if the driver jar/zip is in CLASSPATH.");
        settingsPanel.add(noteLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(45, 159, 280, 20));

        tabContentPanel.add(settingsPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 10, 410, 190));

        userInfoPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        userInfoPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "User Info", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11)));
        userNameLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        userNameLabel.setText("User Name:");
        userInfoPanel.add(userNameLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 40, 80, 20));

        passwordLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        passwordLabel.setText("Password:");
        userInfoPanel.add(passwordLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 90, 100, 20));

        userCombo.setEditable(true);
        userCombo.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        userCombo.setForeground(new java.awt.Color(51, 51, 51));
        userInfoPanel.add(userCombo, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 40, 220, 20));

        passwordField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onPasswordAction(evt);
            }
        });

        userInfoPanel.add(passwordField, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 90, 140, -1));

        tabContentPanel.add(userInfoPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 210, 410, 150));

        // Placeholder title; the constructor replaces it with AppConstants.dbType.
        tabbedPane.addTab("tab5", tabContentPanel);

        mainPanel.add(tabbedPane, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 30, 460, 410));

        helpButton.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        helpButton.setMnemonic('H');
        helpButton.setText("Help");
        helpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                openHelp(evt);
            }
        });

        mainPanel.add(helpButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(430, 460, 60, -1));

        cancelButton.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancel(evt);
            }
        });

        mainPanel.add(cancelButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 460, 70, -1));

        okButton.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        okButton.setMnemonic('O');
        okButton.setText("OK");
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onOk(evt);
            }
        });

        mainPanel.add(okButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 460, 50, -1));

        getContentPane().add(mainPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 530, 520));

        pack();
    }//GEN-END:initComponents

    private void onPasswordAction(ActionEvent evt) {//GEN-FIRST:event_onPasswordAction
	    // Add your handling code here:

    }//GEN-LAST:event_onPasswordAction

    /** Event handler for fireKeyTyped - driver jar field */
    private void editDriverField(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_editDriverField
        // Saves the field text before the modal MessageDialog appears and writes that same text
        // back after the dialog closes.
        String dJarTxt = driverJarField.getText();
        MessageDialog message = new MessageDialog(null, true);
        message.setLocationRelativeTo(this);
        message.show();
        driverJarField.setText(dJarTxt);
    }//GEN-LAST:event_editDriverField

    private String chooseBrowserPath() {
        // Loops by recursion: a chosen path that does not exist reopens the chooser, so the method
        // returns only an existing file path or null when the user cancels.
        int retVal = browserChooser.showOpenDialog(this);
        if( retVal == JFileChooser.APPROVE_OPTION ){
            File f = browserChooser.getSelectedFile();
            String path = f.getAbsolutePath();
            if( !new File(path).exists() ) return chooseBrowserPath();
            else
                return path;
        } else
            return null;
    }

    /** Event handler for help button click */
    private void openHelp(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_openHelp
        // Add your handling code here:
        LicenseChecker.checkLicense();
        // Relative help page; on the Windows branch below it is turned into a file URL under the
        // working directory.
        String helpFile = "help/index.html";
        String browserFile = "conf/browserpath.xml";
        //set the parser factory properly
        boolean validation = false;
        boolean expandEntityRef = false;
        boolean ignoreComments = true;
        boolean coalesing = false;
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        dbf.setValidating(validation);
        //ignoring comments
        dbf.setIgnoringComments(ignoreComments);
        dbf.setIgnoringElementContentWhitespace(expandEntityRef);
        dbf.setCoalescing(coalesing);
        dbf.setExpandEntityReferences(!expandEntityRef);
        DocumentBuilder db = null;
        try {
            //Step1: get document builder
            db = dbf.newDocumentBuilder();
            //Step2: parse the input file
            Document doc = db.parse(new File(browserFile));
            // Only the first Browser element is used; a file without one makes item(0) null and
            // the exception ends up in the outer catch and the error log.
            NodeList browserNodes = doc.getElementsByTagName("Browser");
            // The Browser element's first child decides the branch: none means no stored path yet,
            // otherwise its first child's text is taken as the browser path.
            NodeList nlst = browserNodes.item(0).getChildNodes();
            if( nlst.item(0) == null){ // no data available
                //use a default browser
                StringBuffer cmd = null;
                // With nothing stored and nothing chosen this session, a platform default command
                // is used; a path chosen earlier in this session is reused instead.
                if( browserPath == null ){
                    if( LicenseChecker.isWindows() ) { // for windows platform alone
                        String dir = System.getProperty("user.dir");
                        helpFile = "file://" + dir + "/" +  helpFile;
                        cmd = new StringBuffer("C:/Program Files/Internet Explorer/IEXPLORE.EXE "  + helpFile);
                    }
                    else
                        cmd = new StringBuffer("/usr/bin/netscape " + helpFile);
                } else
                    cmd = new StringBuffer(browserPath + " " + helpFile);
                try {
                    Runtime.getRuntime().exec(cmd.toString());
                } catch(Exception e) {
                    //let the user locate a browser and remember it in the config
                    browserPath = chooseBrowserPath();
                    // The command is rebuilt from the newly chosen path; if this second launch
                    // also throws, the handler returns without writing anything to the config
                    // file.
                    cmd = new StringBuffer(browserPath + " " + helpFile);
                    try {
                        Runtime.getRuntime().exec(cmd.toString());
                    } catch(Exception e2) {
                        return;
                    }
                    // After a successful launch the chosen path is stored as a browserpath element
                    // inside Browser, which makes the else branch below pick it up on a later run.
                    Element pathElement = doc.createElement("browserpath");
                    pathElement.appendChild(doc.createTextNode(browserPath));
                    browserNodes.item(0).appendChild(pathElement);
                    // Writes the updated document back over conf/browserpath.xml;
                    // try-with-resources closes the stream even if the transform throws.
                    try (FileOutputStream out = new FileOutputStream(browserFile)) {
                        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc.getDocumentElement()), new StreamResult(out));
                    }
                }
            } else { // data in config available
                // E.g. a Browser element holding browserpath with text /opt/web/view gives the
                // command "/opt/web/view help/index.html"; failure to start it is ignored.
                browserPath = nlst.item(0).getFirstChild().getNodeValue();
                StringBuffer cmd = new StringBuffer(browserPath + " " + helpFile);
                //invoke the help file pointing to the browser
                try {
                    Runtime.getRuntime().exec(cmd.toString());
                } catch(Exception e) {
                }
            }
        } catch (Exception ioe) {
            ioe.printStackTrace(PL2JSQLForm.errorLog);
        }
    }//GEN-LAST:event_openHelp

    
    /** Returns the selected drivers file list */
    private String[] chooseDriverFiles() {
        // Returns absolute paths of the chosen files, or null when the chooser is cancelled or
        // closed.
        String[] fileNames = null;
        int retValue = driverChooser.showOpenDialog(this);
        ArrayList li = null;
        if( retValue == JFileChooser.APPROVE_OPTION ) {
            File[] files = driverChooser.getSelectedFiles();
			fileNames = new String[files.length];
			
			// The "drivers" list is created on first use and kept in driverConfig, so paths from
			// several browse actions accumulate there.
			if( driverConfig.get("drivers") != null ) {
                li = (ArrayList)driverConfig.get("drivers");
            }
            else {
                li = new ArrayList();
                driverConfig.put("drivers", li);
            }
			
			// Every selected path goes into the returned array, but the shared list only gains
			// paths it does not already contain.
			for(int i=0; i<files.length; i++) {
				fileNames[i] = files[i].getAbsolutePath();
				
                if( !li.contains(files[i].getAbsolutePath()) )
                    li.add(files[i].getAbsolutePath());
			}
			
			return fileNames;
		}
		else
			return null;
	}
	
	/** Event handler for browse button - JARs and ZIPs */
	private void browseDriverFiles(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_browseDriverFiles
		// Add your handling code here:
        String[] fNames = chooseDriverFiles();
		String str = new String();
		// On cancel chooseDriverFiles returns null and the field and list keep their earlier
		// contents.
		if( fNames != null ){
			StringBuffer toBeTransfered = new StringBuffer("");
			for(int i=0; i<fNames.length; i++) {
				// Each path is quoted and followed by two spaces, e.g. /a/x.jar and /b/y.zip
				// become "/a/x.jar"  "/b/y.zip"  with a trailing gap.
				toBeTransfered.append("\"").append(fNames[i]).append("\"" + "  ");				
			}
			str = toBeTransfered.toString();
			driverJarField.setText(str);
			driverJarField.requestFocus();
			// Replaces the hidden list's data with just this selection, so onOk connects with
			// these jars only, while driverConfig still holds every jar ever added.
			driverJarList.setListData(fNames);
		}
	}//GEN-LAST:event_browseDriverFiles
	
	/** Event handler for cancel button click */
	private void cancel(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cancel
		// Add your handling code here:
		setVisible(false);
		dispose();
	}//GEN-LAST:event_cancel
	
	/** Event handler for ok button click */
	private void onOk(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onOk
		// Add your handling code here:
		//set the connection parameters to DBConnection
        int cindex = tabbedPane.getSelectedIndex();
        // Empty strings are the defaults passed to connect when the selected tab index is not 0;
        // the dialog builds only tab 0.
        String driver= new String(),url= new String(),  user= new String(), pass= new String();
        String[] driverNames = null;
        boolean contains = false;
        try {
            // Driver and URL are trimmed before use, user is not, so a user name with surrounding
            // spaces is matched and connected as typed.
            switch(cindex) {
                case 0: //first tab
                    driver = (String)driverCombo.getSelectedItem();
                    driver = driver.trim();
                    // Linear scan of the combo model; the typed value is appended only when no
                    // equal entry exists, so repeated OK presses do not duplicate items.
                    for(int i=0; i<driverCombo.getModel().getSize(); i++) {
                        String name = (String)driverCombo.getModel().getElementAt(i);
                        if( driver.equals(name) )
                            contains = true;
                    }
                    //add to list
                    if( !contains )
                        driverCombo.addItem(driver);
                    // The flag is reset before each scan because it is shared by the driver, URL
                    // and user checks.
                    contains = false;
                    url = (String)urlCombo.getSelectedItem();
                    url = url.trim();
                    for(int i=0; i<urlCombo.getModel().getSize(); i++) {
                        String name = (String)urlCombo.getModel().getElementAt(i);
                        if( url.equals(name) )
                            contains = true;
                    }
                    //add to list
                    if( !contains )
                        urlCombo.addItem(url);
                    // Copies the jar paths from the hidden list, which holds either the last
                    // browse selection or the paths loaded from the config file.
                    if( driverJarList.getModel() != null ) {
                        driverNames = new String[driverJarList.getModel().getSize()];
                        for(int i=0; i<driverNames.length; i++)
                            driverNames[i] = (String)driverJarList.getModel().getElementAt(i);
                    }
                    contains = false;
                    user = (String)userCombo.getSelectedItem();
                    for(int i=0; i<userCombo.getModel().getSize(); i++) {
                        String name = (String)userCombo.getModel().getElementAt(i);
                        if( user.equals(name) )
                            contains = true;
                    }
                    //add to list
                    if( !contains )
                        userCombo.addItem(user);
                    pass = new String(passwordField.getPassword());
                    break;
            }	 
            // Any exception from connect skips the save, the connected flag and the close, and
            // goes to the catch block instead.
            connectionManager.connect(driver, url, driverNames, user, pass, AppConstants.dbType);
            // Runs only after a successful connect, so values that fail to connect are not written
            // to the configuration file.
            saveConfiguration();
            // The connected state is set on the main form before the dialog is hidden and
            // disposed.
            owner.getMainForm().setConnected(true);

            setVisible(false);
            dispose();
	    }catch(Exception e) {
            // On failure the main form is marked not connected and the dialog stays open so the
            // user can change the values.
            owner.getMainForm().setConnected(false);

            // Prefers the underlying cause's text when there is one, for example the driver error
            // wrapped by the connector; otherwise the exception's own text is logged.
            if(owner.getSettingsDialog() != null && e != null && e.getCause() != null){
                owner.getSettingsDialog().setLogText(e.getCause().toString());
            }
            else if(e != null){
                owner.getSettingsDialog().setLogText(e.toString());

            }
            // The settings dialog is positioned over this dialog and shown with the log text set
            // above.
            owner.getSettingsDialog().setLocationRelativeTo(this);
            owner.getSettingsDialog().show();
        }
	}//GEN-LAST:event_onOk
	
	/** Closes the dialog */
	private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
		// Add your handling code here:
		setVisible(false);
		dispose();
	}//GEN-LAST:event_closeDialog
	
    /**
     * Delegates to the connector that onOk passed the entered driver, URL, jars and credentials
     * to.
     */
    public Connection getConnection() throws Exception {
        return connectionManager.getConnection();
    }

    /**
     * Must be called before the OK button is used, since onOk reads the main form and settings
     * dialog from this controller.
     */
    public void setOwner(MigrationController controller){
        owner = controller;
    }

    /**
     * A missing file leaves driverConfig as the empty map from field initialization and the combos
     * empty; any parse or read error is printed and the widgets keep whatever was filled before
     * the error.
     */
    private void loadConfiguration(){
        try{
            // Built from user.dir, which matches the relative path that saveConfiguration writes
            // to.
            File file = new File(System.getProperty("user.dir") + File.separator + "conf" + File.separator + "JDBCConfiguration.xml");
            if( file.exists() ){
                DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                FileInputStream fis = new FileInputStream(file);
                Document doc = builder.parse(new InputSource(fis));
                fis.close();
                Element docElement = doc.getDocumentElement();
                NodeList childNodeList = docElement.getChildNodes();
                //iterate over
                int count = childNodeList.getLength();
                // Replaces the map wholesale, so only sections present in the file exist as keys
                // afterwards; the Servers and Databases sections are not read here.
                driverConfig = new HashMap();
                for(int i=0; i<count; i++){
                    Node aNode = childNodeList.item(i);
                    // Text nodes such as the line breaks written by saveConfiguration are skipped;
                    // only element children are matched by name.
                    if( aNode.getNodeType() == Node.ELEMENT_NODE ){
                        if( aNode.getNodeName().equals("DriverClasses") ){
                            NodeList cnodes = aNode.getChildNodes();
                            int scount = cnodes.getLength();
                            ArrayList driverClasses = new ArrayList();
                            for(int j=0; j<scount; j++){
                                Node cNode = cnodes.item(j);
                                // A Class element without a name attribute adds an empty string,
                                // as DOM getAttribute returns "" for a missing attribute.
                                if(cNode.getNodeType() == Node.ELEMENT_NODE && cNode.getNodeName().equals("Class")){
                                    Element cElem = (Element)cNode;
                                    driverClasses.add(cElem.getAttribute("name"));
                                }
                            }
                            //section is completed set the arrayList
                            driverConfig.put("classes", driverClasses);
                        }
                        if( aNode.getNodeName().equals("Drivers") ){
                            NodeList cnodes = aNode.getChildNodes();
                            int scount = cnodes.getLength();
                            ArrayList driverJars = new ArrayList();
                            for(int j=0; j<scount; j++){
                                Node cNode = cnodes.item(j);
                                if(cNode.getNodeType() == Node.ELEMENT_NODE && cNode.getNodeName().equals("Driver")){
                                    Element cElem = (Element)cNode;
                                    driverJars.add(cElem.getAttribute("name"));
                                }
                            }
                            //section is completed set the arrayList
                            driverConfig.put("drivers", driverJars);
                        }
                        if( aNode.getNodeName().equals("URLs") ){
                            NodeList cnodes = aNode.getChildNodes();
                            int scount = cnodes.getLength();
                            ArrayList urls = new ArrayList();
                            for(int j=0; j<scount; j++){
                                Node cNode = cnodes.item(j);
                                if(cNode.getNodeType() == Node.ELEMENT_NODE && cNode.getNodeName().equals("URL")){
                                    Element cElem = (Element)cNode;
                                    urls.add(cElem.getAttribute("value"));
                                }
                            }
                            //section is completed set the arrayList
                            driverConfig.put("urls", urls);
                        }
                        if( aNode.getNodeName().equals("Users") ){
                            NodeList cnodes = aNode.getChildNodes();
                            int scount = cnodes.getLength();
                            ArrayList users = new ArrayList();
                            for(int j=0; j<scount; j++){
                                Node cNode = cnodes.item(j);
                                if(cNode.getNodeType() == Node.ELEMENT_NODE && cNode.getNodeName().equals("User")){
                                    Element cElem = (Element)cNode;
                                    users.add(cElem.getAttribute("name"));
                                }
                            }
                            //section is completed set the arrayList
                            driverConfig.put("users", users);
                        }
                        if( aNode.getNodeName().equals("DSNs") ){
                            NodeList cnodes = aNode.getChildNodes();
                            int scount = cnodes.getLength();
                            ArrayList dsns = new ArrayList();
                            for(int j=0; j<scount; j++){
                                Node cNode = cnodes.item(j);
                                if(cNode.getNodeType() == Node.ELEMENT_NODE && cNode.getNodeName().equals("DSN")){
                                    Element cElem = (Element)cNode;
                                    dsns.add(cElem.getAttribute("value"));
                                }
                            }
                            //section is completed set the arrayList
                            driverConfig.put("dsns", dsns);
                        }
                    }
                }
                //set file list temporarily too
                if(driverConfig.get("classes") != null){
                    // The combo gets the list in file order and selects index 0, which is the most
                    // recently added class because saveConfiguration inserts new ones first.
                    ArrayList alist = (ArrayList)driverConfig.get("classes");
                    int size = alist.size();
                    for(int j=0; j<size; j++)
                        driverCombo.addItem(alist.get(j));
                    // The size check avoids setSelectedIndex(0) on an empty combo, which would
                    // throw.
                    if(size > 0)
                        driverCombo.setSelectedIndex(0);
                }
                if(driverConfig.get("urls") != null){
                    ArrayList alist = (ArrayList)driverConfig.get("urls");
                    int size = alist.size();
                    for(int j=0; j<size; j++)
                        urlCombo.addItem(alist.get(j));
                    if(size > 0)
                        urlCombo.setSelectedIndex(0);
                }
                // Loaded jar paths fill both the display field and the hidden list, so onOk can
                // connect with them without a new browse.
                if( driverConfig.get("drivers") != null ){
                    ArrayList alist = (ArrayList)driverConfig.get("drivers");
                    int size = alist.size();
                    String temp = "";
                    for(int j=0; j<size; j++){
                        String tjar = (String)alist.get(j);
                        // Each path is quoted and followed by one space, e.g. /a/x.jar gives
                        // "/a/x.jar" with one trailing space.
                        temp = temp + "\"" + tjar + "\" ";
                    }
                    driverJarField.setText(temp);
                    // DSNs are loaded into driverConfig but shown in no widget; they are only
                    // written back by saveConfiguration.
                    driverJarList.setListData(alist.toArray());
                }
                if( driverConfig.get("users")!= null){
                    ArrayList alist = (ArrayList)driverConfig.get("users");
                    int size = alist.size();
                    for(int j=0; j<size; j++)
                        userCombo.addItem(alist.get(j));
                    if(size > 0)
                        userCombo.setSelectedIndex(0);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Stores the message in a static field, so the value is shared by every instance of this
     * dialog.
     */
    static public void setMessage(String message) {
        pendingMessage = message;
    }

    private static String pendingMessage = new String();

    //GEN-BEGIN:variables
    // Variables declaration - do not modify
	private javax.swing.JButton okButton;
	private javax.swing.JButton cancelButton;
	private javax.swing.JButton helpButton;
	private javax.swing.JButton browseButton;
    private javax.swing.JComboBox driverCombo;
    private javax.swing.JComboBox urlCombo;
    private javax.swing.JComboBox userCombo;
    private javax.swing.JLabel driverJarLabel;
	private javax.swing.JLabel noteLabel;
	private javax.swing.JLabel urlLabel;
	private javax.swing.JLabel driverLabel;
	private javax.swing.JLabel userNameLabel;
	private javax.swing.JLabel passwordLabel;
	/**
	 * Holds the driver jar paths as list data; it is never seen because it has zero width, and
	 * onOk reads its model when connecting.
	 */
	private javax.swing.JList driverJarList;
	private javax.swing.JPanel mainPanel;
	private javax.swing.JPanel tabContentPanel;
	private javax.swing.JPanel settingsPanel;
    private javax.swing.JPanel userInfoPanel;
    private javax.swing.JPasswordField passwordField;
	private javax.swing.JTabbedPane tabbedPane;
    /**
     * Shows the chosen jar paths as quoted text; onOk takes the jar paths from driverJarList, not
     * from this field.
     */
    private javax.swing.JTextField driverJarField;
    // End of variables declaration//GEN-END:variables
	

}
