/*
 * Shows a modal migration-error dialog with an alert icon, a fixed headline and support text, plus
 * a details area that the caller fills through getDetailsArea. The constructor builds every
 * component at fixed pixel positions, then shrinks the window to its collapsed size so only the
 * upper panel shows. The Details button switches between the two stored sizes and records the
 * state in expanded. OK, the window close box and closeDialog all hide and dispose the dialog, but
 * only the first two reset the size and flag.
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

public class ErrorDialog extends JDialog {
	
	/**
	 * Window sizes fixed in the constructor; toggling only ever switches between these two values.
	 */
	private Dimension collapsedSize, expandedSize;
	/**
	 * Tracks which of the two sizes is applied, so the next Details click knows which way to go.
	 */
	private boolean expanded = false;
	private JTextArea detailsArea,reportArea;
	private JScrollPane detailsScroll;
	private JLabel iconLabel,messageLabel;
	private JButton detailsButton,okButton;
	private JPanel detailsPanel,contentPanel;
	
    /**
     * initComponents calls setModal(true) after this super call, so the dialog ends up modal
     * whatever value is passed for modal.
     */
    public ErrorDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Width 450 holds detailsPanel (x 20 to 430); a height of 410 reaches past its bottom at y
        // 390, while 190 stops shortly after contentPanel ends at y 150.
        this.expandedSize = new Dimension(450,410);
        this.collapsedSize = new Dimension(450,190);
        
        // Runs after pack() in initComponents, so this collapsed size replaces the packed size.
        setSize(collapsedSize);
        setLocationRelativeTo(parent);
        setTitle(AppConstants.productName+" "+AppConstants.version);
        // The support text is set here rather than in initComponents because it needs AppConstants
        // values.
        reportArea.setText("Please report the exception to \n"+AppConstants.supportContact);
        messageLabel.setText(AppConstants.dbType+" To "+AppConstants.targetType+" Migration Error !");
    }
    
    private void initComponents() {
        contentPanel = new JPanel();
        iconLabel = new JLabel();
        messageLabel = new JLabel();
        okButton = new JButton();
        detailsButton = new JButton();
        reportArea = new JTextArea();
        detailsPanel= new JPanel();
        detailsScroll = new JScrollPane();
        detailsArea = new JTextArea();
        
        // AbsoluteLayout places each child at the pixel rectangle in its AbsoluteConstraints, so
        // collapsing the window simply clips detailsPanel instead of re-laying it out.
        getContentPane().setLayout(new AbsoluteLayout());        
        setLocationRelativeTo(this);
        setModal(true);
        // Routes the close box through the same reset-and-dispose path as the OK button.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                onWindowClosing(evt);
            }
        });
        
        contentPanel.setLayout(new AbsoluteLayout());
        iconLabel.setIcon(new ImageIcon (getClass().getResource("/com/mimevex/project/gui/images/alert.png")));
        
        contentPanel.add(iconLabel, new AbsoluteConstraints(30, 10, 30, 40));
        
        messageLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        contentPanel.add(messageLabel, new AbsoluteConstraints(70, 20, 190, 30));
        
        okButton.setFont(new Font("Dialog", Font.PLAIN, 12));
        okButton.setText("OK");
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onOkClicked(evt);
            }
        });
        
        // A width and height of -1 tell AbsoluteConstraints to use the button's preferred size.
        contentPanel.add(okButton, new AbsoluteConstraints(70, 110, -1, -1));
        
        detailsButton.setFont(new Font("Dialog", Font.PLAIN, 12));
        detailsButton.setText("Details...");
        detailsButton.setMargin(new Insets(2, 4, 2, 4));
        detailsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                toggleDetails(evt);
            }
        });
        
        contentPanel.add(detailsButton, new AbsoluteConstraints(160, 110, 80, -1));
        
        // Read-only and non-opaque, so the area shows as plain text on the panel background and
        // ignores the grey it is given.
        reportArea.setBackground(new Color(204, 204, 204));
        reportArea.setEditable(false);
        reportArea.setFont(new Font("Dialog", Font.PLAIN, 11));
        reportArea.setOpaque(false);        
        contentPanel.add(reportArea, new AbsoluteConstraints(70, 60,200,40));
        
        getContentPane().add(contentPanel, new AbsoluteConstraints(50, 0, 310, 150));        
        detailsPanel.setLayout(new AbsoluteLayout());        
        detailsScroll.setViewportView(detailsArea);        
        detailsPanel.add(detailsScroll, new AbsoluteConstraints(10, 10, 390, 220));
        
        // Starts at y 150, directly under contentPanel, so it becomes visible only at the expanded
        // height.
        getContentPane().add(detailsPanel, new AbsoluteConstraints(20, 150, 410, 240));     
        
        pack();
    }
    
    /**
     * On the first click the window grows to expandedSize and shows again; on the next it shrinks
     * back to collapsedSize.
     */
    private void toggleDetails(ActionEvent evt) {
        
    	if (!this.expanded){
            setSize(expandedSize);
            repaint();
            this.show();
            this.expanded = true;
        }
        else {
            setSize(collapsedSize);
            repaint();
            this.expanded = false;
        }
    	repaint();
    	detailsArea.repaint();
    }
    
    /**
     * Resetting to collapsed before dispose means a later show of this same instance starts
     * closed, with expanded false.
     */
    private void onOkClicked(ActionEvent evt) {
        this.setSize(this.collapsedSize);
        this.expanded=false;
        this.setVisible(false);
        this.dispose();
    }
    
    private void onWindowClosing(WindowEvent evt) {
        this.setSize(this.collapsedSize);
        this.expanded=false;
        this.setVisible(false);
        this.dispose();
    }
    
    /**
     * Returns the live text area, so text set on it appears in the details panel.
     */
    public JTextArea getDetailsArea(){  
    	return detailsArea;
    }
   
    /**
     * Unlike the OK and close paths, this leaves the size and expanded flag as they are.
     */
    public void closeDialog(){
    	this.setVisible(false);
        this.dispose();
    }
}
