/*
 * A Swing panel where the user names a JDBC driver class in an editable combo box and picks
 * library files to load it from. Both lists live in a settings map passed in by the caller, under
 * the keys "classes" and "drivers", and the panel reads and writes the very list objects it finds
 * there. Calls are expected in this order: construct with the map, optionally add libraries with
 * the button, then call loadDriverClass. When the class is not on the classpath, that method
 * builds a class loader over a proxy jar plus the chosen libraries, and on success it sets the
 * state that isDriverLoaded and getProxyClass report.
 */
package com.adventnet.swissql.gui;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import com.mimevex.common.AppConstants;

public class DriverPanel extends JPanel {
    /** Parent database Connection dialog. */             
    private javax.swing.JDialog parent = null;

    /** Settings from the Component. */
    private HashMap settings = null;
    
    /** Flag that indicates whether the driver class has been loaded from the driver libraries. */
    private boolean driverLoaded = false;
    
    /** Proxy class loaded together with the driver libraries. */
    private Class proxyClass = null;
    
    /** List of driver class names. */
    private ArrayList classes = null;

    /** List of driver libraries loaded. */
    private ArrayList drivers = null;
    
    /**
     * Creates new form DriverPanel
     */
    public DriverPanel() {
        // Builds only the widgets: no settings map is read, so classes and drivers stay null.
        initComponents();
    }

    public DriverPanel( javax.swing.JDialog parent, HashMap settings ) {
        this.parent = parent;
        this.settings = settings;
        // initComponents must run first, because initFromSettings fills driverComboBox and
        // librariesArea, which are null until the widgets are created.
        initComponents();        
        initFromSettings();
    }
    
    /**
     * True only after loadDriverClass has loaded both the driver and the proxy through the library
     * loader; a driver found directly on the classpath leaves this false.
     */
    public boolean isDriverLoaded() {
        return this.driverLoaded;
    }
    
    /**
     * Null until the library-loader path succeeds; the class comes from that new loader, so it is
     * a different Class object from any same-named class on the application classpath.
     */
    public Class getProxyClass() {
        return this.proxyClass;
    }

    /** The drivers this panel loads are JDBC drivers. */
    public String getConnectionType() {
        return "JDBC";
    }
    
    /**
     * Initialize the fields from the Component's settings.
     */
    private void initFromSettings() {
        // A "classes" value must be an ArrayList or the cast throws; its items are copied into the
        // combo box, and the list object itself is kept as this.classes.
        if( settings.get( "classes" ) != null ) {
            ArrayList list = (ArrayList)settings.get( "classes" );
            int size = list.size();
            
            for( int i = 0; i < size; i++ ) {
                driverComboBox.addItem( list.get( i ) );
            }
            
            if( size > 0 ) {
                // Preselects the first name, so loadDriverClass has a non-null item without user
                // input; an empty list leaves nothing selected.
                driverComboBox.setSelectedIndex( 0 );
            }
            this.classes = list;
        }        
        else {
            // With no stored list, an empty one is created and put into the map so the panel and
            // the map's owner share the same object.
            this.classes = new ArrayList();
            settings.put( "classes", classes );
        }
        
        // Without a "drivers" entry this field stays null until the Load Library button creates
        // it, which loadDriverClass treats as no libraries chosen.
        if( settings.get( "drivers" ) != null ) {
            this.drivers = (ArrayList)settings.get( "drivers" );             
            int size = drivers.size();
            StringBuffer buffer = new StringBuffer();
            
            // Joins paths with a newline between them and none after the last, e.g. ["a.jar",
            // "b.jar"] gives "a.jar\nb.jar"; an empty list gives "".
            for( int i = 0; i < size; i++ ) { 
                if( i != ( size - 1 ) ) {
                    buffer.append( drivers.get( i ).toString() + "\n" );
                }
                else {
                    buffer.append( drivers.get( i ).toString() );
                }
            }
            librariesArea.setText( buffer.toString() );
        }
    }
    
    /**
     * Loads the Driver class, by looking in the specified libraries. 
     * The proxy library from lib/ext will also be loaded, although a copy of the same may well be present in the classpath.
     */
     public String loadDriverClass() {
        Object selected = driverComboBox.getSelectedItem();
        // A null selection becomes "", which falls into the "Please specify" prompt below.
        String className = ( selected == null ) ? "" : selected.toString();
        
        // Whitespace-only input is rejected here, but the untrimmed text is what gets passed to
        // the class lookups.
        if( !( className.trim().equals( "" ) ) ) {
            try {
                // Looks the name up through this class's own loader; on success it returns at once
                // and leaves driverLoaded and proxyClass with whatever values they already had.
                Class.forName( className );
                return className;
            }
            catch( ClassNotFoundException cnfe ) {
                if( drivers != null ) {
                        
                    int size = drivers.size();
        
                    try {
                        // One slot more than the library count because slot 0 holds the proxy jar,
                        // e.g. two libraries give three URLs: proxy, library 1, library 2.
                        File[] files = new File[size + 1];
                        URL[] urls = new URL[size + 1];
                
                        // A relative path, so it resolves against the process working directory
                        // rather than the application's install location.
                        files[0] = new File( "lib/ext/" + AppConstants.proxyJarFileName );
                        urls[0] = files[0].toURI().toURL();
                        
                        // Index i in the arrays maps to entry i-1 of drivers, because of the proxy
                        // in slot 0.
                        for( int i = 1; i <= size; i++ ) {                                                    
                            files[i] = new File( drivers.get( i-1 ).toString() );
                            urls[i] = files[i].toURI().toURL();
                        }

                        // The platform loader as parent (java.sql lives there): the other classes come
                        // only from the listed libraries
                        URLClassLoader loader = URLClassLoader.newInstance( urls, ClassLoader.getSystemClassLoader().getParent() );
                        try {
                            // The returned class is discarded; this only confirms that the driver
                            // can be found through the new loader before the proxy is loaded.
                            loader.loadClass( className );
                            // The proxy is loaded from the same loader as the driver libraries, so
                            // it can resolve classes from them.
                            this.proxyClass = loader.loadClass( "com.mimevex.project.gui.PL2JSQLJDBCProxy" );
                        }
                        catch( ClassNotFoundException notFound ) {
                            // The loader is kept only when both classes load; closing it releases
                            // the library files it opened.
                            loader.close();
                            // Rethrown so that the outer handler shows the missing-libraries
                            // dialog; if close itself throws an IOException, that exception
                            // reaches the generic handler instead.
                            throw notFound;
                        }
                        // Set only after both classes have loaded, so a partial failure never
                        // marks the driver as loaded.
                        this.driverLoaded = true;
                        return className;
                    }
                    catch( ClassNotFoundException cfnfe ) {
                        JOptionPane.showMessageDialog( null, "Libraries corresponding to the specified Driver class cannot be located. Please load the required libraries" );
                        return null;
                    }
                    catch( Exception e ) {
                        System.err.println( "Loading driver libraries failed : " + drivers );
                        e.printStackTrace();
                        cnfe.printStackTrace();
                        return null;
                    }
                }
                else {
                    // With no library list at all there is nowhere else to look, so the user is
                    // asked to load libraries.
                    JOptionPane.showMessageDialog( null, "Libraries corresponding to the specified Driver class cannot be located. Please load the required libraries" );
                    return null;
                }
            }
            catch( Exception ee ) {
                // Catches exceptions other than ClassNotFoundException thrown by the classpath
                // lookup; the method returns null here as well.
                System.err.println( "Exception occured while loading Driver classes " );
                ee.printStackTrace();
                return null;
            }
        }
        else {
            JOptionPane.showMessageDialog( null, "Please specify a Driver class name" );
            return null;
        }
     }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // One constraints variable is reused, with a fresh instance before each add, so no setting
        // leaks from one component to the next.
        java.awt.GridBagConstraints gridBagConstraints;

        contentPanel = new javax.swing.JPanel();
        settingsHolderPanel = new javax.swing.JPanel();
        driverSettingsPanel = new javax.swing.JPanel();
        loadedLibrariesLabel = new javax.swing.JLabel();
        loadLibraryButton = new javax.swing.JButton();
        librariesScrollPane = new javax.swing.JScrollPane();
        librariesArea = new javax.swing.JTextArea();
        driverClassLabel = new javax.swing.JLabel();
        driverComboBox = new javax.swing.JComboBox();
        librariesSeparatorLabel = new javax.swing.JLabel();
        driverSeparatorLabel = new javax.swing.JLabel();
        descriptionHolderPanel = new javax.swing.JPanel();
        descriptionWrapperPanel = new javax.swing.JPanel();
        descriptionPanel = new javax.swing.JPanel();
        descriptionArea = new javax.swing.JTextArea();

        setLayout(new java.awt.GridBagLayout());

        setBackground(new java.awt.Color(255, 255, 255));
        contentPanel.setLayout(new java.awt.GridBagLayout());

        contentPanel.setBackground(new java.awt.Color(255, 255, 255));
        settingsHolderPanel.setLayout(new java.awt.GridBagLayout());

        settingsHolderPanel.setBackground(new java.awt.Color(255, 255, 255));
        driverSettingsPanel.setLayout(new java.awt.GridBagLayout());

        driverSettingsPanel.setBackground(new java.awt.Color(255, 255, 255));
        // The settings panel is a three-column grid: labels in column 0, ":" separators in column
        // 1 and inputs in column 2; row 1 holds the driver class, row 2 the libraries, and row 3
        // the Load Library button.
        driverSettingsPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.LineBorder(new java.awt.Color(149, 220, 255)), "JDBC Driver settings : ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Verdana", java.awt.Font.BOLD, 11), new java.awt.Color(0, 0, 153)));
        driverSettingsPanel.setMinimumSize(new java.awt.Dimension(484, 51));
        driverSettingsPanel.setPreferredSize(new java.awt.Dimension(469, 150));
        loadedLibrariesLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        loadedLibrariesLabel.setText("Loaded libraries");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(10, 5, 10, 8);
        driverSettingsPanel.add(loadedLibrariesLabel, gridBagConstraints);

        // The icon image must be on the classpath at this resource path, because it is looked up
        // while the panel is being built.
        loadLibraryButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/up.png")));
        loadLibraryButton.setMnemonic('L');
        loadLibraryButton.setText("Load Library");
        // The button is the only way to add library paths after construction.
        loadLibraryButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onLoadLibraryClicked(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 1, 10);
        driverSettingsPanel.add(loadLibraryButton, gridBagConstraints);

        librariesArea.setBackground(new java.awt.Color(213, 233, 254));
        // Read-only, so the displayed paths change only when the list is rebuilt from drivers and
        // always match that list.
        librariesArea.setEditable(false);
        librariesArea.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        librariesScrollPane.setViewportView(librariesArea);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(12, 7, 9, 10);
        // Weights of 0.1 in both directions let the libraries area take the extra space inside the
        // settings panel.
        driverSettingsPanel.add(librariesScrollPane, gridBagConstraints);

        driverClassLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        driverClassLabel.setText("Driver class name");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 10, 8);
        driverSettingsPanel.add(driverClassLabel, gridBagConstraints);

        // Editable so a class name missing from the stored list can be typed; getSelectedItem then
        // returns the typed text.
        driverComboBox.setEditable(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(6, 7, 9, 10);
        // Fills horizontally only, so the combo box widens with the panel but keeps its natural
        // height.
        driverSettingsPanel.add(driverComboBox, gridBagConstraints);

        librariesSeparatorLabel.setText(":");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(11, 2, 0, 5);
        driverSettingsPanel.add(librariesSeparatorLabel, gridBagConstraints);

        driverSeparatorLabel.setText(":");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 2, 0, 5);
        driverSettingsPanel.add(driverSeparatorLabel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.9;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 6);
        settingsHolderPanel.add(driverSettingsPanel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        // The settings block gets a larger vertical weight (0.8) than the other contentPanel
        // child, so it takes most of the extra height.
        gridBagConstraints.weighty = 0.8;
        contentPanel.add(settingsHolderPanel, gridBagConstraints);

        descriptionHolderPanel.setLayout(new java.awt.GridBagLayout());

        descriptionHolderPanel.setBackground(new java.awt.Color(255, 255, 255));
        descriptionWrapperPanel.setLayout(new java.awt.GridBagLayout());

        descriptionWrapperPanel.setBackground(new java.awt.Color(255, 255, 255));
        descriptionPanel.setLayout(new java.awt.GridBagLayout());

        descriptionPanel.setBackground(new java.awt.Color(255, 255, 255));
        descriptionArea.setEditable(false);
        descriptionArea.setFont(new java.awt.Font("Microsoft Sans Serif", java.awt.Font.PLAIN, 11));
        descriptionArea.setLineWrap(true);
        // The description is read-only help text that wraps at word boundaries within the panel's
        // width.
        descriptionArea.setText("To Fetch the Meta data information from the database a Connection to the database has be established using JDBC. Please specify the JDBC driver information below.\n\nThe Combo Box gives the default JDBC driver name. Use the \"Load Library\" button to load the library containing the driver classes from the local file system.");
        descriptionArea.setWrapStyleWord(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        descriptionPanel.add(descriptionArea, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 5);
        descriptionWrapperPanel.add(descriptionPanel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.2;
        descriptionHolderPanel.add(descriptionWrapperPanel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(6, 0, 7, 0);
        // The description block fills only horizontally, so its height follows its text instead of
        // sharing extra space.
        contentPanel.add(descriptionHolderPanel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contentPanel, gridBagConstraints);

    }

    /** Handles the action event generated when Local file load button is clicked. */
    private void onLoadLibraryClicked(java.awt.event.ActionEvent evt) {
        javax.swing.JFileChooser fc = new javax.swing.JFileChooser();
        fc.setMultiSelectionEnabled( true );        
        fc.setDialogTitle("SwisSQL : Load Libraries");
         
        // Multi-selection is on, so one approval can add several library files at once.
        int result = fc.showOpenDialog( this );
        
        // Cancelling or closing the chooser leaves the library list and its display unchanged.
        if( result == fc.APPROVE_OPTION  ) { 
            File[] files = fc.getSelectedFiles(); 
            
            // The list is created lazily and registered in the settings map straight away, so
            // later loads and the map's owner both see the added paths.
            if( drivers == null ) {
                drivers = new ArrayList();
                settings.put( "drivers", drivers );
            }
                        
            for( int i = 0; i < files.length; i++) {
                // Absolute paths are stored, so they stay valid whatever the working directory;
                // the same file picked twice is added twice.
                drivers.add( files[i].getAbsolutePath() );
            }
            
            // The whole text is rebuilt from the list with the same newline join as
            // initFromSettings, rather than appending only the new files.
            int size = drivers.size();
            StringBuffer buffer = new StringBuffer();
            
            for( int i = 0; i < size; i++ ) {
                if( i != ( size - 1 ) ) {
                    buffer.append( drivers.get( i ).toString() + "\n" );
                }
                else {
                    buffer.append( drivers.get( i ).toString() );
                }
            }
            
            librariesArea.setText( buffer.toString() );
        }    
    }
    
    
    // Variables declaration
    private javax.swing.JLabel driverClassLabel;
    /**
     * The only source of the class name that loadDriverClass reads.
     */
    private javax.swing.JComboBox driverComboBox;
    private javax.swing.JLabel driverSeparatorLabel;
    private javax.swing.JPanel driverSettingsPanel;
    private javax.swing.JTextArea descriptionArea;
    private javax.swing.JPanel descriptionHolderPanel;
    private javax.swing.JPanel descriptionPanel;
    private javax.swing.JPanel descriptionWrapperPanel;
    private javax.swing.JPanel contentPanel;
    private javax.swing.JButton loadLibraryButton;
    private javax.swing.JLabel loadedLibrariesLabel;
    /**
     * Shows the contents of drivers; it is filled only from that list, never read back.
     */
    private javax.swing.JTextArea librariesArea;
    private javax.swing.JScrollPane librariesScrollPane;
    private javax.swing.JLabel librariesSeparatorLabel;
    private javax.swing.JPanel settingsHolderPanel;
    // End of variables declaration
    
}
