/*
 * Checks FileSystem.ListFilesByExtName and RemoveByFullPathName in a new temporary folder per
 * test; names collects the listed entry names.
 */
package com.valmeren.util.filesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileSystemTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private Set<String> names(String ext) {
		Set<String> names = new HashSet<String>();
		for (File f : FileSystem.ListFilesByExtName(dir.getRoot().getPath(), ext))
			names.add(f.getName());
		return names;
	}

	@Test
	public void listsBySuffixAndRemovesOnlyFiles() throws Exception {
		File log = dir.newFile("a.log");
		dir.newFile("b.txt");
		dir.newFile("catalog");
		File sub = dir.newFolder("sub.log");
		// The extension is a plain name suffix that matches folders too: .log finds a.log and
		// sub.log, log also finds catalog, and an empty suffix lists all four entries.
		assertEquals(new HashSet<String>(Arrays.asList("a.log", "sub.log")), names(".log"));
		assertEquals(new HashSet<String>(Arrays.asList("a.log", "sub.log", "catalog")), names("log"));
		assertEquals(4, names("").size());
		// A path naming a file rather than a folder gives null.
		assertNull(FileSystem.ListFilesByExtName(log.getPath(), ".log"));

		FileSystem.RemoveByFullPathName(log.getPath());
		assertFalse(log.exists());
		// Only files are removed: the folder stays, and a missing path raises nothing.
		FileSystem.RemoveByFullPathName(sub.getPath());
		assertTrue(sub.exists());
		FileSystem.RemoveByFullPathName(new File(dir.getRoot(), "missing").getPath());
	}
}
