// Stand-in for the licence authority's licence folder lookup; the authority always refuses.
// The folder is the working directory; no licence file is made there.
package com.mimevex.license;

import java.io.File;

public class GetDir
{
    public String toString()
    {
        return System.getProperty("user.dir") + File.separator;
    }
}
