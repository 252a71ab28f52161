/*
 * An ImageView that always sizes itself as a square whose side is its measured width.
 */
package com.dordador.passcodelock.door;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {
    public SquareImageView( Context context) {
        super(context);
    }

    public SquareImageView( Context context,  AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView( Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Measures normally first so getMeasuredWidth holds the resolved width, then reuses it for the
     * height, ignoring heightMeasureSpec.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth()); //Snap to width
    }

}
