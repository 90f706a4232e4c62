/* Stand-in for the HTTP library's log switches (RxHttp, not served; its HTTP client is not used). */
package rxhttp.wrapper.utils;

public final class LogUtil {
    /** Logs requests. */
    public static boolean isDebug = true;
    /** Logs long messages in pieces. */
    public static boolean isSegmentPrint = true;
}
