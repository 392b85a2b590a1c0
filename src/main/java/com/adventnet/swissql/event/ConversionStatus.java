package com.adventnet.swissql.event;

/**
 * The status of a file in the conversion progress window.
 */
public class ConversionStatus
{
    /**
     * Each value is the exact status text, matched as a string.
     */
    public static final String PENDING = "Pending";
    public static final String SKIPPED = "Skipped";
    public static final String CONVERTED = "Converted";
    public static final String CONVERTED_WITH_WARNINGS = "Converted with warnings";
}
