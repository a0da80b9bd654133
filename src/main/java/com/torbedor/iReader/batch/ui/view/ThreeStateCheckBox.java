/*
 * A horizontal layout that shows either a checkbox or a disabled icon, and keeps one of three
 * states in the state field. A tap anywhere on the layout reaches onClick, which calls toggle.
 * toggle flips the checkbox and derives state from it, but does nothing while the view is
 * disabled. setState chooses which child is visible and syncs the checkbox. The listener hears
 * only about taps that actually changed the checkbox.
 */
package com.torbedor.iReader.batch.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

@NBSInstrumented
public class ThreeStateCheckBox extends LinearLayout implements View.OnClickListener {

    /**
     * 未选择
     */
    public static final int STATE_UNCHECKED = 0;

    /**
     * 已选择
     */
    public static final int STATE_CHECKED = 1;

    /**
     * 禁用选择
     */
    public static final int STATE_DISABLED = 2;

    /**
     * Both sizes are converted from dp once, when the class is first loaded, using the application
     * context rather than the view's own context.
     */
    public static final int PADDING = Util.dipToPixel(APP.getAppContext(), 3);
    public static final int ICON_SIZE = Util.dipToPixel(APP.getAppContext(), 20);

    public CheckBox checkBox;
    public ImageView icon;
    /**
     * Holds STATE_UNCHECKED, STATE_CHECKED or STATE_DISABLED; it starts at the int default 0,
     * which is STATE_UNCHECKED.
     */
    public int state;
    public OnStateChangeListener listener;

    public ThreeStateCheckBox(Context context) {
        this(context, null);
    }

    public ThreeStateCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThreeStateCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setPadding(PADDING, PADDING, PADDING, PADDING);

        // The icon starts hidden; only setState(STATE_DISABLED) shows it in place of the checkbox.
        icon = new ImageView(context);
        icon.setImageResource(R.drawable.icon_disabled);
        LayoutParams lp = new LayoutParams(ICON_SIZE, ICON_SIZE);
        lp.gravity = Gravity.CENTER;
        lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.menu_setting_item_summary_margin_top);
        icon.setLayoutParams(lp);
        icon.setClickable(false);
        icon.setFocusable(false);
        icon.setFocusableInTouchMode(false);
        icon.setVisibility(GONE);

        checkBox = (CheckBox) LayoutInflater.from(context).inflate(R.layout.item_checkbox, null);
        checkBox.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The checkbox takes no clicks or focus itself, so touches on it fall through to this
        // layout's click listener and every tap goes through toggle.
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        checkBox.setFocusableInTouchMode(false);

        setOnClickListener(this);
        addView(checkBox);
        addView(icon);
    }

    public boolean isDisabled() {
        return state == STATE_DISABLED;
    }

    public boolean isChecked() {
        return state == STATE_CHECKED;
    }

    public int getState() {
        return state;
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The listener gets the checkbox's new checked value only when toggle reports a change, so
        // taps while disabled are swallowed.
        if (toggle() && listener != null) {
            listener.onCheckedChanged(checkBox.isChecked());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false and changes nothing when disabled. Otherwise it flips the checkbox and
     * re-reads it, e.g. unchecked flips to checked, so state becomes STATE_CHECKED and the method
     * returns true.
     */
    public boolean toggle() {
        if (state == STATE_DISABLED) {
            return false;
        }
        checkBox.toggle();
        state = checkBox.isChecked() ? STATE_CHECKED : STATE_UNCHECKED;
        return true;
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    /**
     * For the two checkable states the checkbox is shown and set to match; STATE_DISABLED hides
     * the checkbox but keeps its checked value. Any other number changes no view but is still
     * stored in state.
     */
    public void setState(int state) {
        switch (state) {
            case STATE_UNCHECKED:
            case STATE_CHECKED:
                checkBox.setVisibility(VISIBLE);
                icon.setVisibility(GONE);
                checkBox.setChecked(state == STATE_CHECKED);
                break;
            case STATE_DISABLED:
                checkBox.setVisibility(GONE);
                icon.setVisibility(VISIBLE);
                break;
        }
        this.state = state;
    }

    /**
     * The callback receives the checkbox's checked value after the toggle, not the three-state
     * value.
     */
    public interface OnStateChangeListener {
        public void onCheckedChanged(boolean checked);
    }
}
