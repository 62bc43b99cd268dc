// Stand-in for the Tencent IM SDK (native, not usable here): kind of conversation.
package com.tencent.imsdk;

public enum TIMConversationType { C2C, Group }
