package app.ui.focus;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.res.AttrIds;

/**
 * The focus mark shown where the camera preview was tapped. Its drawables are the layout's three attributes, read
 * through AttrIds: 0 focusing, 1 focus succeeded, 2 focus failed; the screen shows the first.
 */
public class FocusImageView extends AppCompatImageView {
    private final int focusingId;

    public FocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.attrIds);
        focusingId = a.getResourceId(0, 0);
        a.recycle();
    }

    /** Shows the focusing mark centred on the point, in the parent's coordinates. */
    public void setPosition(Point point) {
        setImageResource(focusingId);
        Drawable mark = getDrawable();
        setX(point.x - mark.getIntrinsicWidth() / 2f);
        setY(point.y - mark.getIntrinsicHeight() / 2f);
        setVisibility(View.VISIBLE);
    }
}
