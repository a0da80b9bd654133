/*
 * Shows a switch preference in a custom row layout with its own title, summary, switch and
 * optional divider line, taking the title, summary and line visibility from custom XML attributes.
 * The view references are looked up again on every onBindView, and the title and summary are kept
 * in fields so they can be pushed into the row each time it is rebound. A tap on the switch goes
 * through SwitchCheckListener. That listener asks the preference's change listener first, then
 * either stores the new state or flips the switch back.
 */
package com.torbedor.iReader.setting.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.SwitchPreference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;

public class PreferenceSwitchWithSummary extends SwitchPreference {

    public View contentView;

    public TextView titleView;

    public TextView summaryView;

    public Switch switchButton;

    public View lineView;

    public Context context;

    /**
     * One listener instance, so onBindView can detach it and later reattach the same object.
     */
    public final SwitchCheckListener checkListener = new SwitchCheckListener();

    /**
     * Read only in onBindView, so a change takes effect at the next bind; false makes the switch
     * INVISIBLE, which keeps its space in the row.
     */
    public boolean switchVisible = true;

    public boolean lineVisible = false;

    /** Title */
    public String title;

    /** Summary */
    public String summary;

    public int itemIndex;

    public PreferenceSwitchWithSummary(Context context) {
        this(context, null);
    }

    public PreferenceSwitchWithSummary(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreferenceSwitchWithSummary(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The index loop visits only attributes actually set in XML, so fields for absent
        // attributes keep their defaults.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PreferenceCustom, defStyle, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; ++i) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.PreferenceCustom_ireader_v1_customtitle) {
                title = a.getString(R.styleable.PreferenceCustom_ireader_v1_customtitle);
            } else if (attr == R.styleable.PreferenceCustom_ireader_v1_summary) {
                summary = a.getString(R.styleable.PreferenceCustom_ireader_v1_summary);
            } else if (attr == R.styleable.PreferenceCustom_ireader_v1_line) {
                lineVisible = a.getBoolean(attr, false);
            }
        }
        a.recycle();
        initLayout(context);
    }

    private void initLayout(Context c) {
        this.context = c;
        setLayoutResource(R.layout.preference_switch_with_summary);
    }

    public void setTitleText(String title) {
        // A null or empty title is ignored and the previous one stays; the view is updated only
        // after a bind has found it.
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
            if (titleView != null) {
                titleView.setText(this.title);
            }
        }
    }

    private void setSummaryText(String summary) {
        if (!TextUtils.isEmpty(summary)) {
            this.summary = summary;
            if (summaryView != null) {
                summaryView.setText(this.summary);
            }
        }
    }

    @Override
    public CharSequence getSummary() {
        // Returns the custom field, not the value kept by the superclass, so it is null until a
        // summary is set or read from XML.
        return summary;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        // Every id looked up here must exist in preference_switch_with_summary, because the
        // content, title and switch views are used below without null checks.
        contentView = view.findViewById(R.id.item_content);
        titleView = (TextView) view.findViewById(R.id.item_title);
        summaryView = (TextView) view.findViewById(R.id.item_summary);
        switchButton = (Switch) view.findViewById(R.id.switch_button);
        switchButton.setVisibility(switchVisible ? View.VISIBLE : View.INVISIBLE);
        lineView = view.findViewById(R.id.item_line);
        setTitleText(title);
        // The listener is detached first so that syncing the switch with the stored state does not
        // run checkListener and call the change listener; it is reattached after all updates.
        switchButton.setOnCheckedChangeListener(null);
        switchButton.setChecked(isChecked());
        setLineVisible(lineVisible);
        // Skipped while summary is still null, because setSummary calls toString on its argument.
        if (summary != null) {
            setSummary(summary);
        }
        switchButton.setOnCheckedChangeListener(checkListener);

        contentView.setBackgroundResource(R.drawable.drawable_common_theme_background);
        titleView.setTextColor(contentView.getResources().getColor(R.color.color_common_text_primary));
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        boolean differ = isChecked() != checked;
        if (differ) {
            switchButton.setChecked(checked);
        }
    }

    public class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Returns true when the change listener accepts the value, which is also the result
            // when no listener is registered.
            boolean checkedChanged = dispatchCheckChange(PreferenceSwitchWithSummary.this, isChecked);
            if (!checkedChanged) {
                // Rejected, so the switch is put back to its previous position.
                buttonView.setChecked(!isChecked);
            } else {
                setChecked(isChecked);
            }
        }

    }

    @Override
    public void setSummary(CharSequence summary) {
        super.setSummary(summary);
        // Empty text reaches the superclass but not the custom field, so getSummary keeps
        // returning the earlier summary.
        setSummaryText(summary.toString());
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        setTitleText(title.toString());
    }

    public void setSwitchVisible(boolean visible) {
        // Only stored; the switch's visibility changes at the next onBindView.
        switchVisible = visible;
    }

    public void setLineVisible(boolean visible) {
        lineVisible = visible;
        if (lineView != null) {
            if (lineVisible) {
                lineView.setVisibility(View.VISIBLE);
            } else {
                // GONE, unlike the switch's INVISIBLE, removes the line's space from the row.
                lineView.setVisibility(View.GONE);
            }
        }
    }

    public Switch getSwitch() {
        return switchButton;
    }

    public static boolean dispatchCheckChange(PreferenceSwitchWithSummary preferenceSwitchWithSummary, Object newValue) {
        return preferenceSwitchWithSummary.callChangeListener(newValue);
    }
}
