/* Stand-in for XPopup (com.lxj:xpopup, not served): a popup whose layout is shown in the middle of the screen. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class CenterPopupView extends BasePopupView {
    private View implView;

    public CenterPopupView(Context context) {
        super(context);
    }

    /** The layout of the popup's content. */
    public abstract int getImplLayoutId();

    public View getPopupImplView() {
        return implView;
    }

    @Override
    protected void initPopupContent() {
        implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
        addView(implView);
    }
}
