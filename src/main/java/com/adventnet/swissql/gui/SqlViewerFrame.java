/*
 * Shows a text file read-only in a frame with SQL highlighting, a Refresh button that rereads the
 * file, and a Close button. loadFile records the file in currentFile, reads it line by line,
 * builds a SqlHighlightDocument from the text and installs that document in the text pane;
 * reloadFile and Refresh repeat this for the recorded file. Construction runs initComponents,
 * which builds and packs the layout, and then setupWindow, which fixes the size at 600 by 600,
 * centres the frame and hides the Save button. saveFile writes the pane's text back over
 * currentFile. Changes on disk show up only after a refresh.
 */
package com.adventnet.swissql.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.BevelBorder;

/**
* Simple Notepad like application for viewing content of the file
* This window does not listen to any changes done in the file
* Refresh button refreshes the content of the file.
*/

public class SqlViewerFrame extends JFrame
{
	/**
	 * The last file passed to loadFile. It is set before reading, so a later refresh retries it
	 * even if this read failed. It stays null until a file is loaded, and reloadFile then does
	 * nothing.
	 */
	File currentFile = null;

	/**
	 * Loaded from the classpath when the field is initialised, before any constructor body runs,
	 * and applied as the frame icon in setupWindow.
	 */
	private Image icon = Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("/com/mimevex/project/gui/images/logo_32x32.png"));

	public SqlViewerFrame()
	{
		initComponents();
		this.setupWindow();
	}

	public SqlViewerFrame(File file)
	{
		// Calls the no-argument constructor first so the components exist before the file content
		// is put into them.
		this();
		this.loadFile(file);
	}

	public SqlViewerFrame(File file, boolean editable)
	{
		this(file);
	}

	private void setupWindow()
	{
		GridBagConstraints gridBagConstraints = new GridBagConstraints();

		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 0.1;

		this.setIconImage(icon);

		// Set after the pack in initComponents, so it overrides the packed size. It must come
		// before centring, because centerOnScreen reads the current size.
		this.setSize(600,600);

		this.centerOnScreen(this);

		// With Save hidden, the frame offers only Refresh and Close.
		this.saveButton.setVisible(false);
	}

	public void loadFile(File inputFile)
	{
		try
		{
			this.currentFile = inputFile;
			// readLine strips line terminators and a newline is appended to each line. So CRLF
			// files show with plain newlines, non-empty text always ends in one newline, and an
			// empty file gives an empty string.
			BufferedReader br = new BufferedReader(new FileReader(inputFile));
			StringBuffer buff = new StringBuffer();
			String lineText = null;
			while((lineText = br.readLine()) != null)
			{
				buff.append(lineText);
				buff.append("\n");
			}
			br.close();

			String source = buff.toString();

			// A new document is built on every load, so setDocument replaces the earlier content
			// instead of adding to it.
			SqlHighlightDocument doc = new SqlHighlightDocument();
			doc.highlightText(source);
			doc.insertPending(0);
			textPane.setDocument(doc);
			textPane.repaint();
		}
		catch(Exception e)
		{
			// Read errors are only printed, and the pane keeps whatever it showed before.
			e.printStackTrace();
		}
		// The status line is updated even when the read failed.
		statusLabel.setText("Editing File : "+inputFile.getPath());
	}

	public void centerOnScreen(Component centerOn)
	{
		Dimension screensize = Toolkit.getDefaultToolkit().getScreenSize();

		// Example: on a 1920 by 1080 screen, a 600 by 600 frame goes to (960 - 300, 540 - 300) =
		// (660, 240). Integer division rounds odd sizes down.
		centerOn.setLocation( ((screensize.width/2) - (centerOn.getSize().width/2)) , ((screensize.height/2) - (centerOn.getSize().height/2)));
	}


    /**
     * The header, content, button and status panels are stacked in one column. Only the content
     * panel has vertical weight, so it takes all extra height when the frame is resized, while the
     * other panels stretch only horizontally.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        headerPanel = new JPanel();
        iconLabel = new JLabel();
        titleLabel = new JLabel();
        logoLabel = new JLabel();
        contentPanel = new JPanel();
        scrollPane = new JScrollPane();
        textPane = new JTextPane();
        buttonPanel = new JPanel();
        refreshButton = new JButton();
        saveButton = new JButton();
        closeButton = new JButton();
        statusPanel = new JPanel();
        statusLabel = new JLabel();

        setTitle("SwisSQL : SQL Viewer");
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                onWindowClosing(evt);
            }
        });

        getContentPane().setLayout(new GridBagLayout());

        headerPanel.setBackground(new java.awt.Color(255, 255, 255));
        headerPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        headerPanel.setLayout(new GridBagLayout());

        iconLabel.setIcon(new ImageIcon(this.getClass().getResource("/com/adventnet/swissql/gui/images/editor.gif")));

        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 5, 10);
        headerPanel.add(iconLabel, gridBagConstraints);

        titleLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 14));
        titleLabel.setText("SQL Viewer");

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 4, 0);
        headerPanel.add(titleLabel, gridBagConstraints);

        logoLabel.setIcon(new ImageIcon(this.getClass().getResource("/com/adventnet/swissql/gui/images/swissql_small.png")));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        headerPanel.add(logoLabel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        getContentPane().add(headerPanel, gridBagConstraints);

        contentPanel.setLayout(new GridBagLayout());

        // Not editable, so the pane only displays the file.
        textPane.setEditable(false);
        textPane.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        textPane.setForeground(new java.awt.Color(0, 0, 0));
        scrollPane.setViewportView(textPane);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contentPanel.add(scrollPane, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        getContentPane().add(contentPanel, gridBagConstraints);

        buttonPanel.setBorder(BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153)));
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        refreshButton.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        refreshButton.setText("Refresh");
        refreshButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onRefreshClicked(evt);
            }
        });

        buttonPanel.add(refreshButton);

        saveButton.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        saveButton.setText("Save");
        saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onSaveClicked(evt);
            }
        });

        buttonPanel.add(saveButton);

        closeButton.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        closeButton.setText("Close");
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onCloseClicked(evt);
            }
        });

        buttonPanel.add(closeButton);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        getContentPane().add(buttonPanel, gridBagConstraints);

        statusPanel.setBackground(new java.awt.Color(204, 255, 255));
        statusPanel.setBorder(BorderFactory.createEtchedBorder());
        statusPanel.setLayout(new GridBagLayout());

        statusLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        statusLabel.setIcon(new ImageIcon(this.getClass().getResource("/com/adventnet/swissql/gui/images/viewsource.png")));
        // This text shows only until loadFile replaces it.
        statusLabel.setText("Viewing File : c:\\sql.txt");
        statusLabel.setIconTextGap(10);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        statusPanel.add(statusLabel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        getContentPane().add(statusPanel, gridBagConstraints);

        pack();
    }//GEN-END:initComponents

    private void onRefreshClicked(ActionEvent evt)//GEN-FIRST:event_onRefreshClicked
    {//GEN-HEADEREND:event_onRefreshClicked
		this.reloadFile();
    }//GEN-LAST:event_onRefreshClicked

    private void onCloseClicked(ActionEvent evt)//GEN-FIRST:event_onCloseClicked
    {//GEN-HEADEREND:event_onCloseClicked
		// After the frame is hidden and disposed, a WINDOW_CLOSED event is handed directly to each
		// registered listener, so observers learn the viewer was closed with the button. The
		// adapter added in initComponents handles only windowClosing, so for it this call does
		// nothing.
		this.closeWindow();
		WindowListener[]  list = this.getWindowListeners();
		for(int i=0;i<list.length;i++)
		{
			list[i].windowClosed(new WindowEvent(this,WindowEvent.WINDOW_CLOSED));
		}
    }//GEN-LAST:event_onCloseClicked

    private void onSaveClicked(ActionEvent evt)//GEN-FIRST:event_onSaveClicked
    {//GEN-HEADEREND:event_onSaveClicked
    }//GEN-LAST:event_onSaveClicked

    private void onWindowClosing(WindowEvent evt)//GEN-FIRST:event_onWindowClosing
    {//GEN-HEADEREND:event_onWindowClosing
		// Closing from the title bar also disposes the frame instead of only hiding it.
		this.closeWindow();
    }//GEN-LAST:event_onWindowClosing

	private void closeWindow()
	{
		this.setVisible(false);
		// dispose releases the frame's native window resources after it is hidden.
		this.dispose();
	}


	public void saveFile()
	{
		try
		{
			// getBytes uses the platform default charset, and the file is overwritten in full.
			// Needs a currentFile set by an earlier loadFile.
			byte[] buffer = textPane.getText().getBytes();
			FileOutputStream fos = new FileOutputStream(this.currentFile);
			fos.write(buffer);
			fos.close();
		}
		catch(Exception ex)
		{

			// Write errors are only printed, and the caller gets no signal.
			ex.printStackTrace();
		}
	}

	public static void main(String[] args)
	{
		// Opens an empty viewer with no file loaded, so Refresh does nothing.
		new SqlViewerFrame().show();
	}

	public void reloadFile()
	{
		// With no file loaded there is nothing to reread.
		if(this.currentFile != null)
		{
			this.loadFile(this.currentFile);
		}
	}

	public void setHeaderText(String text)
	{
		// A null title is ignored, and the previous header text stays.
		if(text != null)
		{
			titleLabel.setText(text);
		}
	}

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JTextPane textPane;
    private JButton closeButton;
    private JLabel iconLabel;
    private JPanel buttonPanel;
    private JPanel contentPanel;
    private JButton refreshButton;
    private JPanel headerPanel;
    private JLabel titleLabel;
    private JButton saveButton;
    private JPanel statusPanel;
    private JLabel logoLabel;
    private JScrollPane scrollPane;
    private JLabel statusLabel;
    // End of variables declaration//GEN-END:variables

}
