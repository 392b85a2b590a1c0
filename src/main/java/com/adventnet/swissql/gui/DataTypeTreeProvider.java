/*
 * Supplies the customizer tree with a data type mapping branch. The constructor creates a root
 * node that holds a description panel. loadNodes parses name=value pairs from the configuration
 * file under conf into a lower-cased table, then hangs a mapping panel under the root as a child
 * node. reload, when asked to save, passes the edited mappings to the converter and can rewrite
 * the file. If the file cannot be read, the error is printed, no child node is added and reload
 * does nothing.
 */
package com.adventnet.swissql.gui;

import com.mimevex.PL2JSQL;
import com.mimevex.common.AppConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class DataTypeTreeProvider implements TreeNodeProvider{
  private MigrationCustomizerDialog owner = null;
  private DefaultMutableTreeNode root = null;
  /**
   * Keys and values are both stored lower-cased. A repeated key keeps the last value read, and
   * entries accumulate if loadNodes runs more than once.
   */
  private Hashtable properties = new Hashtable();
  private DataTypeMappingPanel dataTypeSettings = null;
  
  public DataTypeTreeProvider(){       
	NamedItem rootItem = new NamedItem("Data Type Mapping",
        null);    
	ObjectNameCustomizerPanel panel=new  ObjectNameCustomizerPanel();
	panel.setHeading("Migration Customizer : Data Type mapping configuration");
	panel.setSection("Data Type mapping configuration");
	panel.setDescription("Data Type mapping configuration helps users to configure/control the data type conversion offered by the tool from the Source database to the Target database."+
			"\n\nThe customizer provides a listing of the basic data types in the source database and its corresponding equivalent data types in the target database followed by the other user-defined data types that the user had defined in the source database"+
			"\n\nIf the database objects had been fetched from the source database using the \"Wizard appraoch \", the various user-defined data types are listed here by default. If the conversion is performed by providing textual scripts from the local system, users need to provide the user-defined data type information by using the \"Add Type\" option provided in the UI. You could configure the default data type mappings by editing the second column in the table. If the mapping you have configured were to bestored for future conversions also, check the \"Save changes as default\" option in the GUI before proceeding with the migration");
	rootItem.setComponent(panel);
    this.root = new DefaultMutableTreeNode(rootItem);
      
  }

  /**
   * Looking up a node by name is not supported: the method returns null for every name.
   */
  public TreeNode findNode(String name) {
    return null;
  }

  public TreeNode getRootNode() {
    return root;
  }

  public void loadNodes() {
    try{  
      // The relative path resolves against the working directory, which is the user.dir folder
      // that writeConfigFile writes to.
      FileInputStream fi = new FileInputStream("conf/"+ AppConstants.configFile);
      InputStreamReader in = new InputStreamReader(fi);

      BufferedReader br = new BufferedReader(in);
      int commentposition;
      String line = br.readLine();
      // Blank lines are skipped, slash-star comment blocks are skipped, and a trailing double-dash
      // comment is cut off. Only text that splits into exactly two tokens on '=' becomes an entry.
      while(line != null) {
        if(line.trim().equals("")){
          line = br.readLine();
          continue;
        }
        if((commentposition=line.trim().indexOf("/*")) != -1){
          //A comment closed on the same line ends with this line
          boolean closedOnLine = line.indexOf("*/", line.indexOf("/*")) != -1;
          if(commentposition > 0){
            line = line.substring(0, line.indexOf("/*"));
            StringTokenizer st = new StringTokenizer(line, "=");
            // StringTokenizer drops empty tokens, so "a==b" is read as a -> b, while "a=b=c" gives
            // three tokens and is ignored.
            if(st.countTokens() == 2){
              String name = st.nextToken().trim();
              String value = st.nextToken().trim();
              this.properties.put(name.toLowerCase(),value.toLowerCase());
            }
          }
          if(closedOnLine){
            line = br.readLine();
            continue;
          }
          // Reads ahead to the line that closes the comment. That line is not skipped but goes
          // through the loop again. If the file ends inside a comment, line becomes null and
          // parsing stops.
          while((line!= null) && (line.indexOf("*/")==-1)){
            line = br.readLine();
          }
          continue;
        }
        // "char = varchar -- note" is cut to "char = varchar " and then read as char -> varchar.
        if(line.trim().indexOf("--")!=-1)
          line = line.substring(0, line.indexOf("--"));
        StringTokenizer st = new StringTokenizer(line, "=");
        if(st.countTokens() == 2){
          String type = st.nextToken().trim();
          String value = st.nextToken().trim();
          this.properties.put(type.toLowerCase(),value.toLowerCase());
        }
        line = br.readLine();
      }
      br.close();
      in.close();
      fi.close();      
      
      // This point is reached only if the whole file was read without an exception. Otherwise
      // dataTypeSettings stays null and reload does nothing.
      NamedItem item = new NamedItem("Data Types", null);
      this.dataTypeSettings = new DataTypeMappingPanel();
      
      //Pass all the data types read from the configuration file
      this.dataTypeSettings.loadMappings(properties);
      item.setComponent(this.dataTypeSettings);            
      this.root.add(new DefaultMutableTreeNode(item));      
    }catch(FileNotFoundException fe){
      fe.printStackTrace();
    }catch(IOException iox){
      iox.printStackTrace();
    }           
  }

  /**
   * Does nothing until loadNodes has built the mapping panel, nor on Cancel (save false). On
   * Migrate the converter gets the mappings; the file is rewritten only when the save box is checked.
   */
  public void reload(boolean save) throws Exception{
    if(save && this.dataTypeSettings != null){
      // writeConfigFile casts each element to a String array of key and value, so getMappings must
      // return rows in that form.
      Vector keysAndValues = this.dataTypeSettings.getMappings();
      if( this.dataTypeSettings.isSaveDefaultSelected()){
        writeConfigFile(keysAndValues);  
      }
      // Runs after the optional file write, so if the write throws, the converter does not receive
      // the mappings.
      PL2JSQL.setConfigTable(keysAndValues);
    }
  }    
 
  /**
   * Each entry is a String array of key and value written as "key=value" with CRLF, replacing the
   * whole file including its comments. A write failure is thrown to reload, so Migrate shows it.
   */
  private void writeConfigFile(Vector lines) throws IOException{        
    int size = lines.size();
    StringBuffer file = new StringBuffer();
    for(int i=0;i<size;i++){
      String [] keys = (String []) lines.get(i);
      // Keys are written as given, not lower-cased. The row {"int","integer"} becomes
      // "int=integer" followed by CRLF.
      file.append(keys[0]+"="+keys[1]+ "\r\n");
    }
    File f = new File(System.getProperty("user.dir") + File.separator +
                                                  "conf"+
                                                  File.separator +
                                                  AppConstants.configFile);
    // try-with-resources closes the stream even when the write fails.
    try (FileOutputStream out = new FileOutputStream(f)) {
      // getBytes without a charset encodes with the platform default.
      out.write(file.toString().getBytes());
    }
  }

  public void expandNode(String nodeId) {
  }

  /**
   * @see com.adventnet.swissql.gui.TreeNodeProvider#setCustomizer(com.adventnet.swissql.gui.MigrationCustomizerDialog)
   */
  public void setCustomizer(MigrationCustomizerDialog customizer) {
    this.owner = customizer;
  }
  
}
