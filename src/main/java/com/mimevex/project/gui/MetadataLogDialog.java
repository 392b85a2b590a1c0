/*
 * Shows a heading, a short help message and a scrolling text area in which callers write metadata
 * log output. Callers reach the text area through getLogArea and can close the dialog themselves
 * with closeDialog, or the user closes it with OK or the close box. The window is fixed at 450x400
 * and centred on its parent.
 */
package com.mimevex.project.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

import com.mimevex.common.AppConstants;

public class MetadataLogDialog extends JDialog {

	private boolean expanded = false;
	private Dimension dialogSize;
	private Dimension initialSize;
	private JTextArea helpTextArea;
	private JTextArea logArea;
	private JScrollPane logScrollPane;
	private JLabel titleLabel;
	private JPanel buttonPanel;
	private JPanel logPanel;
	private JButton okButton;

	/**
	 * initComponents ends with pack(), so this setSize replaces the packed size with 450x400
	 * before the dialog is centred on the parent.
	 */
	public MetadataLogDialog(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		initialSize = new Dimension(450, 400);
		dialogSize = new Dimension(450, 400);
		this.setSize(dialogSize);
		this.setLocationRelativeTo(parent);
		this.setTitle(AppConstants.productName + " " + AppConstants.version + " " + AppConstants.appVendor);
	}

	private void initComponents() {
		buttonPanel = new JPanel();
		titleLabel = new JLabel();
		okButton = new JButton();
		helpTextArea = new JTextArea();
		logPanel = new JPanel();
		logScrollPane = new JScrollPane();
		logArea = new JTextArea();
		getContentPane().setLayout(new AbsoluteLayout());

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				onClose(evt);
			}
		});

		buttonPanel.setLayout(new AbsoluteLayout());
		titleLabel.setFont(new Font("Dialog", Font.BOLD, 14));
		titleLabel.setText("Get Meta Data Logs");
		buttonPanel.add(titleLabel, new AbsoluteConstraints(60, 10, 190, 30));

		okButton.setFont(new Font("Dialog", Font.PLAIN, 12));
		okButton.setText("OK");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onOk(evt);
			}
		});

		buttonPanel.add(okButton, new AbsoluteConstraints(120, 100, -1, -1));

		// Read-only and transparent, so the help text looks like a label on the grey background.
		helpTextArea.setBackground(new Color(204, 204, 204));
		helpTextArea.setEditable(false);
		helpTextArea.setFont(new Font("Dialog", Font.PLAIN, 11));
		helpTextArea.setText(
			"If a meta data for a schemaname \n"
				+ "has failed please check the spelling \n"
				+ "and try again");
		helpTextArea.setOpaque(false);
		buttonPanel.add(helpTextArea, new AbsoluteConstraints(50, 40, 190, 50));
		// The top panel spans y 10 to 150 and the log panel begins at y 150, so the log area sits
		// directly below the OK button.
		getContentPane().add(buttonPanel, new AbsoluteConstraints(60, 10, 310, 140));

		logPanel.setLayout(new AbsoluteLayout());

		logScrollPane.setViewportView(logArea);

		logPanel.add(logScrollPane, new AbsoluteConstraints(10, 10, 390, 190));

		getContentPane().add(logPanel, new AbsoluteConstraints(20, 150, 410, 210));

		pack();
	}

	private void onOk(java.awt.event.ActionEvent evt) {
		// Restores the 450x400 size so the dialog has it again if it is shown once more.
		this.setSize(dialogSize);
		expanded = false;
		this.setVisible(false);
		this.dispose();
	}

	/** Closes the dialog */
	private void onClose(java.awt.event.WindowEvent evt) {
		this.setSize(dialogSize);
		expanded = false;
		this.setVisible(false);
		this.dispose();
	}

	/**
	 * Returns the dialog's own text area, so text a caller sets or appends appears in the dialog
	 * directly.
	 */
	public JTextArea getLogArea() {
		return logArea;
	}

	/**
	 * Lets the code that writes the log close the dialog without the user pressing OK.
	 */
	public void closeDialog() {
		this.setVisible(false);
		this.dispose();
	}
}
