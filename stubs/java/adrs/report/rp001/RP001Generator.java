/*
 * Stand-in for the RP001 report generator of another program, which is not available here. It
 * builds one row per month of the asked range, from its arguments only.
 */
package adrs.report.rp001;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class RP001Generator {
	/**
	 * ai_Year is a Thai Buddhist year (2552 is 2009); each row's date is the first of its month,
	 * in GMT+7.
	 */
	public List<RP001Result> CreateRP001Result(int ai_Year, int ai_FromMonth, int ai_ToMonth) {
		List<RP001Result> lo_Result = new ArrayList<RP001Result>();
		for (int li_Month = ai_FromMonth; li_Month <= ai_ToMonth; li_Month++) {
			Calendar lo_Date = Calendar.getInstance(TimeZone.getTimeZone("GMT+7"), Locale.ENGLISH);
			lo_Date.clear();
			lo_Date.set(ai_Year - 543, li_Month - 1, 1);
			lo_Result.add(new RP001Result(ai_Year, li_Month, lo_Date.getTime(),
					"RP001 " + ai_Year + "/" + li_Month));
		}
		return lo_Result;
	}
}
