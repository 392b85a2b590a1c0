/*
 * Builds a form for entering either a connection URL or an ODBC datasource name, plus a user name
 * and password, and keeps recently used URLs, datasource names and user names as most-recent-first
 * lists. The lists live in the caller's settings map under the keys "urls", "dsns" and "users".
 * loadHistory fills or creates them, and the save methods reorder those same list objects, so
 * whoever owns the map sees each change. setSourceType switches the mode by relabelling the first
 * field, and saveConnectionUrl reads that label to pick the list to update. Callers run
 * validateInput before the save methods, which read the combo selections without a null check.
 */
package com.adventnet.swissql.gui;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;

public class AdvancedSettingsPanel extends JPanel
{
	/**
	 * Used only as the owner of the validation message dialogs.
	 */
	private FetchObjectsDialog parent = null;
	/**
	 * Map shared with the caller and holding the history lists. It is null when the panel is built
	 * with the no-argument constructor; loadHistory then skips everything and the history fields
	 * stay null.
	 */
	private HashMap settings = null ;

	/**
	 * After loadHistory each history field refers to the very list stored in settings, not a copy,
	 * and index 0 holds the most recent entry.
	 */
	private ArrayList urlHistory = null ;
	private ArrayList userHistory = null ;
	private ArrayList dsnHistory = null ;

	/**
	 * HTML help text for helpPane. It renders as markup only because loadHistory sets the pane's
	 * content type to text/html before the first setText.
	 */
	private String urlHelpText = "<html><body><font face=\"Microsoft Sans Serif\"><font color=\"#666666\"><font size=-1>Please specify the Connection URL and the Login details (User name/Password) in the respective fields provided below to connect to the database. If the Connection URL is specified here, the information presented in the \"Default Settings\" tab will be ignore.d</font></font></font></body></html>";
	private String dsnHelpText = "<html><body><font face=\"Microsoft Sans Serif\"><font color=\"#666666\"><font size=-1>Please specify the Datasource name and the Login details (User name/Password) in the respective fields provided below to connect to the database. You can add a new Datasource name from <b>Control Panel -> Administrative Tools -> Data Sources (ODBC)</b> option in Windows.</font></font></font></body></html>";

	/**
	 * Builds the form without a settings map, so the combos start empty and no history lists are
	 * created.
	 */
	public AdvancedSettingsPanel()
	{
		this.initComponents();
		this.loadHistory();
	}

	/**
	* Creates new form AdvancedSettingsPanel
	*/
	public AdvancedSettingsPanel(FetchObjectsDialog parent,HashMap settings)
	{
		this.parent = parent;
		this.settings = settings ;
		// initComponents must run first, because loadHistory writes into the combos and the help
		// pane that it creates.
		this.initComponents();
		this.loadHistory();
	}

	/**
	 * Any value other than "ODBC" selects URL mode. The label text set here is the mode flag that
	 * saveConnectionUrl compares against "Datasource Name", so both places must use the same
	 * wording. The combo is refilled from the matching list in settings; if that key is absent,
	 * the combo keeps its current items. Expects a non-null settings map.
	 */
	public void setSourceType( String type) 
	{
		if( type.equals("ODBC"))
		{
			connectionLabel.setText("Datasource Name");
			helpPane.setText(dsnHelpText);
			if(settings.get("dsns") != null)
			{
				// Clearing first keeps URLs and datasource names from mixing when the mode
				// changes. With an empty list the combo ends up empty and nothing is selected.
				this.urlCombo.removeAllItems();
				ArrayList al = (ArrayList) settings.get("dsns");
				int size = al.size();
				for(int i=0;i<size ;i++)
				{
					this.urlCombo.addItem(al.get(i));
				}
				if (size>0)
				{
					this.urlCombo.setSelectedIndex(0);
				}
			}
		}
		else
		{
			connectionLabel.setText("Connection URL");
			helpPane.setText(urlHelpText);
			if(settings.get("urls") != null)
			{
				this.urlCombo.removeAllItems();
				ArrayList al = (ArrayList) settings.get("urls");
				int size = al.size();
				for(int i=0;i<size ;i++)
				{
					this.urlCombo.addItem(al.get(i));
				}
				if (size>0)
				{
					this.urlCombo.setSelectedIndex(0);
				}
			}
		}

	}

	/**
	* Fills the combo boxes from the history lists kept in the settings map
	*/
	private void loadHistory()
	{
		// Setting text/html before setText makes the help strings render as formatted text rather
		// than raw tags.
		helpPane.setContentType("text/html");
		helpPane.setText(urlHelpText);

		if(settings != null)
		{

			// When a key exists, its list is shown in the combo with the first, most recent, entry
			// selected, and the list is kept by reference. Otherwise an empty list is created and
			// put into settings, so later saves reach the caller.
			if(settings.get("urls") != null)
			{
				ArrayList al = (ArrayList) settings.get("urls");
				int size = al.size();
				for(int i=0;i<size ;i++)
				{
					this.urlCombo.addItem(al.get(i));
				}

				if (size>0)
				{
					this.urlCombo.setSelectedIndex(0);
				}
				urlHistory = al ;
			}
			else
			{
				urlHistory = new ArrayList();
				settings.put("urls",urlHistory);
			}

			if(settings.get("users") != null)
			{
				ArrayList al = (ArrayList)settings.get("users");
				int size = al.size();
				for(int i=0;i<size ;i++)
				{
					this.userCombo.addItem(al.get(i));
				}

				if (size>0)
				{
					this.userCombo.setSelectedIndex(0);
				}
				userHistory = al ;

			}
			else
			{
				userHistory = new ArrayList();
				settings.put("users",userHistory);
			}

			// Datasource names are not put into the combo here; setSourceType shows them when ODBC
			// mode is chosen.
			if(settings.get("dsns") != null)
			{
				dsnHistory = (ArrayList)settings.get("dsns");
			}
			else
			{
				dsnHistory = new ArrayList();
				settings.put("dsns",dsnHistory);
			}
		}
	}

	/**
	* Checks for the validity of the input specified
	*/
	public boolean validateInput()
	{
		// The editable combo returns the typed text, so a value not yet in the history is
		// accepted. With an empty history and nothing typed there is no item, read as "".
		String host = Objects.toString(urlCombo.getSelectedItem(), "");

		// Input made only of whitespace counts as empty.
		if(host.trim().equals(""))
		{
			JOptionPane.showMessageDialog(this.parent,"Please specify the connection URL");
			return false;
		}

		String user = Objects.toString(userCombo.getSelectedItem(), "");
		if(user.trim().equals(""))
		{
			JOptionPane.showMessageDialog(this.parent,"Please specify a user name");
			return false;
		}

		return true;

	}

	/**
	* Moves the entered connection URL or datasource name to the front of its history list
	*/

	public String saveConnectionUrl()
	{
		// Precondition: validateInput has passed, so the combo holds a non-null value. A known
		// value moves to index 0 and a new one is inserted there. Example with [a, b, c] and host
		// c: indexOf gives 2, add(0, c) gives [c, a, b, c], and remove(3) drops the old copy,
		// leaving [c, a, b].
		String host = urlCombo.getSelectedItem().toString().trim();

		// The label text set by setSourceType decides which history receives the value.
		if(connectionLabel.getText().equals("Datasource Name"))
		{
			// An entry already at index 0 is left alone, so saving the same value again adds no
			// duplicate.
			if (!dsnHistory.contains(host))
			{
				dsnHistory.add(0,host);
			}
			else if (!host.equals(dsnHistory.get(0)))
			{
				int curr = dsnHistory.indexOf(host);
				dsnHistory.add(0,host);
				// curr + 1 is used because the insertion at index 0 shifted the old entry one
				// place to the right.
				dsnHistory.remove(curr+1);
			}

		}
		else
		{
			if(!urlHistory.contains(host))
			{
				urlHistory.add(0,host);
			}
			else if(!host.equals(urlHistory.get(0)))
			{
				int curr = urlHistory.indexOf(host);
				urlHistory.add(0,host);
				urlHistory.remove(curr+1);
			}

		}

		// Returns the trimmed value. The combo's own items are not touched, so a newly saved entry
		// shows in the drop-down only once something refills the combo from the list.
		return urlCombo.getSelectedItem().toString().trim();
	}

	public String saveUserName()
	{
		// Same move-to-front update as saveConnectionUrl, applied to the user history. For
		// example, [u1, u2] saved with u2 becomes [u2, u1, u2] and then, after remove(2), [u2,
		// u1].
		String user = userCombo.getSelectedItem().toString().trim();

		if (!userHistory.contains(user))
		{
			userHistory.add(0,user);
		}
		else if (!user.equals(userHistory.get(0)))
		{
			int curr = userHistory.indexOf(user);
			userHistory.add(0,user);
			userHistory.remove(curr+1);
		}

		return userCombo.getSelectedItem().toString().trim();
	}

	public String getPassword()
	{
		// The field hands back a char array, which is turned into a String for the caller; an
		// empty field gives an empty string.
		char[] passwordChars = passwordField.getPassword();
		return new String(passwordChars);
	}


    /** Builds and lays out the form components.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Label, colon and input sit in columns 0 to 2 of rows 1 to 3, and only the input column
        // has horizontal weight, so it takes any extra width. noteArea spans all three columns in
        // row 4. helpPane also spans three columns and, with the larger vertical weight, gets most
        // of the extra height.
        java.awt.GridBagConstraints gridBagConstraints;

        connectionLabel = new JLabel();
        separatorLabel1 = new JLabel();
        urlCombo = new JComboBox();
        userLabel = new JLabel();
        separatorLabel2 = new JLabel();
        userCombo = new JComboBox();
        passwordLabel = new JLabel();
        separatorLabel3 = new JLabel();
        passwordField = new JPasswordField();
        noteArea = new JTextArea();
        helpPane = new JEditorPane();

        setLayout(new GridBagLayout());
        setBackground(new java.awt.Color(255, 255, 255));
        connectionLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        connectionLabel.setText("Connection URL");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 17, 5);
        this.add(connectionLabel, gridBagConstraints);

        separatorLabel1.setText(":");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 17, 5);
        this.add(separatorLabel1, gridBagConstraints);

        // Editable so that values not yet in the history can be typed; getSelectedItem then
        // returns the typed text.
        urlCombo.setEditable(true);
        urlCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onComboAction(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 17, 10);
        this.add(urlCombo, gridBagConstraints);

        userLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        userLabel.setText("User Name");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 17, 5);
        this.add(userLabel, gridBagConstraints);

        separatorLabel2.setText(":");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 17, 5);
        this.add(separatorLabel2, gridBagConstraints);

        userCombo.setEditable(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 17, 10);
        this.add(userCombo, gridBagConstraints);

        passwordLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        passwordLabel.setText("Password");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 20, 5);
        this.add(passwordLabel, gridBagConstraints);

        separatorLabel3.setText(":");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 20, 5);
        this.add(separatorLabel3, gridBagConstraints);

        passwordField.setBackground(new java.awt.Color(213, 233, 254));
        passwordField.setBorder(new BevelBorder(BevelBorder.LOWERED, null, Color.GRAY, null, null));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 20, 10);
        this.add(passwordField, gridBagConstraints);

        noteArea.setEditable(false);
        noteArea.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));
        noteArea.setForeground(new java.awt.Color(153, 153, 153));
        noteArea.setLineWrap(true);
        noteArea.setWrapStyleWord(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(6, 5, 10, 5);
        this.add(noteArea, gridBagConstraints);

        helpPane.setEditable(false);
        helpPane.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.5;
        gridBagConstraints.insets = new java.awt.Insets(6, 5, 10, 5);
        this.add(helpPane, gridBagConstraints);

    }//GEN-END:initComponents

	private void onComboAction(ActionEvent evt)//GEN-FIRST:event_onComboAction
	{//GEN-HEADEREND:event_onComboAction
	}//GEN-LAST:event_onComboAction

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JComboBox urlCombo;
	private JComboBox userCombo;
	private JEditorPane helpPane;
	/**
	 * Its text doubles as the mode flag read by saveConnectionUrl.
	 */
	private JLabel connectionLabel;
	private JLabel separatorLabel1;
	private JLabel userLabel;
	private JLabel separatorLabel2;
	private JLabel passwordLabel;
	private JLabel separatorLabel3;
	private JPasswordField passwordField;
	private JTextArea noteArea;
	// End of variables declaration//GEN-END:variables

}
