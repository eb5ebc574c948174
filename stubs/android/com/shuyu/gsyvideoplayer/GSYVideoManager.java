// Stand-in for GSYVideoPlayer's GSYVideoManager: leaves the full-window player when the back key is pressed.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    /** True when a full-window player was showing in the activity and has been left. */
    public static boolean backFromWindowFull(Context context) {
        View full = ((Activity) context).getWindow().getDecorView().findViewWithTag(StandardGSYVideoPlayer.FULL_WINDOW_TAG);
        return full != null && ((StandardGSYVideoPlayer) full).exitWindowFullscreen();
    }
}
