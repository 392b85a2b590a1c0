package com.mimevex.common.scripts;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Runs the statements of a converted script on the destination database.
 */
public class BaseScriptCompiler
{
	/**
	 * Splits the file at its GO lines and runs each statement. Returns one entry keyed by the file
	 * name: the list of the statements that ran, with each one the database refused replaced by
	 * "SQLEXCEPTION=" followed by the file name and the database's message.
	 */
	public Hashtable extractStatements(Connection connection, File file) throws Exception
	{
		ArrayList statements = new ArrayList();
		BufferedReader reader = new BufferedReader(new FileReader(file));
		StringBuffer current = new StringBuffer();
		for (String line; (line = reader.readLine()) != null;)
		{
			// GO counts only when it stands alone on its line, in any case and with blanks around
			// it. A GO inside other text stays in the statement.
			if (line.trim().equalsIgnoreCase("GO"))
			{
				run(connection, file, current.toString(), statements);
				current = new StringBuffer();
			}
			else
			{
				current.append(line).append("\n");
			}
		}
		reader.close();
		// The text after the last GO runs too, so a script need not end with GO.
		run(connection, file, current.toString(), statements);

		Hashtable table = new Hashtable();
		table.put(file.getName(), statements);
		return table;
	}

	private void run(Connection connection, File file, String sql, ArrayList statements)
	{
		sql = sql.trim();
		// Empty batches, such as two GO lines in a row, add nothing to the list.
		if (sql.length() == 0)
			return;
		try
		{
			Statement statement = connection.createStatement();
			try
			{
				statement.execute(sql);
			}
			finally
			{
				statement.close();
			}
			statements.add(sql);
		}
		catch (SQLException e)
		{
			// Only SQLException is caught here. A refused statement does not stop the statements
			// after it.
			statements.add("SQLEXCEPTION=" + file.getName() + " : " + e.getMessage());
		}
	}
}
