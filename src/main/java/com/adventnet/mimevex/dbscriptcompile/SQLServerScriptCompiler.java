package com.adventnet.mimevex.dbscriptcompile;

import com.mimevex.common.AppConstants;
import com.mimevex.common.scripts.BaseScriptCompiler;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class SQLServerScriptCompiler extends BaseScriptCompiler
{
	
	String separatorLine = "---------x---------x---------x---------x---------x---------x--------x---------x--------x---------x--------";
	
    
	/**
	 * Returns one two-element String array per reported item: element 0 is the heading line and
	 * element 1 is the trailing text, ending in the separator line.
	 */
	public ArrayList compileScripts(Connection connection, ArrayList filesArray) throws Exception
    {
        Hashtable overallStatementTable = new Hashtable();
    	ArrayList resultArray = new ArrayList();
    	
		if( AppConstants.compileMode.equals("JDBC") )
		{
			/*
			 * Collects the statements of every script file and reports on each statement.
			 */
			
	        for(int i=0;i<filesArray.size();i++)
	        {
	        	// Entries are keyed by file name, so a later file with the same key replaces an
	        	// earlier one's statements.
	        	overallStatementTable.putAll( super.extractStatements(connection, (File)filesArray.get(i)) );
	        }
			
	        // Hashtable keys come back in no defined order, so the result entries are not grouped
	        // in the order of filesArray.
	        Enumeration fileNames =  overallStatementTable.keys();
	        ArrayList stmtArray = new ArrayList();
	        ArrayList original = null;
	        while( fileNames.hasMoreElements() )
	        {
	        	 String file = (String)fileNames.nextElement();
	        	 stmtArray = new ArrayList();
	        	 original = new ArrayList();
	        	 stmtArray = (ArrayList)overallStatementTable.get(file);
	        	 
	        	 for(int j=0;j<stmtArray.size();j++)
	        	 {
	        		 resultArray.add(buildResultEntry(connection, file, (String)stmtArray.get(j) ));
	        	 }
	        	 
	        }
		}
		else
    	{
    		/*
        	 *  Runs each script file through the configured command-line tool as an external process.
        	 *  The configuration is "command`[server:]database`user`password".
        	 */
    		String baseCmdLine = null;
    		String execType = null;
    		String dsn = null;
    		String user = null;
    		String password = null;
    		String sqlFile = null;
    		
    		
    		// A config such as "tool`srv:db`u`p" gives baseCmdLine "tool", execType "srv", dsn
    		// "db", user "u" and password "p".
    		StringTokenizer tokenizer = new StringTokenizer(AppConstants.compileMode,"`");
    		if( tokenizer.hasMoreTokens() )
    			baseCmdLine = tokenizer.nextToken();
    		if( tokenizer.hasMoreTokens() )
    		{
    			dsn = tokenizer.nextToken();
        		StringTokenizer tokenizer1 = new StringTokenizer(dsn,":");
        		
        		// Without a colon, execType stays null and dsn keeps the whole value, so the
        		// branch without -S below is taken.
        		if( tokenizer1.countTokens() > 1 )
        			execType = tokenizer1.nextToken();
        		if( tokenizer1.hasMoreTokens() )
        			dsn = tokenizer1.nextToken();
    		}
    		if( tokenizer.hasMoreTokens() )
    			user = tokenizer.nextToken();
    		if( tokenizer.hasMoreTokens() )
    			password = tokenizer.nextToken();
    		
    		Runtime runtime = Runtime.getRuntime();
    		
    		String cmdLine = null;
    		
    		for(int i=0;i<filesArray.size();i++)
    		{
    			File fil = (File)filesArray.get(i);
    			String file = fil.getName();
    			
    			// execType stays null when the second backtick-separated field has no server part;
    			// without that field dsn is null too and is printed as "null".
    			if( execType == null )
                    cmdLine = baseCmdLine+" -U "+user+" -P "+password+" -d "+dsn+" -n -i "+"\""+fil+"\"";
    			else
                    cmdLine = baseCmdLine+" -S "+execType+" -U "+user+" -P "+password+" -d "+dsn+" -n -i "+"\""+fil+"\"";
       		
        		Process process = runtime.exec(cmdLine);
        		// The error stream is drained on its own thread, so that a tool writing much to it
        		// does not block before its standard output ends.
        		new Thread( () -> {
        			byte[] buf = new byte[4096];
        			try { while( process.getErrorStream().read(buf) != -1 ); } catch(IOException e) {}
        		} ).start();
        		
        		String message = "";
        		String str = null;
        		// Only standard output is read into the result, so any output to the error stream
        		// does not count towards it. The process is waited on, and destroyed with its streams
        		// even when reading fails.
        		try( BufferedReader bufRdr = new BufferedReader( new InputStreamReader(process.getInputStream()) ) )
        		{
        			while((str=bufRdr.readLine()) != null)
        			{
        				message = message+str+"\n";
        			}
        			process.waitFor();
        		}
        		finally
        		{
        			process.destroy();
        		}
        		
        		// Any output at all from the tool, even an informational message, is reported as
        		// an error for that file.
        		if(message.trim().equals(""))
        		{
        			String[] statementDetails = new String[2];
        			statementDetails[0] = "No Error in :- "+file+"\n";
    				statementDetails[1] = message.toString()+separatorLine+"\n \n";
    				resultArray.add(statementDetails);
        		}
        		else
        		{
        			String[] statementDetails = new String[2];
    				statementDetails[0] = "Error in :- "+file+"\n";
    				statementDetails[1] = message.toString()+separatorLine+"\n \n";
    				resultArray.add(statementDetails);
        		}
    		}
        }
		return resultArray;
    }
	
	public String[] buildResultEntry(Connection con, String fileName, String line) throws SQLException
	{
		String[] statementDetails = new String[2];
		// Lines the extractor marked as failures or simple queries are passed through as they are;
		// anything else is reported as error-free.
		if( line.trim().startsWith("SQLEXCEPTION") )
		{
			
			statementDetails[0] = line+"\n";
			statementDetails[1] = separatorLine+"\n"+"\n";
		}
		else if(  line.startsWith("SWISSQLSIMPLE-QUERY:")  )
		{
			
			statementDetails[0] = line+"\n";
			statementDetails[1] = separatorLine+"\n"+"\n";
		}
		else
		{
			
			statementDetails[0] =  "No Errors for: "+"\""+line+"\""+"  FileName: "+fileName+"\n"+"\n";
			statementDetails[1] = separatorLine+"\n"+"\n";
		}
		
		return statementDetails;
	}

}
