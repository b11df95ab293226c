/*
 * Stand-in for the RP001 report row of another program, which is not available here. It is a
 * plain bean with the properties that Report01.xml names.
 */
package adrs.report.rp001;

import java.util.Date;

public class RP001Result {
	private int Year;
	private int Month;
	private Date ReportDate;
	private String Title;

	public RP001Result(int year, int month, Date reportDate, String title) {
		Year = year;
		Month = month;
		ReportDate = reportDate;
		Title = title;
	}

	public int getYear() {
		return Year;
	}

	public int getMonth() {
		return Month;
	}

	public Date getReportDate() {
		return ReportDate;
	}

	public String getTitle() {
		return Title;
	}
}
