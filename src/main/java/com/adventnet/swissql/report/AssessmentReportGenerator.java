package com.adventnet.swissql.report;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;

import com.adventnet.swissql.model.ConnectionSettings;
import com.mimevex.PL2JSQL;
import com.mimevex.common.AppConstants;

/**
 * The assessment report generator: parses each file given to it with the engine and keeps the
 * report folder's index.html up to date with one row per file: its units by type, its lines and
 * whether it parsed.
 */
public class AssessmentReportGenerator
{
	private static final String[] TYPES = {"Procedure", "Function", "Trigger", "Table", "View", "Index", "Sequence"};

	private File outputDir = null;
	/**
	 * Grows for the life of this generator, so each index.html write holds every file assessed so
	 * far.
	 */
	private StringBuffer rows = new StringBuffer();

	/** Sets the report folder and creates it if missing. */
	public void setOutputDirectory(String dir)
	{
		outputDir = new File(dir);
		outputDir.mkdirs();
	}

	/** Assesses one file and rewrites index.html with the rows so far. */
	public void assess(String file)
	{
		int lines = 0;
		String units = "";
		String status = "Parsed";
		try
		{
			BufferedReader reader = new BufferedReader(new FileReader(file));
			while (reader.readLine() != null)
				lines++;
			reader.close();

			PL2JSQL engine = new PL2JSQL(0);
			engine.parseFile(file);
			ConnectionSettings summary = engine.getSummary();
			// Order must match TYPES index by index.
			ArrayList[] lists = {summary.getProcedures(), summary.getFunctions(), summary.getTriggers(),
				summary.getTables(), summary.getViews(), summary.getIndexes(), summary.getSequences()};
			for (int i = 0; i < lists.length; i++)
			{
				if (!lists[i].isEmpty())
					units += TYPES[i] + ": " + escape(lists[i].toString()) + "<br>";
			}
		}
		catch (Throwable t)
		{
			// Catching Throwable turns even an Error into a Not parsed row, with lines at the
			// count reached.
			Throwable cause = t.getCause() != null ? t.getCause() : t;
			status = "Not parsed: " + escape(String.valueOf(cause.getMessage()));
		}
		rows.append("<tr><td>" + escape(file) + "</td><td>" + units + "</td><td>" + lines + "</td><td>" + status + "</td></tr>\n");

		try
		{
			// If setOutputDirectory was never called, outputDir is null and this writes index.html
			// in the working directory.
			FileWriter out = new FileWriter(new File(outputDir, "index.html"));
			out.write("<html>\n<head><title>" + AppConstants.productName + " Assessment Report</title></head>\n<body>\n"
				+ "<h2>" + AppConstants.productName + " Assessment Report</h2>\n<table border=\"1\">\n"
				+ "<tr><th>File</th><th>Units</th><th>Lines</th><th>Status</th></tr>\n"
				+ rows + "</table>\n</body>\n</html>\n");
			out.close();
		}
		catch (Exception ex)
		{
			System.err.println("Unable to write the assessment report : " + ex);
		}
	}

	private static String escape(String s)
	{
		// & is replaced first so the entities added for < and > are not escaped again.
		return s.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;");
	}
}
