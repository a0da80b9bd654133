package com.wellatro.news.ui.comment.emotion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.wellatro.nightmode.widget.YdEditText;

/**
 * The text box of the comment and publish pages. The emotion panels delete through its input
 * connection, as the keyboard would; with the absorb flag set, Back only hides the keyboard.
 */
public class EmotionEditText extends YdEditText {
    private InputConnection inputConnection;
    private boolean absorbBackEvent;

    public EmotionEditText(Context context) {
        super(context);
    }

    public EmotionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmotionEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        inputConnection = super.onCreateInputConnection(outAttrs);
        return inputConnection;
    }

    /** The connection the keyboard last opened on this box; null before any. */
    public InputConnection getInputConnection() {
        return inputConnection;
    }

    public void setAbsorbBackEvent(boolean absorbBackEvent) {
        this.absorbBackEvent = absorbBackEvent;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        boolean handled = super.dispatchKeyEventPreIme(event);
        return absorbBackEvent && event.getKeyCode() == KeyEvent.KEYCODE_BACK || handled;
    }
}
