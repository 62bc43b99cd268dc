// Stand-in for the Tencent IM SDK (native, not usable here): kind of message element.
package com.tencent.imsdk;

public enum TIMElemType { Text, Image, Sound, Video, File, Custom }
