/*
 * Builds a Swing panel that shows either HTML quick-help text chosen by a numeric topic or,
 * through the helpText constructor, a loading animation with a message from the caller. Every
 * constructor first calls initComponents, which creates and lays out a header with a title and
 * close button, a help area and a topic bar. The topic-based constructors then call initHelpView,
 * which switches the editor pane to HTML and lets updateHelpText pick one of the string fields by
 * topicIndex and useJdbc. All constructors hide the topic bar, but a selection in its combo box
 * feeds the index back into topicIndex and refreshes the text. The close button hides and disposes
 * the owner JWindow, and setColors can recolor the parts after construction.
 */
package com.adventnet.swissql.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

/**
 * The fields are declared after the methods, but they still get their values before any
 * constructor body runs, including every help string. That lets initComponents and updateHelpText
 * read them from inside the constructors.
 */
public class ProgressPanel extends JPanel {
    
    /**
     * With no owner window, topicIndex stays 0 and useJdbc stays true, so the panel opens on the
     * project help.
     */
    public ProgressPanel() {
        
        initComponents();
        initHelpView();
        

    }
    
    /**
     * The owner window is stored first, so that onCloseClicked can hide and dispose it later.
     */
    public ProgressPanel(JWindow parent,int topicIndex,boolean useJdbc) {
        this.parent = parent;
        initComponents();
        // topicIndex and useJdbc must be assigned before initHelpView, because updateHelpText
        // reads them only then to choose the text. If they were assigned afterwards, the default
        // project help would stay on screen.
        this.topicIndex = topicIndex;
        this.useJdbc = useJdbc;
        initHelpView();
        
    }
    
    /**
     * Header parts and the outer border take backgroundColor, and the help area takes
     * panelBackgroundColor. Only the title text takes fontColor; the topic bar and loading label
     * keep the colors set in initComponents.
     */
    public void setColors(Color backgroundColor,Color panelBackgroundColor,Color fontColor){
        this.setBackground(backgroundColor);
        this.titleLabel.setBackground(backgroundColor);
        this.closeButton.setBackground(backgroundColor);
        this.headerPanel.setBackground(backgroundColor);
        this.helpPanel.setBackground(panelBackgroundColor);
        this.helpPane.setBackground(panelBackgroundColor);
        this.titleLabel.setForeground(fontColor);
        // This replaces the border made in initComponents with a line in the same color as the
        // background, so the edge blends into it.
        this.setBorder(new LineBorder(backgroundColor));
    }
    /**
     * Shows a busy indicator instead of help. The editor pane, topic bar and close button are
     * hidden, which leaves the title and the animated loading label with helpText centered in
     * bold.
     */
    public ProgressPanel(JWindow parent, String helpText){
        initComponents();
        topicPanel.setVisible(false);
        // The content type is set to HTML here, as initHelpView does in the other constructors,
        // even though the pane is hidden.
        helpPane.setContentType("text/html");
        titleLabel.setText("SwisSQL : Processing ...");
        helpPane.setVisible(false);
        loadingLabel.setIcon(new ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/loading.gif")));
        // helpText is inserted into the HTML unchanged, so any markup it contains is rendered
        // rather than shown as literal text.
        loadingLabel.setText("<html><body><font face=\"Microsoft Sans Serif\"><b><center> "+helpText+"</center></b></font></body></html>");
        // Once the close button is hidden, the panel itself offers no control that dismisses its
        // window.
        closeButton.setVisible(false);         
    }
    
    /**
     * The content type must be set before updateHelpText calls setText; otherwise the help strings
     * would show as raw tags instead of formatted HTML.
     */
    public void initHelpView(){
        helpPane.setContentType("text/html");
        updateHelpText();
        // The topic bar is hidden, so the text stays fixed to the topic chosen at construction
        // unless the bar is shown again.
        topicPanel.setVisible(false);
    }
    
    /**
     * Maps topicIndex to one help string. Only 0, 1, 2, 3, 8, 10, 15, 20 and 25 are mapped; any
     * other value, such as 5 or -1, leaves the current text as it was. Example: topicIndex 2 with
     * useJdbc false shows the DSN settings.
     */
    private void updateHelpText(){
        if(topicIndex == 0){
            helpPane.setText(projectHelp);
        }else if(topicIndex == 1){
            helpPane.setText(dbConnectionHelp);
        }else if(topicIndex == 2){
            
            // Topic 2 is the only one whose text depends on the connection mode.
            if(useJdbc){
                    helpPane.setText(connectionParamsHelp);
            }else{
                helpPane.setText(dsnSettingsHelp);
            }
            
        }else if(topicIndex == 3){
            
            helpPane.setText(fetchObjectsHelp);
        }else if(topicIndex == 8){
             helpPane.setText(connectionUrlHelp);
        }else if(topicIndex == 10){
             helpPane.setText(jdbcDriverHelp);
        }else if(topicIndex == 15){           
                helpPane.setText(metaDataFilterHelp);
        }else if(topicIndex == 20){
            helpPane.setText(connectionParamsShortHelp);
        }else if(topicIndex == 25){           
                helpPane.setText(connectionUrlDetailHelp);
        }
    }
    
    /**
     * Creates every child component and lays it out. The component fields stay null until this
     * runs, so it must come before any other method touches them.
     */
    private void initComponents() {
        helpPanel = new JPanel();
        helpPane = new JEditorPane();
        loadingLabel = new JLabel();
        topicPanel = new JPanel();
        topicLabel = new JLabel();
        topicSelector = new JComboBox();
        headerPanel = new JPanel();
        titleLabel = new JLabel();
        closeButton = new JButton();

        setLayout(new GridBagLayout());

        // These are the default colors; setColors can replace them later.
        setBackground(new Color(255, 217, 161));
        setBorder(new LineBorder(new Color(254, 206, 134)));
        helpPanel.setLayout(new GridBagLayout());

        helpPanel.setBackground(new Color(255, 247, 235));
        helpPane.setBackground(new Color(255, 247, 235));
        // Read-only, so users can scroll and select the help text but cannot change it.
        helpPane.setEditable(false);
        // The editor pane fills its cell in both directions and, having nonzero weights, takes the
        // extra space in the help panel. A 4-pixel bottom gap separates it from what follows.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        gridBagConstraints1.insets = new Insets(0, 0, 4, 0);
        helpPanel.add(helpPane, gridBagConstraints1);

        loadingLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // The loading label has no explicit grid cell and no vertical weight. It therefore keeps
        // its preferred height, stretches only sideways, and sits 5 pixels below whatever is above
        // it.
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.weightx = 0.1;
        gridBagConstraints2.insets = new Insets(5, 0, 0, 0);
        helpPanel.add(loadingLabel, gridBagConstraints2);

        // The help area sits at column 0, row 1 of the outer panel. It is the only outer part with
        // vertical weight, so it takes all the added height when the window grows.
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        gridBagConstraints3.weightx = 0.1;
        gridBagConstraints3.weighty = 0.1;
        add(helpPanel, gridBagConstraints3);

        // Items in the topic bar are right-aligned, with 20-pixel horizontal and 5-pixel vertical
        // gaps.
        topicPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 20, 5));

        topicPanel.setBackground(new Color(240, 240, 240));
        topicPanel.setBorder(new LineBorder(new Color(255, 217, 161)));
        topicLabel.setText("Select Topic : ");
        topicPanel.add(topicLabel);

        // A selection change copies the combo box index directly into topicIndex. Item positions
        // therefore have to match the numbers updateHelpText checks; for example, the ninth item
        // (index 8) selects the connection URL help.
        topicSelector.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onTopicChanged(evt);
            }
        });

        topicSelector.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                onMouseClicked(evt);
            }
            public void mousePressed(MouseEvent evt) {
                onMousePressed(evt);
            }
        });

        topicPanel.add(topicSelector);

        // The topic bar goes in row 2, below the help area, and stretches horizontally only.
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 2;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.weightx = 0.1;
        add(topicPanel, gridBagConstraints4);

        headerPanel.setLayout(new GridBagLayout());

        headerPanel.setBackground(new Color(255, 217, 161));
        // The preferred height of 30 sets the header's height, because the header has no vertical
        // weight in the outer layout.
        headerPanel.setPreferredSize(new Dimension(67, 30));
        titleLabel.setBackground(new Color(255, 217, 161));
        titleLabel.setIcon(new ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/logo16_16.png")));
        titleLabel.setText("SwisSQL - Quick Help");
        titleLabel.setPreferredSize(new Dimension(41, 30));
        // Opaque is needed for the label's background color to be painted, because a JLabel is
        // transparent by default.
        titleLabel.setOpaque(true);
        // The title takes all the horizontal weight in the header, which pushes the close button
        // to the right end. Insets leave 4 pixels above and below the title and 6 pixels on its
        // left.
        GridBagConstraints gridBagConstraints51 = new GridBagConstraints();
        gridBagConstraints51.fill = GridBagConstraints.BOTH;
        gridBagConstraints51.weightx = 0.1;
        gridBagConstraints51.weighty = 0.1;
        gridBagConstraints51.insets = new Insets(4, 6, 4, 0);
        headerPanel.add(titleLabel, gridBagConstraints51);

        closeButton.setBackground(new Color(255, 217, 161));
        closeButton.setFont(new Font("Dialog", Font.BOLD, 10));
        closeButton.setIcon(new ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/cross.png")));
        closeButton.setFocusPainted(false);
        // Minimum, maximum and preferred sizes are all 16 by 16, so the button stays the size of
        // its icon and keeps that width under any layout pressure.
        closeButton.setMaximumSize(new Dimension(16, 16));
        closeButton.setMinimumSize(new Dimension(16, 16));
        closeButton.setPreferredSize(new Dimension(16, 16));
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onCloseClicked(evt);
            }
        });

        // With no horizontal weight, the button keeps its 16-pixel width, and the 8-pixel right
        // inset keeps it off the panel edge.
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints6.weighty = 0.1;
        gridBagConstraints6.insets = new Insets(4, 0, 4, 8);
        headerPanel.add(closeButton, gridBagConstraints6);

        // The header fills the outer width. No gridx or gridy is given, so GridBagLayout places it
        // relatively.
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.weightx = 0.1;
        add(headerPanel, gridBagConstraints5);

    }

    private void onMouseClicked(MouseEvent evt){

    }
    final void onMousePressed(MouseEvent evt) {
        
    }
    
    /**
     * getSelectedIndex returns -1 when nothing is selected. That matches no topic in
     * updateHelpText, so the old text stays.
     */
    private void onTopicChanged(ActionEvent evt) {
        topicIndex = topicSelector.getSelectedIndex();
        updateHelpText();
    }
    
    /**
     * The owner window is hidden first so it disappears at once, then disposed to release its
     * native resources. The owner is the one stored by the three-argument constructor.
     */
    private void onCloseClicked(ActionEvent evt) {
        parent.setVisible(false);
        parent.dispose();
    }
    /**
     * Each help string is HTML for helpPane, with size -1 meaning one step smaller than the base
     * font. This one is shown for topic 15.
     */
    private String metaDataFilterHelp= "<html><body><font face=\"Microsoft Sans Serif\">"+
            "<font size=-1><b>Meta data filter</b><br>" +
            "<b>Catalog Name:</b> This parameter option must match the catalog name from which the data is to be retrieved. The default option is given as * which means catalog name is not used to narrow the search for the metadata information. " +
            "<br><b>Schema Name: </b>This parameter option must match the schema name from which the data is to be retrieved. The default option is given as * which means schema name is not used to narrow the search for the metadata information. "+
            " <br><b>Table Name Pattern:</b> This parameter refers to the pattern in which the tables, whose metadata information are to be retrieved, exist. If Table Name Pattern is given as EMP%, then meta-data information is retrieved only for the tables whose names start with the pattern EMP."+
            "<br><b>Column Name Pattern:</b> This parameter refers to the pattern in which the columns, whose metadata information are to be retrieved, exist. If Column Name Pattern is given as NAME%, then meta-data information is retrieved only for those columns whose names start with the pattern NAME. "+
           "</font></font></body></html>";
    /**
     * Shown for topic 0, which is the default topic.
     */
    private String projectHelp = "<html><body><font face=\"Microsoft Sans Serif\">" +
                "<font size=-1><b>SwisSQL Project</b><br>SwisSQL Project is defined to retrieve and store the objects from the source database which needs to be migrated. "+
                "Specify an appropriate (and unique) name for the project as a first step. "+
                "<br>A seperate folder with the specified name will be created under \"[product_home]/Projects\" directory (the path where the project folder will be created is shown in the \"Path\" field in the UI). The Objects fetched from the source database are stored under this directory. The converted Objects compatible with the destination database will also be stored under this directory."+
                "<br><br>Use the <b>\"Open Project\" </b>button to load an already existing project from the system. "+
                "</font></font></body></html>";
    
    private String driverConfigHelp = "<html><body><font face=\"Microsoft Sans Serif\">"+
                "<font size=-1><b>Driver Configuration</b><br>To fetch the Meta Data information from the source database "+
                "you need to configure the JDBC driver configuration: " +
                " <br><br><br>1. <b>JDBC Driver</b> : In  this case you need to have the Java based Driver class libraries of the source database in your local file system." +
                " The driver libraries will be provided by the database vendors themselves packaged along with the database."+
                "  Specify the \"Driver class name\" in the field shown in the UI. Load the library(ies) which contains this driver class from the local file system using the \"Load Library\" button."+
		"<br>2. <b>ODBC Driver</b> : In this case you need to have a Data Source Name (DSN) in your local system associated to the source database which needs to be migrated. "+
		"Navigate through <b>\"Control Panel -> Administrative Tools -> Data Sources\" </b>to set up the data source name for the source database. "+
		"To setup a DSN you need to have the ODBC driver (provided by the database vendor) of the source database installed in your machine. "+
                "</font></font> </body></html>";
    
     /**
      * Shown for topic 10.
      */
     private String jdbcDriverHelp = "<html><body><font face=\"Microsoft Sans Serif\">"+
                "<font size=-1><b>Driver Configuration</b><br>To fetch the Meta Data information from the source database "+
                "you need to configure the JDBC driver configuration: " +
                " <br><br><br>1. <b>JDBC Driver</b> : For a database connection "+
                "  using JDBC, you need to have the Java based Driver class libraries of the source database in your local file system." +
                " The driver libraries will be provided by the database vendors themselves packaged along with the database."+
                "  Specify the \"Driver class name\" in the field shown in the UI. Load the library(ies) which contains this driver class from the local file system using the \"Load Library\" button."+		                
		"</font></font> </body></html>";
     
    /**
     * Shown for topic 1.
     */
    private String dbConnectionHelp = "<html><body><font face=\"Microsoft Sans Serif\">" +
                "<font size=-1><b>DB Connection option</b><br>"+
                "You can connect to the source database to fetch  the various Objects either through  JDBC driver connection " +
                "or ODBC driver connection."+
                "<br><br>1. <b>JDBC Driver</b> : In  this case you need to have the Java based Driver class libraries of the source database in your local file system. The driver libraries will be provided by the database vendors themselves packaged along with the database."+
                "  Specify the \"Driver class name\" in the field shown in the UI. Load the library(ies) which contains this driver class from the local file system using the \"Load Library\" button."+
		"<br><br>2. <b>ODBC Driver</b> : In this case you need to have a Data Source Name (DSN) in your local system associated to the source database which needs to be migrated. "+
		"Navigate through <b>\"Control Panel -> Administrative Tools -> Data Sources\" </b>to set up the data source name for the source database. "+
		"To setup a DSN you need to have the ODBC driver (provided by the database vendor) of the source database installed in your machine. "+
                "</font></font> </body></html>";
    
    /**
     * Shown for topic 2 when useJdbc is true. Each paragraph here closes and reopens its own font
     * tags.
     */
    private String connectionParamsHelp = "<html><body><font face=\"Microsoft Sans Serif\">" +
                "<font size=-1><b>Connection Parameters</b></font></font><br>"+
                "<font face=\"Microsoft Sans Serif\"><font size=-1>Connection parameters are used to identify (and connect) the server where the database is running "+
                "and the database instance whose  objects are to be retrieved and migrated.</font></font>"+
                "<br><br><font face=\"Microsoft Sans Serif\"><font size=-1><b>Database Hostname:</b> The machine name in which the database server is running. </font></font>"+
                "<br><br><font face=\"Microsoft Sans Serif\"><font size=-1><b>Database instance name:</b> The name of the database instance which contains the "+
                "  Objects that needs to be migrated.</font></font>"+
                "<br><br><font face=\"Microsoft Sans Serif\"><font size=-1><b>User name:</b> Specify the user name with which the connection needs to be established with the database.</font></font>"+
                "<br><br><font face=\"Microsoft Sans Serif\"><font size=-1><b>Password: </b> Password corresponding to the user specified above.</font></font>"+
                "</body></html>";
    
    /**
     * Shown for topic 20.
     */
    private String connectionParamsShortHelp = "<html><body><font face=\"Microsoft Sans Serif\">" +
                "<font size=-1><b>Connection Parameters</b></font></font><br>"+
                "<font face=\"Microsoft Sans Serif\"><font size=-1>Connection parameters are used to identify (and connect) the server where the database is running "+
                "and the database instance name to connect to the database.</font></font>"+
                "<br><br><font face=\"Microsoft Sans Serif\"><font size=-1><b>Database Hostname:</b> The machine name in which the database server is running. </font></font>"+
                "<br><br><font face=\"Microsoft Sans Serif\"><font size=-1><b>Database instance name:</b> The name of the database instance .</font></font>"+
                "<br><br><font face=\"Microsoft Sans Serif\"><font size=-1><b>User name:</b> Specify the user name with which the connection needs to be established with the database.</font></font>"+
                "<br><br><font face=\"Microsoft Sans Serif\"><font size=-1><b>Password: </b> Password corresponding to the user specified above.</font></font>"+
                "</body></html>";
    
    /**
     * Shown for topic 2 when useJdbc is false.
     */
    private String dsnSettingsHelp = "<html><body><font face=\"Microsoft Sans Serif\">" +
                "<font size=-1><b>DSN Settings</b></font></font><br>"+
                "<font face=\"Microsoft Sans Serif\"><font size=-1>For connecting to the source database through ODBC driver you need to provide the Data Source Name (DSN) settings.</font></font><br><br>"+
                "<font face=\"Microsoft Sans Serif\"><font size=-1><b>Data Source Name (DSN): </b>Specify the name of the data source that is configured in the system pointing to the source database. "+
	            "To setup or to lookup a data source Navigate through <b>\"Control Panel -> Administrative Tools -> Data Sources\"</b>. "+
                "To setup a DSN you need to have the ODBC driver (provided by the database vendor) of the source database installed in your machine."+
                "</font></font><br><br><font face=\"Microsoft Sans Serif\"><font size=-1>"+
                "<b>User name: </b>Specify the user name with which the connection needs to be established with the database.</font></font>"+
                "<br><br><font face=\"Microsoft Sans Serif\"><font size=-1><b>Password:</b> Password corresponding to the user specified above.</font></font>"+
                "</body></html>";
    
    /**
     * Shown for topic 8.
     */
    private String connectionUrlHelp = "<html><body><font face=\"Microsoft Sans Serif\">"+
                "<font size=-1><b>Connection Parameters</b><br>If you are using the driver provided by database vendor then it is sufficient to provide the details in the <b>\"Default Settings\"</b> tab."+
                " If you are using JDBC drivers provided by other external vendors then you need to provide the Connection details as required herebelow."+
                "<br><br><b>Connection URL:</b> " +
                "This URL setting is used to identify the machine (where the database server is running)" +
                " and the database name (whose Objects needs to be retrieved and migrated). The URL syntax varies for "+
                "different version of the database and drivers." +
                "<br><br><b>User name:</b> Specify the user name with which the connection needs to be established with the database."+
                "<br><br><b>Password:</b> Password corresponding to the user specified above."+
                "</font></font></body></html>";
    /**
     * Shown for topic 25.
     */
    private String connectionUrlDetailHelp = "<html><body><font face=\"Microsoft Sans Serif\">"+
                "<font size=-1><b>Connection Parameters</b><br>If you are using the driver provided by database vendor then it is sufficient to provide the details in the <b>\"Default Settings\"</b> tab."+
                " If you are using JDBC drivers provided by other external vendors then you need to provide the Connection details as required herebelow."+
                "<br><br><b>Connection URL:</b> " +
                "This URL setting is used to identify the machine (where the database server is running)" +
                " and the database name  . The URL syntax varies for "+
                "different version of the database and drivers." +
                "<br><br><b>User name:</b> Specify the user name with which the connection needs to be established with the database."+
                "<br><br><b>Password:</b> Password corresponding to the user specified above."+
                "</font></font></body></html>";
    /**
     * Shown for topic 3.
     */
    private String fetchObjectsHelp = "<html><body><font face=\"Microsoft Sans Serif\">" +
                "<font size=-1><b>Fetch Objects</b><br>Select the various database objects that needs to be fetched from the database "+
                ".Unselect/Select the required objects in the list below and click on \"Fetch\" button."+
		" <br> If you encounter any errors during the fetching operation, you can refer to the log files "+
		" stored under the \"[Product Home]/Logs\" directory for details"+                
                "</font></font></body></html>";
    /**
     * Stays null unless the three-argument constructor sets it.
     */
    private JWindow parent = null;
    /**
     * Starts at 0, which selects the project help. It changes only at construction or when a topic
     * is selected in the combo box.
     */
    private int topicIndex = 0;
    /**
     * Read only when topicIndex is 2, to choose between the JDBC and DSN texts.
     */
    private boolean useJdbc = true;
    
    private JButton closeButton;
    private JComboBox topicSelector;
    /**
     * A single editor pane shared by all topics; updateHelpText replaces its whole text each time.
     */
    private JEditorPane helpPane;
    private JLabel titleLabel;
    private JLabel topicLabel;
    private JLabel loadingLabel;
    private JPanel helpPanel;
    private JPanel topicPanel;
    private JPanel headerPanel;
    
}
