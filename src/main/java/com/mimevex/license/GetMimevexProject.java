/*
 * Exposes native calls that create, set and read a long project value.
 */
package com.mimevex.license;

public class GetMimevexProject {
	public GetMimevexProject() {}
	static {
		System.loadLibrary(com.mimevex.c.d.D);
	}
	public native void makeProject();
	public native void setProject(long p);
	public native long getProject();
		public String toString() {
		// Prints unsigned hex without padding, so 255 gives ff.
		return Long.toHexString(getProject());
	}
}
