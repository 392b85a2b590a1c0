package com.adventnet.swissql.gui;

import javax.swing.tree.TreeNode;

/**
 * This is the interface for providing the tree node model
 */
public interface TreeNodeProvider 
{
	/**
	 * Supplies the tree model for the GUI; nodes are looked up and expanded by string id.
	 */
	public void setCustomizer(MigrationCustomizerDialog customizer);
	public TreeNode getRootNode();
	public TreeNode findNode(String nodeId);
	public void loadNodes();
	public void expandNode(String nodeId);
	/**
	 * Called with true when the customizer's Migrate applies the edits, with false on Cancel.
	 */
	public void reload(boolean save) throws Exception;
}
