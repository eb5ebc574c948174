// Stand-in for the Huawei push channel registrar (not served): there is no vendor channel here, so it does nothing.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {

    public static void register(Application application) {
    }
}
