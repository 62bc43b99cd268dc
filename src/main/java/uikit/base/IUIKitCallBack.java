package uikit.base;

/** Outcome of a chat-kit call: data on success, or the failing module, code and message. */
public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
