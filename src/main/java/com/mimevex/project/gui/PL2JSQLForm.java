/*
 * Builds the main window and routes each user action to a task. Six tiles sit in a two-by-three
 * grid, and each tile gets a small nested listener that forwards its press and release to pressed
 * and released; the release then runs that tile's task method. The task methods open the
 * controller's dialogs or the customizer, migration, compile and assessment dialogs, and each
 * finds its input files through projectFiles under the current project's path. migrate runs the
 * conversion on a worker thread and sends every UI update back through SwingUtilities.invokeLater.
 * main opens the error log and checks the license before it builds and shows the form.
 */
package com.mimevex.project.gui;

import com.adventnet.mimevex.dbscriptcompile.SQLServerScriptCompiler;
import com.adventnet.swissql.event.MigrationEventDispatcher;
import com.adventnet.swissql.gui.CompilationResultView;
import com.adventnet.swissql.gui.ConfirmCustomizeDialog;
import com.adventnet.swissql.gui.DestinationDbDialog;
import com.adventnet.swissql.gui.FetchObjectsDialog;
import com.adventnet.swissql.gui.MetaDataLoadDialog;
import com.adventnet.swissql.gui.MigrationCustomizerDialog;
import com.adventnet.swissql.gui.MigrationProgressDialog;
import com.adventnet.swissql.gui.SqlViewerFrame;
import com.mimevex.PL2JSQL;
import com.mimevex.common.AppConstants;
import com.mimevex.common.database.DatabaseModel;
import com.mimevex.license.LicenseChecker;
import com.mimevex.license.LicenseInfo;
import com.mimevex.license.LicenseManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * The main window: six task tiles, the project's file list, and the Help and Register links.
 */
public class PL2JSQLForm extends JFrame
{
    /**
     * Shared stack-trace sink: MigrationController and this form both print to it. It stays
     * System.err until main swaps in logs/error.log, opened in append mode with autoflush, so
     * traces from earlier runs are kept.
     */
    public static PrintStream errorLog = System.err;
    /**
     * Read by register after RenewalDialog closes. If it is true and checkLicense fails, the whole
     * application exits. This class only reads it.
     */
    public static boolean renewalCancelled = false;
    /**
     * Set once by main from LicenseManager.getInstance(), before the first license check.
     */
    public static LicenseManager licenseKey = null;
    /**
     * Only stored here through the static getter and setter; it stays null until setBrowserPath is
     * called.
     */
    private static String browserPath = null;

    static {
        // crimson (for ProjectWizardDialog's XmlDocument) registers its JAXP 1.1 factory, which has no
        // setFeature: the dialogs that read conf/*.xml use the JDK's own
        System.setProperty("javax.xml.parsers.DocumentBuilderFactory",
            "com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl");
    }

    /**
     * Created first in the constructor, because the tiles, the menu and projectFiles all go
     * through it.
     */
    private MigrationController controller = null;
    /**
     * Holds only the Getting Started dialog from showGettingStarted, so dialogWindowClosing can
     * dispose it. showHelp opens a separate dialog that nothing keeps.
     */
    private HelpDialog helpDialog = null;

    /**
     * The tiles go into the grid in array order in the constructor, so the numbers in these texts
     * match their positions: 1 to 3 on the top row, 4 to 6 on the bottom.
     */
    JLabel firstArea = new JLabel("1. New / Open Project", SwingConstants.CENTER);
    JLabel secondArea = new JLabel("2. Get Metadata", SwingConstants.CENTER);
    JLabel thirdArea = new JLabel("3. Customize", SwingConstants.CENTER);
    JLabel fourthArea = new JLabel("4. Migrate", SwingConstants.CENTER);
    JLabel fifthArea = new JLabel("5. Compile", SwingConstants.CENTER);
    JLabel sixthArea = new JLabel("6. Assessment", SwingConstants.CENTER);
    JLabel helpLabel = new JLabel("Help");
    JLabel registerLabel = new JLabel("Register");
    JMenu actionMenu = new JMenu("Action");
    JMenuItem metaDataItem = new JMenuItem("Get Metadata");
    /**
     * Holds File objects, which the list shows through File.toString and which openSelectedFile
     * casts back to File.
     */
    DefaultListModel fileListModel = new DefaultListModel();
    JList fileList = new JList(fileListModel);

    public PL2JSQLForm()
    {
        // MigrationController's constructor also creates its ConfigErrorDialog with this form as
        // owner, so the form must already exist when it runs.
        controller = new MigrationController(this);
        setTitle(AppConstants.productName + " " + AppConstants.editionName + " " + AppConstants.version);
        addWindowListener(new FormClosingListener(this));

        // Two rows of three cells with 8-pixel gaps; GridLayout fills it row by row in the order
        // the tiles are added.
        JPanel tiles = new JPanel(new GridLayout(2, 3, 8, 8));
        JLabel[] areas = {firstArea, secondArea, thirdArea, fourthArea, fifthArea, sixthArea};
        // Entry i of this array is bound to tile i in the loop below, so reordering one array
        // without the other binds a tile to the wrong task.
        MouseAdapter[] areaListeners = {new FirstAreaMouseListener(this), new SecondAreaMouseListener(this), new ThirdAreaMouseListener(this),
            new FourthAreaMouseListener(this), new FifthAreaMouseListener(this), new SixthAreaMouseListener(this)};
        for (int i = 0; i < areas.length; i++) {
            // The raised bevel is each tile's resting look; pressed lowers it and released raises
            // it again.
            areas[i].setBorder(BorderFactory.createRaisedBevelBorder());
            // A JLabel is not opaque by default, and without this call the white background would
            // not be painted.
            areas[i].setOpaque(true);
            areas[i].setBackground(Color.white);
            areas[i].addMouseListener(areaListeners[i]);
            tiles.add(areas[i]);
        }
        tiles.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        fileList.addMouseListener(new FileListMouseListener(this));
        fileList.addKeyListener(new FileListKeyListener(this));
        JScrollPane fileScroll = new JScrollPane(fileList);
        fileScroll.setBorder(BorderFactory.createTitledBorder("Project files"));

        JPanel links = new JPanel();
        helpLabel.setForeground(Color.blue);
        registerLabel.setForeground(Color.blue);
        helpLabel.addMouseListener(new HelpLabelHoverListener(this));
        // Help needs two listeners: the hover listener handles its look, and this adapter opens
        // help on mouse release. Register opens on mouseClicked instead.
        helpLabel.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                showHelp();
            }
        });
        registerLabel.addMouseListener(new RegisterLabelClickListener(this));
        registerLabel.addMouseListener(new RegisterLabelHoverListener(this));
        links.add(helpLabel);
        links.add(registerLabel);

        JMenuBar menuBar = new JMenuBar();
        // Does the same thing as the second tile.
        metaDataItem.addActionListener(evt -> getMetaData());
        actionMenu.add(metaDataItem);
        // Extra items from PL2JSQL.createMenuItems go after Get Metadata, in list order. An
        // element that is not a JMenuItem throws ClassCastException here.
        ArrayList menuItems = PL2JSQL.createMenuItems();
        for (int i = 0; i < menuItems.size(); i++)
            actionMenu.add((JMenuItem)menuItems.get(i));
        menuBar.add(actionMenu);
        setJMenuBar(menuBar);

        getContentPane().setLayout(new BorderLayout());
        // In BorderLayout the CENTER region takes all space left over, so on resize the file list
        // grows while the tiles and links keep their preferred height.
        getContentPane().add(tiles, BorderLayout.NORTH);
        getContentPane().add(fileScroll, BorderLayout.CENTER);
        getContentPane().add(links, BorderLayout.SOUTH);
        setSize(640, 480);
        // A null argument centers the window on the screen.
        setLocationRelativeTo(null);
    }

    public MigrationController getController()
    {
        return controller;
    }

    /** Lists the SQL files of the current project. */
    public void showProject()
    {
        // Clearing first keeps repeated calls, such as the one after each migration, from adding
        // entries twice.
        fileListModel.clear();
        // With an empty folder, projectFiles searches under the project path followed by a
        // separator. With no project it returns an empty list, so the file list is left empty.
        ArrayList paths = projectFiles("", ".sql");
        for (int i = 0; i < paths.size(); i++)
            fileListModel.addElement(new File((String)paths.get(i)));
    }

    public void setConnected(boolean connected)
    {
        // Rebuilds the same title as the constructor. Passing true appends " - Connected", and
        // passing false brings back the plain title.
        setTitle(AppConstants.productName + " " + AppConstants.editionName + " " + AppConstants.version
            + (connected ? " - Connected" : ""));
    }

    /** Called by MetaDataLoadDialog once the user has answered its prompt. */
    public void continueAfterMetaDataPrompt()
    {
        // Disposes each MetaDataLoadDialog this form owns, which includes the prompt that
        // MigrationController.setProject opens, then brings the form forward.
        Window[] owned = getOwnedWindows();
        for (int i = 0; i < owned.length; i++)
            if (owned[i] instanceof MetaDataLoadDialog)
                owned[i].dispose();
        toFront();
    }

    public static String getBrowserPath()
    {
        return browserPath;
    }

    public static void setBrowserPath(String path)
    {
        browserPath = path;
    }

    // the six tasks

    void newProject()
    {
        FetchObjectsDialog dialog = new FetchObjectsDialog(this, controller, true);
        dialog.setSize(620, 470);
        dialog.centerComponent(dialog);
        dialog.show();
    }

    void getMetaData()
    {
        controller.showSwissqlOptions();
    }

    /** Cleared when the user ticks "Don't show this option next time" in ConfirmCustomizeDialog. */
    private boolean askCustomize = true;

    /** Asks whether to customize, then opens the customizer on the project's DB2 files; its Migrate runs migrate(). */
    void customize()
    {
        // Stops with a message both when there is no project and when the project has no path.
        String projectPath = controller.getProject() == null ? null : controller.getProject().getProjectPath();
        if (projectPath == null) {
            JOptionPane.showMessageDialog(this, "Please create or open a project first.");
            return;
        }
        if (askCustomize) {
            ConfirmCustomizeDialog confirm = new ConfirmCustomizeDialog(this, true);
            confirm.show();
            // Updated before the isCustomized check, so ticking the box holds even when the user
            // declines. Because it lives only in this field, every new form asks again.
            askCustomize = !confirm.isDontShowAgain();
            // When askCustomize is already false, this whole block is skipped and the customizer
            // opens directly.
            if (!confirm.isCustomized())
                return;
        }
        ArrayList files = projectFiles(AppConstants.sourceFolderName, ".sql");
        ArrayList plugins = new ArrayList();
        // The customizer gets its plugins as class-name strings.
        plugins.add("com.adventnet.swissql.gui.DataTypeTreeProvider");
        plugins.add("com.adventnet.swissql.gui.ObjectNameTreeProvider");
        MigrationCustomizerDialog customizer = new MigrationCustomizerDialog(this, plugins,
            (String[])files.toArray(new String[files.size()]), false, projectPath);
        customizer.show();
        // Migration starts only when the customizer reports that it was confirmed.
        if (customizer.getConfirmed())
            migrate();
    }

    /**
     * Converts the project's DB2 files on a worker thread, while MigrationProgressDialog shows
     * the events; its View Report then opens the report of the run.
     */
    void migrate()
    {
        // Unlike customize, this returns with no message when no project is open.
        if (controller.getProject() == null)
            return;
        final String projectPath = controller.getProject().getProjectPath();
        // The file list is built on the event thread, before the worker starts; the lambda
        // captures the final locals.
        final ArrayList files = projectFiles(AppConstants.sourceFolderName, ".sql");
        final MigrationProgressDialog progress = new MigrationProgressDialog(this, false);
        // Registered before the worker starts so that no event is missed. The finally block
        // removes it, so a later run's events are not sent to this dialog.
        MigrationEventDispatcher.getInstance().addMigrationListener(progress);
        progress.show();
        progress.startClock();
        new Thread(() -> {
            try {
                // Converted output goes to ConvertedTSQL under the project; mkdirs does nothing
                // when the folder already exists. compile later reads its _T.sql files from the
                // subfolders of this same folder.
                File output = new File(projectPath, "ConvertedTSQL");
                output.mkdirs();
                new PL2JSQL(0).convertFilesWithReports((String[])files.toArray(new String[0]),
                    output.getPath(), controller.getProject().getProjectName());
                File parseLog = new File(output, "ParseExceptionReport.log");
                // File.length returns 0 for a missing file, so the dialog appears only when the
                // log exists and has content.
                if (parseLog.length() > 0) {
                    // The log bytes are decoded with the platform's default charset.
                    String details = new String(java.nio.file.Files.readAllBytes(parseLog.toPath()));
                    // This code runs on the worker thread, so the dialog is created and shown on
                    // the event thread.
                    SwingUtilities.invokeLater(() -> {
                        ParseErrorDialog parseError = new ParseErrorDialog(this, true);
                        parseError.getDetailsArea().setText(details);
                        parseError.show();
                    });
                }
            } catch (Throwable e) {
                e.printStackTrace(errorLog);
                // The trace is turned into a String here, so the lambda below has an effectively
                // final value to display.
                java.io.StringWriter trace = new java.io.StringWriter();
                e.printStackTrace(new PrintWriter(trace));
                SwingUtilities.invokeLater(() -> {
                    progress.migrationFailed();
                    ErrorDialog error = new ErrorDialog(this, true);
                    error.getDetailsArea().setText(trace.toString());
                    error.show();
                });
            } finally {
                MigrationEventDispatcher.getInstance().removeMigrationListener(progress);
                // Runs after both success and failure, and relists the project's .sql files on the
                // event thread.
                SwingUtilities.invokeLater(this::showProject);
            }
        }).start();
    }

    /** Opens DestinationDbDialog, then compiles the project's converted files on that database. */
    void compile()
    {
        try {
            // Reset first, so a connection left over from an earlier compile is not taken as this
            // run's choice.
            DestinationDbDialog.connection = null;
            new DestinationDbDialog(this, controller);
            // The static connection is read after the dialog's constructor returns. In JDBC mode a
            // null connection ends the method without compiling; in any other mode, compiling
            // continues with null.
            if (AppConstants.compileMode.equals("JDBC") && DestinationDbDialog.connection == null)
                return;
            ArrayList files = new ArrayList();
            for (int k = 0; k < DatabaseModel.FOLDERS.length; k++) {
                // For each folder name in DatabaseModel.FOLDERS, collects the files ending in
                // _T.sql, in any letter case, under ConvertedTSQL and that folder.
                ArrayList paths = projectFiles("ConvertedTSQL" + File.separator + DatabaseModel.FOLDERS[k], "_T.sql");
                for (int i = 0; i < paths.size(); i++)
                    files.add(new File((String) paths.get(i)));
            }
            Window compiling = DestinationDbDialog.createCompilingWindow();
            ArrayList result;
            try {
                result = new SQLServerScriptCompiler().compileScripts(DestinationDbDialog.connection, files);
            } finally {
                // The compiling window is disposed even when compileScripts throws. The exception
                // then reaches the outer catch, and no result view is shown.
                compiling.dispose();
            }
            new CompilationResultView(result).setVisible(true);
        } catch (Exception e) {
            // Failures are only logged; the user gets no message.
            e.printStackTrace(errorLog);
        }
    }

    /** Opens AssessmentDialog on the project's DB2 files. */
    void assessment()
    {
        AssessmentDialog dialog = new AssessmentDialog(this, true);
        // The DB2 source list is copied into a Vector for the dialog.
        dialog.setFiles(new Vector(projectFiles(AppConstants.sourceFolderName, ".sql")));
        dialog.setProcedureOnly(true);
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
    }

    /** The current project's files under the folder whose names end with the suffix; none without a project. */
    private ArrayList projectFiles(String folder, String suffix)
    {
        ArrayList files = new ArrayList();
        // Every task that calls this gets an empty list when no project or project path is set.
        if (controller.getProject() == null || controller.getProject().getProjectPath() == null)
            return files;
        ArrayList paths = PL2JSQL.listFiles(controller.getProject().getProjectPath() + File.separator + folder, true);
        for (int i = 0; i < paths.size(); i++)
            if (((String) paths.get(i)).toLowerCase().endsWith(suffix.toLowerCase()))
                files.add(paths.get(i));
        return files;
    }

    void showHelp()
    {
        new HelpDialog(this, false, "help/index.html").show();
    }

    /** Opens RenewalDialog for a licensed copy, RegistrationDialog for the others. */
    void register()
    {
        if (LicenseChecker.isLicensed()) {
            RenewalDialog renewal = new RenewalDialog(this, true);
            renewal.setLicense(new LicenseInfo());
            renewal.show();
            if (renewalCancelled && !LicenseChecker.checkLicense())
                System.exit(0);
        } else {
            RegistrationDialog registration = new RegistrationDialog(this, true);
            registration.setKeyCodec(new LicenseInfo());
            registration.show();
        }
    }

    // the tiles: a press shows the pressed look, a release runs the task

    private void pressed(JLabel area)
    {
        // A disabled tile keeps its raised look when pressed.
        if (area.isEnabled())
            area.setBorder(BorderFactory.createLoweredBevelBorder());
    }

    private boolean released(JLabel area)
    {
        // The raised border comes back even on a disabled tile. The return value is what stops a
        // disabled tile's task from running.
        area.setBorder(BorderFactory.createRaisedBevelBorder());
        return area.isEnabled();
    }

    void firstAreaMousePressed(MouseEvent evt)
    {
        pressed(firstArea);
    }

    void firstAreaMouseReleased(MouseEvent evt)
    {
        // Swing sends the release to the component that got the press, so releasing after dragging
        // off the tile still runs the task.
        if (released(firstArea))
            newProject();
    }

    private void secondAreaMousePressed(MouseEvent evt)
    {
        pressed(secondArea);
    }

    void secondAreaMouseReleased(MouseEvent evt)
    {
        if (released(secondArea))
            getMetaData();
    }

    void thirdAreaMousePressed(MouseEvent evt)
    {
        pressed(thirdArea);
    }

    void thirdAreaMouseReleased(MouseEvent evt)
    {
        if (released(thirdArea))
            customize();
    }

    void fourthAreaMousePressed(MouseEvent evt)
    {
        pressed(fourthArea);
    }

    void fourthAreaMouseReleased(MouseEvent evt)
    {
        if (released(fourthArea))
            migrate();
    }

    void fifthAreaMousePressed(MouseEvent evt)
    {
        pressed(fifthArea);
    }

    private void fifthAreaMouseReleased(MouseEvent evt)
    {
        if (released(fifthArea))
            compile();
    }

    void sixthAreaMousePressed(MouseEvent evt)
    {
        pressed(sixthArea);
    }

    void sixthAreaMouseReleased(MouseEvent evt)
    {
        if (released(sixthArea))
            assessment();
    }

    // the links: hover shows the link look, the Register link opens on click

    private void helpLabelMouseEntered(MouseEvent evt)
    {
        // The HTML underline makes the label look like a link; mouseExited brings back the plain
        // text.
        helpLabel.setText("<html><u>Help</u></html>");
        helpLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    void helpLabelMouseExited(MouseEvent evt)
    {
        helpLabel.setText("Help");
    }

    void registerLabelMouseEntered(MouseEvent evt)
    {
        registerLabel.setText("<html><u>Register</u></html>");
        registerLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    void registerLabelMouseExited(MouseEvent evt)
    {
        registerLabel.setText("Register");
    }

    void registerLabelMouseClicked(MouseEvent evt)
    {
        register();
    }

    // the file list: a double click or Enter opens the file

    private void fileListMouseClicked(MouseEvent evt)
    {
        // Only a click count of exactly 2 opens the file, so a third fast click (count 3) does not
        // open it again.
        if (evt.getClickCount() == 2)
            openSelectedFile();
    }

    private void fileListKeyTyped(KeyEvent evt)
    {
        // Typing Enter gives the character '\n', which equals the value of VK_ENTER, so this char
        // comparison detects it.
        if (evt.getKeyChar() == KeyEvent.VK_ENTER)
            openSelectedFile();
    }

    private void openSelectedFile()
    {
        // The cast holds because showProject is the only code here that fills the model, and it
        // adds only File objects.
        File file = (File)fileList.getSelectedValue();
        if (file != null)
            new SqlViewerFrame(file).setVisible(true);
    }

    private void formWindowClosing(WindowEvent evt)
    {
        // Exiting stops the whole JVM, including a migration worker that is still running.
        System.exit(0);
    }

    /** Closes the Getting Started dialog. */
    void dialogWindowClosing(WindowEvent evt)
    {
        // Disposes the dialog that showGettingStarted stored. The Help link's dialogs have no such
        // listener.
        helpDialog.dispose();
    }

    /** Shows the Getting Started dialog unless the user asked not to see it again. */
    void showGettingStarted()
    {
        Properties prefs = new Properties();
        try {
            // If the preferences file cannot be read, the trace is logged and defaults apply, so
            // the dialog is shown.
            FileInputStream in = new FileInputStream("conf/" + AppConstants.confFileName);
            prefs.load(in);
            in.close();
        } catch (Exception e) {
            e.printStackTrace(errorLog);
        }
        // Boolean.valueOf is true only for "true" in any letter case; any other value shows the
        // dialog.
        if (Boolean.valueOf(prefs.getProperty("dontShowNextTime", "false")).booleanValue())
            return;
        helpDialog = new HelpDialog(this, false, "help/index.html");
        helpDialog.addWindowListener(new GettingStartedClosingListener(this));
        helpDialog.show();
    }

    public static void main(String[] args) throws Exception
    {
        // The folder must exist before FileOutputStream can create the log file inside it.
        new File("logs").mkdirs();
        // Append mode keeps earlier logs, and autoflush writes each trace out as soon as it is
        // printed.
        errorLog = new PrintStream(new FileOutputStream("logs/error.log", true), true);
        licenseKey = LicenseManager.getInstance();
        // Unlicensed copies are offered registration before the window opens.
        if (!LicenseChecker.isLicensed()) {
            RegistrationDialog registration = new RegistrationDialog(null, true);
            registration.setKeyCodec(new LicenseInfo());
            registration.show();
        }
        // Checked again because registration may have licensed the copy. If it still has not, the
        // non-modal trial notice stays open next to the form.
        if (!LicenseChecker.isLicensed())
            new TrialNoticeWindow(null, false).setVisible(true);
        PL2JSQLForm form = new PL2JSQLForm();
        form.setVisible(true);
        // Called after setVisible, so the Getting Started dialog opens over a window that is
        // already shown.
        form.showGettingStarted();
    }

    // the listeners of the window, the tiles, the file list and the links

    private static class FormClosingListener extends WindowAdapter {
        private final PL2JSQLForm form;

        FormClosingListener(PL2JSQLForm pl2jsqlform) {
            this.form = pl2jsqlform;
        }

        public void windowClosing(WindowEvent event) {
            // Closing the main window goes through formWindowClosing, which ends the process.
            this.form.formWindowClosing(event);
        }
    }

    private static class FileListKeyListener extends KeyAdapter {
        private final PL2JSQLForm form;

        FileListKeyListener(PL2JSQLForm pl2jsqlform) {
            this.form = pl2jsqlform;
        }

        public void keyTyped(KeyEvent event) {
            // Handled on keyTyped, not keyPressed, because fileListKeyTyped checks the typed
            // character.
            this.form.fileListKeyTyped(event);
        }
    }

    private static class GettingStartedClosingListener extends WindowAdapter {
        private final PL2JSQLForm form;

        GettingStartedClosingListener(PL2JSQLForm pl2jsqlform) {
            this.form = pl2jsqlform;
        }

        public void windowClosing(WindowEvent event) {
            this.form.dialogWindowClosing(event);
        }
    }

    private static class FirstAreaMouseListener extends MouseAdapter {
        private final PL2JSQLForm form;

        FirstAreaMouseListener(PL2JSQLForm pl2jsqlform) {
            this.form = pl2jsqlform;
        }

        /**
         * Each tile listener pairs a press handler with a release handler; the other five follow
         * the same pattern for their own tile.
         */
        public void mousePressed(MouseEvent event) {
            this.form.firstAreaMousePressed(event);
        }

        public void mouseReleased(MouseEvent event) {
            this.form.firstAreaMouseReleased(event);
        }
    }

    private static class SecondAreaMouseListener extends MouseAdapter {
        private final PL2JSQLForm form;

        SecondAreaMouseListener(PL2JSQLForm pl2jsqlform) {
            this.form = pl2jsqlform;
        }

        public void mousePressed(MouseEvent event) {
            this.form.secondAreaMousePressed(event);
        }

        public void mouseReleased(MouseEvent event) {
            this.form.secondAreaMouseReleased(event);
        }
    }

    private static class ThirdAreaMouseListener extends MouseAdapter {
        private final PL2JSQLForm form;

        ThirdAreaMouseListener(PL2JSQLForm pl2jsqlform) {
            this.form = pl2jsqlform;
        }

        public void mousePressed(MouseEvent event) {
            this.form.thirdAreaMousePressed(event);
        }

        public void mouseReleased(MouseEvent event) {
            this.form.thirdAreaMouseReleased(event);
        }
    }

    private static class FourthAreaMouseListener extends MouseAdapter {
        private final PL2JSQLForm form;

        FourthAreaMouseListener(PL2JSQLForm pl2jsqlform) {
            this.form = pl2jsqlform;
        }

        public void mousePressed(MouseEvent event) {
            this.form.fourthAreaMousePressed(event);
        }

        public void mouseReleased(MouseEvent event) {
            this.form.fourthAreaMouseReleased(event);
        }
    }

    private static class FifthAreaMouseListener extends MouseAdapter {
        private final PL2JSQLForm form;

        FifthAreaMouseListener(PL2JSQLForm pl2jsqlform) {
            this.form = pl2jsqlform;
        }

        public void mousePressed(MouseEvent event) {
            this.form.fifthAreaMousePressed(event);
        }

        public void mouseReleased(MouseEvent event) {
            this.form.fifthAreaMouseReleased(event);
        }
    }

    private static class SixthAreaMouseListener extends MouseAdapter {
        private final PL2JSQLForm form;

        SixthAreaMouseListener(PL2JSQLForm pl2jsqlform) {
            this.form = pl2jsqlform;
        }

        public void mousePressed(MouseEvent event) {
            this.form.sixthAreaMousePressed(event);
        }

        public void mouseReleased(MouseEvent event) {
            this.form.sixthAreaMouseReleased(event);
        }
    }

    private static class FileListMouseListener extends MouseAdapter {
        private final PL2JSQLForm form;

        FileListMouseListener(PL2JSQLForm pl2jsqlform) {
            this.form = pl2jsqlform;
        }

        public void mouseClicked(MouseEvent event) {
            // mouseClicked fires once per click, with a rising click count; fileListMouseClicked
            // acts only on the second click.
            this.form.fileListMouseClicked(event);
        }
    }

    /**
     * Forwards the mouse entering and leaving the Help label to the matching handlers on the form.
     */
    private static class HelpLabelHoverListener extends MouseAdapter {
        private final PL2JSQLForm form;

        HelpLabelHoverListener(PL2JSQLForm pl2jsqlform) {
            this.form = pl2jsqlform;
        }

        public void mouseExited(MouseEvent event) {
            this.form.helpLabelMouseExited(event);
        }

        public void mouseEntered(MouseEvent event) {
            this.form.helpLabelMouseEntered(event);
        }
    }

    /**
     * Forwards clicks on the Register label to the form; other mouse events are ignored.
     */
    private static class RegisterLabelClickListener extends MouseAdapter {
        private final PL2JSQLForm form;

        RegisterLabelClickListener(PL2JSQLForm pl2jsqlform) {
            this.form = pl2jsqlform;
        }

        public void mouseClicked(MouseEvent event) {
            this.form.registerLabelMouseClicked(event);
        }
    }

    /**
     * Forwards the mouse entering and leaving the Register label to the matching handlers on the form.
     */
    private static class RegisterLabelHoverListener extends MouseAdapter {
        private final PL2JSQLForm form;

        RegisterLabelHoverListener(PL2JSQLForm pl2jsqlform) {
            this.form = pl2jsqlform;
        }

        public void mouseExited(MouseEvent event) {
            this.form.registerLabelMouseExited(event);
        }

        public void mouseEntered(MouseEvent event) {
            this.form.registerLabelMouseEntered(event);
        }
    }
}
