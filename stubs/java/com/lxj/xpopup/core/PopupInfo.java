/* Stand-in for XPopup (com.lxj:xpopup, not served): the options a popup is shown with. */
package com.lxj.xpopup.core;

public class PopupInfo {
    /** Dismiss on the back key; null means yes. */
    public Boolean isDismissOnBackPressed;
    /** Dismiss on a touch outside the popup; null means yes. */
    public Boolean isDismissOnTouchOutside;
    /** Drop the dialog once dismissed, so the next show builds it anew. */
    public boolean isDestroyOnDismiss;
}
