/*
 * A settings row made of a title TextView and a Switch, inflated from a layout into this
 * RelativeLayout. Clicking anywhere on the row toggles the switch. Each change of the switch's
 * checked state, whether from a click or from setChecked, goes through checkedListener to the
 * registered ListenerCheck, which receives this row and the new state. The listener field is read
 * at each change, so it can be set or replaced at any time.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.View.box.listener.ListenerCheck;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;

public class Line_SwitchCompat extends RelativeLayout {

    public TextView titleView;
    public Switch switchButton;
    public ListenerCheck listener;

    public Line_SwitchCompat(Context context, AttributeSet set) {
        super(context, set);
        initView(context);
    }

    public Line_SwitchCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public Line_SwitchCompat(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot is true, so the inflated views become children of this row and the
        // findViewById calls below can reach them.
        APP.getLayoutInflater(context).inflate(R.layout.swithcompat_view_check_line, this, true);
        titleView = (TextView) findViewById(R.id.subject);
        switchButton = (Switch) findViewById(R.id.switch_button);
        // clickListener and checkedListener are field initializers, which Java runs right after
        // the superclass constructor and before initView, so both are already set here.
        switchButton.setOnCheckedChangeListener(checkedListener);
        setOnClickListener(clickListener);
        // 0x00000000 has zero alpha, so the row itself paints no background.
        setBackgroundColor(0x00000000);
    }

    /**
     * Writes to the same titleView as setTitle; the row has no separate subtitle view.
     */
    public void setSubtitle(String subject) {
        titleView.setText(subject);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleResId(int resId) {
        titleView.setText(resId);
    }

    public void setTitleRes(int resId) {
        titleView.setText(resId);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public boolean isSwitchChecked() {
        return switchButton.isChecked();
    }

    /**
     * CompoundButton notifies its listener only when the state actually changes, so passing the
     * current value again does not reach ListenerCheck.
     */
    public void setSwitchChecked(boolean switchChecked) {
        switchButton.setChecked(switchChecked);
    }

    public boolean isChecked() {
        return isSwitchChecked();
    }

    public void setChecked(boolean checked) {
        setSwitchChecked(checked);
    }

    public void setListenerCheck(ListenerCheck listener) {
        setListener(listener);
    }

    public void setListener(ListenerCheck mListener) {
        listener = mListener;
    }

    public OnClickListener clickListener = new OnClickListener() {
        public void onClick(View view) {
            // A click on the whole row toggles the switch
            switchButton.toggle();
        }
    };

    public CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // With no listener registered, state changes are simply not reported.
            if (listener != null) {
                listener.onCheck(Line_SwitchCompat.this, isChecked);
            }
        }
    };

    public void setIcon(int resId) {
        // A resId of 0 leaves any existing icon in place.
        if (0 != resId) {
            Bitmap bitmap = VolleyLoader.getInstance().get(getContext(), resId);
            Drawable drawable = new BitmapDrawable(bitmap);
            // setCompoundDrawables draws a drawable at its own bounds, so they are set to the
            // bitmap's full size; with empty bounds the icon would not show.
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            titleView.setCompoundDrawables(drawable, null, null, null);
        }
    }
}
