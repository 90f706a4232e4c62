/* Stand-in for the HTTP library's log switches (RxHttp, not served; its HTTP client is not used). */
package l.e.k;

public final class k_2 {
    /** Logs requests. */
    public static boolean a_3 = true;
    /** Logs long messages in pieces. */
    public static boolean b = true;
}
