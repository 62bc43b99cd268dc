/*
 * Has one package-private String field, text, with no accessors, so only code in the same package
 * can reach it.
 */
package com.ralvidex.guohao.bean;

public class InputTextCourseBean {
    String text;
}
