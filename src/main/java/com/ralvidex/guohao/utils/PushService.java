/*
 * Empty JCommonService subclass that inherits all of JPush's service behavior unchanged.
 */
package com.ralvidex.guohao.utils;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
