package com.mimevex.common;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Tidies a written T-SQL file in place: no trailing blanks, at most one empty line in a row.
 */
public class FileFormatter
{
    public void format(File file) throws IOException
    {
        BufferedReader reader = new BufferedReader(new FileReader(file));
        StringBuffer out = new StringBuffer();
        boolean blank = false;
        for (String line = reader.readLine(); line != null; line = reader.readLine())
        {
            // Only trailing whitespace is removed; indentation stays.
            line = line.replaceAll("\\s+$", "");
            // A run of empty lines keeps only its first, so three empty lines in a row become one.
            if (line.length() == 0 && blank)
                continue;
            blank = line.length() == 0;
            // Every line, the last included, ends with the platform's line separator.
            out.append(line).append(System.getProperty("line.separator"));
        }
        reader.close();
        // The file is read in full before FileWriter truncates it, since both use the same path.
        FileWriter writer = new FileWriter(file);
        writer.write(out.toString());
        writer.close();
    }
}
