package com.valmeren.util.status;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StatusMessageLookupTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void savedThaiMessagesLoadBack() throws Exception {
		StatusMessageLookup sample = new StatusMessageLookup();
		sample.Load("MessageConfig.xml");
		String saved = new File(dir.getRoot(), "saved.xml").getPath();
		sample.Save(saved);
		StatusMessageLookup lookup = new StatusMessageLookup();
		lookup.Load(saved);
		assertEquals(sample.toString(), lookup.toString());
		StatusMessage found = lookup.FindByTMessageCode("T300");
		assertEquals("ไม่พบข้อมูล", found.TShortMessage);
		assertEquals(found, lookup.FindByStatusCode("300"));
		assertEquals(found, lookup.FindByEMessageCode("E300"));
	}

	@Test(expected = ItemNotFoundException.class)
	public void unknownCodeIsNotFound() throws Exception {
		StatusMessageLookup lookup = new StatusMessageLookup();
		lookup.Load("MessageConfig.xml");
		lookup.FindByStatusCode("999");
	}
}
