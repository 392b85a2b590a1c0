/*
 * Converts SQL source files into T-SQL output files and holds static state, including
 * configuration tables, license and session access, and the list of written files, that all
 * instances share. The constructor readies the parser through initializeParser unless the static
 * initialized flag is set. convertFiles and convertFilesWithReports read each input file, parse it
 * with SqlParser into ParsedUnits, classify and convert each unit, and write the joined statements
 * through writeTSQLFile. Each successfully written input file is then added to the session from
 * LicenseManager, and the manager generates from it. Progress is dispatched as MigrationEvents at
 * project, file and unit level. promptForPaths is a separate console flow that only gathers paths
 * and a package name.
 */
package com.mimevex;

import com.adventnet.swissql.event.EntityType;
import com.adventnet.swissql.event.MigrationEvent;
import com.adventnet.swissql.event.MigrationEventDispatcher;
import com.adventnet.swissql.event.MigrationStatus;
import com.adventnet.swissqlapi.sql.statement.create.CreateIndexClause;
import com.adventnet.swissqlapi.sql.statement.create.CreateQueryStatement;
import com.mimevex.common.FileFormatter;
import com.mimevex.common.report.ConversionCounts;
import com.mimevex.common.AppConstants;
import com.mimevex.common.ConversionSession;
import com.mimevex.parser.SqlParser;
import com.mimevex.parser.core.ParserInitializer;
import com.mimevex.parser.core.StatementNode;
import com.mimevex.parser.ParsedUnit;
import com.mimevex.parser.cache.ParserCache;
import com.mimevex.parser.config.ConfigStore;
import com.mimevex.parser.debug.DebugFlags;
import com.mimevex.license.LicenseManager;
import com.mimevex.license.LicenseInfo;
import com.mimevex.config.ConfigLoader;
import com.mimevex.statement.TSQLStatement;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JCheckBoxMenuItem;

public class PL2JSQL{  
	
	/**
	 * Used only to name the logger, so log records carry this class's full name.
	 */
	private static final String className = PL2JSQL.class.getName();
	private static final Logger logger = Logger.getLogger(className);

	public static String defaultPath = null;
	public boolean verbose = false;

	/**
	 * Static, so setOutputStream on any instance replaces the stream for all of them.
	 */
	public static PrintStream outputStream;

	/**
	 * These five path and package fields are filled by promptForPaths; outputDirectory is also set
	 * by both convert methods to the output path the caller passed.
	 */
	private String packageName;
	private String sourceFileName;
	private String targetFileName;
	private String outputDirectory;
	private String inputDirectory;
	/**
	 * Chooses whether promptForPaths first reads paths from the options file under conf before
	 * prompting.
	 */
	private static boolean useConfigFile = false;
	/**
	 * Replaced with a new empty Vector at the start of each convert run and appended to by
	 * writeTSQLFile, so it must be set by a convert method before writeTSQLFile runs and holds
	 * only the latest run's files.
	 */
	private Vector generatedFiles;
	/**
	 * The session most recently taken from LicenseManager in a convert loop; each file's session
	 * is closed after use but the reference stays here.
	 */
	private static ConversionSession currentSession;
	/**
	 * Replaced at the end of every convert run; getReportData reads it, so it must be set before
	 * the report data is built.
	 */
	private ConversionCounts statistics = null;
	private static LicenseManager licenseManager;
	private static boolean statusFlag = false;
	private String outputTitle = null;
	private boolean enabled;
	
	/**
	 * The int argument is not used. initOnce only records setup in the static flag; parser setup
	 * runs whenever the static initialized flag is false, and any exception from ParserInitializer
	 * passes out of the constructor.
	 */
	public PL2JSQL(int param) throws Exception {
		super();
		initOnce();
		if (!initialized)
		{
			initializeParser();
		}
	}

	//============APIS===========================================//

	/**
	 * The T-SQL files written since the last reset, by absolute path.
	 */
	public static ArrayList getResults()
	{
		// The shared static list itself is returned, so later writes and reset calls change what
		// the caller holds.
		return results;
	}

	public static Hashtable getConfigTable()
	{
		// Returns the table last installed by setConfigTable, which replaces the table instead of
		// merging into it.
		return ConfigStore.configTable;
	}

	public void setOutputStream(PrintStream printStream)
	{
		outputStream = printStream;
	}

	public static ArrayList listFiles(String startDirectory,
			boolean includeSubDirectories)
	{
		// Files come back as absolute paths. A path that is not a readable directory makes
		// listFiles return null, which gives an empty list instead of an exception.
		ArrayList files = new ArrayList();
		File[] children = new File(startDirectory).listFiles();
		if (children == null)
			return files;
		// Sorting by pathname makes the order repeatable. Example: a directory holding c.sql,
		// sub/b.sql and a.sql gives a.sql, c.sql, then sub/b.sql, since the entries sort as a.sql,
		// c.sql, sub and each subdirectory expands in place.
		java.util.Arrays.sort(children);
		for (int i = 0; i < children.length; i++)
		{
			if (children[i].isFile())
				files.add(children[i].getAbsolutePath());
			else if (includeSubDirectories)
				files.addAll(listFiles(children[i].getPath(), true));
		}
		return files;
	}

	/**
	 * Keeps the properties fetched from the source database (user-defined types) for the converter.
	 */
	public static void setProperties(HashMap map)
	{
		// The map reference is stored as given, so later changes the caller makes to it are seen
		// by the converter.
		ConfigStore.properties = map;
	}

	public static void reset()
	{
		// Clears both the written-file list and the parser cache; clearState clears only the
		// cache.
		results.clear();
		ParserCache.clear();
	}

	public static void setConnection(ConversionSession session)
	{
		LicenseManager.setConnection(session);
	}

	public static ConversionSession getConnection()
	{
		try
		{
			// Any exception is printed and null is returned, so callers must be ready for a null
			// session.
			return LicenseManager.getConnection();
		}catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public static void setLicense(LicenseManager lic)
	{
		LicenseManager.setLicense(lic);
	}

	public static LicenseManager getLicense()
	{
		try
		{
			// Same as getConnection: failures are printed and turned into null.
			return LicenseManager.getInstance();
		}catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public void setStatistics(ConversionCounts statistics)
	{
		this.statistics = statistics;
	}

	public ConversionCounts getStatistics()
	{
		return statistics;
	}
	//===============================================================//

	public void promptForPaths()
	{
		// On any exception the catch at the end prints it, waits for a key and exits the JVM, so
		// an invalid path never returns to the caller.
		try
		{
			int choice=0;
			InputStreamReader tempReader=new InputStreamReader(System.in);
			BufferedReader dataReader=new BufferedReader(tempReader);
			if(useConfigFile)
			{
				java.io.FileInputStream fin=new java.io.FileInputStream("conf/DB2ToTSQLOptions.conf");
				InputStreamReader pathReader=new InputStreamReader(fin);
				BufferedReader pathBuffReader=new BufferedReader(pathReader);
				String buffString=pathBuffReader.readLine();

				//Skip the two comment blocks at the top of the file
				while(buffString.indexOf("*/") == -1)
				{
					buffString=pathBuffReader.readLine();
				}
				buffString=pathBuffReader.readLine();
				while(buffString.indexOf("*/") == -1)
				{
					buffString=pathBuffReader.readLine();
				}
				buffString=pathBuffReader.readLine();
				// Each remaining line is split at '='; the first token is the key and the second,
				// if present, the value. A line with no token makes nextToken throw, which ends
				// the prompt through the outer catch.
				while(buffString!=null){
					StringTokenizer tokens = new StringTokenizer(buffString,"=");
					String tempString = tokens.nextToken().trim();
					if (tempString.equals("package_name"))
					{
						if (tokens.hasMoreTokens())
						{
							packageName = tokens.nextToken().trim();
						}
					}
					else if (tempString.equals("input_directory"))
					{
						if (tokens.hasMoreTokens())
						{
							inputDirectory = tokens.nextToken().trim();
						}
					}
					// This is a separate if rather than else-if, but the three keys are distinct,
					// so at most one branch matches a line.
					if (tempString.equals("output_directory"))
					{
						if (tokens.hasMoreTokens())
						{
							outputDirectory = tokens.nextToken().trim();
						}
					}
					buffString = pathBuffReader.readLine();
				}
			}
			File validateFile = null;
			boolean f=false;
			// The source loop runs once: a bad path throws to the outer catch, and a good one
			// reaches the break.
			while(!f)
			{
				if (!useConfigFile)
				{
					System.out.print("\nEnter source DB2SQL file name. The directory path should be relative to the ");
					if (useConfigFile && inputDirectory != null && !inputDirectory.equals("")) 
					{
						System.out.println(inputDirectory + " Directory\n");
					}
					else{
						System.out.println("DB2ToSQL1.0 Home Directory\n");
					}
				}else{
					System.out.print("\nEnter source DB2SQL file name. The directory path should be relative to the ");
					if (useConfigFile && inputDirectory != null && !inputDirectory.equals("")) 
					{
						System.out.println(inputDirectory + " Directory\n");
					}
					else{
						System.out.println("DB2ToSQL1.0 Home Directory\n");
					}
				}

				sourceFileName = dataReader.readLine().trim();
				if (useConfigFile && inputDirectory != null && !inputDirectory.equals("")) 
				{
					sourceFileName = inputDirectory + "/" + sourceFileName;
				}
				// A bare file name has no parent, so it is resolved against the working directory.
				// Example: proc.sql becomes the user.dir value plus /proc.sql.
				if (new File(sourceFileName).getParent() == null )
				{
					sourceFileName = System.getProperty("user.dir")+"/"+sourceFileName;
				}
				//Validate that the Input path is available or not
				validateFile=new File(sourceFileName);
				// A directory is rejected. A name containing * is only checked for an existing
				// parent directory. Any other path must exist as given.
				if (validateFile.isDirectory()){
					throw new Exception("You have given a Directory Name, not a DB2 sql file name. Specify the Valid DB2 sql source file name");
				}
				else if (sourceFileName.indexOf("*") != -1)
				{
					File tempFile=new File(validateFile.getParent());
					if ( !tempFile.exists() )
					{
						throw new Exception("Given File NotFound,Give the Valid DB2 sql source file name");
					}
				}
				else if (!validateFile.exists())
				{
					throw new Exception("Given File NotFound,Give the Valid plsql source file name");
				}
				break;
			}
			// Repeats until the answer is accepted; a rejected answer exits the JVM instead of
			// looping.
			while(!f)
			{
				if (!useConfigFile)
				{
					System.out.print("\nEnter target Java file name. The directory path should be relative to the ");
					if (useConfigFile && outputDirectory != null && !outputDirectory.equals("")) 
					{
						System.out.println(outputDirectory + " Directory\n");
						new File(outputDirectory).mkdirs();
					}
					else{
						System.out.println("DB2ToSQL1.0 Home Directory\n");
					}
				} else {
					System.out.print("\nEnter target Java file name. The directory path should be relative to the ");
					if (useConfigFile && outputDirectory != null && !outputDirectory.equals("")) 
					{
						System.out.println(outputDirectory + " Directory\n");
						new File(outputDirectory).mkdirs();
					}
					else{
						System.out.println("DB2ToSQL1.0 Home Directory\n");
					}
				}

				if (!useConfigFile)
				{
					System.out.print("Hit Enter if you want target Directory to be same as Input Directory ( ");
					// validateFile was made absolute at the step above when it had no parent, so
					// this branch is reached only if that path still has none.
					if (validateFile.getParent() == null)
					{
						sourceFileName = System.getProperty("user.dir")+sourceFileName;
						System.out.print(System.getProperty("user.dir"));
					}
					else {
						System.out.print(validateFile.getParent());
					}
					System.out.println(" )\n");
				} else {
					System.out.print("Hit Enter if you want target Directory to be same as ");
					if (useConfigFile && outputDirectory != null && !outputDirectory.equals("")) 
					{
						System.out.println(outputDirectory + " Directory\n");
					}
					else {
						outputDirectory = System.getProperty("user.dir");
						System.out.println("DB2SQL1.0 Home Directory\n");
					}
				}

				targetFileName = dataReader.readLine().trim();
				if (useConfigFile && outputDirectory != null && !outputDirectory.equals("")) 
				{
					if (targetFileName != null ) 
					{
					}
					targetFileName = outputDirectory + "/" + targetFileName;
				}
				// A non-empty target containing .java is treated as a file, and its parent
				// directories are created. Any other non-empty target is treated as a directory
				// and created. An empty answer falls back to the source file's directory, or to
				// user.dir.
				if (!targetFileName.equals("")){
					if (targetFileName.indexOf(".java") != -1)
					{
						//create the parent directory of the given target file
						File outputFile=new File(targetFileName);
						File fileParent=new File(outputFile.getParent());
						fileParent.mkdirs();
					}
					else{
						File outputPath=new File(targetFileName);
						outputPath.mkdirs(); 
					}
				}
				else{
					if (validateFile.getParent() != null)
						targetFileName = validateFile.getParent();
					else
						targetFileName = System.getProperty("user.dir");
				}

				if (!useConfigFile)
				{
					System.out.println("\nEnter Package Name\n"); 
					packageName = dataReader.readLine();
					// A blank package name is stored as null, and the summary below then prints a
					// pair of quotes for it.
					if (packageName.trim().equals(""))
					{
						packageName = null;
					}
				}
				// Doubled slashes from joining paths are collapsed. On Windows the slashes are
				// then turned into backslashes.
				sourceFileName = sourceFileName.replaceAll("//","/");
				if ( System.getProperty("os.name").toUpperCase().startsWith("WIN"))
				{
					sourceFileName = sourceFileName.replace('/','\\');
				}
				System.out.println("Your Source DB2 File is "+sourceFileName+"\n");
				//If the target is a directory, name the target file after the source file
				File tempFile=new File(targetFileName);
				// A directory target gets a file named after the source: the name up to its first
				// dot plus java. Example: emp.proc.sql gives emp. plus java, so emp.java. A name
				// with no dot gives index -1 + 1 = 0, so the file is just java.
				if ( tempFile.isDirectory() )
				{
					String name = validateFile.getName();
					String tempname = name.substring(0,name.indexOf(".")+1);
					String temp = tempname.concat("java");
					targetFileName = targetFileName+"/"+temp;
					targetFileName = targetFileName.replaceAll("//","/");
				}
				if ( System.getProperty("os.name").toUpperCase().startsWith("WIN")){
					targetFileName = targetFileName.replace('/','\\');
				}
				System.out.println("Your Target T-SQL File is "+targetFileName+"\n");
				if (packageName != null && !packageName.equals("")) 
					System.out.println(packageName+"\n");
				else System.out.println("\" \"\n");
				System.out.println("Do you want to continue?(Y/N)");
				// read takes a single character: 121 and 89 are y and Y, and 10 is the newline
				// that a bare Enter sends.
				choice=dataReader.read();
				if ( choice == 121 || choice == 89 || choice == 10)
					f=true;
				else
				{
					f=false;
					System.exit(0);
				}
			}
		}
		catch (Exception e)
		{
			// The exception is shown, one key is read so the message stays visible, and the JVM
			// exits. A failure inside this block is only printed.
			try {
				System.out.println(e.toString());
				System.out.println("Enter any key to Exit");
				int temp= System.in.read();
				System.exit(0);
			}catch(Exception ex){
				System.out.println(ex.toString());
			}
		}
	}

	public void writeStatements(ArrayList statements,String outputFileName)throws Exception{
		if(statements != null&&!statements.isEmpty()&&statements.get(0)!=null)
		{
			// The output file is overwritten, and text is encoded with the platform default
			// charset through OutputStreamWriter.
			FileOutputStream fos = new FileOutputStream(outputFileName);
			OutputStreamWriter osw = new OutputStreamWriter(fos);
			PrintWriter out = new PrintWriter(osw);
			// Statements are written in list order, each followed by four blank lines. Nothing is
			// written, and no file is created, when the list is null, empty or starts with a null element.
			for (int i=0;i<statements.size();i++)
			{
				out.print(statements.get(i).toString());
				out.print("\n\n\n\n");
			}
			out.close();
		}
	}

	public void parseFile(String fileName)throws Exception{
		// A file that cannot be opened throws here, before the try, so it reaches the caller
		// without the file-name message.
		FileInputStream fileIn1 = new FileInputStream(fileName);
		InputStreamReader tempReader = new InputStreamReader(fileIn1);
		try
		{
			SqlParser pparse = new SqlParser(tempReader);
			// The parse result is discarded; the method only checks that the file parses.
			pparse.parse();
			// When the debug flag is set, this line names the file after whatever the parser
			// itself printed.
			if(DebugFlags.printParseErrors)
			{
				System.err.println("The above parse exception is occured while parsing the file:" + fileName);
			}
			tempReader.close();
			return;
		}
		catch(Exception e)
		{
			System.err.println("ParseException in File: " + fileName);
			e.printStackTrace();
			tempReader.close();
			// Both failure paths close the reader and rethrow with the file name. An Exception
			// stays an Exception and an Error stays an Error, with the original attached as cause.
			throw new Exception("ParseException in File: " + fileName, e);
		}catch(Error e)
		{
			System.err.println("ParseException in File: " + fileName);
			e.printStackTrace();
			tempReader.close();
			throw new Error("ParseException in File: " + fileName, e);
		}
	}
	public void parseFiles(String fileNames[])throws Exception{
		// Files are parsed in array order, and the first failure stops the loop because parseFile
		// rethrows.
		for (int k=0;k<fileNames.length;k++)
		{
			parseFile(fileNames[k]);
		}
	}

	/**
	 * Converts the given DB2 SQL files to T-SQL files in the output directory.
	 */
	public void convertFiles(String[] fileNames, String outputPath, String migrationProject) throws Exception
	{
		ParsedUnit[] parsedUnits=null;
		String outputFileName = null;
		// A fresh list for this run, so getGeneratedFiles afterwards reports only these files.
		generatedFiles = new Vector();
		// Records the caller's path before "." is swapped for the working directory below.
		outputDirectory = outputPath;
		ArrayList nodeList ;
		int length = fileNames.length;

		int j = 0;

		//counters for reports
		int totalFiles = 0, generatedFileCount = 0;

		//Creating the directory for converted files
		if(outputPath.equals(".")) {
			outputPath = System.getProperty("user.dir");
		}
		else {
			File outputDir = new File(outputPath);
			boolean dirMade = outputDir.mkdirs();
			if(dirMade) System.out.println("Output Directory "+outputPath+" created");
		}

		//Fire Migration Started Event
		HashMap<String,String> param = new HashMap<String,String>();
		// The project-level start event carries the output path as its data; the entity name is
		// the fixed text Project Name.
		param.put("entitytype", EntityType.PROJECT);
		param.put("entityname", "Project Name");
		param.put("data", outputPath);
		param.put("status", MigrationStatus.MIGRATION_STARTED);
		param.put("message", "Migration started for the project");

		MigrationEvent migrationEvent = new MigrationEvent(param);
		MigrationEventDispatcher.getInstance().dispatch(migrationEvent);

		while(j<length)
		{
			parsedUnits = null;
			totalFiles ++;
			// The stream is opened outside the try, so a missing input file throws out of
			// convertFiles and ends the run before the completed event is sent.
			FileInputStream fin = new FileInputStream(fileNames[j]);
			InputStreamReader tempReader = new InputStreamReader(fin);
			SqlParser pparse = null;
			try
			{
				pparse = new SqlParser(tempReader);

				//Fire File Conversion Started
				HashMap<String,String> fparam = new HashMap<String,String>();
				fparam.put("filename", fileNames[j]);
				fparam.put("entitytype", EntityType.FILE);
				fparam.put("entityname", fileNames[j]);
				fparam.put("status", MigrationStatus.SECTION);
				fparam.put("message", "Started conversion for file");

				MigrationEvent fileEvent = new MigrationEvent(fparam);
				MigrationEventDispatcher.getInstance().dispatch(fileEvent);

				// On any Throwable below, parsedUnits stays null, so the file is counted in
				// totalFiles but skips conversion and the session step.
				parsedUnits = pparse.parse();
			}
			catch(Throwable e)
			{
				//Fire File Conversion Failed
				HashMap<String,String> fparam = new HashMap<String,String>();
				fparam.put("filename", fileNames[j]);
				fparam.put("entitytype", EntityType.FILE);
				fparam.put("entityname", fileNames[j]);
				fparam.put("status", MigrationStatus.FAILED);
				fparam.put("message", "Parsing for file failed");

				MigrationEvent fileEvent = new MigrationEvent(fparam);
				MigrationEventDispatcher.getInstance().dispatch(fileEvent);

				System.err.println("ParseException in File: " + fileNames[j]);
				//for testing purposes, print the stack trace message for debugging
				e.printStackTrace();
			}finally{
				// The reader is closed whether parsing succeeded or failed.
				tempReader.close();
			}
			File outputFile = null;
			if(parsedUnits != null)
			{
				nodeList = new ArrayList();
				int tpuLength = parsedUnits.length;

				String migrationEntityType = null, migrationEntityName = null;
				TSQLStatement[] tstatement;

				try
				{
					// Units are converted in parse order. The first unit that throws sends control
					// to the catch, which skips the rest of the file and writes no output for it.
					for(int i=0;i<tpuLength;i++)
					{
						migrationEntityType = null;
						migrationEntityName = null;

						//code changes to report the migration of the particular statement
						if(parsedUnits[i].getStatementBody() != null)
						{
							if(parsedUnits[i].getStatementBody().getFunction() != null)
							{
								//function
								migrationEntityType = EntityType.FUNCTION;
								migrationEntityName = parsedUnits[i].getStatementBody().getFunction().getName();
							}
							else if(parsedUnits[i].getStatementBody().getProcedure() != null)
							{
								//procedure
								migrationEntityType = EntityType.PROCEDURE;
								migrationEntityName = parsedUnits[i].getStatementBody().getProcedure().getName();
							}
							else if(parsedUnits[i].getStatementBody().getTrigger() != null)
							{
								//Trigger
								migrationEntityType = EntityType.TRIGGER;
								migrationEntityName = parsedUnits[i].getStatementBody().getTrigger().getName();
							}
							else
							{
								migrationEntityType = EntityType.STATEMENT;
								migrationEntityName = EntityType.STATEMENT;
							}
						}
						else if(parsedUnits[i].getStatementNode() != null)
						{
							//check for a view, table or index
							StatementNode statementNode = parsedUnits[i].getStatementNode();
							// Only the first statement of a node is checked for a CREATE
							// statement.
							if(statementNode.getStatements().get(0) instanceof CreateQueryStatement)
							{
								CreateQueryStatement createStatement = (CreateQueryStatement)statementNode.getStatements().get(0);
								if(createStatement.getTableOrView() != null)
								{
									//view or table
									migrationEntityType = createStatement.getTableOrView().trim().toUpperCase();
									if(migrationEntityType.equals("TABLE"))
									{
										migrationEntityType = EntityType.TABLE;
									}
									else
									{
										migrationEntityType = EntityType.VIEW;
									}

									if(createStatement.getTableObject() != null)
									{
										migrationEntityName = createStatement.getTableObject().toString();
									}
								}
								else if(createStatement.getCreateIndexClause() != null)
								{
									CreateIndexClause createIndexClause = createStatement.getCreateIndexClause();
									//index
									if(createIndexClause.getIndexOrKey() != null)
									{
										// The index-or-key text is used as returned; only the
										// exact value INDEX maps to the INDEX entity type, and any
										// other value is passed on unchanged.
										migrationEntityType = createIndexClause.getIndexOrKey();
										if(migrationEntityType.equals("INDEX"))
										{
											migrationEntityType = EntityType.INDEX;
										}
									}
									if(createIndexClause.getIndexName() != null)
									{
										migrationEntityName = createIndexClause.getIndexName().toString();
									}
								}
							}
						}

						// If either part is still missing, both become STATEMENT. Example: a
						// CREATE TABLE without a table object is reported as STATEMENT/STATEMENT
						// instead of TABLE with no name.
						if(migrationEntityType == null || migrationEntityName == null)
						{
							migrationEntityType = EntityType.STATEMENT;
							migrationEntityName = EntityType.STATEMENT;
						}

						//Conversion started event has to be fired here
						fireMigrationEvent(migrationEntityType, migrationEntityName, MigrationStatus.STARTED, "Started conversion for : "+migrationEntityName);

						//convert this parsed unit to T-SQL
						ArrayList convertedNodes = pparse.convert(parsedUnits[i]);

						//Conversion successful event has to be fired here
						fireMigrationEvent(migrationEntityType, migrationEntityName, MigrationStatus.SUCCESS, "Conversion successful for : "+migrationEntityName);

						nodeList.addAll(convertedNodes);
					}

					//Writing the statements
					String fileName = new File(fileNames[j]).getName();
					// This placeholder is replaced by the input file once writing succeeds. If
					// conversion or writing throws, the catch below clears it, and the session step
					// is skipped.
					outputFile = new File(fileName);

					//get the input filename excluding the extension
					if(fileName.lastIndexOf(".") != -1)
						outputFileName = outputPath + "/" + fileName.substring(0, fileName.lastIndexOf(".")) + "_T.sql";
					else
						outputFileName = outputPath + "/" + fileName + "_T.sql";

					// Every converted node must be a TSQLStatement; any other type makes toArray
					// throw, and the catch below reports that as a conversion failure.
					tstatement =(TSQLStatement[])nodeList.toArray(new TSQLStatement[nodeList.size()]);
					writeTSQLFile(tstatement, outputFileName);

					outputFile = new File(fileNames[j]);
				}catch(Throwable e){
					// Clearing this skips the session step and keeps the file out of
					// generatedFileCount.
					outputFile = null;
					//Conversion failed event has to be fired here
					fireMigrationEvent(migrationEntityType, migrationEntityName, MigrationStatus.FAILED, "Conversion failed for : "+migrationEntityName);

					System.err.println("ConvertException in File: " + fileNames[j]);
					//for testing purposes, print the stack trace message for debugging
					e.printStackTrace();
				} 

				//Fire File Conversion Completed
				HashMap<String,String> fparam = new HashMap<String,String>();
				fparam.put("filename", fileNames[j]);
				fparam.put("entitytype", EntityType.FILE);
				fparam.put("entityname", fileNames[j]);
				fparam.put("status", MigrationStatus.MESSAGE);
				fparam.put("message", "End of conversion for file");

				MigrationEvent fileEvent = new MigrationEvent(fparam);
				MigrationEventDispatcher.getInstance().dispatch(fileEvent);
			}
			// Only files that were written reach this step. The input file, not the generated one,
			// goes into a fresh session whose statements feed the manager's generate step. Nothing
			// here is caught, so a failure ends the whole run.
			if ( outputFile != null)
			{
				generatedFileCount++;

				currentSession = LicenseManager.getConnection();
				currentSession.addFile(outputFile,true);
				LicenseManager manager = LicenseManager.getInstance();
				manager.setStatements(currentSession.getStatements());
				manager.generate();
				currentSession.close();
			}
			j++;
		}
		System.out.println("DB2-SQL Conversion Completed.");
		if(outputPath.equals(".")) {
			outputPath = System.getProperty("user.dir");
		}
		System.out.println("Generated T-SQL files are present in the " + outputPath + " Directory");
		//Fire Migration Completed Event
		HashMap<String,String> param1 = new HashMap<String,String>();
		param1.put("entitytype", EntityType.PROJECT);
		param1.put("entityname", "Project Name");
		param1.put("status", MigrationStatus.MIGRATION_COMPLETED);
		param1.put("message", "Migration completed for the project");
		param1.put("data", outputPath);

		MigrationEvent migrationEvent1 = new MigrationEvent(param1);
		MigrationEventDispatcher.getInstance().dispatch(migrationEvent1);

		//setting the value for reports
		ConversionCounts counts = new ConversionCounts();
		counts.setTotalFiles(totalFiles);
		counts.setGeneratedFiles(generatedFileCount);
		this.setStatistics(counts);
	}


	/*
	 * Converts the given files into a ConvertedTSQL folder per object type and
	 * writes parse and conversion error reports.
	 */
	public void convertFilesWithReports(String[] fileNames, String outputPath, String migrationProject) throws Exception
	{
		// Unlike convertFiles, this writes each file into a ConvertedTSQL folder named for the
		// input's parent directory, counts results per object type, and logs failures to two
		// report files.
		ParsedUnit[] parsedUnits=null;
		String outputFileName = null;
		generatedFiles = new Vector();
		outputDirectory = outputPath;
		ArrayList nodeList ;
		PrintWriter parseWriter =null;
		PrintWriter convertWriter = null;
		FileOutputStream fos = null ,fos1 = null;
		
		try
		{
			// Both report logs are created in the output directory given by the caller. If
			// creation fails, the failure is passed on to the caller before any file is converted.
			File parseLogFile = new File(outputDirectory, "ParseExceptionReport.log");
			fos = new FileOutputStream(parseLogFile);
			parseWriter = new PrintWriter(fos);
			File convertLogFile = new File(outputDirectory, "ConvertExceptionReport.log");
			fos1 = new FileOutputStream(convertLogFile);
			convertWriter = new PrintWriter (fos1);
		} catch (Exception e4) {
			e4.printStackTrace();
			throw e4;
		}
		// The loop carries on after any single file fails; each failure is written to the matching
		// log and counted instead of ending the run.
		int length = fileNames.length;

		int j = 0;
		//counters for reports
		int functionCount = 0, functionsConverted = 0;
		int procedureCount = 0 , proceduresConverted = 0;
		int otherCount = 0, otherConverted = 0;
		int triggerCount = 0 , triggersConverted = 0;
		int viewCount = 0 , viewsConverted = 0;
		int tableCount = 0 , tablesConverted = 0;
		int indexCount = 0 , indexesConverted = 0;
		int notParsedCount = 0;
		long startTime = System.currentTimeMillis();
		
		//Fire Migration Started Event
		HashMap<String,String> param = new HashMap<String,String>();
		param.put("entitytype", EntityType.PROJECT);
		param.put("entityname", "Project Name");
		param.put("data", outputPath);
		param.put("status", MigrationStatus.MIGRATION_STARTED);
		param.put("message", "Migration started for the project");

		MigrationEvent migrationEvent = new MigrationEvent(param);
		MigrationEventDispatcher.getInstance().dispatch(migrationEvent);
		while(j<length)
		{
			parsedUnits = null;
			InputStreamReader tempReader = null;
			String genericOutputFilePath = "";
			String objectType = null;
			try
			{
				// The object type is the name of the file's parent folder, and the output folder
				// replaces everything from the last separator followed by DB2 with ConvertedTSQL.
				// Example, with / as separator: /work/DB2/Procedure/p1.sql gives type Procedure
				// and folder /work/ConvertedTSQL/Procedure. A path without that segment makes
				// substring throw, and the catch below prints it, leaving the reader null.
				String filePath = new File(fileNames[j]).getAbsolutePath();
				String pathWtihoutFileName = filePath.substring(0,filePath.lastIndexOf(AppConstants.fileSeparator));
				objectType = pathWtihoutFileName.substring(pathWtihoutFileName.lastIndexOf(AppConstants.fileSeparator)+1,pathWtihoutFileName.length());
				genericOutputFilePath = filePath.substring(0,filePath.lastIndexOf(AppConstants.fileSeparator+"DB2"))+"/ConvertedTSQL/"+objectType;
				File generatedFilePath = new File(genericOutputFilePath);
				generatedFilePath.mkdirs();
				// This overwrites the method parameter, so each file is written to its type's folder.
				outputPath = genericOutputFilePath;
				// Folder names are matched without regard to case; a file in any other folder is
				// counted under none of the six types.
				if ( objectType.equalsIgnoreCase("Function") ){
					functionCount++;
				}
				else if ( objectType.equalsIgnoreCase("Procedure") )
				{
					procedureCount++;
				}
				else if( objectType.equalsIgnoreCase("Trigger") )
				{
					triggerCount++;
				}
				else if ( objectType.equalsIgnoreCase("View") ) 
				{
					viewCount++;
				}
				else if ( objectType.equalsIgnoreCase("Table") )
				{
					tableCount++;
				}
				else if ( objectType.equalsIgnoreCase("Index") )
				{
					indexCount++;
				}
				else 
				{
					
				}
				FileInputStream fin = new FileInputStream(fileNames[j]);
				tempReader = new InputStreamReader(fin);
			}catch (Exception e2 ) {
				e2.printStackTrace();
			}
			SqlParser pparse = null;
			try
			{
				pparse = new SqlParser(tempReader);

				//Fire File Conversion Started
				HashMap<String,String> fparam = new HashMap<String,String>();
				fparam.put("filename", fileNames[j]);
				fparam.put("entitytype", EntityType.FILE);
				fparam.put("entityname", fileNames[j]);
				fparam.put("status", MigrationStatus.SECTION);
				fparam.put("message", "Started conversion for file");

				MigrationEvent fileEvent = new MigrationEvent(fparam);
				MigrationEventDispatcher.getInstance().dispatch(fileEvent);

				// Both Exception and Error are handled alike: a FAILED file event, one more
				// unparsed file, and an entry in the parse log.
				parsedUnits = pparse.parse();
			}
			catch(Exception e1)
			{
				//Fire File Conversion Failed
				HashMap<String,String> fparam = new HashMap<String,String>();
				fparam.put("filename", fileNames[j]);
				fparam.put("entitytype", EntityType.FILE);
				fparam.put("entityname", fileNames[j]);
				fparam.put("status", MigrationStatus.FAILED);
				fparam.put("message", "Parsing for file failed");

				MigrationEvent fileEvent = new MigrationEvent(fparam);
				MigrationEventDispatcher.getInstance().dispatch(fileEvent);
				notParsedCount++;

				System.err.println("ParseException in File: " + fileNames[j]);
				//for testing purposes, print the stack trace message for debugging
				e1.printStackTrace();
				parseWriter.write("ParseException in File: " + fileNames[j]);
				parseWriter.write("\n"+e1.toString());
			}catch(Error e11)
			{
				//Fire File Conversion Failed
				HashMap<String,String> fparam = new HashMap<String,String>();
				fparam.put("filename", fileNames[j]);
				fparam.put("entitytype", EntityType.FILE);
				fparam.put("entityname", fileNames[j]);
				fparam.put("status", MigrationStatus.FAILED);
				fparam.put("message", "Parsing for file failed");

				MigrationEvent fileEvent = new MigrationEvent(fparam);
				MigrationEventDispatcher.getInstance().dispatch(fileEvent);
				notParsedCount++;

				System.err.println("ParseException in File: " + fileNames[j]);
				//for testing purposes, print the stack trace message for debugging
				e11.printStackTrace();
				parseWriter.write("ParseException in File: " + fileNames[j]);
				parseWriter.write("\n"+e11.toString());
			}
			finally{
				// A reader left null by a failed setup throws here, and that exception is logged
				// at INFO instead of passed on.
				try {
					tempReader.close();
				}catch (Exception e) {
					logger.log(Level.INFO, "Unable to close the input stream to the file " + fileNames[j],e);
				}
			}
			File outputFile = null;
			if(parsedUnits != null)
			{
				nodeList = new ArrayList();
				int tpuLength = parsedUnits.length;

				String migrationEntityType = null, migrationEntityName = null;
				TSQLStatement[] tstatement;

				try
				{
					// Units are classified exactly as in convertFiles, converted in parse order,
					// and the first failure skips the rest of the file.
					for(int i=0;i<tpuLength;i++)
					{
						migrationEntityType = null;
						migrationEntityName = null;

						//code changes to report the migration of the particular statement
						if(parsedUnits[i].getStatementBody() != null)
						{
							if(parsedUnits[i].getStatementBody().getFunction() != null)
							{
								//function
								migrationEntityType = EntityType.FUNCTION;
								migrationEntityName = parsedUnits[i].getStatementBody().getFunction().getName();
							}
							else if(parsedUnits[i].getStatementBody().getProcedure() != null)
							{
								//procedure
								migrationEntityType = EntityType.PROCEDURE;
								migrationEntityName = parsedUnits[i].getStatementBody().getProcedure().getName();
							}
							else if(parsedUnits[i].getStatementBody().getTrigger() != null)
							{
								//Trigger
								migrationEntityType = EntityType.TRIGGER;
								migrationEntityName = parsedUnits[i].getStatementBody().getTrigger().getName();
							}
							else
							{
								migrationEntityType = EntityType.STATEMENT;
								migrationEntityName = EntityType.STATEMENT;
							}
						}
						else if(parsedUnits[i].getStatementNode() != null)
						{
							//check for a view, table or index
							StatementNode statementNode = parsedUnits[i].getStatementNode();
							if(statementNode.getStatements().get(0) instanceof CreateQueryStatement)
							{
								CreateQueryStatement createStatement = (CreateQueryStatement)statementNode.getStatements().get(0);
								if(createStatement.getTableOrView() != null)
								{
									//view or table
									migrationEntityType = createStatement.getTableOrView().trim().toUpperCase();
									if(migrationEntityType.equals("TABLE"))
									{
										migrationEntityType = EntityType.TABLE;
									}
									else
									{
										migrationEntityType = EntityType.VIEW;
									}

									if(createStatement.getTableObject() != null)
									{
										migrationEntityName = createStatement.getTableObject().toString();
									}
								}
								else if(createStatement.getCreateIndexClause() != null)
								{
									CreateIndexClause createIndexClause = createStatement.getCreateIndexClause();
									//index
									if(createIndexClause.getIndexOrKey() != null)
									{
										migrationEntityType = createIndexClause.getIndexOrKey();
										if(migrationEntityType.equals("INDEX"))
										{
											migrationEntityType = EntityType.INDEX;
										}
									}
									if(createIndexClause.getIndexName() != null)
									{
										migrationEntityName = createIndexClause.getIndexName().toString();
									}
								}
							}
						}

						if(migrationEntityType == null || migrationEntityName == null)
						{
							migrationEntityType = EntityType.STATEMENT;
							migrationEntityName = EntityType.STATEMENT;
						}

						//Conversion started event has to be fired here
						fireMigrationEvent(migrationEntityType, migrationEntityName, MigrationStatus.STARTED, "Started conversion for : "+migrationEntityName);

						//convert this parsed unit to T-SQL
						ArrayList convertedNodes = pparse.convert(parsedUnits[i]);

						//Conversion successful event has to be fired here
						fireMigrationEvent(migrationEntityType, migrationEntityName, MigrationStatus.SUCCESS, "Conversion successful for : "+migrationEntityName);

						nodeList.addAll(convertedNodes);
					}

					//Writing the statements
					String fileName = new File(fileNames[j]).getName();

					//get the input filename excluding the extension
					if(fileName.lastIndexOf(".") != -1)
						outputFileName = outputPath + "/" + fileName.substring(0, fileName.lastIndexOf(".")) + "_T.sql";
					else
						outputFileName = outputPath + "/" + fileName + "_T.sql";

					tstatement =(TSQLStatement[])nodeList.toArray(new TSQLStatement[nodeList.size()]);
					writeTSQLFile(tstatement, outputFileName);

					outputFile = new File(fileNames[j]);
				}catch(Throwable e){
					//Conversion failed event has to be fired here
					fireMigrationEvent(migrationEntityType, migrationEntityName, MigrationStatus.FAILED, "Conversion failed for : "+migrationEntityName);

					convertWriter.write("ConvertException in File: " + fileNames[j]);
					convertWriter.write("\n"+e.toString());
				} 

				//Fire File Conversion Completed
				HashMap<String,String> fparam = new HashMap<String,String>();
				fparam.put("filename", fileNames[j]);
				fparam.put("entitytype", EntityType.FILE);
				fparam.put("entityname", fileNames[j]);
				fparam.put("status", MigrationStatus.MESSAGE);
				fparam.put("message", "End of conversion for file");

				MigrationEvent fileEvent = new MigrationEvent(fparam);
				MigrationEventDispatcher.getInstance().dispatch(fileEvent);
			}
			// Only written files are handed to the session and counted as converted under their
			// folder's type.
			if ( outputFile != null)
			{
				currentSession = LicenseManager.getConnection();
				currentSession.addFile(outputFile,true);
				LicenseManager manager = LicenseManager.getInstance();
				manager.setStatements(currentSession.getStatements());
				manager.generate();
				currentSession.close();
				if ( objectType.equalsIgnoreCase("Function") ){
					functionsConverted++;
				}
				else if ( objectType.equalsIgnoreCase("Procedure") )
				{
					proceduresConverted++;
				}
				else if( objectType.equalsIgnoreCase("Trigger") )
				{
					triggersConverted++;
				}
				else if ( objectType.equalsIgnoreCase("View") ) 
				{
					viewsConverted++;
				}
				else if ( objectType.equalsIgnoreCase("Table") )
				{
					tablesConverted++;
				}
				else if ( objectType.equalsIgnoreCase("Index") )
				{
					indexesConverted++;
				}
				else 
				{
					
				}
			}
			j++;
		}
		
		//setting the value for reports
		ConversionCounts counts = new ConversionCounts();
		counts.setFunctionCount(functionCount);
		counts.setFunctionsConverted(functionsConverted);
		counts.setProcedureCount(procedureCount);
		counts.setProceduresConverted(proceduresConverted);
		counts.setOtherCount(otherCount);
		counts.setOtherConverted(otherConverted);
		counts.setTriggerCount(triggerCount);
		counts.setTriggersConverted(triggersConverted);
		counts.setViewCount(viewCount);
		counts.setViewsConverted(viewsConverted);
		counts.setTableCount(tableCount);
		counts.setTablesConverted(tablesConverted);
		counts.setIndexCount(indexCount);
		counts.setIndexesConverted(indexesConverted);
		// The total is every input file, including those that failed to parse or sit in other
		// folders.
		counts.setTotalFiles(length);
		this.setStatistics(counts);

		//Fire Migration Completed Event, with the data of the migration report
		HashMap param1 = new HashMap();
		param1.put("entitytype", EntityType.PROJECT);
		param1.put("entityname", "Project Name");
		param1.put("status", MigrationStatus.MIGRATION_COMPLETED);
		param1.put("message", "Migration completed for the project");
		HashMap reportData = getReportData(System.currentTimeMillis() - startTime, notParsedCount);
		writeSummary(reportData);
		param1.put("data", reportData);

		MigrationEvent migrationEvent1 = new MigrationEvent(param1);
		MigrationEventDispatcher.getInstance().dispatch(migrationEvent1);
		System.out.println("TSQL Conversion Finished");
		// outputPath now holds the last file's type folder, or the caller's value if the loop
		// never ran. The replacement here does not affect anything already reported.
		if(outputPath.equals(".")) {
			outputPath = System.getProperty("user.dir");
		}
		// The log writers stay open for the whole run and are closed only here; closing each
		// PrintWriter also closes its stream.
		parseWriter.close();
		convertWriter.close();
		try {
			fos1.close();
			fos.close();
		}catch(Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * The data that MigrationReportDialog shows, built from the statistics of the last run of
	 * convertFilesWithReports: a row per object type, and the files converted of the parsed files.
	 */
	private HashMap getReportData(long timeTaken, int notParsedCount)
	{
		// Reads the statistics of the run that just finished, so it needs setStatistics to have
		// run.
		ConversionCounts counts = getStatistics();
		String[] types = {"Procedure", "Function", "Trigger", "View", "Table", "Index"};
		int[][] typeCounts = {{counts.getProcedureCount(), counts.getProceduresConverted()},
			{counts.getFunctionCount(), counts.getFunctionsConverted()},
			{counts.getTriggerCount(), counts.getTriggersConverted()},
			{counts.getViewCount(), counts.getViewsConverted()},
			{counts.getTableCount(), counts.getTablesConverted()},
			{counts.getIndexCount(), counts.getIndexesConverted()}};
		Vector data = new Vector();
		int converted = 0;
		// Rows follow the fixed type order. Each row holds the type, its total, the number
		// converted and the difference between them, and the converted counts are summed for the
		// percentage.
		for(int i = 0; i < types.length; i++)
		{
			Vector row = new Vector();
			row.add(types[i]);
			row.add(new Integer(typeCounts[i][0]));
			row.add(new Integer(typeCounts[i][1]));
			row.add(new Integer(typeCounts[i][0] - typeCounts[i][1]));
			data.add(row);
			converted += typeCounts[i][1];
		}
		// outputDirectory holds the path the caller passed, not the per-type folders, so the
		// reports go next to the two log files.
		String outputDir = new File(outputDirectory).getAbsolutePath();
		HashMap reportData = new HashMap();
		reportData.put("timetaken", new Long(timeTaken));
		// files that were not parsed are left out of the percentage, as the report's footnote says
		int parsedFiles = counts.getTotalFiles() - notParsedCount;
		// Integer percentage of converted files over parsed files, with zero when nothing parsed.
		// Example: 10 files with 2 unparsed and 6 converted gives 6 * 100 / 8 = 75. Files in
		// folders outside the six types count in the divisor but never in the total converted.
		reportData.put("migrationpercent", new Integer(parsedFiles == 0 ? 0 : converted * 100 / parsedFiles));
		reportData.put("totalfiles", new Integer(counts.getTotalFiles()));
		reportData.put("notparsedfiles", new Integer(notParsedCount));
		reportData.put("outputdir", outputDir);
		reportData.put("reportsdir", outputDir);
		reportData.put("datavector", data);
		return reportData;
	}

	/**
	 * Writes Reports/summary.html under the reports folder, the page that the report window's
	 * View Detailed Report opens, with the figures of the report data.
	 */
	private void writeSummary(HashMap reportData)
	{
		// The report data must hold the timetaken, migrationpercent, totalfiles, notparsedfiles,
		// datavector and reportsdir keys that getReportData sets.
		long timeTaken = ((Long)reportData.get("timetaken")).longValue();
		StringBuffer page = new StringBuffer("<html>\n<head><title>Migration Report</title></head>\n<body>\n<h2>Migration Report</h2>\n<table border=\"1\">\n");
		// Under one second the time is shown in milliseconds; above that, in whole seconds with
		// the rest dropped, so 2500 becomes 2 seconds.
		page.append("<tr><td>Time taken</td><td>" + (timeTaken < 1000 ? timeTaken + " milliseconds" : timeTaken / 1000 + " seconds") + "</td></tr>\n");
		page.append("<tr><td>Success percentage</td><td>" + reportData.get("migrationpercent") + " %</td></tr>\n");
		page.append("<tr><td>Total files</td><td>" + reportData.get("totalfiles") + "</td></tr>\n");
		page.append("<tr><td>Files not parsed</td><td>" + reportData.get("notparsedfiles") + "</td></tr>\n</table>\n<br>\n<table border=\"1\">\n");
		page.append("<tr><th>Type</th><th>Total</th><th>Converted</th><th>Not converted</th></tr>\n");
		Vector data = (Vector)reportData.get("datavector");
		for(int i = 0; i < data.size(); i++)
		{
			Vector row = (Vector)data.get(i);
			page.append("<tr><td>" + row.get(0) + "</td><td>" + row.get(1) + "</td><td>" + row.get(2) + "</td><td>" + row.get(3) + "</td></tr>\n");
		}
		page.append("</table>\n</body>\n</html>\n");
		// A failure to create or write the page is only printed, so the run still sends its
		// completion event.
		try
		{
			File reports = new File(reportData.get("reportsdir").toString(), "Reports");
			reports.mkdirs();
			PrintWriter out = new PrintWriter(new FileOutputStream(new File(reports, "summary.html")));
			out.write(page.toString());
			out.close();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void writeTSQLFile(TSQLStatement[] statementObjects,String fileName) throws Exception
	{
		// A null array writes nothing and records nothing. The header names the output file, and a
		// licensee line follows only when the license reports one.
		try{
			if(statementObjects != null)
			{
				StringBuffer writeBuff = new StringBuffer();
				writeBuff.append("/* @(#)");
				writeBuff.append(fileName + "  - Generated by DB2ToTSQL Conversion tool.*/\n");
				if (LicenseInfo.isLicensed())
				{
					writeBuff.append(" /* This copy is licensed to " + LicenseInfo.getLicensee()+"*/\n");
				}
				// Statement texts are joined with no separator, so any spacing between statements
				// has to come from each statement's own text.
				for(int i=0;i<statementObjects.length;i++)
				{
					String statement = statementObjects[i].getText();
					writeBuff.append(statement);
				}
				// The parser cache is cleared after every statement's text has been taken and
				// before the file is written.
				ParserCache.clear();

				// The file is overwritten with the platform default charset, then reformatted in
				// place by FileFormatter, which reads the file that was just closed.
				FileOutputStream fout = new FileOutputStream(fileName);
				PrintWriter out = new PrintWriter(fout);
				out.write(writeBuff.toString());
				out.write("\n\n\n\n");
				out.close();
				fout.close();
				//format the code
				File temp = new File(fileName);
				new FileFormatter().format(temp);
				File temp1 = new File(fileName);
				// The absolute path goes into this run's list and the shared static results list
				// only after formatting succeeds.
				generatedFiles.add(temp1.getAbsolutePath());
				results.add(temp1.getAbsolutePath());
			}
		}catch(Exception e){
			System.err.println("Exception occured while converting the file:" + fileName);
			// The file name is printed and the original exception is rethrown, so the convert
			// loops treat it as a conversion failure.
			throw e;
		}
	}

	public Vector getGeneratedFiles()
	{
		// Holds only the files written since the last convert call began.
		return generatedFiles;
	}

	public void setOutputTitle(String tempString)
	{
		outputTitle = tempString;
	}

	public void setEnabled(boolean enable)
	{
		enabled = enable;
	}

	/**
	 * The constructor initializes the parser only while this is false.
	 */
	public static boolean initialized;

	private void initOnce()
	{

		// Sets the static flag through an instance reference, so one construction marks setup done
		// for all instances.
		if(!setupDone)
		{
			this.setupDone = true;
		}
	}

	private static boolean setupDone = false;

	public static void initializeParser() throws Exception
	{
		// Static, so the parser can be readied without building an instance.
		ParserInitializer.initialize();
	}

	private void fireMigrationEvent(String type, String name, String status, String message)
	{
		// Unit-level events carry only type, name, status and message; unlike the file events,
		// there is no filename or data key.
		HashMap<String,String> param = new HashMap<String,String>();
		param.put("entitytype", type);
		param.put("entityname", name);
		param.put("status", status);
		param.put("message", message);

		MigrationEvent migrationEvent = new MigrationEvent(param);
		MigrationEventDispatcher.getInstance().dispatch(migrationEvent);
	}

	/**
	 * Clears the parser cache but, unlike reset, leaves the list of written files.
	 */
	public void clearState() {
		ParserCache.clear();
	}

	/**
	 * The objects of the files parsed since the parser was readied or last cleared.
	 */
	public com.adventnet.swissql.model.ConnectionSettings getSummary() {
		return ParserCache.summary;
	}

	public static void setConfigTable(final java.util.Vector attVector) {
		// Each element must be a String array with the key at index 0 and the value at index 1;
		// later entries with the same key overwrite earlier ones, and a null key or value makes
		// Hashtable throw.
		final int siz = attVector.size();
		final Hashtable tab = new Hashtable();
		for (int c = 0; c < siz; ++c) {
			final String attVal[] = (String[]) attVector.get(c);
			tab.put(attVal[0], attVal[1]);
		}
		ConfigStore.configTable = tab;
	}

	public static ArrayList createMenuItems() {
		// A load failure is only printed, and the property is then read from whatever ConfigLoader
		// already holds.
		try {

			ConfigLoader loader = new ConfigLoader();
			loader.load("DB2ToSQLConfigurations.xml");
		} catch (final Exception exe) {
			exe.printStackTrace();
		}

		// Boolean.valueOf gives true only for true in any letter case; any other text gives false.
		// A missing property is null, and trim then throws.
		boolean isChecked = Boolean.valueOf(((String) ConfigLoader.properties.get("GenerateDropScript")).trim());
		// The static flag starts out matching the checkbox's initial state.
		dropScriptEnabled = isChecked;
		JCheckBoxMenuItem pubCheckBox = new JCheckBoxMenuItem("Generate Drop Script",isChecked);
		pubCheckBox.addActionListener(menuActionListener);
		ArrayList aList = new ArrayList();
		aList.add(pubCheckBox);
		return aList;
	}

	public static boolean verboseLogging = false;
	public static boolean dropScriptEnabled = false;
	public static boolean debugEnabled = false;
	/**
	 * One listener instance is shared by every menu item that createMenuItems builds.
	 */
	private static MenuActionListener menuActionListener = new MenuActionListener();
	public static String defaultLocation = null;
	public static boolean errorFlag = false;
	public static boolean strictMode = false;
	public static String projectName = null;
	/**
	 * Shared by all instances: writeTSQLFile appends to it, reset clears it, and getResults hands
	 * it out directly.
	 */
	private static ArrayList results = new ArrayList();
}
