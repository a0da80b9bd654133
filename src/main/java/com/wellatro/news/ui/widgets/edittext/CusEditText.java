package com.wellatro.news.ui.widgets.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * EditText that shows its key events (the back key too, before the keyboard takes it) to a
 * CusKeyListener first; a listener returning true consumes the event.
 */
public class CusEditText extends EditText {

    public interface CusKeyListener {
        boolean onKeyEvent(KeyEvent event);
    }

    private CusKeyListener cusKeyListener;

    public CusEditText(Context context) {
        super(context);
    }

    public CusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CusEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCusKeyListener(CusKeyListener listener) {
        cusKeyListener = listener;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (cusKeyListener != null && cusKeyListener.onKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEventPreIme(event);
    }
}
