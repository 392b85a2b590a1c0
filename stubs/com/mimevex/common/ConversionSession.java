// Stand-in for the licence authority's conversion session; the authority always refuses.
// It only keeps what it is given (converted files, the user number); it licenses nothing.
package com.mimevex.common;

import java.io.File;
import java.util.Vector;

public class ConversionSession
{
    private Vector statements = new Vector();
    private int userNumber;

    public void addFile(File file, boolean converted)
    {
        statements.add(file);
    }

    public Vector getStatements()
    {
        return statements;
    }

    public void close()
    {
        statements = new Vector();
    }

    public void setUserNumber(int number)
    {
        userNumber = number;
    }
}
