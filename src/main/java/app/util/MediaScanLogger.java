/*
 * Logs each path the Android media scanner reports as scanned, through one listener class whose
 * two shared instances differ only in a kind tag that picks between identical logging branches.
 */
package app.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.blankj.utilcode.util.LogUtils;

public final class MediaScanLogger implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // Both listener kinds log the scanned path at debug level (3)
        switch(this.kind) {
            case 0: {
                Object[] contents = {"onScanCompleted : " + path};
                LogUtils.getConfig().getGlobalTag();
                LogUtils.log(3, "", contents);
                break;
            }
            case 1: {
                Object[] contents = {"onScanCompleted : " + path};
                LogUtils.getConfig().getGlobalTag();
                LogUtils.log(3, "", contents);
                break;
            }
            default:
                // Any kind other than 0 or 1 ends here, and throwing null raises a
                // NullPointerException.
                throw null;
        }

    }

    public static final MediaScanLogger PRIMARY = new MediaScanLogger(0);
    public static final MediaScanLogger SECONDARY = new MediaScanLogger(1);

    public MediaScanLogger(int kind) {
        this.kind = kind;
    }

    /**
     * Set once by the constructor and read only in onScanCompleted to choose a branch.
     */
    public final int kind;
}
