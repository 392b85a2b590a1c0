// Stand-in for the licence authority's hidden native library name; the authority always refuses.
// The real name is hidden and stays undecoded: D names no library, so every native load of it fails.
package com.mimevex.c;

public class d
{
    public static final String D = "";
}
