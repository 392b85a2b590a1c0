/*
 * Collects source database connection details in a tabbed panel with a default tab and an advanced
 * tab. setConnectionType decides which tabs appear: ODBC shows only the advanced panel, labelled
 * "DSN Settings", and any other type shows both. Afterwards isInputValid, getConnectionUrl,
 * getUserName and getPassword read from the selected tab when the type is JDBC, and from the
 * advanced panel for any other type. The settings map and the FetchObjectsDialog parent are handed
 * to both sub-panels. The MetaDataDialog owner is used only to supply a database model for the URL
 * when there is no parent.
 */
package com.adventnet.swissql.gui;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import com.mimevex.common.AppConstants;
import com.mimevex.common.database.DatabaseModel;

public class MigrationSettingsPanel extends JPanel {
  //Sub panels
  ServerLoginPanel defaultSettings = null;
  AdvancedSettingsPanel advancedSettings = null;
  FetchObjectsDialog parent = null;
  //Other information
  HashMap settings = null;
  String connectionType = null;
  MetaDataDialog owner = null;
  
  
  public MigrationSettingsPanel() {
    // With this constructor the sub-panels receive a null parent and null settings.
    initComponents();
    createTabs();
  }

  public MigrationSettingsPanel(MetaDataDialog owner, HashMap settings) {
	// initComponents creates tabbedPane, so it must run before createTabs. With this constructor
	// parent stays null, and createTabs passes null to the sub-panels.
	initComponents();    
    this.settings = settings;
    this.owner = owner; 
    createTabs();
  }

  public MigrationSettingsPanel(FetchObjectsDialog parent, HashMap settings) {
	initComponents();    
    this.settings = settings;
    this.parent = parent;
    createTabs();
  }
  
  /**
   * Runs after settings and parent have been assigned, so the sub-panels receive them.
   */
  private void createTabs(){
    //Create the tabs       
    defaultSettings = new ServerLoginPanel(parent,settings);
    advancedSettings = new AdvancedSettingsPanel(parent,settings);
    
    tabbedPane.add("Default Settings", defaultSettings);
    tabbedPane.add("Advanced Settings", advancedSettings);    
  }

 

  /**This method will be called to set the required GUI components
   * based on the ODBC or JDBC settings
   * 
   * @param sourceType
   */
  public void setConnectionType(String sourceType){
    // Must be called before isInputValid, getConnectionUrl, getUserName or getPassword, which
    // call equals on connectionType and throw on null.
    this.connectionType = sourceType;
    // The advanced panel is told the type before the tabs are rebuilt.
    advancedSettings.setSourceType(connectionType);
    // removeAll before adding again keeps repeated calls from duplicating tabs. Under ODBC the
    // advanced panel becomes index 0.
    if(connectionType.equals("ODBC")){
      tabbedPane.removeAll();
      tabbedPane.add("DSN Settings",advancedSettings);
    }else{
      tabbedPane.removeAll();
      tabbedPane.add("Default Settings", defaultSettings);
      tabbedPane.add("Advanced Settings", advancedSettings);
    }
  }
  
  public int getSelectedTabIndex() {
    return tabbedPane.getSelectedIndex();
  }


  public boolean isInputValid(){
    // Under JDBC, index 0 is the Default Settings tab, because setConnectionType adds it first.
    // Any type other than JDBC, not just ODBC, uses the advanced panel.
    if(connectionType.equals("JDBC")){
      if(tabbedPane.getSelectedIndex()==0)
        return defaultSettings.validateInput();
      else
        return advancedSettings.validateInput();   
    }else{
      //MUST be advanced settings
      return advancedSettings.validateInput();
    }
  }
  
  public String getConnectionUrl(){
    if(connectionType.equals("JDBC")){
      if(tabbedPane.getSelectedIndex()==0){
        String server = defaultSettings.saveServer();
        String database = defaultSettings.saveDatabase();
        DatabaseModel model = null;
        if(parent != null){
        	model =  parent.getDatabaseModel();
        	// Three vendor and type pairs get fixed URLs before the model is consulted. They are
        	// checked in order, so Sybase with DB2 matches before the broader Sybase rule. For
        	// server "db1" and database "sales" this gives "jdbc:sybase:Tds:db1:2048/sales?".
        	if(AppConstants.dbVendor == "Sybase" && AppConstants.dbType == "DB2"){
        		return "jdbc:sybase:Tds:" + server + ":2048/" + database + "?";
        	}         	
        	if(AppConstants.dbVendor == "Sybase" && AppConstants.dbType != "Java"){
        		return "jdbc:jtds:sybase://" + server + ":2048/" + database;
        	}
        	if(AppConstants.dbVendor == "SQLServer" && AppConstants.dbType == "DB2"){
        		return "jdbc:microsoft:sqlserver://" + server + ":1433;" + "DatabaseName=" + database;
        	}
        	// All other pairs are left to the fetch dialog's database model.
        	return model.buildUrl(server,database);
        }
        // With no parent, the owner's model is used, after the same three fixed cases.
        model = owner.getDatabaseModel();
        if(AppConstants.dbVendor == "Sybase" && AppConstants.dbType == "DB2"){
        		return "jdbc:sybase:Tds:" + server + ":2048/" + database + "?";
        	}         	
        	if(AppConstants.dbVendor == "Sybase" && AppConstants.dbType != "Java"){
        		return "jdbc:jtds:sybase://" + server + ":2048/" + database;
        	}
        	if(AppConstants.dbVendor == "SQLServer" && AppConstants.dbType == "DB2"){
        		 return "jdbc:microsoft:sqlserver://" + server + ":1433;"
        		         + "DatabaseName=" + database;
        	}
        return model.buildUrl(server,database);
      }else
        return advancedSettings.saveConnectionUrl();   
    }else{
      //MUST be advanced settings
      return advancedSettings.saveConnectionUrl();
    }
        
  }

  public String getUserName(){
    if(connectionType.equals("JDBC")){
      if(tabbedPane.getSelectedIndex()==0)
        return defaultSettings.saveUser();
      else
        return advancedSettings.saveUserName();   
    }else{
      //MUST be advanced settings
      return advancedSettings.saveUserName();
    }
  } 
  
  /**
   * Picks the same panel as getUserName and getConnectionUrl, so the URL, the user and the
   * password always come from one tab.
   */
  public String getPassword(){
    if(connectionType.equals("JDBC")){
      if(tabbedPane.getSelectedIndex()==0)
        return defaultSettings.getPassword();
      else
        return advancedSettings.getPassword();   
    }else{
      //MUST be advanced settings
      return advancedSettings.getPassword();
    }
  } 
  
	private void initComponents() {
		tabbedPane = new JTabbedPane();
		setLayout(new GridBagLayout());

		setBackground(new Color(255, 255, 255));
		tabbedPane.setBackground(new Color(162, 207, 255));
		GridBagConstraints gridBagConstraints;

		gridBagConstraints = new GridBagConstraints();
		// Fill BOTH with non-zero weights lets the tabs grow with the panel, inside a 5-pixel
		// margin.
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 0.1;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		add(tabbedPane, gridBagConstraints);

	}
	private JTabbedPane tabbedPane;
}
