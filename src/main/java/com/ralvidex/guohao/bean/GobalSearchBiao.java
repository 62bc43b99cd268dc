package com.ralvidex.guohao.bean;

/**
 * The reply of the tender search. That call has no caller, so nothing is read from it.
 */
public class GobalSearchBiao {
}
