package com.wellatro.news.ui.widgets.textview;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text that shows its first lines only (collapsed) until tapped, then all of it; a tap collapses
 * it again. An OnTextContentClickListener is asked first: collapseButtonClick for a tap that
 * would expand or collapse, contentClick for a tap on text that fits anyway. Returning true
 * handles the tap.
 */
public class ExpandableTextView extends TextView {

    public interface OnTextContentClickListener {
        boolean collapseButtonClick(boolean isCollapse);

        boolean contentClick();
    }

    private static final int COLLAPSED_LINES = 3;

    private OnTextContentClickListener listener;
    private boolean collapsed = true;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(COLLAPSED_LINES);
        super.setOnClickListener(v -> onTap());
    }

    public void setOnTextContentClickListener(OnTextContentClickListener listener) {
        this.listener = listener;
    }

    /** Sets the text, collapsed. */
    public void setContent(CharSequence content) {
        collapsed = true;
        setMaxLines(COLLAPSED_LINES);
        setText(content);
    }

    /** Sets the text, shown collapsed or in full. */
    public void setText(CharSequence content, boolean collapsed) {
        this.collapsed = collapsed;
        setMaxLines(collapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
        setText(content);
    }

    private boolean isCut() {
        Layout layout = getLayout();
        if (layout == null) {
            return false;
        }
        int last = layout.getLineCount() - 1;
        return layout.getLineCount() > COLLAPSED_LINES || (last >= 0 && layout.getEllipsisCount(last) > 0);
    }

    private void onTap() {
        if (!collapsed || isCut()) {
            boolean collapse = !collapsed;
            if (listener != null && listener.collapseButtonClick(collapse)) {
                return;
            }
            collapsed = collapse;
            setMaxLines(collapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
        } else if (listener != null) {
            listener.contentClick();
        }
    }
}
