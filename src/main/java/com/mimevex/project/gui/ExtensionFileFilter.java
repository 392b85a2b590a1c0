package com.mimevex.project.gui;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.filechooser.FileFilter;

/**
<p>A convenience implementation of FileFilter that filters out
 * all files except for those type extensions that it knows about.</p>
 *
 * <p>Extensions are of the type ".foo", which is typically found on
 * Windows and Unix boxes, but not on Macinthosh. Case is ignored.</p>
 *
 * <p>Example - create a new filter that filerts out all
 * files but gif and jpg image files:</p>
 *
 * <pre>
 *     JFileChooser chooser = new JFileChooser();
 *     ExtensionFileFilter filter = new ExtensionFileFilter(
 *                   new String{"gif", "jpg"}, "JPEG & GIF Images")
 *     chooser.addChoosableFileFilter(filter);
 *     chooser.showOpenDialog(this);
 * </pre>

 */

public class ExtensionFileFilter extends FileFilter {
	
	/** Label for files of unknown type */
	private static String typeUnknownDescription = "Type Unknown";
	/** Label for hidden files */
	private static String hiddenFileDescription = "Hidden File";
	
	/** Contains the filters. This is the filter list where extensions are added.
	* Please do not add to this directly
	*/
	private Hashtable extensions = null;
	/** Description to be displayed in FileChooser GUI. */
	private String description = null;
  /** Full description for the filter */
	private String fullDescription = null;
	/** Decides whether whether or not to display the list of filenames */
	private boolean extensionListInDescription = true;
	
	
	/** Creates a <code>ExtensionFileFilter</code> with no specified 
	* extension.
	*/
	public ExtensionFileFilter() {
		// Every constructor chains here, so the extension table always exists after construction.
		this.extensions = new Hashtable();
	}
	
	/** Creates a <code>ExtensionFileFilter</code> with the specified 
	* extension.
	* @param extension Extension to be accepted
	*/
	public ExtensionFileFilter(final String extension) {
		this(extension,null);
	}
	
	/**
	 * Creates a <code>ExtensionFileFilter</code> with the specified 
	 * extension and a specified description.
	 * @param extension Extension to be accepted, represented as String
	 * @param description Description to be displayed in the File Chooser
	 */
	public ExtensionFileFilter(final String extension,
		final String description) {
		this();
		if(extension!=null) {
			addExtension(extension);
		}
		if(description!=null) {
			setDescription(description);
		}
	}
	
	/** Creates a <code>ExtensionFileFilter</code> accepting the given
	* extensions.
	* @param filters Array of extensions represented as String
	*/
	public ExtensionFileFilter(final String[] filters) {
		this(filters, null);
	}
	
	/**
	 * Creates a <code>ExtensionFileFilter</code> accepting the given
	 * extensions.
	 * @param filters Array of extensions represented as String
	 * @param description Description to be displayed in the File Chooser
	 */
	public ExtensionFileFilter(final String[] filters, final String description) {
		this();
		// A null array, or a null element in it, throws NullPointerException.
		for (int i = 0; i < filters.length; i++) {
			// add filters one by one
			addExtension(filters[i]);
		}
		if (description != null) {
			setDescription(description);
		}
	}
	
	/**
	* Return true if this file should be shown in the directory pane,
	* false if it should be hidden.
	* Files that begin with "." are ignored.
	* @see #getExtension
	* @see FileFilter#accept
	*/
	public boolean accept(final File file) {
		if (file != null) {
			// Directories are always accepted so the user can still navigate in the chooser.
			if (file.isDirectory()) {
				return true;
			}
			final String extension = getExtension(file);
			// Only the presence of a key matters; the value stored with it is never read.
			if (extension != null && this.extensions.get(getExtension(file)) != null) {
				return true;
			}
		}
		return false;
	}
	
	/** Return the extension portion of the file's name . */
	public String getExtension(final File file) {
		if (file != null) {
			final String filename = file.getName();
			final int i = filename.lastIndexOf('.');
			// i>0 rejects names that start with a dot (".profile" gives null), and the upper bound
			// rejects a trailing dot ("file." gives null). "Archive.TAR.GZ" gives "gz".
			if(i>0 && i<filename.length()-1) {
				return filename.substring(i+1).toLowerCase();
			}
		}
		return null;
	}
	
	/** Adds a filetype ".foo" to this filter.
	* @param extension Extension represented as String
	*/
	public void addExtension(final String extension) {
		if (this.extensions == null) {
			this.extensions = new Hashtable(5);
		}
		// Keys must be given without the leading dot, because getExtension strips it; "gif"
		// matches, ".gif" never does. A null argument throws NullPointerException.
		this.extensions.put(extension.toLowerCase(),this);
		// Clearing the cached text makes getDescription rebuild it with the new extension.
		this.fullDescription = null;
	}
	
	/** Returns the human readable description of this filter. The string will
	* include a concatenated list of the Extensions supported by this filter
	* @return Description of the filter represented as String
	*/
	public String getDescription() {
		if (this.fullDescription == null) {
			// Example: the description "Images" with gif and jpg gives "Images (.gif, .jpg)". The
			// order follows the Hashtable's enumeration, not insertion order. With no description
			// the list is always shown, e.g. "(.gif)". With no extensions the result is "Images
			// ()".
			if (this.description == null || this.isExtensionListInDescription()) {
				this.fullDescription = this.description==null ? "(" : this.description + " (";
				// build the description from the extension list
				Enumeration extensions = this.extensions.keys();
				if (extensions != null && extensions.hasMoreElements()) {
					this.fullDescription += "." + (String) extensions.nextElement();
					while (extensions.hasMoreElements()) {
						this.fullDescription += ", " + "." +
								(String) extensions.nextElement();
					}
				}
				this.fullDescription += ")";
			} else {
				this.fullDescription = this.description;
			}
		}
		return this.fullDescription;
	}
	
	/** Sets the human readable description of this filter.
	* @param description The human readable form of the description
	*/
	public void setDescription(final String description) {
		this.description = description;
		// The cache is reset so the next getDescription picks up the new text.
		this.fullDescription = null;
	}
	
	/** Set the extension-list-in-description property.
	* Used to determine whether the description of the extension
	* list is shown in the description of this filter.
	* For example, with this property <code>true</code>, and an extension-list
	* which consists of "gif" and "jpg", and a description of "Graphics files",
	* this filter would have the description "Graphics Files (.gif, .jpg)".
	* If this property is <code>false</code>, the same filter would have the
	* description "Graphics Files".
	* The default is <code>true</code>.
	*/
	public void setExtensionListInDescription(final boolean b) {
		this.extensionListInDescription = b;
		// The cache is reset so the next getDescription applies the new setting.
		this.fullDescription = null;
	}
	
	/**
	* Returns whether this filter displays the list of extensions in its
	* description.
	* @return true if the list of extensions is shown
	* @see #setExtensionListInDescription
	*/
	public boolean isExtensionListInDescription() {
		return extensionListInDescription;
	}
	
}
