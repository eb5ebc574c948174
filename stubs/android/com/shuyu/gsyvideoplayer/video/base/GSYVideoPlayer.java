// Stand-in for GSYVideoPlayer's player base (video.base.GSYVideoPlayer): a plain view that keeps the play state and reports it; it renders no video.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;

public class GSYVideoPlayer extends FrameLayout {
    protected static final int STATE_NORMAL = 0;
    protected static final int STATE_PLAYING = 1;
    protected static final int STATE_PAUSED = 2;
    protected static final int STATE_RELEASED = 3;

    protected String url = "";
    protected String title = "";
    protected GSYSampleCallBack callBack = new GSYSampleCallBack();
    protected LockClickListener lockClickListener;
    protected GSYVideoProgressListener progressListener;
    protected boolean needLockFull;
    protected int state = STATE_NORMAL;
    private View thumbImageView;
    /** Time played up to the last pause, and when playing last started. */
    private long playedMs;
    private long resumedAt;

    /** Reports the position (duration unknown: 0) every second while playing. */
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (progressListener != null) {
                progressListener.onProgress(0, 0, (int) getCurrentPosition(), 0);
            }
            postDelayed(this, 1000);
        }
    };

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUp(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
    }

    public void setLockClickListener(LockClickListener listener) {
        lockClickListener = listener;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        progressListener = listener;
    }

    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
    }

    /** The cover shown until playing starts. */
    public void setThumbImageView(View view) {
        removeView(thumbImageView);
        thumbImageView = view;
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        onStateChanged();
    }

    /** The start button: starts, pauses or resumes; with no video set it reports a start error. */
    protected void clickStart() {
        if (state == STATE_PLAYING) {
            onVideoPause();
        } else if (state == STATE_PAUSED) {
            onVideoResume(false);
        } else if (TextUtils.isEmpty(url)) {
            callBack.onClickStartError(url, title, this);
        } else {
            playedMs = 0;
            play();
            // Here onPrepared fires at once from the click, already in the playing state; in the
            // library it comes later, once the media has finished preparing.
            callBack.onPrepared(url, title, this);
        }
    }

    public void onVideoPause() {
        if (state == STATE_PLAYING) {
            playedMs = getCurrentPosition();
            state = STATE_PAUSED;
            removeCallbacks(progressTick);
            onStateChanged();
        }
    }

    /**
     * The seek flag is ignored: play always continues from playedMs. The library seeks back to the
     * saved position only when seek is true.
     */
    public void onVideoResume(boolean seek) {
        if (state == STATE_PAUSED) {
            play();
        }
    }

    public void release() {
        state = STATE_RELEASED;
        playedMs = 0;
        removeCallbacks(progressTick);
        onStateChanged();
    }

    private void play() {
        state = STATE_PLAYING;
        resumedAt = SystemClock.uptimeMillis();
        removeCallbacks(progressTick);
        post(progressTick);
        onStateChanged();
    }

    private long getCurrentPosition() {
        return state == STATE_PLAYING ? playedMs + SystemClock.uptimeMillis() - resumedAt : playedMs;
    }

    /** Takes over another player's video, listeners and play state; that player stops reporting. */
    protected void cloneState(GSYVideoPlayer from) {
        setUp(from.url, from.title);
        callBack = from.callBack;
        lockClickListener = from.lockClickListener;
        progressListener = from.progressListener;
        needLockFull = from.needLockFull;
        playedMs = from.getCurrentPosition();
        from.removeCallbacks(from.progressTick);
        if (from.state == STATE_PLAYING) {
            play();
        } else {
            state = from.state;
            onStateChanged();
        }
    }

    /** Subclasses redraw their controls here; the cover shows only while nothing is playing. */
    protected void onStateChanged() {
        if (thumbImageView != null) {
            thumbImageView.setVisibility(state == STATE_PLAYING || state == STATE_PAUSED ? GONE : VISIBLE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(progressTick);
        super.onDetachedFromWindow();
    }
}
