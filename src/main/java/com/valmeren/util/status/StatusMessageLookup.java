package com.valmeren.util.status;

import com.valmeren.util.xml.MalformedXMLException;
import com.valmeren.util.xml.NamespaceException;
import com.valmeren.util.xml.XMLNavigation;
import com.valmeren.util.xml.XMLNode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * In-memory table of status messages, loaded from and saved to a MessageConfig XML file. Lookups
 * scan in list order, so the first entry with a matching code wins and later duplicates are never
 * returned.
 */
public class StatusMessageLookup {

    private List<StatusMessage> Table = new ArrayList<StatusMessage>();

    /** Creates a new StatusMessageLookup
     */
    public StatusMessageLookup() {
    }

    /** Write into output stream as XML format
     * @param OS <CODE>OutputStream</CODE> for data output
     * @throws IOException IO Error
     * @throws NamespaceException Namespace error
     */
    public void Write(OutputStream OS) throws IOException, NamespaceException {
        // Output shape: the document, one MessageConfig element, then one StatusMessage element
        // per entry in table order. An empty table still writes an empty MessageConfig.
        XMLNode DocNode = XMLNode.NewDocument();
        XMLNode ParentNode = DocNode;
        XMLNode CurrNode = ParentNode.AddElement("MessageConfig");
        ParentNode = CurrNode;
        for (int i = 0; i < Table.size(); i++) {
            CurrNode = Table.get(i).GenXMLNode();
            // Each entry's node is given MessageConfig as its parent before DocNode is written.
            CurrNode.setParent(ParentNode);
        }
        // Written as TIS-620, and Read decodes with the same charset, so both must change
        // together. The stream is flushed but not closed; the caller owns OS.
        OutputStreamWriter OSW = new OutputStreamWriter(OS, "TIS-620");
        DocNode.write(OSW);
        OSW.flush();
        System.out.println("Status Message Lookup : Write Ready.");
    }

    /** Read from input stream which contain data in XML format
     * @param IS Contain input data stream
     * @throws NamespaceException Namespace error
     * @throws IOException IO Error 
     * @throws MalformedXMLException Malformed XML Error
     */
    public void Read(InputStream IS) throws NamespaceException, IOException, MalformedXMLException {
        XMLNode RootNode = new XMLNode();
        XMLNode FoundRootNode = null;
        StatusMessage StatusMessageItem = null;
        InputStreamReader ISR = new InputStreamReader(IS, "TIS-620");
        RootNode.read(ISR, true);
        if (RootNode.getNodeType() == XMLNode.DOCUMENT) {
            List ChildList = RootNode.getChildren();
            for (int i = 0; i < ChildList.size(); i++) {
                XMLNode CurrNode = (XMLNode) ChildList.get(i);
                // The first direct MessageConfig child is used, matched case-insensitively. Any
                // further ones are ignored.
                if (CurrNode.getNodeType() == XMLNode.ELEMENT && CurrNode.getName().toLowerCase().equals("messageconfig")) {
                    FoundRootNode = CurrNode;
                    System.out.println("Status Message Lookup : Found MessageConfig Node ");
                    break;
                }
            }
        }
        if (FoundRootNode != null) {
            RootNode = FoundRootNode;
            // Only direct StatusMessage children, in any letter case, are loaded. Deeper ones are
            // skipped.
            List FoundList = XMLNavigation.getNodes("StatusMessage", RootNode);
            if (FoundList.size() > 0) {
                for (int i = 0; i < FoundList.size(); i++) {
                    XMLNode CurrNode = (XMLNode) FoundList.get(i);
                    StatusMessageItem = new StatusMessage(CurrNode);
                    // Entries are appended and never replace earlier ones. Reading a second file
                    // adds to the table, and duplicate codes resolve to the earlier entry.
                    Table.add(StatusMessageItem);
                }
            }
        }
        System.out.println("Status Message Lookup : Read Ready.");
    }

    /** Find an item by defined status code
     * @param StatusCode Find by the specified status code
     * @return Found named StatusMessage
     * @throws ItemNotFoundException Item not found! exception
     */
    public StatusMessage FindByStatusCode(String StatusCode) throws ItemNotFoundException {
        // Throws ItemNotFoundException when nothing matches, including when the table is empty.
        StatusMessage Temp = null;
        for (int i = 0; i < Table.size(); i++) {
            Temp = Table.get(i);
            if (StatusCode.equals(Temp.StatusCode)) {
                return Temp;
            }
        }
        throw new ItemNotFoundException();
    }

    /** Find an item by defined English Message Code
     * @param EMessageCode Find by English message code
     * @return Found named StatusMessage
     * @throws ItemNotFoundException Item not found! exception
     */
    public StatusMessage FindByEMessageCode(String EMessageCode) throws ItemNotFoundException {
        StatusMessage Temp = null;
        for (int i = 0; i < Table.size(); i++) {
            Temp = Table.get(i);
            if (EMessageCode.equals(Temp.EMessageCode)) {
                return Temp;
            }
        }
        throw new ItemNotFoundException();
    }

    /** Find an item by defined Thai Message Code
     * @param TMessageCode Find by Thai message code
     * @return Found named StatusMessage
     * @throws ItemNotFoundException Item not found! exception
     */
    public StatusMessage FindByTMessageCode(String TMessageCode) throws ItemNotFoundException {
        StatusMessage Temp = null;
        for (int i = 0; i < Table.size(); i++) {
            Temp = Table.get(i);
            if (TMessageCode.equals(Temp.TMessageCode)) {
                return Temp;
            }
        }
        throw new ItemNotFoundException();
    }

    /** Generate object's data string
     * @return <CODE>String</CODE> value
     */
    public String toString() {
        StringBuffer Temp = new StringBuffer();
        StatusMessage SM = null;
        for (int i = 0; i < Table.size(); i++) {
            Temp.append("Node [" + i + "]" + "\n");
            SM = Table.get(i);
            Temp.append(SM);
        }
        return Temp.toString();
    }

    /** Load data from storage
     * @param FileName Retrieve from user defined file name
     * @throws NamespaceException Namespace error
     * @throws IOException IO Error
     * @throws MalformedXMLException Malformed XML Error
     */
    public void Load(String FileName) throws NamespaceException, IOException, MalformedXMLException {
        // Load adds to the current table rather than replacing it, because Read appends.
        FileInputStream FIS = new FileInputStream(new File(FileName));
        try {
            Read(FIS);
        } finally {
            FIS.close();
        }
        System.out.println("Status Message Lookup : Load all from file " + FileName + ".");
    }

    /** Save data to storage
     * @param FileName Store to user defined file name
     * @throws NamespaceException Namespace error
     * @throws IOException IO Error
     * @throws MalformedXMLException Malformed XML Error
     */
    public void Save(String FileName) throws NamespaceException, IOException, MalformedXMLException {
        FileOutputStream FOS = new FileOutputStream(new File(FileName));
        try {
            Write(FOS);
        } finally {
            FOS.close();
        }
        System.out.println("Status Message Lookup : Save all to file " + FileName + ".");
    }

    /** Test Program
     * @param args Command line args
     * @throws NamespaceException Namespace error
     * @throws IOException IO Error
     * @throws MalformedXMLException Malformed XML Error
     */
    public static void main(String[] args) throws NamespaceException, IOException, MalformedXMLException {
        StatusMessageLookup T = new StatusMessageLookup();
        T.Load("MessageConfig.xml");
        System.out.println("T1" + "\n" + T);
        // Saved under a different name so the source file is not overwritten.
        T.Save("StatusMessage1.xml");
        System.out.println("T1" + "\n" + T);
        try {
            System.out.println("Found Node At" + "\n" + T.FindByTMessageCode("T300").TLongMessage);
        } catch (ItemNotFoundException e) {
            System.out.println("Does not found !");
        }
    }
}
