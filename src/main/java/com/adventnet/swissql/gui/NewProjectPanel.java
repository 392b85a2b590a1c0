/*
 * Builds the first page of the project dialog, where the user either names a new project under the
 * working directory's Projects folder or opens an existing .swissql project file. The constructor
 * that takes a parent fills in defaults: it proposes the next free Project_<n> name and shows the
 * base folder. getProjectName hands the typed name back to the dialog only when no folder of that
 * name exists yet. The Open Project button runs openProject, which checks the chosen file with
 * isValidProjectFile. It then stores the project folder and name, loads the project through the
 * parent's models and closes the parent dialog.
 */
package com.adventnet.swissql.gui;

import com.mimevex.PL2JSQL;
import com.mimevex.common.AppConstants;
import com.mimevex.project.gui.ExtensionFileFilter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class NewProjectPanel extends JPanel {

    /**
     * Owning dialog; openProject reads its database and project models and uses it as the owner of
     * the error message, and it stays null when the no-argument constructor is used.
     */
    private FetchObjectsDialog parent = null;

    private javax.swing.JLabel pathLabel;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JLabel firstSeparator;
    private javax.swing.JLabel projectLabel;
    private javax.swing.JTextField nameField;
    private javax.swing.JPanel infoPanel;
    private javax.swing.JTextArea infoArea;
    private javax.swing.JLabel detailsLabel;
    private javax.swing.JTextField pathField;
    private javax.swing.JPanel detailsPanel;
    private javax.swing.JButton openButton;
    private javax.swing.JLabel nameLabel;
    private javax.swing.JLabel secondSeparator;



    /**
     * Builds the widgets only, without initDefaults, so the name and path fields keep the texts
     * set in initComponents and the project label stays visible.
     */
    public NewProjectPanel() {
        initComponents();
    }

    public NewProjectPanel(FetchObjectsDialog parent) {
        this.parent = parent;
        initComponents();

        // Must run after initComponents, because it writes into the fields created there.
        initDefaults();
    }

    private void initDefaults() {
        projectLabel.setVisible(false);

        // nextProjectName also creates the Projects folder when it is missing, so the base folder
        // exists once this panel is shown.
        nameField.setText(nextProjectName());
        // The path field is not editable, so it always shows this fixed base folder, the same one
        // isNameAvailable and nextProjectName build from user.dir.
        pathField.setText(new StringBuffer().append(System.getProperty("user.dir")).append(File.separator).append("Projects").toString());
    }

    /**
     * Returns the trimmed name, or null when the name is blank or already taken; a caller must
     * handle null before creating anything.
     */
    public String getProjectName() {
        if (!isNameAvailable()){
            return null;
        }
        return nameField.getText().trim();
    }

    /**
     * Builds user.dir/Projects/<trimmed name> and treats any existing file or folder at that path
     * as taken; for example "Demo" is refused when Projects/Demo exists, and a blank name is
     * always refused.
     */
    private boolean isNameAvailable() {
        String name = nameField.getText().trim();
        if(!name.equals("")) {
            String baseDir = new StringBuffer().append(System.getProperty("user.dir")).append(File.separator).append("Projects").toString();
            String fullPath = new StringBuffer().append(baseDir).append(File.separator).append(name).toString();

            File testDir = new File(fullPath);
            if(testDir.exists()) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Proposes the name one above the highest numbered Project_<n> folder; for example with
     * folders Project_2, Project_7 and Project_x it returns Project_8.
     */
    private String nextProjectName() {
        String path = new StringBuffer().append(System.getProperty("user.dir")).append(File.separator).append("Projects").toString();
        File dir = new File(path);
        if(!dir.exists()) {
            // A freshly created folder is empty, so the first proposal is Project_1 without
            // scanning.
            dir.mkdirs();
            return "Project_1";
        }else {
            String[] names = dir.list();
            int max = 0;

            for(int i=0;i<names.length;i++) {
                String name = names[i];
                String curpath = new StringBuffer().append(path).append(File.separator).append(name).toString();
                File file = new File(curpath);
                // Plain files are skipped even when they are named like a project, so only folders
                // count toward the number.
                if(!file.isDirectory()) {
                    continue;
                }
                if(name.startsWith("Project_")) {
                    // Takes the text after the last underscore, so Project_a_5 counts as 5, while
                    // a non-numeric suffix throws and the catch below ignores that entry.
                    String suffix = name.substring(name.lastIndexOf("_")+1);
                    try {
                        int number = Integer.parseInt(suffix);
                        max = number > max ? number : max;
                    }catch(NumberFormatException nfe) {
                    }
                }
            }
            // With no numbered project folders max stays 0 and the result is Project_1.
            return new StringBuffer().append("Project_").append(max+1).toString();
        }
    }

    /**
     * Lays out mainPanel with the info text on row 0 and the details box on row 1; inside the
     * details box, row 1 holds the name, row 2 the path and row 3 the button, with columns for
     * label, colon and field.
     */
    private void initComponents() {

        mainPanel = new javax.swing.JPanel();
        detailsPanel = new javax.swing.JPanel();
        nameLabel = new javax.swing.JLabel();
        pathField = new javax.swing.JTextField();
        pathLabel = new javax.swing.JLabel();
        nameField = new javax.swing.JTextField();
        firstSeparator = new javax.swing.JLabel();
        secondSeparator = new javax.swing.JLabel();
        detailsLabel = new javax.swing.JLabel();
        openButton = new javax.swing.JButton();
        infoPanel = new javax.swing.JPanel();
        infoArea = new javax.swing.JTextArea();
        projectLabel = new javax.swing.JLabel();

        setLayout(new java.awt.BorderLayout());

        mainPanel.setLayout(new java.awt.GridBagLayout());

        mainPanel.setBackground(new java.awt.Color(255, 255, 255));
        detailsPanel.setLayout(new java.awt.GridBagLayout());

        detailsPanel.setBackground(new java.awt.Color(255, 255, 255));
        detailsPanel.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(153, 204, 255), 1, false));
        nameLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        nameLabel.setText("Name ");
        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 1;
        gridBagConstraints11.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints11.insets = new java.awt.Insets(20, 20, 20, 10);
        detailsPanel.add(nameLabel, gridBagConstraints11);

        pathField.setBackground(new java.awt.Color(220, 220, 220));
        pathField.setEditable(false);
        // initDefaults replaces this text, and the name field's text below, whenever the panel is
        // built with a parent.
        pathField.setText("C:\\ExampleVendor\\SwisSQL\\Projects");
        pathField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 2;
        gridBagConstraints6.gridy = 2;
        gridBagConstraints6.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints6.weightx = 0.1;
        gridBagConstraints6.insets = new java.awt.Insets(0, 10, 20, 20);
        detailsPanel.add(pathField, gridBagConstraints6);

        pathLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        pathLabel.setText("Path ");
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 2;
        gridBagConstraints4.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints4.insets = new java.awt.Insets(0, 20, 20, 10);
        detailsPanel.add(pathLabel, gridBagConstraints4);

        nameField.setBackground(new java.awt.Color(213, 233, 254));
        nameField.setText("Project_1");
        nameField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 2;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints7.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints7.weightx = 0.1;
        gridBagConstraints7.insets = new java.awt.Insets(20, 10, 20, 20);
        detailsPanel.add(nameField, gridBagConstraints7);

        firstSeparator.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        firstSeparator.setText(" : ");
        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 1;
        gridBagConstraints9.gridy = 2;
        gridBagConstraints9.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints9.insets = new java.awt.Insets(0, 10, 20, 10);
        detailsPanel.add(firstSeparator, gridBagConstraints9);

        secondSeparator.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        secondSeparator.setText(" : ");
        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 1;
        gridBagConstraints8.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints8.insets = new java.awt.Insets(20, 10, 20, 10);
        detailsPanel.add(secondSeparator, gridBagConstraints8);

        // This heading keeps GridBagLayout's relative position and spans all three columns above
        // the name row.
        detailsLabel.setFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 12));
        detailsLabel.setText("     Project details : ");
        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridwidth = 3;
        gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.weightx = 0.1;
        gridBagConstraints5.insets = new java.awt.Insets(10, 0, 0, 0);
        detailsPanel.add(detailsLabel, gridBagConstraints5);

        openButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/up.png")));
        openButton.setMnemonic('O');
        openButton.setText("Open Project");
        // The button is the only route into openProject.
        openButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                openProject(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
        gridBagConstraints13.gridx = 2;
        gridBagConstraints13.gridy = 3;
        gridBagConstraints13.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints13.insets = new java.awt.Insets(0, 0, 9, 19);
        detailsPanel.add(openButton, gridBagConstraints13);

        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new java.awt.Insets(13, 10, 9, 25);
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.9;
        mainPanel.add(detailsPanel, gridBagConstraints1);

        infoPanel.setLayout(new java.awt.GridBagLayout());

        infoPanel.setBackground(new java.awt.Color(255, 255, 255));
        infoArea.setEditable(false);
        infoArea.setFont(new java.awt.Font("Default", java.awt.Font.PLAIN, 11));
        infoArea.setForeground(new java.awt.Color(102, 102, 102));
        infoArea.setLineWrap(true);
        infoArea.setText("Create a New SwisSQL Project to organize your migration task. A project will organize and store the stored procedures fetched from the source database and converted stored procedures compatible with the destination database.\n\nTo create a new project specify a unique name below. Click \"Open Project\" to open a existing project. Click \"Help\" button on the bottom left corner for further context specific help.");
        infoArea.setWrapStyleWord(true);
        java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 1;
        gridBagConstraints12.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints12.insets = new java.awt.Insets(1, 10, 3, 10);
        gridBagConstraints12.weightx = 0.1;
        gridBagConstraints12.weighty = 0.1;
        infoPanel.add(infoArea, gridBagConstraints12);

        // initDefaults hides this label, so it shows only when the panel is built without a
        // parent.
        projectLabel.setFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 12));
        projectLabel.setForeground(new java.awt.Color(102, 102, 102));
        projectLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/adventnet/swissql/gui/images/db_blue.png")));
        projectLabel.setText("<html><body><u>SwisSQL Project</u></body></html> : ");
        projectLabel.setIconTextGap(6);
        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints10.weightx = 0.1;
        gridBagConstraints10.insets = new java.awt.Insets(0, 10, 0, 10);
        infoPanel.add(projectLabel, gridBagConstraints10);

        java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 0;
        gridBagConstraints14.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints14.insets = new java.awt.Insets(8, 10, 0, 25);
        gridBagConstraints14.weightx = 0.1;
        gridBagConstraints14.weighty = 0.1;
        mainPanel.add(infoPanel, gridBagConstraints14);

        add(mainPanel, java.awt.BorderLayout.CENTER);

    }


    /**
     * Lets the user pick a .swissql file, rejects it with a message if isValidProjectFile fails,
     * and otherwise records its folder and name and loads the project into the parent dialog's
     * models.
     */
    private void openProject(java.awt.event.ActionEvent evt) {

        JFileChooser chooser = new JFileChooser();
        chooser.addChoosableFileFilter(new ExtensionFileFilter("swissql", " SwisSQL Project "));
        chooser.setDialogTitle(new StringBuffer().append(AppConstants.productName).append(" - Locate SwisSQL Project file").toString());
        chooser.setApproveButtonText("Load");
        chooser.setMultiSelectionEnabled(false);
        chooser.setAcceptAllFileFilterUsed(false);

        // The Projects folder is resolved against the working directory; if it is missing, the
        // chooser keeps its own starting folder.
        File f = new File("Projects");
        if(f.isDirectory()){
            chooser.setCurrentDirectory(f);
        }

        int choice = chooser.showOpenDialog(this);


        // Cancelling or closing the chooser leaves everything unchanged.
        if(choice == JFileChooser.APPROVE_OPTION){

            File projectFile = chooser.getSelectedFile();
            // Validation runs before any model is touched, so an invalid file changes no state.
            if(projectFile!=null) {
                if(!isValidProjectFile(projectFile)) {

                    JOptionPane.showMessageDialog(parent,"Invalid project !");
                    return;
                }
            }


            // The model stores the folder holding the file, not the file itself; that folder is
            // read back on the next line to derive the project name.
            parent.getDatabaseModel().setProjectPath(projectFile.getParent());

            String projectPath = parent.getDatabaseModel().getProjectPath();

            String fileName = "";

            try {
                // The project name is the last segment of the folder path after
                // AppConstants.fileSeparator. If that separator is absent, lastIndexOf gives -1
                // and the whole path is used.
                fileName = projectPath.substring(projectPath.lastIndexOf(AppConstants.fileSeparator)+1,projectPath.length());
                PL2JSQL.projectName = fileName;
            }
            catch (Exception e) {}

            // The project loads only if <folder>/<folder name>.swissql exists; isValidProjectFile
            // has refused a file whose name differs from its folder.
            File file = new File( projectPath + "/" + fileName + ".swissql");

            // Only when the expected file is present does the project load and the dialog close;
            // otherwise the dialog stays open and no message is shown.
            if(file.exists()) {
                parent.getProjectModel().loadProject(parent.getDatabaseModel());
                parent.setVisible(false);
                parent.dispose();
            }

        }

    }

    /**
     * Accepts the file only if all of these hold: its folder is named after the file's base name;
     * its first line contains that base name; its second line is <Directory>; and at least one
     * listed directory exists. The listed lines are read until the first line that lacks ':' or
     * '/'.
     */
    private boolean isValidProjectFile(File projectFile){ // projectFile is a *.swissql file

        // Declared outside the try block so that the finally block can close it.
        BufferedReader br = null;
        try {

            int noOfDir = 0;
            // A file that no longer exists is rejected without being opened.
            if(projectFile.exists()){
                FileInputStream is = new FileInputStream(projectFile);
                InputStreamReader isr = new InputStreamReader(is);
                // wrap it in a br
                br = new BufferedReader(isr);

                String fileName = projectFile.getName();
                String line = "";
                // Compares the file name without .swissql with the folder's name, the project name
                // that openProject loads. For example, Projects/Demo/Demo.swissql passes this check.
                if(projectFile.getParentFile().getName().equals(fileName.substring(0,fileName.indexOf(".swissql")))){

                    // Counts the matching folder itself, so the final test noOfDir > 1 needs at
                    // least one more entry that is an existing directory.
                    noOfDir++;

                    // a valid project file has the projectfile name in it

                    line = br.readLine();

                    // The base name may appear anywhere in the first line; an empty file gives
                    // null here, which throws and ends in a false result.
                    if(!(line.indexOf(fileName.substring(0,fileName.indexOf(".swissql")))==-1)){

                        // A missing second line also throws here, and the file is rejected through
                        // the catch block.
                        line = br.readLine().trim();

                        if(line.equalsIgnoreCase("<Directory>")){

                            while((line = br.readLine())!=null){
                                int beginIndex, endIndex;

                                // Stops at the first line lacking ':' or '/'; any entries after it
                                // are never read.
                                if((beginIndex = line.indexOf(":"))==-1 || (endIndex  = line.indexOf("/"))==-1)
                                    break;
                                else{
                                    String start = "/" + AppConstants.sourceFolderName + "/" ;
                                    // Drops the character just before '/' as well as the slash;
                                    // for example "Tables : Proc /" gives " Proc" and then "Proc",
                                    // while "a:Proc/" gives "Pro".
                                    String end = line.substring(beginIndex+1, endIndex-1).trim();
                                    // With the prefix the entry becomes
                                    // /<sourceFolderName>/<name>, and a ProcessFlow entry
                                    // additionally needs ActualProcessFlow.sql in that folder or
                                    // the whole file is rejected.
                                    end = start + end;

                                    // directory name is now ready

                                    if(end.equalsIgnoreCase("/" + AppConstants.sourceFolderName + "/" + "ProcessFlow"))
                                        if(!(new  File(projectFile.getParent() + end, "ActualProcessFlow.sql").isFile()))
                                            return false;

                                    // Resolved against the folder of the .swissql file; a listed
                                    // folder that does not exist is not counted, but it does not
                                    // reject the file either.
                                    File withPathFile = new File(projectFile.getParent() + end);

                                    if(withPathFile.isDirectory())
                                        noOfDir++;

                                }

                            } // end while

                            // For example, a matching folder plus two existing listed folders
                            // gives 3 and is accepted, while a matching folder with none gives 1
                            // and is refused.
                            if(noOfDir > 1)
                                return true;
                            else
                                return false;
                        } else
                            return false; //project is invalid

                    } else
                        return false;   // project is invalid

                } else
                    return false; // project is invalid
            }else
                return false;

        }catch (Exception e){
            // Any exception, such as a substring call with bad indexes, is printed and the method
            // falls through to return false.
            e.printStackTrace();
        }finally {
            // Closing the reader closes the file on every return above.
            try { if(br != null) br.close(); } catch (Exception e) {}
        }
        // Reached only after an exception, because every other path returns inside the try block.
        return false;
    }
}
