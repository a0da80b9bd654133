package com.torbedor.iReader.ui.view.widget.base;

import android.view.View;

/**
 * A press on a button of a button group: it becomes the selected one and the group's listener
 * is told its value.
 */
public class ModuleBinder implements View.OnClickListener {
    public final BaseGroupButton group;

    public ModuleBinder(BaseGroupButton group) {
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        int index = group.selectByView(v);
        if (index < 0) {
            return;
        }
        group.selectedIndex = index;
        if (group.compoundChangeListener != null) {
            group.compoundChangeListener.onCheckedChanged(v, group.getCurrValue(), index);
        }
    }
}
