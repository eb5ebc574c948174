/*
 * Builds the personal tab, a header row plus six rows whose taps open the matching screens.
 * refresh redraws the header from the stored session values and asks the server for the unread
 * count, which shows as a badge. It runs in onResume and whenever the fragment is shown again. The
 * server call is made only when signed in. onClick picks the screen for the tapped row, choosing
 * sign-in or profile data for the header row by the session flag read at tap time.
 */
package com.lorvavio.zhuyun.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.lorvavio.zhuyun.MipushActivity;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.activity.LoginActivity;
import com.lorvavio.zhuyun.activity.MyCommentListActivity;
import com.lorvavio.zhuyun.activity.MyCommunityListActivity;
import com.lorvavio.zhuyun.activity.PersonalDataActivity;
import com.lorvavio.zhuyun.activity.PersonalFocusActivity;
import com.lorvavio.zhuyun.activity.PersonalOrderActivity;
import com.lorvavio.zhuyun.activity.PersonalSettingActivity;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * Personal tab: a header with the stored avatar and nickname (a sign-in entry when signed out),
 * the unread message count, and one row for each personal screen.
 */
public class PersonalFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Drawn circle-cropped by Glide, with the default head picture both while loading and when the
     * load fails or has no source.
     */
    private ImageView mIvHead;
    private TextView mTvNickname;
    /**
     * The unread badge: hidden at the start of every refresh and shown only by a successful count
     * reply.
     */
    private TextView mTvMessageCount;

    /**
     * The ids array must list every row handled in onClick; a row missing from it never gets this
     * fragment as its click listener and so does nothing when tapped.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_personal, null);
        mIvHead = inflate.findViewById(R.id.iv_head);
        mTvNickname = inflate.findViewById(R.id.tv_nickname);
        mTvMessageCount = inflate.findViewById(R.id.tv_message_count);
        int[] ids = {R.id.ll_head, R.id.ll_order, R.id.ll_focus, R.id.ll_theme, R.id.ll_comments, R.id.ll_message, R.id.ll_setting};
        for (int id : ids) {
            inflate.findViewById(id).setOnClickListener(this);
        }
        return inflate;
    }

    /**
     * Covers returning from a screen started here, such as sign-in or profile data, so the header
     * and badge reflect any change made there.
     */
    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * A fragment switched with show and hide gets no onResume when it comes back into view, so
     * this is the path that refreshes it on a tab switch.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    /**
     * Reads the session each time, so a profile edit or sign-in shows on return; photoUrl is a
     * remote URL after sign-in and a file:// URL after a profile edit.
     */
    private void refresh() {
        boolean isLogin = SPUtils.getInstance().getBoolean("isLogin");
        mTvNickname.setText(isLogin ? SPUtils.getInstance().getString("nickName") : "登录/注册");
        Glide.with(this).load(isLogin ? SPUtils.getInstance().getString("photoUrl") : null)
                .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.icon_default_head_portrait).error(R.drawable.icon_default_head_portrait))
                .into(mIvHead);
        // Hiding first means a badge left from an earlier refresh does not stay after signing out
        // or after the count drops to zero.
        mTvMessageCount.setVisibility(View.GONE);
        if (!isLogin) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerId + "");
        // The fragment is passed as the cancel check, so a reply that arrives after it is gone is
        // dropped rather than touching released views.
        OkHttpHerlper.getInstance().post("/app/customer/message/v1/getIsReadCount", TAG, params, this, new OkHttpHerlper.DownloadDataListener<JsonObject>(JsonObject.class) {
            @Override
            public void onSuccess(JsonObject data) {
                // A reply without count reads as 0, which leaves the badge hidden; for example
                // count 3 with error_code 1000 shows "3".
                int count = data.has("count") ? data.get("count").getAsInt() : 0;
                if (data.get("error_code").getAsInt() == 1000 && count > 0) {
                    mTvMessageCount.setText(count + "");
                    mTvMessageCount.setVisibility(View.VISIBLE);
                }
            }

            // A failed request leaves the badge hidden, as set at the start of refresh.
            @Override
            public void onError(Response<String> response) {
            }
        });
    }

    /**
     * Only the header row depends on sign-in state; the other rows open their screens directly. An
     * id with no case leaves target null, so nothing starts.
     */
    @Override
    public void onClick(View view) {
        Class<?> target = null;
        switch (view.getId()) {
            case R.id.ll_head:
                target = SPUtils.getInstance().getBoolean("isLogin") ? PersonalDataActivity.class : LoginActivity.class;
                break;
            case R.id.ll_order:
                target = PersonalOrderActivity.class;
                break;
            case R.id.ll_focus:
                target = PersonalFocusActivity.class;
                break;
            case R.id.ll_theme:
                target = MyCommunityListActivity.class;
                break;
            case R.id.ll_comments:
                target = MyCommentListActivity.class;
                break;
            case R.id.ll_message:
                target = MipushActivity.class;
                break;
            case R.id.ll_setting:
                target = PersonalSettingActivity.class;
                break;
        }
        if (target != null) {
            startActivity(new Intent(activity, target));
        }
    }
}
