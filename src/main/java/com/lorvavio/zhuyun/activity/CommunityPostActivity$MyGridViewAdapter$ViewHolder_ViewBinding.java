/*
 * Butter Knife view binding for one grid cell holder in the post screen. The constructor looks up
 * the picture and close-button views in the inflated cell and stores them on the holder, and
 * unbind clears them again.
 */
package com.lorvavio.zhuyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvavio.zhuyun.R;

public class CommunityPostActivity$MyGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CommunityPostActivity.MyGridViewAdapter.ViewHolder target;

    @UiThread
    public CommunityPostActivity$MyGridViewAdapter$ViewHolder_ViewBinding(CommunityPostActivity.MyGridViewAdapter.ViewHolder target, View source) {
        this.target = target;


        // The required lookup fails at bind time if the layout has no view with this id, or if the
        // view is not an ImageView; the string only names the field in that error.
        target.m_IvSale = Utils.findRequiredViewAsType(source, R.id.iv_sale, "field 'm_IvSale'", ImageView.class);
        target.m_IvColse = Utils.findRequiredViewAsType(source, R.id.iv_colse, "field 'm_IvColse'", ImageView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        CommunityPostActivity.MyGridViewAdapter.ViewHolder target = this.target;
        // A second unbind call throws instead of silently doing nothing, because target is nulled
        // on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.m_IvSale = null;
        target.m_IvColse = null;
    }
}
