package com.ralvidex.guohao.bean;

/**
 * A share settlement row; nothing reads its fields yet.
 */
public class ShareReckoningBean {
}
