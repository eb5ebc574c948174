package com.lorvavio.zhuyun.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The video player on the video article screen (detail_player in activity_detail_player). Its
 * controls, play state and full window all come from StandardGSYVideoPlayer.
 */
public class LandLayoutVideo extends StandardGSYVideoPlayer {
    public LandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
