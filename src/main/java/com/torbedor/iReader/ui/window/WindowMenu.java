/*
 * Lays out MenuItems as a grid at the bottom of the window, column items per row, and forwards
 * taps to an IWindowMenu. setMenus, plus setCol and setEnableNightMode when needed, must come
 * before build, which reads menuItems without a null check. createMenuItemView inflates each cell
 * and gives the item with mId 14 day or night text and icon based on enableNightMode.
 * MenuItemClickListener flips that same flag on tap and redraws the cell in place. Static
 * accessors let the nested listener read and change the window's fields.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.View.box.NightShadowLinearLayout;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.extension.view.ImageView_TH;

import java.util.ArrayList;

/**
 * 阅读菜单
 */
public class WindowMenu extends WindowBase {

    public ArrayList<MenuItem> menuItems;
    /**
     * Items per row; defaults to 4 and is changed through setCol.
     */
    public int column = 4;
    public IWindowMenu iWindowMenu;

    /**
     * Decides which label the toggle item shows. createMenuItemView reads it and the click
     * listener flips it.
     */
    public boolean enableNightMode;

    public WindowMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WindowMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowMenu(Context context) {
        super(context);
    }

    public static boolean isEnableNightMode(WindowMenu menu) {
        return menu.enableNightMode;
    }

    public static IWindowMenu getIWindowMenu(WindowMenu menu) {
        return menu.iWindowMenu;
    }

    /**
     * Returns the value it stored, so a caller can set and test in one expression.
     */
    public static boolean updateEnableNightMode(WindowMenu menu, boolean enableNightMode) {
        menu.enableNightMode = enableNightMode;
        return enableNightMode;
    }

    @Override
    public void build(int orientation) {
        super.build(orientation);
        enableAnimation();
        int padding = APP.getResources().getDimensionPixelSize(R.dimen.dp_20);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        // Every row and every cell share this params object: weight 1 splits the width equally,
        // and all get the same fixed height.
        params.height = (int) this.getResources().getDimension(R.dimen.menu_setting_lineitem_height_75);
        int size = menuItems.size();
        // Ceiling division. For example, 10 items with column 4 gives 2 full rows plus a
        // remainder, so rowCount is 3, holding 4, 4 and 2 items.
        int rowCount = menuItems.size() / column;
        if (menuItems.size() % column != 0) {
            rowCount = rowCount + 1;
        }

        for (int i = 0; i < rowCount; i++) {
            LinearLayout layout = new NightShadowLinearLayout(getContext());
            layout.setLayoutParams(params);
            layout.setPadding(padding, 0, padding, 0);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            // j runs over this row's slice of the list and stops at size, so the last row may be
            // shorter.
            for (int j = column * i; j < column * (i + 1) && j < size; j++) {
                View view = createMenuItemView(menuItems.get(j));
                // A null item produces no view, so its row simply holds one cell fewer.
                if (view == null) {
                    continue;
                }
                // The view id is the item's index in menuItems.
                view.setId(j);
                view.setOnClickListener(itemClickListener);
                layout.addView(view, params);
            }
            // Rows are added in list order, so they stack top to bottom as the items appear.
            addButtom(layout);
        }
    }

    public View.OnClickListener itemClickListener = new MenuItemClickListener(this);

    public void setCol(int column) {
        this.column = column;
    }

    public void setEnableNightMode(boolean enableNightMode) {
        this.enableNightMode = enableNightMode;
    }

    public void setIWindowMenu(IWindowMenu iWindowMenu) {
        this.iWindowMenu = iWindowMenu;
    }

    public void setMenus(ArrayList<MenuItem> menus) {
        this.menuItems = menus;
    }

    private View createMenuItemView(MenuItem menuItem) {
        if (menuItem == null) {
            return null;
        }

        // Inflated without a parent; the shared params passed to addView size it inside the row.
        LinearLayout linearLayout = (LinearLayout) mInflater.inflate(R.layout.menu_item, null);
        linearLayout.setGravity(Gravity.CENTER);
        TextView textView = linearLayout.findViewById(R.id.menu_item_text);
        ImageView_TH imageView = linearLayout.findViewById(R.id.menu_item_image);
        // 日夜间切换项
        if (menuItem.mId == 14) {
            // Writes the toggle's label and icon into the MenuItem itself: with the flag off it
            // shows the night string and icon, with it on the day ones.
            if (!enableNightMode) {
                menuItem.mName = APP.getString(R.string.menu_setting_read_mode_night);
                menuItem.mImageId = R.drawable.menu_night_icon;
            } else {
                menuItem.mName = APP.getString(R.string.menu_setting_read_mode_day);
                menuItem.mImageId = R.drawable.menu_day_icon;
            }
        }

        // The text colour follows the global config's night flag, not this window's
        // enableNightMode.
        if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            textView.setTextColor(APP.getResources().getColor(R.color.color_dark_text_primary));
        }
        textView.setText(menuItem.mName);
        imageView.setBackgroundResource(menuItem.mImageId);
        linearLayout.setTag(menuItem);
        // mVISIBLE is passed straight to setVisibility, so it must hold a View visibility
        // constant.
        linearLayout.setVisibility(menuItem.mVISIBLE);

        setItemContentDesc(linearLayout, menuItem);

        return linearLayout;
    }

    private void setItemContentDesc(View menuView, MenuItem menuItem) {
        // Content descriptions are chosen by item id; an id with no case gets none.
        switch (menuItem.mId) {
            case 3:
                Util.setContentDesc(menuView, "brightness_button");
                break;
            case 5:
                Util.setContentDesc(menuView, "catalogue_button");
                break;
            case 7:
                Util.setContentDesc(menuView, "settings_button");
                break;
            case 9:
                // mScreenDirection 0 gives the horizontal-screen description, and any other value
                // the vertical one.
                Util.setContentDesc(menuView, ConfigMgr.getInstance().getReadConfig().mScreenDirection == 0 ? "horizontal_screen_button" : "vertical_screen_button");
                break;
            case 10:
                Util.setContentDesc(menuView, "back_home_button");
                break;
            case 11:
                Util.setContentDesc(menuView, "pre_chapter_button");
                break;
            case 12:
                Util.setContentDesc(menuView, "next_chapter_button");
                break;
            case 13:
                Util.setContentDesc(menuView, "scale_button");
                break;
        }
    }

    @NBSInstrumented
    public static class MenuItemClickListener implements View.OnClickListener
    {
        public final WindowMenu menu;

        public MenuItemClickListener(WindowMenu windowmenu)
        {
            menu = windowmenu;
        }

        @Override
        public void onClick(View v)
        {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // The tag was set in createMenuItemView.
            MenuItem menuItem = (MenuItem)v.getTag();
            // 日夜间切换项
            if(menuItem.mId == 14)
            {
                // Flips the flag, then redraws the cell: child 0 gets the icon and child 1 the
                // text for the new state, matching what createMenuItemView would now build. This
                // relies on the menu_item layout holding the image first and the text second.
                WindowMenu.updateEnableNightMode(menu, !WindowMenu.isEnableNightMode(menu));
                ViewGroup group = (ViewGroup)v;
                group.getChildAt(0).setBackgroundResource(WindowMenu.isEnableNightMode(menu) ? R.drawable.menu_day_icon : R.drawable.menu_night_icon);
                ((TextView)group.getChildAt(1)).setText(WindowMenu.isEnableNightMode(menu) ? R.string.menu_setting_read_mode_day : R.string.menu_setting_read_mode_night);
            } else
            if(menuItem.mId != 12 && menuItem.mId != 11)
            {
                // Items 11 and 12 and the toggle leave the menu open; every other item closes it
                // before the listener is told.
                menu.close();
            }
            // The listener hears about every item, the toggle included, after any close.
            if(WindowMenu.getIWindowMenu(menu) != null)
            {
                WindowMenu.getIWindowMenu(menu).onClickItem(menuItem, v);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
