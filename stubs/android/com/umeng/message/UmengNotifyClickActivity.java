// Stand-in for Umeng's UmengNotifyClickActivity (not served): the plain Activity that vendor-channel pushes open; no push message is delivered here.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;

public class UmengNotifyClickActivity extends Activity {

    /** Would receive a tapped push, with its text in the "body" extra. */
    public void onMessage(Intent intent) {
    }
}
