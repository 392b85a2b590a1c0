/*
 * Shows a migration run in a dialog with three parts: a file table whose rows arrive through its
 * model, a progress strip that carries an elapsed-time clock, and a summary section kept out of
 * the window until the run ends. The constructor builds the layout through initComponents and then
 * installs the real table models and renderers. It also takes the summary panel out and fixes the
 * size before anyone shows the dialog. startProgressThread runs the clock on its own thread, and
 * showSummary restores the summary and flips the flag that the close handler reads. The two nested
 * renderers take their fonts and colours from the dialog that owns them.
 */
package com.adventnet.swissql.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import com.adventnet.swissql.event.ConversionStatus;

/**
 * Dialog that lists per-file conversion rows, runs an elapsed-time clock and, once showSummary is
 * called, grows to show a summary table. The window cannot be closed until showSummary has set
 * migrationDone.
 */
public class ProgressGUI extends JDialog 
{
	private JPanel middlePanel;
	private JTable summaryTable;
	/**
	 * The constructor creates both models and installs them over the empty placeholder models that
	 * initComponents sets.
	 */
	private DefaultTableModel fileTableModel =null;
    private DefaultTableModel summaryTableModel =null;
	private ElapsedTimePanel elapsedPanel =null;
	private HashMap fileStatusMap =new HashMap();
	/**
	 * boldFont, plainFont and backgroundColor are read by both renderers through their owner
	 * reference, so changing these fields changes how both tables draw.
	 */
	private Font boldFont =new Font("Dialog", Font.BOLD, 12); 
	private Font plainFont =new Font("Dialog", Font.PLAIN, 12);
	private Color backgroundColor =new Color(235,240,243); 
	
	private int totalCount =0, processedCount =0;
	/**
	 * Starts false, and only showSummary sets it to true. handleWindowClosing reads it to decide
	 * whether the window may close.
	 */
	private boolean migrationDone =false;
	private JLabel logoLabel;
	private JLabel titleLabel;
	private JLabel footerLabel;
	private JLabel convertingLabel;
	private JLabel parsedLabel;
	private JLabel notParsedLabel;
	private JLabel totalLabel;
	private JLabel outputDirLabel;
	private JPanel headerPanel;
	private JPanel fileTablePanel;
	private JPanel progressPanel;
	private JPanel summaryPanel;
	private JPanel statsPanel;
	private JScrollPane summaryScroll;
	private JScrollPane fileTableScroll;
	private JLabel progressTextLabel;
	private JTable fileTable;
	String outputDirectory = "";

	/**
	 * Order matters here: initComponents creates every component that the later steps configure.
	 * The summary panel is taken out only after initComponents has added it and packed the dialog.
	 */
	public ProgressGUI(java.awt.Frame parent, boolean modal, String outputDir) 
    {
		
		super(parent, modal);
		// outputDir must not be null, since trim is called on it. Surrounding spaces are ignored,
		// so " . " also maps to the user.dir system property, the JVM's working directory.
		if (outputDir.trim().equals(".")) 
		{
            outputDirectory = System.getProperty("user.dir");
        }
		else
		{
			outputDirectory = outputDir;
		}
		
        initComponents();
        
        fileTableModel =new DefaultTableModel();
        summaryTableModel =new DefaultTableModel();
        
        Vector header =new Vector();
        header.add("File Name");header.add("Type");header.add("Name");header.add("Status");
        // The File Name, Type, Name and Status column order matters. FileCellRenderer reads the
        // status from index 3 and the tooltip from index 0, so it depends on this order.
        fileTableModel.setDataVector(new Vector(), header);
        fileTable.setModel(fileTableModel);
        // Setting the default editor to null for Object makes cells non-editable by default, while
        // rows can still be added through the model.
        fileTable.setDefaultEditor(Object.class, null);
        // DefaultTableModel reports Object as the class of every column, so registering for
        // Object.class applies this renderer to all four columns.
        fileTable.setDefaultRenderer(Object.class, new FileCellRenderer(this)); 
        fileTable.setRowHeight(22);
        fileTable.setShowGrid(false);
        // Reordering is turned off because the file renderer looks up Status and File Name by view
        // column index. Moved columns would make it read the wrong cells.
        fileTable.getTableHeader().setReorderingAllowed(false);
        
        header =new Vector();
        header.add(" ");header.add("Type");header.add("Total Count");header.add("Converted");header.add("Not Converted");
        summaryTableModel.setDataVector(new Vector(), header);
        summaryTable.setModel(summaryTableModel);
        summaryTable.setDefaultEditor(Object.class, null);
        summaryTable.setDefaultRenderer(Object.class, new SummaryCellRenderer(this));
        summaryTable.setRowHeight(22);
        summaryTable.getTableHeader().setReorderingAllowed(false);
        // Column 0 has a blank header and is capped at 27 pixels, so the type and count columns
        // get the rest of the width.
        summaryTable.getColumnModel().getColumn(0).setMaxWidth(27);
        
        elapsedPanel =new ElapsedTimePanel();
		// Grid column 2 places the clock to the right of the progress text at gridx 1. With
		// weightx 0 the clock keeps its natural width, and the text label takes the extra space.
		GridBagConstraints gridBagConstraints123 = new GridBagConstraints ();
        gridBagConstraints123.gridx = 2;
        gridBagConstraints123.gridy = 0;
        gridBagConstraints123.fill = GridBagConstraints.NONE;
        gridBagConstraints123.insets = new java.awt.Insets (0, 0, 0, 0);
        gridBagConstraints123.weightx = 0;
        progressPanel.add(elapsedPanel, gridBagConstraints123);
        
        // initComponents added the summary panel, and removing it here lets the dialog open
        // without it; showSummary adds it back later. The footer starts hidden in the same way.
        getContentPane().remove(summaryPanel);
        footerLabel.setVisible(false);
        // The size is fixed before centring because centerOnScreen works from the component's
        // current size.
        setSize(600,400);
        centerOnScreen(this);
        
        elapsedPanel.setBackgroundColor(new Color(255,255,204));
        elapsedPanel.setLabelFont(boldFont);		
        summaryScroll.getViewport().setBackground(backgroundColor);
        summaryTable.setBackground(backgroundColor);
        convertingLabel.setFont(boldFont);
        footerLabel.setFont(boldFont);
        parsedLabel.setFont(plainFont);
        notParsedLabel.setFont(plainFont);
        totalLabel.setFont(plainFont);
        outputDirLabel.setFont(plainFont);
        notParsedLabel.setForeground(Color.red);
        convertingLabel.setText("Converting : "); 
        
        // With DO_NOTHING_ON_CLOSE a close request only reaches the windowClosing listener, and
        // the decision is left to handleWindowClosing.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    }
	
	/**
	 * Each call creates and starts a new ProgressThread and returns at once; runClock then runs on
	 * that thread, not on the caller's.
	 */
	public void startProgressThread()
	{
		new ProgressThread(this).start();
	}
	
    /**
     * Lays out the content pane as a single column on a GridBagLayout. The gridy values, not the
     * add order, fix the rows: header first, file table at 1, middlePanel at 2, footer at 3,
     * summary at 4 and the progress strip at 5. Because the progress strip owns row 5, it stays
     * below the summary when showSummary inserts that panel at row 4.
     */
    private void initComponents () {

        headerPanel = new JPanel ();
        logoLabel = new JLabel ();
        titleLabel = new JLabel ();
        fileTablePanel = new JPanel ();
        fileTableScroll = new JScrollPane ();
        fileTable = new JTable ();
        middlePanel =new JPanel  ();
        progressPanel = new JPanel ();
        progressTextLabel = new JLabel ();
        convertingLabel = new JLabel ();
        summaryPanel = new JPanel ();
        summaryScroll = new JScrollPane ();
        summaryTable = new JTable ();
        statsPanel = new JPanel ();
        parsedLabel = new JLabel ();
        notParsedLabel = new JLabel ();
        totalLabel = new JLabel ();
        outputDirLabel = new JLabel ();
        footerLabel = new JLabel ();

        java.awt.GridBagConstraints gridBagConstraints1;

        getContentPane ().setLayout (new java.awt.GridBagLayout ());

        setTitle ("SwisSQL : Migration In Progress ..");
        addWindowListener (new java.awt.event.WindowAdapter () {
            @Override
			public void windowClosing (java.awt.event.WindowEvent evt) {
                handleWindowClosing (evt);
            }
        });

        headerPanel.setLayout (new java.awt.GridBagLayout ());

        headerPanel.setBackground (new java.awt.Color (255, 255, 255));
        headerPanel.setBorder (new javax.swing.border.BevelBorder (javax.swing.border.BevelBorder.LOWERED));
        logoLabel.setIcon (new javax.swing.ImageIcon (getClass ().getResource ("/com/adventnet/swissql/gui/images/swissql-logo.png")));
        gridBagConstraints1 = new java.awt.GridBagConstraints ();
        // The logo spans two grid columns to the right of the title. Only the title has weightx,
        // so it takes the spare width and the logo keeps to the right edge.
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.insets = new java.awt.Insets (10, 10, 10, 10);
        headerPanel.add (logoLabel, gridBagConstraints1);

        titleLabel.setFont (new java.awt.Font ("Dialog", 0, 14));
        titleLabel.setHorizontalAlignment (javax.swing.SwingConstants.CENTER);
        titleLabel.setText ("Migration Progress Viewer");
        gridBagConstraints1 = new java.awt.GridBagConstraints ();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        headerPanel.add (titleLabel, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints ();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new java.awt.Insets (5, 5, 5, 5);
        getContentPane ().add (headerPanel, gridBagConstraints1);

        fileTablePanel.setLayout (new java.awt.GridBagLayout ());

        fileTableScroll.setBorder (new javax.swing.border.BevelBorder (javax.swing.border.BevelBorder.LOWERED));
        // An empty placeholder model; the constructor swaps in the four-column model later.
        fileTable.setModel (new javax.swing.table.DefaultTableModel (
            new Object [][] {

            },
            new String [] {

            }
        ));
        fileTableScroll.setViewportView (fileTable);

        gridBagConstraints1 = new java.awt.GridBagConstraints ();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        fileTablePanel.add (fileTableScroll, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints ();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        // Within the content pane only the file table's panel has weighty. Any height the dialog
        // gains or loses, including the 300 pixels added by showSummary, is therefore shared out
        // through this row after the other rows get their preferred heights.
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        gridBagConstraints1.insets = new java.awt.Insets (5, 5, 5, 5);
        getContentPane ().add (fileTablePanel, gridBagConstraints1);
        
        middlePanel.setLayout(new GridBagLayout());
        
        gridBagConstraints1 = new java.awt.GridBagConstraints ();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new java.awt.Insets (5, 5, 5, 5);
        getContentPane ().add (middlePanel, gridBagConstraints1);
        
        progressPanel.setLayout (new java.awt.GridBagLayout ());

        progressPanel.setBackground (new java.awt.Color (255, 255, 204));
        progressPanel.setBorder (new javax.swing.border.EtchedBorder ());
        // The fixed 25-pixel height keeps the strip to a single line. The width of 89 is only a
        // floor, because the row fills horizontally.
        progressPanel.setMinimumSize (new java.awt.Dimension (89, 25));
        progressPanel.setPreferredSize (new java.awt.Dimension (89, 25));
        progressTextLabel.setFont (new java.awt.Font ("Dialog", 0, 12));
        gridBagConstraints1 = new java.awt.GridBagConstraints ();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        // The 23-pixel right inset keeps a gap between the progress text and the clock in grid
        // column 2.
        gridBagConstraints1.insets = new java.awt.Insets (0, 0, 0, 23);
        progressPanel.add (progressTextLabel, gridBagConstraints1);

        convertingLabel.setIcon (new javax.swing.ImageIcon (getClass ().getResource ("/com/adventnet/swissql/gui/images/red.jpg")));
        convertingLabel.setText ("Converting : ");
        gridBagConstraints1 = new java.awt.GridBagConstraints ();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new java.awt.Insets (0, 4, 0, 0);
        progressPanel.add (convertingLabel, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints ();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new java.awt.Insets (5, 5, 5, 5);
        getContentPane ().add (progressPanel, gridBagConstraints1);

        summaryPanel.setLayout (new java.awt.GridBagLayout ());

        summaryPanel.setBorder (new javax.swing.border.TitledBorder ("  Migration Summary :  "));
        summaryScroll.setBackground (new java.awt.Color (251, 219, 219));
        summaryScroll.setBorder (new javax.swing.border.BevelBorder (javax.swing.border.BevelBorder.LOWERED));
        // GridBagLayout falls back to minimum sizes when space runs short, so the summary table
        // keeps at least 200 pixels of height.
        summaryScroll.setMinimumSize (new java.awt.Dimension (22, 200));
        summaryTable.setModel (new javax.swing.table.DefaultTableModel (
            new Object [][] {

            },
            new String [] {

            }
        ));
        summaryScroll.setViewportView (summaryTable);

        gridBagConstraints1 = new java.awt.GridBagConstraints ();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        gridBagConstraints1.insets = new java.awt.Insets (6, 5, 5, 5);
        summaryPanel.add (summaryScroll, gridBagConstraints1);

        statsPanel.setLayout (new java.awt.GridBagLayout ());

        statsPanel.setBackground (new java.awt.Color (255, 255, 255));
        statsPanel.setBorder (new javax.swing.border.LineBorder (new java.awt.Color (0, 0, 0)));
        parsedLabel.setText ("Number of Files successfully parsed : ");
        gridBagConstraints1 = new java.awt.GridBagConstraints ();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new java.awt.Insets (6, 5, 5, 5);
        statsPanel.add (parsedLabel, gridBagConstraints1);

        notParsedLabel.setText ("Number of Files not parsed : ");
        gridBagConstraints1 = new java.awt.GridBagConstraints ();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new java.awt.Insets (5, 5, 5, 5);
        statsPanel.add (notParsedLabel, gridBagConstraints1);

        totalLabel.setText ("Total Number of Files : ");
        gridBagConstraints1 = new java.awt.GridBagConstraints ();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets (5, 5, 5, 5);
        statsPanel.add (totalLabel, gridBagConstraints1);

        outputDirLabel.setForeground (new java.awt.Color (0, 0, 153));
        outputDirLabel.setText ("File Output Directory : ");
        gridBagConstraints1 = new java.awt.GridBagConstraints ();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new java.awt.Insets (5, 5, 5, 5);
        statsPanel.add (outputDirLabel, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints ();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new java.awt.Insets (5, 5, 5, 5);
        summaryPanel.add (statsPanel, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints ();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new java.awt.Insets (5, 8, 5, 8);
        getContentPane ().add (summaryPanel, gridBagConstraints1);

        footerLabel.setBorder (new javax.swing.border.BevelBorder (javax.swing.border.BevelBorder.LOWERED));
        gridBagConstraints1 = new java.awt.GridBagConstraints ();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new java.awt.Insets (10, 0, 19, 0);
        getContentPane ().add (footerLabel, gridBagConstraints1);

        // pack sizes the dialog to fit its preferred sizes. The constructor then overrides that
        // size with a fixed 600 by 400.
        pack ();
    }

    /**
     * After migrationDone the dialog is hidden, not disposed, so the object and its tables stay
     * usable. Before that, a message dialog appears and the window stays open.
     */
    private void handleWindowClosing (java.awt.event.WindowEvent evt) {
        if(migrationDone)
        {
        	setVisible(false);
        }
		else
		{
			JOptionPane.showMessageDialog(this, "Migration in progress. Please wait ..");
		}
    }

    

    public static void main(String[] args)
    {
    }
    
    public void showSummary()
    {
    		// The size is read before the panel is added, so the growth is relative to the size
    		// the user sees. A 600 by 400 dialog becomes 600 by 700 and, on a 1920 by 1080 screen,
    		// moves to (660, 190).
    		int h = getSize().height;
    		int w = getSize().width;
			GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints ();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 4;
            gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.weightx = 0.1;
            // Zero insets are used here rather than the ones from initComponents, because
            // GridBagLayout dropped those constraints when the panel was removed.
            gridBagConstraints1.insets = new java.awt.Insets (0, 0, 0, 0);
			
			
			getContentPane ().add (summaryPanel, gridBagConstraints1);
			setSize(w,h+300);
    		centerOnScreen(this);
    		// The whole component tree gets its UI delegates reinstalled and is revalidated and
    		// repainted, so the newly added panel is laid out and drawn.
    		SwingUtilities.updateComponentTreeUI (this);
    		// The summary comes at the end of the migration, so the window may be closed from now on.
    		migrationDone = true;
	}

    /**
     * Centres comp on the default toolkit's screen size using comp's current size. A 600 by 400
     * dialog on a 1920 by 1080 screen goes to (960 - 300, 540 - 200) = (660, 340). Integer
     * division drops the half pixel for odd sizes.
     */
    public void centerOnScreen(java.awt.Component comp) 
	{
		java.awt.Dimension d = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
		comp.setLocation(d.width/2 - comp.getSize().width/2, d.height/2 - comp.getSize().height/2);
	}
   
   
    private void initHook(){}


   /**
    * A single label paints every cell of the summary table. Each call therefore sets colour, font
    * and alignment again for its column, or a cell would inherit what the previous cell set.
    */
   static class SummaryCellRenderer extends javax.swing.JLabel implements javax.swing.table.TableCellRenderer 
   {
    	private Color convertedColor;
    	private final ProgressGUI owner;
    	
    	public SummaryCellRenderer(ProgressGUI owner)
    	{
    		this.owner =owner;
    		convertedColor = new Color(0,153,100); //green
    		// A JLabel is not opaque by default; without this, the background colours set per
    		// column would not be painted.
    		setOpaque(true);
    		setFont(owner.plainFont);
    		setBackground(owner.backgroundColor);
    	}
    	
        /**
         * This method is what Swing's {@link JTable} calls to set the value of the cell
         * when it is being rendered.  Here, we just make sure we display the value
         * by reading its <code>toString</code> method and also set the font,
         * alignment and color depending on the column.
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
        {
		 	// Column 1 (Type) takes the dialog's background colour and black text again, since the
		 	// shared label still holds the colours of the cell painted before it.
		 	if(column == 1 )
			{
				setBackground(owner.backgroundColor);
				setForeground(Color.black);
				setFont(owner.plainFont);
				setHorizontalAlignment(SwingConstants.LEADING);
			}
			else
			{
				// Every column other than Type takes this branch, including the narrow unnamed
				// column 0 and any index above 4. These cells get a white background with bold,
				// centred text, and only the foreground differs.
				setBackground(Color.white);
				setFont(owner.boldFont);
				setHorizontalAlignment(SwingConstants.CENTER);
				
				if(column == 2)
				{
					setForeground(Color.black);
				}
				else if(column == 3)
				{
					// The Converted column is drawn in green and the Not Converted column, index
					// 4, in red.
					setForeground(convertedColor);
				}
				else if(column == 4)
				{
					setForeground(Color.red);
				}
				else
					setForeground(Color.black);
			}
				
			// The displayed text comes from the value's toString, so non-string counts in the
			// model display as their string form.
			setText(value.toString());
              
            return this;
        }
    }
 
	/*Renderer for File Table */
	static class FileCellRenderer extends JLabel implements TableCellRenderer
	{
		/**
		 * The owner reference is kept for parity with the summary renderer, though this class sets
		 * its colours itself.
		 */
		private final ProgressGUI owner;
		private Font textFont;
		/**
		 * skippedColor greys out pending and skipped rows; failedColor is a light red used in the
		 * Status cell for any status that is not a converted one.
		 */
		private Color skippedColor, failedColor;
				
		public FileCellRenderer(ProgressGUI owner)
		{
			this.owner =owner;
			textFont =new Font("Dialog", Font.PLAIN, 12);
			skippedColor =new Color(240,240,240);
			failedColor =new Color(255,153,153);
			setOpaque(true);
		}
		
		/**
		 * Colours the cell according to the row's status rather than its own value. Pending and
		 * skipped rows are grey across all four columns. Otherwise only the Status cell is
		 * coloured, cyan for converted with warnings, green for converted and light red for
		 * anything else, and every other cell is white. For example, a converted row shows white
		 * File Name, Type and Name cells and a green Status cell.
		 */
		public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focused, int row, int column)
        {
			String status ="";
			if(value != null)
			{
				String val = value.toString() ;
				// The status is read from view column 3 and cast to String, so the model must
				// store statuses as Strings. They are compared with the ConversionStatus constants
				// through equals.
				status =(String)table.getValueAt(row, 3);
				if(status.equals(ConversionStatus.PENDING ) || status.equals(ConversionStatus.SKIPPED))
				{
					setBackground(skippedColor);
				}
				else if(column == 3)
				{
					if(status.equals(ConversionStatus.CONVERTED_WITH_WARNINGS ))
						setBackground(Color.CYAN);
					else if(status.equals(ConversionStatus.CONVERTED ))
						setBackground(Color.GREEN);
					else
						setBackground(failedColor);
				}
				else
					setBackground(Color.WHITE);
				//end cell coloring
					
				setFont(textFont);
				setText(val);
					
				// The tooltip is set on this label, so the table shows the file name of the row
				// under the pointer.
				setToolTipText((String)table.getValueAt(row, 0)); //show the file name as tool tip
			}
				
			return this;
		}
	}

    /**
     * Holds the dialog only so it can reach elapsedPanel. run ends when runClock returns, or when
     * runClock throws InterruptedException, which the catch absorbs.
     */
    static class ProgressThread extends Thread
	{
		private final ProgressGUI owner;
    	ProgressThread(ProgressGUI owner)
		{
			this.owner =owner;
		}
		
		public void run(){
    		try{
				owner.elapsedPanel.runClock();
    		}catch(InterruptedException e){}
    	}
    }

}
