/*
 * Checks FileLogger's line format and long-message trimming, that LogControl and LogControlApp
 * write through it, and that LogPrintStream gathers prints into lines. lines reads every file in
 * the log folder and keeps the lines naming the module. A module name made unique with
 * System.nanoTime keeps each test apart from lines left by earlier runs.
 */
package com.valmeren.util.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The loggers write under "ebXML-RR Log/" of the working folder, which the build sets to target/.
 */
public class FileLoggerTest {
	/**
	 * A bracketed timestamp with date, time and three-digit milliseconds.
	 */
	private static final String TIME = "\\[\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3}\\]";

	/** The lines of every log file that name the module. */
	private static List<String> lines(String module) throws Exception {
		List<String> found = new ArrayList<String>();
		for (File f : new File("ebXML-RR Log").listFiles())
			for (String line : new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).split("\r\n"))
				if (line.contains(" [" + module + "]-"))
					found.add(line);
		return found;
	}

	@Test
	public void oneLinePerLevelAndLongMessagesTrimmed() throws Exception {
		String module = "FL" + System.nanoTime();
		FileLogger logger = new FileLogger("FileLoggerTest", module);
		logger.info("one");
		logger.debug("two");
		logger.warn("three");
		logger.error("four");
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < 1100; i++)
			text.append((char) ('a' + i % 26));
		// 1100 characters exceed 1024, so two lines are written: a warning line first, then only
		// the first 1023 characters.
		logger.fatal(text.toString());
		List<String> lines = lines(module);
		String[] ends = { "[INFO] : one", "[DEBUG] : two", "[WARN] : three", "[ERROR] : four",
				"[FATAL] : Message Length is more than 1024 and System will trim this message.",
				"[FATAL] : " + text.substring(0, 1023) };
		assertEquals(ends.length, lines.size());
		for (int i = 0; i < ends.length; i++)
			assertTrue(lines.get(i), lines.get(i).matches(TIME + " \\[" + module + "\\]-\\Q" + ends[i] + "\\E"));
	}

	@Test
	public void logControlWritesThroughAFileLogger() throws Exception {
		String module = "LC" + System.nanoTime();
		new LogControl(module).warn("w");
		// Despite its extra file name argument, LogControlApp writes to the same log folder as
		// LogControl.
		new LogControlApp(module, "unused.xml").error("e");
		List<String> lines = lines(module);
		assertEquals(2, lines.size());
		assertTrue(lines.get(0), lines.get(0).endsWith("[" + module + "]-[WARN] : w"));
		assertTrue(lines.get(1), lines.get(1).endsWith("[" + module + "]-[ERROR] : e"));
	}

	@Test
	public void printsGatherIntoOneTimestampedLine() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Prints of any type collect until println. The line then goes out with a [date],[time]
		// prefix, and the double prints as 2.5.
		LogPrintStream stream = new LogPrintStream(out);
		stream.print("a");
		stream.print(1);
		stream.print('c');
		stream.println(2.5);
		stream.println("next");
		String[] lines = out.toString().split(System.lineSeparator());
		assertEquals(2, lines.length);
		assertTrue(lines[0], lines[0].matches("\\[\\d{4}-\\d\\d-\\d\\d\\],\\[\\d\\d:\\d\\d:\\d\\d\\.\\d{3}\\] a1c2\\.5"));
		assertTrue(lines[1], lines[1].endsWith("] next"));
	}
}
