/*
 * Draws a white, bevelled status panel with a centered title at the top and a bordered area below
 * it that holds an hourglass icon over a message line. The dialog shows it on the right while
 * plugins load. showCompleted swaps the icon and the message text to signal that the work has
 * finished, while the title and the layout stay the same.
 */
package com.adventnet.swissql.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

public class ProcessingPanel extends JPanel {
    
    private JLabel hourglassLabel;
    private JLabel messageLabel;
    private JLabel titleLabel;
    private JLabel spacerLabel;
    private JPanel headerPanel;
    private JPanel contentPanel;
    
    public ProcessingPanel() {
        initComponents();
    }
    
    /**
     * Changes only the icon and the message. The title keeps its "Processing files ..." text. The
     * completed.gif image must be on the classpath at this path.
     */
    public void showCompleted(String val) {
        hourglassLabel.setIcon(new ImageIcon(
            getClass().getResource("/com/adventnet/swissql/gui/images/completed.gif")));
        messageLabel.setText(val);
    }
    
    private void initComponents() {
        GridBagConstraints gridBagConstraints;
        
        headerPanel = new JPanel();
        titleLabel = new JLabel();
        contentPanel = new JPanel();
        hourglassLabel = new JLabel();
        messageLabel = new JLabel();
        spacerLabel = new JLabel();
        setLayout(new GridBagLayout());
        
        setBackground(new Color(255, 255, 255));
        // The lowered bevel on the panel frames the status area as a separate box on the right
        // side of the split pane.
        setBorder(new BevelBorder(BevelBorder.LOWERED));
        headerPanel.setLayout(new GridBagLayout());
        
        // Centered text with weightx 0.1 and horizontal fill keeps the title centered at any panel
        // width.
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setIcon(new ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/customize.gif")));
        titleLabel.setText("Migration Customizer : Processing files ...");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        headerPanel.add(titleLabel, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        add(headerPanel, gridBagConstraints);
        
        contentPanel.setLayout(new GridBagLayout());
        
        contentPanel.setBackground(new Color(255, 255, 255));
        // This second, grey-toned bevel sets the icon area apart from the title strip above it.
        contentPanel.setBorder(new BevelBorder(BevelBorder.LOWERED, null, Color.gray, null, Color.darkGray));
        
        hourglassLabel.setHorizontalAlignment(SwingConstants.CENTER);
        hourglassLabel.setIcon(new ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/h-glass.gif")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // The top inset of 25 puts space between the content border and the icon. The message's
        // top inset of 10 below keeps it close under the icon.
        gridBagConstraints.insets = new Insets(25, 0, 0, 0);
        gridBagConstraints.weightx = 0.1;
        contentPanel.add(hourglassLabel, gridBagConstraints);
        
        messageLabel.setFont(new Font("Verdana", Font.PLAIN, 12));
        messageLabel.setText("Processing files. Please wait.....");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        contentPanel.add(messageLabel, gridBagConstraints);
        
        // This empty label is the only cell in contentPanel with a nonzero weighty, so it takes
        // all the spare height and keeps the icon and message near the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contentPanel.add(spacerLabel, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // contentPanel is the only cell of the outer grid with a nonzero weighty, so it fills all
        // the height under the header.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contentPanel, gridBagConstraints);
    }

}
