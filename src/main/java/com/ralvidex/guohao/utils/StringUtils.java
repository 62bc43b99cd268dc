package com.ralvidex.guohao.utils;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Desc 字符串工具类
 */
public class StringUtils {

    /**
     * 对 textView 中的内容在最大显示长度是 maxTextWidth 时会进行省略
     *
     * @param textView     要计算的TextView对象
     * @param text         要处理的文字
     * @param maxTextWidth 最多显示的宽度
     * @return 原内容 或则自动省略后的内容
     */
    public static String ellipsizeText(TextView textView, String text, int maxTextWidth) {
        Paint paint = textView.getPaint();
        float originalTextWidth = paint.measureText(text);
        // Text narrower than two lines of maxTextWidth is returned unchanged.
        int maxEms = maxTextWidth*2;
        if (originalTextWidth < maxEms) {
            return text;
        }
        List<String> es = new ArrayList<>();
        // 每一行显示的文字个数
        int lineTexts = 0;
        int allTexts = 0;
        while (allTexts < text.length()) {
            // Each pass takes as many characters as fit in maxTextWidth, splitting the text into
            // display lines.
            lineTexts = paint.breakText(text, allTexts, text.length(), true, maxTextWidth, null);
            // 一个字符都放不下时停止，避免死循环
            if (lineTexts <= 0) {
                break;
            }
            es.add(text.substring(allTexts, allTexts + lineTexts));
            allTexts += lineTexts;
        }
        String firstLine = es.get(0);
        int firstLinePreTextsLength = firstLine.length() - 3;
        String firstLineText = firstLine.substring(0, firstLinePreTextsLength) + "...";

        String lastLinePre = es.get(es.size() - 1);
        int tempTexts = (int) paint.measureText(lastLinePre);

        String lastLineLast = es.get(es.size() - 2);
        int lastTextsLength = lastLineLast.length();

        // Counts the characters at the start of the second-to-last line that fit in the last
        // line's width. These are dropped, so the two tail pieces together fill about one line.
        int lastLineLastNext = paint.breakText(lastLineLast, 0, lastTextsLength, true, tempTexts, null);

        lastLineLast = lastLineLast.substring(lastLineLastNext, lastLineLast.length()) + lastLinePre;
        return firstLineText + lastLineLast;
    }

    /**
     * 通过resId 获取字符串
     *
     * @param resId String 资源id
     * @return String 资源字符串
     */
    public static String getStringById(int resId) {
        // A resId of 0 or below yields "" without a lookup.
        return resId > 0 ? AppContext.getResources().getString(resId) : "";
    }

    public static String getFormattedString(int resId, Object... args) {
        // Formatting follows the default locale, e.g. for decimal separators.
        return resId > 0 ? String.format(Locale.getDefault(), AppContext.getResources().getString(resId), args) : "";
    }

    /**
     * 判断当前字符串是否为空
     *
     * @param content
     * @return
     */
    public static boolean isNotEmpty(String content) {
        return !TextUtils.isEmpty(content);
    }

    /**
     * 判断多个字符串是否都不为空
     *
     * @param texts
     * @return
     */
    public static boolean areAllNotEmpty(String... texts) {
        boolean allTextsNotEmpty = true;
        // With no arguments the loop is skipped and true is returned.
        for (String text : texts) {
            if (TextUtils.isEmpty(text)) {
                allTextsNotEmpty = false;
                break;
            }
        }
        return allTextsNotEmpty;
    }

    /**
     * 截取字符串中间的字符串
     *
     * @param target     目标字符串
     * @param start      开始字符串
     * @param terminator 结束字符串
     * @return
     */
    public static String substringBetween(String target, String start, String terminator) {
        // The start marker is searched from the start of target, the terminator after it. For example, "a[bc]d" with "[" and
        // "]" gives indexes 1 and 4 and returns "bc". When a marker is missing, a message string
        // is returned, not null.
        int starIndex = target.indexOf(start);
        int startIndex2 = target.indexOf(terminator, starIndex + start.length());
        if (starIndex < 0) {
            return ("字符串 :---->" + target + "<---- 中不存在 " + start + ", 无法截取目标字符串");
        } else if (startIndex2 < 0) {
            return ("字符串 :---->" + target + "<---- 中不存在 " + terminator + ", 无法截取目标字符串");
        }
        return target.substring(starIndex, startIndex2)
                .substring(start.length());
    }
}
