/*
 * Compares two dot-separated version strings numerically, part by part, to tell whether the first
 * is lower.
 */
package com.calvanor.fanrabbit.utils;

public class VersionUtil {
    /**
     * 判断version1 是不是低于 version2
     */
    public static boolean checkVersion(String Version1, String Version2) {
        String[] version1Array = Version1.split("[.]");
        String[] version2Array = Version2.split("[.]");
        int minLength = Math.min(version1Array.length, version2Array.length);//取最小长度值

        boolean isLower = false;//默认版本相等 这种情况比较少
        try {
            // The first differing part decides, so "1.10" against "1.9" gives false because 10 >
            // 9.
            for (int i = 0; i < minLength; i++) {
                int version1Part = Integer.parseInt(version1Array[i]);
                int version2Part = Integer.parseInt(version2Array[i]);
                if (version1Part != version2Part) {
                    return version1Part < version2Part;//true 代表version1低于version2
                }
            }
            // 没遇到true的情况且没有相等
            if (!isLower && version1Array.length < version2Array.length) {
                isLower = true;
            }
        } catch (Exception e) {
            return false;
        }

        return isLower;
    }
}
