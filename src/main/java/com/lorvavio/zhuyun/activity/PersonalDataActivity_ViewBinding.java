/*
 * Connects PersonalDataActivity's fields and click handler to the views of its layout. The
 * constructor looks up each required view by id in source, assigns it to the matching field, and
 * for the seven tappable views keeps a reference and installs a DebouncingOnClickListener that
 * forwards to onViewClicked. unbind reverses this: it clears the target's fields, detaches every
 * listener and drops all references, and may run only once.
 */
package com.lorvavio.zhuyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvavio.zhuyun.R;

public class PersonalDataActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already gone.
     */
    private PersonalDataActivity target;

    /**
     * This and the six fields below hold the clickable views so unbind can remove their listeners
     * later.
     */
    private View view2131230917;

    private View view2131230977;

    private View view2131230982;

    private View view2131230974;

    private View view2131230954;

    private View view2131230991;

    private View view2131230789;

    @UiThread
    public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and is used in the error raised when the view is
        // absent from the layout.
        target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
        // The same view serves both as the mIvBack field and as the click source, so it is looked
        // up once and then cast.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        view2131230917 = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are only looked up and cast to their field type.
        target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
        target.mTvTopRight = Utils.findRequiredViewAsType(source, R.id.tv_top_right, "field 'mTvTopRight'", TextView.class);
        target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_head, "field 'mLlHead' and method 'onViewClicked'");
        target.mLlHead = Utils.castView(view, R.id.ll_head, "field 'mLlHead'", LinearLayout.class);
        view2131230977 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_nickname, "field 'mLlNickname' and method 'onViewClicked'");
        target.mLlNickname = Utils.castView(view, R.id.ll_nickname, "field 'mLlNickname'", LinearLayout.class);
        view2131230982 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_gender, "field 'mLlGender' and method 'onViewClicked'");
        target.mLlGender = Utils.castView(view, R.id.ll_gender, "field 'mLlGender'", LinearLayout.class);
        view2131230974 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'mLlBirthday' and method 'onViewClicked'");
        target.mLlBirthday = Utils.castView(view, R.id.ll_birthday, "field 'mLlBirthday'", LinearLayout.class);
        view2131230954 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'mTvRegion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_region, "field 'mLlRegion' and method 'onViewClicked'");
        target.mLlRegion = Utils.castView(view, R.id.ll_region, "field 'mLlRegion'", LinearLayout.class);
        view2131230991 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The exit button has no field in the activity; only its listener is installed.
        view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onViewClicked'");
        view2131230789 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalDataActivity target = this.target;
        // A second call throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views after unbinding.
        target.mTopView = null;
        target.mIvBack = null;
        target.mTvTopTitle = null;
        target.mTvTopRight = null;
        target.mLlTitle = null;
        target.mIvHead = null;
        target.mLlHead = null;
        target.mTvNickname = null;
        target.mLlNickname = null;
        target.mTvGender = null;
        target.mLlGender = null;
        target.mTvBirthday = null;
        target.mLlBirthday = null;
        target.mTvRegion = null;
        target.mLlRegion = null;

        // Removing each listener drops the views' references to the target, then the stored view
        // is released.
        view2131230917.setOnClickListener(null);
        view2131230917 = null;
        view2131230977.setOnClickListener(null);
        view2131230977 = null;
        view2131230982.setOnClickListener(null);
        view2131230982 = null;
        view2131230974.setOnClickListener(null);
        view2131230974 = null;
        view2131230954.setOnClickListener(null);
        view2131230954 = null;
        view2131230991.setOnClickListener(null);
        view2131230991 = null;
        view2131230789.setOnClickListener(null);
        view2131230789 = null;
    }
}
