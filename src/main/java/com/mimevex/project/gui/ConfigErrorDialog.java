/*
 * Shows a configuration-failure message with numbered suggestions, an alert icon, an OK button and
 * a Details button that reveals a log area. Callers fill the log through setLogText and can switch
 * the wording to a database failure with showDatabaseConfigError before showing the dialog. The
 * Details button toggles the window between a short and a tall size, and the expanded flag records
 * which one is current. OK and the window close box both restore the short size, clear the flag
 * and dispose of the dialog.
 */
package com.mimevex.project.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

import com.mimevex.common.AppConstants;

public class ConfigErrorDialog extends JDialog {

	private Dimension collapsedSize;
	private Dimension expandedSize;
	private boolean expanded = false;
	private JButton detailsButton;
	private JButton okButton;
	private JLabel iconLabel;
	private JPanel mainPanel;
	private JPanel logPanel;
	private JPanel buttonPanel;
	private JScrollPane logScrollPane;
	private JTextArea headerArea;
	private JTextArea suggestionArea;
	private JTextArea logArea;

	/**
	 * initComponents ends with pack(), so the setSize call after it replaces the packed size; both
	 * stored sizes are 330 wide and differ only in height, 220 against 320.
	 */
	public ConfigErrorDialog(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		this.setSize(330, 220);
		expandedSize = new Dimension(330, 320);
		collapsedSize = new Dimension(330, 220);
		this.setTitle(AppConstants.productName + " " + AppConstants.version + " " + AppConstants.appVendor);

	}

	//<editor-fold defaultstate="collapsed" desc=" Generated Code ">
	private void initComponents() {
		mainPanel = new JPanel();
		headerArea = new JTextArea();
		suggestionArea = new JTextArea();
		iconLabel = new JLabel();
		buttonPanel = new JPanel();
		okButton = new JButton();
		detailsButton = new JButton();
		logPanel = new JPanel();
		logScrollPane = new JScrollPane();
		logArea = new JTextArea();

		getContentPane().setLayout(new AbsoluteLayout());

		setFont(new Font("Arial", Font.PLAIN, 8));
		setLocationRelativeTo(this);
		// This makes the dialog modal whatever value the constructor was given.
		setModal(true);
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				onClose(evt);
			}
		});

		mainPanel.setLayout(new AbsoluteLayout());

		// The header and suggestion areas are made read-only, non-focusable and transparent so
		// they read as plain labels over the dialog background.
		headerArea.setBackground(new Color(204, 204, 204));
				headerArea.setEditable(false);
		headerArea.setFont(new Font("Serif", Font.BOLD, 14));
		headerArea.setText("Driver Configuration Failure !");
		headerArea.setFocusable(false);
		headerArea.setOpaque(false);
		mainPanel.add(headerArea, new AbsoluteConstraints(80, 30, 240, 20));

		suggestionArea.setBackground(new Color(204, 204, 204));
				suggestionArea.setEditable(false);
		suggestionArea.setFont(new Font("Dialog", Font.PLAIN, 11));
		suggestionArea.setText(
			"Suggestions.\n\n" +
			"1. Check the Username/Password.\n" +
			"2. Check Drivername/ConnectionURL.\n" +
			"3. Check whether the database has been\n     started or not.");
				suggestionArea.setFocusable(false);
		suggestionArea.setOpaque(false);
		mainPanel.add(suggestionArea, new AbsoluteConstraints(50, 60, 260, 90));

		iconLabel.setIcon(new ImageIcon(
				getClass().getResource("/com/mimevex/project/gui/images/alert.png")));
		iconLabel.setFocusable(false);
		mainPanel.add(iconLabel, new AbsoluteConstraints(40, 20, -1, -1));

		okButton.setFont(new Font("Dialog", Font.PLAIN, 11));
		okButton.setText("OK");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onOk(evt);
			}
		});

		buttonPanel.add(okButton);

		detailsButton.setFont(new Font("Dialog", Font.PLAIN, 12));
		detailsButton.setText("Details...");
		detailsButton.setMargin(new Insets(2, 8, 2, 8));
		detailsButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				toggleDetails(evt);
			}
		});

		buttonPanel.add(detailsButton);

		mainPanel.add(buttonPanel, new AbsoluteConstraints(0, 150, 330, 40));

		getContentPane().add(mainPanel, new AbsoluteConstraints(0, 0, 310, 190));

		logPanel.setLayout(new AbsoluteLayout());

		logScrollPane.setViewportView(logArea);

		logPanel.add(logScrollPane, new AbsoluteConstraints(1, 5, 300, 80));

		// The log panel starts at y 200, below the main panel's 190-pixel height, so it fits only
		// when the extra 100 pixels of the expanded size are added.
		getContentPane().add(logPanel, new AbsoluteConstraints(10, 200, 320, 90));

		pack();
	}

	//</editor-fold>

	/** Shows or hides the log area below the message. */
	private void toggleDetails(java.awt.event.ActionEvent evt) {
		// Each press flips between the two sizes; from collapsed, the window grows to 330x320 and
		// the flag becomes true, and the next press shrinks it back to 330x220.
		if (!expanded) {
			this.setSize(expandedSize);
			this.repaint();
			this.show();
			expanded = true;
		} else {
			this.setSize(collapsedSize);
			this.repaint();
			expanded = false;
		}
		this.repaint();
		logArea.repaint();
		// Moving the caret to 0 scrolls the log to its first line, so long logs open at the top.
		logArea.setCaretPosition(0);

	}

	/**
	 * Replaces the whole log text; it can be called before or after the dialog is shown.
	 */
	public void setLogText(String str) {
		logArea.setText(str);
	}

	private void onOk(java.awt.event.ActionEvent evt){
		// Restoring the collapsed size and flag means the dialog starts collapsed if it is shown
		// again.
		this.setSize(collapsedSize);
		expanded = false;
		this.setVisible(false);
		this.dispose();
	}

	/** Closes the dialog */
	private void onClose(java.awt.event.WindowEvent evt) {
		this.setSize(collapsedSize);
		expanded = false;
		this.setVisible(false);
		this.dispose();
	}

	/**
	 * Hides both the log panel and the Details button, so this variant cannot be expanded; call it
	 * before the dialog is shown so the new texts appear at once.
	 */
	public void showDatabaseConfigError(){
		logPanel.setVisible(false);
		detailsButton.setVisible(false);
		headerArea.setText("DataBase Configuration Failure !");
		suggestionArea.setText("Suggestions.\n\n" +
			"1. Check the Username/Password.\n" +
			"2. Check DatabaseName/ISQL File.\n" +
			"3. Check whether the database has been\n     started or not.");
	}

}
