/*
 * Parses numbers with a fallback value supplied by the caller, and joins string arrays.
 */
package com.milavia.panno.util;

public class StringUtil {
    /**
     * A null, empty or non-numeric input such as "12a" prints the stack trace and returns the
     * default, while "42" returns 42.
     */
    public static int str2Int(String string,int defualt){
        int num = defualt;
        try {
            num = Integer.valueOf(string);
        }catch (Exception e){
            e.printStackTrace();
        }
        return num;
    }

    public static float str2Float(String string,float defualt){
        float num = defualt;
        try {
            num = Float.valueOf(string);
        }catch (Exception e){
            e.printStackTrace();
        }
        return num;
    }

    /**
     * A null or empty array gives "". Elements are joined with no separator, so {"a","b"} gives
     * "ab".
     */
    public static String stringFromArray(String[] temp){
        StringBuffer sb = new StringBuffer();
        if(temp != null && temp.length > 0){
            for (int i = 0; i < temp.length; i++) {
                sb.append(temp[i]);
            }
        }
        return sb.toString();
    }
}
