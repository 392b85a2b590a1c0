package com.mimevex.project.gui;

import com.mimevex.common.database.DatabaseModel;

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
        mainForm.showProject(project == null ? null : project.getProjectPath());
    }

    /** Opens an existing project. */
    public void loadProject(DatabaseModel project)
    {
        setProject(project);
    }
}
