// Stand-in for the Tencent IM SDK (native, not usable here): told of each message the server stores.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
