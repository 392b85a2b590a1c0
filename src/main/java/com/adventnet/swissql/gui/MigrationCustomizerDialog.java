/*
 * Runs a modal dialog in which plugin classes each add a branch to a tree, and clicking a node
 * shows that node's editor panel on the right. A PluginLoader thread creates the plugins from
 * their class names. It hands node inserts and the final UI setup to the event thread, and it
 * clears the loading flag last. While loading is true, the Migrate and Cancel buttons are disabled
 * and the window cannot be closed. Migrate first applies any RenamePanel the user last clicked,
 * then calls reload(true) on every loaded plugin. Cancel and window close call reload(false) or
 * skip it, and both set confirmed to false before the dialog is disposed.
 */
package com.adventnet.swissql.gui;

import com.mimevex.project.gui.PL2JSQLForm;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class MigrationCustomizerDialog extends JDialog {
    
    /**
     * Fully qualified names of TreeNodeProvider classes; PluginLoader reads these once, in list
     * order.
     */
    private ArrayList pluginClassNames = new ArrayList();
    /**
     * Holds only the providers whose setCustomizer and loadNodes calls both finished without an
     * exception, in load order. Migrate and Cancel iterate over this list, and the buttons stay
     * disabled until loading ends, so they never see it while it is still growing.
     */
    private ArrayList plugins = new ArrayList();
    /**
     * The invisible "Customize" root; each plugin's branch is appended under it as a direct child.
     */
    private DefaultMutableTreeNode rootNode = null;  
    private DefaultTreeModel treeModel = null;
    private String[] arguments = null;
    /**
     * Set only by the five-argument constructor; it stays null when the two-argument constructor
     * is used.
     */
    PL2JSQLForm parentForm = null;
    private boolean batchMode = true;
    private String sourceName = null;
    ProcessingPanel progressPanel = null;
    /**
     * Starts true and is set false only by Cancel or by a window close. A successful Migrate
     * leaves it true, so callers can tell after the modal dialog returns which way it was closed.
     */
    private boolean confirmed = true;
    /**
     * Stays true until PluginLoader finishes. While it is true, the window cannot be closed or
     * cancelled and clicking the root does not replace the progress panel.
     */
    private boolean loading = true;
    /**
     * Shown on the right whenever the root is selected once loading has ended.
     */
    private MigrationCustomizerPanel emptyPanel = new MigrationCustomizerPanel();
    /**
     * Holds the path last clicked with the mouse, which is null if that click missed every row.
     * onMigrate uses it to find the panel to commit.
     */
    private TreePath selectedPath = null;
    
    public boolean getConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean val) {
        confirmed = val;
    }   
    
    /**
     * Never sets pluginClassNames, so its list stays empty and the loader only performs the final
     * UI setup.
     */
    public MigrationCustomizerDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        populateTree();
    }
        
    public MigrationCustomizerDialog(Frame parent,ArrayList plugins, String [] args, boolean batchMode, String sourceName) {
        super(parent, true);
        // parent must be a PL2JSQLForm or this cast throws ClassCastException.
        parentForm = (PL2JSQLForm)parent;
        pluginClassNames = plugins;
        arguments = args;
        this.batchMode = batchMode; 
        this.sourceName = sourceName; 
        // initComponents must run before populateTree because populateTree configures the tree,
        // split pane and buttons that initComponents creates.
        initComponents();
        populateTree();
    }
    
    public boolean getBatchMode() {
        return batchMode;
    }
    
    public String getSourceName() {
        return sourceName;
    }
    
    public String[] getArguments() {
        return arguments;
    }   

    /**
     * The project's object-names file: the source name is the project folder.
     */
    public String getObjectNamesFile() {
        // For example, a sourceName of "proj" gives "proj/ObjectNames.conf" on a system whose
        // separator is "/".
        return sourceName + java.io.File.separator + "ObjectNames.conf";
    }
        
    /**
     * Shows the processing panel and keeps Migrate and Cancel disabled until the loader finishes.
     * The loader is started last because it adds nodes to rootNode, which must already exist.
     */
    private void populateTree() {
        NamedItem displayItem = new NamedItem("Customize", null);
        progressPanel = new ProcessingPanel();
        rootNode = new DefaultMutableTreeNode(displayItem);        
        treeModel = new DefaultTreeModel(rootNode);
        // The fixed 21-pixel row height makes all rows the same height, whatever height the
        // renderer's components would ask for.
        tree.setRowHeight(21);
        tree.setModel(treeModel);
        tree.setShowsRootHandles(true);
        splitPane.setRightComponent(progressPanel);
        tree.setCellRenderer(new TreeNodeRenderer());
        treeScrollPane.getViewport().setBackground(new Color(244,249,253));
        migrateButton.setEnabled(false);   
        cancelButton.setEnabled(false);
        expandAllRows(tree);
        splitPane.setDividerLocation(210);
        // Replaces the size that pack() chose in initComponents. centerOnScreen reads the current
        // size, so it must run after this call.
        setSize(650,500);
        centerOnScreen(this);
        new PluginLoader(this).start();        
    }

    // Instantiates the plugin classes in the background and adds their nodes to the tree.
    static class PluginLoader extends Thread {
        
        /**
         * Kept so the loader can reach the dialog's private fields, which a nested class is
         * allowed to read.
         */
        private final MigrationCustomizerDialog customizer;
        
        public PluginLoader(MigrationCustomizerDialog customizer) {
            this.customizer = customizer;
        }
        
        public void run() {
            
            // The size is read once, so any names added to the list after this point are not
            // loaded.
            int count = customizer.pluginClassNames.size();
            
            for (int i = 0; i < count; i++) {
                String className = (String)customizer.pluginClassNames.get(i);
                try {
                    // Each class needs a public no-argument constructor and must implement
                    // TreeNodeProvider. Otherwise the exception is caught below and that class is
                    // skipped.
                    TreeNodeProvider nodeProvider = (TreeNodeProvider)Class.forName(className).newInstance();
                    // The provider gets the dialog before loadNodes, so loadNodes can use it. The
                    // provider is added to plugins only after loadNodes succeeds, so a provider
                    // that fails here is never reloaded later.
                    nodeProvider.setCustomizer(customizer);
                    nodeProvider.loadNodes();
                    customizer.plugins.add(nodeProvider);
                    DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)nodeProvider.getRootNode();
                    
                    if (treeNode != null) {                    
                        // The tree model is changed only on the event thread. invokeLater runs
                        // posted tasks in the order they were posted, so branches appear in the
                        // order of pluginClassNames. The index is read when the task runs, which
                        // appends each branch after the ones already inserted.
                        SwingUtilities.invokeLater(() -> customizer.treeModel.insertNodeInto(treeNode, customizer.rootNode, customizer.rootNode.getChildCount()));
                    }
                }catch(Exception e){
                    // A failing plugin is skipped and the loop goes on with the next name.
                    e.printStackTrace();
                }
            }
            
            // On the event thread, after the nodes inserted above.
            SwingUtilities.invokeLater(() -> {
                customizer.splitPane.setRightComponent(customizer.emptyPanel);
                // Selects the root so the tree selection matches the emptyPanel just put on the
                // right.
                customizer.tree.setSelectionPath(new TreePath(customizer.tree.getModel().getRoot()));
                customizer.splitPane.setDividerLocation(210); 
                customizer.migrateButton.setEnabled(true);    
                customizer.cancelButton.setEnabled(true);
                customizer.expandAllRows(customizer.tree);
                // Cleared last, so window closing stays blocked until the right pane, selection and
                // Migrate and Cancel buttons are all set.
                customizer.loading = false;      
            });
        }
    }
   
    /**
     * Expands each row visible at the start and each direct child of that row. The row count is
     * read once, so rows that appear during the loop are not processed themselves. For example,
     * with one visible row (the root) whose children are A and B, the call expands the root, A and
     * B. The children of A and B appear but stay collapsed.
     */
    private void expandAllRows(JTree tree) {
        
        int rcount = tree.getRowCount();
        
        for (int i = 0; i < rcount; i++) {
           TreePath path = tree.getPathForRow(i); 
           tree.expandPath(path);
           Object[] rowPathNodes = path.getPath();
           DefaultMutableTreeNode lastNode = (DefaultMutableTreeNode)path.getLastPathComponent();
           int cCount = lastNode.getChildCount();
           
           for (int j = 0; j < cCount; j++) {
               TreeNode childNode = lastNode.getChildAt(j);
               // Builds the child's path by copying the parent row's path and appending the child
               // as the last element.
               Object[] childPathNodes = new Object[rowPathNodes.length + 1];
               
               for ( int k = 0; k < rowPathNodes.length; k++) {
                   childPathNodes[k] = rowPathNodes[k];
               }               
               
               childPathNodes[childPathNodes.length - 1] = childNode;
               TreePath cPath = new TreePath(childPathNodes);
               tree.expandPath(cPath);               
           }
        }              
    }
        
    /**
     * Uses the component's current size, so it must be called after the final size is set. For
     * example, on a 1920x1080 screen a 650x500 dialog goes to x = 960 - 325 = 635 and y = 540 -
     * 250 = 290.
     */
    private void centerOnScreen(Component comp) {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        comp.setLocation(screenSize.width / 2 - comp.getSize().width / 2, 
        screenSize.height / 2 - comp.getSize().height / 2);
    }
        
    private void initComponents() {
        GridBagConstraints gridBagConstraints;
        
        buttonPanel = new JPanel();
        migrateButton = new JButton();
        cancelButton = new JButton();
        separatorLabel = new JLabel();
        centerPanel = new JPanel();
        splitHolder = new JPanel();
        splitPane = new JSplitPane();
        treeScrollPane = new JScrollPane();
        tree = new JTree();
        titlePanel = new JPanel();
        titleLabel = new JLabel();
        getContentPane().setLayout(new GridBagLayout());
        
        // With DO_NOTHING_ON_CLOSE, the window closes only through onWindowClosing, which is what
        // lets the loading check block it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("SwisSQL : Migration Customizer");
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                onWindowClosing(e);
            }
        });
        
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        
        migrateButton.setFont(new Font("Verdana", Font.PLAIN, 12));
        migrateButton.setText("Migrate");
        migrateButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onMigrate(evt);
            }
        });
        
        buttonPanel.add(migrateButton);
        
        cancelButton.setFont(new Font("Verdana", Font.PLAIN, 12));
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onCancel(evt);
            }
        });
        
        buttonPanel.add(cancelButton);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        getContentPane().add(buttonPanel, gridBagConstraints);
        
        separatorLabel.setBorder(new BevelBorder(BevelBorder.LOWERED));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        getContentPane().add(separatorLabel, gridBagConstraints);
        
        centerPanel.setLayout(new GridBagLayout());
        
        splitHolder.setLayout(new GridBagLayout());
        
        splitHolder.setBackground(new Color(255, 255, 255));
        splitPane.setBackground(new Color(102, 102, 102));
        splitPane.setBorder(null);
        // This value does not last: populateTree and every later tree click set the divider to
        // 210.
        splitPane.setDividerLocation(176);
        treeScrollPane.setBorder(new BevelBorder(BevelBorder.LOWERED, null, Color.lightGray, null, Color.darkGray));
        tree.setBackground(new Color(244, 249, 253));
        tree.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                onTreeClick(evt);
            }
        });
        
        treeScrollPane.setViewportView(tree);
        
        splitPane.setLeftComponent(treeScrollPane);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        splitHolder.add(splitPane, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        centerPanel.add(splitHolder, gridBagConstraints);
        
        titlePanel.setLayout(new GridBagLayout());
        
        titleLabel.setFont(new Font("Verdana", Font.BOLD, 12));
        // The image must be present on the classpath at this path for the icon to load.
        titleLabel.setIcon(new ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/customize.gif")));
        titleLabel.setText("Migration Customizer");
        titleLabel.setIconTextGap(8);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        titlePanel.add(titleLabel, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        centerPanel.add(titlePanel, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        // Inside the content pane, centerPanel is placed at row 2, the separator at row 3 and the
        // buttons at row 4. centerPanel is the only one with a nonzero weighty, so it takes any
        // extra height.
        getContentPane().add(centerPanel, gridBagConstraints);
        
        pack();
    }
    
    /**
     * If anything throws, the message is shown and the dialog stays open with confirmed still
     * true, so the user can correct the input and try again.
     */
    private void onMigrate(ActionEvent evt) {
        
        try {            
            // Only the node last clicked is checked. Its panel may still hold text that was typed
            // but not yet stored, so it is committed and applied before the plugins reload.
            if (selectedPath != null) {
                DefaultMutableTreeNode selection = ((DefaultMutableTreeNode)selectedPath.getLastPathComponent());
                NamedItem item = (NamedItem)selection.getUserObject();
                JComponent comp = item.getComponent();
                
                if (comp instanceof RenamePanel) {
                    RenamePanel rPanel =(RenamePanel)comp;
                    rPanel.commitEdit();
                    rPanel.applyNames();
                }
            }
            // Every loaded plugin gets reload(true). If one throws, the plugins after it are not
            // reloaded and the catch below keeps the dialog open.
            int count = plugins.size();
            
            for (int i = 0; i < count; i++) {
                TreeNodeProvider nodeProvider = (TreeNodeProvider)plugins.get(i); 
                nodeProvider.reload(true);                         
            }
        }catch(Exception e){
            JOptionPane.showMessageDialog(this, e.getMessage());
            e.printStackTrace();
            return;
        }        
        // The dialog is hidden and disposed only when every reload succeeded.
        setVisible(false);
        dispose(); 
    }
    
    /**
     * The dialog always closes here. An exception during reload only prints a stack trace, but it
     * does skip the reloads of the plugins still left in the list.
     */
    private void onCancel(ActionEvent evt) {
        
        try {
            
            int count = plugins.size();
            
            for (int i = 0; i < count; i++) {
                TreeNodeProvider nodeProvider = (TreeNodeProvider)plugins.get(i);
                nodeProvider.reload(false);
            }
                    
        }catch(Exception e){
            e.printStackTrace();
        }
        
        // Set before the dialog is hidden, so the code that opened the modal dialog sees false
        // once it continues.
        confirmed = false;
        setVisible(false);
        dispose();    
    }
    
    /**
     * Each click updates selectedPath, even when it lands on no row. The right pane only changes
     * when the click hits the root after loading has ended, or hits a node whose item has a
     * component or a description.
     */
    private void onTreeClick(MouseEvent evt) {
        TreePath path = tree.getPathForLocation(evt.getX(), evt.getY());
        selectedPath = path;
        
        if (path != null) {
            DefaultMutableTreeNode selection = ((DefaultMutableTreeNode)path.getLastPathComponent());
            
            if (selection.isRoot()) {
                
                // While loading, clicking the root keeps the processing panel in place. The method
                // also returns before resetting the divider.
                if (!loading) {
                    splitPane.setRightComponent(emptyPanel);
                    splitPane.setDividerLocation(210);
                }                
                return;
            }
            
            NamedItem item = (NamedItem)((DefaultMutableTreeNode)path.getLastPathComponent()).getUserObject();
            
            // An item's component is created once and then reused, so edits made in its panel
            // survive switching to other nodes and back.
            if (item.getComponent() != null) {
                splitPane.setRightComponent(item.getComponent());
            }else if (item.getDescription() != null) {
                
                try {
                    // The description holds a class name, which is created through its no-argument
                    // constructor on the first click and must be a JComponent. If it fails, the
                    // stack trace is printed and the right pane stays as it was.
                    JComponent comp = (JComponent)Class.forName(item.getDescription()).newInstance();
                    splitPane.setRightComponent(comp);
                    // Stores the new component so later clicks and onMigrate find it through
                    // getComponent.
                    item.setComponent(comp);
                }catch(Exception e){
                    e.printStackTrace();
                }  
            }
            
            
        }
        // Resets the divider because setRightComponent can move it.
        splitPane.setDividerLocation(210);
    }
    
    private void onWindowClosing(WindowEvent e) {
        
        // The loading flag is cleared only by PluginLoader's final event-thread task, which runs
        // after the right pane and buttons are set.
        if (loading) {
            JOptionPane.showMessageDialog(this, "Processing files. Please wait ....");
            return;
        }
        // Closing the window counts as cancelling, but unlike onCancel it does not call reload on
        // the plugins.
        confirmed = false;
        setVisible(false);
        dispose();
    }
    
    public static void main(String args[]) {
    }
    
    /**
     * Created in initComponents and used by populateTree, PluginLoader and the event handlers.
     */
    private JButton migrateButton;
    private JButton cancelButton;
    private JLabel separatorLabel;
    private JLabel titleLabel;
    private JPanel titlePanel;
    private JPanel splitHolder;
    private JPanel buttonPanel;
    private JPanel centerPanel;
    private JScrollPane treeScrollPane;
    private JSplitPane splitPane;
    private JTree tree;
}
