// Stand-in for GSYVideoPlayer's OrientationUtils: turns the activity to landscape or portrait on a click, or with the device while enabled.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class OrientationUtils {
    private final Activity activity;
    private final OrientationEventListener sensor;
    private boolean enable = true;
    /** Set by a click; the device is ignored until it is turned the way the click set. */
    private boolean clicked;

    /**
     * The player argument goes unused in this stub, unlike the library's OrientationUtils, which
     * keeps the player and consults it.
     */
    public OrientationUtils(Activity activity, GSYVideoPlayer player) {
        this.activity = activity;
        sensor = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int degrees) {
                int wanted = degrees < 0 ? -1
                        : degrees < 30 || degrees > 330 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        : degrees > 240 && degrees < 300 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        : degrees > 60 && degrees < 120 ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : -1;
                if (wanted == -1) {
                    return;
                }
                if (wanted == activity.getRequestedOrientation()) {
                    clicked = false;
                } else if (enable && !clicked) {
                    activity.setRequestedOrientation(wanted);
                }
            }
        };
        sensor.enable();
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /** Portrait becomes landscape and landscape portrait. */
    public void resolveByClick() {
        clicked = true;
        activity.setRequestedOrientation(isLandscape() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void backToProtVideo() {
        if (isLandscape()) {
            clicked = true;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void releaseListener() {
        sensor.disable();
    }

    private boolean isLandscape() {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
