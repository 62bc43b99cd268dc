package uikit.component.video;

import android.app.Activity;
import android.os.Bundle;

import uikit.base.IUIKitCallBack;

/**
 * The camera screen: a photo (or a recording) goes to the static callback. This machine has no
 * camera, so it reports that and closes.
 */
public class CameraActivity extends Activity {
    public static IUIKitCallBack callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback != null) {
            callback.onError("camera", -1, "相机不可用");
            callback = null;
        }
        finish();
    }
}
