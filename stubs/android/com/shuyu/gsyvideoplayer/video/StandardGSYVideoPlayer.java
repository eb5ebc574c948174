// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: the player with back, title, start, full-screen and lock controls and a full-window copy.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class StandardGSYVideoPlayer extends GSYVideoPlayer {
    /** Tag of the full-window copy in the activity's decor view. */
    public static final String FULL_WINDOW_TAG = "GSYVideoPlayer.fullWindow";

    private final TextView backButton;
    private final TextView titleTextView;
    private final TextView startButton;
    private final TextView fullscreenButton;
    private final TextView lockButton;
    /** The full-window copy while one shows; on that copy, the player it was made from. */
    private StandardGSYVideoPlayer fullWindowPlayer;
    private StandardGSYVideoPlayer origin;
    private boolean hidStatusBar;
    private boolean locked;

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        backButton = control("返回", Gravity.TOP | Gravity.START);
        titleTextView = control("", Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        startButton = control("播放", Gravity.CENTER);
        fullscreenButton = control("全屏", Gravity.BOTTOM | Gravity.END);
        lockButton = control("锁定", Gravity.CENTER_VERTICAL | Gravity.START);
        lockButton.setVisibility(GONE);
        startButton.setOnClickListener(v -> clickStart());
        fullscreenButton.setOnClickListener(v -> startWindowFullscreen(getContext(), true, true));
        lockButton.setOnClickListener(v -> {
            locked = !locked;
            lockButton.setText(locked ? "解锁" : "锁定");
            for (View control : new View[]{backButton, startButton, fullscreenButton}) {
                control.setVisibility(locked ? GONE : VISIBLE);
            }
            if (lockClickListener != null) {
                lockClickListener.onClick(v, locked);
            }
        });
    }

    private TextView control(String text, int gravity) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public View getBackButton() {
        return backButton;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public View getFullscreenButton() {
        return fullscreenButton;
    }

    public GSYVideoPlayer getFullWindowPlayer() {
        return fullWindowPlayer;
    }

    @Override
    protected void onStateChanged() {
        super.onStateChanged();
        startButton.setText(state == STATE_PLAYING ? "暂停" : "播放");
    }

    /**
     * Shows a copy of this player over the whole activity, which takes over the play state. The
     * screens draw their own top bar, so there is no action bar to hide.
     */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean hideActionBar, boolean hideStatusBar) {
        if (fullWindowPlayer != null) {
            return fullWindowPlayer;
        }
        Activity activity = (Activity) context;
        StandardGSYVideoPlayer full = new StandardGSYVideoPlayer(activity, null);
        full.origin = this;
        full.hidStatusBar = hideStatusBar;
        full.setTag(FULL_WINDOW_TAG);
        full.cloneState(this);
        full.titleTextView.setText(title);
        full.fullscreenButton.setText("退出全屏");
        full.lockButton.setVisibility(needLockFull ? VISIBLE : GONE);
        full.backButton.setOnClickListener(v -> exitWindowFullscreen());
        full.fullscreenButton.setOnClickListener(v -> exitWindowFullscreen());
        ((ViewGroup) activity.getWindow().getDecorView()).addView(full,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (hideStatusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        fullWindowPlayer = full;
        callBack.onEnterFullscreen(url, title, full);
        return full;
    }

    /** Takes the play state back from the full-window copy and removes it; false if none shows. */
    public boolean exitWindowFullscreen() {
        if (origin != null) {
            return origin.exitWindowFullscreen();
        }
        StandardGSYVideoPlayer full = fullWindowPlayer;
        if (full == null) {
            return false;
        }
        fullWindowPlayer = null;
        cloneState(full);
        ((ViewGroup) full.getParent()).removeView(full);
        if (full.hidStatusBar) {
            ((Activity) full.getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        callBack.onQuitFullscreen(url, title, this);
        return true;
    }

    /** Turning to landscape opens the full window; turning back to portrait leaves it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        // This stub leaves orientationUtils untouched, so a caller that disabled it must re-enable
        // it after leaving full screen. On returning to portrait, the library's version also calls
        // orientationUtils.setEnable(true).
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else {
            exitWindowFullscreen();
        }
    }
}
