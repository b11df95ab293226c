/*
 * Loads MessageConfig.xml into StatusMessageLookup, saves it to a temporary file, reloads it and
 * compares the toString output. It then finds one message by each of its three codes. It also
 * expects ItemNotFoundException for an unknown code, and expects one StatusMessage to come back
 * unchanged after GenXMLNode, an XMLNode write and a read.
 */
package com.valmeren.util.status;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.valmeren.util.xml.XMLNode;

public class StatusMessageLookupTest {
	/**
	 * The basedir system property can point the test at the project folder; without it, the
	 * working folder is used.
	 */
	private static final String SAMPLE = new File(System.getProperty("basedir", "."), "MessageConfig.xml").getPath();

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void savedThaiMessagesLoadBack() throws Exception {
		StatusMessageLookup sample = new StatusMessageLookup();
		sample.Load(SAMPLE);
		String saved = new File(dir.getRoot(), "saved.xml").getPath();
		sample.Save(saved);
		StatusMessageLookup lookup = new StatusMessageLookup();
		lookup.Load(saved);
		assertEquals(sample.toString(), lookup.toString());
		StatusMessage found = lookup.FindByTMessageCode("T300");
		// The Thai text checks that non-ASCII messages survive being saved and loaded again.
		assertEquals("ไม่พบข้อมูล", found.TShortMessage);
		// All three lookups must return the same message that T300 found.
		assertEquals(found, lookup.FindByStatusCode("300"));
		assertEquals(found, lookup.FindByEMessageCode("E300"));
	}

	@Test(expected = ItemNotFoundException.class)
	public void unknownCodeIsNotFound() throws Exception {
		StatusMessageLookup lookup = new StatusMessageLookup();
		lookup.Load(SAMPLE);
		lookup.FindByStatusCode("999");
	}

	@Test
	public void messageBecomesXmlAndBack() throws Exception {
		// The markup characters in one message check that writing escapes them and reading
		// restores them.
		StatusMessage message = new StatusMessage("001", "E001", "T001", "Error", "ผิดพลาด", "Failed <here> & there", "มีปัญหา");
		StringWriter out = new StringWriter();
		message.GenXMLNode().write(out);
		XMLNode node = new XMLNode();
		node.read(new StringReader(out.toString()), true);
		assertEquals(message.toString(), new StatusMessage(node).toString());
	}
}
