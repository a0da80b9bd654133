package com.torbedor.iReader.ui.window;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;

@NBSInstrumented
public class WindowMenu$1 implements View.OnClickListener
{
    public final WindowMenu menu;

    public WindowMenu$1(WindowMenu windowmenu)
    {
        menu = windowmenu;
    }

    @Override
    public void onClick(View v)
    {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        MenuItem menuItem = (MenuItem)v.getTag();
        // 日夜间切换项
        if(menuItem.mId == 14)
        {
            // Flip the flag first; the icon and text below read the new value. Child 0 must be the
            // icon and child 1 the label, as in menu_item.
            WindowMenu.updateEnableNightMode(menu, !WindowMenu.isEnableNightMode(menu));
            ViewGroup group = (ViewGroup)v;
            group.getChildAt(0).setBackgroundResource(WindowMenu.isEnableNightMode(menu) ? R.drawable.menu_day_icon : R.drawable.menu_night_icon);
            ((TextView)group.getChildAt(1)).setText(WindowMenu.isEnableNightMode(menu) ? R.string.menu_setting_read_mode_day : R.string.menu_setting_read_mode_night);
        } else
        if(menuItem.mId != 12 && menuItem.mId != 11)
        {
            menu.close();
        }
        // Runs for every item, including the toggle.
        if(WindowMenu.getIWindowMenu(menu) != null)
        {
            WindowMenu.getIWindowMenu(menu).onClickItem(menuItem, v);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
