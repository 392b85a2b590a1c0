/*
 * Asks whether the migration should be customized, using a modal YES/NO dialog, and records the
 * answer. The constructor builds the widgets first, then sets the background, the focus and the
 * screen position. The buttons and the window-close handler set the customized flag and hide the
 * dialog, so a caller that shows it modally can read isCustomized and isDontShowAgain once the
 * call returns. Choosing NO also replaces ObjectRegistry.objects with an empty map. Closing the
 * window counts as NO for the flag but leaves that map alone and also disposes the dialog.
 */
package com.adventnet.swissql.gui;

import java.util.HashMap;

import com.adventnet.swissql.model.ObjectRegistry;

public class ConfirmCustomizeDialog extends javax.swing.JDialog {
  /**
   * Starts as true, so if it is read before any button is pressed it reports a customized
   * migration.
   */
  private boolean customized = true; 
  
  public ConfirmCustomizeDialog(java.awt.Frame parent, boolean modal) {
    super(parent, modal);
    initComponents();
    // Must run after initComponents, because it uses yesButton and the size that pack has already
    // computed.
    setupDialog();
  }
  
  //Do the remaining setup work here:
  //background, initial focus and position on screen
  private void setupDialog(){  
    getContentPane().setBackground(java.awt.Color.white);
    yesButton.requestFocus();
    centerOnScreen(this);
  }
  
  /**
   * Reads the check box directly, so the value can still be read after the dialog has been hidden.
   */
  public boolean isDontShowAgain(){
    return dontShowAgainBox.isSelected();
  }
  
  /**
   * Needs the final size, so it is only valid after pack. On a 1920x1080 screen a 400x150 dialog
   * is placed at x = 960-200 = 760 and y = 540-75 = 465.
   */
  private void centerOnScreen(java.awt.Component comp){
    java.awt.Dimension dim = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
    comp.setLocation(dim.width/2-comp.getSize().width/2, dim.height/2-comp.getSize().height/2);
  }
  
  private void initComponents() {//GEN-BEGIN:initComponents
    buttonPanel = new javax.swing.JPanel();
    yesButton = new javax.swing.JButton();
    noButton = new javax.swing.JButton();
    borderLabel = new javax.swing.JLabel();
    messagePanel = new javax.swing.JPanel();
    messageLabel = new javax.swing.JLabel();
    dontShowAgainBox = new javax.swing.JCheckBox();
    // Column 0 of the content pane holds three rows: the message panel in row 0, the bevelled
    // separator in row 1 and the buttons in row 2.
    getContentPane().setLayout(new java.awt.GridBagLayout());
    
    java.awt.GridBagConstraints gridBagConstraints1;
    setTitle("SwisSQL : Customize Migration ?");
    setResizable(false);
    // The close box goes through onWindowClosing rather than the default close operation, so
    // closing also sets the flag.
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        onWindowClosing(evt);
      }
    });
    
    yesButton.setFont(new java.awt.Font("Default", java.awt.Font.BOLD, 12));
    yesButton.setText("YES");
    yesButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        onYesClicked(evt);
      }
    });
    
    buttonPanel.add(yesButton);
    
    noButton.setFont(new java.awt.Font("Default", java.awt.Font.BOLD, 12));
    noButton.setText("NO");
    noButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        onNoClicked(evt);
      }
    });
    
    buttonPanel.add(noButton);
    
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.1;
    getContentPane().add(buttonPanel, gridBagConstraints1);
    
    // The label has no text; its lowered bevel border, stretched across the width by the
    // HORIZONTAL fill, draws a separator line.
    borderLabel.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.1;
    gridBagConstraints1.insets = new java.awt.Insets(5, 0, 0, 0);
    getContentPane().add(borderLabel, gridBagConstraints1);
    
    messagePanel.setLayout(new java.awt.GridBagLayout());
    
    messagePanel.setBackground(new java.awt.Color(255, 255, 255));
    messageLabel.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 12));
    // The icon is looked up on the classpath from the root, not relative to this class's package.
    messageLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/question.gif")));
    messageLabel.setText("Would you like to perform a customized migration ?");
    messageLabel.setIconTextGap(8);
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.1;
    gridBagConstraints1.insets = new java.awt.Insets(0, 0, 10, 0);
    // Default constraints place the label in the first cell of messagePanel, above the check box,
    // which is added at row 1.
    messagePanel.add(messageLabel, gridBagConstraints1);
    
    dontShowAgainBox.setBackground(new java.awt.Color(255, 255, 255));
    dontShowAgainBox.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));
    dontShowAgainBox.setText("Don't show this option next time !");
    dontShowAgainBox.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.1;
    gridBagConstraints1.insets = new java.awt.Insets(5, 0, 0, 0);
    messagePanel.add(dontShowAgainBox, gridBagConstraints1);
    
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.1;
    gridBagConstraints1.insets = new java.awt.Insets(10, 10, 5, 9);
    getContentPane().add(messagePanel, gridBagConstraints1);
    
    // Sizes the dialog to its preferred size; centerOnScreen depends on this size.
    pack();
  }//GEN-END:initComponents
  
  private void onNoClicked(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onNoClicked
    // Besides the flag, NO throws away whatever objects were registered by installing a new empty
    // map. The dialog is only hidden, not disposed, so its answers stay readable.
    customized = false;
    ObjectRegistry.objects = new HashMap();
    setVisible(false);    
  }//GEN-LAST:event_onNoClicked
  
  private void onYesClicked(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onYesClicked
    customized = true;
    setVisible(false);
  }//GEN-LAST:event_onYesClicked

  public boolean isCustomized(){
    return this.customized;
  }

  private void onWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_onWindowClosing
    // Same flag as NO, but the registry map is kept, and the dialog is disposed as well as hidden.
    customized = false;
    setVisible(false);    
    dispose();
  }//GEN-LAST:event_onWindowClosing
  
  /**
   * Shows the dialog modally over a new frame that is never made visible.
   */
  public static void main(String args[]) {
    new ConfirmCustomizeDialog(new javax.swing.JFrame(),true).show();
  }
  /**
   * These fields are assigned only in initComponents, which the constructor calls before anything
   * else uses them.
   */
  private javax.swing.JButton yesButton;
  private javax.swing.JButton noButton;
  private javax.swing.JCheckBox dontShowAgainBox;
  private javax.swing.JLabel messageLabel;
  private javax.swing.JLabel borderLabel;
  private javax.swing.JPanel buttonPanel;
  private javax.swing.JPanel messagePanel;
  
  // End of variables declaration//GEN-END:variables
  
}
