/*
 * A navigation-style settings row with a title, a summary, a right-side icon and a divider. The
 * constructor reads title, summary, icon resource and line visibility from the custom XML
 * attributes. Setters store each value and update a view only once it has been bound. onBindView
 * finds the views and replays the stored values. It then notifies an optional BindListener and
 * applies the theme background and title colour.
 */
package com.torbedor.iReader.setting.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.View.box.ZyCompatTextView;

//设置界面跳转列表项（右侧带图标），包括标题、摘要、图标、分隔线
public class PreferenceRightIcon extends Preference {

    public Context context;
    public View contentView;
    public ZyCompatTextView titleView;
    public String title;
    public TextView summaryView;
    public String summary;

    public ImageView iconView;
    /**
     * Zero unless the icon attribute is present. If the attribute is present but does not resolve
     * to a resource, the right-arrow drawable is used.
     */
    public int iconRes;
    public View lineView;
    public boolean lineVisible;
    public BindListener bindListener;

    public PreferenceRightIcon(Context context) {
        this(context, null);
    }

    public PreferenceRightIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreferenceRightIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.PreferenceCustom, defStyleAttr, 0);
        int n = ta.getIndexCount();
        //解析xml中定义的属性
        for (int i = 0; i < n; i++) {
            int attr = ta.getIndex(i);
            if (attr == R.styleable.PreferenceCustom_ireader_v1_customtitle) {
                title = ta.getString(attr);

            } else if (attr == R.styleable.PreferenceCustom_ireader_v1_summary) {
                summary = ta.getString(attr);

            } else if (attr == R.styleable.PreferenceCustom_ireader_v1_customicon) {
                iconRes = ta.getResourceId(attr, R.drawable.setting_right_arrow);
            } else if (attr == R.styleable.PreferenceCustom_ireader_v1_line) {
                lineVisible = ta.getBoolean(attr, false);
            }
        }
        ta.recycle();
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setLayoutResource(R.layout.preference_right_icon);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (titleView != null) {
            titleView.setEnabled(enabled);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Unlike setSummary, this converts title with no null check, so callers pass non-null
        // text.
        updateTitle(title.toString());
    }

    public void updateTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
            if (titleView != null) {
                titleView.setText(this.title);
            }
        }
    }

    public void setTitleStyle(int type) {
        // Forwards the style code to ZyCompatTextView. Before the first bind there is no view, so
        // the call has no effect and is not remembered.
        if (titleView != null) {
            titleView.setTextColorInternal(type);
        }
    }

    @Override
    public void setSummary(CharSequence summary) {
        super.setSummary(summary);
        updateSummary(summary == null ? null : summary.toString());
    }

    public void updateSummary(String summary) {
        if (!TextUtils.isEmpty(summary)) {
            this.summary = summary;
            if (summaryView != null) {
                this.summaryView.setText(this.summary);
            }
        }
    }

    public void setIconRes(int iconRes) {
        // Stored even when unbound, so onBindView can apply it through this same method.
        this.iconRes = iconRes;
        if (iconView != null) {
            iconView.setImageResource(this.iconRes);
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

    /**
     * Only one listener is kept; setting another replaces it, and null removes it.
     */
    public void setBindListener(BindListener listener) {
        this.bindListener = listener;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);

        contentView = view.findViewById(R.id.item_content);
        // The title view must be a ZyCompatTextView in this layout, or this cast fails.
        titleView = (ZyCompatTextView) view.findViewById(R.id.item_title);
        summaryView = (TextView) view.findViewById(R.id.item_summary);
        iconView = (ImageView) view.findViewById(R.id.item_icon);
        lineView = view.findViewById(R.id.item_line);

        updateTitle(title);
        updateSummary(summary);
        // The icon is applied on every bind, even when iconRes is still zero.
        setIconRes(iconRes);
        setLineVisible(lineVisible);
        // Runs after the stored values are in the views, so the listener sees the bound state. The
        // title colour set two lines below still replaces any colour the listener gave the title
        // view.
        if (bindListener != null) {
            bindListener.onBound();
        }
        contentView.setBackgroundResource(R.drawable.drawable_common_theme_background);
        titleView.setTextColor(contentView.getResources().getColor(R.color.color_common_text_primary));
    }

    /**
     * Called once per onBindView, after the title, summary, icon and line have been applied.
     */
    public interface BindListener {
        void onBound();
    }
}
