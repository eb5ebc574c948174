/*
 * Shows the video comment layout, and on finish plays the right-out exit animation with no
 * entering animation.
 */
package com.lorvavio.zhuyun.activity;

import com.lorvavio.zhuyun.R;

/**
 * 视频评论页面
 */
public class VideoCommentActivity extends BaseActivity {


    @Override
    public void finish() {

        super.finish();
        overridePendingTransition(0,R.anim.anim_right_out);

    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_video_comment;
    }
}
