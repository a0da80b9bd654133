package com.torbedor.iReader.ui.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A choice of the shelf's sort menu (its tag is its sort mode): the choice of the current mode
 * gets a dot at its right end.
 */
@SuppressLint("AppCompatCustomView")
public class BSCircleTagTextView extends TextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean current;

    public BSCircleTagTextView(Context context) {
        super(context);
    }

    public BSCircleTagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSortMode(int mode) {
        current = getTag() instanceof Integer && (Integer) getTag() == mode;
        setSelected(current);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (current) {
            float r = getTextSize() / 5;
            paint.setColor(getCurrentTextColor());
            canvas.drawCircle(getWidth() - getPaddingRight() - 2 * r, getHeight() / 2f, r, paint);
        }
    }
}
