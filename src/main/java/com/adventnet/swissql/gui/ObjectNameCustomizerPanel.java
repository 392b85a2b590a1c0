/*
 * Builds a read-only information panel for the object-name customization step: a centred heading
 * with an icon sits above a white, bevelled body that holds a shaded section label and a
 * word-wrapped, non-editable description in a scroll pane. The constructor lays out every
 * component first and only then changes the section icon and the viewport colour, because those
 * components exist only after buildLayout has run. The three setters replace the heading, section
 * and description text that layout filled in, so a caller can put other content in the panel after
 * construction.
 */
package com.adventnet.swissql.gui;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ObjectNameCustomizerPanel extends JPanel 
{
    
    private JLabel headingLabel;
    
    private JLabel sectionLabel;
    
    private JPanel headerPanel;
    private JPanel bodyPanel; 
    private JScrollPane textScroll; 
    private JTextArea descriptionArea;
    
    /**
     * buildLayout must run first: sectionLabel and textScroll stay null until it creates them, and
     * the two calls after it use both.
     */
    public ObjectNameCustomizerPanel() 
    {
        buildLayout();
        // Replaces the icon that buildLayout gave sectionLabel. The image is looked up on the
        // classpath relative to the root, because the path starts with a slash.
        sectionLabel.setIcon(new ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/gear.png")));  
        // Colours the viewport as well as the text area, so any part of the scroll area that the
        // text does not fill also shows white.
        textScroll.getViewport().setBackground(Color.white);
    }
    
    /**
     * Only the text changes; the icon and the centred alignment set in buildLayout stay as they
     * are.
     */
    public void setHeading(String heading )
    {
    	headingLabel.setText(heading) ;
    }
    public void setSection(String section )
    {
    	sectionLabel.setText(section) ;
    }
    /**
     * Because line wrap and word wrap are on, long text grows downward and scrolls vertically
     * instead of widening the area.
     */
    public void setDescription(String description )
    {
    	descriptionArea.setText(description) ;
    }

    /**
     * Creates every component before configuring any, then stacks two rows on a GridBagLayout. The
     * header row fills horizontally only. The body row at gridy 2 fills both ways, and its weighty
     * lets it take any extra height.
     */
    private void buildLayout() 
    {

        headerPanel = new JPanel ();
        headingLabel = new JLabel ();
        bodyPanel = new JPanel ();
        sectionLabel = new JLabel ();
        textScroll = new JScrollPane ();
        descriptionArea = new JTextArea ();

        // A new constraints object is made before each add, so settings such as insets or gridy
        // from the previous component reset to their defaults.
        java.awt.GridBagConstraints gridBagConstraints63;

        setLayout (new java.awt.GridBagLayout ());

        setBorder (new javax.swing.border.BevelBorder (javax.swing.border.BevelBorder.LOWERED));

        headerPanel.setLayout (new java.awt.GridBagLayout ());

        headingLabel.setHorizontalAlignment (javax.swing.SwingConstants.CENTER);
        headingLabel.setIcon (new javax.swing.ImageIcon (getClass ().getResource ("/com/adventnet/swissql/gui/images/customize.gif")));
        headingLabel.setText ("Migration Customizer : Customize Database Object names");
        gridBagConstraints63 = new java.awt.GridBagConstraints ();
        gridBagConstraints63.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints63.weightx = 0.1;
        headerPanel.add (headingLabel, gridBagConstraints63);

        gridBagConstraints63 = new java.awt.GridBagConstraints ();
        gridBagConstraints63.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints63.weightx = 0.1;
        add (headerPanel, gridBagConstraints63);

        bodyPanel.setLayout (new java.awt.GridBagLayout ());

        // The body's white background shows around the section label and the scroll pane wherever
        // they do not cover it.
        bodyPanel.setBackground (new java.awt.Color (255, 255, 255));
        bodyPanel.setBorder (new javax.swing.border.BevelBorder (javax.swing.border.BevelBorder.LOWERED));
        sectionLabel.setBackground (new java.awt.Color (208, 224, 230));
        sectionLabel.setIcon (new javax.swing.ImageIcon (""));
        sectionLabel.setText ("Database Object Name Customization");
        sectionLabel.setBorder (new javax.swing.border.LineBorder (new java.awt.Color (105, 161, 175)));
        sectionLabel.setOpaque (true);
        gridBagConstraints63 = new java.awt.GridBagConstraints ();
        gridBagConstraints63.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints63.weightx = 0.1;
        // 7 pixels above and 5 on each side, with nothing below, so the section label sits
        // directly on top of the text box.
        gridBagConstraints63.insets = new java.awt.Insets (7, 5, 0, 5);
        bodyPanel.add (sectionLabel, gridBagConstraints63);

        textScroll.setBackground (new java.awt.Color (255, 255, 255));
        textScroll.setBorder (new javax.swing.border.LineBorder (new java.awt.Color (153, 153, 153)));
        descriptionArea.setEditable (false);
        // Style 0 is Font.PLAIN, so the description uses plain 10-point Arial.
        descriptionArea.setFont (new java.awt.Font ("Arial", 0, 10));
        descriptionArea.setLineWrap (true);
        descriptionArea.setTabSize (4);
        descriptionArea.setText ("Using the migration customizer, you can customize/modify the name assigned to a database object (Procedure or Trigger or Table etc.) as part of the migration. Say for example you are to migrate a Procedure whose name in the source is \"a\" and that you would like the same to be renamed as \"b\" in the migrated script, you could do so using the \"Object name customization\" section of the migration customizer. \n\nAnother important and significant use of the object name customizer is to identify and correct any invalid object names that might result during migration. Say for example, you have a procedure named \"sample_procedure_with_some_name\" in the source database and you would like to migrate the same to a destination database which does not allow more than 30 characters for object names, you would want to alter the above said name as part of the migration,which you could achieve using the customizer.\n\nThe object name customizer by default applies a truncation policy (see help documents for details on the truncation policy) to truncate the object names to a valid size permitted by the destination database. Users can view/modify the default generated valid value if required using the customizer");
        descriptionArea.setWrapStyleWord (true);
        textScroll.setViewportView (descriptionArea);

        // Row 1 puts the scroll pane under the section label, which takes row 0 as the first
        // component added. Only the scroll pane has weighty, so it absorbs all the extra height
        // while the label keeps its own height.
        gridBagConstraints63 = new java.awt.GridBagConstraints ();
        gridBagConstraints63.gridx = 0;
        gridBagConstraints63.gridy = 1;
        gridBagConstraints63.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints63.weightx = 0.1;
        gridBagConstraints63.weighty = 0.1;
        gridBagConstraints63.insets = new java.awt.Insets (7, 5, 0, 5);
        bodyPanel.add (textScroll, gridBagConstraints63);

        gridBagConstraints63 = new java.awt.GridBagConstraints ();
        gridBagConstraints63.gridx = 0;
        gridBagConstraints63.gridy = 2;
        gridBagConstraints63.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints63.weightx = 0.1;
        gridBagConstraints63.weighty = 0.1;
        add (bodyPanel, gridBagConstraints63);
    }


}
