/*
 * Shows an undecorated window, fixed at 440x220, with image banners above and below two text
 * labels about migrated lines and lines left. The four-argument constructor overwrites the labels'
 * default captions with the caller's strings once initComponents has built them. Clicking a
 * banner, the centre panel or either label disposes the window. Entering any of them switches the
 * window cursor to a hand, and leaving the window restores the default cursor.
 */
package com.mimevex.project.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

/**
 * <p>Title: ProgressWindow</p>
 * <p>Description: Window representing the progress of the Migration process</p>
 */
public class ProgressWindow extends javax.swing.JWindow {
  // begin fields

  /* ProgressWindow elements */
  private JLabel bottomIconLabel;
  private JLabel topIconLabel;
  /**
   * rootPanel is the single child of the content pane and holds the top banner, contentPanel and
   * the bottom banner in a BorderLayout.
   */
  private JPanel rootPanel;
  private JPanel contentPanel;
  private JLabel totalLinesLabel;
  private JLabel linesLeftLabel;
  // end fields

  /**
   * Constructs a ProgressWindow with the given 
   * number of lines to be converted and 
   * and lines processed
   * @param parent Parent <code>Frame</code>
   * @param modal Whether the ProgressWindow should be modal
   * @param totalLines TotalLines to be processed
   * @param currentLine Lines processed
   */
  public ProgressWindow(java.awt.Frame parent, boolean modal, String totalLines, String currentLine) { 
    super(parent);
    initComponents();
    // Runs after initComponents so both labels exist. The caller's strings replace the default
    // captions in order: totalLines goes to the first label and currentLine to the second.
    totalLinesLabel.setText(totalLines);
    linesLeftLabel.setText(currentLine);
  }
  
  /**
   * Constructs a ProgressWindow with no content
   * @param parent Parent <code>Frame</code>
   * @param modal Whether the ProgressWindow should be modal
   */
  public ProgressWindow(java.awt.Frame parent, boolean modal) { 
    super(parent);
    // Leaves the default captions from initComponents in place.
    initComponents();
  }
  
  private void initComponents() {
    rootPanel = new JPanel();
    bottomIconLabel = new JLabel();
    topIconLabel = new JLabel();
    contentPanel = new JPanel();
    totalLinesLabel = new JLabel();
    linesLeftLabel = new JLabel();
    
		// The listener sits on the window itself, so the cursor resets only when the pointer
		// leaves the whole window, not when it moves between child components.
		this.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseExited(java.awt.event.MouseEvent evt) {
        resetCursor(evt);
      }
    });
  	this.addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        handleWindowClosing(evt);
      }
    });
    
    rootPanel.setLayout(new BorderLayout());
    
    rootPanel.setBackground(new Color(255, 255, 255));
    rootPanel.setBorder(new LineBorder(new Color(0, 102, 255), 1, true));
    // All three sizes are pinned to 440x220, so the final pack() sizes the window to this panel.
    rootPanel.setMaximumSize(new Dimension( 440, 220));
    rootPanel.setMinimumSize(new Dimension( 440, 220));
    rootPanel.setPreferredSize(new Dimension( 440, 220));
    
    bottomIconLabel.setIcon(new ImageIcon(getClass().getResource("/com/mimevex/project/gui/images/about_bottom.gif")));
    bottomIconLabel.setToolTipText("Click to close");
    // Every clickable part gets the same pair of handlers: a click disposes the window, and
    // entering sets the hand cursor.
    bottomIconLabel.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(java.awt.event.MouseEvent evt) {
        onBottomIconClicked(evt);
      }
      public void mouseEntered(java.awt.event.MouseEvent evt) {
        onBottomIconEntered(evt);
      }
    });
    rootPanel.add(bottomIconLabel, BorderLayout.SOUTH);
    
    topIconLabel.setBackground(new Color(255, 255, 255));
    topIconLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
    topIconLabel.setIcon(new ImageIcon(getClass().getResource("/com/mimevex/project/gui/images/about_top.gif")));
    topIconLabel.setToolTipText("Click to close");
    topIconLabel.setFocusable(false);
    topIconLabel.setHorizontalTextPosition(SwingConstants.LEADING);
    topIconLabel.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(java.awt.event.MouseEvent evt) {
        onTopIconClicked(evt);
      }
      public void mouseEntered(java.awt.event.MouseEvent evt) {
        onTopIconEntered(evt);
      }
    });

    rootPanel.add(topIconLabel, BorderLayout.NORTH);
    
    contentPanel.setLayout(new GridBagLayout());
    
    contentPanel.setBackground(new Color(255, 255, 255));
    contentPanel.setToolTipText("Click to close");
    contentPanel.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(java.awt.event.MouseEvent evt) {
        onPanelClicked(evt);
      }
      public void mouseEntered(java.awt.event.MouseEvent evt) {
        onPanelEntered(evt);
      }
    });
    
    totalLinesLabel.setBackground(new Color(255, 255, 255));
    totalLinesLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
    totalLinesLabel.setText("Total number of lines migrated");
    totalLinesLabel.setToolTipText("Click to close");
    totalLinesLabel.setOpaque(true);
    totalLinesLabel.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(java.awt.event.MouseEvent evt) {
        onTotalLinesClicked(evt);
      }
      public void mouseEntered(java.awt.event.MouseEvent evt) {
        onTotalLinesEntered(evt);
      }
    });
 
    GridBagConstraints gridBagConstraints1=new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    // Rows 4 and 5 are the only rows used. Empty GridBagLayout rows take no height, so the two
    // labels stack directly beneath each other.
    gridBagConstraints1.gridy = 4;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(20, 0, 0, 0);
    contentPanel.add(totalLinesLabel, gridBagConstraints1);
    
    linesLeftLabel.setBackground(new Color(255, 255, 255));
    linesLeftLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
    linesLeftLabel.setText("Number of lines left for conversion");
    linesLeftLabel.setToolTipText("Click to close");
    linesLeftLabel.setOpaque(true);
    linesLeftLabel.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(java.awt.event.MouseEvent evt) {
        onLinesLeftClicked(evt);
      }
      public void mouseEntered(java.awt.event.MouseEvent evt) {
        onLinesLeftEntered(evt);
      }
    });
    
    GridBagConstraints gridBagConstraints2=new GridBagConstraints();
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.gridy = 5;
    gridBagConstraints2.fill = GridBagConstraints.BOTH;
    // Together with the 20-pixel top inset of the first label, these insets space the two captions
    // evenly inside the centre area.
    gridBagConstraints2.insets = new Insets(20, 0, 20, 0);
    contentPanel.add(linesLeftLabel, gridBagConstraints2);
    
    rootPanel.add(contentPanel, BorderLayout.CENTER);
    
    getContentPane().add(rootPanel, BorderLayout.CENTER);
    pack();
  }
  
  // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
  final void resetCursor(MouseEvent evt) {
    // The cursor is set on the window, and child components without their own cursor show it. The
    // hand set by any enter handler therefore stays until this runs.
    this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }
  
  final void onTotalLinesEntered(MouseEvent evt) {
    this.setCursor(new Cursor(Cursor.HAND_CURSOR));
  }
  
  final void onLinesLeftEntered(MouseEvent evt) {
    this.setCursor(new Cursor(Cursor.HAND_CURSOR));
  }
  
  final void onBottomIconEntered(MouseEvent evt) {
    this.setCursor(new Cursor(Cursor.HAND_CURSOR));
  }
  
  final void onPanelEntered(MouseEvent evt) {
    this.setCursor(new Cursor(Cursor.HAND_CURSOR));
  }
  
  private void onTopIconEntered(MouseEvent evt) {
    this.setCursor(new Cursor(Cursor.HAND_CURSOR));
  }
  
  final void onBottomIconClicked(MouseEvent evt) {
    // dispose() alone also hides the window and releases its native resources.
    this.dispose();
  }
  
  final void onTotalLinesClicked(MouseEvent evt) {
    this.dispose();
  }
  
  final void onLinesLeftClicked(MouseEvent evt) {
    this.dispose();
  }
  
  final void onPanelClicked(MouseEvent evt) {
    this.dispose();
  }

  final void onTopIconClicked(MouseEvent evt) {
    this.dispose();
  }

  private void handleWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_handleWindowClosing
    this.setVisible(false);
    // Hiding first and then disposing leaves the window unusable, so it must not be shown again
    // afterwards.
    this.dispose();
  }//GEN-LAST:event_handleWindowClosing
  // </editor-fold>

  /**
   * Main method for testing purpose
   * @param args Array of command-line parameters
   */
  public static void main(String args[]) {
		(new ProgressWindow(new JFrame(),true)).show();
  }

}
