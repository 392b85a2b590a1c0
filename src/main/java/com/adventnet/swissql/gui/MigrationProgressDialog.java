/*
 * Shows one migration run as a growing table of steps, an elapsed-time clock and a status line,
 * and turns each MigrationListener event into table or status changes. initComponents builds the
 * widgets, and initTableModel then sets up the model, renderer and clock panel on them, so the
 * constructor must call them in that order. startClock runs the clock on its own thread. The
 * completion event or migrationFailed stops the clock, sets migrationDone and enables Close; only
 * the completion event saves report data and enables View Report. ProgressCellRenderer colours
 * cells by their row's Status column.
 */
package com.adventnet.swissql.gui;

import com.adventnet.swissql.event.MigrationEvent;
import com.adventnet.swissql.event.MigrationListener;
import com.adventnet.swissql.event.MigrationStatus;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * Dialog showing the progress of a running migration.
 */
public class MigrationProgressDialog extends JDialog 
	implements MigrationListener {

	/**
	 * Four columns, Type, Name, Status and Message, in the order handleMigrationEvent fills a row;
	 * columns 2 and 3 are later overwritten by outcome events.
	 */
	private DefaultTableModel tableModel = null;
	private ElapsedTimePanel elapsedPanel = null;
	private Font headerFont = new Font ("verdana", Font.BOLD,11);
	private Font plainFont = new Font ("verdana", Font.PLAIN,11);
	private Frame parent = null;
	private MigrationReportDialog reportDialog = null ;
	/**
	 * Set from the completion event's describe object and null until then.
	 */
	private HashMap reportData = null;
	/**
	 * Decides whether closing the window hides it or shows a wait notice.
	 */
	private boolean migrationDone = false;
	private  JPanel buttonPanel;
	private  JButton closeButton;
	private  JLabel detailLabel;
	private  JScrollPane scrollPane1;
	private  JLabel statusLabel;
	private  JPanel statusPanel;
	private  JLabel titleLabel;
	private  JPanel titlePanel;
	private  JPanel progressBarPanel;
	private  JTable table;
	private  JPanel tablePanel;
	private  JButton viewReportButton;
	private  JPanel sidePanel;
    
	/** Creates the migration progress dialog. */
	public MigrationProgressDialog(Frame parent, boolean modal) {
		super(parent, modal);
		this.parent = parent;
		initComponents();
		initTableModel();
	}

/**
 * handle migration events 
 */
 	public void handleMigrationEvent(MigrationEvent event){
		String type = event.getType();
		String name = event.getName();
		String status = event.getStatus();
		Object describeObj = event.getDescribeObject();
		String exStr = event.getExceptionString();
 		// STARTED, SECTION and MESSAGE events each append a new row holding type, name, status and
 		// exception string.
 		if(status.equals(MigrationStatus.STARTED)||
			status.equals(MigrationStatus.SECTION) ||
			status.equals(MigrationStatus.MESSAGE)){
 			Vector vect = new Vector();
 			vect.add(type);
 			vect.add(name);
 			vect.add(status);
 			vect.add(exStr);
 			tableModel.addRow(vect);
		}
		if(status.equals(MigrationStatus.MIGRATION_STARTED)){
			statusLabel.setIcon(new ImageIcon(this.getClass().getResource("/com/adventnet/swissql/gui/images/red.jpg")));
			statusLabel.setText("Migration in progress ... ");
		}
		// Completion stops the clock loop, which ends after its current one-second sleep. It
		// enables both buttons and keeps the describe object for the report; that object must be a
		// HashMap, or the cast throws ClassCastException.
		if(status.equals(MigrationStatus.MIGRATION_COMPLETED)){
			elapsedPanel.stop();
			statusLabel.setIcon(new ImageIcon(this.getClass().getResource("/com/adventnet/swissql/gui/images/green.jpg")));
			statusLabel.setText("Migration completed");
			viewReportButton.setEnabled(true);
			closeButton.setEnabled(true);
			reportData = (HashMap)describeObj;
			migrationDone = true;
		}
		// Outcome events add no row; they overwrite the Status and Message cells of the last row,
		// so a STARTED row followed by a SUCCESS event becomes a SUCCESS row.
		if(status.equals(MigrationStatus.SUCCESS)||
				status.equals(MigrationStatus.FAILED)||
				status.equals(MigrationStatus.WARNING)){
			int row = tableModel.getRowCount();
			tableModel.setValueAt(status,row-1,2);
			tableModel.setValueAt(exStr,row-1,3);
		}
		table.repaint();
	}
	
	public void centerComponent(Component comp){
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres on the whole screen using the component's current size: on a 1920 by 1080 screen
		// a 550 by 500 dialog lands at 685, 290.
		comp.setLocation(screenSize.width/2 - comp.getSize().width/2,screenSize.height/2 - comp.getSize().height/2);
	}

 /**
  * initialize table model
  */
   private void initTableModel(){
   	tableModel = new DefaultTableModel();
   	Vector colNames = new Vector();
   	colNames.add("Type");
   	colNames.add("Name");
   	colNames.add("Status");
   	colNames.add("Message");
   	// Starts empty with the four column names, replacing the placeholder model set in
   	// initComponents.
   	tableModel.setDataVector(new Vector(),colNames);
   	table.setModel(tableModel);
   	
   	titleLabel.setIcon(new ImageIcon(this.getClass().getResource("/com/adventnet/swissql/gui/images/migrate_selected.png")));   	
   	elapsedPanel = new ElapsedTimePanel();
   	// Placed in the centre of the BorderLayout panel, so the clock fills the bordered box in the
   	// side panel.
   	progressBarPanel.add(elapsedPanel,BorderLayout.CENTER);
       elapsedPanel.setLabelFont(headerFont);
   	// Registered for Object.class, the column class DefaultTableModel reports, so every cell uses
   	// this renderer; removing the default editor stops cells from being edited.
   	table.setDefaultRenderer(java.lang.Object.class,new ProgressCellRenderer(this));
   	table.setDefaultEditor(java.lang.Object.class,null);
   	table.setRowHeight(20);
   	table.setShowGrid(false);
   	// This fixed size replaces the one pack() computed and is set before centring, because
   	// centring reads it.
   	setSize(550,500);
  	centerComponent(this);
   }

   /**
    * Starts the elapsed time clock in a background thread.
    */
   public void startClock(){
   	// Runs runClock off the calling thread, since it blocks until the panel is stopped.
   	new ClockThread(this).start();
   }

   static class ClockThread extends Thread{
   	private final MigrationProgressDialog dialog;
   	ClockThread(MigrationProgressDialog dialog){
		this.dialog = dialog;
	}
   	public void run(){
   		try { 
				// An interrupt during the sleep ends the clock silently, leaving the last shown
				// time.
				dialog.elapsedPanel.runClock();
		}catch(InterruptedException ex){}
   	}
   }
   
   private void initComponents(){
       titlePanel = new JPanel();
	   	 titleLabel = new JLabel();
	   	 tablePanel = new JPanel ();
	   	 scrollPane1 = new JScrollPane();
	   	 table = new JTable ();
	   	 sidePanel = new JPanel();
	   	 progressBarPanel = new JPanel();
	   	 statusPanel = new JPanel();
	   	 statusLabel = new JLabel();
	   	 detailLabel = new JLabel();
	   	 buttonPanel = new JPanel();
	   	 viewReportButton = new JButton();
	   	 closeButton = new JButton();
   	 getContentPane().setLayout(new GridBagLayout());
   	 	 
   	 // Title-bar close is routed only through handleWindowClosing, so the window cannot be closed
   	 // while a run is in progress.
   	 setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
   	 setTitle("SwisSQL : Migration Progress Viewer");
   	 addWindowListener(new WindowAdapter() {
   	 	 public void windowClosing(WindowEvent evt) {
   	 	 	 handleWindowClosing(evt);
   	 	 }
   	 });
   	 
   	 titlePanel.setLayout(new GridBagLayout());
   	 
   	 titleLabel.setFont(new Font("Verdana", Font.BOLD, 12)); 
   	 titleLabel.setText("Migration Progress Viewer");
   	 titleLabel.setIconTextGap(7);
   	 GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
   	 gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
   	 gridBagConstraints1.weightx = 0.1;
   	 titlePanel.add(titleLabel, gridBagConstraints1);
   	 
   	 GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
   	 gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
   	 gridBagConstraints2.weightx = 0.1;
   	 gridBagConstraints2.insets = new Insets(6, 5, 0, 0);
   	 getContentPane().add(titlePanel, gridBagConstraints2);
   	 
   	 tablePanel.setLayout(new GridBagLayout());
   	 
   	 // Placeholder empty model; initTableModel replaces it.
   	 table.setModel(new DefaultTableModel(
   	 new Object [][] {
			
	},
	new String [] {
			
	}
));
   	 scrollPane1.setViewportView(table);
   	 GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
   	 gridBagConstraints3.fill = GridBagConstraints.BOTH;
   	 gridBagConstraints3.weightx = 0.1;
   	 gridBagConstraints3.weighty = 0.1;
   	 tablePanel.add(scrollPane1, gridBagConstraints3);
   	 
   	 GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
   	 gridBagConstraints4.gridx = 0;
   	 gridBagConstraints4.gridy = 1;
   	 gridBagConstraints4.fill = GridBagConstraints.BOTH;
   	 gridBagConstraints4.weightx = 0.1;
   	 gridBagConstraints4.weighty = 0.1;
   	 gridBagConstraints4.insets = new Insets(10, 5, 5, 5);
   	 getContentPane().add(tablePanel, gridBagConstraints4);
   	 
   	 sidePanel.setLayout(new GridBagLayout());
   	 sidePanel.setPreferredSize(new Dimension(140,25));
   	 
   	 progressBarPanel.setLayout(new BorderLayout());
   	 progressBarPanel.setBackground(new Color(255,255,204));
   	 progressBarPanel.setBorder(new EtchedBorder());
   	 progressBarPanel.setPreferredSize(new Dimension(120, 10));
   	 GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
   	 gridBagConstraints5.gridx = 1;
   	 gridBagConstraints5.gridy = 0;
   	 gridBagConstraints5.fill = GridBagConstraints.VERTICAL;
   	 gridBagConstraints5.weighty = 0.1;
   	 gridBagConstraints5.insets =  new Insets(0, 6, 0, 0);
   	 sidePanel.add(progressBarPanel, gridBagConstraints5);
   	 
   	 statusPanel.setLayout(new GridBagLayout());
   	 statusPanel.setBackground(new Color(255,255,255));
   	 statusPanel.setBorder(new EtchedBorder());
   	 statusLabel.setFont(new Font("Verdana", Font.PLAIN, 11)); 
   	 statusLabel.setIcon(new ImageIcon(""));
   	 GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
   	 statusPanel.add(statusLabel, gridBagConstraints6);
   	 
   	 GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
   	 gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
   	 gridBagConstraints7.weightx = 0.1;
   	 statusPanel.add(detailLabel, gridBagConstraints7);
   	 
   	 GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
   	 gridBagConstraints8.gridx = 0;
   	 gridBagConstraints8.gridy = 0;
   	 gridBagConstraints8.fill = GridBagConstraints.BOTH;
   	 gridBagConstraints8.weightx = 0.1;
   	 gridBagConstraints8.weighty = 0.1;
   	 sidePanel.add(statusPanel, gridBagConstraints8);
   	 
   	 GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
   	 gridBagConstraints9.gridx = 0;
   	 // Rows are title 0, table 1, buttons 2 and side panel 3, so the status and clock box sits
   	 // below the buttons.
   	 gridBagConstraints9.gridy = 3;
   	 gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
   	 gridBagConstraints9.weightx = 0.1;
   	 gridBagConstraints9.insets = new Insets(5, 5, 5, 5);
   	 getContentPane().add(sidePanel, gridBagConstraints9);
   	 
   	 buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
   	 viewReportButton.setFont(new Font("Verdana", Font.PLAIN, 12)); 
   	 viewReportButton.setText("View Report");
   	 // Both buttons stay disabled until the run ends: completion enables both, and migrationFailed
   	 // enables only Close.
   	 viewReportButton.setEnabled(false);
   	 viewReportButton.addActionListener(new ActionListener() {
   	 	 public void actionPerformed(ActionEvent evt) {
   	 	 	 showReport(evt);
   	 	 }
   	 });
   	 buttonPanel.add(viewReportButton);
   	 
   	 closeButton.setFont(new Font("Verdana", Font.PLAIN, 12)); 
   	 closeButton.setText("Close");
   	 closeButton.setEnabled(false);
   	 closeButton.addActionListener(new ActionListener() {
   	 	 public void actionPerformed(ActionEvent evt) {
   	 	 	 closeDialog(evt);
   	 	 }
   	 });
   	 buttonPanel.add(closeButton);
   	 
   	 GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
   	 gridBagConstraints10.gridx = 0;
   	 gridBagConstraints10.gridy = 2;
   	 gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
   	 gridBagConstraints10.weightx = 0.1;
   	 gridBagConstraints10.insets = new Insets(5, 5, 5, 5);
   	 getContentPane().add(buttonPanel, gridBagConstraints10);
   	 pack();
   }
   
	private void showReport(ActionEvent evt) {
		try{
			// Built once on the first click with the report data held then, and reused on later
			// clicks; any exception is printed to stderr rather than passed to the event thread.
			if(reportDialog == null){
				reportDialog = new MigrationReportDialog(reportData,this,true);
			}
			reportDialog.show();
		}catch(Exception ex){
			System.err.println("Exception in showing reports...");
			ex.printStackTrace();
		}
	}

	/** Ends a run that failed before its completion event: the clock stops and the window can be closed. */
	public void migrationFailed() {
		elapsedPanel.stop();
		statusLabel.setText("Migration failed");
		closeButton.setEnabled(true);
		migrationDone = true;
	}

	private void closeDialog(ActionEvent evt) {
		// The Close button disposes the dialog, while the window's close box only hides it.
		setVisible( false );
		dispose();
	}

	private void handleWindowClosing(WindowEvent evt) {
		// Before the run ends the dialog refuses to close and shows a notice; afterwards it is
		// hidden but not disposed.
		if(migrationDone == true){
			setVisible( false );
			return;
		}
		JOptionPane.showMessageDialog(this,"Migration in progress. Please wait ..");
	}

	public static void main(String[] args) {
		// Opens an empty dialog under a throwaway frame, with no listener attached and no clock
		// running.
		new MigrationProgressDialog(new JFrame(),true).show();
	}

	/**
	 * A single label instance is reconfigured and returned for every cell it paints.
	 */
	static class ProgressCellRenderer extends JLabel implements TableCellRenderer{
		private Font font;
		private Color normalColor, errorColor;
		private final MigrationProgressDialog dialog;
		
		public ProgressCellRenderer(MigrationProgressDialog dialog){
			this.dialog = dialog;
			font = new Font("verdana",Font.PLAIN,11);
			normalColor = new Color(240,240,240);
			errorColor = new Color(255,153,153);
			setOpaque(true);
		}
		public Component getTableCellRendererComponent
		(
		JTable table,
		Object value,
		boolean isSelected,
		boolean hasFocus,
		int rowIndex,
		int colIndex
		){
			// A null cell, such as a row without an exception string, is drawn as empty text.
			String val = value == null ? "" : value.toString();

			// The colour depends on the row's Status cell, not on this cell's value.
			String status = (String)table.getValueAt(rowIndex,2);
			// SECTION and MESSAGE rows are grey in every column. For step rows only the Status
			// cell is coloured: cyan while STARTED, green on SUCCESS, and pink for anything else,
			// such as FAILED or WARNING. The other cells of step rows are white.
			if(status.equals(MigrationStatus.SECTION)||
			   status.equals(MigrationStatus.MESSAGE)){
					setBackground(normalColor);
			}else {
					if(colIndex == 2){
						if(status.equals(MigrationStatus.STARTED)){
							setBackground(Color.CYAN);
						}else if(status.equals(MigrationStatus.SUCCESS)){
							setBackground(Color.GREEN);
						}else {
							setBackground(errorColor);
						}
					}else {
						setBackground(Color.WHITE);
					}
			}
                  	setFont(font);
                  	setText(val);
                  	// The tooltip is set on this label, so the table shows the Name of the row
                  	// under the mouse.
                  	setToolTipText((String)table.getValueAt(rowIndex,1));
              return this;
          }
      }
}
