package com.mimevex.common.database;

/**
 * The project model: the project's name and folder, and the source database whose objects are
 * fetched into it.
 */
public class DatabaseModel
{
    private String projectName = null;
    private String projectPath = null;

    public void setProjectName(String projectName)
    {
        this.projectName = projectName;
    }

    public String getProjectName()
    {
        return projectName;
    }

    public void setProjectPath(String projectPath)
    {
        this.projectPath = projectPath;
    }

    public String getProjectPath()
    {
        return projectPath;
    }
}
