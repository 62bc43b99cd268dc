/*
 * Holds a single title string in a package-private field, with no constructor logic or accessors.
 */
package com.ralvidex.guohao.eventbus;

public class InfoRefleshEvent {
    String title;
}
