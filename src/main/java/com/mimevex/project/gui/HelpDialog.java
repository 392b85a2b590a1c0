/*
 * Shows a fixed-size, non-resizable help dialog whose body is either an HTML file read from disk
 * or a string rendered directly, framed by top and bottom image banners. The constructor builds
 * the widgets through initComponents and only then fills the editor pane. Ticking the check box
 * stores the choice in the static dontShowAgain flag and rewrites the matching line of a
 * configuration file under conf/. The Close button and the window's close event both hide and
 * dispose the dialog.
 */
package com.mimevex.project.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import com.mimevex.common.AppConstants;

/** Dialog to display Help information about this Application. */
public class HelpDialog extends JDialog {
	// begin fields

	/* Value of Preference whether to display the dialog or not by default */
	public static boolean dontShowAgain=false;

  private JLabel bottomLabel;
  private JPanel buttonPanel;
  private JCheckBox dontShowCheck;
  private JTextArea textArea;
  private JScrollPane scrollPane;
  private JButton closeButton;
  private JPanel bottomPanel;
  private JPanel mainPanel;
  /**
   * Holds the help content. initComponents fixes its content type to HTML, so both a loaded file
   * and a plain string passed to the constructor are parsed by the HTML kit.
   */
  private JEditorPane editorPane;
  private JLabel topLabel;

  // end fields

	/**
	 * Constructs a <code>HelpDialog</code> with the parent
	 * <code>Frame</code>, modality and the file to be displayed
	 * @param parentFrame Parent <code>Frame</code> that has opened this
	 * 	Dialog
	 * @param modal Whether the Dialog needs to be Modal or Non-modal
	 * @param readmeFile HTML file name or plain text to be displayed in this Dialog
	 */
	public HelpDialog(Frame parentFrame, boolean modal, String readmeFile) {
		super(parentFrame, modal);
		// Must run before the branches below, because editorPane is only created inside
		// initComponents and would be null otherwise.
		initComponents();
			//check if the String is a Filename or not
			if(readmeFile.indexOf("html")>-1 || readmeFile.indexOf("HTML")>-1) {
				//load the file in the editor pane
			  String urlStr = "Help Page";
				// The argument counts as a file path whenever it contains "html" or "HTML"
				// anywhere, e.g. "docs/readme.html". A mixed case such as "Readme.Html" falls
				// through to the else branch and is shown as text. The stream is closed by
				// try-with-resources, and any read failure is printed while the dialog still
				// opens.
				try (FileInputStream fis = new FileInputStream(readmeFile)) {
					// read() replaces the pane's document through its HTML kit. The "Help Page"
					// string is passed as the stream description, not as a location.
					editorPane.read(fis,urlStr);
				} catch (Exception e) { e.printStackTrace(); }
			}
			else {
				//else show the text as it is
				editorPane.setText(readmeFile);
			}
	}

	/**
	 * Centers the passed Component with respect to the Screen
	 * @param comp Component to be Centered
	 */
	public void centerComponent(Component comp) {
		// Example: on a 1280x800 screen, a 350x459 component lands at x = 640 - 175 = 465 and y =
		// 400 - 229 = 171, using integer division. The component needs its final size first, e.g.
		// after pack(). With size 0x0, its top-left corner would sit at the screen centre.
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		comp.setLocation((d.width/2)-(comp.getSize().width/2),
			(d.height/2)-(comp.getSize().height/2));
	}

  /**
   * Builds the widget tree. mainPanel stacks the top banner, the scrolling editor and the bottom
   * panel in rows 0 to 2, and it is the only child of the content pane.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    textArea = new JTextArea();
    bottomLabel = new JLabel();
    mainPanel = new JPanel();
    scrollPane = new JScrollPane();
    editorPane = new JEditorPane();
    topLabel = new JLabel();
    bottomPanel = new JPanel();
    buttonPanel = new JPanel();
    dontShowCheck = new JCheckBox();
    closeButton = new JButton();

    textArea.setEditable(false);
    textArea.setLineWrap(true);
    textArea.setTabSize(4);
    textArea.setText("This is to test");
    textArea.setWrapStyleWord(true);
    textArea.setMargin(new Insets(10, 10, 10, 10));

    // The leading slash makes the image path resolve from the classpath root rather than from this
    // class's package.
    bottomLabel.setIcon(new ImageIcon(getClass().getResource("/com/mimevex/project/gui/images/guide-bottom.gif")));

    // A one-cell grid makes mainPanel fill the whole content pane.
    getContentPane().setLayout(new GridLayout(1, 0));

    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    setTitle("SwisSQL - Getting Started with migration");
    setResizable(false);
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        handleWindowClosing(evt);
      }
    });

    mainPanel.setLayout(new GridBagLayout());

    mainPanel.setBackground(new Color(255, 255, 255));
    // Max, min and preferred sizes are all pinned to 350x459, so with setResizable(false) and the
    // final pack() the dialog keeps this size.
    mainPanel.setMaximumSize(new Dimension(350, 459));
    mainPanel.setMinimumSize(new Dimension(350, 459));
    mainPanel.setPreferredSize(new Dimension(350, 459));
    scrollPane.setMaximumSize(null);
    scrollPane.setMinimumSize(null);
    editorPane.setBorder(new EmptyBorder(new Insets(1, 1, 1, 1)));
    editorPane.setEditable(false);
    // Setting the HTML content type here makes both read() and setText() in the constructor
    // interpret their input as HTML.
    editorPane.setContentType("text/html");
    editorPane.setDisabledTextColor(Color.lightGray);
    editorPane.setMargin(new Insets(5, 10, 5, 5));
    scrollPane.setViewportView(editorPane);

    GridBagConstraints gridBagConstraints1;
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    // The row weights 0.01, 0.9 and 0.09 for the banner, the editor and the bottom panel give
    // almost all spare height to the scrolling editor.
    gridBagConstraints1.weighty = 0.9;
    mainPanel.add(scrollPane, gridBagConstraints1);

    topLabel.setBackground(new Color(255, 255, 255));
    topLabel.setIcon(new ImageIcon(getClass().getResource("/com/mimevex/project/gui/images/guide-top.gif")));
    GridBagConstraints gridBagConstraints2;
    gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.gridy = 0;
    gridBagConstraints2.fill = GridBagConstraints.BOTH;
    gridBagConstraints2.anchor = GridBagConstraints.NORTH;
    gridBagConstraints2.weighty = 0.01;
    mainPanel.add(topLabel, gridBagConstraints2);

    bottomPanel.setLayout(new GridBagLayout());

    bottomPanel.setBorder(new LineBorder(new Color(153, 153, 153), 1, true));
    buttonPanel.setLayout(new GridBagLayout());

    buttonPanel.setMaximumSize(new Dimension(200, 20));
    buttonPanel.setMinimumSize(new Dimension(200, 20));
    buttonPanel.setPreferredSize(new Dimension(200, 20));
    dontShowCheck.setFont(new Font("Dialog", Font.PLAIN, 12));
    dontShowCheck.setMnemonic('t');
    dontShowCheck.setText("Don't show me this again");
    dontShowCheck.setBorder(new CompoundBorder());
    dontShowCheck.setBorderPainted(true);
    dontShowCheck.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        saveDontShowPreference(evt);
      }
    });

    GridBagConstraints gridBagConstraints3;
    gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.gridx = 0;
    gridBagConstraints3.gridy = 0;
    gridBagConstraints3.fill = GridBagConstraints.BOTH;
    gridBagConstraints3.anchor = GridBagConstraints.WEST;
    // The check box takes column 0 with weightx 0.33. The Close button's default constraints place
    // it in the next column, kept 30 pixels from the right edge by its inset.
    gridBagConstraints3.weightx = 0.33;
    gridBagConstraints3.weighty = 1.00;
    gridBagConstraints3.insets = new Insets(0, 10, 0, 0);
    buttonPanel.add(dontShowCheck, gridBagConstraints3);

    closeButton.setIcon(new ImageIcon(getClass().getResource("/com/mimevex/project/gui/images/wrong.gif")));
    closeButton.setMnemonic('C');
    closeButton.setText("Close");
    closeButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        closeDialog(evt);
      }
    });

    GridBagConstraints gridBagConstraints4;
    gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.insets = new Insets(0, 0, 0, 30);
    buttonPanel.add(closeButton, gridBagConstraints4);

    GridBagConstraints gridBagConstraints5;
    gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.gridx = 0;
    gridBagConstraints5.gridy = 2;
    gridBagConstraints5.fill = GridBagConstraints.BOTH;
    gridBagConstraints5.weightx = 1.0;
    gridBagConstraints5.weighty = 1.00;
    bottomPanel.add(buttonPanel, gridBagConstraints5);

    GridBagConstraints gridBagConstraints6;
    gridBagConstraints6 = new GridBagConstraints();
    gridBagConstraints6.gridx = 0;
    gridBagConstraints6.gridy = 2;
    gridBagConstraints6.fill = GridBagConstraints.BOTH;
    gridBagConstraints6.weighty = 0.09;
    mainPanel.add(bottomPanel, gridBagConstraints6);

    getContentPane().add(mainPanel);

    pack();
  }//GEN-END:initComponents
  private void closeDialog(ActionEvent evt) {//GEN-FIRST:event_closeDialog
    setVisible(false);
    dispose();
  }//GEN-LAST:event_closeDialog
  private void saveDontShowPreference(ActionEvent evt) {//GEN-FIRST:event_saveDontShowPreference
    // The static flag is set before the file is touched, so it reflects the box even if saving
    // fails. The cast holds because this handler is registered only on dontShowCheck.
    dontShowAgain = ((JCheckBox)evt.getSource()).isSelected();
  	try {
  	  // saving the don't show option to Preference File
      File scFile = new File("conf/"+AppConstants.confFileName);
      // The path is conf/ plus the configured name, relative to the working directory. If the file
      // cannot be opened, the exception is printed and nothing is written.
      BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(scFile)));
      BufferedWriter bw = null;
      String str = null;
      StringBuffer sb = new StringBuffer();
      // Each line that contains dontShowNextTime anywhere is replaced whole, e.g.
      // "dontShowNextTime=false" becomes "dontShowNextTime=true" when the box is ticked. If no
      // line matches, the file is rewritten unchanged and the setting is not added. Every line is
      // re-terminated with a bare newline.
      while ((str = in.readLine()) != null) {
         if(str.indexOf("dontShowNextTime")>-1) {
           str="dontShowNextTime="+dontShowAgain;
         }
         sb.append(str + "\n");
      }
      //close the Reader
      in.close();
      //re-write to the file
      bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(scFile)));
      // The whole file is rewritten from the buffer only after the reader is closed, so reading
      // and writing never overlap on the same file.
      bw.write(sb.toString(),0,sb.toString().length());
      bw.close();
  	} catch(Exception e) { e.printStackTrace(); }
  }//GEN-LAST:event_saveDontShowPreference

  private void handleWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_handleWindowClosing
    setVisible(false);
    dispose();
  }//GEN-LAST:event_handleWindowClosing

  /**
   * Passes "dummy", which contains no "html", so the string is shown as content in a modal dialog
   * owned by a throwaway frame.
   */
  public static void main(String args[]) {
    (new HelpDialog(new JFrame(), true, "dummy")).show();
  }



}
