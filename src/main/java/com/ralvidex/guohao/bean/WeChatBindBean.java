package com.ralvidex.guohao.bean;

/**
 * Whether the wallet has a WeChat account bound for withdrawals.
 */
public class WeChatBindBean {
    private boolean is_bind;

    public boolean isIs_bind() { return is_bind; }
}
