/*
 * Defines a preference row that shows a custom title in its own text view and an optional
 * separator line. The title and line flag come from custom XML attributes at construction and are
 * stored in fields, because the row's views exist only after onBindView. Each bind then reapplies
 * the stored title and line state to the views it has just found.
 */
package com.torbedor.iReader.setting.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;

/**
 * 水平居中文字的Preference
 */
public class PreferenceCenterHoriz extends Preference {

    public TextView contentText;
    public View contentView;
    public View lineView;

    public String title;
    public boolean showLine;

    public Context context;

    public PreferenceCenterHoriz(Context context) {
        this(context, null);
    }

    public PreferenceCenterHoriz(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreferenceCenterHoriz(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Only attributes actually set in XML are visited, so title stays null and showLine stays
        // false when they are absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PreferenceCustom, defStyleAttr, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.PreferenceCustom_ireader_v1_customtitle) {
                title = a.getString(attr);
            } else if (attr == R.styleable.PreferenceCustom_ireader_v1_line) {
                showLine = a.getBoolean(attr, false);
            }
        }
        // The TypedArray must be recycled once the attributes have been read.
        a.recycle();

        initLayout(context);
    }

    private void initLayout(Context context) {
        this.context = context;
        setLayoutResource(R.layout.preference_center_horiz);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        // Views are looked up again on each bind, because the framework can hand a different view
        // each time.
        contentView = view.findViewById(R.id.item_content);
        contentText = (TextView) view.findViewById(R.id.item_content_text);
        lineView = view.findViewById(R.id.item_line);
        setTitle(title);
        setLineVisible(showLine);
        contentView.setBackgroundResource(R.drawable.drawable_common_theme_background);
    }

    @Override
    public void setTitle(CharSequence title) {
        // A null title is passed on as null, which leaves the previous text in place.
        super.setTitle(title);
        // Passing the title on keeps the stored title and the text view in step with the base
        // class title.
        setTitleText(title == null ? null : title.toString());
    }

    private void setTitleText(String mTitle) {
        // Empty text is ignored as well, so neither the stored title nor the shown text can be
        // cleared this way.
        if (!TextUtils.isEmpty(mTitle)) {
            title = mTitle;
            if (contentText != null) {
                contentText.setText(title);
            }
        }
    }

    /**
     * The flag is stored so that later binds apply it; the view is only changed now if a bind has
     * already happened.
     */
    public void setLineVisible(boolean b) {
        showLine = b;
        if (lineView != null) {
            if (showLine) {
                lineView.setVisibility(View.VISIBLE);
            } else {
                lineView.setVisibility(View.GONE);
            }
        }
    }
}
