package com.mimevex.parser.core;

import com.mimevex.common.AppConstants;
import com.mimevex.parser.cache.ParserCache;
import com.mimevex.parser.config.ConfigStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Readies the parser: loads the source columns' types fetched as metadata, the default data type
 * mapping from conf/DataTypeMapping.conf (once, so a mapping set by the customizer stays) and
 * clears the parser's cache.
 */
public class ParserInitializer
{
    public static void initialize() throws Exception
    {
        // Cleared first, so the summary is reset even if loading below throws.
        ParserCache.clear();
        // the source columns' types that MetaDataFetcher wrote, TABLE.COLUMN=TYPE
        File metaData = new File("conf/" + AppConstants.metaDataFile);
        // A missing file is not an error. Entries are merged, never removed, so columns from
        // earlier fetches stay.
        if (metaData.exists())
        {
            Properties columns = new Properties();
            FileInputStream in = new FileInputStream(metaData);
            columns.load(in);
            in.close();
            if (ConfigStore.properties == null)
                ConfigStore.properties = new HashMap();
            ConfigStore.properties.putAll(columns);
        }
        // Loaded only into an empty table, so mappings already set survive a re-initialization.
        if (!ConfigStore.configTable.isEmpty())
            return;
        // the file's format is the one DataTypeTreeProvider reads: name=value lines, comments in
        // /* */ or after --
        BufferedReader reader = new BufferedReader(new FileReader("conf/" + AppConstants.configFile));
        StringBuffer all = new StringBuffer();
        for (String line = reader.readLine(); line != null; line = reader.readLine())
            all.append(line).append('\n');
        reader.close();
        String text = all.toString().replaceAll("(?s)/\\*.*?\\*/", "").replaceAll("--[^\n]*", "");
        StringTokenizer lines = new StringTokenizer(text, "\n");
        while (lines.hasMoreTokens())
        {
            StringTokenizer st = new StringTokenizer(lines.nextToken(), "=");
            // Lines with no = or several are skipped: a=b=c gives three tokens. Empty tokens are
            // dropped, so =b gives one and is skipped.
            if (st.countTokens() == 2)
                ConfigStore.configTable.put(st.nextToken().trim().toLowerCase(), st.nextToken().trim());
        }
    }
}
