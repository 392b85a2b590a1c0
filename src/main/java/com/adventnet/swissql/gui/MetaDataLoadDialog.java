/*
 * Asks whether to load metadata before a conversion, with Yes, No and an expandable Details pane.
 * Both constructors build the widgets in initComponents and then call collapseDetails, so the
 * dialog always opens compact at 400x153 with the details panel taken out of the content pane.
 * toggleDetails adds that panel back and removes it again, and it reads the Details button's text
 * to know which state it is in. Yes and No first save the don't-show checkbox to the conf
 * properties file. Yes then opens the metadata wizard through the MigrationController, and both
 * buttons hand control back to the parent form through continueAfterMetaDataPrompt.
 */
package com.adventnet.swissql.gui;

import com.mimevex.common.AppConstants;
import com.mimevex.project.gui.MigrationController;
import com.mimevex.project.gui.PL2JSQLForm;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;

/**
 * This dialog is used to ask user whether he would like to load MetaData information.
 *
 */
public class MetaDataLoadDialog extends JDialog
{
    // Variables declaration 
    private JButton yesButton;
    private JButton noButton;
    private JButton detailsButton;
    private JCheckBox dontShowAgainCheckBox;
    private JEditorPane detailsPane;
    private JLabel iconLabel;
    private JLabel separatorLabel;
    private JPanel detailsPanel;
    private JPanel buttonPanel;
    private JPanel messagePanel;
    private JScrollPane detailsScrollPane;
    private JTextArea messageArea;
    /**
     * Set only by the three-argument constructor and null otherwise; handleYes calls it to open
     * the metadata wizard.
     */
    MigrationController metaDataLoader = null;
    /**
     * The form told to continue once the user answers. It is also set only by the three-argument
     * constructor, from the cast parent frame.
     */
    PL2JSQLForm parentForm = null;
    //  End of variables declaration 
    

    public MetaDataLoadDialog(java.awt.Frame parent, boolean modal)
    {
        // Leaves metaDataLoader and parentForm null; showDialog uses this constructor.
        super(parent, modal);

        initComponents();

        collapseDetails();
    }
	
    /**
     * Constructor
     */
     public MetaDataLoadDialog(java.awt.Frame parent, MigrationController metaDataLoader, boolean modal)
     {
        super(parent, modal);
        // The cast requires the parent frame to be a PL2JSQLForm, otherwise a ClassCastException
        // is thrown before any widget is built.
        this.parentForm = (PL2JSQLForm)parent;
        this.metaDataLoader = metaDataLoader;

        initComponents();

        // Must follow initComponents, because it removes and resizes components that
        // initComponents creates, packs and adds.
        collapseDetails();
    }
    
    /**
     * Changes the dialog to a collapsed state.
     */
    private void collapseDetails()
    {
        // Replaces the size that pack() computed with the details panel attached. 153 pixels of
        // height fits only the message, separator and buttons, and toggleDetails uses the same
        // 400x153 when collapsing.
        this.setSize(400, 153);
        // The HTML content type has to be in place before toggleDetails calls setText with HTML
        // markup; the default plain-text type would show the tags literally.
        detailsPane.setContentType("text/html");
        // The panel is removed rather than hidden, and toggleDetails expands by adding it back
        // with the same row-3 constraints.
        getContentPane().remove(detailsPanel);
        detailsScrollPane.scrollRectToVisible(new Rectangle(0, 0));
        getContentPane().setBackground(Color.white);

        return;
    }
    

    /**
     * Initializes the GUI components.
     */
    private void initComponents()
    {
        buttonPanel = new JPanel();
        yesButton = new JButton();
        noButton = new JButton();
        detailsButton = new JButton();
        separatorLabel = new JLabel();
        messagePanel = new JPanel();
        iconLabel = new JLabel();
        dontShowAgainCheckBox = new JCheckBox();
        messageArea = new JTextArea();
        detailsPanel = new JPanel();
        detailsScrollPane = new JScrollPane();
        detailsPane = new JEditorPane();

        // Content pane rows: 0 message panel, 1 separator, 2 buttons, 3 details panel, each
        // stretched horizontally with equal weightx.
        getContentPane().setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints1;
        setTitle("SwisSQL : Load Meta Data");
        // Closing from the title bar goes to handleWindowClosing instead of the Yes/No handlers.
        addWindowListener(new java.awt.event.WindowAdapter()
        {
            public void windowClosing(WindowEvent evt)
            {
                handleWindowClosing(evt);
            }
        }
        );

        yesButton.setFont(new Font("Verdana", Font.PLAIN, 12));
        yesButton.setMnemonic('Y');
        yesButton.setText("Yes");
        yesButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                handleYes(evt);
            }
        }
        );

        buttonPanel.add(yesButton);

        noButton.setFont(new Font("Verdana", Font.PLAIN, 12));
        noButton.setMnemonic('N');
        noButton.setText("No");
        noButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                handleNo(evt);
            }
        }
        );

        buttonPanel.add(noButton);

        detailsButton.setFont(new Font("Verdana", Font.PLAIN, 12));
        detailsButton.setMnemonic('D');
        // The trailing ">>" is the collapsed-state flag that toggleDetails reads, so this text and
        // the texts in toggleDetails must stay in step.
        detailsButton.setText("Details >>");
        detailsButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                handleDetailsClicked(evt);
            }
        }
        );

        buttonPanel.add(detailsButton);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        getContentPane().add(buttonPanel, gridBagConstraints1);

        // An empty label with a lowered bevel border serves as a horizontal rule between the
        // message and the buttons.
        separatorLabel.setBorder(new BevelBorder(BevelBorder.LOWERED));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(separatorLabel, gridBagConstraints1);

        messagePanel.setLayout(new GridBagLayout());

        messagePanel.setBackground(new Color(255, 255, 255));
        iconLabel.setFont(new Font("Verdana", Font.PLAIN, 12));
        // getResource returns null when the GIF is not on the classpath, and ImageIcon then
        // throws, so the image must be packaged next to the class.
        iconLabel.setIcon(new ImageIcon(this.getClass().getResource("/com/adventnet/swissql/gui/images/question.gif")));
        iconLabel.setIconTextGap(8);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(0, 15, 0, 10);
        messagePanel.add(iconLabel, gridBagConstraints1);

        dontShowAgainCheckBox.setBackground(new Color(255, 255, 255));
        dontShowAgainCheckBox.setFont(new Font("Verdana", Font.PLAIN, 11));
        dontShowAgainCheckBox.setText("Don't show this option next time !");
        dontShowAgainCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        // Spanning two columns places the checkbox on its own row under the icon and message.
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 0);
        gridBagConstraints1.weightx = 0.1;
        messagePanel.add(dontShowAgainCheckBox, gridBagConstraints1);

        messageArea.setEditable(false);
        messageArea.setFont(new Font("Verdana", Font.PLAIN, 12));
        messageArea.setLineWrap(true);
        messageArea.setText("Meta Data information required for an accurate conversion is not available. Load it now ?");
        messageArea.setWrapStyleWord(true);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        messagePanel.add(messageArea, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(10, 10, 5, 9);
        getContentPane().add(messagePanel, gridBagConstraints1);

        detailsPanel.setLayout(new GridBagLayout());

        detailsPane.setEditable(false);
        detailsPane.setFont(new Font("Verdana", Font.PLAIN, 11));
        detailsScrollPane.setViewportView(detailsPane);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(8, 5, 5, 5);
        gridBagConstraints1.weightx = 0.1;
        // Only the details panel has a weighty, so once the dialog is expanded to 300 pixels the
        // extra height goes to its scroll pane.
        gridBagConstraints1.weighty = 0.1;
        detailsPanel.add(detailsScrollPane, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        getContentPane().add(detailsPanel, gridBagConstraints1);

        // The dialog is packed with the details panel still attached; collapseDetails then removes
        // the panel and sets the fixed collapsed size.
        pack();

        return;
    }
    

    /**
     * Handler for the "No" button.
     *
     * @param evt Associated action event instance.
     */
    private void handleNo(ActionEvent evt)
    {
        saveShowOption();
        parentForm.continueAfterMetaDataPrompt();
        return;
    }

	/**
	 * Stores in the configuration file whether this dialog is to be shown again.
	 */
	private void saveShowOption(){
		// A checked box means "don't show again", so the stored value is the inverse: checked
		// writes "false" and unchecked writes "true".
		boolean checked = dontShowAgainCheckBox.isSelected();

		String val = "true";
		if(	checked== true)
		{
			val = "false";
		}

		// Resolved against the working directory, e.g. <user.dir>/conf/<confFileName>, not against
		// the install or class location.
		String confPath = System.getProperty("user.dir")+File.separator+"conf"+File.separator+AppConstants.confFileName;
		File f = new File(confPath);
		Properties p = new Properties();
		// Nothing is written when the file is missing, so the option is only ever saved into an
		// existing configuration.
		if(f.exists()){
			try{
				try(FileInputStream in = new FileInputStream(f)){
					// All existing keys are loaded first, because opening the FileOutputStream
					// truncates the file and store then writes back only what is in p.
					p.load(in);
				}
				p.put("ShowMetaDataLoadOption",val);

				// Properties.store writes every key back with the escapes that load reads, after a
				// date comment line. The order follows Properties' hash iteration, not the
				// original line order.
				try(FileOutputStream fs = new FileOutputStream(f)){
					p.store(fs, null);
				}catch(Exception ex){
					ex.printStackTrace();
				}

			}catch(Exception e){
				// Read and write failures are only printed, and the calling handler still goes on
				// to the parent form.
				e.printStackTrace();
			}
		}

	}
    
    /**
     * Handler for the "Yes" button. Saves the option and starts loading the
     * MetaData.
     *
     * @param evt Associated action event instance.
     */
    private void handleYes(ActionEvent evt)
    {
        // The checkbox choice is saved whichever button is pressed; Yes also opens the wizard
        // before control returns to the parent form.
        saveShowOption();
        metaDataLoader.showSwissqlOptions();
        parentForm.continueAfterMetaDataPrompt();
        
        return;
    }
    

    /**
     * Handler for the "Details" button. Displays additional info about
     * MetaData loading.
     *
     * @param evt Associated action event instance.
     */
    private void handleDetailsClicked(ActionEvent evt)
    {
        toggleDetails();
        
        return;
    }
    
    /**
     * Centers the given component on the screen.
     */
    public void centerOnScreen(Component c)
    {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        // Uses the component's current size, so it has to run after setSize. For a 1920x1080
        // screen and a 400x300 dialog, the location is (960-200, 540-150) = (760, 390).
        c.setLocation(screen.width / 2 - c.getSize().width / 2, screen.height / 2 - c.getSize().height / 2);

		return;
    }
    

    /**
     * Expands or collapses the Details panel.
     */
    private void toggleDetails()
    {
        // Expand.
        if (detailsButton.getText().endsWith(">>"))
        {
            // A text ending in ">>" means collapsed, so this branch expands and sets "<< Details";
            // any other text collapses.
            GridBagConstraints gridBagConstraints1;
            gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.gridx = 0;
            gridBagConstraints1.gridy = 3;
            gridBagConstraints1.fill = GridBagConstraints.BOTH;
            gridBagConstraints1.weightx = 0.1;
            gridBagConstraints1.weighty = 0.1;
            // Uses the same constraints as initComponents, putting the panel back in row 3 below
            // the buttons.
            getContentPane().add(detailsPanel, gridBagConstraints1);
            detailsButton.setText("<< Details");
            this.setSize(400, 300);
            centerOnScreen(this);
            // The HTML is rebuilt on each expand from AppConstants.dbType, languageName and
            // targetLanguage, so it shows their values at that moment.
            detailsPane.setText("<html><body><font color=\"#333333\" face=\"Verdana\" size=-2>You have not got the Metadata of your "+AppConstants.dbType+" Schema. It is recommended you get the\n"+AppConstants.dbType+" Schema first before converting any of your "+AppConstants.languageName+" files to "+AppConstants.targetLanguage+" for\naccurate conversion. Without the Metadata information the conversion to "+AppConstants.targetLanguage+" may be\nincomplete and inaccurate.<br><br><b>Instructions to get MetaData</b><br><br> You click the <b>\"Yes\" </b>button given above to invoke the Wizard used to fetch Meta data information. You can also invoke the same from <b>\"Action\" </b>Menu in the GUI (menu item named <b>\"Get Metadata\"</b>). A Wizard will popup taking you through a series of steps to connect and retrieve the Meta data informtion \nfrom the database. <br><br>Click on <b>\"No\"</b> button if you don't prefer to load it now.</font></body></html>");
            // These three calls ask for the top-left region so that the newly set text is shown
            // from its start.
            detailsScrollPane.scrollRectToVisible(new Rectangle(0, 0));
            detailsScrollPane.getVerticalScrollBar().setLocation(0, 0);
            detailsScrollPane.getVerticalScrollBar().scrollRectToVisible(new Rectangle(0, 0));
            // updateComponentTreeUI also invalidates, validates and repaints the dialog, which
            // lays out the panel that was just added or removed.
            SwingUtilities.updateComponentTreeUI(this);
            detailsScrollPane.updateUI();
        }
        // Collapse.
        else
        {
            // Mirrors collapseDetails: remove the panel, go back to 400x153 and re-center.
            getContentPane().remove(detailsPanel);
            detailsButton.setText("Details >>");
            this.setSize(400, 153);
            centerOnScreen(this);
            SwingUtilities.updateComponentTreeUI(this);
        }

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
        // Unlike Yes and No, this neither saves the checkbox option nor calls
        // continueAfterMetaDataPrompt.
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
        // With the two-argument constructor, metaDataLoader and parentForm stay null. Because the
        // dialog is modal, show() blocks until it is closed.
        new MetaDataLoadDialog(new javax.swing.JFrame(), true).show();
        
		return;
    }
}
