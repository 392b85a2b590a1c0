/*
 * Shows a read-only summary panel that lists the supported migration customizations under a
 * header. initComponents builds a header row and a white content area holding an intro text and an
 * options list, and the constructor then gives both option labels the same hand icon. Only the
 * object-names label reacts to the mouse: entering underlines it through HTML text and leaving
 * restores the plain text.
 */
package com.adventnet.swissql.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;

/**
 * This panel is used to customize migration tasks through the GUI.
 *
 */
public class MigrationCustomizerPanel extends JPanel
{
    // Variables declaration 
    private JLabel objectNamesLabel;
    private JLabel headerLabel;
    private JLabel placeholderLabel;
    private JLabel dataTypesLabel;
    private JPanel headerPanel;
    private JPanel contentPanel;
    private JPanel optionsPanel;
    private JTextArea introArea;
    //  End of variables declaration 

    public MigrationCustomizerPanel()
    {
        super();

        initComponents();
                
        // Set after initComponents because the labels exist only once it has run.
        objectNamesLabel.setIcon(new ImageIcon(this.getClass().getResource("/com/adventnet/swissql/gui/images/hand.png")));
        dataTypesLabel.setIcon(new ImageIcon(this.getClass().getResource("/com/adventnet/swissql/gui/images/hand.png")));
    }
    

    /**
     * Initializes the GUI components.
     */
    private void initComponents()
    {
        headerPanel = new JPanel();
        headerLabel = new JLabel();
        contentPanel = new JPanel();
        introArea = new JTextArea();
        optionsPanel = new JPanel();
        objectNamesLabel = new JLabel();
        placeholderLabel = new JLabel();
        dataTypesLabel = new JLabel();

        GridBagConstraints gridBagConstraints1;

        // Two rows: header at row 0 and content at row 1. Only the content row has a weighty, so
        // it takes all extra height.
        setLayout(new GridBagLayout());

        setBorder(new BevelBorder(BevelBorder.LOWERED));
        headerPanel.setLayout(new GridBagLayout());

        headerLabel.setHorizontalAlignment(SwingConstants.CENTER);
        headerLabel.setIcon(new ImageIcon(this.getClass().getResource("/com/adventnet/swissql/gui/images/customize.gif")));
        headerLabel.setText("Migration Customizer : Processing completed !");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        headerPanel.add(headerLabel, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        add(headerPanel, gridBagConstraints1);

        contentPanel.setLayout(new GridBagLayout());

        contentPanel.setBackground(new Color(255, 255, 255));
        contentPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));
        introArea.setEditable(false);
        introArea.setLineWrap(true);
        introArea.setText("The \"Migration Customizer\" UI facilitates customization of migrations performed using the SwisSQL tool. The customization is done as a step before the actual migration is performed. The various customizations that are supported for migration is listed below :");
        introArea.setWrapStyleWord(true);
        introArea.setBorder(new LineBorder(new Color(204, 204, 204)));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 5);
        // Added first with default constraints, the intro text lands in row 0 of the content panel
        // above optionsPanel's row 1.
        contentPanel.add(introArea, gridBagConstraints1);

        optionsPanel.setLayout(new GridBagLayout());

        optionsPanel.setBackground(new Color(255, 255, 255));
        objectNamesLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        objectNamesLabel.setText("Object Names Customization");
        objectNamesLabel.setIconTextGap(7);
        // Only this label gets hover handling; dataTypesLabel has no mouse listener.
        objectNamesLabel.addMouseListener(new java.awt.event.MouseAdapter()
            {
                public void mouseEntered(MouseEvent evt)
                {
                    highlightLabel(evt);
                }
                

                public void mouseExited(MouseEvent evt)
                {
                    resetLabelText(evt);
                }
            }
        );

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        optionsPanel.add(objectNamesLabel, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        // The empty placeholder in row 2 has a weighty and absorbs spare height, which keeps both
        // option labels at the top.
        optionsPanel.add(placeholderLabel, gridBagConstraints1);

        dataTypesLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        dataTypesLabel.setText("Data Type Customization");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        // The 6-pixel top inset separates this label from the object-names label in row 0.
        gridBagConstraints1.insets = new Insets(6, 0, 0, 0);
        gridBagConstraints1.weightx = 0.1;
        optionsPanel.add(dataTypesLabel, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        gridBagConstraints1.insets = new Insets(15, 5, 3, 5);
        contentPanel.add(optionsPanel, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        add(contentPanel, gridBagConstraints1);
    }
    

    /**
     * Resets the label's text.
     */
    final void resetLabelText(MouseEvent evt)
    {
        // Restores the exact text set in initComponents; the two strings must change together,
        // since highlightLabel builds its HTML from whatever text is current.
        objectNamesLabel.setText("Object Names Customization");
    }
    

    /**
     * Highlights the label's text.
     */
    final void highlightLabel(MouseEvent evt)
    {
        // Wraps the current text, so "Object Names Customization" becomes "<html><body><u>Object
        // Names Customization</u></body></html>" and JLabel renders it underlined. This relies on
        // mouseExited having restored the plain text before the next enter.
        objectNamesLabel.setText("<html><body><u>"+objectNamesLabel.getText()+"</u></body></html>");
    }
}
