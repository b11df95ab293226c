/*
 * Tests the XMLNode parser and writer and the XMLNavigation helpers. Documents are read from
 * strings, written back and compared with exact text, so these tests fix the output format: " ?>"
 * and " />", one node per line, double-quoted attributes and decoded character references. An
 * ElementCallback passed to read steers parsing for each element. Malformed input must raise
 * MalformedXMLException or NamespaceException.
 */
package com.valmeren.util.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class XMLNodeTest {
	private static final String DOC = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<root xmlns=\"urn:d\" xmlns:p=\"urn:p\" id='1'>\n  <!-- note -->\n"
			+ "  <p:item name=\"a &amp; b\">x &lt; y &#65;&#x42;</p:item>\n"
			+ "  <item><![CDATA[<raw>]]></item>\n  <empty/>\n  <open></open>\n</root>\n";

	private static XMLNode read(String xml, ElementCallback callback) throws Exception {
		XMLNode node = new XMLNode();
		node.read(new StringReader(xml), callback, true);
		return node;
	}

	private static XMLNode read(String xml) throws Exception {
		XMLNode node = new XMLNode();
		// Asserting that the count read equals the string length shows the whole input was
		// consumed.
		assertEquals(xml.length(), node.read(new StringReader(xml), true));
		return node;
	}

	private static String write(XMLNode node) throws Exception {
		StringWriter out = new StringWriter();
		node.write(out);
		return out.toString();
	}

	private static List<String> names(List<?> nodes) {
		List<String> names = new ArrayList<String>();
		for (Object n : nodes)
			names.add(((XMLNode) n).getName());
		return names;
	}

	@Test
	public void readThenWriteKeepsAttributesNamespacesCommentsCdataAndEntities() throws Exception {
		XMLNode doc = read(DOC);
		assertEquals(XMLNode.DOCUMENT, doc.getNodeType());
		// Asking for ROOT finds root, so this name match ignores case.
		XMLNode root = (XMLNode) XMLNavigation.getNodes("ROOT", doc).get(0);
		XMLNode item = root.findDescendant("item");
		assertEquals("p", item.getPrefix());
		// The attribute is also reached by findDescendant, and its &amp; comes back decoded.
		assertEquals("a & b", item.findDescendant("name").getValue());
		// Child 1 is the text node; &lt;, &#65; and &#x42; decode to "x < y AB".
		assertEquals("x < y AB", ((XMLNode) item.getChildren().get(1)).getValue());
		// Index 3 is the comment, after root's two namespace declarations and its id attribute;
		// the indenting whitespace does not show up as nodes.
		assertEquals(" note ", ((XMLNode) root.getChildren().get(3)).getValue());
		// Single quotes become double quotes, &#65;&#x42; is written as plain AB while & and < are
		// escaped again, CDATA sits on its own lines, and <empty/> and <open></open> keep their
		// separate forms.
		String written = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<root xmlns=\"urn:d\" xmlns:p=\"urn:p\" id=\"1\">\n"
				+ "<!-- note -->\n<p:item name=\"a &amp; b\">x &lt; y AB</p:item>\n<item>\n<![CDATA[<raw>]]>\n</item>\n"
				+ "<empty />\n<open></open>\n</root>\n";
		assertEquals(written, write(doc));
		// Reading the written text and writing it again gives the same text, so this format is
		// stable.
		assertEquals(written, write(read(written)));
	}

	@Test
	public void builtDocumentsAndTextElements() throws Exception {
		XMLNode doc = XMLNode.NewDocument();
		XMLNode config = doc.AddElement("Config");
		config.AddTextElement("Name", "ก & <b>");
		config.AddElement("Empty");
		// A new document declares TIS-620, and a text element escapes &, < and >.
		assertEquals("<?xml version=\"1.0\" encoding=\"TIS-620\" ?>\n<Config>\n<Name>ก &amp; &lt;b&gt;</Name>\n<Empty />\n</Config>\n",
				write(doc));
		assertEquals("ก & <b>", XMLNavigation.getElementTagValue(config, "name"));
		// An element with no text gives null, not "".
		assertNull(XMLNavigation.getElementTagValue(config, "Empty"));
	}

	@Test
	public void callbacksSkipChildrenOrAbort() throws Exception {
		String xml = "<a><skip><x/></skip><b/><stop/><c/></a>";
		XMLNode a = read(xml, new ElementCallback() {
			public int elementCreated(XMLNode e) {
				// SKIP_CHILD_ELEMENTS keeps skip itself but drops its child x.
				return e.getName().equals("skip") ? SKIP_CHILD_ELEMENTS : PARSE_CHILD_ELEMENTS;
			}

			public int elementLoaded(XMLNode e) {
				return e.getName().equals("stop") ? ABORT_PARSING : CONTINUE_PARSING;
			}
		});
		// ABORT_PARSING once stop has loaded keeps stop but leaves out c.
		assertEquals("[skip, b, stop]", names(a.getChildren()).toString());
		assertTrue(a.findDescendant("skip").getChildren().isEmpty());

		XMLNode siblings = read(xml, new ElementCallback() {
			public int elementCreated(XMLNode e) {
				return PARSE_CHILD_ELEMENTS;
			}

			public int elementLoaded(XMLNode e) {
				// SKIP_SIBLINGS once b has loaded keeps b but drops the later stop and c.
				return e.getName().equals("b") ? SKIP_SIBLINGS : CONTINUE_PARSING;
			}
		});
		assertEquals("[skip, b]", names(siblings.getChildren()).toString());
	}

	@Test
	public void malformedInputThrows() {
		// Each string breaks one rule: an unclosed element, a mismatched end tag, an unknown
		// entity, a character reference without ';', an unquoted attribute, an unterminated
		// comment, and a name that starts with a digit.
		for (String bad : new String[] { "<a><b></b>", "<a><b></a>", "<a>&bogus;</a>", "<a>&#65</a>", "<a x=1/>",
				"<a><!-- open", "<1a/>" }) {
			assertThrows(bad, MalformedXMLException.class, () -> read(bad, new XMLNode().new ReadAllElementCallback()));
		}
		// A namespace prefix that starts with a digit raises NamespaceException instead.
		assertThrows(NamespaceException.class, () -> read("<a xmlns:1p='u'/>"));
	}

	@Test
	public void navigation() throws Exception {
		// b rebinds p to u3 and clears q with an empty value, and the text between a and b tests
		// whether siblings skip text nodes.
		XMLNode doc = read("<?xml version='1.0'?><r xmlns:p='u1' xmlns:q='u2'><a/>text<b xmlns:p='u3' xmlns:q=''><p:c/></b><d/></r>");
		XMLNode r = (XMLNode) XMLNavigation.getNodes("r", doc).get(0);
		XMLNode a = r.findDescendant("a"), b = r.findDescendant("b"), c = r.findDescendant("c"), d = r.findDescendant("d");
		// The siblings of a leave out a itself and the text node, in document order.
		assertEquals("[b, d]", names(XMLNavigation.getSiblings(a)).toString());
		// The first sibling is the first element other than the node, so a gives b and b gives a;
		// the last sibling of d is b.
		assertSame(b, XMLNavigation.getFirstSibling(a));
		assertSame(a, XMLNavigation.getFirstSibling(b));
		assertSame(b, XMLNavigation.getLastSibling(d));
		assertNull(XMLNavigation.getPrevSibling(a));
		assertSame(a, XMLNavigation.getPrevSibling(b));
		assertSame(d, XMLNavigation.getNextSibling(b));
		assertNull(XMLNavigation.getNextSibling(d));
		// c is the only child of b, so it has no siblings.
		assertTrue(XMLNavigation.getSiblings(c).isEmpty());
		assertSame(doc, XMLNavigation.getDocument(c));
		// A node that is not attached to a document gives null.
		assertNull(XMLNavigation.getDocument(new XMLNode()));

		List<?> inScope = XMLNavigation.getInScopeNamespaces(c);
		// Only u3 is in scope at c, since the inner p overrides u1 and q was cleared; a sees both
		// outer bindings.
		assertEquals(1, inScope.size());
		assertEquals("u3", ((XMLNode) inScope.get(0)).getValue());
		assertEquals("u3", XMLNavigation.getNamespace(c).getValue());
		assertEquals(2, XMLNavigation.getInScopeNamespaces(a).size());
		// r has no prefix and no default namespace is declared, so it has no namespace.
		assertNull(XMLNavigation.getNamespace(r));
		// c sits under b, and "C" still finds it, but only with the third argument set to true.
		assertEquals("[c]", names(XMLNavigation.getNodes("C", r, true)).toString());
		assertTrue(XMLNavigation.getNodes("C", r).isEmpty());
	}
}
