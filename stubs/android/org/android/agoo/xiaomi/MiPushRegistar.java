// Stand-in for the Xiaomi push channel registrar (not served): there is no vendor channel here, so it does nothing.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
    }
}
