package com.torbedor.iReader.ui.view.widget.editor;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

public class ZyTextView extends TextView {
    /**
     * Set just before the full text is restored, so setText does not drop that call as a repeat.
     */
    public boolean skipNextSetText;
    public boolean landscape;
    public Runnable relayoutTask = new RelayoutRunnable(this);
    /**
     * Full text last set by callers; setText keeps the ellipsis copy out of it.
     */
    public CharSequence text;
    public SpannableStringBuilder ellipsisText;
    public boolean textSet;

    public ZyTextView(Context context) {
        super(context);
        init();
    }

    public ZyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ZyTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        ellipsisText = new SpannableStringBuilder();
        textSet = false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int lineCount = getLineCount();
        if (lineCount > 0 && getLayout() != null) {
            Layout layout = getLayout();
            // The ellipsis start is an offset within the last line, and 0 counts as no ellipsis.
            // Example: the last line starts at 40 and the ellipsis starts at 10, so pos is 50 and
            // the first 50 characters are kept.
            int ellipsisCount = layout.getEllipsisStart(lineCount - 1);
            if (ellipsisCount > 0) {
                int pos = ellipsisCount + getLayout().getLineStart(lineCount - 1);
                ellipsisText.clear();
                ellipsisText.append(getText().subSequence(0, pos));
                ellipsisText.append("...\ufeff\ufeff\ufeff\ufeff\ufeff\ufeff\ufeff\ufeff\ufeff\ufeff\ufeff\ufeff\ufeff\ufeff\ufeff");
                setText(ellipsisText);
                landscape = ZyEditorHelper.isLandscape();
            } else if (ellipsisText != null && ellipsisText.length() > 0) {
                // Only an orientation change undoes the cut copy: clear it, restore the full text
                // past the repeat check, and post relayoutTask.
                if (ZyEditorHelper.isLandscape() != landscape) {
                    ellipsisText.clear();
                    skipNextSetText = true;
                    setText(text);
                    post(relayoutTask);
                }
            }
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Text equal to the stored full text is ignored once any text has been set, unless
        // skipNextSetText is pending. textSet lets the first call through even for empty text.
        String textStr = text == null ? "" : text.toString();
        if (skipNextSetText) {
            skipNextSetText = false;
        } else if (((this.text == null ? "" : this.text.toString()).equals(textStr)) && textSet) {
            return;
        }
        // When the incoming text equals the cut copy, it is displayed but does not overwrite the
        // stored full text.
        if (ellipsisText == null || !ellipsisText.toString().equals(textStr)) {
            this.text = text;
        }
        super.setText(text, type);
        textSet = true;
        ZyEditorHelper.initEmotDrawableCallback(text, this);
    }

}
