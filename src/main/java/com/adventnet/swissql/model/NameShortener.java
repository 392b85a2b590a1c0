package com.adventnet.swissql.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Shortens names to a maximum length, keeping them unique: a long name is cut and given a number.
 * The quotes or brackets around a delimited name do not count and are kept.
 */
public class NameShortener
{
    public static HashMap shorten(ArrayList names, int maxLength)
    {
        HashMap result = new HashMap();
        HashSet used = new HashSet();
        for (int i = 0; i < names.size(); i++)
        {
            String name = (String)names.get(i);
            // The +2 allows for a delimited name's quotes or brackets. Names reserved here are
            // never given to a shortened name.
            if (name.length() <= maxLength + 2)
                used.add(name.toUpperCase());
        }
        for (int i = 0; i < names.size(); i++)
        {
            String name = (String)names.get(i);
            String open = "", close = "", bare = name;
            if (name.length() > 1 && ((name.startsWith("\"") && name.endsWith("\"")) || (name.startsWith("[") && name.endsWith("]"))))
            {
                open = name.substring(0, 1);
                close = name.substring(name.length() - 1);
                bare = name.substring(1, name.length() - 1);
            }
            if (bare.length() <= maxLength)
            {
                // Fits already, so it maps to itself and is not checked against the others.
                result.put(name, name);
                continue;
            }
            String shortName;
            int n = 0;
            do
            {
                String suffix = n == 0 ? "" : String.valueOf(n);
                // Example, maxLength 5: "ABCDEFG" becomes "ABCDE"; if that is taken, "ABCD1", then
                // "ABCD2". Checks ignore case.
                shortName = open + bare.substring(0, maxLength - suffix.length()) + suffix + close;
                n++;
            } while (used.contains(shortName.toUpperCase()));
            used.add(shortName.toUpperCase());
            result.put(name, shortName);
        }
        return result;
    }
}
