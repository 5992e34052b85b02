package me.nereo.util.file;

import java.io.File;
import java.io.FileFilter;

/**
 * Helper class that returns only non-hidden files.
 *
 */
final class VisibleFileFilter implements FileFilter {

	@Override
	public boolean accept(File pathname) {
		String fileName = pathname.getName();
		// Directories are rejected as well, and any name starting with a dot counts as hidden.
		return pathname.isFile() && !fileName.startsWith(".");
	}
}
