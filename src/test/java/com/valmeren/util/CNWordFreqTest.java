/*
 * Runs CNWordFreq.main and main2 end to end on UTF-16LE text files and compares the Result.csv
 * written to the working folder. The CSV starts with a byte order mark and has tab-separated rows
 * ending in CRLF. countWords builds a new database from its schema script, fills the word table
 * CNDict1 and the character table CNDict2, writes the text, runs main, then reads back and deletes
 * the CSV. The expected rows list words from longest to shortest, then single characters, each
 * with its count.
 */
package com.valmeren.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CNWordFreqTest {
	private static final String URL = "jdbc:microsoft:sqlserver://localhost:1433;DatabaseName=CNTextMagic";

	@ClassRule
	public static TemporaryFolder dir = new TemporaryFolder();

	/** Runs main on the text with a new dictionary and returns Result.csv. */
	private static String countWords(String words, String characters, String content) throws Exception {
		// Each call gets its own new folder, so each test starts from empty dictionaries rather
		// than rows left by another test.
		StandInDatabase.create(dir.newFolder(), "com.microsoft.jdbc.sqlserver.SQLServerDriver", URL, "sa", "<DB_PASSWORD>", "CNTextMagic");
		Connection conn = DriverManager.getConnection(URL, "sa", "<DB_PASSWORD>");
		conn.createStatement().executeUpdate("INSERT INTO CNDict1 VALUES " + words);
		conn.createStatement().executeUpdate("INSERT INTO CNDict2 VALUES " + characters);
		conn.close();

		File text = dir.newFile();
		FileOutputStream out = new FileOutputStream(text);
		out.write(content.getBytes("UTF-16LE"));
		out.close();
		// main writes Result.csv in the working folder, so the finally block deletes it whether or
		// not main succeeds, and the next test cannot read stale output.
		File result = new File("Result.csv");
		try {
			CNWordFreq.main(new String[] { text.getPath() });
			return new String(Files.readAllBytes(result.toPath()), "UTF-16LE");
		} finally {
			result.delete();
		}
	}

	@Test
	public void longestWordWinsAndItsCharactersAreNotCountedAgain() throws Exception {
		// 中华人民共和国 is matched whole, so its 人, 民, 中 and 国 add nothing. 人民 stays at 0 because each
		// of its occurrences lies inside a longer match. Only the final lone 日 counts as a
		// character. Unmatched entries such as 联合国大会 are still listed with 0, and abc and the
		// punctuation give no rows.
		assertEquals("\uFEFF中华人民共和国\t1\r\n中国人民银行\t1\r\n联合国大会\t0\r\n人民日报\t1\r\n中国人\t1\r\n"
				+ "中国\t1\r\n人民\t0\r\n中\t0\r\n人\t0\r\n国\t0\r\n日\t1\r\n",
				countWords("('中国'), ('人民'), ('中国人'), ('人民日报'), ('联合国大会'), ('中国人民银行'), ('中华人民共和国')",
						"('中'), ('国'), ('人'), ('日')", "中华人民共和国 abc 人民日报，中国人民银行。中国人 中国 日"));
	}

	@Test
	public void lengthsWithNoWordsAreSkipped() throws Exception {
		// The dictionaries hold only a two-character word and one character, so lengths with no
		// entries add no rows: 中国 matches and the leftover 人 counts alone.
		assertEquals("\uFEFF中国\t1\r\n人\t1\r\n", countWords("('中国')", "('人')", "中国人"));
	}

	@Test
	public void main2CountsEveryCharacter() throws Exception {
		File text = dir.newFile("chars.txt");
		FileOutputStream out = new FileOutputStream(text);
		out.write("ab\n中ba中".getBytes("UTF-16LE"));
		out.close();
		File result = new File("Result.csv");
		// Deleted first in case an earlier run left one behind, so reading it afterwards shows
		// that main2 wrote it.
		result.delete();
		try {
			CNWordFreq.main2(new String[] { text.getPath() });
			String csv = new String(Files.readAllBytes(result.toPath()), "UTF-16LE");
			assertEquals('\uFEFF', csv.charAt(0));
			// main2 needs no dictionary. It counts every UTF-16 unit, the newline included,
			// writing hex code, character and count per row. The row order is not fixed, so rows
			// are compared as sets.
			assertEquals(new HashSet<String>(Arrays.asList("0061\ta\t2", "0062\tb\t2", "000A\t\n\t1", "4E2D\t中\t2")),
					new HashSet<String>(Arrays.asList(csv.substring(1).split("\r\n"))));
		} finally {
			result.delete();
		}
	}
}
