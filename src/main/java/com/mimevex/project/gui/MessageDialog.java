package com.mimevex.project.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

import com.mimevex.common.AppConstants;

/**
 * Alert dialog with a fixed message, laid out at absolute pixel positions in a 250x110 area.
 */
public class MessageDialog extends javax.swing.JDialog {
	// begin fields
 private JLabel titleLabel;
  private JLabel iconLabel;
  private JButton okButton;
  private JTextArea messageArea;
  private JPanel contentPanel;
  // end fields
	
  /**
   * Creates a new <code>MessageDialog</code>.
	 * @param parent Parent <code>Frame</code> that has opened this
	 * 	Dialog
	 * @param modal Whether the Dialog needs to be Modal or Non-modal
   */
  public MessageDialog(java.awt.Frame parent, boolean modal) {
    super(parent, modal);
    initComponents();
    setModal(modal);
    // Every instance gets the same title, built from AppConstants.
    setTitle(AppConstants.productName+" "+AppConstants.version);
  }

  private void initComponents() {//GEN-BEGIN:initComponents
    titleLabel = new JLabel();
    contentPanel = new JPanel();
    okButton = new JButton();
    iconLabel = new JLabel();
    messageArea = new JTextArea();

    titleLabel.setFont(new Font("Dialog", Font.PLAIN, 1210));
    getContentPane().setLayout(new AbsoluteLayout());

    // The constructor then applies its own modal argument over this.
    setModal(true);
    setResizable(false);
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        handleWindowClosing(evt);
      }
    });

    contentPanel.setLayout(new AbsoluteLayout());

    okButton.setFont(new Font("Dialog", Font.PLAIN, 11));
    okButton.setText("OK");
    okButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        closeDialog(evt);
      }
    });

    // A width and height of -1 mean the button takes its preferred size.
    contentPanel.add(okButton, new AbsoluteConstraints(100, 75, -1, -1));

    iconLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
    iconLabel.setIcon(new ImageIcon(getClass().getResource("/com/mimevex/project/gui/images/alert.png")));
    iconLabel.setFocusable(false);
    contentPanel.add(iconLabel, new AbsoluteConstraints(20, 20, 40, 40));

    messageArea.setBackground(new Color(204,204,204));
    messageArea.setEditable(false);
    messageArea.setFont(new Font("Dialog", Font.PLAIN, 10));
    messageArea.setText("Changing this field \nwon't take effect. Instead, please\nuse the browse button.");
    messageArea.setFocusable(false);
    // With opacity off, the gray background set above is not painted, and the panel shows through
    // behind the text.
    messageArea.setOpaque(false);
    contentPanel.add(messageArea, new AbsoluteConstraints(60, 20, 170, 50));

    // The content panel is pinned at 250x110, and pack() sizes the dialog to fit it.
    getContentPane().add(contentPanel, new AbsoluteConstraints(0, 0, 250, 110));

    pack();
  }//GEN-END:initComponents
  
	/**
	 * Closes this Dialog. Closing results in disposing of the Dialog
	 */
  private void closeDialog(ActionEvent evt) {//GEN-FIRST:event_closeDialog
    setVisible(false);
    dispose();
  }//GEN-LAST:event_closeDialog
 
	/**
	 * Closes this Dialog. Closing results in disposing of the Dialog
	 */
  private void handleWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_handleWindowClosing
    setVisible(false);
    dispose();
  }//GEN-LAST:event_handleWindowClosing

}
