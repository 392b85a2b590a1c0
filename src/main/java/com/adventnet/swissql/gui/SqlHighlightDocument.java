/*
 * Turns SQL text into coloured runs for a styled document. highlightText splits the text on
 * newlines and sends each line to line-comment, block-comment or per-line handling, which breaks
 * the line into keywords, operators, punctuation and quoted literals. Each piece is queued in
 * specs as a content ElementSpec with a copy of the chosen colour set, and each line ends with a
 * newline and paragraph end/start tags. Nothing reaches the document until insertPending passes
 * the whole queue to DefaultStyledDocument.insert, so highlightText must run first. insertPending
 * does not empty the queue, so it keeps growing across calls.
 */
package com.adventnet.swissql.gui;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class SqlHighlightDocument extends DefaultStyledDocument {

	/**
	 * Pending ElementSpecs in insertion order, appended by addSegment and addLineBreak.
	 */
	private ArrayList specs = new ArrayList();
	/**
	 * One shared buffer reused by every line-break content spec.
	 */
	private static final char[] newlineChars = { '\n' }; // Special-case
														// newline

	private int currentLine;

	private SimpleAttributeSet commentAttrs = new SimpleAttributeSet();
	private SimpleAttributeSet operatorAttrs = new SimpleAttributeSet();
	private SimpleAttributeSet keywordAttrs = new SimpleAttributeSet();
	private SimpleAttributeSet plainAttrs = new SimpleAttributeSet();
	private SimpleAttributeSet literalAttrs = new SimpleAttributeSet();

	/**
	 * Only its keys are used: upper-cased words are tested with containsKey.
	 */
	private HashMap keywords = null;

	/**
	 * Package-private; gives each token class one foreground colour and loads the keyword map once
	 * per document.
	 */
	SqlHighlightDocument() {

		StyleConstants.setForeground(operatorAttrs, Color.blue);
		StyleConstants.setForeground(commentAttrs, new Color(23, 155, 57));
		StyleConstants.setForeground(keywordAttrs, Color.magenta);
		StyleConstants.setForeground(plainAttrs, Color.black);
		StyleConstants.setForeground(literalAttrs, new Color(151, 62, 143));

		keywords = new SqlKeywords().getKeywords();
	}

	public void highlightText(String txt) {

		String line;
		String editorLine[] = txt.split("\n");

		for (currentLine = 0; currentLine < editorLine.length; currentLine++) {
			line = editorLine[currentLine];
			// Trimming lets indented comments count; a line counts as a comment only when the
			// marker starts it.
			if (line.trim().startsWith("/*")) {
				highlightBlockComment(currentLine, editorLine);
			} else if (line.trim().startsWith("--")) {
				addSegment(editorLine[currentLine], commentAttrs);
				addLineBreak(commentAttrs);
				continue;
			} else {
				highlightLine(currentLine, editorLine);
			}
		}
	}

	/*
	 * Highlights a line and adds to EditorKit
	 */
	private void highlightLine(int i, String editorLine[]) {

		int firstQuote, lastQuote, m;
		String line;

		line = editorLine[i];
		firstQuote = editorLine[i].indexOf("'");
		lastQuote = editorLine[i].lastIndexOf("'");

		/**
		 * If line is blank
		 */
		if ((editorLine[i].replace('\n', ' ').trim()).equals("")) {
			// currentLine equals i here, because highlightText passes currentLine in.
			addSegment(editorLine[currentLine], plainAttrs);
			addLineBreak(plainAttrs);
			return;
		}

		else if (line.indexOf("--") != -1) {

			// The split is at the first '--' anywhere in the line, inside quotes or not.
			String beforeComment = line.substring(0, line.indexOf("--"));
			String comment = line.substring(line.indexOf("--"));
			highlightWords(beforeComment);
			addSegment(comment + "   ", commentAttrs);
			addLineBreak(plainAttrs);
		}

		else if (line.indexOf("/*") != -1 && line.indexOf("*/") != -1) {

			boolean singleLineComment = false;
			int strt = line.indexOf("/*");
			int end = line.indexOf("*/");

			if (end == (line.length() - 1))
				singleLineComment = true;

			String beforeComment = line.substring(0, strt);
			String comment = line.substring(strt, end + 2);
			highlightWords(beforeComment);
			addSegment(comment + "  ", commentAttrs);
			if (!singleLineComment) {
				String afterComment = line.substring(end + 2, line.length());
				addSegment(afterComment, plainAttrs);
			}
			addLineBreak(plainAttrs);
		}

		/**
		 * If a string constant is present in the line
		 */
		else if (firstQuote != -1 && lastQuote != -1 && firstQuote != lastQuote) {

			// Split on quotes: even pieces lie outside quotes and odd pieces inside. For "where a
			// = 'x' and b" the pieces are "where a = ", "x" and " and b", which are coloured as
			// words, literal and words.
			String pieces[] = editorLine[i].split("'");
			for (m = 0; m < pieces.length; m++) {
				String token = pieces[m];
				if (m % 2 == 0)
					highlightWords(token);
				else
					appendQuoted(token);
			}
			addLineBreak(plainAttrs);
		} else {
			highlightWords(line);
			addLineBreak(plainAttrs);
		}
	}

	/**
	 * Colours only one operator, the first found in the order = + - / % *, and only its first
	 * occurrence. For "a+b=c" the split is at "=", so "a+b" stays plain.
	 */
	private void highlightOperator(String line) {

		if (line.indexOf("=") != -1) {
			highlightOperatorSplit(line, "=");
		} else if (line.indexOf("+") != -1) {
			highlightOperatorSplit(line, "+");
		} else if (line.indexOf("-") != -1) {
			highlightOperatorSplit(line, "-");
		} else if (line.indexOf("/") != -1) {
			highlightOperatorSplit(line, "/");
		} else if (line.indexOf("%") != -1) {
			highlightOperatorSplit(line, "%");
		} else if (line.indexOf("*") != -1) {
			highlightOperatorSplit(line, "*");
		} else {
			addSegment(line + " ", plainAttrs);
		}
	}

	private void highlightBlockComment(int i, String editorLine[]) {

		String line;
		line = editorLine[i];
		if (line.indexOf("*/") == -1) {
			for (; i < editorLine.length; i++) {
				String commentLine = editorLine[i];
				if (commentLine.indexOf("*/") != -1) {
					addSegment(commentLine, commentAttrs);
					addLineBreak(plainAttrs);
					currentLine = i;
					return;
				}
				addSegment(commentLine, commentAttrs);
				addLineBreak(plainAttrs);
			}
			currentLine = i;
		}
		else {
			addSegment(line, commentAttrs);
			addLineBreak(plainAttrs);
	   }
	}

	/**
	 * Each run gets its own copy of the attribute set, so it does not depend on the shared sets
	 * kept as fields.
	 */
	public void addSegment(String string, AttributeSet as) {
		as = as.copyAttributes();
		char[] code = string.toCharArray();
		specs.add(new ElementSpec(as, ElementSpec.ContentType, code, 0,
				string.length()));
	}

	/**
	 * The newline content followed by an end tag and a start tag closes the current paragraph and
	 * opens a new one.
	 */
	public void addLineBreak(AttributeSet attrs) {
		specs.add(new ElementSpec(attrs, ElementSpec.ContentType, newlineChars, 0,
				newlineChars.length));
		// The new paragraph reuses the attributes of the document's first paragraph, read when the
		// line break is queued.
		AttributeSet paragraphAttributes = getParagraphElement(0)
				.getAttributes();
		specs.add(new ElementSpec(null, ElementSpec.EndTagType));
		specs.add(new ElementSpec(paragraphAttributes,
				ElementSpec.StartTagType));
	}

	/**
	 * Inserts every queued spec in one batch at pos; an invalid pos raises BadLocationException.
	 */
	public void insertPending(int pos) throws BadLocationException {
		ElementSpec[] elemSpecs = new ElementSpec[specs.size()];
		specs.toArray(elemSpecs);
		super.insert(pos, elemSpecs);
	}

	private void appendOperator(String text) {
		addSegment(text, operatorAttrs);
	}

	/**
	 * The +1 assumes a one-character operator. For "x=1" the runs are "x", "=" and "1", with no
	 * trailing space.
	 */
	private void highlightOperatorSplit(String code, String operator) {

		String before, after;

		before = code.substring(0, code.indexOf(operator));
		after = code.substring(code.indexOf(operator) + 1);

		addSegment(before, plainAttrs);
		addSegment(operator, operatorAttrs);
		addSegment(after, plainAttrs);
	}

	/**
	 * Splits at the first symbol and colours each side as a keyword if its trimmed upper-case form
	 * is in the map; otherwise it recurses on commas. For "max(x)", "max" may be a keyword, "(" is
	 * plain, and "x)" stays plain.
	 */
	private void highlightPair(String line, String symbol) {

		String before = line.substring(0, line.indexOf(symbol));
		String after = line.substring(line.indexOf(symbol) + 1);

		if (keywords.containsKey(before.trim().toUpperCase()))
			appendKeyword(before);
		else if (before.indexOf(",") != -1)
			highlightPair(before, ",");
		else
			addSegment(before, plainAttrs);

		addSegment(symbol, plainAttrs);

		if (keywords.containsKey(after.trim().toUpperCase()))
			appendKeyword(after);
		else if (after.indexOf(",") != -1)
			highlightPair(after, ",");
		else
			addSegment(after, plainAttrs);
	}

	private void appendKeyword(String text) {
		addSegment(text, keywordAttrs);
	}

	/**
	 * Splitting on single spaces makes a double space yield an empty word, which becomes a plain "
	 * " and so keeps the spacing. Each word gets one trailing space.
	 */
	private void highlightWords(String line) {

		String[] words = line.split(" ");

		for (int a = 0; a < words.length; a++) {
			String uc = words[a].toUpperCase();
			// The untrimmed word is looked up, so a word that still holds a tab does not match a
			// keyword here.
			if (keywords.containsKey(uc))
				appendKeyword(words[a] + " ");
			else if (uc.trim().equals("="))
				appendOperator(words[a] + " ");
			else if (uc.trim().equals("+"))
				appendOperator(words[a] + " ");
			else if (uc.trim().equals("-"))
				appendOperator(words[a] + " ");
			else if (uc.trim().equals("/"))
				appendOperator(words[a] + " ");
			else if (uc.trim().equals("%"))
				appendOperator(words[a] + " ");
			else if (uc.trim().equals("<"))
				appendOperator(words[a] + " ");
			else if (uc.trim().equals(">"))
				appendOperator(words[a] + " ");
			else if (uc.trim().equals("*"))
				appendOperator(words[a] + " ");

			else if (uc.indexOf("=") != -1 || uc.indexOf("+") != -1
					|| uc.indexOf("-") != -1 || uc.indexOf("/") != -1
					|| uc.indexOf("%") != -1 || uc.indexOf("*") != -1) {
				// For an embedded operator such as "a=b", the word is split once and a space
				// follows; the space's keyword colour has no visible effect.
				highlightOperator(words[a]);
				addSegment(" ", keywordAttrs);
			} else if (uc.indexOf("(") != -1) {
				highlightPair(words[a], "(");
				addSegment(" ", keywordAttrs);
			} else if (uc.indexOf(")") != -1) {
				highlightPair(words[a], ")");
				addSegment(" ", keywordAttrs);
			} else if (uc.indexOf(";") != -1) {
				highlightPair(words[a], ";");
				addSegment(" ", keywordAttrs);
			} else if (uc.indexOf(",") != -1) {
				highlightPair(words[a], ",");
				addSegment(" ", keywordAttrs);
			} else if (uc.indexOf("\t") != -1) {
				String tabParts[] = words[a].split("\t");
				for (int t = 0; t < tabParts.length; t++) {
					highlightWords(tabParts[t]);
					if (t != tabParts.length - 1)
						addSegment("\t", keywordAttrs);
				}
			} else
				addSegment(words[a] + " ", plainAttrs);
		}
	}

	/**
	 * Puts back the quotes that the split in highlightLine removed.
	 */
	private void appendQuoted(String word) {
		addSegment("'" + word + "'", literalAttrs);
	}
}
