/*
 * Builds and shows the read menu bar and routes its clicks back to the reader fragment. run gives
 * up when the fragment has no activity or window control or is destroyed; otherwise it creates the
 * bar, attaches item, open/close and menu bar listeners, hands it to the fragment, shows it under
 * id 900000000 and records it. Item clicks and bar clicks both end in onMenuClick, which closes
 * the bar before leaving, searching or opening the font window, but keeps it open when toggling
 * night mode.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.window.IWindowMenu;
import com.torbedor.iReader.ui.window.ListenerMenuBar;
import com.torbedor.iReader.ui.window.ReadMenu_Bar;

/**
 * Opens the read menu bar (after the floating views went away): back, search, settings and night mode act on the reader;
 * of its items (IMenu.initReadMenu), settings and night mode act the same way, and the contents open the catalog.
 */
public class ShowMenuRunnable implements Runnable {
    public final BookBrowserFragment fragment;
    public final boolean delayed;

    public ShowMenuRunnable(BookBrowserFragment fragment, boolean delayed) {
        this.fragment = fragment;
        this.delayed = delayed;
    }

    @Override
    public void run() {
        // Stops a task that runs after the fragment lost its activity or was destroyed from
        // building a bar for it.
        if (fragment.getActivity() == null || fragment.mControl == null || fragment.isDestroyed) {
            return;
        }
        ReadMenu_Bar bar = new ReadMenu_Bar(fragment.getActivity(), fragment.getCurrentBookId(), false, false);
        bar.isImmersive = fragment.isImmersiveMode();
        bar.setMenus(IMenu.initReadMenu());
        bar.setIWindowMenu(new IWindowMenu() {
            @Override
            public void onClickItem(MenuItem data, View view) {
                // Item id 5 closes the bar and opens the book menu; ids 1 and 14 reuse the bar
                // button handling as more (font window) and night mode; every other id is ignored.
                if (data.mId == 5) {
                    fragment.mControl.dissmiss(900000000);
                    fragment.showBookMenu();
                } else if (data.mId == 1 || data.mId == 14) {
                    onMenuClick(data.mId == 1 ? ListenerMenuBar.MENU_BAR_MORE : ListenerMenuBar.MENU_BAR_NIGHT);
                }
            }

            @Override
            public void onLongClickItem(MenuItem data, View view) {
            }
        });
        bar.setMenuOpenCloseListener(new ReadMenu_Bar.MenuOpenCloseListener() {
            @Override
            public void menuOpen(int height) {
                // menuOpened follows the bar's visibility; closing also clears it and updates the
                // fragment's menu state.
                fragment.menuOpened = true;
            }

            @Override
            public void menuClose(int height) {
                fragment.menuOpened = false;
                BookBrowserFragment.accessUpdateMenuState(fragment, false);
            }
        });
        bar.setListenerMenuBar(new ListenerMenuBar() {
            @Override
            public void onMenuBar(int id, int click, int checkedNow, int checkedLast) {
                onMenuClick(click);
            }
        });
        fragment.setupMenuBar(bar);   // before the bar is built: it reads its listeners then
        // This is the id that every dissmiss(900000000) in the item listener and onMenuClick
        // closes.
        fragment.mControl.show(900000000, bar);
        BookBrowserFragment.setReadMenuBar(fragment, bar);
        BookBrowserFragment.accessOnMenuBarShown(fragment, bar);
        // isMenuShowing is set only after the bar has been shown and recorded on the fragment.
        fragment.isMenuShowing = true;
    }

    public void onMenuClick(int click) {
        switch (click) {
            case ListenerMenuBar.MENU_BAR_BACK:
                fragment.mControl.dissmiss(900000000);
                fragment.finish();
                break;
            case ListenerMenuBar.MENU_BAR_SEARCH:
                fragment.mControl.dissmiss(900000000);
                fragment.showSearchWindow();
                break;
            case ListenerMenuBar.MENU_BAR_MORE:
                fragment.mControl.dissmiss(900000000);
                fragment.showFontWindow();
                break;
            case ListenerMenuBar.MENU_BAR_NIGHT:
                // Night mode is toggled from the stored config value, e.g. currently on leads to
                // enableNightMode(false, true); the bar stays open here.
                boolean night = com.torbedor.iReader.read.Config.ConfigMgr.getInstance().getReadConfig().isNightMode();
                fragment.configChanger.enableNightMode(!night, true);
                break;
            // Any other click id, including other bar buttons, does nothing.
            default:
                break;
        }
    }
}
