/*
 * Holds one CSV column's layout as read from XML by RowFormat: its sort position, the getter
 * property to read, the header text and a format string. Instances compare by Order, so
 * Collections.sort puts columns in ascending Order.
 */
package com.valmeren.util.refle;

//Order,PropertyName,HeaderName,Format
public class ColumnFormat implements Comparable
{
	/**
	 * Stays -1 when the XML gives no Order, so such columns sort before any numbered 0 or more.
	 */
	private int    Order = -1;
	private String PropertyName = "";
	private String HeaderName = "";
	private String Format = "";
	
	public String toString()
	{
		StringBuffer SBTemp = new StringBuffer();
		SBTemp.append("Order : " + Order + "\n");
		SBTemp.append("PropertyName : " + PropertyName + "\n");
		SBTemp.append("HeaderName : " + HeaderName + "\n");
		SBTemp.append("Format : " + Format + "\n");
		return SBTemp.toString();
	}
	public int getOrder() {
		return Order;
	}
	public void setOrder(int order) {
		Order = order;
	}
	public String getPropertyName() {
		return PropertyName;
	}
	public void setPropertyName(String propertyName) {
		PropertyName = propertyName;
	}
	public String getHeaderName() {
		return HeaderName;
	}
	public void setHeaderName(String headerName) {
		HeaderName = headerName;
	}
	public String getFormat() {
		return Format;
	}
	public void setFormat(String format) {
		Format = format;
	}
	@Override
	public int compareTo(Object o) {
		ColumnFormat Other = (ColumnFormat) o;
		return this.getOrder() - Other.getOrder();
		
	}
}
