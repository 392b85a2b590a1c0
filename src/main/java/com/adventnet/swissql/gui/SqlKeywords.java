/*
 * Builds a fixed lookup table of uppercase SQL words and Java language words. The words are the
 * keys of one HashMap, and every value is the same placeholder object, so only whether a key is
 * present carries meaning. The package-private constructor creates the map and fills it once
 * through populateKeywords, and getKeywords then hands that same map to callers. A lookup is an
 * exact, case-sensitive String match, so a caller must uppercase a token and keep any prefix such
 * as @@ before looking it up. The grouping comments in the fill method are not stored, so the map
 * cannot tell which group a word came from.
 */
package com.adventnet.swissql.gui;

import java.util.HashMap;

/**
 * Each instance owns its own map, filled in full during construction. Nothing in the class adds or
 * removes entries afterwards, so every instance starts with the same set of keys until a caller
 * changes the map it got from getKeywords.
 */
public class SqlKeywords {
	
	/**
	 * Raw HashMap with String keys and placeholder values. It is declared without type parameters,
	 * so get returns Object and put accepts any key and value without a compile-time check. The
	 * field is assigned once, in the constructor, and never reassigned, though it is not final.
	 * HashMap lookups use String.equals and hashCode, which is why matching is exact and
	 * case-sensitive.
	 */
	private HashMap keywords;
	
	/**
	 * Package-private, so only code in com.adventnet.swissql.gui can create an instance; a
	 * subclass in another package could not call it either. Each call allocates a new map and runs
	 * the whole fill again, so two instances never share a map.
	 */
	SqlKeywords() {
		// The map must exist before populateKeywords runs. With these two lines swapped, the first
		// put inside the fill would throw a NullPointerException and the constructor would fail.
		keywords = new HashMap();
		// A private method cannot be overridden, so no subclass code runs here on a half-built
		// object. Once this call returns, every group below is in the map.
		this.populateKeywords();
	}
	
	/**
	 * Returns the field itself, not a copy, so a caller that puts or removes a key changes what
	 * every later getKeywords call on this instance sees. A typical membership test works like
	 * this: containsKey("SELECT") is true, but containsKey("select") is false, because keys are
	 * stored in uppercase only.
	 */
	public HashMap getKeywords() {
		// Every stored value is the same non-null object, so get(word) != null gives the same
		// answer as containsKey(word). For example, get("FROM") returns the marker, while
		// get("FROMX") returns null.
		return keywords;
	}
	
	/**
	 * Fills the map group by group: statement syntax, data types, system functions with @@
	 * variables, predicates, stored procedures, extended procedures, system tables, then a final
	 * mixed group. The order has no effect on the result, because a HashMap keeps no insertion
	 * order and putting a key that is already present only replaces its value with the same
	 * marker.
	 */
	private void populateKeywords() {
		// One shared marker object is the value of every entry, so the fill makes a single extra
		// allocation rather than one per key. The value is never read here; its only job is to be
		// non-null, which keeps get usable as a membership test.
		Object objVal = new Object();
		//syntax
		keywords.put("ADD",objVal); keywords.put("ALTER",objVal); keywords.put("ANSI_NULLS",objVal);
		// Keys are written in uppercase with no surrounding spaces, so a lookup of " AS" or "as"
		// finds nothing. Any trimming or uppercasing is the caller's job and must happen before
		// the lookup.
		keywords.put("AS",objVal); keywords.put("ASC",objVal); keywords.put("AUTHORIZATION",objVal);
		keywords.put("BACKUP",objVal); keywords.put("BEGIN",objVal); keywords.put("BREAK",objVal);
		keywords.put("BROWSE",objVal); keywords.put("BULK",objVal); keywords.put("BY",objVal);
		keywords.put("CASCADE",objVal); keywords.put("CHECK",objVal); keywords.put("CHECKPOINT",objVal);
		keywords.put("CLOSE",objVal); keywords.put("CLUSTERED",objVal); keywords.put("COLUMN",objVal);
		keywords.put("COMMIT",objVal); keywords.put("COMMITTED",objVal); keywords.put("COMPUTE",objVal);
		keywords.put("CONFIRM",objVal); keywords.put("CONSTRAINT",objVal); keywords.put("CONTAINS",objVal);
		keywords.put("CONTAINSTABLE",objVal); keywords.put("CONTINUE",objVal); keywords.put("CONTROLROW",objVal);
		// Underscored names such as CURRENT_DATE are stored as one key, so they match only when
		// the whole string, underscore included, is looked up. CURRENT is a separate key added on
		// the same line and matches on its own.
		keywords.put("CREATE",objVal); keywords.put("CURRENT",objVal); keywords.put("CURRENT_DATE",objVal);
		keywords.put("CURRENT_TIME",objVal); keywords.put("CURSOR",objVal); keywords.put("DATABASE",objVal);
		keywords.put("DBCC",objVal); keywords.put("DEALLOCATE",objVal); keywords.put("DECLARE",objVal);
		keywords.put("DEFAULT",objVal); keywords.put("DELETE",objVal); keywords.put("DENY",objVal);
		keywords.put("DESC",objVal); keywords.put("DISK",objVal); keywords.put("DISTINCT",objVal);
		keywords.put("DISTRIBUTED",objVal); keywords.put("DOUBLE",objVal); keywords.put("DROP",objVal);
		// Ordinary words such as DUMMY sit in the same set as statement keywords. Any token that
		// uppercases to one of them counts as a keyword, and nothing here tells the two kinds
		// apart.
		keywords.put("DUMMY",objVal); keywords.put("DUMP",objVal); keywords.put("ELSE",objVal);
		keywords.put("END",objVal); keywords.put("ERRLVL",objVal); keywords.put("ERROREXIT",objVal);
		keywords.put("ESCAPE",objVal); keywords.put("EXCEPT",objVal); keywords.put("EXEC",objVal);
		keywords.put("EXECUTE",objVal); keywords.put("EXIT",objVal); keywords.put("FETCH",objVal);
		keywords.put("FILE",objVal); keywords.put("FILLFACTOR",objVal); keywords.put("FLOPPY",objVal);
		keywords.put("FOR",objVal); keywords.put("FOREIGN",objVal); keywords.put("FREETEXT",objVal);
		keywords.put("FREETEXTTABLE",objVal); keywords.put("FROM",objVal); keywords.put("FULL",objVal);
		keywords.put("GOTO",objVal); keywords.put("GRANT",objVal); keywords.put("GROUP",objVal);
		keywords.put("HAVING",objVal); keywords.put("HOLDLOCK",objVal); keywords.put("IDENTITY_INSERT",objVal);
		// ID is a key, so an identifier spelled id, Id or ID matches once the caller uppercases
		// it, even where it names a column. IDENTITY_INSERT on the line above is put again among
		// the functions, and the second put still leaves one entry.
		keywords.put("IDENTITYCOL",objVal); keywords.put("ID",objVal); keywords.put("IF",objVal);
		keywords.put("INDEX",objVal); keywords.put("INNER",objVal); keywords.put("INSERT",objVal);
		keywords.put("INTO",objVal); keywords.put("IS",objVal); keywords.put("ISOLATION",objVal);
		keywords.put("KEY",objVal); keywords.put("KILL",objVal); keywords.put("LEVEL",objVal);
		// MAX, and MIN on the next line, sit in the syntax group although SQL uses them as
		// aggregate functions. The group has no effect on lookups, because the map stores no
		// group.
		keywords.put("LINENO",objVal); keywords.put("LOAD",objVal); keywords.put("MAX",objVal);
		keywords.put("MIN",objVal); keywords.put("MIRROREXIT",objVal); keywords.put("NATIONAL",objVal);
		keywords.put("NOCHECK",objVal); keywords.put("NONCLUSTERED",objVal); keywords.put("OF",objVal);
		keywords.put("OFF",objVal); keywords.put("OFFSETS",objVal); keywords.put("ON",objVal);
		keywords.put("ONCE",objVal); keywords.put("ONLY",objVal);  keywords.put("OPEN",objVal);
		keywords.put("OPENDATASOURCE",objVal); keywords.put("OPENQUERY",objVal); keywords.put("OPENROWSET",objVal);
		keywords.put("OPTION",objVal); keywords.put("ORDER",objVal); keywords.put("OVER",objVal); 
		keywords.put("PERCENT",objVal); keywords.put("PERM",objVal); keywords.put("PERMANENT",objVal); 
		keywords.put("PIPE",objVal); keywords.put("PLAN",objVal); keywords.put("PRECISION",objVal);
		keywords.put("PREPARE",objVal); keywords.put("PRIMARY",objVal); keywords.put("PRINT",objVal);
		keywords.put("PRIVILEGES",objVal); keywords.put("PROC",objVal); keywords.put("PROCEDURE",objVal);
		keywords.put("PROCESSEXIT",objVal); keywords.put("PUBLIC",objVal); keywords.put("QUOTED_IDENTIFIER",objVal);
		keywords.put("RAISERROR",objVal); keywords.put("READ",objVal); keywords.put("READTEXT",objVal);
		keywords.put("RECONFIGURE",objVal); keywords.put("REFERENCES",objVal); keywords.put("REPEATABLE",objVal);
		keywords.put("REPLICATION",objVal); keywords.put("RESTORE",objVal); keywords.put("RESTRICT",objVal);
		keywords.put("RETURN",objVal); keywords.put("REVOKE",objVal); keywords.put("ROLLBACK",objVal);
		keywords.put("ROWGUIDCOL",objVal); keywords.put("RULE",objVal); keywords.put("SAVE",objVal);
		keywords.put("SCHEMA",objVal); keywords.put("SELECT",objVal); keywords.put("SERIALIZABLE",objVal);
		keywords.put("SET",objVal); keywords.put("SETUSER",objVal); keywords.put("SHUTDOWN",objVal);
		keywords.put("STATISTICS",objVal); keywords.put("TABLE",objVal); keywords.put("TAPE",objVal);
		keywords.put("TEMP",objVal); keywords.put("TEMPORARY",objVal); keywords.put("TEXTIMAGE_ON",objVal);
		keywords.put("THEN",objVal); keywords.put("TO",objVal); keywords.put("TOP",objVal);
		keywords.put("TRAN",objVal); keywords.put("TRANSACTION",objVal); keywords.put("TRIGGER",objVal);
		keywords.put("TRUNCATE",objVal); keywords.put("TSEQUAL",objVal); keywords.put("UNCOMMITTED",objVal);
		keywords.put("UNION",objVal); keywords.put("UNIQUE",objVal); keywords.put("UPDATE",objVal);
		keywords.put("UPDATETEXT",objVal); keywords.put("USE",objVal); keywords.put("VALUES",objVal);
	    keywords.put("VARYING",objVal); keywords.put("VIEW",objVal); keywords.put("WAITFOR",objVal);
		keywords.put("WHEN",objVal); keywords.put("WHERE",objVal); keywords.put("WHILE",objVal);
		keywords.put("WITH",objVal); keywords.put("WORK",objVal); keywords.put("WRITETEXT",objVal);
		//data types
		keywords.put("BINARY",objVal); keywords.put("BIT",objVal); keywords.put("CHAR",objVal);
		// Data type names are stored the same way as statement words, so a lookup cannot tell that
		// DATETIME is a type and SELECT a statement keyword. Only the base name is a key:
		// "VARCHAR(20)" as a whole string matches nothing until the length part is stripped.
		keywords.put("CHARACTER",objVal); keywords.put("DATETIME",objVal); keywords.put("DECIMAL",objVal);
		keywords.put("FLOAT",objVal); keywords.put("IMAGE",objVal); keywords.put("INT",objVal); 
		// NAME appears among the types. Like ID, it also matches a column or variable called name
		// once the token is uppercased.
		keywords.put("INTEGER",objVal); keywords.put("MONEY",objVal); keywords.put("NAME",objVal);
		keywords.put("NUMERIC",objVal); keywords.put("NCHAR",objVal); keywords.put("NVARCHAR",objVal);
		keywords.put("NTEXT",objVal); keywords.put("REAL",objVal); keywords.put("SMALLDATETIME",objVal);
		keywords.put("SMALLINT",objVal); keywords.put("SMALLMONEY",objVal); keywords.put("TEXT",objVal);
		keywords.put("TIMESTAMP",objVal); keywords.put("TINYINT",objVal); keywords.put("UNIQUEIDENTIFIER",objVal);
		// VARBINARY and VARCHAR end the type group. CHAR and NCHAR from this group are put again
		// among the functions below.
		keywords.put("VARBINARY",objVal); keywords.put("VARCHAR",objVal);
		//system function
		keywords.put("@@CONNECTIONS",objVal); keywords.put("@@CPU_BUSY",objVal); keywords.put("@@CURSOR_ROWS",objVal);
		// The @@ entries keep both at signs in the key, so "@@ERROR" is found but "ERROR" is not,
		// because no key ERROR exists. Splitting @@ off a token before the lookup would miss every
		// name in this run.
		keywords.put("@@DATEFIRST",objVal); keywords.put("@@DBTS",objVal); keywords.put("@@ERROR",objVal);
		keywords.put("@@FETCH_STATUS",objVal); keywords.put("@@IDENTITY",objVal); keywords.put("@@IDLE",objVal);
		keywords.put("@@IO_BUSY",objVal); keywords.put("@@LANGID",objVal); keywords.put("@@LANGUAGE",objVal);
		keywords.put("@@LOCK_TIMEOUT",objVal); keywords.put("@@MAX_CONNECTIONS",objVal); keywords.put("@@MAX_PRECISION",objVal);
		keywords.put("@@NESTLEVEL",objVal); keywords.put("@@OPTIONS",objVal); keywords.put("@@PACK_RECEIVED",objVal);
		keywords.put("@@PACK_SENT",objVal); keywords.put("@@PACKET_ERRORS",objVal); keywords.put("@@PROCID",objVal);
		keywords.put("@@REMSERVER",objVal); keywords.put("@@ROWCOUNT",objVal); keywords.put("@@SERVERNAME",objVal);
		keywords.put("@@SERVICENAME",objVal); keywords.put("@@SPID",objVal); keywords.put("@@TEXTSIZE",objVal);
		keywords.put("@@TIMETICKS",objVal); keywords.put("@@TOTAL_ERRORS",objVal); keywords.put("@@TOTAL_READ",objVal);
		keywords.put("@@TOTAL_WRITE",objVal); keywords.put("@@TRANCOUNT",objVal); keywords.put("@@VERSION",objVal);
		// From here on, function names carry no prefix. ABS is matched only as the bare word, so
		// "ABS(x)" as a whole string is not a key.
		keywords.put("ABS",objVal); keywords.put("ACOS",objVal); keywords.put("APP_NAME",objVal);
		keywords.put("ASCII",objVal); keywords.put("ASIN",objVal); keywords.put("ATAN",objVal); 
		// CASE and CAST are placed with the functions. As with MAX and MIN, the group only affects
		// where a reader finds the word in this method, not how it matches.
		keywords.put("ATN2",objVal); keywords.put("CASE",objVal); keywords.put("CAST",objVal); 
		// CHAR is already present from the data-type group. This put replaces its value with the
		// same marker, so the map still holds a single CHAR entry and the membership answer does
		// not change.
		keywords.put("CEILING",objVal); keywords.put("CHAR",objVal); keywords.put("CHARINDEX",objVal);
		keywords.put("COALESCE",objVal); keywords.put("COL_LENGTH",objVal); keywords.put("COL_NAME",objVal);
		keywords.put("COLUMNPROPERTY",objVal); keywords.put("CONVERT",objVal); keywords.put("COS",objVal); 
		keywords.put("COT",objVal); 
		// CURRENT_TIME and CURRENT_DATE were first added in the syntax group, and putting them
		// again keeps one entry each. CURRENT_TIMESTAMP and CURRENT_USER on the next line are new
		// keys.
		keywords.put("CURRENT_TIME",objVal); keywords.put("CURRENT_DATE",objVal); 
		keywords.put("CURRENT_TIMESTAMP",objVal); keywords.put("CURRENT_USER",objVal);
		keywords.put("CURSOR_STATUS",objVal); keywords.put("DATABASEPROPERTY",objVal); keywords.put("DATALENGTH",objVal);
		keywords.put("DATEADD",objVal); keywords.put("DATEDIFF",objVal); keywords.put("DATENAME",objVal); 
		// DAY, and MONTH and YEAR further down, are keys in their own right, so a column called
		// Year counts as a keyword once uppercased.
		keywords.put("DATEPART",objVal); keywords.put("DAY",objVal); keywords.put("DB_ID",objVal);
		keywords.put("DB_NAME",objVal); keywords.put("DEGREES",objVal); keywords.put("DIFFERENCE",objVal); 
		keywords.put("EXP",objVal); keywords.put("FILE_ID",objVal); keywords.put("FILE_NAME",objVal);
		keywords.put("FILEGROUP_ID",objVal); keywords.put("FILEGROUP_NAME",objVal); keywords.put("FILEGROUPPROPERTY",objVal);
		keywords.put("FILEPROPERTY",objVal); keywords.put("FLOOR",objVal); keywords.put("FORMATMESSAGE",objVal);
		keywords.put("FULLTEXTCATALOGPROPERTY",objVal); keywords.put("FULLTEXTSERVICEPROPERTY",objVal); 
		keywords.put("GETANSINULL",objVal);	keywords.put("GETDATE",objVal); keywords.put("HOST_ID",objVal);
		keywords.put("HOST_NAME",objVal); keywords.put("IDENT_INCR",objVal); keywords.put("IDENT_SEED",objVal);
		keywords.put("IDENTITY",objVal); keywords.put("IDENTITY_INSERT",objVal); keywords.put("INDEX_COL",objVal); 
		keywords.put("INDEXPROPERTY",objVal); keywords.put("IS_MEMBER",objVal); keywords.put("IS_SRVROLEMEMBER",objVal);
		keywords.put("ISDATE",objVal); keywords.put("ISNULL",objVal); keywords.put("ISNUMERIC",objVal);
		// LEFT and RIGHT are stored as function names. The same words in a LEFT JOIN also match,
		// because the map has one entry per spelling whatever its role in a statement.
		keywords.put("LEFT",objVal); keywords.put("LEN",objVal); keywords.put("LOG",objVal);
		// LOG10 keeps its digits in the key, so it matches only as LOG10. LOG alone is a separate
		// key on the line above.
		keywords.put("LOG10",objVal); keywords.put("LOWER",objVal); keywords.put("LTRIM",objVal); 
		// NCHAR was already put with the data types, so this put keeps one NCHAR entry. MONTH and
		// NEWID on the same line are new.
		keywords.put("MONTH",objVal); keywords.put("NCHAR",objVal); keywords.put("NEWID",objVal); 
		keywords.put("NULLIF",objVal); keywords.put("OBJECT_ID",objVal); keywords.put("OBJECT_NAME",objVal);
		keywords.put("OBJECTPROPERTY",objVal); keywords.put("PARSENAME",objVal); keywords.put("PATINDEX",objVal); 
		// PI is a two-letter key, so any token equal to PI after uppercasing matches it.
		keywords.put("PERMISSIONS",objVal); keywords.put("PI",objVal); keywords.put("POWER",objVal);
		keywords.put("QUOTENAME",objVal); keywords.put("RADIANS",objVal); keywords.put("RAND",objVal);
		keywords.put("REPLACE",objVal); keywords.put("REPLICATE",objVal); keywords.put("REVERSE",objVal);
		keywords.put("RIGHT",objVal); keywords.put("ROUND",objVal); keywords.put("RTRIM",objVal); 
		keywords.put("SESSION_USER",objVal); keywords.put("SIGN",objVal); keywords.put("SIN",objVal); 
		keywords.put("SOUNDEX",objVal); keywords.put("SPACE",objVal); keywords.put("SQRT",objVal);
		keywords.put("SQUARE",objVal); keywords.put("STATS_DATE",objVal); keywords.put("STR",objVal); 
		keywords.put("STUFF",objVal); keywords.put("SUBSTRING",objVal); keywords.put("SUSER_ID",objVal);
		keywords.put("SUSER_NAME",objVal); keywords.put("SUSER_SID",objVal); keywords.put("SUSER_SNAME",objVal); 
		keywords.put("SYSTEM_USER",objVal); keywords.put("TAN",objVal); keywords.put("TEXTPTR",objVal);
		keywords.put("TEXTVALID",objVal); keywords.put("TYPEPROPERTY",objVal); keywords.put("UNICODE",objVal); 
		keywords.put("UPPER",objVal); keywords.put("USER_ID",objVal); keywords.put("USER_NAME",objVal);
		// USER and YEAR close the function run. USER, USER_ID and USER_NAME are three distinct
		// keys, and matching never compares prefixes between them.
		keywords.put("USER",objVal); keywords.put("YEAR",objVal);
		//predicates
		keywords.put("ALL",objVal); keywords.put("AND",objVal); keywords.put("ANY",objVal);
		// Predicate and join words make up the last general SQL group. NULL, AND and OR are stored
		// like every other word, so one lookup covers operators, literals and statement words
		// alike.
		keywords.put("BETWEEN",objVal); keywords.put("CROSS",objVal); keywords.put("EXISTS",objVal);
		keywords.put("IN",objVal); keywords.put("INTERSECT",objVal); keywords.put("JOIN",objVal);
		keywords.put("LIKE",objVal); keywords.put("NOT",objVal); keywords.put("NULL",objVal);
		keywords.put("OR",objVal); keywords.put("OUTER",objVal); keywords.put("SOME",objVal);
		//stored Procedures
		keywords.put("SP_ADD_AGENT_PARAMETER",objVal); keywords.put("SP_ADD_AGENT_PROFILE",objVal); keywords.put("SP_ADD_ALERT",objVal);
		keywords.put("SP_ADD_CATEGORY",objVal); keywords.put("SP_ADD_DATA_FILE_RECOVER_SUSPECT_DB",objVal); keywords.put("SP_ADD_JOB",objVal);
		keywords.put("SP_ADD_JOBSCHEDULE",objVal); keywords.put("SP_ADD_JOBSERVER",objVal); keywords.put("SP_ADD_JOBSTEP",objVal);
		keywords.put("SP_ADD_LOG_FILE_RECOVER_SUSPECT_DB",objVal); keywords.put("SP_ADD_NOTIFICATION",objVal); keywords.put("SP_ADD_OPERATOR",objVal);
		keywords.put("SP_ADD_TARGETSERVERGROUP",objVal); keywords.put("SP_ADD_TARGETSVRGRP_MEMBER",objVal); keywords.put("SP_ADDALIAS",objVal);
		keywords.put("SP_ADDAPPROLE",objVal); keywords.put("SP_ADDARTICLE",objVal); keywords.put("SP_ADDDISTPUBLISHER",objVal);
		keywords.put("SP_ADDDISTRIBUTIONDB",objVal); keywords.put("SP_ADDDISTRIBUTOR",objVal); keywords.put("SP_ADDEXTENDEDPROC",objVal);
		keywords.put("SP_ADDGROUP",objVal); keywords.put("SP_ADDLINKEDSERVER",objVal); keywords.put("SP_ADDLINKEDSRVLOGIN",objVal); 
		keywords.put("SP_ADDLINKEDSRVLOGIN",objVal); keywords.put("SP_ADDLOGIN",objVal); keywords.put("SP_ADDMERGEARTICLE",objVal); 
		keywords.put("SP_ADDMERGEFILTER",objVal); keywords.put("SP_ADDMERGEPUBLICATION",objVal); keywords.put("SP_ADDMERGEPULLSUBSCRIPTION",objVal);
		keywords.put("SP_ADDMERGEPULLSUBSCRIPTION_AGENT",objVal); keywords.put("SP_ADDMERGESUBSCRIPTION",objVal); keywords.put("SP_ADDMESSAGE",objVal);
		keywords.put("SP_ADDPUBLICATION",objVal); keywords.put("SP_ADDPUBLICATION_SNAPSHOT",objVal); keywords.put("SP_ADDPUBLISHER70",objVal); 
		keywords.put("SP_ADDPULLSUBSCRIPTION",objVal); keywords.put("SP_ADDPULLSUBSCRIPTION_AGENT",objVal); keywords.put("SP_ADDREMOTELOGIN",objVal); 
		keywords.put("SP_ADDROLE",objVal); keywords.put("SP_ADDROLEMEMBER",objVal); keywords.put("SP_ADDSERVER",objVal); 
		keywords.put("SP_ADDSRVROLEMEMBER",objVal); keywords.put("SP_ADDSUBSCRIBER",objVal); keywords.put("SP_ADDSUBSCRIBER_SCHEDULE",objVal); 
		keywords.put("SP_ADDSUBSCRIPTION",objVal); keywords.put("SP_ADDSYNCTRIGGERS",objVal); keywords.put("SP_ADDTABLETOCONTENTS",objVal);
		keywords.put("SP_ADDTASK",objVal); keywords.put("SP_ADDTYPE",objVal); keywords.put("SP_ADDUMPDEVICE",objVal);
		keywords.put("SP_ADDUSER",objVal); keywords.put("SP_ALTERMESSAGE",objVal); keywords.put("SP_APPLY_JOB_TO_TARGETS",objVal);
		keywords.put("SP_APPROLEPASSWORD",objVal); keywords.put("SP_ARTICLE_VALIDATION",objVal); keywords.put("SP_ARTICLECOLUMN",objVal);
		keywords.put("SP_ARTICLEFILTER",objVal); keywords.put("SP_ARTICLESYNCTRANPROCS",objVal); keywords.put("SP_ARTICLEVIEW",objVal);
		keywords.put("SP_ATTACH_DB",objVal); keywords.put("SP_ATTACH_SINGLE_FILE_DB",objVal); keywords.put("SP_AUTOSTATS",objVal);
		keywords.put("SP_BINDEFAULT",objVal); keywords.put("SP_BINDRULE",objVal); keywords.put("SP_BINDSESSION",objVal);
		keywords.put("SP_BROWSEREPLCMDS",objVal); keywords.put("SP_CATALOGS",objVal); keywords.put("SP_CERTIFY_REMOVABLE",objVal);
		keywords.put("SP_CHANGE_AGENT_PARAMETER",objVal); keywords.put("SP_CHANGE_AGENT_PROFILE",objVal); keywords.put("SP_CHANGE_SUBSCRIPTION_PROPERTIES",objVal); 
		keywords.put("SP_CHANGE_USERS_LOGIN",objVal); keywords.put("SP_CHANGEARTICLE",objVal); keywords.put("SP_CHANGEDBOWNER",objVal); 
		keywords.put("SP_CHANGEDISTPUBLISHER",objVal); keywords.put("SP_CHANGEDISTRIBUTIONDB",objVal); keywords.put("SP_CHANGEDISTRIBUTOR_PASSWORD",objVal);
		keywords.put("SP_CHANGEDISTRIBUTOR_PROPERTY",objVal); keywords.put("SP_CHANGEGROUP",objVal); keywords.put("SP_CHANGEMERGEARTICLE",objVal);
		keywords.put("SP_CHANGEMERGEFILTER",objVal); keywords.put("SP_CHANGEMERGEPUBLICATION",objVal); keywords.put("SP_CHANGEMERGEPULLSUBSCRIPTION",objVal); 
		keywords.put("SP_CHANGEMERGESUBSCRIPTION",objVal); keywords.put("SP_CHANGEOBJECTOWNER",objVal); keywords.put("SP_CHANGEPUBLICATION",objVal);
		keywords.put("SP_CHANGESUBSCRIBER",objVal); keywords.put("SP_CHANGESUBSCRIBER_SCHEDULE",objVal); keywords.put("SP_CHANGESUBSTATUS",objVal);
		keywords.put("SP_CHECK_FOR_SYNC_TRIGGER",objVal); keywords.put("SP_COLUMN_PRIVILEGES",objVal); keywords.put("SP_COLUMN_PRIVILEGES_EX",objVal);
		keywords.put("SP_COLUMNS",objVal); keywords.put("SP_COLUMNS_EX",objVal); keywords.put("SP_CONFIGURE",objVal);
		keywords.put("SP_CREATE_REMOVABLE",objVal); keywords.put("SP_CREATEORPHAN",objVal); keywords.put("SP_CREATESTATS",objVal);
		keywords.put("SP_CURSOR",objVal); keywords.put("SP_CURSOR_LIST",objVal); keywords.put("SP_CURSORCLOSE",objVal);
		keywords.put("SP_CURSOREXECUTE",objVal); keywords.put("SP_CURSORFETCH",objVal); keywords.put("SP_CURSOROPEN",objVal);
		keywords.put("SP_CURSOROPTION",objVal); keywords.put("SP_CURSORPREPARE",objVal); keywords.put("SP_CURSORUNPREPARE",objVal);
		keywords.put("SP_CYCLE_ERRORLOG",objVal); keywords.put("SP_DATABASES",objVal); keywords.put("SP_DATATYPE_INFO",objVal);
		keywords.put("SP_DBCMPTLEVEL",objVal); keywords.put("SP_DBFIXEDROLEPERMISSION",objVal); keywords.put("SP_DBOPTION",objVal);
		keywords.put("SP_DEFAULTDB",objVal); keywords.put("SP_DEFAULTLANGUAGE",objVal); keywords.put("SP_DELETE_ALERT",objVal);
		keywords.put("SP_DELETE_BACKUPHISTORY",objVal); keywords.put("SP_DELETE_CATEGORY",objVal); keywords.put("SP_DELETE_JOB",objVal);
		keywords.put("SP_DELETE_JOBSCHEDULE",objVal); keywords.put("SP_DELETE_JOBSERVER",objVal); keywords.put("SP_DELETE_JOBSTEP",objVal);
		keywords.put("SP_DELETE_NOTIFICATION",objVal); keywords.put("SP_DELETE_OPERATOR",objVal); keywords.put("SP_DELETE_TARGETSERVER",objVal);
		keywords.put("SP_DELETE_TARGETSERVERGROUP",objVal); keywords.put("SP_DELETE_TARGETSVRGRP_MEMBER",objVal); keywords.put("SP_DELETEMERGECONFLICTROW",objVal);
		keywords.put("SP_DENYLOGIN",objVal); keywords.put("SP_DEPENDS",objVal); keywords.put("SP_DESCRIBE_CURSOR",objVal);
		keywords.put("SP_DESCRIBE_CURSOR_COLUMNS",objVal); keywords.put("SP_DESCRIBE_CURSOR_TABLES",objVal); keywords.put("SP_DETACH_DB",objVal);
		keywords.put("SP_DROP_AGENT_PARAMETER",objVal); keywords.put("SP_DROP_AGENT_PROFILE",objVal); keywords.put("SP_DROPALIAS",objVal);
		keywords.put("SP_DROPAPPROLE",objVal); keywords.put("SP_DROPARTICLE",objVal); keywords.put("SP_DROPDEVICE",objVal);
		keywords.put("SP_DROPDISTPUBLISHER",objVal); keywords.put("SP_DROPDISTRIBUTIONDB",objVal); keywords.put("SP_DROPDISTRIBUTOR",objVal);
		keywords.put("SP_DROPEXTENDEDPROC",objVal); keywords.put("SP_DROPGROUP",objVal); keywords.put("SP_DROPLINKEDSRVLOGIN",objVal);
		keywords.put("SP_DROPLINKEDSRVLOGIN",objVal); keywords.put("SP_DROPLOGIN",objVal); keywords.put("SP_DROPMERGEARTICLE",objVal);
		keywords.put("SP_DROPMERGEFILTER",objVal); keywords.put("SP_DROPMERGEPUBLICATION",objVal); keywords.put("SP_DROPMERGEPULLSUBSCRIPTION",objVal);
		keywords.put("SP_DROPMERGESUBSCRIPTION",objVal); keywords.put("SP_DROPMESSAGE",objVal); keywords.put("SP_DROPORPHANS",objVal);
		keywords.put("SP_DROPPUBLICATION",objVal); keywords.put("SP_DROPPULLSUBSCRIPTION",objVal); keywords.put("SP_DROPREMOTELOGIN",objVal);
		keywords.put("SP_DROPROLE",objVal); keywords.put("SP_DROPROLEMEMBER",objVal); keywords.put("SP_DROPSERVER",objVal);
		keywords.put("SP_DROPSRVROLEMEMBER",objVal); keywords.put("SP_DROPSUBSCRIBER",objVal); keywords.put("SP_DROPSUBSCRIPTION",objVal);
		keywords.put("SP_DROPTASK",objVal); keywords.put("SP_DROPTYPE",objVal); keywords.put("SP_DROPUSER",objVal);
		keywords.put("SP_DROPWEBTASK",objVal); keywords.put("SP_DSNINFO",objVal); keywords.put("SP_DUMPPARAMCMD",objVal);
		keywords.put("SP_ENUMCODEPAGES",objVal); keywords.put("SP_ENUMCUSTOMRESOLVERS",objVal); keywords.put("SP_ENUMDSN",objVal);
		keywords.put("SP_ENUMFULLSUBSCRIBERS",objVal); keywords.put("SP_EXECUTE",objVal); keywords.put("SP_EXECUTESQL",objVal);
		keywords.put("SP_EXPIRED_SUBSCRIPTION_CLEANUP",objVal); keywords.put("SP_FKEYS",objVal); keywords.put("SP_FOREIGNKEYS",objVal);
		keywords.put("SP_FULLTEXT_CATALOG",objVal); keywords.put("SP_FULLTEXT_COLUMN",objVal); keywords.put("SP_FULLTEXT_DATABASE",objVal); 
		keywords.put("SP_FULLTEXT_SERVICE",objVal); keywords.put("SP_FULLTEXT_TABLE",objVal); keywords.put("SP_GENERATEFILTERS",objVal);
		keywords.put("SP_GET_DISTRIBUTOR",objVal); keywords.put("SP_GETBINDTOKEN",objVal); keywords.put("SP_GETMERGEDELETETYPE",objVal);
		keywords.put("SP_GRANT_PUBLICATION_ACCESS",objVal); keywords.put("SP_GRANTDBACCESS",objVal); keywords.put("SP_GRANTLOGIN",objVal);
		// SP_HELP matches only the exact name. Longer names that start with it, such as SP_HELPDB,
		// are keys of their own, and an unlisted name such as SP_HELPX finds nothing.
		keywords.put("SP_HELP",objVal); keywords.put("SP_HELP_AGENT_DEFAULT",objVal); keywords.put("SP_HELP_AGENT_PARAMETER",objVal);
		keywords.put("SP_HELP_AGENT_PROFILE",objVal); keywords.put("SP_HELP_ALERT",objVal); keywords.put("SP_HELP_CATEGORY",objVal);
		keywords.put("SP_HELP_DOWNLOADLIST",objVal); keywords.put("SP_HELP_FULLTEXT_CATALOGS",objVal); keywords.put("SP_HELP_FULLTEXT_CATALOGS_CURSOR",objVal);
		keywords.put("SP_HELP_FULLTEXT_COLUMNS",objVal); keywords.put("SP_HELP_FULLTEXT_COLUMNS_CURSOR",objVal); keywords.put("SP_HELP_FULLTEXT_TABLES",objVal);
		keywords.put("SP_HELP_FULLTEXT_TABLES_CURSOR",objVal); keywords.put("SP_HELP_JOB",objVal); keywords.put("SP_HELP_JOBHISTORY",objVal);
		keywords.put("SP_HELP_JOBSCHEDULE",objVal); keywords.put("SP_HELP_JOBSERVER",objVal); keywords.put("SP_HELP_JOBSTEP",objVal);
		keywords.put("SP_HELP_NOTIFICATION",objVal); keywords.put("SP_HELP_OPERATOR",objVal); keywords.put("SP_HELP_PUBLICATION_ACCESS",objVal); 
		keywords.put("SP_HELP_TARGETSERVER",objVal); keywords.put("SP_HELP_TARGETSERVERGROUP",objVal); keywords.put("SP_HELPARTICLE",objVal);
		keywords.put("SP_HELPARTICLECOLUMNS",objVal); keywords.put("SP_HELPCONSTRAINT",objVal); keywords.put("SP_HELPDB",objVal); 
		keywords.put("SP_HELPDBFIXEDROLE",objVal); keywords.put("SP_HELPDEVICE",objVal); keywords.put("SP_HELPDISTPUBLISHER",objVal);
		keywords.put("SP_HELPDISTRIBUTIONDB",objVal); keywords.put("SP_HELPDISTRIBUTOR",objVal); keywords.put("SP_HELPEXTENDEDPROC",objVal);
		keywords.put("SP_HELPFILE",objVal); keywords.put("SP_HELPFILEGROUP",objVal); keywords.put("SP_HELPGROUP",objVal);
		keywords.put("SP_HELPHISTORY",objVal); keywords.put("SP_HELPINDEX",objVal); keywords.put("SP_HELPLANGUAGE",objVal);
		keywords.put("SP_HELPLINKEDSRVLOGIN",objVal); keywords.put("SP_HELPLOGINS",objVal); keywords.put("SP_HELPMERGEARTICLE",objVal); 
		keywords.put("SP_HELPMERGEARTICLECONFLICTS",objVal); keywords.put("SP_HELPMERGECONFLICTROWS",objVal); keywords.put("SP_HELPMERGEDELETECONFLICTROWS",objVal); 
		keywords.put("SP_HELPMERGEFILTER",objVal); keywords.put("SP_HELPMERGEPUBLICATION",objVal); keywords.put("SP_HELPMERGEPULLSUBSCRIPTION",objVal);
		keywords.put("SP_HELPMERGESUBSCRIPTION",objVal); keywords.put("SP_HELPNTGROUP",objVal); keywords.put("SP_HELPPUBLICATION",objVal);
		keywords.put("SP_HELPPULLSUBSCRIPTION",objVal); keywords.put("SP_HELPREMOTELOGIN",objVal); keywords.put("SP_HELPREPLICATIONDBOPTION",objVal);
		keywords.put("SP_HELPROLE",objVal); keywords.put("SP_HELPROLEMEMBER",objVal); keywords.put("SP_HELPROTECT",objVal);
		keywords.put("SP_HELPSERVER",objVal); keywords.put("SP_HELPSORT",objVal); keywords.put("SP_HELPSRVROLE",objVal);
		keywords.put("SP_HELPSRVROLEMEMBER",objVal); keywords.put("SP_HELPSUBSCRIBERINFO",objVal); keywords.put("SP_HELPSUBSCRIPTION",objVal);
		keywords.put("SP_HELPSUBSCRIPTION_PROPERTIES",objVal); keywords.put("SP_HELPTASK",objVal); keywords.put("SP_HELPTEXT",objVal);
		keywords.put("SP_HELPTRIGGER",objVal); keywords.put("SP_HELPUSER",objVal); keywords.put("SP_INDEXES",objVal);
		keywords.put("SP_INDEXOPTION",objVal); keywords.put("SP_LINK_PUBLICATION",objVal); keywords.put("SP_LINKEDSERVERS",objVal);
		keywords.put("SP_LOCK",objVal); keywords.put("SP_MAKEWEBTASK",objVal); keywords.put("SP_MANAGE_JOBS_BY_LOGIN",objVal);
		keywords.put("SP_MERGEDUMMYUPDATE",objVal); keywords.put("SP_MERGESUBSCRIPTION_CLEANUP",objVal); keywords.put("SP_MONITOR",objVal);
		keywords.put("SP_MSX_DEFECT",objVal); keywords.put("SP_MSX_ENLIST",objVal); keywords.put("SP_OACREATE",objVal);
		keywords.put("SP_OADESTROY",objVal); keywords.put("SP_OAGETERRORINFO",objVal); keywords.put("SP_OAGETPROPERTY",objVal);
		keywords.put("SP_OAMETHOD",objVal); keywords.put("SP_OASETPROPERTY",objVal); keywords.put("SP_OASTOP",objVal);
		keywords.put("SP_PASSWORD",objVal); keywords.put("SP_PKEYS",objVal); keywords.put("SP_POST_MSX_OPERATION",objVal);
		keywords.put("SP_PREPARE",objVal); keywords.put("SP_PRIMARYKEYS",objVal); keywords.put("SP_PROCESSMAIL",objVal);
		keywords.put("SP_PROCOPTION",objVal); keywords.put("SP_PUBLICATION_VALIDATION",objVal); keywords.put("SP_PURGE_JOBHISTORY",objVal);
		keywords.put("SP_PURGEHISTORY",objVal); keywords.put("SP_REASSIGNTASK",objVal); keywords.put("SP_RECOMPILE",objVal);
		keywords.put("SP_REFRESHSUBSCRIPTIONS",objVal); keywords.put("SP_REFRESHVIEW",objVal); keywords.put("SP_REINITMERGEPULLSUBSCRIPTION",objVal);
		keywords.put("SP_REINITMERGESUBSCRIPTION",objVal); keywords.put("SP_REINITPULLSUBSCRIPTION",objVal); keywords.put("SP_REINITSUBSCRIPTION",objVal);
		keywords.put("SP_REMOTEOPTION",objVal); keywords.put("SP_REMOVE_JOB_FROM_TARGETS",objVal); keywords.put("SP_REMOVEDBREPLICATION",objVal);
		keywords.put("SP_RENAME",objVal); keywords.put("SP_RENAMEDB",objVal); keywords.put("SP_REPLCMDS",objVal);
		keywords.put("SP_REPLCOUNTERS",objVal); keywords.put("SP_REPLDONE",objVal); keywords.put("SP_REPLFLUSH",objVal);
		keywords.put("SP_REPLICATION_AGENT_CHECKUP",objVal); keywords.put("SP_REPLICATIONDBOPTION",objVal); keywords.put("SP_REPLSETORIGINATOR",objVal);
		keywords.put("SP_REPLSHOWCMDS",objVal); keywords.put("SP_REPLTRANS",objVal); keywords.put("SP_RESET_CONNECTION",objVal);
		keywords.put("SP_RESYNC_TARGETSERVER",objVal); keywords.put("SP_REVOKE_PUBLICATION_ACCESS",objVal); keywords.put("SP_REVOKEDBACCESS",objVal); 
		keywords.put("SP_REVOKELOGIN",objVal); keywords.put("SP_RUNWEBTASK",objVal); keywords.put("SP_SCRIPT_SYNCTRAN_COMMANDS",objVal);
		keywords.put("SP_SCRIPTDELPROC",objVal); keywords.put("SP_SCRIPTINSPROC",objVal); keywords.put("SP_SCRIPTMAPPEDUPDPROC",objVal);
		keywords.put("SP_SCRIPTUPDPROC",objVal); keywords.put("SP_SDIDEBUG",objVal); keywords.put("SP_SERVER_INFO",objVal);
		keywords.put("SP_SERVEROPTION",objVal); keywords.put("SP_SERVEROPTION",objVal); keywords.put("SP_SETAPPROLE",objVal);
		keywords.put("SP_SETNETNAME",objVal); keywords.put("SP_SPACEUSED",objVal); keywords.put("SP_SPECIAL_COLUMNS",objVal);
		keywords.put("SP_SPROC_COLUMNS",objVal); keywords.put("SP_SRVROLEPERMISSION",objVal); keywords.put("SP_START_JOB",objVal);
		keywords.put("SP_STATISTICS",objVal); keywords.put("SP_STOP_JOB",objVal); keywords.put("SP_STORED_PROCEDURES",objVal);
		keywords.put("SP_SUBSCRIPTION_CLEANUP",objVal); keywords.put("SP_TABLE_PRIVILEGES",objVal); keywords.put("SP_TABLE_PRIVILEGES_EX",objVal);
		keywords.put("SP_TABLE_VALIDATION",objVal); keywords.put("SP_TABLEOPTION",objVal); keywords.put("SP_TABLES",objVal);
		keywords.put("SP_TABLES_EX",objVal); keywords.put("SP_UNBINDEFAULT",objVal); keywords.put("SP_UNBINDRULE",objVal);
		keywords.put("SP_UNPREPARE",objVal); keywords.put("SP_UPDATE_AGENT_PROFILE",objVal); keywords.put("SP_UPDATE_ALERT",objVal);
		keywords.put("SP_UPDATE_CATEGORY",objVal); keywords.put("SP_UPDATE_JOB",objVal); keywords.put("SP_UPDATE_JOBSCHEDULE",objVal);
		keywords.put("SP_UPDATE_JOBSTEP",objVal); keywords.put("SP_UPDATE_NOTIFICATION",objVal); keywords.put("SP_UPDATE_OPERATOR",objVal);
		keywords.put("SP_UPDATE_TARGETSERVERGROUP",objVal); keywords.put("SP_UPDATESTATS",objVal); keywords.put("SP_UPDATETASK",objVal);
		keywords.put("SP_VALIDATELOGINS",objVal); keywords.put("SP_VALIDNAME",objVal); keywords.put("SP_WHO",objVal); 
		//Extended procedures 
		keywords.put("XP_CMDSHELL",objVal); keywords.put("XP_DELETEMAIL",objVal); keywords.put("XP_ENUMGROUPS",objVal);
		// Extended procedure names keep the XP_ prefix in the key. Names such as
		// XP_TRACE_GETEVENTS below are each whole keys, not built from a shared stem.
		keywords.put("XP_FINDNEXTMSG",objVal); keywords.put("XP_FINDNEXTMSG",objVal); keywords.put("XP_GRANTLOGIN",objVal);
		keywords.put("XP_LOGEVENT",objVal); keywords.put("XP_LOGINCONFIG",objVal); keywords.put("XP_LOGININFO",objVal);
		keywords.put("XP_MSVER",objVal); keywords.put("XP_READMAIL",objVal); keywords.put("XP_REVOKELOGIN",objVal);
		keywords.put("XP_SENDMAIL",objVal); keywords.put("XP_SPRINTF",objVal); keywords.put("XP_SQLINVENTORY",objVal);
		keywords.put("XP_SQLMAINT",objVal); keywords.put("XP_SQLTRACE",objVal); keywords.put("XP_SSCANF",objVal);
		keywords.put("XP_STARTMAIL",objVal); keywords.put("XP_STOPMAIL",objVal); keywords.put("XP_TRACE_ADDNEWQUEUE",objVal);
		keywords.put("XP_TRACE_DELETEQUEUEDEFINITION",objVal); keywords.put("XP_TRACE_DESTROYQUEUE",objVal); keywords.put("XP_TRACE_ENUMQUEUEDEFNAME",objVal);
		keywords.put("XP_TRACE_ENUMQUEUEHANDLES",objVal); keywords.put("XP_TRACE_EVENTCLASSREQUIRED",objVal); keywords.put("XP_TRACE_FLUSHQUERYHISTORY",objVal);
		keywords.put("XP_TRACE_GENERATE_EVENT",objVal); keywords.put("XP_TRACE_GETAPPFILTER",objVal); keywords.put("XP_TRACE_GETCONNECTIONIDFILTER",objVal);
		keywords.put("XP_TRACE_GETCPUFILTER",objVal); keywords.put("XP_TRACE_GETDBIDFILTER",objVal); keywords.put("XP_TRACE_GETDURATIONFILTER",objVal);
		keywords.put("XP_TRACE_GETEVENTFILTER",objVal); keywords.put("XP_TRACE_GETEVENTNAMES",objVal); keywords.put("XP_TRACE_GETEVENTS",objVal);
		keywords.put("XP_TRACE_GETHOSTFILTER",objVal); keywords.put("XP_TRACE_GETHPIDFILTER",objVal); keywords.put("XP_TRACE_GETINDIDFILTER",objVal);
		keywords.put("XP_TRACE_GETNTDMFILTER",objVal); keywords.put("XP_TRACE_GETNTNMFILTER",objVal); keywords.put("XP_TRACE_GETOBJIDFILTER",objVal);
		keywords.put("XP_TRACE_GETQUEUEAUTOSTART",objVal); keywords.put("XP_TRACE_GETQUEUEDESTINATION",objVal); keywords.put("XP_TRACE_GETQUEUEPROPERTIES",objVal);
		keywords.put("XP_TRACE_GETREADFILTER",objVal); keywords.put("XP_TRACE_GETSERVERFILTER",objVal); keywords.put("XP_TRACE_GETSEVERITYFILTER",objVal);
		keywords.put("XP_TRACE_GETSPIDFILTER",objVal); keywords.put("XP_TRACE_GETSYSOBJECTSFILTER",objVal); keywords.put("XP_TRACE_GETTEXTFILTER",objVal);
		keywords.put("XP_TRACE_GETUSERFILTER",objVal); keywords.put("XP_TRACE_GETWRITEFILTER",objVal); keywords.put("XP_TRACE_LOADQUEUEDEFINITION",objVal);
		keywords.put("XP_TRACE_PAUSEQUEUE",objVal); keywords.put("XP_TRACE_RESTARTQUEUE",objVal); keywords.put("XP_TRACE_SAVEQUEUEDEFINITION",objVal);
		keywords.put("XP_TRACE_SETAPPFILTER",objVal); keywords.put("XP_TRACE_SETCONNECTIONIDFILTER",objVal); keywords.put("XP_TRACE_SETCPUFILTER",objVal);
		keywords.put("XP_TRACE_SETDBIDFILTER",objVal); keywords.put("XP_TRACE_SETDURATIONFILTER",objVal); keywords.put("XP_TRACE_SETEVENTCLASSREQUIRED",objVal);
		keywords.put("XP_TRACE_SETEVENTFILTER",objVal); keywords.put("XP_TRACE_SETHOSTFILTER",objVal); keywords.put("XP_TRACE_SETHPIDFILTER",objVal);
		keywords.put("XP_TRACE_SETINDIDFILTER",objVal); keywords.put("XP_TRACE_SETNTDMFILTER",objVal); keywords.put("XP_TRACE_SETNTNMFILTER",objVal);
		keywords.put("XP_TRACE_SETOBJIDFILTER",objVal); keywords.put("XP_TRACE_SETQUERYHISTORY",objVal); keywords.put("XP_TRACE_SETQUEUEAUTOSTART",objVal);
		keywords.put("XP_TRACE_SETQUEUECREATEINFO",objVal); keywords.put("XP_TRACE_SETQUEUEDESTINATION",objVal); keywords.put("XP_TRACE_SETREADFILTER",objVal);
		keywords.put("XP_TRACE_SETSERVERFILTER",objVal); keywords.put("XP_TRACE_SETSEVERITYFILTER",objVal); keywords.put("XP_TRACE_SETSPIDFILTER",objVal);
		keywords.put("XP_TRACE_SETSYSOBJECTSFILTER",objVal); keywords.put("XP_TRACE_SETTEXTFILTER",objVal); keywords.put("XP_TRACE_SETUSERFILTER",objVal);
		keywords.put("XP_TRACE_SETWRITEFILTER",objVal); 
		//System Tables
		keywords.put("BACKUPFILE",objVal); keywords.put("BACKUPMEDIAFAMILY",objVal); keywords.put("BACKUPMEDIASET",objVal);
		// System table names follow: the MS-prefixed tables first, then the SYS-prefixed catalog
		// tables below. Each full table name is one key, so a qualified name such as
		// DBO.SYSOBJECTS is not a key as a whole.
		keywords.put("BACKUPSET",objVal); keywords.put("MSAGENT_PARAMETERS",objVal); keywords.put("MSAGENT_PROFILES",objVal);
		keywords.put("MSARTICLES",objVal); keywords.put("MSDISTPUBLISHERS",objVal); keywords.put("MSDISTRIBUTION_AGENTS",objVal);
		keywords.put("MSDISTRIBUTION_HISTORY",objVal); keywords.put("MSDISTRIBUTIONDBS",objVal); keywords.put("MSDISTRIBUTOR",objVal);
		keywords.put("MSLOGREADER_AGENTS",objVal); keywords.put("MSLOGREADER_HISTORY",objVal); keywords.put("MSMERGE_AGENTS",objVal);
		keywords.put("MSMERGE_CONTENTS",objVal); keywords.put("MSMERGE_DELETE_CONFLICTS",objVal); keywords.put("MSMERGE_GENHISTORY",objVal);
		keywords.put("MSMERGE_HISTORY",objVal); keywords.put("MSMERGE_REPLINFO",objVal); keywords.put("MSMERGE_SUBSCRIPTIONS",objVal);
		keywords.put("MSMERGE_TOMBSTONE",objVal); keywords.put("MSPUBLICATION_ACCESS",objVal); keywords.put("MSPUBLICATIONS",objVal);
		keywords.put("MSPUBLISHER_DATABASES",objVal); keywords.put("MSREPL_COMMANDS",objVal); keywords.put("MSREPL_ERRORS",objVal);
		keywords.put("MSREPL_ORIGINATORS",objVal); keywords.put("MSREPL_TRANSACTIONS",objVal); keywords.put("MSREPL_VERSION",objVal);
		keywords.put("MSREPLICATION_OBJECTS",objVal); keywords.put("MSREPLICATION_SUBSCRIPTIONS",objVal); keywords.put("MSSNAPSHOT_AGENTS",objVal);
		keywords.put("MSSNAPSHOT_HISTORY",objVal); keywords.put("MSSUBSCRIBER_INFO",objVal); keywords.put("MSSUBSCRIBER_SCHEDULE",objVal);
		keywords.put("MSSUBSCRIPTION_PROPERTIES",objVal); keywords.put("MSSUBSCRIPTIONS",objVal); keywords.put("RESTOREFILE",objVal);
		// The SYS-prefixed tables start here. SYSOBJECTS and SYSTEM, added at the end, are
		// unrelated keys, because matching never looks at shared prefixes.
		keywords.put("RESTOREFILEGROUP",objVal); keywords.put("RESTOREHISTORY",objVal); keywords.put("SYSALERTS",objVal);
		keywords.put("SYSALLOCATIONS",objVal); keywords.put("SYSALTFILES",objVal); keywords.put("SYSARTICLES",objVal);
		keywords.put("SYSARTICLEUPDATES",objVal); keywords.put("SYSCACHEOBJECTS",objVal); keywords.put("SYSCATEGORIES",objVal);
		keywords.put("SYSCHARSETS",objVal); keywords.put("SYSCOLUMNS",objVal); keywords.put("SYSCOMMENTS",objVal);
		keywords.put("SYSCONFIGURES",objVal); keywords.put("SYSCONSTRAINTS",objVal); keywords.put("SYSCURCONFIGS",objVal);
		keywords.put("SYSDATABASES",objVal); keywords.put("SYSDATABASES",objVal); keywords.put("SYSDEPENDS",objVal);
		keywords.put("SYSDEVICES",objVal); keywords.put("SYSDOWNLOADLIST",objVal); keywords.put("SYSFILEGROUPS",objVal);
		keywords.put("SYSFILES",objVal); keywords.put("SYSFOREIGNKEYS",objVal); keywords.put("SYSFULLTEXTCATALOGS",objVal);
		keywords.put("SYSINDEXES",objVal); keywords.put("SYSINDEXKEYS",objVal); keywords.put("SYSJOBHISTORY",objVal);
		keywords.put("SYSJOBS",objVal); keywords.put("SYSJOBSCHEDULES",objVal); keywords.put("SYSJOBSERVERS",objVal);
		keywords.put("SYSJOBSTEPS",objVal); keywords.put("SYSLANGUAGES",objVal); keywords.put("SYSLOCKINFO",objVal);
		keywords.put("SYSLOGINS",objVal); keywords.put("SYSMEMBERS",objVal); keywords.put("SYSMERGEARTICLES",objVal);
		keywords.put("SYSMERGEPUBLICATIONS",objVal); keywords.put("SYSMERGESCHEMACHANGE",objVal); keywords.put("SYSMERGESUBSCRIPTIONS",objVal);
		keywords.put("SYSMERGESUBSETFILTERS",objVal); keywords.put("SYSMESSAGES",objVal); keywords.put("SYSNOTIFICATIONS",objVal);
		keywords.put("SYSOBJECTS",objVal); keywords.put("SYSOBJECTS",objVal); keywords.put("SYSOLEDBUSERS",objVal);
		keywords.put("SYSOPERATORS",objVal); keywords.put("SYSPERFINFO",objVal); keywords.put("SYSPERMISSIONS",objVal);
		keywords.put("SYSPROCESSES",objVal); keywords.put("SYSPROTECTS",objVal); keywords.put("SYSPUBLICATIONS",objVal);
		keywords.put("SYSREFERENCES",objVal); keywords.put("SYSREMOTELOGINS",objVal); keywords.put("SYSREPLICATIONALERTS",objVal);
		keywords.put("SYSSERVERS",objVal); keywords.put("SYSSERVERS",objVal); keywords.put("SYSSUBSCRIPTIONS",objVal);
		keywords.put("SYSTARGETSERVERGROUPMEMBERS",objVal); keywords.put("SYSTARGETSERVERGROUPS",objVal); keywords.put("SYSTARGETSERVERS",objVal);
		keywords.put("SYSTASKIDS",objVal); keywords.put("SYSTYPES",objVal); keywords.put("SYSUSERS",objVal); 
		//KEYWORDS
		keywords.put("PROCESSING",objVal); keywords.put("COMMAND",objVal); keywords.put("JAVA",objVal); keywords.put("RUNTIME",objVal);
		// DATE and SYSTEM appear only here. DATE is a different key from DATETIME and
		// SMALLDATETIME in the type group, so each matches only its own spelling.
		keywords.put("IMPORT",objVal); keywords.put("DATE",objVal); keywords.put("OPERATING",objVal); keywords.put("SYSTEM",objVal);
		// BIGINT, SYSNAME and VARGRAPHIC add type names that are not in the earlier type group.
		// Where they sit changes nothing about lookups.
		keywords.put("BIGINT",objVal); keywords.put("SYSNAME",objVal); keywords.put("VARGRAPHIC",objVal); keywords.put("PACKAGE",objVal);
		keywords.put("BYTE",objVal); keywords.put("SHORT",objVal); keywords.put("LONG",objVal); keywords.put("BOOLEAN",objVal);
		keywords.put("VOID",objVal); keywords.put("CLASS",objVal); keywords.put("INTERFACE",objVal); keywords.put("ABSTRACT",objVal);
		keywords.put("FINAL",objVal); keywords.put("PRIVATE",objVal); keywords.put("PROTECTED",objVal); keywords.put("STATIC",objVal); 
		keywords.put("SYNCHRONIZED",objVal); keywords.put("NATIVE",objVal); keywords.put("VOLATILE",objVal); keywords.put("TRANSIENT",objVal);
		// DO, NEW and THIS are short common words. Any token that uppercases to one of them
		// matches, with no check of the surrounding text.
		keywords.put("DO",objVal); keywords.put("INSTANCEOF",objVal); keywords.put("NEW",objVal); keywords.put("SWITCH",objVal);
		keywords.put("THROW",objVal); keywords.put("TRY",objVal); keywords.put("CATCH",objVal); keywords.put("EXTENDS",objVal);
		keywords.put("FINALLY",objVal); keywords.put("IMPLEMENTS",objVal); keywords.put("THROWS",objVal); keywords.put("THIS",objVal);
		// TRUE and FALSE are the last keys put. When this method returns, the constructor is done
		// and the map holds every word listed above, each once.
		keywords.put("SUPER",objVal); keywords.put("TRUE",objVal); keywords.put("FALSE",objVal);
	}
}
