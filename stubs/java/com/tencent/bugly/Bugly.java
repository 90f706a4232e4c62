/* Stand-in for Bugly crash reporting (com.tencent.bugly:crashreport_upgrade): the served build fails this JVM's
 * bytecode verifier, and a crash-reporting service is not rebuilt here. It reports nothing. */
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static void init(Context context, String appId, boolean isDebug) {
    }
}
