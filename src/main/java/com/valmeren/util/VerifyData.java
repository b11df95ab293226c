/*
 * Static validation checks for phone strings, string length, date ranges, membership of an int in
 * a list and allowed status transitions. Each returns normally on success and signals failure by
 * throwing StringOverLengthException, OutOfRangeException or OutOfListException, with a message
 * naming the parameter and its value. The AllowNull variants skip the check when the new value is
 * null. The int overloads box their arguments and delegate to the Integer versions. No state is
 * shared between calls.
 */
package com.valmeren.util;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class VerifyData {
    /**
     * A null number is accepted without any check. Only 10 or 11 characters that
     * ThaiUtilities.CheckDataType classifies as TYPE_NUMBER_LANGUAGE pass.
     */
    public static void CheckPhoneString(String as_ParamName, String as_Temp) throws StringOverLengthException {
        if (as_Temp != null) {
            // Length is measured on the result of Converter.TrimChar with space, hyphen, plus and
            // parentheses as the characters to strip, and that reassigned value is what the error
            // messages show.
            as_Temp = Converter.TrimChar(as_Temp, " -+()");
            if ((as_Temp.length() == 10) || (as_Temp.length() == 11)) {
                if (ThaiUtilities.CheckDataType(as_Temp) != ThaiUtilities.TYPE_NUMBER_LANGUAGE) {
                    throw new StringOverLengthException("Attribute [" + as_ParamName + ":" + as_Temp + "] is not Phone Number.");
                }
            } else {
                // A length other than 10 or 11 fails with the same exception and message as a
                // non-numeric value.
                throw new StringOverLengthException("Attribute [" + as_ParamName + ":" + as_Temp + "] is not Phone Number.");
            }
        }
    }

    public static void CheckStringLengthLimit(String as_ParamName, String as_Temp, int ai_Length) throws StringOverLengthException {
        // The limit is inclusive: a 5-character string passes a limit of 5 and fails a limit of 4.
        // A null string throws NullPointerException rather than StringOverLengthException.
        if (as_Temp.length() > ai_Length) {
            throw new StringOverLengthException("Attribute [" + as_ParamName + ":" + as_Temp + "] is longer than " + ai_Length + " character.");
        }
    }

    public static void CheckDateBetween(String as_ParamName, Date ad_Data, Date ad_Begin, Date ad_End) throws OutOfRangeException {
        // Both bounds are inclusive through Date.compareTo, so a date equal to ad_Begin or ad_End
        // passes. Any null date throws NullPointerException.
        if (((ad_Data.compareTo(ad_Begin)) >= 0) && ((ad_Data.compareTo(ad_End)) <= 0)) {
            return;
        } else {
            throw new OutOfRangeException("Attribute [" + as_ParamName + ":" + Common.GetStringDate(ad_Data) + "] isn't between [" + Common.GetStringDate(ad_Begin) + "] and [" + Common.GetStringDate(ad_End) + "].");
        }
    }

    public static void CheckDateLessThan(String as_ParamName, Date ad_Data, Date ad_End) throws OutOfRangeException {
        // Equality passes, since only a compareTo result above zero throws.
        if (((ad_Data.compareTo(ad_End)) <= 0)) {
            return;
        } else {
            throw new OutOfRangeException("Attribute [" + as_ParamName + ":" + Common.GetStringDate(ad_Data) + "] isn't less than [" + Common.GetStringDate(ad_End) + "].");
        }
    }

    public static void CheckValueInListAllowNull(String as_ParamName, Integer ai_NewStatus, int[] aai_StatusList) throws OutOfListException {
        // A null value returns without checking, whereas CheckValueInList itself rejects null.
        if (ai_NewStatus != null) {
            CheckValueInList(as_ParamName, ai_NewStatus, aai_StatusList);
        }
    }

    public static void CheckValueInList(String as_ParamName, int ai_Status, int[] aai_StatusList) throws OutOfListException {
        CheckValueInList(as_ParamName, new Integer(ai_Status), aai_StatusList);
    }

    public static void CheckValueInList(String as_ParamName, Integer ai_NewStatus, int[] aai_StatusList) throws OutOfListException {
        boolean lb_Found = false;
        // Without braces this if guards only the loop. A null value leaves lb_Found false and
        // falls through to the exception, whose message shows [null]. The Integer is unboxed
        // against each int, so the comparison is by value.
        if (ai_NewStatus != null)
        for (int i = 0; i < aai_StatusList.length; i++) {
            if (ai_NewStatus == aai_StatusList[i]) {
                lb_Found = true;
                break;
            }
        }
        String ls_Temp;
        if (!lb_Found) {
            // The message lists every allowed value, comma-separated: value 25 against {10, 20,
            // 30} gives "Attribute [X] : [25] is not in List [10, 20, 30].", and an empty list
            // always throws with "[]".
            ls_Temp = "Attribute [" + as_ParamName + "] : [" + ai_NewStatus + "] is not in List [";
            for (int j = 0; j < aai_StatusList.length; j++) {
                ls_Temp += aai_StatusList[j];
                if (j != (aai_StatusList.length - 1)) {
                    ls_Temp += ", ";
                }
            }
            ls_Temp += "].";
            throw new OutOfListException(ls_Temp);
        }
    }

    public static void CheckStateFlow(String as_ParamName, int ai_OldStatus, int ai_NewStatus, int[][] aai_StatusFlow) throws OutOfListException {
        CheckStateFlow(as_ParamName, new Integer(ai_OldStatus), new Integer(ai_NewStatus), aai_StatusFlow);
    }

    public static void CheckStateFlowAllowNull(String as_ParamName, Integer ai_OldStatus, Integer ai_NewStatus, int[][] aai_StatusFlow) throws OutOfListException {
        if (ai_NewStatus != null) {
            CheckStateFlow(as_ParamName, ai_OldStatus, ai_NewStatus, aai_StatusFlow);
        }
    }

    // Each row of aai_StatusFlow holds an old status followed by the statuses it may change to.
    public static void CheckStateFlow(String as_ParamName, Integer ai_OldStatus, Integer ai_NewStatus, int[][] aai_StatusFlow) throws OutOfListException {
        // A null old status or the value -1 skips every check, so any new status, even null, is
        // accepted.
        if (ai_OldStatus == null) {
            return;
        } else if (ai_OldStatus.intValue() == -1) {
            return;
        }
        if (ai_NewStatus != null) {
            boolean lb_Found = false;
            // Only the first row whose first value equals the old status is consulted, and it
            // either returns or throws, so a later row with the same old status is never read.
            // Matching starts at index 1, so an unchanged status passes only if the row repeats it
            // there.
            for (int i = 0; i < aai_StatusFlow.length; i++) {
                if (ai_OldStatus == aai_StatusFlow[i][0]) {
                    for (int n = 1; n < aai_StatusFlow[i].length; n++) {
                        if (ai_NewStatus.intValue() == aai_StatusFlow[i][n]) {
                            lb_Found = true;
                            break;
                        }
                    }
                    if (lb_Found == false) {
                        // For old 20 and new 40 against the row {20, 20, 30} used in main, neither
                        // 20 nor 30 matches, so this throws "change from [20] to [40] is not in
                        // List [20, 30]."
                        String ls_Temp = "Attribute [" + as_ParamName + "] change from [" + ai_OldStatus + "] to [" + ai_NewStatus + "] is not in List [";
                        for (int j = 1; j < aai_StatusFlow[i].length; j++) {
                            ls_Temp += aai_StatusFlow[i][j];
                            if (j != (aai_StatusFlow[i].length - 1)) {
                                ls_Temp += ", ";
                            }
                        }
                        ls_Temp += "].";
                        throw new OutOfListException(ls_Temp);
                    } else {
                        return;
                    }
                }
            }
            // Reached only when no row starts with the old status; the message lists the first
            // value of every row.
            if (lb_Found == false) {
                String ls_Temp = "Attribute [" + as_ParamName + "] : [" + ai_OldStatus + "] is not in List [";
                for (int j = 0; j < aai_StatusFlow.length; j++) {
                    ls_Temp += aai_StatusFlow[j][0];
                    if (j != (aai_StatusFlow.length - 1)) {
                        ls_Temp += ", ";
                    }
                }
                ls_Temp += "].";
                throw new OutOfListException(ls_Temp);
            }
        } else {
            // A null new status with a real old status is rejected; the message shows [null] and
            // lists each row's first value.
            String ls_Temp = "Attribute [" + as_ParamName + "] : [" + ai_NewStatus + "] is not in List [";
            for (int j = 0; j < aai_StatusFlow.length; j++) {
                ls_Temp += aai_StatusFlow[j][0];
                if (j != (aai_StatusFlow.length - 1)) {
                    ls_Temp += ", ";
                }
            }
            ls_Temp += "].";
            throw new OutOfListException(ls_Temp);
        }
    }

    /**
     * Manual run: Common.GetCurrTime() must fall within seven days either side of now in GMT+7, 20
     * must be in StatusVL, and the change from 20 to 40 is checked against StatusSL, which throws
     * as traced in CheckStateFlow.
     */
    public static void main(String args[]) throws OutOfRangeException, OutOfListException {
        System.out.println("Test 1");
        Calendar d1 = Calendar.getInstance(TimeZone.getTimeZone("GMT+7"), Locale.ENGLISH);
        d1.add(Calendar.DATE, -7);
        System.out.println(Common.GetStringDate(d1.getTime()));
        Calendar d2 = Calendar.getInstance(TimeZone.getTimeZone("GMT+7"), Locale.ENGLISH);
        d2.add(Calendar.DATE, 7);
        System.out.println(Common.GetStringDate(d2.getTime()));
        VerifyData.CheckDateBetween("aDate", Common.GetCurrTime(), d1.getTime(), d2.getTime());

        System.out.println("Test 2");
        int li_Status = 20;
        final int[] StatusVL = {10, 20, 30, 40, 50};
        VerifyData.CheckValueInList("FirstName", li_Status, StatusVL);

        int li_OldStatus = 20;
        int li_NewStatus = 40;
        final int[][] StatusSL = {
            {10, 10, 20},
            {20, 20, 30},
            {30, 30, 40},
            {40, 40, 50},
            {40, 40, 30},
            {50, 50}
        };
        VerifyData.CheckStateFlow("Data Status", li_OldStatus, li_NewStatus, StatusSL);
    }
}
