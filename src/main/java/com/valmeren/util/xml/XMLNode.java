package com.valmeren.util.xml;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * XMLNode represents a node in XML document.
 *
 * <br>
 * <br>
 * 
 * To parse a xml document to a XMLNode, using method read(); to write a XMLNode
 * to a xml document, using method write(); <br>
 * 
 * There are 7 types of XMLNode: DOCUMENT, COMMENT, CDATA, ELEMENT, ATTRIBUTE,
 * TEXT, NAMESPACE; <br>
 * 
 * When parse a xml document, the comment, cdata are simply treated as comment,
 * cdata, donot care about their children; <br>
 * 
 * 
 * All node's name prefix value cannot be null.
 * 
 */
public class XMLNode {
	/** The constant of ATTRIBUTE node */
	public final static int ATTRIBUTE = 1;
	/** The constant of ELEMENT node */
	public final static int ELEMENT = 2;
	/** The constant of DOCUMENT node */
	public final static int DOCUMENT = 3;
	/** The constant of COMMENT node */
	public final static int COMMENT = 4;
	/** The constant of TEXT node */
	public final static int TEXT = 5;
	/** The constant of CDATA node */
	public final static int CDATA = 6;
	/** The constant of NAMESPACE node */
	public final static int NAMESPACE = 7;

	/** The indentation string for printing the xml nodes */
	public final static String INDENTATION = "    ";

	/** The node name */
	private String name = "";
	/** The node value */
	private String value = "";
	/** The node name prefix */
	private String prefix = "";

	/** The node children */
	private List children = new ArrayList();
	/** The node parent */
	private XMLNode parent = null;

	/** The node type of this node */
	private int nodeType = ELEMENT;

	/**
	 * Shared by every node rather than kept per instance: set when a callback answers
	 * ABORT_PARSING, and cleared by read() before each parse.
	 */
	private static boolean parseAbort = false;
	/** Whether parse children node when callback */
	private boolean parseChild;
	/** Whether parse sibling node when callback */
	private boolean parseSiblings;
	/** The default xml read buffer size */
	private static int bufSize = 1024 * 4;

	/** if the current node is a single node */
	private boolean singleTag;

	private String indentation = null;

	/**
	 * Construct a node with the specified parent of the specified name.
	 * <p>
	 * 
	 * @param parent
	 *            the specified parent
	 * @param nodeType
	 *            the specified nodeType
	 * @param name
	 *            the specified name string
	 */
	public XMLNode(XMLNode parent, int nodeType, String name) {
		if (name == null)
			throw new IllegalArgumentException(
					"Construct an XMLNode with a null name");
		if (nodeType != ATTRIBUTE && nodeType != ELEMENT
				&& nodeType != DOCUMENT && nodeType != COMMENT
				&& nodeType != TEXT && nodeType != CDATA
				&& nodeType != NAMESPACE)
			throw new IllegalArgumentException(
					"Construct an XMLNode with a invalid nodeType");

		if (nodeType == NAMESPACE) {
			if (parent == null)
				throw new IllegalArgumentException(
						"Construct a NAMESPACE node with a null parent");
			if (!name.equals("xmlns"))
				throw new IllegalArgumentException(
						"Construct a NAMESPACE node with a invalid name");
		}

		if (parent != null) {
			this.parent = parent;
			// Adding to the parent here means the constructor alone builds the tree.
			parent.children.add(this);
		}
		this.nodeType = nodeType;
		this.name = name;
		// Constructed nodes start as empty tags; parse() resets this to false.
		singleTag = true;
		parseChild = parseSiblings = true;
	}

	/**
	 * Construct a node with the specified parent of the specified node type and
	 * empty name.
	 * <p>
	 * 
	 * @param parent
	 *            the specified parent node
	 * @param nodeType
	 *            the specified node type
	 */
	public XMLNode(XMLNode parent, int nodeType) {
		// A NAMESPACE node must be named "xmlns"; the declared prefix goes in prefix.
		this(parent, nodeType, nodeType == NAMESPACE ? "xmlns" : "");
	}

	/**
	 * Construct a node of ELEMENT node type with the specified parent node and
	 * empty name.
	 * <p>
	 * 
	 * @param parent
	 *            the specified parent node
	 */
	public XMLNode(XMLNode parent) {
		this(parent, ELEMENT, "");
	}

	/**
	 * Construct a node of ELEMENT node type with null parent and empty name.
	 * <p>
	 */
	public XMLNode() {
		this(null, ELEMENT, "");
	}

	/**
	 * Return the name of this node.
	 * <p>
	 * 
	 * @return return the name string.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Set the name of this node.
	 * <p>
	 * 
	 * @param name
	 *            the name string
	 */
	public void setName(String name) {
		if (name == null)
			throw new IllegalArgumentException("a null name when set name");
		this.name = name;
	}

	/**
	 * Return the list of children of this node.
	 * <p>
	 * 
	 * @return return the children list.
	 */
	public List getChildren() {
		// The live list is returned; adding or removing through it does not update the child's
		// parent field.
		return children;
	}

	/**
	 * Find the descendant node of this node with the name.
	 * <p>
	 * 
	 * Return the first matching descendant node of this node. The children
	 * are searched in order, and each child's own descendants are searched
	 * before moving on to the next child.
	 * 
	 * <p>
	 * 
	 * @param descendantName
	 *            the name to be searched
	 * @return the descendant node
	 */
	public XMLNode findDescendant(String descendantName) {
		if (descendantName == null)
			return null;
		// The search is depth-first, pre-order, and matches on name only. The prefix is ignored,
		// and ATTRIBUTE or NAMESPACE children can be returned.
		Object obj;
		Iterator itr = children.iterator();
		while (itr.hasNext()) {
			obj = itr.next();
			if (obj instanceof XMLNode) {
				XMLNode node = (XMLNode) obj;
				if (descendantName.equals(node.name))
					return node;
				XMLNode ret = node.findDescendant(descendantName);
				if (ret != null)
					return ret;
			}
		}
		return null;
	}

	/**
	 * Return the parent of this node.
	 * <p>
	 * 
	 * @return return the parent node.
	 */
	public XMLNode getParent() {
		return parent;
	}

	/**
	 * Set a parent node of this node. <br>
	 * 
	 * After setting, the present node is automatically become a child of the
	 * parent node.
	 * <p>
	 * 
	 * @param parent
	 *            the parent node. If parent is not null, the present node will
	 *            be added into the children list; <br>
	 *            otherwise, the present node will be removed from the children
	 *            list of original parent node;
	 */
	public void setParent(XMLNode parent) {
		// Returning early on the same parent keeps the node from being listed twice.
		if (parent == this.parent)
			return;
		if (this.parent != null)
			this.parent.children.remove(this);
		if (parent != null)
			parent.children.add(this);
		this.parent = parent;
	}

	/**
	 * Return the node type of this node.
	 * <p>
	 * 
	 * @return return the node type.
	 */
	public int getNodeType() {
		return nodeType;
	}

	/**
	 * Set the node type of this node.
	 * <p>
	 * 
	 * @param type
	 *            the node type to be set.
	 */
	public void setNodeType(int type) {
		if (type != ATTRIBUTE && type != ELEMENT && type != DOCUMENT
				&& type != COMMENT && type != TEXT && type != CDATA
				&& type != NAMESPACE)
			throw new IllegalArgumentException(
					"a invalid node type when set node type");
		nodeType = type;
	}

	/**
	 * Return the prefix of this node.
	 * <p>
	 * 
	 * @return the prefix string.
	 */
	public String getPrefix() {
		return prefix;
	}

	/**
	 * Set the prefix of this node.
	 * <p>
	 * 
	 * It is recommended that if this node is not a XML Namespace node, then you
	 * should set its prefix as the prefix property of its nearest XML Namespace
	 * ancestor; <br>
	 * It is recommended that if this node is a XML Namespace node, then you
	 * should set its prefix as one of its child XML Namespace node.
	 * <p>
	 * 
	 * @param prefix
	 *            the prefix string
	 */
	public void setPrefix(String prefix) {
		if (prefix == null)
			throw new IllegalArgumentException("a null prefix when set prefix");
		this.prefix = prefix;
	}

	/**
	 * Return the value of this node.
	 * <p>
	 * 
	 * @return the value string
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Set the value of this node.
	 * <p>
	 * 
	 * @param value
	 *            the value string
	 */
	public void setValue(String value) {
		if (value == null)
			throw new IllegalArgumentException("a null value when set value");
		this.value = value;
	}

	/**
	 * Asks for everything: parse() acts only on SKIP_CHILD_ELEMENTS, ABORT_PARSING and
	 * SKIP_SIBLINGS.
	 */
	public class ReadAllElementCallback implements ElementCallback {
		@Override
		public int elementCreated(XMLNode elementNode) {
			return PARSE_CHILD_ELEMENTS;
		}

		@Override
		public int elementLoaded(XMLNode elementNode) {
			return CONTINUE_PARSING;
		}
	}

	/**
	 * Parse a XML document into a XMLNode object.
	 * <p>
	 * 
	 * @param reader
	 *            the reader used for parsing
	 * @return return the number of characters parsed
	 */
	public int read(Reader reader, boolean ignoreWhitespace) throws IOException,
			MalformedXMLException, NamespaceException {
		return read(reader, new ReadAllElementCallback(), ignoreWhitespace);
	}

	/**
	 * Parse a XML document into a XMLNode object with a callback function.
	 * <p>
	 * 
	 * @param reader
	 *            the reader used for parsing
	 * @param callback
	 *            the callback used for parsing
	 * @return return the number of characters parsed
	 */
	public int read(Reader reader, ElementCallback callback,
			boolean ignoreWhitespace) throws IOException, MalformedXMLException,
			NamespaceException {
		if (reader == null)
			throw new IllegalArgumentException(
					"the reader is null when read");
		if (callback == null)
			throw new IllegalArgumentException(
					"the callback is null when read");
		// Clear the shared abort flag left by any earlier read.
		parseAbort = false;
		// parse() relies on mark/reset; after each mark at most bufSize characters may be read
		// before the reset.
		if (!reader.markSupported())
			reader = new BufferedReader(reader, bufSize);
		return parse(reader, callback, ignoreWhitespace);
	}

	/**
	 * Parse a XML document into a XMLNode object.
	 * <p>
	 * 
	 * @param reader
	 *            the reader used for parsing
	 * @return return the number of characters parsed
	 */
	public int read(Reader reader) throws IOException, MalformedXMLException,
			NamespaceException {
		return read(reader, new ReadAllElementCallback(), false);
	}

	/**
	 * Parse a XML document into a XMLNode object with a callback function.
	 * <p>
	 * 
	 * @param reader
	 *            the reader used for parsing
	 * @param callback
	 *            the callback used for parsing
	 * @return return the number of characters parsed
	 */
	public int read(Reader reader, ElementCallback callback)
			throws IOException, MalformedXMLException, NamespaceException {
		return read(reader, callback, false);
	}

	/**
	 * Internal helper to decide whether we are reading a TEXT node.
	 * <p>
	 * 
	 * @param buf
	 *            the string buffer
	 * @param ignoreWhitespace
	 *            whether whitespace-only text is ignored and the text is trimmed
	 * @return return true if the buffer was taken as a TEXT node
	 */
	private boolean isTEXT(StringBuffer buf, boolean ignoreWhitespace)
			throws MalformedXMLException {
		// An empty buffer is not a TEXT node, nor is a whitespace-only one when ignoreWhitespace
		// is set.
		if (buf.length() == 0)
			return false;

		if (ignoreWhitespace) {
			boolean trivial = true;
			int n = buf.length();
			for (int i = 0; i < n; i++) {
				if (!Character.isWhitespace(buf.charAt(i))) {
					trivial = false;
					break;
				}
			}
			if (trivial)
				return false;
		}

		StringBuffer newBuf = new StringBuffer();
		// normalize end-of-line characters to '\n'
		int n = buf.length();
		// CRLF becomes LF and a lone CR becomes LF. Example: "a\r\nb\rc" becomes "a\nb\nc".
		for (int i = 0; i < n; i++) {
			if (buf.charAt(i) == '\r') {
				if (i + 1 == n || buf.charAt(i + 1) != '\n') {
					newBuf.append('\n');
				}
			} else
				newBuf.append(buf.charAt(i));
		}

		// Trimming happens before decoding, so edge whitespace written as character references is
		// kept.
		nodeType = TEXT;

		// if the ingoreWhitespace is specified,
		// then remove the tailing and leading whitespaces
		if (ignoreWhitespace)
			value = decode(newBuf.toString().trim());
		else
			value = decode(newBuf.toString());
		return true;
	}

	/**
	 * Internal helper to read a COMMENT node.
	 * <p>
	 * 
	 * Exception be thrown if the end of input is reached before the closing
	 * marker.
	 * 
	 * @param reader
	 *            the presently used reader
	 * @return return the number of characters parsed
	 */
	private int parseCOMMENT(Reader reader) throws IOException,
			MalformedXMLException {
		int ch, ret;
		StringBuffer buf = new StringBuffer();

		for (;;) {
			ch = reader.read();
			if (ch == -1) // check EOF
				throw new MalformedXMLException("Malformed COMMENT node");

			if (ch == '>' && buf.length() > 1
					&& (buf.charAt(buf.length() - 1) == '-')
					&& (buf.charAt(buf.length() - 2) == '-')) {
				nodeType = COMMENT;
				value = buf.substring(0, buf.length() - 2);
				ret = value.length();
				return ret + 3;
			}
			buf.append((char) ch);
		}
	}

	/**
	 * Internal helper to read a CDATA node.
	 * <p>
	 * 
	 * Exception be thrown if the end of input is reached before the closing
	 * marker.
	 * 
	 * @param reader
	 *            the presently used reader
	 * @return return the number of characters parsed
	 */
	private int parseCDATA(Reader reader) throws IOException,
			MalformedXMLException {
		int ch, ret;
		StringBuffer buf = new StringBuffer();

		for (;;) {
			ch = reader.read();
			if (ch == -1) // check EOF
				throw new MalformedXMLException("Malformed CDATA node");

			if ((ch == '>') && (buf.length() > 1)
					&& (buf.charAt(buf.length() - 1) == ']')
					&& (buf.charAt(buf.length() - 2) == ']')) {
				nodeType = CDATA;
				value = buf.substring(0, buf.length() - 2);
				ret = value.length();
				return ret + 3;
			}
			buf.append((char) ch);
		}
	}

	/**
	 * Internal helper to read a DOCTYPE node.
	 * <p>
	 * 
	 * @param reader
	 *            the presently used reader
	 * @return return the number of characters parsed
	 */
	private int parseDOCTYPE(Reader reader) throws IOException,
			MalformedXMLException {
		int ch, ret, level = 1;
		StringBuffer buf = new StringBuffer();

		for (;;) {
			ch = reader.read();
			if (ch == -1)
				throw new MalformedXMLException("Malformed DOCTYPE node");

			if (ch == '<')
				level++;
			else if (ch == '>')
				level--;

			// Nested '<' ... '>' pairs raise and lower level, so an internal subset is kept whole.
			// Example: " a [<!ENTITY b 'c'>]>" reaches 0 only at the last '>'. The value excludes
			// that '>', which the + 1 counts.
			if (level == 0) {
				value = buf.toString();
				ret = value.length();
				return ret + 1;
			}
			buf.append((char) ch);
		}
	}

	/**
	 * Internal helper to read multiple ATTRIBUTE nodes.
	 * <p>
	 * 
	 * @param reader
	 *            the presently used reader
	 * @return return the number of characters parsed
	 */
	private int parseATTRIBUTEs(Reader reader) throws IOException,
			MalformedXMLException {
		XMLNode node;
		StringBuffer buf;
		int ch, ret = 0, pos;
		char quote = 0;
		while (true) {
			ch = reader.read();
			if (ch == -1)
				throw new MalformedXMLException("Malformed ATTRIBUTE node");
			ret++;

			// Whitespace between attributes is skipped. A '/' or '?' must be followed directly by
			// '>' and marks an empty tag, while '>' ends the start tag with singleTag left false.
			if (!Character.isWhitespace((char) ch)) {
				if (ch == '/') {
					if (reader.read() != '>')
						throw new MalformedXMLException(
								"Malformed ATTRIBUTE node, an invalid '/' found");
					ret++;
					singleTag = true;
					break;
				} else if (ch == '?') {
					// A '?' closes only a node whose name starts with '?', that is the "?xml"
					// declaration.
					if (name.charAt(0) != '?' || reader.read() != '>')
						throw new MalformedXMLException(
								"Malformed ATTRIBUTE node, an invalid '?' found");
					ret++;
					singleTag = true;
					break;
				} else if (ch != '>') {
					buf = new StringBuffer();
					pos = -1;
					buf.append((char) ch);
					if (ch == ':')
						pos = 0;
					// Reads the name up to '='. Whitespace before '=' is rejected, and the quote
					// must follow '=' immediately.
					for (;;) {
						ch = reader.read();
						if (ch == -1) // check EOF
							throw new MalformedXMLException(
									"Malformed ATTRIBUTE node");
						ret++;

						if (ch == '=')
							break;
						else if (ch == ':' && pos == -1) {
							pos = buf.length();
						}

						if (Character.isWhitespace((char) ch))
							throw new MalformedXMLException(
									"Malformed ATTRIBUTE node, whitespace in attribute name");
						buf.append((char) ch);
					}
					// the '=' char has been read
					if (buf.length() == 0)
						throw new MalformedXMLException(
								"Malformed ATTRIBUTE node, a null name");
					else if (pos == -1) {
						// A bare "xmlns" is a default NAMESPACE declaration with an empty prefix.
						// "xmlns:p" becomes a NAMESPACE node whose prefix, not its name, holds p.
						if (buf.toString().equals("xmlns"))
							node = new XMLNode(this, NAMESPACE, "xmlns");
						else {
							if (!validateNCName(buf.toString()))
								throw new MalformedXMLException(
										"attribute name is invalid");
							node = new XMLNode(this, ATTRIBUTE, buf.toString());
						}
					} else {
						String tmp = buf.substring(0, pos);
						if (tmp.equals("xmlns")) {
							// "xmlns:" with nothing after the colon is accepted and gives an empty
							// prefix.
							if ((pos + 1 < buf.length())
									&& !validateNCName(buf.substring(pos + 1)))
								throw new NamespaceException("prefix is invalid");
							node = new XMLNode(this, NAMESPACE, "xmlns");
							node.prefix = buf.substring(pos + 1);
						} else {
							if (!validateNCName(buf.substring(pos + 1)))
								throw new MalformedXMLException(
										"attribute name is invalid");
							if (tmp.length() > 0 && !validateNCName(tmp))
								throw new NamespaceException("prefix is invalid");
							node = new XMLNode(this, ATTRIBUTE, buf
									.substring(pos + 1));
							node.prefix = tmp;
						}
					}

					ch = reader.read();
					ret++;
					if (ch == '\'')
						quote = '\'';
					else if (ch == '"')
						quote = '"';
					else
						throw new MalformedXMLException(
								"Malformed ATTRIBUTE node, invalid quote");

					buf = new StringBuffer();
					for (;;) {
						ch = reader.read();
						if (ch == -1) // check EOF
							throw new MalformedXMLException(
									"Malformed ATTRIBUTE node");
						ret++;

						if (ch == quote)
							break;
						buf.append((char) ch);
					}
					// Line breaks and tabs become spaces before entities are decoded, so a "&#10;"
					// reference survives as a newline.
					node.value = decode(normalize(buf.toString()));
				} else
					break;
			}
		}
		return ret;
	}

	/**
	 * Internal helper to read multiple child nodes. <br>
	 * 
	 * @param reader
	 *            the presently used reader
	 * @return return the number of characters parsed
	 */
	private int parseChilds(Reader reader, ElementCallback callback, boolean ignoreWhitespace)
			throws IOException, MalformedXMLException, NamespaceException {
		int ch, tmp, ret = 0, numChild = 0;
		XMLNode node;
		while (true) {
			tmp = 0;
			reader.mark(bufSize);
			// This is a look-ahead only. Whitespace is skipped, when ignoreWhitespace is set, just
			// to see whether "</" follows; tmp counts it only if the end tag is found.
			for (;;) {
				ch = reader.read();
				if (ch == -1) { // check EOF
					// A DOCUMENT has no end tag, so end of input closes it; for any other node it
					// means the end tag is missing.
					if (nodeType == DOCUMENT) {
						return tmp + ret;
					} else
						throw new MalformedXMLException("Malformed ELEMENT node");
				} else if (ch == '<' && reader.read() == '/') {
					ret = ret + tmp + 2;
					tmp = -1;
					break;
				}
				if (Character.isWhitespace((char) ch)) {
					if (ignoreWhitespace) {
						tmp++;
						continue;
					}
				}
				break;
			}
			if (tmp == -1)
				break;
			// Going back to the mark also un-reads any whitespace skipped above. The child parse
			// then reads it as text, and isTEXT drops it when it is whitespace only.
			reader.reset();

			// Each child is parsed detached and attached afterwards, because parse() clears the
			// parent field.
			node = new XMLNode();
			ret += node.parse(reader, callback, ignoreWhitespace);
			numChild++;

			// Once children are skipped, or a child has asked to skip its siblings, later children
			// are still parsed so their input is consumed, but they are not attached.
			if (parseChild) {
				node.setParent(this);
				if (!node.parseSiblings)
					parseChild = false;
			}

			// parseAbort is static, so an abort raised in any descendant stops this loop too and
			// leaves the rest of the input, including this node's end tag, unread.
			if (parseAbort)
				break;
		}
		return ret;
	}

	/**
	 * Internal helper of <code>read</code>
	 * <p>
	 * 
	 * Parse presently read chars into a XMLNode.
	 * 
	 * @param reader
	 *            the read used to
	 * @param callback
	 *            the callback used to
	 * @return return the number of characters read
	 * @see <code>read</code>
	 */
	private int parse(Reader reader, ElementCallback callback, boolean ignoreWhitespace)
			throws IOException, MalformedXMLException, NamespaceException {
		int ch, pos, ret = 0, createdCallback, loadedCallback;
		boolean skipChild = false, skipSiblings = false;
		StringBuffer buf;

		// Reading into a node replaces its name, value, prefix and children.
		singleTag = false;
		name = value = prefix = "";
		parent = null;
		children.clear();

		buf = new StringBuffer();
		// The mark is moved before every read, so a reset returns to just before the '<' that
		// ended the text.
		while (true) {
			reader.mark(bufSize);
			ch = reader.read();
			ret++;
			if (ch == '<' || ch == -1)
				break;
			buf.append((char) ch);
		}

		// Whitespace-only text dropped under ignoreWhitespace falls through with its '<' already
		// consumed. Empty input also falls through and ends in the element name loop with
		// MalformedXMLException.
		if (isTEXT(buf, ignoreWhitespace)) {
			reader.reset();
			// Subtract the '<' that was counted but is left unread for the next node.
			return ret - 1;
		}

		// now ch is '<' or the end of input
		reader.mark(bufSize);
		// Counts: '<' is already in ret, "!--" adds 3, and parseCOMMENT adds the body plus 3 for
		// "-->". Example: "<!--ab-->" gives 1 + 3 + 5 = 9.
		if (reader.read() == '!' && reader.read() == '-' && reader.read() == '-') {
			return ret + 3 + parseCOMMENT(reader);

		} else
			reader.reset();

		// "![CDATA[" is 8 characters; the reset above rewound to just after '<'.
		if (reader.read() == '!' && reader.read() == '['
				&& reader.read() == 'C' && reader.read() == 'D'
				&& reader.read() == 'A' && reader.read() == 'T'
				&& reader.read() == 'A' && reader.read() == '[') {
			return ret + 8 + parseCDATA(reader);
		} else
			reader.reset();

		/* now we are in an ELEMENT or the xml declaration */
		ch = reader.read();
		// A start of "<?xml" makes this a DOCUMENT named "?xml". Its attributes are read next, and
		// its children run to the end of input.
		if (ch == '?' && reader.read() == 'x' && reader.read() == 'm'
				&& reader.read() == 'l') {
			ret += 4;
			nodeType = DOCUMENT;
			name = "?xml";
		} else {
			reader.reset();

			buf.delete(0, buf.length());
			pos = -1;
			// The mark moves after each accepted character, so the reset below un-reads only the
			// terminator ('>', '/' or whitespace) for parseATTRIBUTEs. The first ':' is kept in
			// buf and its index recorded; e.g. "a:b" gives pos 1, prefix "a", name "b".
			for (;;) {
				ch = reader.read();
				if (ch == -1) // check EOF
					throw new MalformedXMLException("Malformed ELEMENT node");
				else if (ch == ':' && pos == -1)
					pos = buf.length();
				else if (ch == '>' || ch == '/'
						|| Character.isWhitespace((char) ch))
					break;

				reader.mark(bufSize);
				ret++;
				buf.append((char) ch);
			}
			reader.reset();
			if (pos == -1) {
				name = buf.toString();
				// DOCTYPE is kept as an ELEMENT named "!DOCTYPE" and so skips the NCName check.
				if (!name.equals("!DOCTYPE"))
					if (!validateNCName(name))
						throw new MalformedXMLException("element name is invalid");
			} else {
				if (!validateNCName(buf.substring(pos + 1)))
					throw new MalformedXMLException("element name is invalid");

				name = buf.substring(pos + 1);

				// An empty prefix (a name starting with ':') is accepted and stored as empty.
				if (pos > 0 && !validateNCName(buf.substring(0, pos)))
					throw new NamespaceException("invalid prefix");
				prefix = buf.substring(0, pos);
			}
			nodeType = ELEMENT;
		}

		// DOCTYPE returns here, so it gets no attributes, no children and no callbacks.
		if (nodeType == ELEMENT && name.equals("!DOCTYPE"))
			return ret + parseDOCTYPE(reader);

		ret += parseATTRIBUTEs(reader);

		// Callback codes acted on: ABORT_PARSING stops before the children and end tag are read,
		// SKIP_SIBLINGS skips children and suppresses elementLoaded and later siblings, and
		// SKIP_CHILD_ELEMENTS skips children. Any other value parses everything.
		if (nodeType == ELEMENT) {
			createdCallback = callback.elementCreated(this);
			if (createdCallback == ElementCallback.ABORT_PARSING) {
				parseAbort = true;
				return ret;
			} else if (createdCallback == ElementCallback.SKIP_SIBLINGS) {
				skipChild = skipSiblings = true;
			}
			if (createdCallback == ElementCallback.SKIP_CHILD_ELEMENTS)
				skipChild = true;
		}

		// Skipped children are still parsed so the input stays aligned; parseChilds only stops
		// attaching them.
		if (skipChild)
			parseChild = false;

		if (nodeType == DOCUMENT || !singleTag) {
			ret += parseChilds(reader, callback, ignoreWhitespace);

			if (parseAbort || nodeType == DOCUMENT)
				return ret;
		}

		// parseChilds has already consumed "</". The qualified name must follow exactly, then only
		// whitespace up to '>'. Example: "</p:a  >" matches prefix p and name a.
		if (singleTag == false) {
			String tmp = (prefix == "") ? name : (prefix + ":" + name);
			for (int i = 0; i < tmp.length(); i++) { // compare
														// endNode

				if (reader.read() != tmp.charAt(i))
					throw new MalformedXMLException(
							"Malformed ELEMENT node, cannot match end tag");
				else
					ret++;
			}
			while (true) {
				ch = reader.read();
				if (ch == -1)
					throw new MalformedXMLException(
							"Malformed ELEMENT node, cannot match end tag");
				else
					ret++;
				if (ch == '>')
					break;
				else if (!Character.isWhitespace((char) ch))
					throw new MalformedXMLException(
							"Malformed ELEMENT node, cannot match end tag");
			}
		}

		// elementLoaded runs after the end tag. ABORT_PARSING stops the whole parse, and
		// SKIP_SIBLINGS makes the parent stop attaching later siblings.
		if (nodeType == ELEMENT && !skipSiblings) {
			loadedCallback = callback.elementLoaded(this);
			if (loadedCallback == ElementCallback.ABORT_PARSING)
				parseAbort = true;
			if (loadedCallback == ElementCallback.SKIP_SIBLINGS)
				skipSiblings = true;
		}

		if (skipSiblings)
			parseSiblings = false;
		return ret;
	}

	/**
	 * Write the content of this node into a writer.
	 * <p>
	 * 
	 * @param writer
	 *            the writer to which the content to be written
	 * @return return the number of characters written.
	 */
	public int write(Writer writer) throws IOException, NamespaceException {
		return write(writer, INDENTATION, Integer.MAX_VALUE);
	}

	/**
	 * Write the content of this node into a writer with the specified level.
	 * <p>
	 * 
	 * @param writer
	 *            the writer to which the content to be written
	 * @param level
	 *            the level of the tree structure to be written.
	 * @return return the number of characters written.
	 */
	public int write(Writer writer, int level) throws IOException,
			NamespaceException {
		return write(writer, INDENTATION, level);
	}

	/**
	 * Write the content of this node into a writer with the specified
	 * indentation string.
	 * <p>
	 * 
	 * @param writer
	 *            the writer to which the content to be written
	 * @param indentation
	 *            the string to be used as indentation
	 * @return return the number of characters written.
	 */
	public int write(Writer writer, String indentation) throws IOException,
			NamespaceException {
		return write(writer, indentation, Integer.MAX_VALUE);
	}

	/**
	 * Write the content of this node into a writer with the specified
	 * indentation string & the specified level.
	 * <p>
	 * 
	 * @param writer
	 *            the writer to which the content to be written
	 * @param indentation
	 *            the string to be used as indentation
	 * @param level
	 *            the level of the tree structure to be printed
	 * @return return the number of characters written.
	 */
	public int write(Writer writer, String indentation, int level)
			throws IOException, NamespaceException {
		if (writer == null)
			throw new IllegalArgumentException(
					"a null writer when write");
		this.indentation = indentation;
		return print(writer, indentation, level);
	}

	/**
	 * Internal helper print function called by <code>write</code>
	 * <p>
	 * 
	 * Call the print function recursively to print itself and their children
	 * node to writer.<br>
	 * 
	 * Derive the data from local variables and write them according to its node
	 * type.
	 * 
	 * @param writer
	 *            the writer to which the data is written
	 * @param level
	 *            the level of the tree structure to be printed
	 * @param indent
	 *            the current indent string
	 * @return return the number of characters written.
	 */
	private int print(Writer writer, String indent, int level)
			throws IOException, NamespaceException {
		// All children are checked before anything is written, so a child that is not an XMLNode
		// fails without partial output.
		Iterator itr = children.iterator();
		XMLNode node;
		while (itr.hasNext()) {
			Object obj = itr.next();
			if (obj == null || !(obj instanceof XMLNode))
				throw new IllegalArgumentException(
						"the children node is not XMLNode");
		}

		// Counts cover the characters written except the '\n' after each tag; e.g. "<!--x-->\n"
		// adds 8.
		int ret = 0;
		if (nodeType == DOCUMENT) {
			if (!prefix.equals(""))
				throw new NamespaceException(
						"prefix found on DOCUMENT node");

			writer.write("<" + name);
			ret += name.length() + 1;

			// Attributes are written only when level > 0, at the same level; other children get
			// level - 1. So level 0 writes just the bare tag.
			if (level > 0) {
				Iterator itr1 = children.iterator();
				while (itr1.hasNext()) {
					node = (XMLNode) (itr1.next());
					if (node.nodeType == ATTRIBUTE)
						ret += node.print(writer, indent, level);
				}
			}

			writer.write(" ?>\n");
			ret += 3;

			if (level > 0) {
				Iterator itr1 = children.iterator();
				while (itr1.hasNext()) {
					node = (XMLNode) (itr1.next());
					if (node.nodeType != ATTRIBUTE)
						ret += node.print(writer, indent, level - 1);
				}
			}

		} else if (nodeType == ELEMENT) {
			if (prefix.length() == 0) {
				writer.write("<" + name);
				ret += name.length() + 1;
			} else {
				if (!validateNCName(prefix))
					throw new NamespaceException(
							"invalid prefix");

				writer.write("<" + prefix + ":" + name);
				ret += name.length() + prefix.length() + 2;
			}

			// value holds the raw DOCTYPE text, which starts with the whitespace after the name;
			// e.g. " html" gives "<!DOCTYPE html>".
			if (name.equals("!DOCTYPE")) {
				writer.write(value + ">\n");
				ret += value.length() + 1;
				return ret;
			}

			// Any child that is not text (element, comment or CDATA) puts the children on their
			// own lines. Text-only content is written inline, e.g. "<a>x</a>".
			boolean containText = false;
			boolean containElement = false;

			if (level > 0) {
				Iterator itr1 = children.iterator();
				while (itr1.hasNext()) {
					node = (XMLNode) (itr1.next());
					if (node.nodeType == ATTRIBUTE
							|| node.nodeType == NAMESPACE) {
						ret += node.print(writer, indent, level);
					} else {
						if (node.nodeType == TEXT)
							containText = true;
						else if (node.nodeType == DOCUMENT)
							throw new IllegalArgumentException(
									"ELEMENT node has a DOCUMENT child");
						else
							containElement = true;
					}
				}
			}

			if (containElement) {
				writer.write(">\n");
				ret += 1;
				if (level > 0) {
					Iterator itr1 = children.iterator();
					while (itr1.hasNext()) {
						node = (XMLNode) (itr1.next());
						if (node.nodeType != ATTRIBUTE
								&& node.nodeType != NAMESPACE)
							ret += node.print(writer, indent + indentation,
									level - 1);
					}
				}
				if (prefix.equals("")) {
					writer.write("</" + name + ">\n");
					ret += name.length() + 3;
				} else {
					writer.write("</" + prefix + ":" + name + ">\n");
					ret += name.length() + prefix.length() + 4;
				}
			} else {
				// Built elements start with singleTag true and are written as empty tags until
				// they get children. A parsed "<a></a>" keeps singleTag false and is written with
				// an end tag.
				if (!containText && singleTag) {
					if (name.charAt(0) == '?') {
						writer.write(" ?>\n");
					} else
						writer.write(" />\n");
					ret += 3;
				} else {
					writer.write(">");
					ret += 1;

					if (level > 0) {
						Iterator itr1 = children.iterator();
						while (itr1.hasNext()) {
							node = (XMLNode) (itr1.next());
							if (node.nodeType != ATTRIBUTE
									&& node.nodeType != NAMESPACE)
								ret += node.print(writer, indent + indentation,
										level - 1);
						}
					}
					if (prefix.equals("")) {
						writer.write("</" + name + ">\n");
						ret += name.length() + 3;
					} else {
						writer.write("</" + prefix + ":" + name + ">\n");
						ret += name.length() + prefix.length() + 4;
					}
				}
			}
		} else if (nodeType == ATTRIBUTE) {
			if (children.size() > 0)
				throw new IllegalArgumentException(
						"ATTRIBUTE node has child nodes");
			String str = encode(value);
			if (prefix.equals("")) {
				writer.write(" " + name + "=\"" + str + "\"");
				ret += name.length() + str.length() + 4;
			} else {
				if (!validateNCName(prefix))
					throw new NamespaceException(
							"invalid prefix");
				writer.write(" " + prefix + ":" + name + "=\"" + str + "\"");
				// The count is name + prefix + value + 5, for the space, ':', '=' and the two
				// quotes.
				ret += name.length() + prefix.length() + str.length() + 5;
			}

		} else if (nodeType == NAMESPACE) {
			if (children.size() > 0)
				throw new IllegalArgumentException(
						"NAMESPACE node has child nodes");
			if (!name.equals("xmlns"))
				throw new NamespaceException(
						"the name of NAMESPACE node is not xmlns");
			String str = encode(value);

			if (prefix.equals("")) {
				writer.write(" " + name + "=\"" + str + "\"");
				ret += name.length() + str.length() + 4;
			} else {
				if (!validateNCName(prefix))
					throw new NamespaceException(
							"invalid prefix");
				// A NAMESPACE node keeps its declared prefix in prefix, so it is written as
				// "xmlns:prefix".
				writer.write(" " + name + ":" + prefix + "=\"" + str + "\"");
				ret += name.length() + prefix.length() + str.length() + 5;
			}
		} else if (nodeType == COMMENT) {
			if (children.size() > 0)
				throw new IllegalArgumentException(
						"COMMENT node has child nodes");
			if (!prefix.equals(""))
				throw new NamespaceException(
						"a prefix found on COMMENT node");
			// Comment and CDATA values are written as they are, unescaped.
			writer.write("<!--" + value + "-->\n");
			ret += value.length() + 7;

		} else if (nodeType == CDATA) {
			if (children.size() > 0)
				throw new IllegalArgumentException("CDATA node has child nodes");
			if (!prefix.equals(""))
				throw new NamespaceException("a prefix found on CDATA node");

			writer.write("<![CDATA[" + value + "]]>\n");
			ret += value.length() + 12;

		} else if (nodeType == TEXT) {
			if (children.size() > 0)
				throw new IllegalArgumentException("TEXT node has child nodes");
			if (!prefix.equals(""))
				throw new NamespaceException("a prefix found on TEXT node");

			// Text is escaped and written with no indentation or newline.
			String str = encode(value);
			writer.write(str);
			ret += str.length();
		} else
			throw new IllegalArgumentException("invalid nodeType");
		return ret;
	}

	/**
	 * Normalize the given attribute value by replacing line breaks and tabs
	 * with spaces.
	 */
	private String normalize(String str) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < str.length(); i++) {
			char ch = str.charAt(i);
			// Each CR, LF or tab becomes one space, so CRLF becomes two spaces.
			if (ch == '\r' || ch == '\n' || ch == '\t')
				buf.append(' ');
			else
				buf.append(ch);
		}
		return buf.toString();
	}

	/**
	 * Validate a string whether it could be a non-colonized name (NCName).
	 */
	private boolean validateNCName(String name) {
		if (name.equals(""))
			return false;
		char ch = name.charAt(0);
		// The first character must be a letter or '_'; colons are never allowed.
		if (!Character.isLetter(ch) && ch != '_')
			return false;
		for (int i = 0; i < name.length(); i++) {
			ch = name.charAt(i);
			if (!Character.isLetter(ch) && !Character.isDigit(ch) && ch != '_'
					&& ch != '.' && ch != '-')
				return false;
		}
		// Any name beginning with lowercase "xml" is rejected, which is why parseATTRIBUTEs tests
		// for "xmlns" before calling this.
		if (name.startsWith("xml"))
			return false;
		return true;
	}

	/**
	 * Encode a string into a XML encoded string for writing to XML document
	 * file.
	 * <p>
	 * 
	 * @param str
	 *            the string to be encoded
	 * @return return the result string
	 */
	private String encode(String str) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < str.length(); i++) {
			char ch = str.charAt(i);
			// All five predefined entities are escaped, so values round-trip through decode.
			if (ch == '&')
				buf.append("&amp;");
			else if (ch == '<')
				buf.append("&lt;");
			else if (ch == '>')
				buf.append("&gt;");
			else if (ch == '\'')
				buf.append("&apos;");
			else if (ch == '"')
				buf.append("&quot;");
			else
				buf.append(ch);
		}
		return buf.toString();
	}

	/**
	 * Decode a XML encoded string to a normal string.
	 * <p>
	 * 
	 * @param str
	 *            the string to be decoded
	 * @return return the result string
	 */
	private String decode(String str) throws MalformedXMLException {
		StringBuffer buf = new StringBuffer();
		int ch;
		for (int i = 0; i < str.length(); i++) {
			if (str.charAt(i) == '&') {
				String escape = str.substring(i);
				if (escape.startsWith("&amp;")) {
					buf.append('&');
					// Each skip leaves i on the ';', and the loop increment moves past it.
					i += 4;
				} else if (escape.startsWith("&lt;")) {
					buf.append('<');
					i += 3;
				} else if (escape.startsWith("&gt;")) {
					buf.append('>');
					i += 3;
				} else if (escape.startsWith("&apos;")) {
					buf.append('\'');
					i += 5;
				} else if (escape.startsWith("&quot;")) {
					buf.append('"');
					i += 5;
				} else if (escape.length() > 1 && escape.charAt(1) == '#') {
					int pos;
					if ((pos = escape.indexOf(';')) != -1) {
						ch = escape.charAt(2);
						try {
							if (ch == 'x' || ch == 'X') {
								ch = Integer.parseInt(
										escape.substring(3, pos), 16);
							} else {
								ch = Integer.parseInt(escape.substring(2, pos));
							}
						} catch (Exception e) {
							// Missing or invalid digits make the reference malformed.
							ch = -1;
						}
						if (ch >= 0 && ch < 65536) {
							buf.append((char) ch);
							i = i + pos;
							continue;
						}
					}
					// A numeric reference without ';' is rejected.
					throw new MalformedXMLException("decode failure");
				} else
					throw new MalformedXMLException("decode failure");
			} else
				buf.append(str.charAt(i));
		}
		return buf.toString();
	}
	
	/**
	* Creates a new DOCUMENT node.
	*	 The resulting declaration is written as:
	*	   <?xml version="1.0" encoding="TIS-620" ?>
	* @return return the new created node.
	*/
	public static XMLNode NewDocument() {
		XMLNode  DocNode = new XMLNode();
		XMLNode  CurrNode;
		if(DocNode != null) {
			// Attributes print in insertion order, version first.
			DocNode.setNodeType(DOCUMENT);
			DocNode.setName("?xml");
			CurrNode = new XMLNode();
			CurrNode.setNodeType(ATTRIBUTE);
			CurrNode.setName("version");
			CurrNode.setValue("1.0");
			CurrNode.setParent(DocNode);
			CurrNode = new XMLNode();
			CurrNode.setNodeType(ATTRIBUTE);
			CurrNode.setName("encoding");
			CurrNode.setValue("TIS-620");
			CurrNode.setParent(DocNode);
		}
		return DocNode;
	}
	/**
	* Add an element to the current node
	* @param ElementName the name of the element to create.
	* @return return the new created node.
	*/
	public  XMLNode AddElement(String ElementName) {
		XMLNode CurrNode = new XMLNode();
		if(CurrNode != null) {
			// A null name throws before anything is attached.
			CurrNode.setNodeType(ELEMENT);
			CurrNode.setName(ElementName);
			CurrNode.setParent(this);
		}
		return CurrNode;
	}
	/**
	* Add an element to the current node containing text.
	* @param ElementName the name of the element to create.
	* @param TextValue the text contained by the element.
	* @return return the new created element node.
	*/
	public  XMLNode AddTextElement(String ElementName,String TextValue) {
		XMLNode CurrNode = new XMLNode();
		XMLNode CurrTextNode;
		if(CurrNode != null) {
			CurrNode.setNodeType(ELEMENT);
			CurrNode.setName(ElementName);
			CurrNode.setParent(this);
			// Add the text value node
			CurrTextNode = new XMLNode();
			// A null text throws after the element is already attached, leaving it empty;
			// otherwise it is written as "<name>text</name>".
			CurrTextNode.setNodeType(TEXT);
			CurrTextNode.setValue(TextValue);
			CurrTextNode.setParent(CurrNode);
		}
		return CurrNode;
	}
}
