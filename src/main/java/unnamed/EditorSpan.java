package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * An object inserted into the editor text (an image or a book), drawn over one placeholder char.
 * A tap on it (down, then up) goes to the editor's callback; a selected span is drawn framed.
 */
public abstract class EditorSpan extends ReplacementSpan {
    protected EditorSpanCallback mCallback;
    protected boolean mSelected;
    private boolean mPressed;

    /** Hears taps on the editor's spans. */
    public interface EditorSpanCallback {
        void onSpanClick(EditorSpan span);
    }

    public void setCallback(EditorSpanCallback callback) {
        mCallback = callback;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    public boolean onTouchDown(int x, int y) {
        mPressed = true;
        return true;
    }

    public boolean onTouchUp(int x, int y) {
        boolean click = mPressed;
        mPressed = false;
        if (click && mCallback != null) {
            mCallback.onSpanClick(this);
        }
        return click;
    }

    /** Frames the span's area when it is selected. */
    protected void drawSelection(Canvas canvas, float x, int top, float width, int bottom, Paint paint) {
        if (mSelected) {
            Paint.Style style = paint.getStyle();
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(x, top, x + width, bottom, paint);
            paint.setStyle(style);
        }
    }
}
