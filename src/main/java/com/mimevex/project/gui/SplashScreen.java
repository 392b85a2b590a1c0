/*
 * Shows an undecorated splash window with a column of labels arranged by GridBagLayout. The
 * three-string constructor overwrites the default texts of three of those labels. The window
 * closes itself on a mouse press or click on the window, or on a click on any of its labels. Both
 * constructors that take a Frame also start a CloseTimer thread that disposes the window after ten
 * seconds; the no-argument constructor does not start one. Every close path hides the window
 * before disposing it.
 */
package com.mimevex.project.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;

public class SplashScreen extends JWindow 
{
  private JLabel hintLabel;
  /**
   * Filled by the daysLeft constructor argument; it otherwise keeps its default text from
   * initComponents.
   */
  private JLabel daysLabel; 
  private JProgressBar progressBar;
  private JLabel brandLabel;
  private JLabel totalLinesLabel;
  private JLabel linesLeftLabel;
  /** No parameter constructor */
  public SplashScreen()
  {
    initComponents();
  }

  /**
   * The timer starts as soon as the window is built, so the ten seconds count from construction,
   * not from when the window is shown.
   */
  public SplashScreen(Frame f)
  {
    super(f);
    initComponents();
    new CloseTimer(this).start();
  }

  /**
   * Runs this(f) first, so the labels exist and the timer is already running before their texts
   * are replaced.
   */
  public SplashScreen(Frame f, String totalLines, String linesLeft, String daysLeft)
  {
    this(f);
    totalLinesLabel.setText(totalLines);
    linesLeftLabel.setText(linesLeft);
    daysLabel.setText(daysLeft);
  }

 
  /**
   * A one-shot background thread whose only job is to dispose the splash after a fixed delay.
   */
  static class CloseTimer extends Thread
  {
    private final SplashScreen splash; 

    CloseTimer(SplashScreen splashscreen)
    {
      splash = splashscreen;
    }

    /**
     * Method that will be executed under its own thread and will cause the
     * splash to dispose itself.
     */
    public void run()
    {
      try
      {
        // Waits 10000 ms, that is ten seconds. The dispose call then runs on this timer thread
        // rather than the Swing event thread.
        sleep(10000L);
        splash.dispose();
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
    }

  }

  /**
   * Hides the window before releasing its resources, so the timer and every click path also make
   * it invisible.
   */
  public void dispose()
  {
	 this.setVisible(false);
	 super.dispose();
  }

  /**
   * Center the component
   * 
   * @param c component to be centered
   */
  public void centerComponent(Component c)
  {
    // Centers using the component's current size, for example a 400 by 300 component on a 1920 by
    // 1080 screen lands at (760, 390). It gives no sensible result before the size is set.
    Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
    c.setLocation(dim.width / 2 - c.getSize().width / 2,
        dim.height / 2 - c.getSize().height / 2);
  }

  /**
   * Stores the value on the progress bar, then repaints the window.
   */
  public void setProgress(int i)
  {
    progressBar.setValue(i);
    repaint();
  }

  private void initComponents()
  {
    progressBar = new JProgressBar();
    brandLabel = new JLabel();
    totalLinesLabel = new JLabel();
    hintLabel = new JLabel();
    linesLeftLabel = new JLabel();
    daysLabel = new JLabel();
    progressBar.setBackground(new Color(255, 255, 255));
    progressBar.setFont(new Font("Dialog", Font.PLAIN, 12));
    progressBar.setForeground(new Color(249, 118, 10));
    progressBar.setBorder(null);
    // Rows come from each label's gridy: brand at the default first cell, then total lines at 1,
    // lines left at 2, days at 3 and the hint at 5.
    getContentPane().setLayout(new GridBagLayout());

    // The window cannot take focus, so showing it does not pull keyboard focus away from other
    // windows.
    setCursor(new Cursor(Cursor.HAND_CURSOR));
    setFocusCycleRoot(false);
    setFocusable(false);
    setFocusableWindowState(false);
    setName("splashPanel");
    // A press on the window itself closes it at once, so the click that would follow never
    // matters.
    addMouseListener(new MouseAdapter() {

      public void mousePressed(MouseEvent evt) {
        closeOnPress(evt);
      }

      public void mouseReleased(MouseEvent evt) {
        onPanelReleased(evt);
      }

      public void mouseClicked(MouseEvent evt) {
        closeOnClick(evt);
      }

      public void mouseExited(MouseEvent evt) {
        onPanelExited(evt);
      }

      public void mouseEntered(MouseEvent evt) {
        onPanelEntered(evt);
      }
    });

    brandLabel.setToolTipText("Click to close");
    brandLabel.addMouseListener(new MouseAdapter() {

      public void mouseClicked(MouseEvent evt) {
        onBrandClicked(evt);
      }
    });

    GridBagConstraints gridbagconstraints = new GridBagConstraints();
    gridbagconstraints.fill = GridBagConstraints.BOTH;
    gridbagconstraints.anchor = GridBagConstraints.NORTH;
    getContentPane().add(brandLabel, gridbagconstraints);
    // This colour only shows because setOpaque(true) is called below.
    totalLinesLabel.setBackground(new Color(204, 204, 255));
    totalLinesLabel.setFont(new Font("Serif", Font.PLAIN, 12));
    totalLinesLabel.setText("Total number of lines migrated");
    totalLinesLabel.setToolTipText("Click to close");
    totalLinesLabel.setOpaque(true);
    totalLinesLabel.addMouseListener(new MouseAdapter() {

      public void mouseClicked(MouseEvent evt) {
        onTotalLinesClicked(evt);
      }
    });

    GridBagConstraints gridbagconstraints1 = new GridBagConstraints();
    gridbagconstraints1.gridx = 0;
    gridbagconstraints1.gridy = 1;
    gridbagconstraints1.fill = GridBagConstraints.BOTH;
    getContentPane().add(totalLinesLabel, gridbagconstraints1);

    hintLabel.setToolTipText("Click to close");
    hintLabel.addMouseListener(new MouseAdapter() {

      public void mouseClicked(MouseEvent evt) {
        closeSplash(evt);
      }
    });
    GridBagConstraints gridbagconstraints2 = new GridBagConstraints();
    gridbagconstraints2.gridx = 0;
    // Row 5 leaves rows 4 and lower empty.
    gridbagconstraints2.gridy = 5;
    gridbagconstraints2.fill = GridBagConstraints.HORIZONTAL;
    gridbagconstraints2.anchor = GridBagConstraints.SOUTH;
    getContentPane().add(hintLabel, gridbagconstraints2);

    linesLeftLabel.setBackground(new Color(204, 204, 255));
    linesLeftLabel.setFont(new Font("Serif", Font.PLAIN, 12));
    linesLeftLabel.setText("Number of lines left for conversion");
    linesLeftLabel.setToolTipText("Click to close");
    linesLeftLabel.setOpaque(true);
    linesLeftLabel.addMouseListener(new MouseAdapter() {

      public void mouseClicked(MouseEvent evt) {
        onLinesLeftClicked(evt);
      }
    });

    GridBagConstraints gridbagconstraints3 = new GridBagConstraints();
    gridbagconstraints3.gridx = 0;
    gridbagconstraints3.gridy = 2;
    gridbagconstraints3.fill = GridBagConstraints.BOTH;
    getContentPane().add(linesLeftLabel, gridbagconstraints3);

    daysLabel.setBackground(new Color(204, 204, 255));
    daysLabel.setFont(new Font("Utopia", Font.PLAIN, 12));
    daysLabel.setText("Number of days left");
    daysLabel.setToolTipText("Click to close");
    daysLabel.setOpaque(true);
    daysLabel.addMouseListener(new MouseAdapter() {

      public void mouseClicked(MouseEvent evt) {
        onDaysLabelClicked(evt);
      }
    });

    GridBagConstraints gridbagconstraints4 = new GridBagConstraints();
    gridbagconstraints4.gridx = 0;
    gridbagconstraints4.gridy = 3;
    gridbagconstraints4.fill = GridBagConstraints.BOTH;
    getContentPane().add(daysLabel, gridbagconstraints4);
  }

  private void closeSplash(MouseEvent evt)
  {
    this.setVisible(false);
    this.dispose();
   }

  /**
   * Each label's click handler hides and disposes the splash in the same way.
   */
  final void onDaysLabelClicked(MouseEvent evt) 
  {
    this.setVisible(false);
    this.dispose();
  }

  final void onLinesLeftClicked(MouseEvent evt) 
  {
    this.setVisible(false);
    this.dispose();
  }

  final void onTotalLinesClicked(MouseEvent evt) 
  {
    this.setVisible(false);
    this.dispose();
  }

  final void onBrandClicked(MouseEvent evt) 
  {
    this.setVisible(false);
    this.dispose();
  }

  /**
   * These three handlers are required by the adapter wiring but take no action.
   */
  final void onPanelEntered(MouseEvent evt) 
  {
  }

  final void onPanelExited(MouseEvent evt) 
  {
  }

  final void onPanelReleased(MouseEvent evt) 
  {
  }

  /**
   * Because a press arrives before a click, pressing on the window closes it before closeOnClick
   * can run.
   */
  final void closeOnPress(MouseEvent evt) 
  {
    this.setVisible(false);
    this.dispose();
   }

  final void closeOnClick(MouseEvent e)
  {
    this.setVisible(false);
    this.dispose();
  }

  /**
   * Main function
   * @param args command line arguments (not used)
   */
  public static void main(String[] args) 
  {
    // Uses the no-argument constructor, so no close timer runs. pack sizes the window to its
    // labels, and it stays open until clicked.
    SplashScreen splash = new SplashScreen();
    splash.pack();
    splash.setVisible(true);
  }
}
