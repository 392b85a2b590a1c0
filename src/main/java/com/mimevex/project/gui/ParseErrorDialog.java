/*
 * Shows a modal parse-error dialog whose Details button grows it from 200 to 400 pixels high,
 * exposing a scrollable text area below the message. That area is reached through getDetailsArea.
 * The expanded flag and the two stored sizes are shared by the toggle, OK and window-closing
 * handlers. Both closing paths reset to the collapsed size before disposing.
 */
package com.mimevex.project.gui;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import com.mimevex.common.AppConstants;

public class ParseErrorDialog extends JDialog {

    private Dimension collapsedSize;
    private Dimension expandedSize;
    /**
     * Tracks which of the two sizes is applied; toggleDetails flips it and the closing handlers
     * clear it.
     */
    private boolean expanded = false;
    private JTextArea detailsArea;

    private JScrollPane detailsScrollPane;
    private JLabel iconLabel;
    private JLabel messageLabel;
    private JPanel detailsPanel;
    private JTextArea messageArea;
    private JButton detailsButton;
    private JButton okButton;
    private JPanel mainPanel;


    /**
     * initComponents must run first because it creates the labels set below; the sizes are applied
     * after its pack so that setSize overrides the packed size.
     */
    public ParseErrorDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();

        expandedSize = new Dimension(450, 400);
        collapsedSize = new Dimension(450, 200);
        // At 200 pixels high most of the details panel, placed at y 160 with height 210, lies
        // outside the dialog; 400 leaves room for it.
        setSize(collapsedSize);
        setLocationRelativeTo(parent);
        setTitle(AppConstants.productName + " " + AppConstants.version);

        // Fill the content
        messageLabel.setText(AppConstants.languageName + " parse error !" );
        messageArea.setText("Please, Check the syntax \nof your " + AppConstants.languageName +" block");
    }

    private void initComponents() {

        // main dialog layout
		mainPanel = new JPanel();
		iconLabel = new JLabel();
		messageLabel = new JLabel();
		okButton = new JButton();
		detailsButton = new JButton();
		messageArea = new JTextArea();
		detailsPanel = new JPanel();
		detailsScrollPane = new JScrollPane();
		detailsArea = new JTextArea();

		getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		setLocationRelativeTo(this);
		// Makes the dialog modal whatever modal value the constructor received.
		setModal(true);
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				onWindowClosing(evt);
			}
		});

		mainPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		iconLabel.setIcon(new ImageIcon(getClass().getResource("/com/mimevex/project/gui/images/alert.png")));
		mainPanel.add(iconLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 10, 30, 40));

		messageLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
		mainPanel.add(messageLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 20, 150, 30));

		okButton.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
		okButton.setText("OK");
		okButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onOkAction(evt);
			}
		});
		// A width or height of -1 lets the button take its preferred size.
		mainPanel.add(okButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 110, -1, -1));

		detailsButton.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
		detailsButton.setText("Details...");
		detailsButton.setMargin(new java.awt.Insets(2, 4, 2, 4));
		detailsButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				toggleDetails(evt);
			}
		});
		mainPanel.add(detailsButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 110, 80, -1));


       // message area

		messageArea.setBackground(new java.awt.Color(204, 204, 204));
		messageArea.setEditable(false);
		messageArea.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
		// With opaque off the grey background is not painted, so the text sits on the panel's own
		// colour.
		messageArea.setOpaque(false);
		mainPanel.add(messageArea, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 60, 200, 60));

		// The message block fills the top 160 pixels (10 plus 150); the details panel below starts
		// at y 160.
		getContentPane().add(mainPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 10, 310, 150));

		detailsPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        
		detailsScrollPane.setViewportView(detailsArea);
		detailsPanel.add(detailsScrollPane, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 390, 190));

		getContentPane().add(detailsPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 160, 410, 210));

		pack();

    }



    /**
     * On expand, show() redisplays the dialog after the resize; collapsing only shrinks it, hiding
     * the details panel again.
     */
    private void toggleDetails(ActionEvent evt)
    {
        if (!expanded)
        {
            setSize(expandedSize);
            repaint();
            show();
            expanded = true;
        }
        else        {
            setSize(collapsedSize);
            repaint();
            expanded = false;
        }
        repaint();
        detailsArea.repaint();
    }

    /**
     * Resetting the size and flag keeps them in step if the same dialog is shown again.
     */
    private void onOkAction(ActionEvent evt) {
        setSize(collapsedSize);
        expanded = false;
        setVisible(false);
        dispose();
    }

    private void onWindowClosing(WindowEvent evt) {
        setSize(collapsedSize);
        expanded = false;
        setVisible(false);
        dispose();
    }

    /**
     * The returned area is visible only while the dialog is expanded.
     */
    public JTextArea getDetailsArea() {
        return detailsArea;
    }

    /**
     * Unlike the OK and window-closing paths, this leaves the size and expanded flag as they are.
     */
    public void closeDialog() {
        setVisible(false);
        dispose();
    }
}
