/*
 * Manages a row of checkable CompoundButton_EX children held in container, keeping one checked and
 * mapping the checked position to a value. Selection is set by view, by index or by matching
 * against itemValues. resolveCurrentValue then turns selectedIndex into an entry of itemValues,
 * else of nameValues, else the index itself. Subclasses must assign container and fill it only
 * with CompoundButton_EX children before these calls, since every loop dereferences it and casts
 * each child.
 */
package com.torbedor.iReader.ui.view.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.extension.view.CompoundButton_EX;
import com.torbedor.iReader.ui.extension.view.listener.CompoundChangeListener;

import java.util.LinkedHashMap;

/**
 * A group of CompoundButtons.
 */
public abstract class BaseGroupButton extends RelativeLayout {
    public static final int defaultIndex = 1;
    /**
     * setDefaultByIndex and setDefaultByValue set this to -1 when nothing matches. selectByView
     * never writes it.
     */
    public int selectedIndex;
    public CharSequence[] nameValues;
    public Object[] itemValues;
    public LinearLayout container;

    /**
     * Insertion-ordered; put with an existing key replaces its resource id but keeps the key's
     * first position.
     */
    public LinkedHashMap<Integer, Integer> resourceMap = new LinkedHashMap<Integer, Integer>();
    public CompoundChangeListener compoundChangeListener;
    public OnClickListener clickListener = new ModuleBinder(this);


    public BaseGroupButton(Context context) {
        super(context);
    }

    public BaseGroupButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseGroupButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Checks v, unchecks every other child and returns v's position, or -1 if v is not a child
     * (then all end unchecked). selectedIndex is left unchanged, so callers store the result
     * themselves.
     */
    public int selectByView(View v) {
        int result = -1;
        for (int i = 0; i < container.getChildCount(); i++) {
            CompoundButton_EX checkButton = (CompoundButton_EX) container.getChildAt(i);
            if (v == checkButton) {
                checkButton.setChecked(true);
                result = i;
            } else {
                checkButton.setChecked(false);
            }
        }
        return result;
    }

    public Object getCurrValue() {
        return resolveCurrentValue();
    }

    public CharSequence getNameValue(int index) {
        CharSequence result = null;
        if (nameValues != null && index >= 0 && index < nameValues.length) {
            result = nameValues[index];
        }
        return result;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Relabels each child from nameValues by position. If nameValues is null or shorter than the
     * child count, the exception is caught and logged, and children before the failure keep their
     * new text.
     */
    public void invalidateChild() {
        try {
            int count = container.getChildCount();
            for (int i = 0; i < count; i++) {
                CompoundButton_EX childView = (CompoundButton_EX) container.getChildAt(i);
                childView.setText(nameValues[i]);
                childView.invalidate();
            }
        } catch (Exception e) {
            LOG.I("LOG", "GroupButtonBase invalidateChild error!!!");
        }
    }

    public void put(Integer obj, int resId) {
        resourceMap.put(obj, resId);
    }

    public void setCompoundChangeListener(CompoundChangeListener liscener) {
        this.compoundChangeListener = liscener;
    }

    /**
     * An index outside 0..childCount-1 unchecks every button; e.g. index 5 with three children
     * leaves selectedIndex at -1.
     */
    public void setDefaultByIndex(int index) {
        selectedIndex = -1;
        for (int i = 0; i < container.getChildCount(); i++) {
            CompoundButton_EX checkButton = (CompoundButton_EX) container.getChildAt(i);
            if (i == index) {
                checkButton.setChecked(true);
                selectedIndex = i;
            } else {
                checkButton.setChecked(false);
            }
        }
    }

    /**
     * Uses value.equals, so value must not be null. Children beyond itemValues' length never
     * match. If two entries equal value, both buttons are checked and selectedIndex ends at the
     * later one.
     */
    public void setDefaultByValue(Object value) {
        selectedIndex = -1;
        for (int i = 0; i < container.getChildCount(); i++) {
            CompoundButton_EX checkButton = (CompoundButton_EX) container.getChildAt(i);
            if (itemValues != null && itemValues.length > i && value.equals(itemValues[i])) {
                checkButton.setChecked(true);
                selectedIndex = i;
            } else {
                checkButton.setChecked(false);
            }
        }
    }

    public void setItemValue(Object[] itemValue) {
        itemValues = itemValue;
    }

    public void setTheme() {
    }

    public void show(int pageIndex) {
    }

    /**
     * Only the child at index changes background and the rest keep theirs; an out-of-range index
     * changes nothing.
     */
    public void updateBgByIndex(int index, int resId) {
        for (int i = 0; i < container.getChildCount(); i++) {
            CompoundButton_EX checkButton = (CompoundButton_EX) container.getChildAt(i);
            if (i == index) {
                checkButton.setBackgroundResourceId(resId);
            }
        }
    }

    /**
     * Unlike updateBgByIndex, this updates every child whose item value equals value.
     */
    public void updateBgByValue(Object value, int resId) {
        for (int i = 0; i < container.getChildCount(); i++) {
            CompoundButton_EX checkButton = (CompoundButton_EX) container.getChildAt(i);
            if (itemValues != null && itemValues.length > i && value.equals(itemValues[i])) {
                checkButton.setBackgroundResourceId(resId);
            }
        }
    }

    /**
     * selectedIndex must be a valid index into whichever array is read. itemValues wins over
     * nameValues: with itemValues {10, 20} and selectedIndex 1 the result is 20 whatever
     * nameValues holds.
     */
    public Object resolveCurrentValue() {
        Object result;
        if (itemValues != null) {
            result = itemValues[selectedIndex];
        } else if (nameValues == null) {
            result = selectedIndex;
        } else {
            result = nameValues[selectedIndex];
        }
        return result;
    }
}
