/*
 * Shows a fixed-size modal dialog with a single centered "loading tree" message, placed in the
 * middle of the screen.
 */
package com.mimevex.project.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class TreeLoadingDialog extends JDialog
{
    public TreeLoadingDialog(JFrame owner)
	{
	 // Modal, so a caller's setVisible(true) blocks until the dialog is hidden.
	 super(owner,true);
	 getContentPane().setLayout(new BorderLayout());	 
	 JLabel message = new JLabel("Loading Tree. Please wait ...");
	   message.setFont(new Font("Verdana", Font.BOLD, 12));
	   message.setHorizontalAlignment(SwingConstants.CENTER);
       getContentPane().add(message, BorderLayout.CENTER);
       // The size must be set before centerComponent, which reads getSize to compute the top-left
       // corner.
       this.setSize(220, 100);
       this.setTitle("Please Wait !");
       centerComponent(this);
	}
	
    /**
     * With the 220 by 100 size on a 1920 by 1080 screen, this puts the dialog at (850, 490).
     */
    public void centerComponent(Component component)
    {
      Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
      component.setLocation(dimension.width / 2 - component.getSize().width / 2,
      dimension.height / 2 - component.getSize().height / 2);
     }
    
    public static void main(String args[])
	{
	}
    
}
