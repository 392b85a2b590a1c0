/*
 * The constructor loads the whole script into memory. parse lexes it into typed tokens and cuts
 * them into statements by counting BEGIN and CASE nesting; addUnit then finds each statement's
 * kind and name and records them, with a routine's tables, in ParserCache.summary. convert
 * rewrites one unit at a time on a copy of its tokens: renames, CREATE OR ALTER, the converter for
 * its kind, and an optional DROP. No rewrite adds or removes list entries; tokens only get new
 * text or are blanked to empty SPACE, so stored indexes such as nameStart and nameEnd stay valid
 * while next and previous skip what was removed.
 */
package com.mimevex.parser;

import com.adventnet.swissql.model.ConnectionSettings;
import com.adventnet.swissql.model.ObjectRegistry;
import com.mimevex.PL2JSQL;
import com.mimevex.parser.cache.ParserCache;
import com.mimevex.parser.config.ConfigStore;
import com.mimevex.statement.TSQLStatement;

import java.io.IOException;
import java.io.Reader;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Reads a DB2 script and converts it to T-SQL, one statement at a time. This is no full grammar:
 * the script is split into statements (a ";" outside BEGIN ... END, or a line ending with the "@"
 * terminator), the object each one creates is found with its name, data types are mapped through
 * ConfigStore.configTable, routine headers, parameters and variables are rewritten to T-SQL, the
 * names the customizer changed are applied, and the rest is passed through.
 */
public class SqlParser
{
    /**
     * TERMINATOR is an "@" followed only by whitespace up to the end of its line; SPACE is also
     * the type given to blanked tokens.
     */
    static final int WORD = 0, QUOTED = 1, STRING = 2, SYMBOL = 3, SPACE = 4, COMMENT = 5, TERMINATOR = 6;

    /**
     * One lexed piece of the script; convert changes text and type in place on its own copies,
     * while line keeps the line where the token started, for error messages.
     */
    static class Token
    {
        int type;
        String text;
        int line;

        Token(int type, String text, int line)
        {
            this.type = type;
            this.text = text;
            this.line = line;
        }

        /**
         * Only WORD tokens compare case-insensitively; quoted names and strings keep their case,
         * so a quoted "begin" never counts as a keyword.
         */
        String upper()
        {
            return type == WORD ? text.toUpperCase() : text;
        }
    }

    /**
     * A statement whose first significant word is not in this list is rejected by addUnit as
     * unknown.
     */
    private static final List VERBS = Arrays.asList(new String[] {"CREATE", "ALTER", "DROP", "INSERT", "UPDATE",
        "DELETE", "SELECT", "WITH", "SET", "COMMENT", "GRANT", "REVOKE", "CONNECT", "COMMIT", "ROLLBACK", "CALL",
        "VALUES", "MERGE", "TRUNCATE", "RENAME", "LABEL", "DECLARE", "REFRESH", "TERMINATE"});
    /**
     * After CREATE [OR REPLACE] [UNIQUE], a word from this list becomes the unit's kind; every
     * other statement is OTHER.
     */
    private static final List KINDS = Arrays.asList(new String[] {"PROCEDURE", "FUNCTION", "TRIGGER", "TABLE",
        "VIEW", "INDEX", "SEQUENCE", "VARIABLE"});
    /** Words after END that close something other than BEGIN or CASE. */
    private static final List BLOCKS = Arrays.asList(new String[] {"IF", "WHILE", "LOOP", "FOR", "REPEAT"});
    /**
     * Table elements starting with these words are constraints, which convertTable leaves
     * unchanged.
     */
    private static final List CONSTRAINTS = Arrays.asList(new String[] {"CONSTRAINT", "PRIMARY", "FOREIGN",
        "UNIQUE", "CHECK"});
    /** Words that start the body of a trigger without BEGIN. */
    private static final List TRIGGER_BODY = Arrays.asList(new String[] {"INSERT", "UPDATE", "DELETE", "SET",
        "SIGNAL", "CALL", "VALUES", "SELECT", "MERGE"});

    /**
     * The full script, indexed directly by lex and endOfLine.
     */
    private String text;

    /**
     * Reads the reader to its end in 4096-character chunks and leaves it open.
     */
    public SqlParser(Reader reader) throws IOException
    {
        StringBuffer buff = new StringBuffer();
        char[] chars = new char[4096];
        for (int n; (n = reader.read(chars)) != -1;)
            buff.append(chars, 0, n);
        text = buff.toString();
    }

    //============ splitting ============//

    public ParsedUnit[] parse() throws ParseException
    {
        ArrayList tokens = lex();
        ArrayList units = new ArrayList();
        ArrayList current = new ArrayList();
        // depth counts open BEGIN and CASE blocks; a ";" ends a statement only at depth 0, so
        // semicolons inside a routine body stay in that statement.
        int depth = 0;
        // The last significant word seen, upper-cased, so that the CASE of END CASE is not counted
        // as a new CASE.
        String previous = "";
        for (int i = 0; i < tokens.size(); i++)
        {
            Token t = (Token)tokens.get(i);
            // An "@" terminator ends a statement whatever the depth, so one reached inside an open
            // block is an error rather than a split; the terminator or ";" itself is not kept in
            // the statement.
            if (t.type == TERMINATOR || (t.text.equals(";") && t.type == SYMBOL && depth == 0))
            {
                if (depth != 0)
                    throw error("BEGIN without END", t);
                addUnit(units, current);
                current = new ArrayList();
                previous = "";
                continue;
            }
            String word = t.upper();
            if (t.type == WORD && (word.equals("BEGIN") || word.equals("CASE")) && !previous.equals("END"))
                depth++;
            else if (t.type == WORD && word.equals("END"))
            {
                // END followed by IF, WHILE, LOOP, FOR or REPEAT closes a block that was never
                // counted, so depth stays; a bare END or END CASE closes one. Example: BEGIN CASE
                // ... END CASE; END moves depth 1, 2, 1, 0, and the inner ";" does not split.
                int n = next(tokens, i);
                if (n < 0 || !BLOCKS.contains(upper(tokens, n)))
                    depth--;
                if (depth < 0)
                    throw error("END without BEGIN", t);
            }
            // Whitespace and comments do not replace previous, so END and CASE may stand on
            // different lines.
            if (t.type != SPACE && t.type != COMMENT)
                previous = word;
            current.add(t);
        }
        if (depth != 0)
            throw error("BEGIN without END", (Token)tokens.get(tokens.size() - 1));
        // The text after the last terminator forms one more statement; addUnit drops it when it
        // holds only whitespace and comments.
        addUnit(units, current);
        return (ParsedUnit[])units.toArray(new ParsedUnit[units.size()]);
    }

    /**
     * Cuts the text into tokens that cover every character in order, so joining all token texts
     * gives back the script unchanged.
     */
    private ArrayList lex() throws ParseException
    {
        ArrayList tokens = new ArrayList();
        int i = 0, n = text.length(), line = 1;
        while (i < n)
        {
            char ch = text.charAt(i);
            int start = i, type;
            if (Character.isWhitespace(ch))
            {
                while (i < n && Character.isWhitespace(text.charAt(i)))
                    i++;
                type = SPACE;
            }
            else if (text.startsWith("--", i))
            {
                // A line comment stops before its newline, which then starts the following SPACE
                // token.
                i = text.indexOf('\n', i);
                i = i < 0 ? n : i;
                type = COMMENT;
            }
            else if (text.startsWith("/*", i))
            {
                // A block comment that is never closed fails with the character offset of its
                // start.
                i = text.indexOf("*/", i + 2);
                if (i < 0)
                    throw new ParseException("Comment not closed, line " + line, start);
                i += 2;
                type = COMMENT;
            }
            else if (ch == '\'' || ch == '"')
            {
                // a doubled quote stands for one quote inside the text
                do
                {
                    // Example: for 'it''s' the search first stops at the second quote; the third
                    // follows it directly, so the search resumes after it and ends at the fourth,
                    // giving one token.
                    i = text.indexOf(ch, i + 1);
                    if (i < 0)
                        throw new ParseException("Quote " + ch + " not closed, line " + line, start);
                    i++;
                } while (i < n && text.charAt(i) == ch);
                // Single quotes give a STRING literal and double quotes a QUOTED identifier, which
                // nameEnd accepts as a name.
                type = ch == '\'' ? STRING : QUOTED;
            }
            else if (ch == '@' && endOfLine(i + 1))
            {
                // An "@" with only whitespace left on its line, or at the end of the text, is the
                // terminator; any other "@" belongs to a word.
                i++;
                type = TERMINATOR;
            }
            else if (Character.isLetterOrDigit(ch) || "_$#@".indexOf(ch) != -1)
            {
                // A word stops just before an "@" that ends its line, so END@ lexes as the word
                // END and a TERMINATOR.
                while (i < n && (Character.isLetterOrDigit(text.charAt(i)) || "_$#@".indexOf(text.charAt(i)) != -1)
                    && !(text.charAt(i) == '@' && endOfLine(i + 1)))
                    i++;
                // Numbers are WORD tokens too; nameEnd tells them apart by their leading digit.
                type = WORD;
            }
            else
            {
                // Every other character is a one-character SYMBOL, so <= becomes two tokens.
                i++;
                type = SYMBOL;
            }
            String part = text.substring(start, i);
            tokens.add(new Token(type, part, line));
            // Counts the newlines inside the token, so line stays right for the next token after
            // multi-line comments, strings or whitespace.
            for (int c = part.indexOf('\n'); c != -1; c = part.indexOf('\n', c + 1))
                line++;
        }
        return tokens;
    }

    /**
     * True when only whitespace lies between i and the next newline or the end of the text.
     */
    private boolean endOfLine(int i)
    {
        for (; i < text.length() && text.charAt(i) != '\n'; i++)
        {
            if (!Character.isWhitespace(text.charAt(i)))
                return false;
        }
        return true;
    }

    /** Finds the kind and name of a statement and notes them in the parse summary. */
    private void addUnit(ArrayList units, ArrayList tokens) throws ParseException
    {
        // next from -1 gives the first significant token; a statement of only whitespace and
        // comments yields no unit.
        int i = next(tokens, -1);
        if (i < 0)
            return;
        Token first = (Token)tokens.get(i);
        int parens = 0;
        // Only SYMBOL tokens count, so parentheses inside strings, quoted names and comments do
        // not affect the balance.
        for (int k = 0; k < tokens.size(); k++)
        {
            Token t = (Token)tokens.get(k);
            parens += t.type != SYMBOL ? 0 : t.text.equals("(") ? 1 : t.text.equals(")") ? -1 : 0;
            if (parens < 0)
                throw error("Unmatched )", t);
        }
        if (parens != 0)
            throw error("Unmatched (", first);
        // Checked after the parentheses, so an unbalanced statement reports that first.
        if (!VERBS.contains(first.upper()))
            throw error("Unknown statement " + first.text, first);
        String kind = "OTHER";
        if (first.upper().equals("CREATE"))
        {
            i = next(tokens, i);
            // Skips OR and the word after it without checking that it is REPLACE.
            if (isWord(tokens, i, "OR"))
                i = next(tokens, next(tokens, i));
            // UNIQUE may stand before INDEX.
            if (isWord(tokens, i, "UNIQUE"))
                i = next(tokens, i);
            if (i >= 0 && KINDS.contains(upper(tokens, i)))
                kind = upper(tokens, i);
        }
        if (kind.equals("OTHER"))
        {
            units.add(new ParsedUnit(tokens, kind, null));
            return;
        }
        // start is the name's first token and end the index after it; for CREATE PROCEDURE S1.P1 (
        // the name is S1.P1 and end points at the space before "(".
        int start = next(tokens, i);
        int end = nameEnd(tokens, start);
        if (end < 0)
            throw error("No name for the " + kind.toLowerCase(), first);
        // The name keeps the case and quotes written in the script.
        ParsedUnit unit = new ParsedUnit(tokens, kind, join(tokens, start, end));
        unit.nameStart = start;
        unit.nameEnd = end;
        if (kind.equals("INDEX") || kind.equals("TRIGGER"))
        {
            // Searches forward from the name for ON, passing words such as AFTER INSERT in a
            // trigger; the table is the name right after ON.
            int on = end;
            while (on >= 0 && !isWord(tokens, on, "ON"))
                on = next(tokens, on);
            int tableEnd = nameEnd(tokens, next(tokens, on));
            if (tableEnd < 0)
                throw error("No table for the " + kind.toLowerCase() + " " + unit.name, first);
            unit.table = join(tokens, next(tokens, on), tableEnd).trim();
        }
        // Records each created object's kind under its parsed name.
        ConnectionSettings summary = ParserCache.summary;
        summary.putValue(summary.parseValue(unit.name), kind);
        if (kind.equals("PROCEDURE") || kind.equals("FUNCTION"))
        {
            // the tables the routine uses: the names after FROM, JOIN, UPDATE and INSERT INTO
            for (int k = next(tokens, end), p = -1; k >= 0; p = k, k = next(tokens, k))
            {
                // p trails k as the previous significant token, so INTO counts only after INSERT
                // or MERGE and a SELECT ... INTO variable list is not taken for a table.
                String w = upper(tokens, k);
                boolean into = w.equals("INTO") && p >= 0 && upper(tokens, p).matches("INSERT|MERGE");
                if (w.equals("FROM") || w.equals("JOIN") || w.equals("UPDATE") || into)
                {
                    int t = next(tokens, k);
                    int e = nameEnd(tokens, t);
                    // Sources such as TABLE(...), FINAL TABLE or NEW TABLE are skipped, and a "("
                    // after FROM is no name, so subqueries add nothing.
                    if (e > 0 && !upper(tokens, t).matches("TABLE|LATERAL|FINAL|NEW|OLD|SELECT"))
                        summary.addTableFor(unit.name, join(tokens, t, e));
                }
            }
        }
        // Only units with a kind other than OTHER and a found name reach this point.
        units.add(unit);
    }

    //============ converting ============//

    public ArrayList convert(ParsedUnit unit) throws ParseException
    {
        // Works on a copy so the unit's own tokens stay as parsed and convert can run on the same
        // unit again.
        ArrayList t = new ArrayList();
        for (int i = 0; i < unit.tokens.size(); i++)
        {
            Token k = (Token)unit.tokens.get(i);
            t.add(new Token(k.type, k.text, k.line));
        }
        // Renames run first, so every later step and the emitted text see the new names; they keep
        // token positions, so nameStart and nameEnd still hold.
        applyRenames(t);
        // replace is the second significant token; when the statement reads CREATE OR REPLACE, the
        // word after OR becomes ALTER, giving CREATE OR ALTER.
        int replace = next(t, next(t, -1));
        if (isWord(t, next(t, -1), "CREATE") && isWord(t, replace, "OR"))
            ((Token)t.get(next(t, replace))).text = "ALTER";
        if (unit.kind.equals("TABLE"))
            convertTable(t, unit);
        else if (unit.kind.equals("PROCEDURE") || unit.kind.equals("FUNCTION"))
            convertRoutine(t, unit);
        else if (unit.kind.equals("TRIGGER"))
            convertTrigger(t, unit);
        else if (unit.kind.equals("INDEX"))
        {
            // index options after the column list are dropped
            int open = unit.nameEnd;
            // Example: CREATE INDEX I1 ON TAB1 (C1) ALLOW REVERSE SCANS keeps text only up to
            // (C1). Without any "(", blanking starts at t.size() and changes nothing.
            while (open >= 0 && !text(t, open).equals("("))
                open = next(t, open);
            blank(t, open < 0 ? t.size() : matching(t, open) + 1, t.size());
        }
        else if (unit.kind.equals("VARIABLE"))
            mapType(t, next(t, unit.nameEnd - 1));

        ArrayList statements = new ArrayList();
        // With the flag on, a DROP ... IF EXISTS for the object, under its renamed name, goes out
        // before its CREATE; OTHER statements and variables get none.
        if (PL2JSQL.dropScriptEnabled && !unit.kind.equals("OTHER") && !unit.kind.equals("VARIABLE"))
        {
            String drop = "DROP " + unit.kind + " IF EXISTS " + renamed(unit.name);
            // An index is dropped by name together with its table, hence ON and the renamed table.
            if (unit.kind.equals("INDEX"))
                drop += " ON " + renamed(unit.table);
            statements.add(new TSQLStatement(drop + "\nGO\n\n"));
        }
        // Joins every token, blanked ones adding nothing, and ends the text with a GO line and an
        // empty line.
        statements.add(new TSQLStatement(join(t, 0, t.size()).trim() + "\nGO\n\n"));
        return statements;
    }

    /** Column types are mapped; table options after the column list are dropped. */
    private void convertTable(ArrayList t, ParsedUnit unit)
    {
        // next from nameEnd - 1 is nameEnd itself when that token is significant, else the next
        // significant token; unless that is "(", as with CREATE TABLE ... LIKE, the table is left
        // as written.
        int open = next(t, unit.nameEnd - 1);
        if (open < 0 || !text(t, open).equals("("))
            return;
        // close comes from matching, so a "(" inside a column type such as DECIMAL(10,2) does not
        // end the list early.
        int close = matching(t, open);
        blank(t, close + 1, t.size());
        // Each pass starts at an element's first token; elementEnd finds its "," or the closing
        // ")", and the next significant token after that starts the next element. After the last
        // element that token lies past close, so the loop stops.
        for (int i = next(t, open); i >= 0 && i < close; i = next(t, elementEnd(t, i)))
        {
            if (CONSTRAINTS.contains(upper(t, i)))
                continue;
            int end = elementEnd(t, i);
            // The token after the column name is its type, mapped only when it is a word.
            int type = next(t, i);
            if (type >= 0 && type < end && ((Token)t.get(type)).type == WORD)
                mapType(t, type);
            // Done per column, so a GENERATED clause is looked for only inside that column's
            // element.
            convertIdentity(t, i, end);
        }
    }

    /** GENERATED ... AS IDENTITY (START WITH s, INCREMENT BY n) becomes IDENTITY(s,n). */
    private void convertIdentity(ArrayList t, int from, int to)
    {
        // Both GENERATED and a later IDENTITY must lie in [from, to); GENERATED ALWAYS AS
        // (expression) has no IDENTITY and is left unchanged.
        int g = from;
        while (g >= 0 && g < to && !isWord(t, g, "GENERATED"))
            g = next(t, g);
        int id = g;
        while (id >= 0 && id < to && !isWord(t, id, "IDENTITY"))
            id = next(t, id);
        if (g < 0 || g >= to || id < 0 || id >= to)
            return;
        // Both values default to 1, so GENERATED ALWAYS AS IDENTITY alone becomes IDENTITY(1,1),
        // while START WITH 100, INCREMENT BY 5 gives IDENTITY(100,5).
        String start = "1", step = "1";
        int last = id, open = next(t, id);
        if (open >= 0 && open < to && text(t, open).equals("("))
        {
            // last moves to the ")" of the options, so the options are blanked along with the
            // words after GENERATED.
            last = matching(t, open);
            for (int k = open; k < last; k = next(t, k))
            {
                if (isWord(t, k, "WITH") && isWord(t, previous(t, k), "START"))
                    start = number(t, next(t, k));
                if (isWord(t, k, "BY") && isWord(t, previous(t, k), "INCREMENT"))
                    step = number(t, next(t, k));
            }
        }
        // Blanks from after GENERATED through last; GENERATED's token then carries the whole
        // IDENTITY text.
        blank(t, g + 1, last + 1);
        ((Token)t.get(g)).text = "IDENTITY(" + start + "," + step + ")";
    }

    /**
     * A minus sign lexes as its own SYMBOL, so START WITH -1 gives "-" plus the next token, "-1".
     */
    private String number(ArrayList t, int i)
    {
        return text(t, i).equals("-") ? "-" + text(t, next(t, i)) : text(t, i);
    }

    /** Parameters become @name [OUTPUT], the options before the body are dropped, AS starts the body. */
    private void convertRoutine(ArrayList t, ParsedUnit unit) throws ParseException
    {
        // Upper-cased names of the parameters, later joined by local variables, whose uses
        // convertBody prefixes with "@".
        HashSet variables = new HashSet();
        boolean function = unit.kind.equals("FUNCTION"), tableFunction = false;
        // Same lookup as in convertTable; a "(" here opens the parameter list.
        int i = next(t, unit.nameEnd - 1);
        if (i >= 0 && text(t, i).equals("("))
        {
            int close = matching(t, i);
            for (int p = next(t, i); p >= 0 && p < close; p = next(t, elementEnd(t, p)))
            {
                if (text(t, p).equals(")"))
                    break;
                String mode = upper(t, p);
                if (mode.matches("IN|OUT|INOUT"))
                {
                    // Blanks the mode word and the whitespace after it; p then moves to the
                    // parameter name.
                    blank(t, p, next(t, p));
                    p = next(t, p);
                }
                variables.add(upper(t, p));
                ((Token)t.get(p)).text = "@" + text(t, p);
                // mapType returns the token after the type and its length, where a DEFAULT becomes
                // "=". Example: IN P1 INTEGER DEFAULT 0 becomes @P1 INTEGER = 0, with INTEGER then
                // mapped.
                int after = mapType(t, next(t, p));
                int end = elementEnd(t, p);
                if (after >= 0 && after < end && isWord(t, after, "DEFAULT"))
                    ((Token)t.get(after)).text = "=";
                // mode was read before the blanking, so it still holds the word; OUTPUT goes on
                // the last significant token before the element's "," or ")", so OUT P2 INTEGER
                // ends as @P2 INTEGER OUTPUT.
                if (mode.matches("OUT|INOUT"))
                    ((Token)t.get(previous(t, end))).text += " OUTPUT";
            }
            // i is now the first significant token after the parameter list.
            i = next(t, close);
        }
        // For a scalar function, i ends on the token after the mapped return type.
        if (function && isWord(t, i, "RETURNS"))
        {
            i = next(t, i);
            if (isWord(t, i, "TABLE"))
            {
                // a table function returns its select directly: RETURNS TABLE AS RETURN ...
                tableFunction = true;
                // The column list of RETURNS TABLE is removed, and i moves past TABLE.
                int open = next(t, i);
                if (open >= 0 && text(t, open).equals("("))
                    blank(t, open, matching(t, open) + 1);
                i = next(t, i);
            }
            else
                i = mapType(t, i);
        }
        // The body starts at BEGIN, RETURN, a label before BEGIN, or, for procedures only, a bare
        // statement word; words passed over, such as LANGUAGE SQL, are options blanked below.
        int body = i;
        while (body >= 0 && !isWord(t, body, "BEGIN") && !isWord(t, body, "RETURN")
            && !(text(t, next(t, body)).equals(":") && isWord(t, next(t, next(t, body)), "BEGIN"))
            && !(!function && TRIGGER_BODY.contains(upper(t, body))))
            body = next(t, body);
        if (body < 0)
            throw error("No body for " + unit.name, (Token)t.get(0));
        // last is the statement's final significant token.
        int last = previous(t, t.size());
        if (text(t, next(t, body)).equals(":"))
        {
            // a label before BEGIN, and the same label after the last END
            blank(t, body, next(t, next(t, body)));
            body = next(t, body);
            // body pointed at the now blank label, so next lands on BEGIN; the final token is
            // blanked only when it is not END, so an unlabelled closing END stays.
            if (!isWord(t, last, "END"))
                blank(t, last, last + 1);
        }
        // A function whose body is a single RETURN is wrapped, so RETURNS INTEGER RETURN X + 1
        // becomes ... AS BEGIN RETURN X + 1 END; a table function keeps its bare RETURN select,
        // and a procedure with a bare statement body is not wrapped.
        if (isWord(t, body, "BEGIN"))
            beginBlock(t, body);
        else if (function && !tableFunction)
        {
            ((Token)t.get(body)).text = "BEGIN\n" + text(t, body);
            ((Token)t.get(last)).text += "\nEND";
        }
        // previous(t, i) is the header's last token, so everything from just after it up to the
        // body, options included, is blanked; AS then goes on its own line before the body word.
        blank(t, previous(t, i) + 1, body);
        ((Token)t.get(body)).text = "\nAS\n" + text(t, body);
        // Variable conversion starts at the body, so the header's already prefixed parameters are
        // not touched again.
        convertBody(t, body, variables);
    }

    /** BEGIN ATOMIC or BEGIN NOT ATOMIC becomes BEGIN. */
    private void beginBlock(ArrayList t, int begin)
    {
        // Blanks from just after BEGIN through ATOMIC, whitespace included.
        int n = next(t, begin);
        if (isWord(t, n, "NOT") && isWord(t, next(t, n), "ATOMIC"))
            blank(t, begin + 1, next(t, n) + 1);
        else if (isWord(t, n, "ATOMIC"))
            blank(t, begin + 1, n + 1);
    }

    /** CREATE TRIGGER name ON table {AFTER|INSTEAD OF} event AS body, with NEW/OLD as inserted/deleted. */
    private void convertTrigger(ArrayList t, ParsedUnit unit) throws ParseException
    {
        // Only INSTEAD changes the timing, so BEFORE and AFTER triggers both come out as AFTER.
        String timing = "AFTER", event = null, when = null;
        HashMap correlations = new HashMap();
        // table becomes the index of the first token after ON and stays -1 until ON is seen.
        int i = unit.nameEnd - 1, table = -1;
        while ((i = next(t, i)) >= 0)
        {
            // Only the first INSERT, UPDATE or DELETE is the event, so UPDATE OF C1 keeps UPDATE;
            // since the body check needs table set, event words before ON are never read as the
            // body, which starts at BEGIN or the first statement word after ON.
            String w = upper(t, i);
            if (w.equals("INSTEAD"))
                timing = "INSTEAD OF";
            else if (event == null && w.matches("INSERT|UPDATE|DELETE"))
                event = w;
            else if (w.equals("ON") && table < 0)
                table = next(t, i);
            else if (w.matches("OLD|NEW|OLD_TABLE|NEW_TABLE") && table >= 0)
            {
                // Handles NEW AS N, NEW ROW AS N, OLD TABLE AS OT and forms without AS; n lands on
                // the correlation name, which maps to inserted for the NEW forms and deleted for
                // the OLD ones.
                int n = next(t, i);
                if (isWord(t, n, "ROW") || isWord(t, n, "TABLE"))
                    n = next(t, n);
                if (isWord(t, n, "AS"))
                    n = next(t, n);
                correlations.put(upper(t, n), w.startsWith("NEW") ? "inserted" : "deleted");
                i = n;
            }
            else if (w.equals("WHEN") && table >= 0)
            {
                // The WHEN condition, parentheses included, is kept only as a comment in the
                // header, and the scan resumes after its ")".
                int close = matching(t, next(t, i));
                when = join(t, next(t, i), close + 1);
                i = close;
            }
            else if (table >= 0 && (w.equals("BEGIN") || TRIGGER_BODY.contains(w)))
                break;
        }
        // i below 0 means the scan ran out before a body was found.
        if (i < 0 || event == null)
            throw error("No event or body for the trigger " + unit.name, (Token)t.get(0));
        // Example: CREATE TRIGGER TR1 AFTER UPDATE ON S1.TAB1 REFERENCING NEW AS N FOR EACH ROW
        // BEGIN ATOMIC becomes CREATE TRIGGER TR1 ON S1.TAB1 AFTER UPDATE, then AS, then BEGIN.
        String header = "CREATE TRIGGER " + join(t, unit.nameStart, unit.nameEnd) + " ON "
            + join(t, table, nameEnd(t, table)).trim() + " " + timing + " " + event + "\nAS\n"
            + (when == null ? "" : "/* WHEN " + when + " */\n");
        int create = next(t, -1);
        // Everything from CREATE up to the body, OR ALTER, REFERENCING and FOR EACH ROW included,
        // is blanked, and the first token takes the rebuilt header.
        blank(t, create, i);
        ((Token)t.get(create)).text = header;
        // A single-statement body is wrapped as BEGIN ... ;END, the ";" closing that statement
        // because the terminator was not kept.
        if (isWord(t, i, "BEGIN"))
            beginBlock(t, i);
        else
        {
            ((Token)t.get(i)).text = "BEGIN\n" + text(t, i);
            ((Token)t.get(previous(t, t.size()))).text += ";\nEND";
        }
        // From the body on, each word naming a correlation, such as N in N.C1, becomes inserted or
        // deleted; a word right after "." is a qualified part and stays.
        for (int k = i; k >= 0; k = next(t, k))
        {
            Object to = correlations.get(upper(t, k));
            if (to != null && ((Token)t.get(k)).type == WORD && !text(t, previous(t, k)).equals("."))
                ((Token)t.get(k)).text = (String)to;
        }
    }

    /** Variables become @name; DECLARE name type DEFAULT v becomes DECLARE @name type = v. */
    private void convertBody(ArrayList t, int from, HashSet variables)
    {
        // First pass: collects the names in each DECLARE, skipping handlers (CONTINUE, EXIT, UNDO)
        // and cursor or condition declarations; n moves past each "name ," pair, so DECLARE A, B
        // INTEGER yields A and B.
        for (int k = from; k >= 0; k = next(t, k))
        {
            int n = next(t, k);
            if (isWord(t, k, "DECLARE") && n >= 0 && !upper(t, n).matches("CONTINUE|EXIT|UNDO")
                && !upper(t, next(t, n)).matches("CURSOR|CONDITION"))
            {
                for (; n >= 0 && ((Token)t.get(n)).type == WORD; n = next(t, next(t, n)))
                {
                    variables.add(upper(t, n));
                    if (!text(t, next(t, n)).equals(","))
                        break;
                }
            }
        }
        // Second pass: every word matching a collected name gets "@", unless a "." stands on
        // either side, so a qualified TAB1.C stays.
        for (int k = from; k >= 0; k = next(t, k))
        {
            Token token = (Token)t.get(k);
            if (token.type == WORD && variables.contains(token.upper()) && !text(t, previous(t, k)).equals(".")
                && !text(t, next(t, k)).equals("."))
                token.text = "@" + token.text;
        }
        // Third pass: each DECLARE of "@" names is rebuilt with type and default repeated per
        // name, so DECLARE @A, @B INTEGER DEFAULT 0; becomes DECLARE @A INTEGER = 0, @B INTEGER =
        // 0; with the type mapped.
        for (int k = from; k >= 0; k = next(t, k))
        {
            if (!isWord(t, k, "DECLARE") || !text(t, next(t, k)).startsWith("@"))
                continue;
            ArrayList names = new ArrayList();
            int n = next(t, k);
            while (text(t, n).startsWith("@"))
            {
                names.add(text(t, n));
                n = next(t, n);
                if (text(t, n).equals(","))
                    n = next(t, n);
            }
            int end = n;
            while (end >= 0 && !text(t, end).equals(";"))
                end = next(t, end);
            // Without a ";" the declaration runs to the end of the statement.
            end = end < 0 ? t.size() : end;
            int after = mapType(t, n);
            // mapType gives -1 when the type is the last token, and the type then runs to end.
            after = after < 0 ? end : after;
            String type = join(t, n, after).trim();
            String value = isWord(t, after, "DEFAULT") ? " = " + join(t, next(t, after), end).trim() : "";
            StringBuffer declare = new StringBuffer("DECLARE ");
            for (int v = 0; v < names.size(); v++)
                declare.append(v > 0 ? ", " : "").append(names.get(v)).append(" ").append(type).append(value);
            // Blanking stops before end, so the ";" stays after the rebuilt text.
            blank(t, k, end);
            ((Token)t.get(k)).text = declare.toString();
        }
    }

    /**
     * Maps the data type at i through ConfigStore.configTable (a fetched user-defined type through
     * its base type); returns the index after the type and its length.
     */
    private int mapType(ArrayList t, int i)
    {
        // Anything but a word is no type and its index is returned unchanged.
        if (i < 0 || ((Token)t.get(i)).type != WORD)
            return i;
        Token first = (Token)t.get(i);
        // ANCHOR [DATA TYPE] TO table.column: the column's type that MetaDataFetcher fetched
        int to = i;
        // to moves only when the type starts with ANCHOR; otherwise it stays at i and no anchor is
        // found.
        while (isWord(t, i, "ANCHOR") && to >= 0 && !isWord(t, to, "TO"))
            to = next(t, to);
        int end = isWord(t, to, "TO") ? nameEnd(t, next(t, to)) : -1;
        // The anchored column, whitespace removed and upper-cased as in TAB1.COL1, is the lookup
        // key; when it is not found the tokens stay and the normal lookup runs from ANCHOR.
        String anchored = end < 0 ? null : lookup(join(t, next(t, to), end).replaceAll("\\s", "").toUpperCase());
        if (anchored != null)
        {
            blank(t, i + 1, end);
            first.text = anchored.toUpperCase();
            // Everything after ANCHOR up to the end of the column name is blanked, so the next
            // significant token follows the whole anchor.
            return next(t, i);
        }
        int last = i, n = next(t, i);
        String mapped = null;
        // A two-word type such as DOUBLE PRECISION is tried before its first word alone; last
        // marks the type's final word.
        if (n >= 0 && ((Token)t.get(n)).type == WORD)
        {
            mapped = lookup(first.text + " " + text(t, n));
            last = mapped != null ? n : i;
        }
        if (mapped == null)
            mapped = lookup(first.text);
        int after = next(t, last);
        if (mapped != null)
        {
            blank(t, i + 1, last + 1);
            first.text = mapped.toUpperCase();
            // When the mapped type carries its own "(...)", the source's length list is blanked;
            // otherwise the source length stays and is stepped over below.
            if (mapped.indexOf('(') != -1 && after >= 0 && text(t, after).equals("("))
                blank(t, after, matching(t, after) + 1);
            // Recomputed because blanked tokens, including a removed length, are now skipped by
            // next.
            after = next(t, last);
        }
        // A (10,2) after a type left unmapped, or mapped without its own length, is stepped over
        // here.
        if (after >= 0 && text(t, after).equals("("))
            after = next(t, matching(t, after));
        return after;
    }

    private String lookup(String type)
    {
        // configTable is looked up by the lower-cased name; properties by the name as written,
        // then upper-cased.
        Object mapped = ConfigStore.configTable.get(type.toLowerCase());
        Object base = ConfigStore.properties == null ? null : ConfigStore.properties.get(type);
        if (mapped == null && base == null && ConfigStore.properties != null)
            base = ConfigStore.properties.get(type.toUpperCase());
        // A name found only in properties is taken as a base type: mapped again through
        // configTable, or used as it stands when configTable has no entry; null when neither
        // source knows the name.
        if (mapped == null && base instanceof String)
        {
            mapped = ConfigStore.configTable.get(((String)base).toLowerCase());
            mapped = mapped == null ? base : mapped;
        }
        return (String)mapped;
    }

    /** Writes the new name of each object that the customizer renamed. */
    private void applyRenames(ArrayList t)
    {
        // An empty registry means nothing was renamed, so no name needs looking up.
        if (ObjectRegistry.objects.isEmpty())
            return;
        for (int k = 0; k < t.size(); k++)
        {
            int end = nameEnd(t, k);
            // A part right after "." is never looked up alone; each name is looked up whole, so
            // S1.TAB1 is one key.
            if (end < 0 || (k > 0 && text(t, k - 1).equals(".")))
                continue;
            String newName = ObjectRegistry.getNewName(join(t, k, end));
            if (newName != null)
            {
                // The first token takes the new name and the rest of the dotted name is blanked.
                blank(t, k + 1, end);
                ((Token)t.get(k)).text = newName;
            }
            // Jumps past the whole name, since the loop's k++ then lands on end.
            k = end - 1;
        }
    }

    private String renamed(String name)
    {
        // Falls back to the name as written when it was not renamed.
        String newName = ObjectRegistry.getNewName(name);
        return newName != null ? newName : name;
    }

    //============ token helpers ============//

    /** The index after a dotted name starting at i, or -1 when no name starts there. */
    private static int nameEnd(ArrayList t, int i)
    {
        // Out of range gives -1, so callers may pass a -1 from next.
        if (i < 0 || i >= t.size())
            return -1;
        Token token = (Token)t.get(i);
        // A name is a quoted identifier or a word not starting with a digit.
        if (token.type != QUOTED && (token.type != WORD || Character.isDigit(token.text.charAt(0))))
            return -1;
        int end = i + 1;
        // Extends over ".part" only when the part right after the dot is a one-token name with no
        // space around the dot; for A.B starting at i the result is i + 3.
        while (end + 1 < t.size() && text(t, end).equals(".") && nameEnd(t, end + 1) == end + 2)
            end += 2;
        return end;
    }

    /**
     * Blanked tokens are SPACE, so next and previous step over them; -1 means none is left.
     */
    private static int next(ArrayList t, int i)
    {
        for (i++; i < t.size(); i++)
        {
            int type = ((Token)t.get(i)).type;
            if (type != SPACE && type != COMMENT)
                return i;
        }
        return -1;
    }

    /**
     * previous with t.size() gives the last significant token.
     */
    private static int previous(ArrayList t, int i)
    {
        for (i--; i >= 0; i--)
        {
            int type = ((Token)t.get(i)).type;
            if (type != SPACE && type != COMMENT)
                return i;
        }
        return -1;
    }

    /**
     * Out-of-range indexes, including a -1 from next, read as "", so chained lookups need no
     * checks.
     */
    private static String text(ArrayList t, int i)
    {
        return i < 0 || i >= t.size() ? "" : ((Token)t.get(i)).text;
    }

    private static String upper(ArrayList t, int i)
    {
        return i < 0 || i >= t.size() ? "" : ((Token)t.get(i)).upper();
    }

    private static boolean isWord(ArrayList t, int i, String word)
    {
        // Case-insensitive and only for WORD tokens, so quoted names never match keywords.
        return i >= 0 && i < t.size() && ((Token)t.get(i)).type == WORD && ((Token)t.get(i)).text.equalsIgnoreCase(word);
    }

    private static int matching(ArrayList t, int open)
    {
        // If open holds no "(", depth stays 0 and open itself is returned; if the parentheses
        // never close, the last index is.
        int depth = 0;
        for (int i = open; i < t.size(); i++)
        {
            depth += text(t, i).equals("(") ? 1 : text(t, i).equals(")") ? -1 : 0;
            if (depth == 0)
                return i;
        }
        return t.size() - 1;
    }

    /** The index of the "," or ")" that ends the list element starting at i. */
    private static int elementEnd(ArrayList t, int i)
    {
        for (; i < t.size(); i++)
        {
            if (text(t, i).equals("("))
                i = matching(t, i);
            else if (text(t, i).equals(",") || text(t, i).equals(")"))
                return i;
        }
        return t.size();
    }

    /**
     * Blanked tokens stay in the list as empty SPACE tokens, so indexes stay valid; the range is
     * clamped to the list.
     */
    private static void blank(ArrayList t, int from, int to)
    {
        for (int i = Math.max(from, 0); i < to && i < t.size(); i++)
        {
            ((Token)t.get(i)).text = "";
            ((Token)t.get(i)).type = SPACE;
        }
    }

    /**
     * to is exclusive; the raw text, whitespace included, is concatenated.
     */
    private static String join(ArrayList t, int from, int to)
    {
        StringBuffer buff = new StringBuffer();
        for (int i = from; i < to && i < t.size(); i++)
            buff.append(((Token)t.get(i)).text);
        return buff.toString();
    }

    private static ParseException error(String message, Token at)
    {
        // The ParseException offset here is the line number, unlike the character offsets lex
        // passes.
        return new ParseException(message + ", line " + at.line, at.line);
    }
}
