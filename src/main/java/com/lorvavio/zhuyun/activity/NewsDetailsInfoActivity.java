package com.lorvavio.zhuyun.activity;

import android.content.Context;
import android.content.Intent;

/** SKELETON: to be written (text article detail). */
public class NewsDetailsInfoActivity extends BaseActivity {
    public static void action(Context context, String articleId) {
        context.startActivity(new Intent(context, NewsDetailsInfoActivity.class).putExtra("articleId", articleId));
    }

    @Override
    protected int setLayoutId() {
        return 0;
    }
}
