/*
 * Reads a column layout from XML into a list of ColumnFormat sorted by Order, which Generator uses
 * to drive CSV output. The expected shape is a Format root holding a Columns element whose Column
 * children each carry Order, PropertyName, HeaderName and Format elements. Tag names are matched
 * ignoring case, and unknown tags are skipped. The XML is parsed with StAX into an Axiom tree,
 * which is then walked level by level.
 */
package com.valmeren.util.refle;

import com.valmeren.util.Converter;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.axiom.om.OMDocument;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.impl.builder.StAXOMBuilder;

public class RowFormat 
{
	/**
	 * Each Read call appends to this list without clearing it, so reading two layouts into one
	 * instance combines and re-sorts their columns.
	 */
	private List<ColumnFormat>  FormatList = new ArrayList<ColumnFormat>();

	public List<ColumnFormat> getFormatList() {
		return FormatList;
	}

	public void setFormatList(List<ColumnFormat> formatList) {
		FormatList = formatList;
	}
	
	/**
	 * The name is resolved through the thread's context class loader, so Format.xml is looked up
	 * on the class path rather than in the working directory. The stream is closed here even when
	 * parsing throws.
	 */
	public void Read(String as_FileName) throws FileNotFoundException, XMLStreamException, FactoryConfigurationError, Exception
	{
	    InputStream FIS = Thread.currentThread().getContextClassLoader().getResourceAsStream(as_FileName);
		try {
			Read(FIS);
		} finally {
			if (FIS != null) FIS.close();
		}
	}
	
	@SuppressWarnings("unchecked")
	public void Read(InputStream IS) throws FileNotFoundException, XMLStreamException, FactoryConfigurationError, Exception
	{
		try
		{
	    	XMLInputFactory factory = XMLInputFactory.newInstance();
	    	// With external entities off, a DOCTYPE entity that refers to another file or URL is
	    	// not loaded.
	    	factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
	    	XMLStreamReader parser = factory.createXMLStreamReader(IS); 
	    	StAXOMBuilder builder = new StAXOMBuilder(parser);
	    	OMDocument FPDocument = builder.getDocument();
	    	
	    	// Takes the document's first child as the root. If that root is not named Format, the
	    	// list is left unchanged and no error is raised.
	    	Iterator<OMElement> RootEList = (Iterator<OMElement>)FPDocument.getChildren();
	    	OMElement FPRoot = RootEList.next();
	    	if (FPRoot.getLocalName().toLowerCase().equals("Format".toLowerCase()))
	    	{
	    		String  FieldName0 = FPRoot.getLocalName().trim();
	    		String  FieldData0 = FPRoot.getText().trim();
	    		System.out.println("Document Tag [" + FieldName0 + " :-> [" + FieldData0 + "]");
	    	
	    		Iterator<OMElement> FPL1List = (Iterator<OMElement>)FPRoot.getChildElements();
	    		while (FPL1List.hasNext())
	    	    {
	    			OMElement Level1 = FPL1List.next();
	    			String  FieldName1 = Level1.getLocalName().toLowerCase();
	    			String  FieldData1 = Level1.getText().trim(); 
	    			System.out.println("- Level 1 Tag [" + FieldName1 + "] :-> [" + FieldData1 + "]");
	    		
	    			if (FieldName1.equals("Columns".toLowerCase()))
	    			{
	    				Iterator<OMElement> FPL2List = (Iterator<OMElement>)Level1.getChildElements();
	    				while (FPL2List.hasNext())
	    		    	{
	    		    		// An error on one Columns child is printed and the loop moves on to
	    		    		// the next, so one bad entry does not stop the rest.
	    		    		try
	    		    		{
	    		    						
	    		    				OMElement Level2 = FPL2List.next();
	    		    				String  FieldName2 = Level2.getLocalName().toLowerCase();
	    		    				String  FieldData2 = Level2.getText().trim();
	    		    				System.out.println("---  Level 2 Tag [" + FieldName2 + "] :-> [" + FieldData2 + "]");
	    		    			
	    		    				if (FieldName2.equals("Column".toLowerCase()))
	    		    				{
	    		    					ColumnFormat CFI = new ColumnFormat();
	    		    				    	    						    						
	    		    					Iterator<OMElement> FPL3List = (Iterator<OMElement>)Level2.getChildElements(); 
			    						while (FPL3List.hasNext())
			    						{
			    							try
			    							{
				    							OMElement Level3 = FPL3List.next();
				    							String  FieldName3 = Level3.getLocalName().toLowerCase();
				    							String  FieldData3 = Level3.getText().trim();
				    							System.out.println("-----  Level 3 Tag [" + FieldName3 + "] :-> [" + FieldData3 + "]");
				    							// Converter.Str2Int turns the Order text into the
				    							// sort key. A failure inside this try is printed,
				    							// and the Column is still added with the fields set
				    							// so far, the rest keeping their defaults of -1 and
				    							// empty strings.
				    							if (FieldName3.equals("Order".toLowerCase()))
				    								CFI.setOrder(Converter.Str2Int(FieldData3));
				    							else
				    								if (FieldName3.equals("PropertyName".toLowerCase()))
							    						CFI.setPropertyName(FieldData3);
				    								else
				    									if (FieldName3.equals("HeaderName".toLowerCase()))
								    						CFI.setHeaderName(FieldData3);
				    									else
				    										if (FieldName3.equals("Format".toLowerCase()))
											    						CFI.setFormat(FieldData3);
			    							}
			    							catch (Exception ex)
			    							{
			    								ex.printStackTrace();
			    							}
			    						}
			    						FormatList.add(CFI);
	    		    				}
	    		    		}
	    		    		catch (Exception ex)
	    		    		{
	    		    			ex.printStackTrace();
	    		    		}
	    		    	}

	    			}
	    	    }
	    	}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			// Errors outside the per-element catches are printed and rethrown, so the caller sees
			// parse failures and the sort below is skipped.
			throw ex;
		}

		// Sorts ascending by Order. The sort is stable, so Orders 3, 1, 3 give 1, 3, 3, with the
		// two 3s in file order.
		Collections.sort(FormatList);
		for (int i=0; i<FormatList.size(); i++)
		{
			System.out.println(FormatList.get(i));
		}
	}
	public static void main(String[] args) throws Exception
	{
		RowFormat RFI = new RowFormat();
		RFI.Read("Format.xml");
	}
}
