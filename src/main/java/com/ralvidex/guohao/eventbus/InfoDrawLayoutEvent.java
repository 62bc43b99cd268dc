/*
 * Declares only a package-private title string, with no accessors or constructor.
 */
package com.ralvidex.guohao.eventbus;

public class InfoDrawLayoutEvent {
    String title;
}
