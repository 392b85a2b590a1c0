/*
 * Reports the outcome of an object retrieval. A bold red count stands next to "Total number of
 * lines", a scrollable read-only message stands next to "Project directory", and there is an OK
 * button. The four-argument constructor builds the layout through initComponents and only then
 * writes the two given strings into countLabel and messageArea. The two-argument constructor keeps
 * the defaults: "0" and an empty message. OK and closing the window both hide and dispose the
 * dialog and have no other effect.
 */
package com.adventnet.swissql.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;

/**
 * Dialog used to provide info about the metadata/database objects retrieval process.
 *
 */
public class RetrievalResultDialog extends JDialog
{
    // Variables declaration 
    private JButton okButton;
    private JLabel totalLinesLabel;
    /**
     * Starts as "0"; the four-argument constructor replaces it with the caller's string exactly as
     * given, with no parsing or formatting.
     */
    private JLabel countLabel;
    private JLabel projectDirectoryLabel;
    private JLabel projectDirectorySeparator;
    private JLabel totalLinesSeparator;
    private JLabel spacerLabel;
    private JPanel resultPanel;
    private JPanel buttonPanel;
    private JScrollPane messageScrollPane;
    /**
     * Holds the caller's message and wraps at word boundaries inside messageScrollPane.
     */
    private JTextArea messageArea;
    //  End of variables declaration 


    public RetrievalResultDialog(java.awt.Frame parent, boolean modal)
    {
        super(parent, modal);

        initComponents();

        return;
    }

	/**
	 * Shows count in the count label and message in the text area beside "Project directory".
	 */
	public RetrievalResultDialog(java.awt.Frame parent, boolean modal, String count, String message)
    {
        super(parent, modal);

        initComponents();

		// Must come after initComponents, which creates these components and sets their defaults.
		// pack() has already run at that point, and this constructor does not pack again.
		this.countLabel.setText(count);
		this.messageArea.setText(message);

        return;
    }
    

    /**
     * Initializes the GUI components.
     */
    private void initComponents()
    {
        resultPanel = new JPanel();
        totalLinesLabel = new JLabel();
        countLabel = new JLabel();
        projectDirectoryLabel = new JLabel();
        projectDirectorySeparator = new JLabel();
        totalLinesSeparator = new JLabel();
        spacerLabel = new JLabel();
        messageScrollPane = new JScrollPane();
        messageArea = new JTextArea();
        buttonPanel = new JPanel();
        okButton = new JButton();

        GridBagConstraints gridBagConstraints1;

        // Content pane rows: the result panel at row 0 takes all spare space, and the button row
        // at row 1 only stretches horizontally.
        getContentPane().setLayout(new GridBagLayout());

        setTitle("SwisSQL : Objects successfully retrieved !");
        addWindowListener(new java.awt.event.WindowAdapter()
            {
                public void windowClosing(WindowEvent evt)
                {
                    handleWindowClosing(evt);
                }
            }
        );

        resultPanel.setLayout(new GridBagLayout());

        resultPanel.setBackground(new Color(255, 255, 255));
        resultPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));
        // Result grid: column 0 holds captions, column 1 colons and column 2 values. Row 0 is the
        // count line and row 1 the directory line.
        totalLinesLabel.setText("Total number of lines");
        gridBagConstraints1 = new GridBagConstraints();
        // Every row-0 cell uses the same 20-pixel top inset, which keeps the caption, colon and
        // count on one baseline away from the border.
        gridBagConstraints1.insets = new Insets(20, 5, 5, 5);
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        resultPanel.add(totalLinesLabel, gridBagConstraints1);

        countLabel.setFont(new Font("Verdana", Font.BOLD, 12));
        countLabel.setForeground(new Color(255, 0, 0));
        countLabel.setText("0");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(20, 5, 5, 5);
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 0.1;
        resultPanel.add(countLabel, gridBagConstraints1);

        projectDirectoryLabel.setText("Project directory");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        resultPanel.add(projectDirectoryLabel, gridBagConstraints1);

        projectDirectorySeparator.setText(":");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        resultPanel.add(projectDirectorySeparator, gridBagConstraints1);

        totalLinesSeparator.setText(":");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets(20, 5, 5, 5);
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        resultPanel.add(totalLinesSeparator, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        // The empty spacer spans all three columns in row 2 and takes spare height, so the two
        // info rows stay at the top.
        resultPanel.add(spacerLabel, gridBagConstraints1);

        messageArea.setEditable(false);
        messageArea.setLineWrap(true);
        messageArea.setWrapStyleWord(true);
        // The scroll pane has the fixed 100x70 size, so a longer text grows the area inside it and
        // can be scrolled.
        messageScrollPane.setPreferredSize(new Dimension(100, 70));
        messageScrollPane.setViewportView(messageArea);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 0.1;
        resultPanel.add(messageScrollPane, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        getContentPane().add(resultPanel, gridBagConstraints1);

        // The right-aligned flow keeps OK at the right edge however wide the dialog becomes.
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        okButton.setMnemonic('O');
        okButton.setText("OK");
        okButton.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    handleOk(evt);
                }
            }
        );

        buttonPanel.add(okButton);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        getContentPane().add(buttonPanel, gridBagConstraints1);

        pack();

        return;
    }
    

    /**
     * Handler for the "OK" button. Closes the dialog.
     *
     * @param evt Associated action event instance.
     */
    private void handleOk(ActionEvent evt)
    {
        // Hides and then disposes the dialog; no result is recorded, so callers cannot tell how it
        // was closed.
        setVisible(false);
        dispose();

        return;
    }
    

    /**
     * Handler for window closing events for the dialog as a whole. Closes the
     * dialog.
     *
     * @param evt Associated action event instance.
     */
     private void handleWindowClosing(WindowEvent evt)
    {
        // Same effect as OK, so closing from the title bar and pressing OK cannot be told apart.
        setVisible(false);
        dispose();

        return;
    }
    

    /**
     * Test method for the dialog. For testing only.
     *
     * @param args not used.
     */
    public static void showDialog(String[] args)
    {
        // Shows the default "0" and an empty message. Because the dialog is modal, show() blocks
        // until it is closed.
        new RetrievalResultDialog(new javax.swing.JFrame(), true).show();
        
		return;
    }
}
