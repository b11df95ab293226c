package com.valmeren.util.status;

import com.valmeren.util.xml.MalformedXMLException;
import com.valmeren.util.xml.NamespaceException;
import com.valmeren.util.xml.XMLNavigation;
import com.valmeren.util.xml.XMLNode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * Status message text for end users in English and Thai.
 */
public class StatusMessage {

    /**
     * Fields are public and mutable. The lookup compares the three code fields with equals, so
     * changing them after loading changes which searches match.
     */
    public String StatusCode;
    public String EMessageCode;
    public String TMessageCode;
    public String EShortMessage;
    public String TShortMessage;
    public String ELongMessage;
    public String TLongMessage;

    /** Creates a new StatusMessage
     * @param StatusCode Status code
     * @param EMessageCode English message code
     * @param TMessageCode Thai message code
     * @param EShortMessage English short message
     * @param TShortMessage Thai short message
     * @param ELongMessage English long message
     * @param TLongMessage Thai long message
     */
    public StatusMessage(String StatusCode, String EMessageCode, String TMessageCode, String EShortMessage, String TShortMessage, String ELongMessage, String TLongMessage) {
        this.StatusCode = StatusCode;
        this.EMessageCode = EMessageCode;
        this.TMessageCode = TMessageCode;
        this.EShortMessage = EShortMessage;
        this.TShortMessage = TShortMessage;
        this.ELongMessage = ELongMessage;
        this.TLongMessage = TLongMessage;
    }

    /** Creates a new StatusMessage
     * @param RootNode Root XML Node
     */
    public StatusMessage(XMLNode RootNode) {
        // A null node leaves every field null. A missing tag, or one without a text child, leaves
        // just that field null. Values read here are trimmed.
        if (RootNode != null) {
            StatusCode = XMLNavigation.getElementTagValue(RootNode, "StatusCode");
            EMessageCode = XMLNavigation.getElementTagValue(RootNode, "EMessageCode");
            TMessageCode = XMLNavigation.getElementTagValue(RootNode, "TMessageCode");
            EShortMessage = XMLNavigation.getElementTagValue(RootNode, "EShortMessage");
            TShortMessage = XMLNavigation.getElementTagValue(RootNode, "TShortMessage");
            ELongMessage = XMLNavigation.getElementTagValue(RootNode, "ELongMessage");
            TLongMessage = XMLNavigation.getElementTagValue(RootNode, "TLongMessage");
        }
    }

    /** Generate XML Node
     * @return The result in form of XML node
     */
    public XMLNode GenXMLNode() {
        // Tag names written here must match those read by the XMLNode constructor, or a saved file
        // would load back with null fields.
        XMLNode RootNode = new XMLNode();
        if (RootNode != null) {
            RootNode.setNodeType(XMLNode.ELEMENT);
            RootNode.setName("StatusMessage");
            RootNode.AddTextElement("StatusCode", StatusCode);
            RootNode.AddTextElement("EMessageCode", EMessageCode);
            RootNode.AddTextElement("TMessageCode", TMessageCode);
            RootNode.AddTextElement("EShortMessage", EShortMessage);
            RootNode.AddTextElement("TShortMessage", TShortMessage);
            RootNode.AddTextElement("ELongMessage", ELongMessage);
            RootNode.AddTextElement("TLongMessage", TLongMessage);
        }
        return RootNode;
    }

    /** Generate text for toString()
     * @return The result in form of String
     */
    public String toString() {
        // Labels are padded so the colons line up. Null fields print as "null".
        StringBuffer Temp = new StringBuffer();
        Temp.append("StatusCode    : " + StatusCode + "\n");
        Temp.append("EMessageCode  : " + EMessageCode + "\n");
        Temp.append("TMessageCode  : " + TMessageCode + "\n");
        Temp.append("EShortMessage : " + EShortMessage + "\n");
        Temp.append("TShortMessage : " + TShortMessage + "\n");
        Temp.append("ELongMessage  : " + ELongMessage + "\n");
        Temp.append("TLongMessage  : " + TLongMessage + "\n");
        return Temp.toString();
    }

    /** Test Program
     * @param args Command line args
     * @throws NamespaceException Namespace error
     * @throws IOException IO Error
     * @throws MalformedXMLException Malformed XML Error
     */
    public static void main(String[] args) throws NamespaceException, IOException, MalformedXMLException {
        StatusMessage T = new StatusMessage("001", "E001", "T001", "Error", "ผิดพลาด", "Internal System Error.", "มีปัญหาเกิดขึ้นภายในระบบครับให้รีบแก้ไข");
        FileOutputStream FOS = new FileOutputStream(new File("StatusMessage.xml"));
        // TIS-620 is a single-byte Thai charset, so the Thai sample text can be encoded.
        // Characters it cannot map are replaced by the writer. StatusMessageLookup reads with the
        // same charset.
        OutputStreamWriter OSW = new OutputStreamWriter(FOS, "TIS-620");
        T.GenXMLNode().write(OSW);
        OSW.flush();
        FOS.close();
        System.out.println("Write Object");
        System.out.println("T1" + "\n" + T);
    }
}
