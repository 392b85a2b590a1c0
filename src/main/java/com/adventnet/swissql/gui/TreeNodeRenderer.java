/*
 * Draws every tree row with this one opaque JLabel. Colours follow selection, the icon follows
 * leaf status, and the text is the name of the NamedItem held as the node's user object. Both
 * icons load from the classpath once per renderer.
 */
package com.adventnet.swissql.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.border.LineBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

public class TreeNodeRenderer extends JLabel implements TreeCellRenderer {

	Font font;

	private ImageIcon parentIcon = new ImageIcon(this.getClass().getResource(
			"/com/adventnet/swissql/gui/images/parent.png"));
	private ImageIcon objectIcon = new ImageIcon(this.getClass().getResource(
			"/com/adventnet/swissql/gui/images/object.png"));

	private LineBorder highlightBorder = new LineBorder(new Color(0, 0, 128));

	public TreeNodeRenderer() {
		font = new Font("Default", Font.PLAIN, 11);
		// A JLabel is not opaque by default, so without this the per-row background would not be
		// painted.
		setOpaque(true);
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean isSelected, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {

		if (isSelected == true) {
			setBackground(Color.blue);
			setForeground(Color.white);
			setBorder(null);
		} else {
			setBackground(tree.getBackground());
			setForeground(Color.black);
			setBorder(null);
		}

		if (leaf)
			setIcon(objectIcon);
		else
			setIcon(parentIcon);

		setFont(font);

		// Each value must be a DefaultMutableTreeNode whose user object is a NamedItem; any other
		// type throws ClassCastException.
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
		NamedItem item = (NamedItem) node.getUserObject();

		setText(item.getName());

		return this;
	}
}
