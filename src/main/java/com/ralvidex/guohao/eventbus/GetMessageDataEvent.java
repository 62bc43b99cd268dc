/*
 * Declares only a package-private string, with no constructor arguments or accessors.
 */
package com.ralvidex.guohao.eventbus;

public class GetMessageDataEvent {
    String string;
}
