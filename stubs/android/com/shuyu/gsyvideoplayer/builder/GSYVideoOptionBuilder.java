// Stand-in for GSYVideoPlayer's GSYVideoOptionBuilder: gathers the video, its cover and listeners and hands them to a player.
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class GSYVideoOptionBuilder {
    private View thumbImageView;
    private boolean needLockFull;
    private String url = "";
    private String videoTitle = "";
    private GSYSampleCallBack callBack;
    private LockClickListener lockClickListener;
    private GSYVideoProgressListener progressListener;

    public GSYVideoOptionBuilder setThumbImageView(View view) { thumbImageView = view; return this; }
    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) { this.needLockFull = needLockFull; return this; }
    public GSYVideoOptionBuilder setUrl(String url) { this.url = url; return this; }
    public GSYVideoOptionBuilder setVideoTitle(String title) { videoTitle = title; return this; }
    public GSYVideoOptionBuilder setVideoAllCallBack(GSYSampleCallBack callBack) { this.callBack = callBack; return this; }
    public GSYVideoOptionBuilder setLockClickListener(LockClickListener listener) { lockClickListener = listener; return this; }
    public GSYVideoOptionBuilder setGSYVideoProgressListener(GSYVideoProgressListener listener) { progressListener = listener; return this; }
    // Touch seeking, animation, caching and rotating the view belong to a video renderer, which this
    // stand-in does not have.
    public GSYVideoOptionBuilder setIsTouchWiget(boolean touch) { return this; }
    public GSYVideoOptionBuilder setRotateViewAuto(boolean auto) { return this; }
    public GSYVideoOptionBuilder setLockLand(boolean lockLand) { return this; }
    public GSYVideoOptionBuilder setShowFullAnimation(boolean show) { return this; }
    public GSYVideoOptionBuilder setSeekRatio(float ratio) { return this; }
    public GSYVideoOptionBuilder setCacheWithPlay(boolean cache) { return this; }

    public void build(GSYVideoPlayer player) {
        // Only the url and title reach setUp here, so the cache flag set earlier is lost; the
        // library's build also passes cacheWithPlay to the player's setUp.
        player.setUp(url, videoTitle);
        player.setNeedLockFull(needLockFull);
        if (thumbImageView != null) {
            player.setThumbImageView(thumbImageView);
        }
        if (callBack != null) {
            player.setVideoAllCallBack(callBack);
        }
        player.setLockClickListener(lockClickListener);
        player.setGSYVideoProgressListener(progressListener);
    }
}
