/*
 * Shows the results of a compilation run in a frame. The list constructor reads each entry as an
 * Object array holding a header string and a message text, sorts it by the header's prefix into a
 * success or an error, and writes coloured error entries into the lower pane and the totals into
 * the upper summary pane. The shared settings AppConstants.targetType and sourceType decide which
 * pane is visible and the wording of the totals. The Close button, the Escape key and closing the
 * window each append the error pane's text to a log file before disposing the frame, and Save
 * writes the same text to a file the user picks.
 */
package com.adventnet.swissql.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import com.mimevex.common.AppConstants;

public class CompilationResultView extends JFrame
{
	/**
	 * Builds only the empty layout, with no size, icon or content; the list constructor adds
	 * those.
	 */
	public CompilationResultView()
	{
		initComponents ();
	}
	/**
	 * Each element of details must be an Object array whose index 0 is a String header and index 1
	 * is a String message; any other shape fails the casts with a ClassCastException.
	 */
	public CompilationResultView(ArrayList details)
	{
		initComponents();
		// setSize comes after initComponents, so it replaces the size chosen by pack, and
		// centering must follow it because centerComponent reads the frame's current size.
		setSize (520,500);
		centerComponent(this);
		// The top component of the vertical split is the summary scroll pane, so a Java target
		// shows only the error pane.
		if (AppConstants.targetType.equalsIgnoreCase("Java"))
			splitPane.getTopComponent().setVisible(false);
		// icon is a field initializer, so it has already loaded before this constructor body runs.
		setIconImage (icon);
		int compiledCount = 0;
		int successfullyCompiledCount = 0;
		int compiledErrorCount = 0;
		int size = 0;
		try
		{						
            StyledDocument doc = (StyledDocument)errorPane.getDocument();

			Style big_heading = doc.addStyle("Heading",null); 
			StyleConstants.setFontSize (big_heading,14);
			StyleConstants.setBold (big_heading,true);
			StyleConstants.setForeground (big_heading,new Color (0,0,0)); //black
			doc.insertString (doc.getLength (),"Compilation Errors \n \n",big_heading);
			
           // Every entry increments exactly one of successfullyCompiledCount or
           // compiledErrorCount, so the two always add up to details.size().
           for (int i=0;i<details.size();i++)
			{
				// The three entry styles are created again on every pass with the same settings.
				Style errorStyle = doc.addStyle("StyleName1",null); 
				StyleConstants.setFontSize (errorStyle,12);			
				StyleConstants.setForeground (errorStyle,new Color (255,0,0)); //red
				
				Style detailStyle = doc.addStyle("StyleName2",null); 
				StyleConstants.setFontSize (detailStyle,12);	
				StyleConstants.setForeground (detailStyle,new Color (96,54,255)); //blue
				
				Style passStyle = doc.addStyle("StyleName3",null); 
				StyleConstants.setFontSize (passStyle,12);
				StyleConstants.setForeground (passStyle,new Color (0,170,0)); //green
				
				Object eachDetail [] = (Object [])details.get(i);
				String error = (String)eachDetail[0];	// stores the file name and the error
				String text = (String)eachDetail[1];	// stores compilation and error messages
				
				// A "No Error" header counts as a success, and the "No Errors" text is only
				// written for a Java target; other targets add nothing to the error pane for it.
				if (error.startsWith ("No Error")) 
				{
					successfullyCompiledCount++;
					if (AppConstants.targetType.equalsIgnoreCase("Java"))
					doc.insertString (doc.getLength(),"No Errors",passStyle);
											
				} 
				else if (error.startsWith("SWISSQLSIMPLE-QUERY:"))
				{
					// Keeps the second "="-separated token, which holds the result. For
					// "SWISSQLSIMPLE-QUERY:a.sql=No errors" it is "No errors"; with no "=" the
					// only token, the whole header, is kept.
					StringTokenizer fileNameTokens = new StringTokenizer(error,"=");
					int count = 0;
					
					String fileNameToken = null;
					while (fileNameTokens.hasMoreTokens())
					{
						++count;
						fileNameToken = fileNameTokens.nextToken();
						if(count ==2)
							break;
					}
					error = error.replaceFirst("SWISSQLSIMPLE-","");
					error = error.replaceFirst("=","");
					boolean noErrorFlag = fileNameToken.trim().startsWith("No");
					// A GETDATE result reported for a file ending in GetDateFunction_T.sql is
					// counted as a success and not listed as an error.
					boolean getDatefunctionFlag = fileNameToken.trim().startsWith("GETDATE") && fileNameToken.trim().endsWith("GetDateFunction_T.sql");
					
					if (noErrorFlag ) 
					{
						successfullyCompiledCount++;
					}
					else if ( getDatefunctionFlag)
					{
						successfullyCompiledCount++;
					}
					else
					{
						compiledErrorCount ++;
						if (AppConstants.targetType.equals("SQLServer"))
						{
							StringBuffer txtBuffer = new StringBuffer(error);
							// For SQL Server output, "Line" is moved onto a new line and tagged as
							// counted from the query start; the offsets below rely on the fixed
							// 26-character label.
							int newLineIndex =  txtBuffer.indexOf("Line");
							if (newLineIndex >= 0)
							{
								txtBuffer.insert(newLineIndex,"\n");					
								int addIndex = newLineIndex + 5;
								String labelText = "(From QUERY START LINE) = ";
								txtBuffer.insert(addIndex,labelText);
								error = txtBuffer.toString();								
								// partTillLine ends at "Line(", linePart is the 21 characters
								// "From QUERY START LINE" drawn in blue, and remPart starts at ")
								// = 5" and goes back to red.
								String partTillLine = error.substring(0,addIndex+1);
								String linePart = error.substring(addIndex+1,addIndex+22);
								String remPart = error.substring(addIndex+22);
								
								doc.insertString (doc.getLength (),partTillLine,errorStyle);
								doc.insertString (doc.getLength (),linePart,detailStyle);
								doc.insertString (doc.getLength (),remPart,errorStyle);
								doc.insertString(doc.getLength(),text,detailStyle);
							
							}
							else
							{
								doc.insertString (doc.getLength (),error,errorStyle);
								doc.insertString(doc.getLength(),text,detailStyle);
							}
						}
						else
						{
							doc.insertString (doc.getLength (),error,errorStyle);
							doc.insertString(doc.getLength(),text,detailStyle);
						}
					}
				}
				else 
				{
					compiledErrorCount ++;	// increments when file contains errors
					// A "SQLEXCEPTION" header loses its prefix and first "=" and is shown as a
					// warning, but it still counts as a compilation error.
					if (error.startsWith("SQLEXCEPTION"))
					{
						error = error.replaceFirst("SQLEXCEPTION","");
						error = error.replaceFirst("=","");
						error = "Warning: Errors for "+error;
						
					}
					doc.insertString (doc.getLength (),error,errorStyle);// insert file name and the error in sql source
					doc.insertString(doc.getLength(),text,detailStyle);// insert compilation and error messages
				}
				// Placing the caret at offset 1 after each insertion keeps the view scrolled to
				// the top rather than following the newly inserted text.
				if (doc.getLength() > 0)
				{
					errorPane.setCaretPosition(1);
				}
			}
			StyledDocument summaryDoc = (StyledDocument)summaryPane.getDocument();
			Style heading = summaryDoc.addStyle("Heading",null); 
			StyleConstants.setFontSize (heading,14);
			StyleConstants.setBold (heading,true);
			
			Style failStyle = summaryDoc.addStyle("StyleName1",null); 
			StyleConstants.setFontSize (failStyle,12);
			StyleConstants.setForeground (failStyle,new Color (255,0,0));
			
			Style totalstyle = summaryDoc.addStyle("StyleName2",null); 
			StyleConstants.setFontSize (totalstyle,12);
			StyleConstants.setForeground (totalstyle,new Color (96,54,255)); 
			
			Style successStyle = summaryDoc.addStyle("StyleName3",null); 
			StyleConstants.setFontSize (successStyle,12);
			StyleConstants.setForeground (successStyle,new Color (0,170,0));
			
			// size counts every entry, including successes that wrote nothing to the error pane.
			size = details.size();
			String totalObjectCount = "Total No: of Objects Compiled = "+size+"\n \n";
			String correct = "Number of Objects successfully compiled = "+successfullyCompiledCount+"\n \n";
			String error = "Number of Objects with compilation error = "+compiledErrorCount+"\n \n";
			
			// A JDBC source compiles database objects, so its totals say "Objects"; any other
			// source says "Files".
			if (!AppConstants.sourceType.equals("JDBC"))
			{
				totalObjectCount = "Total No: of Files Compiled = "+size+"\n \n";
				correct = "Number of Files successfully compiled = "+successfullyCompiledCount+"\n \n";
				error = "Number of Files with compilation error = "+compiledErrorCount+"\n \n";
			}
			
			summaryDoc.insertString (summaryDoc.getLength (),"Compilation Summary \n \n",heading);
			summaryDoc.insertString (summaryDoc.getLength (),totalObjectCount,totalstyle);			
			summaryDoc.insertString (summaryDoc.getLength (),correct,successStyle);
			summaryDoc.insertString (summaryDoc.getLength(),error,failStyle);
			
			if (summaryDoc.getLength() > 0)
			{
				summaryPane .setCaretPosition(1);
			}			
		}
	  	catch(BadLocationException blex)
		{
			// A failed insert is only printed, leaving whatever was already inserted on screen and
			// the counts possibly unwritten.
			blex.printStackTrace();
		}
		
	}		
	/**
	 * Arranges the title bar to the north, the buttons to the south and the split pane in the
	 * centre, and connects every close path to saveErrorLog.
	 */
	private void initComponents ()//GEN-BEGIN:initComponents
    {
        topPanel = new JPanel ();
        titlePanel = new JPanel ();
        titleLabel = new JLabel ();
        iconLabel = new JLabel ();
        bottomPanel = new JPanel ();
        buttonPanel = new JPanel ();
        saveButton = new JButton ();
        closeButton = new JButton ();
        splitPane = new JSplitPane ();
        rightScrollPane = new JScrollPane ();
        errorPane = new JTextPane ();
        leftScrollPane = new JScrollPane ();
        summaryPane = new JTextPane ();

        setTitle ("Compilation Result View");
        // The key listener sits on the frame itself, so Escape is only seen while the frame, not a
        // child component, has keyboard focus.
        addKeyListener (new KeyAdapter () 
        {
            public void keyPressed (KeyEvent evt) 
            {
                handleEscapeKey (evt);
            }
        }
        );

        addWindowListener (new WindowAdapter () 
        {
            public void windowClosing (WindowEvent evt) 
            {
                handleWindowClosing (evt);
            }
        }
        );

        topPanel.setLayout (new BorderLayout ());

        topPanel.setBorder (new BevelBorder (BevelBorder.LOWERED));
        titlePanel.setLayout (new BorderLayout ());

        titlePanel.setBackground (new Color (85, 144, 213));
        titleLabel.setFont (new Font ("Dialog", 1, 14));
        titleLabel.setHorizontalAlignment (SwingConstants.LEFT);
        titleLabel.setText ("Compilation Summary and Errors");
        titlePanel.add (titleLabel, BorderLayout.WEST);

        iconLabel.setBackground (new Color (85, 144, 213));
        iconLabel.setIcon (new ImageIcon (getClass ().getResource("/com/mimevex/project/gui/images/swissql_125_3.png")));
        iconLabel.setBorder (new EmptyBorder (new Insets (3, 3, 3, 3)));
        titlePanel.add (iconLabel, BorderLayout.EAST);

        topPanel.add (titlePanel, BorderLayout.NORTH);

        bottomPanel.setLayout (new BorderLayout ());

        topPanel.add (bottomPanel, BorderLayout.SOUTH);

        getContentPane ().add (topPanel, BorderLayout.NORTH);

        buttonPanel.setLayout (new FlowLayout (FlowLayout.RIGHT));

        buttonPanel.setBorder (new EmptyBorder (new Insets (5, 5, 5, 5)));
        saveButton.setFont (new Font ("Dialog", 0, 12));
        saveButton.setMnemonic ('s');
        saveButton.setText ("Save");
        saveButton.addActionListener (new ActionListener () 
        {
            public void actionPerformed (ActionEvent evt) 
            {
                saveToFile (evt);
            }
        }
        );

        buttonPanel.add (saveButton);

        closeButton.setFont (new Font ("Dialog", 0, 12));
        closeButton.setMnemonic ('C');
        closeButton.setText ("Close");
        closeButton.addActionListener (new ActionListener () 
        {
            public void actionPerformed (ActionEvent evt) 
            {
                onCloseButton (evt);
            }
        }
        );

        buttonPanel.add (closeButton);

        getContentPane ().add (buttonPanel, BorderLayout.SOUTH);

        splitPane.setDividerSize (8);
        splitPane.setOrientation (JSplitPane.VERTICAL_SPLIT);
        // The summary pane on top gets 30% of any extra height and the error pane gets the rest.
        splitPane.setResizeWeight (0.3D);
        splitPane.setLastDividerLocation (3);
        splitPane.setOneTouchExpandable (true);
        splitPane.setOpaque (false);
        errorPane.setBackground (new Color (245, 245, 245));
        errorPane.setEditable (false);
        errorPane.setForeground (new Color (241, 241, 241));
        errorPane.setAutoscrolls (false);
        rightScrollPane.setViewportView (errorPane);

        // In a vertical split the "right" component is the bottom one, so the errors sit below the
        // summary.
        splitPane.setRightComponent (rightScrollPane);

        summaryPane.setBackground (new Color (245, 245, 245));
        summaryPane.setBorder (null);
        summaryPane.setEditable (false);
        leftScrollPane.setViewportView (summaryPane);

        splitPane.setLeftComponent (leftScrollPane);

        getContentPane ().add (splitPane, BorderLayout.CENTER);

        // pack sizes the frame to its preferred size; the list constructor then sets a fixed size
        // instead.
        pack ();
    }//GEN-END:initComponents

    /**
     * Writes the error pane's plain text, without styles, to a file chosen in a dialog that starts
     * in the working directory; cancelling writes nothing.
     */
    private void saveToFile (ActionEvent evt)//GEN-FIRST:event_saveToFile
    {
        try
        {
            JFileChooser fd = new JFileChooser (System.getProperty ("user.dir"));
            fd.setApproveButtonText ("Save");
            fd.setApproveButtonMnemonic ('S');
            // An open dialog is used with its approve button relabelled "Save", so the user can
            // also pick an existing file.
            int retVal  = fd.showOpenDialog (null);
            fd.setFileSelectionMode (JFileChooser.FILES_ONLY);
            if (retVal == JFileChooser.APPROVE_OPTION) 
            {
                java.io.File selectedFile;
                selectedFile = fd.getSelectedFile ();
                String errorFileName = selectedFile.getAbsolutePath ();
                // Saving to an existing file replaces its old content.
                FileWriter errOut = new FileWriter (errorFileName);
                errOut.write (errorPane.getText ());
                errOut.flush ();
                errOut.close ();
            } 
        }
	catch(Exception exp)
	{
		// Any failure to write is only printed to the console; the user sees no message.
		exp.printStackTrace();
	}
    }//GEN-LAST:event_saveToFile

    /**
     * Close, Escape and window closing all log first and then dispose, so every way of closing the
     * frame appends the current errors.
     */
    private void onCloseButton (ActionEvent evt)//GEN-FIRST:event_onCloseButton
    {
        saveErrorLog ();
        this.dispose (); 
    }//GEN-LAST:event_onCloseButton

    private void handleEscapeKey (KeyEvent evt)//GEN-FIRST:event_handleEscapeKey
    {
        if (evt.getKeyCode () == KeyEvent.VK_ESCAPE)
        {
            saveErrorLog ();
            dispose ();
        }
    }//GEN-LAST:event_handleEscapeKey

    private void handleWindowClosing (WindowEvent evt)//GEN-FIRST:event_handleWindowClosing
    {
        saveErrorLog ();
        dispose ();
    }//GEN-LAST:event_handleWindowClosing

    /**
     * Opens logs/CompilationError.log under the working directory in append mode, so each closed
     * result view adds its text after the earlier runs.
     */
    private void saveErrorLog ()
    {	
        String txtFileName =System.getProperty("user.dir")+java.io.File.separator+"logs" + java.io.File.separator + "CompilationError.log";
        try
        {
            // If the logs directory does not exist the FileWriter cannot open the file; the
            // failure is printed and the frame still closes.
            FileWriter out_t = new FileWriter(txtFileName,true);
            out_t.write(errorPane.getText());
            out_t.flush();
            out_t.close();
        }
        catch (Exception e)
        {
        	  System.err.println ("Error writing to compilation error file");
			  e.printStackTrace();
        }
    }
    /**
     * Places comp so its centre meets the screen's centre; for a 1920x1080 screen and a 520x500
     * frame that is (700, 290).
     */
    public void centerComponent(Component comp)
    {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        comp.setLocation(screenSize.width / 2 - comp.getSize().width / 2,screenSize.height / 2 - comp.getSize().height / 2);
    }
    /**
     * Shows a modal information dialog centred on the screen rather than over this frame, because
     * its parent is null.
     */
    public void showSuccessMessage()
    {
        JOptionPane.showMessageDialog(null,"Successfully Compiled", "Compilation Result",JOptionPane.INFORMATION_MESSAGE);
    }
    /**
     * Loaded while the frame is built and applied as the frame icon by the list constructor only.
     */
    private Image icon = Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("/com/mimevex/project/gui/images/logo_32x32.png"));
    //GEN-BEGIN:variables
    private JButton closeButton;
    private JButton saveButton;
    private JLabel iconLabel;
    private JLabel titleLabel;
    private JPanel buttonPanel;
    private JPanel titlePanel;
    private JPanel topPanel;
    private JPanel bottomPanel;
    private JScrollPane leftScrollPane;
    private JScrollPane rightScrollPane;
    private JSplitPane splitPane;
    /**
     * Its text, not the summary, is what both saveToFile and saveErrorLog write out.
     */
    private JTextPane errorPane;
    /**
     * Holds the totals; it is hidden together with its scroll pane for a Java target.
     */
    private JTextPane summaryPane;
    //GEN-END:variables

}
