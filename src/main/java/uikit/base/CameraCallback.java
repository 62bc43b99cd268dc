package uikit.base;

/** The same outcome as IUIKitCallBack, under the name most of the app's callers use. */
public interface CameraCallback extends IUIKitCallBack {
}
