package com.ralvidex.guohao.bean;

/**
 * The geocoder reply of getGrocoderBd. That call has no caller, so nothing is read from it.
 */
public class BDLocalBean {
}
