/*
 * A toggle settings row with a title, a Switch and a divider. The checked state is owned by
 * SwitchPreference. onBindView copies that state into the switch while its listener is detached,
 * then attaches the one shared CheckedListener. A user toggle goes to the preference's change
 * listener first. If the listener rejects it, the switch is flipped back. If it accepts, the new
 * state is committed through setChecked.
 */
package com.torbedor.iReader.setting.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.preference.SwitchPreference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;

//设置界面开关列表项、包括标题、开关、分隔线
public class PreferenceSwitch extends SwitchPreference {
    public Context context;
    public View contentView;
    public TextView titleView;
    public String title;
    public Switch switchButton;
    public View lineView;
    public boolean lineVisible;
    public String summary;
    /**
     * One listener instance is created per preference and reattached on every bind.
     */
    public final CheckedListener checkListener = new CheckedListener();
    public int mode;
    /**
     * Defaults to visible. Changing it takes effect only on the next bind.
     */
    public boolean switchVisible = true;

    /**
     * Runs the registered change listener. It returns true when none is set or the listener
     * accepts newValue, and that result decides whether CheckedListener keeps the toggle.
     */
    public static boolean dispatchChange(PreferenceSwitch preference, Object newValue) {
        return preference.callChangeListener(newValue);
    }

    public PreferenceSwitch(Context context) {
        this(context, null);
    }

    public PreferenceSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreferenceSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.PreferenceCustom, defStyleAttr, 0);
        // Only the title and line attributes are read for this row; a summary attribute is
        // ignored.
        int n = ta.getIndexCount();
        //解析xml中定义的属性
        for (int i = 0; i < n; i++) {
            int attr = ta.getIndex(i);
            if (attr == R.styleable.PreferenceCustom_ireader_v1_customtitle) {
                title = ta.getString(attr);

            } else if (attr == R.styleable.PreferenceCustom_ireader_v1_line) {
                lineVisible = ta.getBoolean(attr, false);
            }
        }
        ta.recycle();
        init(context);
    }

    public void setSwitchVisible(boolean visible) {
        this.switchVisible = visible;
    }

    private void init(Context context) {
        this.context = context;
        setLayoutResource(R.layout.preference_switch);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Converts title without a null check, so callers pass non-null text.
        updateTitle(title.toString());
    }

    @Override
    public CharSequence getSummary() {
        return summary;
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        final boolean changed = isChecked() != checked;
        if (changed) {
            switchButton.setChecked(checked);
        }
    }

    public void updateTitle(String title) {
        // A null or empty title keeps the previous one.
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
            if (titleView != null) {
                titleView.setText(this.title);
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

        contentView = view.findViewById(R.id.item_content);
        titleView = (TextView) view.findViewById(R.id.item_title);
        switchButton = (Switch) view.findViewById(R.id.switch_button);
        // INVISIBLE hides the switch but keeps its space, so the title layout does not shift.
        switchButton.setVisibility(switchVisible ? View.VISIBLE : View.INVISIBLE);
        // setShowText exists only from API 21, so older devices keep their default switch look.
        if (Build.VERSION.SDK_INT >= 21) {
            switchButton.setShowText(false);
        }
        lineView = view.findViewById(R.id.item_line);

        // Uses updateTitle instead of setTitle, so a null stored title is skipped here.
        updateTitle(title);
        // The old listener is detached and the state synced before the listener is attached, so
        // a recycled row's old listener cannot fire a change event here.
        switchButton.setOnCheckedChangeListener(null);
        switchButton.setChecked(isChecked());
        setLineVisible(lineVisible);
        switchButton.setOnCheckedChangeListener(checkListener);
        // Background and title colour are set last on every bind, replacing anything left on a
        // recycled row view.
        contentView.setBackgroundResource(R.drawable.drawable_common_theme_background);
        titleView.setTextColor(contentView.getResources().getColor(R.color.color_common_text_primary));
    }

    /**
     * Null until the first bind, and after that it points to the most recently bound row's switch.
     */
    public Switch getSwitchButton() {
        return switchButton;
    }

    /**
     * An inner class, so it always acts on the PreferenceSwitch that created it.
     */
    public class CheckedListener implements CompoundButton.OnCheckedChangeListener {
        public CheckedListener() {
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (!PreferenceSwitch.dispatchChange(PreferenceSwitch.this, isChecked)) {
                // Listener didn't like it, change it back.
                buttonView.setChecked(!isChecked);
                return;
            }

            // Only an accepted change reaches the preference's stored checked state.
            PreferenceSwitch.this.setChecked(isChecked);
        }
    }

    /** The switch of the line (null until the line is shown). */
    public Switch getSwitch() {
        return switchButton;
    }
}
