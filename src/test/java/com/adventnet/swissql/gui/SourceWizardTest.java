package com.adventnet.swissql.gui;

import static org.junit.Assert.assertTrue;

import com.mimevex.project.gui.PL2JSQLForm;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The source database wizards' settings against the MariaDB stand-in (see SourceDatabaseTest). */
public class SourceWizardTest
{
    private static final File CONF = new File("conf/JDBCConfiguration.xml");
    private byte[] conf;
    private PL2JSQLForm form;

    @Before
    public void setUp() throws Exception
    {
        conf = Files.readAllBytes(CONF.toPath());
        Files.write(CONF.toPath(), ("<DriverConfiguration><DriverClasses><Class name=\"org.mariadb.jdbc.Driver\"/></DriverClasses>"
            + "<URLs><URL value=\"" + SourceDatabaseTest.URL + "\"/></URLs><Users><User name=\"db2user\"/></Users></DriverConfiguration>").getBytes());
        SwingUtilities.invokeAndWait(() -> form = new PL2JSQLForm());
    }

    @After
    public void tearDown() throws Exception
    {
        Files.write(CONF.toPath(), conf);
        new File("conf/MetaData.conf").delete();
        for (Window w : Window.getWindows())
            w.dispose();
    }

    @Test
    public void aLibraryLoadedOnTheDriverPageIsOfferedByTheNextWizard() throws Exception
    {
        File jar = File.createTempFile("driver", ".jar");
        jar.deleteOnExit();
        MetaDataDialog[] dialog = new MetaDataDialog[1];
        SwingUtilities.invokeAndWait(() -> dialog[0] = new MetaDataDialog(form, form.getController(), false));
        dialog[0].setVisible(true);
        SourceDatabaseTest.click(dialog[0], "Load Library");
        JFileChooser chooser = null;
        for (int i = 0; i < 200 && chooser == null; i++, Thread.sleep(100))
            for (Window w : dialog[0].getOwnedWindows())
                if (w.isShowing() && !SourceDatabaseTest.all((Container)w, JFileChooser.class).isEmpty())
                    chooser = (JFileChooser)SourceDatabaseTest.all((Container)w, JFileChooser.class).get(0);
        JFileChooser fc = chooser;
        SwingUtilities.invokeAndWait(() -> { fc.setSelectedFiles(new File[] {jar}); fc.approveSelection(); });
        SourceDatabaseTest.click(dialog[0], "Next");
        SourceDatabaseTest.waitFor(() -> dialog[0].connectionPanel.isShowing());
        SourceDatabaseTest.connection(dialog[0].connectionPanel, SourceDatabaseTest.URL, "db2pass");
        SourceDatabaseTest.click(dialog[0], "Next");
        SourceDatabaseTest.waitFor(() -> dialog[0].nextButton.getText().equals("Fetch") && dialog[0].nextButton.isEnabled());
        SourceDatabaseTest.click(dialog[0], "Fetch");
        SourceDatabaseTest.waitFor(() -> !dialog[0].isDisplayable());

        FetchObjectsDialog[] next = new FetchObjectsDialog[1];
        SwingUtilities.invokeAndWait(() -> next[0] = new FetchObjectsDialog(form, form.getController(), false));
        String libraries = "";
        for (Object area : SourceDatabaseTest.all(next[0].databasePanel, JTextArea.class))
            libraries += ((JTextArea)area).getText();
        assertTrue(libraries, libraries.contains(jar.getAbsolutePath()));
    }
}
