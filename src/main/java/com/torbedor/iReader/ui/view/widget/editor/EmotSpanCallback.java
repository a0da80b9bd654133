package com.torbedor.iReader.ui.view.widget.editor;

import android.graphics.drawable.Drawable;

import com.torbedor.iReader.ui.view.widget.editor.emot.EmotSpan;

/** Redraws the editor when one of its emoticons got its picture. */
public class EmotSpanCallback implements EmotSpan.DrawableCallback {

    public final ZyEditText editText;

    public EmotSpanCallback(ZyEditText editText) {
        this.editText = editText;
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        editText.requestLayout();
        editText.invalidate();
    }
}
