/*
 * Defines a preference used as a group header, which renders either as a titled header or as a
 * plain divider. Its type and title come from custom XML attributes at construction, and the type
 * picks the layout once. Only the titled form looks up a text view on bind and shows the stored
 * title.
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
 * 预置项分组标题
 */
public class PreferenceGroupTitle extends Preference {

    /**
     * Values of the groupTitleType attribute; any value other than TYPE_TITLE gets the divider
     * layout.
     */
    public static final int TYPE_DIVIDER = 0;
    public static final int TYPE_TITLE = 1;

    public String title;
    public TextView titleView;
    public int groupTitleType;
    public Context context;

    public PreferenceGroupTitle(Context context) {
        this(context, null);
    }

    public PreferenceGroupTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreferenceGroupTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PreferenceCustom, defStyleAttr, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.PreferenceCustom_ireader_v1_customtitle) {
                title = a.getString(attr);
            } else if (attr == R.styleable.PreferenceCustom_ireader_v1_groupTitleType) {
                // The fallback only applies when the attribute is present but unreadable as an
                // int; an absent attribute leaves the field at 0, which is also TYPE_DIVIDER.
                groupTitleType = a.getInt(attr, TYPE_DIVIDER);
            }
        }
        a.recycle();

        initLayout(context);
    }

    private void initLayout(Context context) {
        this.context = context;
        // The layout is chosen once here, so changing groupTitleType after construction does not
        // switch layouts.
        if (groupTitleType == TYPE_TITLE) {
            setLayoutResource(R.layout.preference_group_title);
        } else {
            setLayoutResource(R.layout.preference_group_divider);
        }
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        // A divider has no title view, so titleView stays null and only the stored title changes.
        if (groupTitleType == TYPE_TITLE) {
            titleView = (TextView) view.findViewById(R.id.setting_group_title);
            setTitleText(title);
        }
    }

    /**
     * Can be called before binding: an empty title is ignored, and a non-empty one is stored and
     * shown once a title view exists.
     */
    public void setTitleText(String mTitle) {
        if (!TextUtils.isEmpty(mTitle)) {
            title = mTitle;
            if (titleView != null) {
                titleView.setText(title);
            }
        }
    }
}
