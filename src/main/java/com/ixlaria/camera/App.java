package com.ixlaria.camera;

import android.app.Application;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.bugly.Bugly;

import l.e.k.k_2;

public final class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.Config config = LogUtils.getConfig();
        config.setLogSwitch(false);
        config.setConsoleSwitch(false);
        k_2.a_3 = false;
        k_2.b = false;

        // Initialised after the flag assignments above, so those settings are already in place
        // when crash reporting starts.
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }
}
