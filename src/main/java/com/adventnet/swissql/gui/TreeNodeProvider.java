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
	public void setChangeListener(MigrationCustomizerDialog listener);
	public TreeNode getRootNode();
	public TreeNode findNode(String nodeId);
	public void collapseAll();
	public void expandNode(String nodeId);
	/**
	 * Rebuilds the tree; noHistory is passed through to the implementation.
	 */
	public void reload(boolean noHistory) throws Exception;
}
