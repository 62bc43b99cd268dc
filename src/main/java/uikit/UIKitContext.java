package uikit;

import android.content.Context;

import com.ralvidex.guohao.utils.AppContext;

/** The application context that the chat kit's views inflate with. */
public final class UIKitContext {
    public static Context getAppContext() {
        return AppContext.getContext();
    }
}
