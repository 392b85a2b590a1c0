/*
 * Shows a migration summary dialog: a grid of figures (time, success percentage, file counts,
 * output and reports folders), a four-column table of per-type counts, and buttons to open an HTML
 * report or close. buildLayout always runs first and creates every widget. The Dialog constructor
 * then fills them from a caller-supplied map through populateReport. The Frame constructor only
 * sets empty column headers and is used by main as a preview. The "View Detailed Report" button
 * reads reportsDir, which only populateReport sets, to build a report path and launch a browser on
 * it.
 */
package com.adventnet.swissql.gui;

import com.mimevex.project.gui.PL2JSQLForm;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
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
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

public class MigrationReportDialog extends JDialog 
{
	/**
	 * Table model shown in reportTable; each constructor replaces the placeholder model that
	 * buildLayout installs.
	 */
	DefaultTableModel tableModel = null;
	/**
	 * Keyed report values; stays null when the Frame constructor is used.
	 */
	private HashMap reportData = null;
	/**
	 * Set only by populateReport and read by openReportInBrowser, so it is null for dialogs built
	 * with the Frame constructor.
	 */
	String reportsDir = null;
	
	/**
	 * Builds an empty report with headers only; no renderer or editor is changed and reportData
	 * stays null.
	 */
	public MigrationReportDialog(Frame parent, boolean modal) throws Exception
	{
		super(parent,modal);
		// Must come before the next line, since tableScrollPane and reportTable only exist once
		// buildLayout has created them.
		buildLayout();
		// Paints the viewport below the last row white.
		tableScrollPane.getViewport().setBackground(Color.white);
		tableModel = new DefaultTableModel();
		Vector column = new Vector();
		column.add("Type");
		column.add("Total count");
		column.add("Converted");
		column.add("Not converted");
	   	// An empty data vector gives the four headers with zero rows.
	   	tableModel.setDataVector(new Vector(),column);
		reportTable.setModel(tableModel);
	}

	/**
	 * reportData must hold timetaken, migrationpercent, totalfiles, notparsedfiles, outputdir,
	 * reportsdir and datavector; populateReport reads each of them.
	 */
	public MigrationReportDialog(HashMap reportData,Dialog parent, boolean modal) throws Exception
	{
		super(parent,modal);
		this.reportData = reportData;	
		buildLayout();
		populateReport();
	}
	
	/**
	 * Copies the map values into the labels and table, then fixes the size and centres the dialog.
	 * Any missing key makes the toString or unboxing call throw a NullPointerException out of the
	 * constructor.
	 */
	private void populateReport()
	{
		tableModel = new DefaultTableModel();
		tableScrollPane.getViewport().setBackground(Color.white);
		Vector column = new Vector();
		column.add("Type");
		column.add("Total count");
		column.add("Converted");
		column.add("Not converted");
	   	
		reportTable.setModel(tableModel);		
		// Passing null removes the editor for Object; DefaultTableModel reports Object for every
		// column, so JTable finds no editor and the cells cannot be edited.
		reportTable.setDefaultEditor(Object.class,null);
		// Registered for Object, so it paints every column of this model.
		reportTable.setDefaultRenderer(Object.class,new ReportCellRenderer(this));
		titleLabel.setIcon(new ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/migrate_selected.png")));
		// The cast needs a Long (anything else throws ClassCastException), and the comparison
		// unboxes it. Below 1000 the value is shown in milliseconds. Otherwise integer division
		// truncates, so 2500 shows as "2 seconds".
		Long timeTaken = (Long)reportData.get("timetaken");
		if(timeTaken < 1000)
		timeTakenValue.setText(timeTaken+" milliseconds");
		else
		timeTakenValue.setText(timeTaken/1000+" seconds");
		String migrationPercent = reportData.get("migrationpercent").toString();
		String netFiles = reportData.get("totalfiles").toString();
		String notParsedFiles = reportData.get("notparsedfiles").toString();
		String outputDir = reportData.get("outputdir").toString();
		reportsDir = reportData.get("reportsdir").toString();
				
		// Expected to be a Vector of row Vectors. setDataVector resizes each row to the four
		// column names, so short rows are padded with nulls that later reach the renderer's
		// toString.
		Vector data = (Vector)reportData.get("datavector");
		tableModel.setDataVector(data,column);
		
		migrationPercentValue.setText(migrationPercent+" %");
		totalFilesValue.setText(netFiles);
		notParsedValue.setText(notParsedFiles);
		// The html prefix makes JLabel render the text as HTML rather than plain text.
		outputDirValue.setText("<html><body>"+outputDir+"</body></html");
		reportsDirValue.setText("<html><body>"+reportsDir+"</body></html");
		
		// Replaces the size that pack chose in buildLayout. centerOnScreen reads the current size,
		// so it has to run after this.
		this.setSize(500,500);
		centerOnScreen(this);
	}	
	
	/**
	 * Places the component so its current size is centred on the primary screen.
	 */
	public void centerOnScreen(java.awt.Component window)
	{
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// For a 1920x1080 screen and a 500x500 dialog, the location is (960-250, 540-250) = (710,
		// 290).
		window.setLocation((screenSize.width/2) - (window.getSize().width/2),(screenSize.height/2)-(window.getSize().height/2));
	}	

	/**
	 * Creates and arranges every widget. The content pane puts the bevel separator at row 1,
	 * mainPanel at row 2 and the buttons at row 3. mainPanel stacks the summary grid (row 1), the
	 * conversion heading (row 2), the table (row 3) and the footnote (row 4). The bare brace
	 * blocks scope each local gridBagConstraints, so the same name can be declared again.
	 */
	private void buildLayout()
	{
		mainPanel = new JPanel();
		summaryPanel = new JPanel();
		timeTakenLabel = new JLabel();
		timeTakenValue = new JLabel();
		migrationPercentLabel = new JLabel();
		migrationPercentValue = new JLabel();
		totalFilesLabel = new JLabel();
		totalFilesValue = new JLabel();
		notParsedLabel = new JLabel();
		notParsedValue = new JLabel();
		timeSeparator = new JLabel();
		percentSeparator = new JLabel();
		totalFilesSeparator = new JLabel();
		notParsedSeparator = new JLabel();
		outputDirSeparator = new JLabel();
		outputDirLabel = new JLabel();
		reportsDirLabel = new JLabel();
		reportsDirSeparator = new JLabel();
		outputDirValue = new JLabel();
		reportsDirValue = new JLabel();
		tablePanel = new JPanel();
		tableScrollPane = new JScrollPane();
		reportTable = new JTable();
		conversionSummaryTitle = new JLabel();
		migrationSummaryTitle = new JLabel();
		footnoteLabel = new JLabel();
		buttonPanel = new JPanel();
		viewReportButton = new JButton();
		closeButton = new JButton();
		titlePanel = new JPanel();
		titleLabel = new JLabel();
		separatorBorderLabel = new JLabel();
		
		getContentPane().setLayout(new GridBagLayout());
		
		setTitle("SwisSQL : Migration Report");
		
		// Closing from the title bar goes through the same hide-and-dispose path as the Close
		// button.
		addWindowListener(
			new WindowAdapter()
			{
				public void windowClosing(WindowEvent ae)
				{
					onWindowClosing(ae);
				}
			}
		);
		
		{
		mainPanel.setLayout(new GridBagLayout());
				
		{
		// A three-column grid of label, " : " separator and value. Rows 0 to 5 hold time,
		// percentage, total files, files not parsed, output directory and reports directory.
		summaryPanel.setLayout(new GridBagLayout());
		timeTakenLabel.setFont(new Font("Verdana",Font.PLAIN,11));
		timeTakenLabel.setText("Time taken for migration ");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0,5,5,0);
		summaryPanel.add(timeTakenLabel,gridBagConstraints);
		
		
		timeTakenValue.setFont(new Font("Verdana",Font.PLAIN,11));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		// Only the value column (gridx 2) has weightx, so extra width widens the values and the
		// labels stay at their preferred width.
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.insets = new Insets(0,10,5,0);
		summaryPanel.add(timeTakenValue,gridBagConstraints);
		
		migrationPercentLabel.setFont(new Font("Verdana",Font.PLAIN,11));
		migrationPercentLabel.setText("Migration success percentage *");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0,5,5,0);
		summaryPanel.add(migrationPercentLabel,gridBagConstraints);
		
		migrationPercentValue.setFont(new Font("Verdana",Font.PLAIN,11));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.insets = new Insets(0,10,5,0);
		summaryPanel.add(migrationPercentValue,gridBagConstraints);
		
		
		totalFilesLabel.setFont(new Font("Verdana",Font.PLAIN,11));
		totalFilesLabel.setText("Total number of Files ");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0,5,5,0);
		summaryPanel.add(totalFilesLabel,gridBagConstraints);
		
		totalFilesValue.setFont(new Font("Verdana",Font.PLAIN,11));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.insets = new Insets(0,10,5,0);
		summaryPanel.add(totalFilesValue,gridBagConstraints);
		
		notParsedLabel.setFont(new Font("Verdana",Font.PLAIN,11));
		notParsedLabel.setText("Number of files not parsed ");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0,5,5,0);
		summaryPanel.add(notParsedLabel,gridBagConstraints);
		
		notParsedValue.setFont(new Font("Verdana",Font.PLAIN,11));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.insets = new Insets(0,10,5,0);
		summaryPanel.add(notParsedValue,gridBagConstraints);
		
		timeSeparator.setFont(new Font("Verdana",Font.PLAIN,11));
		timeSeparator.setText(" : ");		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0,3,0,0);
		summaryPanel.add(timeSeparator,gridBagConstraints);
				
		percentSeparator.setFont(new Font("Verdana",Font.PLAIN,11));
		percentSeparator.setText(" : ");		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0,3,0,0);
		summaryPanel.add(percentSeparator,gridBagConstraints);
		
		outputDirSeparator.setFont(new Font("Verdana",Font.PLAIN,11));
		outputDirSeparator.setText(" : ");		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0,3,0,0);
		summaryPanel.add(outputDirSeparator,gridBagConstraints);
		
		notParsedSeparator.setFont(new Font("Verdana",Font.PLAIN,11));
		notParsedSeparator.setText(" : ");		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0,3,0,0);
		summaryPanel.add(notParsedSeparator,gridBagConstraints);
		
		totalFilesSeparator.setFont(new Font("Verdana",Font.PLAIN,11));
		totalFilesSeparator.setText(" : ");		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0,3,0,0);
		summaryPanel.add(totalFilesSeparator,gridBagConstraints);
				
		outputDirLabel.setFont(new Font("Verdana",Font.PLAIN,11));
		outputDirLabel.setText("Output directory ");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0,5,5,0);
		summaryPanel.add(outputDirLabel,gridBagConstraints);
		
		reportsDirLabel.setFont(new Font("Verdana",Font.PLAIN,11));
		reportsDirLabel.setText("Reports directory");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0,5,5,0);
		summaryPanel.add(reportsDirLabel,gridBagConstraints);
		
		reportsDirSeparator.setFont(new Font("Verdana",Font.PLAIN,11));
		reportsDirSeparator.setText(" :");		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0,3,0,0);
		summaryPanel.add(reportsDirSeparator,gridBagConstraints);
				
		outputDirValue.setFont(new Font("Verdana",Font.PLAIN,11));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.insets = new Insets(0,10,5,0);
		summaryPanel.add(outputDirValue,gridBagConstraints);
		
		reportsDirValue.setFont(new Font("Verdana",Font.PLAIN,11));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.insets = new Insets(0,10,5,0);
		summaryPanel.add(reportsDirValue,gridBagConstraints);
		
		// The whole summary grid fills row 1 of mainPanel horizontally.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.insets = new Insets(5,5,0,5);
		mainPanel.add(summaryPanel,gridBagConstraints);
		}
		
		{
		tablePanel.setLayout(new GridBagLayout());
		tableScrollPane.setBackground(new java.awt.Color(255,255,255));
		// Placeholder with no rows or columns; both constructors install the real model
		// afterwards.
		reportTable.setModel(new DefaultTableModel(new Object[][] {},new String[] {}));
		tableScrollPane.setViewportView(reportTable);
		
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		// BOTH fill with weights on both axes lets the scroll pane take all the space tablePanel
		// gets.
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 0.1;
		gridBagConstraints.insets = new Insets(3,3,3,3);
		tablePanel.add(tableScrollPane,gridBagConstraints);
		
		
		// Row 3 of mainPanel is the only row there with weighty, so vertical growth goes to the
		// table.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 0.1;
		gridBagConstraints.insets = new Insets(0,5,5,5);
		mainPanel.add(tablePanel,gridBagConstraints);
		}
		
		conversionSummaryTitle.setFont(new Font("Verdana",Font.BOLD,12));
		conversionSummaryTitle.setText("Conversion Summary : ");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.insets = new Insets(5,5,5,0);
		mainPanel.add(conversionSummaryTitle,gridBagConstraints);
		
		migrationSummaryTitle.setFont(new Font("Verdana",Font.BOLD,12));
		migrationSummaryTitle.setText("Migration Summary : ");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.insets = new Insets(5,5,5,5);
		mainPanel.add(migrationSummaryTitle,gridBagConstraints);
				
		footnoteLabel.setFont(new Font("Verdana",Font.PLAIN,10));
    	// States that unparsed files are left out of the percentage; the asterisk matches the one
    	// on the percentage label.
    	footnoteLabel.setText("* Files not parsed is not taken into account for calculation of percentage");
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 4;
    	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    	gridBagConstraints.weightx = 0.1;
    	gridBagConstraints.insets = new Insets(5,5,0,0);
    	mainPanel.add(footnoteLabel,gridBagConstraints);		

		// mainPanel is the only content-pane child with weighty, so resizing the dialog stretches
		// it while the separator and buttons keep their height.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;		
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 0.1;
		gridBagConstraints.insets = new Insets(0,3,5,3);
		getContentPane().add(mainPanel,gridBagConstraints);
		}
		
		{
		// Right alignment keeps both buttons at the right edge.
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		
		viewReportButton.setFont(new Font("Verdana",Font.PLAIN,12));
		viewReportButton.setText("View Detailed Report");
		// Launches the browser on the report page; this depends on reportsDir, which only
		// populateReport sets.
		viewReportButton.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent ae)
				{
					openReportInBrowser(ae);
				}
			}
		);
		buttonPanel.add(viewReportButton);
		
		closeButton.setFont(new Font("Verdana",Font.PLAIN,12));
		closeButton.setText("Close");
		closeButton.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent ae)
				{
					onCloseClicked(ae);
				}
			}
		);
		buttonPanel.add(closeButton);
		
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.insets = new Insets(0,3,5,3);
		getContentPane().add(buttonPanel,gridBagConstraints);
		}
		
		
		
		{
		titlePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		titleLabel.setFont(new Font("Verdana",Font.BOLD,12));
		titleLabel.setText("Migration Report");
		titlePanel.add(titleLabel);
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.insets = new Insets(0,3,0,3);
		getContentPane().add(titlePanel,gridBagConstraints);
		}
		
		
		// An empty label whose lowered bevel border, stretched across row 1, draws a divider line.
		separatorBorderLabel.setBorder(new BevelBorder(BevelBorder.LOWERED));
		GridBagConstraints  gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.insets = new Insets(5,0,5,0);
		getContentPane().add(separatorBorderLabel,gridBagConstraints);
		
		// Gives the dialog its preferred size; populateReport later overrides it with 500x500.
		pack();
	}
	
	/**
	 * Builds the report path from reportsDir and tries a fixed Internet Explorer path first. When
	 * that exec throws IOException, it falls back to a browser path held by PL2JSQLForm, or asks
	 * the user to pick an executable. Every failure is only printed; nothing is shown to the user.
	 */
	private void openReportInBrowser(ActionEvent ae)
	{
		String reportPath = "";
		final Runtime runtime = Runtime.getRuntime();
		try{
			// A trailing backslash means no separator is added: "C:\out\" gives
			// "C:\out\Reports/summary.html", while "/tmp/out" on Unix gives
			// "/tmp/out/Reports/summary.html". A null reportsDir throws here and ends in the last
			// catch.
			if(reportsDir.endsWith("\\"))
				reportPath = reportsDir+"Reports/summary.html";
			else
			reportPath = reportsDir+File.separator+"Reports/summary.html";
			// The array form passes reportPath as one argument, so spaces in the path are not
			// split.
			runtime.exec(new String[] {"C:/Program Files/Internet Explorer/IEXPLORE.EXE", reportPath});
		}catch(IOException ioe)
		{
			// Internet Explorer could not be started: use the remembered browser or ask for one
			String browserPath = PL2JSQLForm.getBrowserPath();
			// With no stored browser, a file chooser asks for one; cancelling does nothing more.
			if(browserPath == null)
			{
            	JFileChooser chooser = new JFileChooser();
            	chooser.setDialogTitle("Locate Browser");
            	chooser.setMultiSelectionEnabled(false);
                int returnValue = chooser.showOpenDialog(this);
                if ( returnValue == JFileChooser.APPROVE_OPTION)
                {
                    try{
                        File exe = chooser.getSelectedFile();
                        // The choice is stored before the launch, so later clicks reuse it even if
                        // this launch fails.
                        PL2JSQLForm.setBrowserPath(exe.getAbsolutePath());
                        runtime.exec(new String[] {exe.getAbsolutePath(), reportPath});
                    }catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                }
			}
			else
			{
                try{
                    // The stored path is used as is; a failure is printed and the path stays
                    // stored.
                    runtime.exec(new String[] {browserPath, reportPath});
                       
                }catch(Exception e)
                {
                    e.printStackTrace();
                }
			}
                
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Hides and then releases the window; it performs the same steps as onWindowClosing.
	 */
	private void onCloseClicked(ActionEvent ae)
	{
	    setVisible(false);
	    dispose();
	}
	
	private void onWindowClosing(WindowEvent we)
	{
	    setVisible(false);
	    dispose();
	}
	 
	 /**
	  * Preview entry point: a modal dialog on a hidden frame with empty headers, sized by pack.
	  * show blocks until the dialog is hidden.
	  */
	 public static void main(String[] args) throws Exception
	 {
	    new MigrationReportDialog(new JFrame(),true).show();
	 } 	 	
	
	/**
	 * A single opaque label reused to paint every cell. Each call resets colours and text, so
	 * nothing carries over from the previously painted cell.
	 */
	class ReportCellRenderer extends JLabel implements TableCellRenderer
	{
		Color highlightBackground;
		private Font cellFont;
		
		public ReportCellRenderer(MigrationReportDialog outerRef)
		{
			// Fixed selection colour used with white text.
			highlightBackground = new Color(10,36,106);
			cellFont = new Font("verdana",Font.PLAIN,11);
			// Without opacity a JLabel does not paint its background, so the selection colour
			// would not show.
			setOpaque(true);
			setFont(cellFont);
		}
		
		public Component getTableCellRendererComponent(JTable table,Object value,boolean isSelected,boolean hasFocus,int row,int col)
		{
			// Both branches set both colours, because the same instance may have painted a
			// selected cell just before.
			if(isSelected)
			{
				setBackground(highlightBackground);
				setForeground(Color.white);
			}
			else
			{
				setBackground(table.getBackground());
				setForeground(table.getForeground());
			}
			// Every cell value must be non-null, since toString is called on it directly.
			this.setText(value.toString());
			return this;
		}
	}
	
	/**
	 * All widgets below are created in buildLayout, so anything that touches them must run after
	 * it.
	 */
	private JButton closeButton;
	private JButton viewReportButton;
	private JLabel timeSeparator;
	private JLabel conversionSummaryTitle;
	private JLabel migrationSummaryTitle;
	private JLabel separatorBorderLabel;
	private JLabel footnoteLabel;
	private JLabel outputDirLabel;
	private JLabel reportsDirLabel;
	private JLabel notParsedSeparator;
	private JLabel reportsDirSeparator;
	private JLabel percentSeparator;
	private JLabel timeTakenLabel;
	private JLabel totalFilesSeparator;
	private JLabel migrationPercentLabel;
	private JLabel totalFilesLabel;
	private JLabel outputDirSeparator;
	private JLabel notParsedLabel;
	private JPanel mainPanel;
	private JPanel summaryPanel;
	private JPanel tablePanel;
	private JPanel buttonPanel;
	private JPanel titlePanel;
	private JScrollPane tableScrollPane;
	private JTable reportTable;
	private JLabel notParsedValue;
	private JLabel outputDirValue;
	private JLabel reportsDirValue;
	private JLabel titleLabel;
	private JLabel timeTakenValue;
	private JLabel totalFilesValue;
	private JLabel migrationPercentValue;
}
