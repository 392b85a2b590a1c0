package com.mimevex.project.gui;

import com.adventnet.swissql.gui.MetaDataDialog;
import com.adventnet.swissql.gui.MetaDataLoadDialog;
import com.mimevex.PL2JSQL;
import com.mimevex.common.AppConstants;
import com.mimevex.common.database.DatabaseModel;
import com.mimevex.core.metadata.MetaDataFetcher;

import java.io.FileInputStream;
import java.util.Properties;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * Made by the main window: holds the form, the current project and the settings dialog that the
 * wizards show when a connection fails.
 */
public class MigrationController
{
    private PL2JSQLForm mainForm = null;
    private DatabaseModel project = null;
    private ConfigErrorDialog settingsDialog = null;

    public MigrationController(PL2JSQLForm mainForm)
    {
        this.mainForm = mainForm;
        // Made once here; getSettingsDialog hands out this same instance.
        settingsDialog = new ConfigErrorDialog(mainForm, true);
    }

    public PL2JSQLForm getMainForm()
    {
        return mainForm;
    }

    public ConfigErrorDialog getSettingsDialog()
    {
        return settingsDialog;
    }

    public DatabaseModel getProject()
    {
        return project;
    }

    /** Makes the project current and lists its files in the main window. */
    public void setProject(DatabaseModel project)
    {
        this.project = project;
        mainForm.showProject();
        // the Load Meta Data prompt, unless its "don't show again" is kept in conf/
        Properties prefs = new Properties();
        try (FileInputStream in = new FileInputStream("conf/" + AppConstants.confFileName)) {
            prefs.load(in);
        } catch (Exception e) {
            e.printStackTrace(PL2JSQLForm.errorLog);
        }
        // A null project is still made current but never prompts. Only "false", ignoring case and
        // surrounding spaces, hides the prompt; a missing key shows it.
        if (project != null && !prefs.getProperty("ShowMetaDataLoadOption", "true").trim().equalsIgnoreCase("false"))
            SwingUtilities.invokeLater(() -> {
                MetaDataLoadDialog prompt = new MetaDataLoadDialog(mainForm, this, true);
                prompt.centerOnScreen(prompt);
                prompt.show();
            });
    }

    /** Opens an existing project. */
    public void loadProject(DatabaseModel project)
    {
        setProject(project);
    }

    /** Opens MetaDataDialog: driver, connection and filters, then the metadata fetch. */
    public void showSwissqlOptions()
    {
        MetaDataDialog dialog = new MetaDataDialog(mainForm, this, true);
        dialog.setSize(620, 470);
        dialog.centerOnScreen(dialog);
        dialog.show();
    }

    /**
     * These stay "*" until saveMetaDataOptions replaces them.
     */
    private String catalogName = "*", schemaName = "*", tableNamePattern = "*", columnNamePattern = "*";
    private JdbcSettingsDialog jdbcSettings = null;

    /** The JDBC settings whose connection onDone fetches the metadata on. */
    public JdbcSettingsDialog getJdbcSettingsDialog()
    {
        // Created on first use and kept, so onDone uses the dialog the user filled in.
        if (jdbcSettings == null) {
            jdbcSettings = new JdbcSettingsDialog(mainForm, true);
            jdbcSettings.setOwner(this);
        }
        return jdbcSettings;
    }

    /** The filters that MetadataConfigDialog sets for onDone. */
    public void saveMetaDataOptions(String catalogName, String schemaName, String tableNamePattern, String columnNamePattern)
    {
        this.catalogName = catalogName;
        this.schemaName = schemaName;
        this.tableNamePattern = tableNamePattern;
        this.columnNamePattern = columnNamePattern;
    }

    /** Fetches the metadata on the JDBC settings' connection and shows its log in MetadataLogDialog. */
    public void onDone()
    {
        Vector log = new Vector();
        try {
            new MetaDataFetcher(getJdbcSettingsDialog().getConnection(), catalogName, schemaName, tableNamePattern,
                columnNamePattern).fetch(log);
            // Runs only if fetch returns, so the parser reloads the types just fetched.
            PL2JSQL.initializeParser();
            // log.size() is read before this header goes in: 40 fetched lines give "Metadata of 40
            // columns".
            log.add(0, "Metadata of " + log.size() + " columns retrieved.");
        } catch (Exception e) {
            e.printStackTrace(PL2JSQLForm.errorLog);
            // The log keeps any lines written before the failure, with the error last and no
            // header.
            log.add("Metadata retrieval failed: " + e);
        }
        // Shown after both success and failure.
        MetadataLogDialog dialog = new MetadataLogDialog(mainForm, true);
        for (int i = 0; i < log.size(); i++)
            dialog.getLogArea().append(log.get(i) + "\n");
        dialog.show();
    }
}
