/*
 * A settings row that shows a title, a summary and a divider line on top of the framework
 * Preference. The constructor reads those three values from the custom XML attributes into fields
 * and picks the two-line layout. Setters always store the value, but they touch a view only once
 * onBindView has found it. Values set before the row is bound are therefore replayed into the
 * views on the next bind.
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

//设置界面最普通的列表项，包括标题、摘要、分隔线
public class PreferenceItem extends Preference {

    public Context context;
    public View contentView;
    public TextView titleView;
    public String title;
    public TextView summaryView;
    public String summary;
    public View lineView;
    /**
     * Stays false unless the line attribute is given in XML or setLineVisible is called.
     */
    public boolean lineVisible;

    public PreferenceItem(Context context) {
        this(context, null);
    }

    public PreferenceItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreferenceItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the custom styleable is read here; the standard title and summary attributes go
        // through the super constructor separately.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.PreferenceCustom, defStyleAttr, 0);

        // getIndexCount counts only the attributes actually present, so absent ones leave the
        // fields null or false.
        int n = ta.getIndexCount();
        //解析xml中定义的属性
        for (int i = 0; i < n; i++) {
            int attr = ta.getIndex(i);
            if (attr == R.styleable.PreferenceCustom_ireader_v1_customtitle) {
                title = ta.getString(attr);

            } else if (attr == R.styleable.PreferenceCustom_ireader_v1_summary) {
                summary = ta.getString(attr);

            } else if (attr == R.styleable.PreferenceCustom_ireader_v1_line) {
                lineVisible = ta.getBoolean(attr, false);
            }
        }
        // The TypedArray is recycled only after every value has been copied out, because it cannot
        // be read once recycled.
        ta.recycle();
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Must run in the constructor, before the framework first inflates the row, so the custom
        // two-line layout is the one used.
        setLayoutResource(R.layout.preference_item_two_line);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        updateTitle(title.toString());
    }

    @Override
    public void setSummary(CharSequence summary) {
        super.setSummary(summary);
        updateSummary(summary == null ? null : summary.toString());
    }

    private void updateTitle(String title) {
        // Null or empty text is ignored, so the previous title stays and a title cannot be cleared
        // to blank this way.
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
            if (titleView != null) {
                titleView.setText(this.title);
            }
        }
    }

    private void updateSummary(String summary) {
        // Same rule as the title: a null or empty summary keeps the old one, so passing null to
        // setSummary leaves the row's summary text unchanged.
        if (!TextUtils.isEmpty(summary)) {
            this.summary = summary;
            if (summaryView != null) {
                summaryView.setText(this.summary);
            }
        }
    }

    public void setLineVisible(boolean visible) {
        this.lineVisible = visible;
        if (lineView != null) {
            if (lineVisible) {
                lineView.setVisibility(View.VISIBLE);
            } else {
                lineView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);

        // These view references are replaced on every bind, because the framework can hand over a
        // different or recycled row view each time.
        contentView = view.findViewById(R.id.item_content);
        titleView = (TextView) view.findViewById(R.id.item_title);
        summaryView = (TextView) view.findViewById(R.id.item_summary);
        lineView = view.findViewById(R.id.item_line);

        // Replays the stored fields into the freshly found views; this is where values assigned
        // before binding finally appear.
        setTitle(title);
        setSummary(summary);
        setLineVisible(lineVisible);
        // Background and title colour are applied on every bind, after the text, so they override
        // whatever the recycled row view carried.
        contentView.setBackgroundResource(R.drawable.drawable_common_theme_background);
        titleView.setTextColor(contentView.getResources().getColor(R.color.color_common_text_primary));
    }

}
