/*
 * Builds a login form with editable combo boxes for server, database and user, plus a password
 * field. In licensed SQL Server mode it also offers a choice between SQL Server and Windows
 * authentication. The three combo histories come from lists kept in the shared config map under
 * "servers", "databases" and "users". Missing lists are created and stored back, so the same list
 * objects are shared with the map. validateInput checks the form, and each save method reads one
 * combo's entry and moves it to the front of its list. The save methods therefore need a non-null
 * config and a selected item.
 */
package com.adventnet.swissql.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import com.mimevex.common.AppConstants;
import com.mimevex.license.LicenseChecker;

public class ServerLoginPanel extends JPanel {
    /**
     * Owner used only as the parent of the validation message dialogs.
     */
    FetchObjectsDialog parent        = null;
    /**
     * Shared settings map. loadSettings reads the history lists from it and stores any that are
     * missing.
     */
    HashMap            config        = null;
    /**
     * The user history, most recent first. It is the same list object as in config, so changes
     * made by saveUser show up in the map.
     */
    ArrayList          users         = null;
    /**
     * The server history, most recent first, shared with config like users.
     */
    ArrayList          servers       = null;
    /**
     * The database history, most recent first, shared with config like users.
     */
    ArrayList          databases     = null;

    private ButtonGroup authGroup;
    private JComboBox    serverBox;
    private JComboBox    databaseBox;
    private JComboBox    userBox;
    private JLabel       hostLabel;
    private JLabel       authColon;
    private JLabel       instanceLabel;
    private JLabel       userLabel;
    private JLabel       passwordLabel;
    private JLabel       instanceColon;
    private JLabel       hostColon;
    private JLabel       passwordColon;
    private JLabel       userColon;
    private JLabel       authLabel;
    private JPanel       serverPanel;
    private JPanel       loginPanel;
    private JPanel       authPanel;
    private JPasswordField passwordField;
    private JRadioButton   sqlServerButton;
    private JRadioButton   windowsButton;

    /**
     * Leaves parent and config null. Message dialogs then have no owner, and loadSettings creates
     * no history lists, so the save methods fail with NullPointerException.
     */
    public ServerLoginPanel() {
        initComponents();
        loadSettings();
    }

    /**
     * initComponents must run before loadSettings, because loadSettings fills and shows or hides
     * the components that initComponents creates.
     */
    public ServerLoginPanel(FetchObjectsDialog     parent,
                            HashMap                config
                            ) {
        this.parent            = parent;
        this.config            = config;
        initComponents();
        loadSettings();
    }

    /**
     * Checks the fields in a fixed order: server, database, then user. It shows one message for
     * the first missing value and returns false. Entries that are only whitespace, or a box with
     * no item (empty history, nothing typed), count as missing.
     */
    public boolean validateInput() {
        if ( Objects.toString( serverBox.getSelectedItem(), "" ).trim().equals( "" ) ) {
            JOptionPane.showMessageDialog( parent, "Please specify the Server Name" );

            return false;
        }

        if ( Objects.toString( databaseBox.getSelectedItem(), "" ).trim().equals( "" ) ) {
            JOptionPane.showMessageDialog( parent, "Please specify a Database name" );

            return false;
        }

        // Windows authentication needs no user name
        String userName = Objects.toString( userBox.getSelectedItem(), "" ).trim();
        // The Windows branch passes only when the authentication row is in use (the same license
        // and database-type test as loadSettings) and the Windows button is enabled and selected.
        // Otherwise a non-blank user name is required. The password is never checked, so an empty
        // one is accepted.
        if ( (LicenseChecker.isLicensed()) && AppConstants.dbType.equalsIgnoreCase( "SQLServer" ) && windowsButton.isEnabled()
             && windowsButton.isSelected() ) {
            return true;
        } else if ( !userName.equals( "" ) ) {
            return true;
        }

        JOptionPane.showMessageDialog( parent, "Please specify a User name" );

        return false;
    }

    /**
     * Returns the trimmed server text and moves it to the front of servers, adding it if it is
     * new. Example: with [a, b, c] and c selected, add(0, c) gives [c, a, b, c], and
     * remove(indexOf + 1 = 3) drops the old copy, leaving [c, a, b]. The list has no size limit. A
     * combo with no selected item throws NullPointerException.
     */
    public String saveServer() {
        String server = serverBox.getSelectedItem().toString().trim();

        // contains and indexOf use equals, so names that differ only in case are kept as separate
        // entries.
        if ( !servers.contains( server ) ) {
            servers.add( 0, server );
        } else if ( !server.equals( servers.get( 0 ) ) ) {
            int indexOf = servers.indexOf( server );

            servers.add( 0, server );
            servers.remove( indexOf + 1 );
        }

        return server;
    }

    /**
     * Same move-to-front as saveServer, applied to databases.
     */
    public String saveDatabase() {
        String database = databaseBox.getSelectedItem().toString().trim();

        if ( !databases.contains( database ) ) {
            databases.add( 0, database );
        } else if ( !database.equals( databases.get( 0 ) ) ) {
            int indexOf = databases.indexOf( database );

            databases.add( 0, database );
            databases.remove( indexOf + 1 );
        }

        return database;
    }

    /**
     * Same move-to-front as saveServer, applied to users. Under Windows authentication the box
     * holds an empty string, which is stored at the front of users like any other name.
     */
    public String saveUser() {
        String user = userBox.getSelectedItem().toString().trim();

        if ( !users.contains( user ) ) {
            users.add( 0, user );
        } else if ( !user.equals( users.get( 0 ) ) ) {
            int indexOf = users.indexOf( user );

            users.add( 0, user );
            users.remove( indexOf + 1 );
        }

        return user;
    }

    /**
     * Copies the field's characters into a String. An empty field gives an empty string, as it
     * always does after Windows authentication is chosen, since that clears the field.
     */
    public String getPassword() {
        char[] password = passwordField.getPassword();

        return new String( password );
    }

    /**
     * First decides whether the authentication row is shown. Then, for each history, it fills the
     * combo from its list in config and selects the first, most recent, entry. When config is null
     * the histories are left untouched and the lists stay null.
     */
    private void loadSettings() {
        if ( (LicenseChecker.isLicensed()) && AppConstants.dbType.equalsIgnoreCase( "SQLServer" ) ) {
            authLabel.setVisible( true );
            authColon.setVisible( true );
            authPanel.setVisible( true );
            sqlServerButton.setVisible(true);
            windowsButton.setVisible(true);
            // doClick fires the button's action listener, so the form opens in SQL Server mode
            // with the user and password inputs enabled.
            sqlServerButton.doClick();
        } else {
            // With the radio buttons hidden and unselected, validateInput always asks for a user
            // name.
            authLabel.setVisible( false );
            authColon.setVisible( false );
            authPanel.setVisible( false );
            sqlServerButton.setVisible(false);
            windowsButton.setVisible(false);
        }

        if ( config != null ) {
            if ( config.get( "servers" ) != null ) {
                // The list from config is used as it is, so saveServer's changes land in the map.
                servers       = (ArrayList) config.get( "servers" );

                int size = servers.size();
                for ( int i = 0; i < size; i++ ) {
                    serverBox.addItem( servers.get( i ) );
                }

                // Skipped for an empty list, because setSelectedIndex(0) throws
                // IllegalArgumentException when the combo has no items.
                if(size > 0) {
                    serverBox.setSelectedIndex( 0 );
                }
            } else {
                servers = new ArrayList();

                // Stored back so that anyone holding config sees the entries added later.
                config.put( "servers", servers );
            }

            if ( config.get( "databases" ) != null ) {
                databases     = (ArrayList) config.get( "databases" );

                int size = databases.size();
                for ( int i = 0; i < size; i++ ) {
                    databaseBox.addItem( databases.get( i ) );
                }

                if(size > 0) {
                    databaseBox.setSelectedIndex( 0 );
                }
            } else {
                databases = new ArrayList();

                config.put( "databases", databases );
            }

            if ( config.get( "users" ) != null ) {
                users         = (ArrayList) config.get( "users" );

                int size = users.size();
                for ( int i = 0; i < size; i++ ) {
                    userBox.addItem( users.get( i ) );
                }

                if(size > 0) {
                    userBox.setSelectedIndex( 0 );
                }
            } else {
                users = new ArrayList();

                config.put( "users", users );
            }
        }
    }

    /**
     * Builds two white, titled sub-panels stacked in this panel: server settings (host and
     * instance rows) and login details (authentication, user and password rows). In each row the
     * label sits at gridx 0, a colon at gridx 1 and the input at gridx 2. Only the input cells
     * have a weightx, so only that column takes extra width.
     */
    private void initComponents() {
        authGroup = new ButtonGroup();

        this.setLayout(new GridBagLayout());
        this.setBackground(new Color(255, 255, 255));
        serverPanel = new JPanel();

        serverPanel.setLayout(new GridBagLayout());

        serverPanel.setBackground(new Color(255, 255, 255));
        serverPanel.setBorder(new TitledBorder(new LineBorder(new Color(149, 220, 255), 1, true), "Database Server settings : ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 11), new Color(0, 0, 153)));

        hostLabel = new JLabel();

        hostLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        hostLabel.setText("Database Host name");

        GridBagConstraints gridBagConstraints_1 = new GridBagConstraints();

        gridBagConstraints_1.gridx = 0;
        gridBagConstraints_1.gridy = 1;
        gridBagConstraints_1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints_1.insets = new Insets(5, 10, 5, 10);
        serverPanel.add(hostLabel, gridBagConstraints_1);

        serverBox = new JComboBox();

        // Editable, so a server that is not in the history can be typed in.
        serverBox.setEditable(true);

        GridBagConstraints gridBagConstraints_2 = new GridBagConstraints();

        gridBagConstraints_2.gridx = 2;
        gridBagConstraints_2.gridy = 1;
        gridBagConstraints_2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints_2.anchor = GridBagConstraints.NORTHWEST;
        // The nonzero weight here, and on the other inputs, is what lets the input column stretch
        // while the label and colon columns keep their preferred widths.
        gridBagConstraints_2.weightx = 0.1D;
        gridBagConstraints_2.insets = new Insets(5, 10, 5, 20);
        serverPanel.add(serverBox, gridBagConstraints_2);

        instanceLabel = new JLabel();

        instanceLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        instanceLabel.setText("Database Instance name");

        GridBagConstraints gridBagConstraints_3 = new GridBagConstraints();

        gridBagConstraints_3.gridx = 0;
        gridBagConstraints_3.gridy = 2;
        gridBagConstraints_3.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints_3.insets = new Insets(10, 10, 5, 10);
        serverPanel.add(instanceLabel, gridBagConstraints_3);

        databaseBox = new JComboBox();

        databaseBox.setEditable(true);

        GridBagConstraints gridBagConstraints_4 = new GridBagConstraints();

        gridBagConstraints_4.gridx = 2;
        gridBagConstraints_4.gridy = 2;
        gridBagConstraints_4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints_4.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints_4.weightx = 0.1D;
        gridBagConstraints_4.insets = new Insets(10, 10, 5, 20);
        serverPanel.add(databaseBox, gridBagConstraints_4);

        instanceColon = new JLabel();

        instanceColon.setText(":");

        GridBagConstraints gridBagConstraints_5 = new GridBagConstraints();

        gridBagConstraints_5.gridx = 1;
        gridBagConstraints_5.gridy = 2;
        gridBagConstraints_5.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints_5.insets = new Insets(10, 10, 5, 10);
        serverPanel.add(instanceColon, gridBagConstraints_5);

        hostColon = new JLabel();

        hostColon.setText(":");

        GridBagConstraints gridBagConstraints_6 = new GridBagConstraints();

        gridBagConstraints_6.gridx = 1;
        gridBagConstraints_6.gridy = 1;
        gridBagConstraints_6.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints_6.insets = new Insets(5, 10, 5, 10);
        serverPanel.add(hostColon, gridBagConstraints_6);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1D;
        gridBagConstraints.weighty = 0.1D;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        // serverPanel is the first component added with RELATIVE coordinates, so it takes row 0 of
        // this panel's grid.
        this.add(serverPanel, gridBagConstraints);

        loginPanel = new JPanel();

        loginPanel.setLayout(new GridBagLayout());

        loginPanel.setBackground(new Color(255, 255, 255));
        loginPanel.setBorder(new TitledBorder(new LineBorder(new Color(149, 220, 255), 1, true), "Login Details : ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 11), new Color(0, 0, 153)));

        userLabel = new JLabel();

        userLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        userLabel.setText("User name         ");

        GridBagConstraints gridBagConstraints_7 = new GridBagConstraints();

        gridBagConstraints_7.gridx = 0;
        gridBagConstraints_7.gridy = 1;
        gridBagConstraints_7.insets = new Insets(10, 10, 9, 10);
        gridBagConstraints_7.anchor = GridBagConstraints.SOUTHWEST;
        loginPanel.add(userLabel, gridBagConstraints_7);

        userBox = new JComboBox();

        userBox.setEditable(true);

        GridBagConstraints gridBagConstraints_8 = new GridBagConstraints();

        gridBagConstraints_8.gridx = 2;
        gridBagConstraints_8.gridy = 1;
        gridBagConstraints_8.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints_8.insets = new Insets(10, 10, 5, 20);
        gridBagConstraints_8.anchor = GridBagConstraints.SOUTH ;
        gridBagConstraints_8.weightx = 0.1D;
        loginPanel.add(userBox, gridBagConstraints_8);

        passwordLabel = new JLabel();

        passwordLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        passwordLabel.setText("Password");

        GridBagConstraints gridBagConstraints_9 = new GridBagConstraints();

        gridBagConstraints_9.gridx = 0;
        gridBagConstraints_9.gridy = 2;
        gridBagConstraints_9.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints_9.insets = new Insets(10, 10, 5, 10);
        loginPanel.add(passwordLabel, gridBagConstraints_9);

        passwordField = new JPasswordField();

        passwordField.setBackground(new Color(213, 233, 254));
        passwordField.setBorder(new BevelBorder(BevelBorder.LOWERED, null, Color.gray, null, null));

        GridBagConstraints gridBagConstraints_10 = new GridBagConstraints();

        gridBagConstraints_10.gridx = 2;
        gridBagConstraints_10.gridy = 2;
        gridBagConstraints_10.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints_10.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints_10.weightx = 0.1D;
        gridBagConstraints_10.insets = new Insets(10, 10, 5, 20);
        loginPanel.add(passwordField, gridBagConstraints_10);

        passwordColon = new JLabel();

        passwordColon.setText(":");

        GridBagConstraints gridBagConstraints_11 = new GridBagConstraints();

        gridBagConstraints_11.gridx = 1;
        gridBagConstraints_11.gridy = 2;
        gridBagConstraints_11.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints_11.insets = new Insets(10, 10, 5, 10);
        loginPanel.add(passwordColon, gridBagConstraints_11);

        userColon = new JLabel();

        userColon.setText(":");

        GridBagConstraints gridBagConstraints_12 = new GridBagConstraints();

        gridBagConstraints_12.gridx = 1;
        gridBagConstraints_12.gridy = 1;
        gridBagConstraints_12.insets = new Insets(10, 10, 10, 10);
        gridBagConstraints_12.anchor = GridBagConstraints.SOUTHWEST;
        loginPanel.add(userColon, gridBagConstraints_12);

        authLabel = new JLabel();

        authLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        authLabel.setText("Authentication");
        authLabel.setBackground(new Color(255, 255, 255));
        // The same preferred, minimum and maximum size fixes the label at 89 by 16 pixels.
        authLabel.setPreferredSize(new Dimension(89, 16));
        authLabel.setMaximumSize(new Dimension(89, 16));
        authLabel.setMinimumSize(new Dimension(89, 16));

        GridBagConstraints gridBagConstraints_13 = new GridBagConstraints();

        gridBagConstraints_13.gridx = 0;
        gridBagConstraints_13.gridy = 0;
        loginPanel.add(authLabel, gridBagConstraints_13);

        authColon = new JLabel();

        authColon.setText(":");
        // The colon and the radio-button panel are added with default RELATIVE coordinates, so the
        // order they are added in places them after authLabel, not fixed coordinates.
        loginPanel.add(authColon, new GridBagConstraints());

        authPanel = new JPanel();

        authPanel.setLayout(new GridBagLayout());

        authPanel.setBackground(new Color(255, 255, 255));
        sqlServerButton = new JRadioButton();

        sqlServerButton.setText("SQL Server");
        sqlServerButton.setBackground(new Color(255, 255, 255));
        // Both buttons share authGroup, so selecting one deselects the other.
        authGroup.add(sqlServerButton);
        sqlServerButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    onSqlServerAuth(event);
                }
            });

        GridBagConstraints gridBagConstraints_14 = new GridBagConstraints();

        gridBagConstraints_14.gridx = 0;
        gridBagConstraints_14.gridy = 0;
        // ipadx widens the button beyond its preferred width.
        gridBagConstraints_14.ipadx = 20;
        gridBagConstraints_14.insets = new Insets(0, 0, 0, 10);
        gridBagConstraints_14.anchor = GridBagConstraints.WEST ;
        authPanel.add(sqlServerButton, gridBagConstraints_14);

        windowsButton = new JRadioButton();

        windowsButton.setText("Windows");
        windowsButton.setBackground(new Color(255, 255, 255));
        authGroup.add(windowsButton);
        windowsButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    onWindowsAuth(event);
                }
            });

        GridBagConstraints gridBagConstraints_15 = new GridBagConstraints();

        gridBagConstraints_15.gridx = 1;
        gridBagConstraints_15.gridy = 0;
        gridBagConstraints_15.ipadx = 20;
        gridBagConstraints_15.insets = new Insets(0, 10, 0, 0);
        gridBagConstraints_15.anchor = GridBagConstraints.EAST ;
        authPanel.add(windowsButton, gridBagConstraints_15);

        GridBagConstraints gridBagConstraints_16 = new GridBagConstraints();

        gridBagConstraints_16.ipadx = 30;
        loginPanel.add(authPanel, gridBagConstraints_16);

        GridBagConstraints gridBagConstraints_17 = new GridBagConstraints();

        gridBagConstraints_17.gridx = 0;
        gridBagConstraints_17.gridy = 1;
        gridBagConstraints_17.fill = GridBagConstraints.BOTH;
        gridBagConstraints_17.weightx = 0.1D;
        gridBagConstraints_17.weighty = 0.1D;
        gridBagConstraints_17.insets = new Insets(0, 10, 10, 10);
        // Row 1 puts the login panel under serverPanel. It has the same weights, so the two panels
        // share extra height.
        this.add(loginPanel, gridBagConstraints_17);
    }

    /**
     * The user and password are cleared before the inputs are disabled, so values typed for SQL
     * Server login are not read back by saveUser or getPassword. Switching back does not restore
     * them.
     */
    private void onWindowsAuth( ActionEvent event ) {
        userBox.setSelectedItem("");
        passwordField.setText("");

        userLabel.setEnabled(false);
        passwordLabel.setEnabled(false);
        passwordColon.setEnabled(false);
        userColon.setEnabled(false);
        userBox.setEnabled(false);
        passwordField.setEnabled(false);
    }

    /**
     * Re-enables the six user and password components that onWindowsAuth disables. The cleared
     * values stay empty. This also runs once at startup through loadSettings' doClick.
     */
    private void onSqlServerAuth( ActionEvent event ) {

        userLabel.setEnabled(true);
        passwordLabel.setEnabled(true);
        passwordColon.setEnabled(true);
        userColon.setEnabled(true);
        userBox.setEnabled(true);
        passwordField.setEnabled(true);
    }
}
