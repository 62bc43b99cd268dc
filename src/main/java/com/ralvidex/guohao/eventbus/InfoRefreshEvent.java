/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.ralvidex.guohao.eventbus;

public class InfoRefreshEvent {}
