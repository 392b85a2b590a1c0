/*
 * Builds the Object Names branch of the customizer tree and later applies the user's renames.
 * loadNodes gets the file list from the customizer, parses each file with a converter and asks
 * whether to continue if any file failed. It then turns the converter's summary into category
 * nodes: procedures and functions, each with a sub-node per routine that has tables; then tables,
 * views, indexes, sequences, triggers and variables. Each category node gets a RenamePanel,
 * collected in nodeGroups. reload has those panels apply their names and then registers the
 * summary in ObjectRegistry. setCustomizer must be called before loadNodes.
 */
package com.adventnet.swissql.gui;

import com.adventnet.swissql.model.ConnectionSettings;
import com.adventnet.swissql.model.DatabaseObject;
import com.adventnet.swissql.model.NameShortener;
import com.adventnet.swissql.model.ObjectRegistry;
import com.mimevex.PL2JSQL;
import com.mimevex.project.gui.PL2JSQLForm;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * Builds the object-name tree by parsing the customizer's source files and adding one rename panel
 * per category.
 */
public class ObjectNameTreeProvider implements TreeNodeProvider  {
  private MigrationCustomizerDialog customizer = null;
  private DefaultMutableTreeNode root = null;
  /**
   * Kept after loadNodes; reload creates a new one if this is still null.
   */
  private PL2JSQL converter = null;
  /**
   * Holds every RenamePanel made by addCategory, in creation order, including the per-routine
   * panels. It is never cleared.
   */
  private ArrayList nodeGroups = new ArrayList();
  /**
   * Stays null until loadNodes gets a summary; reload registers it even then.
   */
  private ConnectionSettings objectResult = null;
  
  public ObjectNameTreeProvider() {
	NamedItem rootItem = new NamedItem("Object Names",null);  
	rootItem.setComponent(new ObjectNameCustomizerPanel());
    this.root = new DefaultMutableTreeNode(rootItem);       
  }
  
  public void setCustomizer(MigrationCustomizerDialog customizer) {
    this.customizer = customizer;
  }

  /**
   * Requires setCustomizer first; customizer supplies the files and also acts as the dialog
   * parent.
   */
  public void loadNodes() {
    String [] files = this.customizer.getArguments();
    int num = files.length;
    converter = null;
    try{
      // A failure creating the converter is printed, leaving it null, so parseFile then throws
      // for each file.
      converter = new PL2JSQL(0);      
      converter.setLicense(PL2JSQLForm.licenseKey);
    }catch(Exception e){
      e.printStackTrace();
    }    
    ArrayList erraneous = new ArrayList();    
    for(int i=0;i<num;i++){
      try{//Parse each source file
        converter.parseFile(files[i]);    
      }catch(Exception e){
        erraneous.add(files[i]);
        e.printStackTrace();
      }catch(Error err){
        erraneous.add(files[i]);
    	err.printStackTrace();
      }
    }
    
    //Some of the files couldn't be processed
    if(erraneous.size() > 0 ){
      // Only an explicit NO aborts. YES or closing the prompt (CLOSED_OPTION, not NO_OPTION)
      // continues with the files that parsed.
      int chosenOption = JOptionPane.showConfirmDialog(customizer,"There were errors in one or more files while processing. Would you like to continue ?", "SwisSQL - WARNING !",JOptionPane.YES_NO_OPTION);
      if(chosenOption == JOptionPane.NO_OPTION){
        // Aborting marks the customizer unconfirmed and closes it before any nodes are added.
        customizer.setConfirmed(false);
        customizer.setVisible(false);
        customizer.dispose();
        return;
      }
    }    
   
    //Extract the 'summary objects', none without a converter
    objectResult = converter == null ? null : converter.getSummary();
    
    //No need to create an empty node in tree 
    if(objectResult == null)
      return;
    
    //Add inter group relationships
    // level 1: Procedure or functions
    // level 2: Groups      
    
    //Let us handle the procedures demands here
    if(objectResult.getProcedures() != null && objectResult.getProcedures().size() > 0){
      
      ArrayList procedures = objectResult.getProcedures();
      DefaultMutableTreeNode procs = addCategory(root, "PROCEDURE", procedures);

      if(procs != null){
        for(int n=0;n<procedures.size();n++){
          String pname = ((DatabaseObject)procedures.get(n)).getName();
		  // Tables are looked up by routine name. If procedure p1 uses t1 and t2, the tree gets
		  // PROCEDURE > p1 > TABLE with t1 and t2, and p1 also has its own one-row rename panel.
		  ArrayList list = objectResult.getTablesFor(pname);
		  if(list != null && list.size() > 0){
			ArrayList newList = new ArrayList();
			newList.add(procedures.get(n));
			
			// Never null, because newList always holds exactly the one routine.
			DefaultMutableTreeNode newCategory = addCategory(procs,pname,newList);
			addCategory(newCategory, "TABLE", list);
		  }
        }
      }
    }

    //Let us handle the function demands here
    if(objectResult.getFunctions() != null && objectResult.getFunctions().size() > 0){
      
      ArrayList functions = objectResult.getFunctions();
      DefaultMutableTreeNode funcs = addCategory(root,"FUNCTION", functions);

      if(funcs != null){
        for(int n=0;n<functions.size();n++){
          String pname = ((DatabaseObject)functions.get(n)).getName();
		  ArrayList list = objectResult.getTablesFor(pname);
          if(list != null && list.size() > 0){
            ArrayList newList = new ArrayList();
            newList.add(functions.get(n));
            
            DefaultMutableTreeNode newCategory = addCategory(funcs,pname,newList);
            addCategory(newCategory,"TABLE", list);
          }
        }
      }
    }
  
    // These top-level tables are listed separately from the tables shown under each routine.
    if(objectResult.getTables() != null && objectResult.getTables().size() > 0){
      ArrayList tableContainer = objectResult.getTables();      
      addCategory(root, "TABLE", tableContainer);
    }

    if(objectResult.getViews() != null && objectResult.getViews().size() > 0){
      ArrayList viewContainer = objectResult.getViews();      
      addCategory(root, "VIEW", viewContainer);
    }

    if(objectResult.getIndexes() != null && objectResult.getIndexes().size() > 0){
      ArrayList indexContainer = objectResult.getIndexes();      
      addCategory(root, "INDEX", indexContainer);
    }

    if(objectResult.getSequences() != null && objectResult.getSequences().size() > 0){
      ArrayList seqContainer = objectResult.getSequences();      
      addCategory(root, "SEQUENCE", seqContainer);
    }

    if(objectResult.getTriggers() != null && objectResult.getTriggers().size() > 0){
      ArrayList trigContainer = objectResult.getTriggers();      
      addCategory(root, "TRIGGER", trigContainer);
    }

    if(objectResult.getVariables() != null && objectResult.getVariables().size() > 0){
      ArrayList varContainer = objectResult.getVariables();      
      addCategory(root, "VARIABLE", varContainer);
    }

  }

  /**
   * Maps each category to a list of ListNode rows. Only String names are kept. All names are
   * shortened together to 30 characters through NameShortener and then regrouped by category. A
   * name present in two categories ends up under the one whose put ran last, which depends on the
   * map's iteration order.
   */
  private HashMap groupNames(HashMap categoryWise){
    Iterator categories = categoryWise.keySet().iterator();
    ArrayList collectiveList = new ArrayList();
    HashMap collectiveListInCategory = new HashMap();
    HashMap returnValue = new HashMap();
    
    //Form a collective array list with all the names in it
    while(categories.hasNext()){
      Object category = categories.next();
      ArrayList names = (ArrayList) categoryWise.get(category);
      int size = names.size();
      for(int i=0;i<size;i++){
        Object name = names.get(i);
        if(name instanceof String){
          collectiveList.add(name);
          collectiveListInCategory.put(name, category);      
        }
      }
    }
    
    //Shorten the names available in the collective list
    HashMap shortened = NameShortener.shorten(collectiveList, 30);
    
    //Now stuff all the collections per category
    Iterator names = shortened.keySet().iterator();
    while(names.hasNext()){
      String longName = (String) names.next();
      Object category = collectiveListInCategory.get(longName);
      if(returnValue.containsKey(category)){
        ArrayList rows = (ArrayList) returnValue.get(category);        
        boolean truncated = false;
        // The two quote or bracket characters do not count, so delimited names may reach 32
        // characters. A 33-character quoted name is marked truncated; a plain name of exactly 30
        // is not.
        if( ( ( longName.toString().startsWith("\"") && longName.toString().endsWith("\"")) ||
              ( longName.toString().startsWith("[") && longName.toString().endsWith("]")) )  ){
            
            //Ok - now I know the '"' are in there
            //check for this to fail
            if(longName.toString().length() > (30+2)  )
              truncated = true;        
        }else if(longName.toString().length() > 30)
          truncated = true;        
        rows.add(new ListNode(longName, (String) shortened.get(longName), false, truncated));
      }else{
        // First name seen for this category: a new row list is started and stored, using the same
        // truncation rule as the branch above.
        ArrayList rows = new ArrayList();
        boolean truncated = false;
        if( ( ( longName.toString().startsWith("\"") && longName.toString().endsWith("\"")) ||
              ( longName.toString().startsWith("[") && longName.toString().endsWith("]")) )  ){
            
            //Ok - now I know the '"' are in there
            //check for this to fail
            if(longName.toString().length() > (30+2)  )
              truncated = true;        
        }else if(longName.toString().length() > 30)
          truncated = true;        
        rows.add(new ListNode(longName, (String) shortened.get(longName), false, truncated));
        returnValue.put(category, rows);
      }
    }
    
    return returnValue;
  }
  
  public TreeNode getRootNode() {
    return root;
  }

  public TreeNode findNode(String name) {
    return null;
  }

  public void expandNode(String nodeId) {
  }

  /**This method applies the names selected/changed by the user
   * and Registers that object
   * 
   * @param save
   * @throws Exception
   */
  public void reload(boolean save) throws Exception{
    // Only the rename step depends on save. On Cancel, objectResult is still registered below.
    if(save){
      // Creates a converter if loadNodes never made one; a failure is printed and the renames
      // still run.
      if(converter == null){
        try{
          converter = new PL2JSQL(0);
          converter.setLicense(PL2JSQLForm.licenseKey);
        }catch(Exception e){
          e.printStackTrace();
        }
      }
      int size = nodeGroups.size();
    
      // Goes over every panel in nodeGroups, so renames under the per-routine nodes are applied
      // too.
      for(int i=0;i<size;i++){
        RenamePanel panel = (RenamePanel)nodeGroups.get(i);
        panel.applyNames();
      }
    }
    
    //Register the object on to the singleton
    ObjectRegistry.register(objectResult);
  }    
  
	/**
	 * data maps a prefix to a map of actual -> changed names. After a header line, each pair is
	 * written as "prefix:::actual=changed" with CRLF; for example TABLE, emp -> employee gives
	 * "TABLE:::emp=employee". Failures are printed, not thrown.
	 */
	private void writeObjectNamesFile(HashMap data){			
		  Iterator groups = data.keySet().iterator();
		  StringBuffer buff = new StringBuffer();
		  buff.append("####AutoGenerate::false####---- Please don't edit this line\r\n");
		  while(groups.hasNext()){
		    String prefix = (String) groups.next();
		    HashMap names = (HashMap) data.get(prefix);
		    Set keys = names.keySet();
		    for(Iterator it = keys.iterator();it.hasNext();){
		      String actual = (String) it.next();
		      String changed = (String) names.get(actual);
		      buff.append(prefix + ":::" + actual+"="+changed+"\r\n");
		    }
		  }
		  
		  File f = null;		    
		  try{		     
			// The output path comes from the customizer, so setCustomizer must have been called
			// first.
			f = new File(customizer.getObjectNamesFile());
		    try (FileOutputStream out = new FileOutputStream(f)) {
		      out.write(buff.toString().getBytes());
		    }
		  }catch(Exception e){
		    e.printStackTrace();
		  }		  
	}


  /**
   * Returns null and adds nothing for a null or empty list. Otherwise it appends a node, whose
   * RenamePanel is loaded with the list's rows, as the parent's last child and records the panel
   * in nodeGroups. The node is returned so callers can nest more categories under it.
   */
  public DefaultMutableTreeNode addCategory(DefaultMutableTreeNode parent,
                                   String category,
                                   ArrayList list){
    
    if(list == null || list.size() == 0)
      return null;
  
    NamedItem node = new NamedItem(category, null);
    
    DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(node);
    RenamePanel renamePanel = new RenamePanel(category,treeNode);
    renamePanel.loadRows(list);
    node.setComponent(renamePanel);
    nodeGroups.add(renamePanel);
    parent.add(treeNode);    
    return treeNode;
  }
  
}
