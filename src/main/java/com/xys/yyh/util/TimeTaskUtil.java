/*
 * Countdown that ticks once a second on a java.util.Timer thread: startTimeTask reports the whole
 * seconds left and then a timeout. The listener is called on the timer thread, not the UI thread.
 */
package com.xys.yyh.util;

import java.util.Timer;
import java.util.TimerTask;

public class TimeTaskUtil {
    private Timer mTimer;

    public interface OnTimeChangeListener {
        void onTomeChange(String msg);
        void onTomeOut();
    }

    public void startTimeTask(long millis, OnTimeChangeListener listener) {
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            // Whole seconds, truncated: 2500 ms reports "2秒" and "1秒", then times out on the third
            // tick.
            long left = millis / 1000;

            @Override
            public void run() {
                if (left > 0) {
                    listener.onTomeChange(left-- + "秒");
                } else {
                    // The timer is cancelled before onTomeOut, so the timeout is reported once.
                    stopTimeTask();
                    listener.onTomeOut();
                }
            }
        }, 0, 1000);
    }

    public void stopTimeTask() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
