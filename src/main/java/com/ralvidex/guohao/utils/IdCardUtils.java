package com.ralvidex.guohao.utils;

/**
 * Checks the form of a mainland mobile number and of an 18-digit ID card number (with its check
 * digit).
 */
public class IdCardUtils {

    public static boolean isPhoneNumber(String text) {
        return text != null && text.trim().matches("1\\d{10}");
    }

    public static boolean isIdCard(String text) {
        if (text == null || !text.matches("\\d{17}[\\dXx]")) return false;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (text.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(text.charAt(17));
    }
}
