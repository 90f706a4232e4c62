/*
 * At application start, switches off the utility library's log output and the RxHttp client's
 * debug and segmented logging, then starts Bugly with the application context.
 */
package com.ixlaria.camera;

import android.app.Application;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.bugly.Bugly;

import rxhttp.wrapper.utils.LogUtil;

public final class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.Config config = LogUtils.getConfig();
        config.setLogSwitch(false);
        config.setConsoleSwitch(false);
        LogUtil.isDebug = false;
        LogUtil.isSegmentPrint = false;

        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }
}
