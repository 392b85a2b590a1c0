/*
 * Collects a catalog name, schema names, a table-name pattern and a column-name pattern, each
 * starting as "*", and passes them to a MigrationController. setListener must be called before the
 * user presses Get Metadata, because that handler calls the listener without a null check. Get
 * Metadata saves the four values through saveMetaDataOptions, then calls onDone, then closes;
 * Cancel and the close box only close, so nothing reaches the controller. setFieldValues can
 * preload values before the dialog is shown.
 */
package com.mimevex.project.gui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

import com.mimevex.common.AppConstants;

public class MetadataConfigDialog extends JDialog {

	/**
	 * Starts null and is set only through setListener.
	 */
	private MigrationController listener = null;
	private JButton cancelButton;
	private JLabel catalogLabel;
	private JTextField catalogField;
	private JTextField columnPatternField;
	private JLabel columnLabel;
	private JLabel titleLabel;
	private JTextField tablenamePatternField;
	private JLabel tablenameLabel;
	private JTextField schemaNameField;
	private JPanel schemaPanel;
	private JLabel schemaLabel;
	private JLabel noteLabel;
	private JButton getMetadataButton;
	private JPanel mainPanel;

	public MetadataConfigDialog(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		this.setTitle(AppConstants.productName + " " + AppConstants.version + " " + AppConstants.appVendor);
	}

	public void setListener(MigrationController listener) {
		this.listener = listener;
	}

	/**
	 * A null argument leaves that field as it is, so passing null for everything keeps the "*"
	 * defaults or any earlier values.
	 */
	public void setFieldValues(
		String catalogName,
		String schemaName,
		String tableNamePattern,
		String columnNamePattern) {
		if (catalogName != null) {
			catalogField.setText(catalogName);
		}

		if (schemaName != null) {
			schemaNameField.setText(schemaName);
		}

		if (tableNamePattern != null) {
			tablenamePatternField.setText(tableNamePattern);
		}

		if (columnNamePattern != null) {
			columnPatternField.setText(columnNamePattern);
		}
	}

	/**
	 * Text is passed exactly as typed, with no trimming or checks, so an empty field reaches the
	 * controller as an empty string.
	 */
	private void submitValues() {
		String catalogName = catalogField.getText();
		String schemaName = schemaNameField.getText();
		String tableNamePattern = tablenamePatternField.getText();
		String columnNamePattern = columnPatternField.getText();
		listener.saveMetaDataOptions(catalogName, schemaName, tableNamePattern, columnNamePattern);
	}

	//<editor-fold defaultstate="collapsed" desc=" Generated Code ">
	private void initComponents() {
		mainPanel = new JPanel();
		titleLabel = new JLabel();
		schemaPanel = new JPanel();
		catalogLabel = new JLabel();
		catalogField = new JTextField();
		schemaLabel = new JLabel();
		schemaNameField = new JTextField();
		tablenameLabel = new JLabel();
		tablenamePatternField = new JTextField();
		columnLabel = new JLabel();
		columnPatternField = new JTextField();
		noteLabel = new JLabel();
		getMetadataButton = new JButton();
		cancelButton = new JButton();
		getContentPane().setLayout(new AbsoluteLayout());
		// The dialog cannot be resized because every component sits at a fixed position in an
		// absolute layout.
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				onClose(evt);
			}
		});

		mainPanel.setLayout(new AbsoluteLayout());
		mainPanel.setMinimumSize(new Dimension(430, 350));
		mainPanel.setPreferredSize(new Dimension(430, 350));
		titleLabel.setFont(new Font("Dialog", Font.BOLD, 14));
		titleLabel.setText("Database Metadata Configuration");
		mainPanel.add(titleLabel, new AbsoluteConstraints(100, 10, -1, -1));

		schemaPanel.setLayout(new AbsoluteLayout());
		schemaPanel.setBorder(
			new TitledBorder(
				new EtchedBorder(),
				"Database Schema Info",
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION,
				new Font("Dialog", Font.PLAIN, 11)));
		catalogLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
		catalogLabel.setText("Catalog Name:");
		schemaPanel.add(catalogLabel, new AbsoluteConstraints(20, 40, 110, 20));
		// Each field starts as "*", which the note below the schema row describes as meaning all.
		catalogField.setText("*");
		schemaPanel.add(catalogField, new AbsoluteConstraints(150, 40, 240, 20));
		schemaLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
		schemaLabel.setText("Schema Name:");
		schemaPanel.add(schemaLabel, new AbsoluteConstraints(20, 80, 100, 20));
		schemaNameField.setText("*");
		schemaPanel.add(schemaNameField, new AbsoluteConstraints(150, 80, 240, 20));
		tablenameLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
		tablenameLabel.setText("Tablename Pattern:");
		schemaPanel.add(tablenameLabel, new AbsoluteConstraints(20, 120, 110, 20));
		tablenamePatternField.setText("*");
		schemaPanel.add(tablenamePatternField, new AbsoluteConstraints(150, 120, 240, 20));
		columnLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
		columnLabel.setText("Columnname Pattern:");
		schemaPanel.add(columnLabel, new AbsoluteConstraints(20, 160, 120, 20));
		columnPatternField.setText("*");
		schemaPanel.add(columnPatternField, new AbsoluteConstraints(150, 160, 240, 20));
		noteLabel.setFont(new Font("Dialog", Font.PLAIN, 9));
		noteLabel.setText("Comma Separated Schema Names. * For All.");
		// Placed at y 100, between the schema row at 80 and the table row at 120, so it reads as
		// the hint for the schema field.
		schemaPanel.add(noteLabel, new AbsoluteConstraints(150, 100, -1, -1));

		mainPanel.add(schemaPanel, new AbsoluteConstraints(10, 35, 420, 210));

		getMetadataButton.setText("Get Metdata");
		getMetadataButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onGetMetadata(evt);
			}
		});

		mainPanel.add(getMetadataButton, new AbsoluteConstraints(130, 260, -1, -1));

		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onCancel(evt);
			}
		});

		mainPanel.add(cancelButton, new AbsoluteConstraints(240, 260, -1, -1));

		// The main panel is 440x300 at offset 40,20, and pack() sizes the dialog to fit it.
		getContentPane().add(mainPanel, new AbsoluteConstraints(40, 20, 440, 300));

		pack();
	}
	//</editor-fold>

	private void onGetMetadata(java.awt.event.ActionEvent evt){
		// Values are saved before onDone so the controller already holds them when it continues.
		submitValues();
		listener.onDone();
		this.setVisible(false);
		this.dispose();
	}

	/**
	 * Closes without calling the listener, so any edits are dropped.
	 */
	private void onCancel(java.awt.event.ActionEvent evt){
		this.setVisible(false);
		this.dispose();
	}

	private void onClose(java.awt.event.WindowEvent evt) {
		this.setVisible(false);
		this.dispose();
	}

	/**
	 * Shows the dialog alone with a controller built on null; with modal set true, show() blocks
	 * until the dialog is hidden.
	 */
	public static void main(String args[]) {
		MetadataConfigDialog dialog = new MetadataConfigDialog(new JFrame(), true);
		dialog.setListener(new MigrationController(null));
		dialog.show();
	}

}
