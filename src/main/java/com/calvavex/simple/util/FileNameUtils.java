/*
 * Returns the text from a file name's last dot onward, e.g. "a.tar.gz" gives ".gz"; no dot gives
 * "" and null gives null.
 */
package com.calvavex.simple.util;

public abstract class FileNameUtils {
	public static String getExtension(String fileName) {
		if (fileName == null)
			return null;

		final int lastDotIndex = fileName.lastIndexOf(".");
		if (lastDotIndex >= 0)
			return fileName.substring(lastDotIndex);
		else
			return "";
	}
}
