/*
 * Reads a settings text file into the ConnectionSettings object returned by getInstance(null). The
 * first line is a header that carries a true/false flag. Each later line is split into a key and a
 * value, and the value goes through parseValue before putValue stores it under the key.
 */
package com.adventnet.swissql.gui;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import com.adventnet.swissql.model.ConnectionSettings;

public class ConfigFileReader {

    public ConnectionSettings readFile(String filename) throws Exception{

       
        
        ConnectionSettings settings = ConnectionSettings.getInstance(null);
        
        File file = new File(filename);
        
        FileInputStream fis = new FileInputStream(file);
        
        BufferedReader br = new BufferedReader(new InputStreamReader(fis));
        try {
        String line = null;
        boolean autoCommit = false;
        // First line holds a flag between "::" and "####"
        if((line = br.readLine()) != null){
            
            // The search starts after the first four characters. A header shorter than four
            // characters, or with no "####" after them, throws StringIndexOutOfBoundsException.
            String line2 = line.substring(4);
            
            String flag = line2.substring(line2.indexOf("::") + 2, line2.indexOf("####"));
            if(flag.trim().equalsIgnoreCase("true"))
                autoCommit = true;
        }
        
        // Remaining lines have the form key:::value=...
        while((line = br.readLine()) != null) {
            String key = line.substring(0, line.indexOf(":::"));
            // Example: "port:::1433=x" gives key "port" and value "1433". A line with no ":::" or
            // no "=", or whose first "=" comes before ":::", throws
            // StringIndexOutOfBoundsException.
            String value = line.substring(line.indexOf(":::") +3, line.indexOf("="));
            String value2 = line.substring(line.indexOf("=") + 1);
            
            settings.putValue(settings.parseValue(value), key);
    	}
            // Any read error propagates to the caller; the file is closed either way.
            return settings;
        } finally {
            br.close();
        }
    }
}
