/*
 * A ListPreference row with title, summary and divider that replaces the framework's list dialog
 * with a ZYContextMenu. The menu is built from the entries and entry values, with the current
 * value passed along so the menu can mark it. Title, summary and line visibility come from the
 * custom XML attributes and are stored in fields. onBindView pushes them into the row's views.
 * getSummary returns the stored summary string instead of the framework's value.
 */
package com.torbedor.iReader.setting.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.BehaviorCollector;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;

public class PreferenceListRightIcon extends ListPreference {

    public Context context;
    public View contentView;
    public TextView titleView;
    public String title;
    public TextView summaryView;
    public String summary;
    public View lineView;
    public boolean lineVisible;
    /**
     * Dismissed in onActivityDestroy when showing, and returned by getDialog in place of the
     * framework's own dialog.
     */
    public AlertDialog dialog;
    /**
     * Lets code outside the subclass run the registered change listener, because
     * callChangeListener is protected. It returns true when no listener is set or the listener
     * accepts newValue.
     */
    public static boolean dispatchChange(PreferenceListRightIcon preference, Object newValue) {
        return preference.callChangeListener(newValue);
    }

    public PreferenceListRightIcon(Context context) {
        this(context, null);
    }

    /**
     * Unlike the sibling rows, this goes through the two-argument super constructor, then reads
     * the custom attributes with no default style attribute or resource.
     */
    public PreferenceListRightIcon(Context context, AttributeSet attrs) {
        super(context, attrs);

        loadAttributes(context, attrs, 0, 0);
    }


    private void init(Context context) {
        this.context = context;
        setLayoutResource(R.layout.preference_list_item);
    }

    private void reportSelection(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (APP.getString(R.string.setting_key_read_progress_show_type).equals(getKey()) ||
                APP.getString(R.string.setting_key_read_progress_mode).equals(getKey())) {
            BehaviorCollector.reportClick("button", value, "window", (getDialogTitle() == null ? "" : (String) getDialogTitle()));
        }
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public Dialog getDialog() {
        return dialog;
    }

    @Override
    public void showDialog(Bundle state) {
        CharSequence[] entries;
        CharSequence[] entryValues;
        String value;
        entries = getEntries();
        entryValues = getEntryValues();
        // Both the entries and the entry values are required
        if ((entries == null) || (entryValues == null)) {
            throw new IllegalStateException("ListPreferenceCompat requires an entries array and an entryValues"
                    + " array.");
        }
        // Currently selected value
        value = getValue();
        ArrayList<Aliquot> listAliquot = IMenu.initAliquot(entries, entryValues, value);

        ZYContextMenu mMenu = new ZYContextMenu(getContext());
        mMenu.build("", listAliquot, 19, 0, Util.dipToPixel(getContext(), 20), new ListMenuItemListener(this, mMenu));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // The framework title is always updated, but the field, the view and the dialog title
        // change only for non-empty text.
        if (!TextUtils.isEmpty(title)){
            updateTitle(title.toString());
        }
    }

    @Override
    public void setEntries(CharSequence[] entries) {
        super.setEntries(entries);

    }

    @Override
    public void setValue(String value) {
        // From SDK 19 the framework setValue already notifies when the value changes. Below that,
        // the old and new values are compared here. Changing "a" to "b" calls notifyChanged so the
        // row rebinds, while setting "a" again does nothing.
        if (Build.VERSION.SDK_INT >= 19) {
            super.setValue(value);
        } else {
            String oldValue = getValue();
            super.setValue(value);

            if (!TextUtils.equals(value, oldValue)) {
                notifyChanged();
            }
        }
    }



    @Override
    public void setSummary(CharSequence summary) {
        super.setSummary(summary);
        if (!TextUtils.isEmpty(summary)) {
            updateSummary(summary.toString());
        }
    }

    @Override
    public CharSequence getSummary() {
        return summary;
    }

    public void updateTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
            if (titleView != null) {
                titleView.setText(this.title);
            }
            // The dialog title defaults to the row title only when none has been set, so an
            // explicit dialog title is never overwritten.
            if (getDialogTitle() == null) {
                setDialogTitle(this.title);
            }
        }
    }

    public void updateSummary(String summary) {
        if (!TextUtils.isEmpty(summary)) {
            this.summary = summary;
            if (summaryView != null) {
                this.summaryView.setText(this.summary);
            }
            // Keeps the framework's summary in step with the field. This calls super directly, so
            // it does not loop back through the overridden setSummary.
            super.setSummary(this.summary);
        }
    }

    /**
     * Shares the same attribute parsing as the other rows, then sets the list-item layout through
     * init.
     */
    private void loadAttributes(Context context, AttributeSet attrs,
                                int defStyleAttr, int defStyleRes) {
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.PreferenceCustom, defStyleAttr, defStyleRes);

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
        ta.recycle();
        init(context);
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
        contentView = view.findViewById(R.id.item_content);
        titleView = (TextView) view.findViewById(R.id.item_title);
        summaryView = (TextView) view.findViewById(R.id.item_summary);
        lineView = view.findViewById(R.id.item_line);
        // The update methods are used here instead of the overridden setters, so a null title or
        // summary is simply skipped and never reaches the framework setters.
        updateTitle(title);
        updateSummary(summary);
        setLineVisible(lineVisible);
        // Theme background and title colour are set after the text on every bind, replacing
        // anything left on a recycled row.
        contentView.setBackgroundResource(R.drawable.drawable_common_theme_background);
        titleView.setTextColor(contentView.getResources().getColor(R.color.color_common_text_primary));
    }
}
