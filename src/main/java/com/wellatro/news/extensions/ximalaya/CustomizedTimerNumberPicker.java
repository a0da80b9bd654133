/*
 * Number picker for the custom timer that restyles its text input and its selection divider. Each
 * addView overload lets the superclass add the child first and then passes it to
 * applyEditTextStyle. Any EditText added through these three paths gets 16sp text in a day or
 * night colour taken from the current theme. The divider is changed separately, by calling
 * setNumberPickerDividerColor after the view is built.
 */
package com.wellatro.news.extensions.ximalaya;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

import unnamed.ThemeManager;

public class CustomizedTimerNumberPicker extends NumberPicker {

    public CustomizedTimerNumberPicker(Context context) {
        super(context);
    }


    public CustomizedTimerNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomizedTimerNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only EditText children are restyled; other views are left as they are. The colour is chosen
     * from the theme once, when the child is added.
     */
    public final void applyEditTextStyle(View child) {
        if (child instanceof EditText) {
            ((EditText) child).setTextSize(TypedValue.COMPLEX_UNIT_SP,16.f);
            if (ThemeManager.getInstance().isNightMode()) {
                ((EditText) child).setTextColor(getResources().getColor(2131100727));
            } else {
                ((EditText) child).setTextColor(getResources().getColor(2131100726));
            }
        }
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        applyEditTextStyle(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        applyEditTextStyle(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        applyEditTextStyle(child);
    }

    /**
     * Goes through NumberPicker's own declared fields by name. It replaces the divider drawable
     * with a solid ColorDrawable of the given colour and sets the divider height field to 1. If
     * access fails, the exception is only printed and the picker keeps its default look.
     */
    public void setNumberPickerDividerColor(int iDividerColor) {
        Field[] fields = NumberPicker.class.getDeclaredFields();
        //通过反射获取 private NumberPicker.mSelectionDivider  属性
        for (Field field : fields) {
            if (field.getName().equals("mSelectionDivider")) {
                field.setAccessible(true);
                try {
                    field.set(this, new ColorDrawable(iDividerColor));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            }
            if (field.getName().equals("mSelectionDividerHeight")) {
                field.setAccessible(true);
                try {
                    field.set(this, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The loop ends as soon as the height field has been handled.
                break;
            }
        }
    }

}
