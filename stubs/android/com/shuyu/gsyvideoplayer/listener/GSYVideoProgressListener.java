// Stand-in for GSYVideoPlayer's GSYVideoProgressListener: the play position, reported every second while playing.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
