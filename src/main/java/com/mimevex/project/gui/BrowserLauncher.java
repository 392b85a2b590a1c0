package com.mimevex.project.gui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * <B>BrowserLauncher</B> opens a URL in a web browser. On Windows it tries
 * Internet Explorer, Netscape, <code>start</code> and <code>rundll32</code>;
 * on any other platform it assumes mozilla is available.
 */
public class BrowserLauncher {

	/** The name of the operating system. */
	private static String osName = System.getProperty("os.name");
	/** Prefix of the operating system name on Windows. */
	private static final String WINDOWS_OS = "Windows";
	/** The command used to launch the browser. */
	private static String command = (isModernWindows() ? "cmd /c start" : "start");
	/**
	 * Both branches give an empty string; every launcher method sets commandArgs itself before
	 * using it.
	 */
	private static String commandArgs = (isModernWindows() ? "" : "");
	private static final String MOZILLA = "mozilla";
	private static final String REMOTE_OPEN_URL = "-remote openURL";
	/** Used for browser custom path. */
	private static final String browserPath = System.getProperty("browser.path");

	/**
	 * Holds the most recently built command string, used only in error messages.
	 */
	private static String lastCommand = null;
	private static String pendingCommand;

	/**
	 * Opens the specified web page.
	 * @param url A web address (URL) of a web page
	 */
	public static void openURL(String url) {
		// The "sameWindow" target goes through start on Windows. Elsewhere it asks an already
		// running mozilla to open the page via -remote.
		openURLInTarget(url, "sameWindow");
	}

	public static void openURLInTarget(String url, String urlTarget) {
		// The browser.path system property overrides platform detection. If exec fails, the normal
		// platform route is used instead. The single command string is split on whitespace, so a
		// path or URL containing spaces is split into separate arguments.
		if (browserPath != null) {
			String str = browserPath + " " + url;
			try {
				Process p = Runtime.getRuntime().exec(str);
			} catch (Exception e) {
				if (isWindows()) {
					openInBrowser(url, urlTarget);
				} else {
					openInMozilla(url, urlTarget);
				}
			}
		} else if  (isWindows()) {
			openInBrowser(url, urlTarget);
		} else {
			openInMozilla(url, urlTarget);
		}

	}

	private static void openInMozilla(String url, String target) {
		lastCommand = MOZILLA + " " + REMOTE_OPEN_URL + "(" + url + ")";

		Process remoteProcess = null;
		try {
			// Only "sameWindow" tries the remote call; any other target starts a new mozilla
			// process directly.
			if (target.equals("sameWindow")) {
				remoteProcess = Runtime.getRuntime().exec(
					new String[] { MOZILLA, "-remote", "openURL(" + url + ")" });
				// Waiting for the remote call to exit means its stderr is complete before the
				// first line is read.
				remoteProcess.waitFor();
				boolean OK = true;

				InputStream remoteStdErr =
					remoteProcess.getErrorStream();

				if (remoteStdErr != null) {
					String errLine = null;

					try {
						// Look at any stderr output
						BufferedReader brErr =
							new BufferedReader(
								new InputStreamReader(remoteStdErr));

						errLine = brErr.readLine();
						remoteStdErr.close();
						if (brErr != null) {
							brErr.close();
						}

					} catch (IOException e) {
						OK = false;
						openInMozillaNewWindow(remoteProcess, url);
						System.err.println(
							"Error bringing up browser, cmd= '"
								+ lastCommand
								+ "'");
						System.err.println("Caught: " + e);
					}

					// Output on stderr means the remote call failed, so start a new browser.
					if (OK && (errLine != null)) {
						openInMozillaNewWindow(remoteProcess, url);
					}
				}
			} else {
				openInMozillaNewWindow(remoteProcess, url);
			}
		} catch (Exception e) {
			System.err.println(
				"Error bringing up browser, cmd='" + lastCommand + "'");
			System.err.println("Caught: " + e);
			ignoreFailure(url);
		}
	}

	private static void openInMozillaNewWindow(
		Process remoteProcess,
		String url)
		throws IOException {
		lastCommand = MOZILLA + " " + url;
		Process newWindowprocess = Runtime.getRuntime().exec(new String[] { MOZILLA, url });
	}

	/**
	 * Opens a URL in a web browser on Windows.
	 * @param url The web address (URL) in String format
	 * @param target "newWindow" opens the URL in Internet Explorer (or Netscape);
	 * any other value uses <code>start</code>. A URL containing '#' or a space
	 * is always opened as "newWindow".
	 */
	private static void openInBrowser(String url, String target) {

		String curl = url.trim();

		// A '#' or a space forces the "newWindow" path, which wraps the URL in quotes.
		if (curl.indexOf("#") != -1 || curl.indexOf(" ") != -1) {
			target = "newWindow";
		}

		if (target.equals("newWindow"))
			openInIExplorer(curl);
		else
			openViaStart(curl);
	}

	private static void openInIExplorer(String url) {
		try {
			command =
				(isModernWindows() ? "cmd /c start IEXPLORE" : "start");
			commandArgs = "";
			lastCommand = command + " " + commandArgs + " " + quoteArgument(url);
			Process p = Runtime.getRuntime().exec(lastCommand);
		} catch (java.io.IOException e) {
			openInNetscape(url);
		}
	}

	private static void openInNetscape(String url) {
		try {
			command =
				(isModernWindows() ? "cmd /c start netscape" : "start");
			commandArgs = "";
			url = quoteArgument(url);
			lastCommand = command + " " + commandArgs + " " + url;
			Process p = Runtime.getRuntime().exec(lastCommand);
		} catch (java.io.IOException e) {
			openViaRundll(url);
		}
	}

	public static void openViaStart(String url) {

		try {

			command = (isModernWindows() ? "cmd /c start" : "start");
			commandArgs = "";
			// The empty title keeps start from taking the quoted URL as a window title
			lastCommand = command + " " + commandArgs + " \"\" " + quoteArgument(url);
			Process p = Runtime.getRuntime().exec(lastCommand);
		} catch (java.io.IOException e) {
			openViaRundll(url);
		}
	}

	public static void openViaRundll(String url) {
		try {

			// This is the last resort. On NT-style Windows it asks url.dll's FileProtocolHandler
			// to open the URL with the default handler.
			command = (isModernWindows() ? "rundll32" : "start");
			commandArgs =
				(isModernWindows() ? "url.dll,FileProtocolHandler" : "");
			lastCommand = command + " " + commandArgs + " " + url;
			Process p = Runtime.getRuntime().exec(lastCommand);
		} catch (java.io.IOException e) {
			ignoreFailure(url);
		}
	}

	/**
	 * Wraps a URL in double quotes for the Windows command line, percent-encoding
	 * characters that would end the quoted argument.
	 */
	private static String quoteArgument(String url) {
		// Example: the input a"b becomes "a%22b", quotes included.
		StringBuffer sb = new StringBuffer("\"");
		for (int i = 0; i < url.length(); i++) {
			char c = url.charAt(i);
			if (c == '"') {
				sb.append("%22");
			} else if (c == '\r') {
				sb.append("%0D");
			} else if (c == '\n') {
				sb.append("%0A");
			} else {
				sb.append(c);
			}
		}
		return sb.append('"').toString();
	}

	/** Called when every launch attempt failed; does nothing. */
	public static void ignoreFailure(String url) {
	}

	/**
	 * @return true if this is Windows.
	 */
	public static boolean isWindows() {
		// os.name may be absent, and then the platform is treated as non-Windows.
		if (osName == null) {
			return false;
		}
		if (osName.startsWith(WINDOWS_OS))
			return true;
		else
			return false;
	}

	/**
	 * @return true if this is a Windows of the NT line (NT, 2000, XP and every later version).
	 */
	private static boolean isModernWindows() {
		// Every Windows but 95, 98 and Me selects the cmd /c form; those three run plain start.
		return isWindows()
			&& (osName.indexOf("95") == -1)
			&& (osName.indexOf("98") == -1)
			&& (osName.indexOf("Me") == -1);
	}

	/**
	 * Opens the first argument, or a local test page when none is given.
	 */
	public static void main(String[] args) {
		// Opens the first command-line argument if one is given.
		if (args.length >= 1) {
			openURL(args[0]);
		} else {
			openURL("file://d://swing-1.1/doc/api/index.html");
		}
	}

}
