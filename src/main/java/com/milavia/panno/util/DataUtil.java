/*
 * Converts between bytes and hex text and produces MD5 digests. md5Encode hashes a string and
 * writes the 16 digest bytes as 32 lowercase hex digits. bytesToHexString formats any byte array
 * the same way. hexStringToBytes parses hex text back into bytes, reading each digit through
 * charToByte.
 */
package com.milavia.panno.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 数据处理工具类
 */
public class DataUtil {

    /**
     * Md5加密
     * @param value
     */
    public static String md5Encode(String value){
        // Null or empty input returns an empty string, not the digest of empty input.
        if(TextUtils.isEmpty(value)){
            return "";
        }
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            // getBytes() uses the platform default charset, so non-ASCII text is hashed as those
            // encoded bytes.
            messageDigest.update(value.getBytes());
            byte[] resultByteArray = messageDigest.digest();
            StringBuilder stringBuilder = new StringBuilder();
            for(byte b : resultByteArray){
                // Masking turns the signed byte into 0-255. Values up to 15 get a leading zero so
                // each byte is two digits, for example 0x0A becomes 0a.
                int temp = b & 255;
                if(temp<=15){
                    stringBuilder.append("0");
                }
                stringBuilder.append(Integer.toHexString(temp));
            }
            return stringBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable, in which case callers get an empty string.
        return "";
    }

    /**
     * byte转化为16进制字符串
     * @param src
     * @return 16进制字符串
     */
    public static String bytesToHexString(byte[] src){
        StringBuilder stringBuilder = new StringBuilder("");
        // Unlike md5Encode, null or empty input returns null here.
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    public static byte[] hexStringToBytes(String hex){
        if (hex == null || hex.equals("")) {
            return null;
        }
        // Upper-casing lets lowercase digits match the uppercase table in charToByte.
        hex = hex.toUpperCase();
        // Integer division drops a trailing odd digit, so "ABC" yields the single byte 0xAB.
        int length = hex.length() / 2;
        char[] hexChars = hex.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            // Shifts the high digit left 4 bits and ORs in the low digit, so "3F" gives 3 << 4 |
            // 15 = 0x3F.
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }

    /**
     *   将一个16进制字符(0-9, A-F)转换为对应的数值, 其他字符返回-1
     */
    private static byte charToByte(char c){
        return (byte) "0123456789ABCDEF".indexOf(c);
    }


}
