/*
 * Starts the login screen and finishes itself at once in onCreate, before any layout is set, so
 * pressing back on the login screen does not return here.
 */
package com.lorvavio.zhuyun;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.lorvavio.zhuyun.activity.LoginActivity;

/**
 * 启动页：引导页之后的中转，没有布局。直接进入登录页并关闭自己；已登录时登录页会自行转到首页。
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
