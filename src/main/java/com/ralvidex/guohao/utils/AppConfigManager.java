package com.ralvidex.guohao.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The 60-second wait after an SMS code is sent: the button shows the seconds left and is disabled
 * until they run out.
 */
public class AppConfigManager {
    private static final int SECONDS = 60;
    private CountDownTimer timer;

    public void startCountDown(TextView view) {
        cancelCountDown();
        view.setEnabled(false);
        timer = new CountDownTimer(SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                view.setEnabled(true);
                view.setText("重新获取");
            }
        };
        timer.start();
    }

    public void cancelCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
