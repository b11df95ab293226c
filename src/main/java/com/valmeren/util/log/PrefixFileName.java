/*
 * Accepts a file name only when it starts with the prefix given to the constructor,
 * case-sensitively.
 */
package com.valmeren.util.log;

import java.io.File;
import java.io.FilenameFilter;

public class PrefixFileName
	implements FilenameFilter
{
	private String BeginingName = "Logger";

	public PrefixFileName(String BN)
	{
		BeginingName = BN;
	}

	public boolean accept(File dir, String name)
	{
		return name.startsWith(BeginingName);
	}
}
