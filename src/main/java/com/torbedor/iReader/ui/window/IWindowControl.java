/*
 * Contract for a controller that shows, dismisses and looks up windows by integer id, routes key
 * events to them, and answers whether menus or windows are shown or may open or close.
 */
package com.torbedor.iReader.ui.window;

import android.view.KeyEvent;

public interface IWindowControl {

    // 显示
    void show(int id, AbsWindow win);

    // 无动画显示
    void showWithoutAnimation(int id, AbsWindow win);

    // 无动画消失
    void dismissWithoutAnimation(int id);

    // 消失
    void dissmiss(int id);

    // 按键分发
    boolean dispathKey(KeyEvent e);

    // 获取当前windows
    AbsWindow getMenuWindows();

    // 是否有显示的界面
    boolean hasShowMenu();

    // 是否有显示的窗口
    boolean hasShowWindow();

    // 是否显示菜单
    boolean isShowing(int menuID);

    // 能否呼出菜单
    boolean canShowMenu();

    // 能否呼出菜单Menu
    boolean canOpenMenu();

    // 能否关闭菜单Menu
    boolean canCloseMenu();

    // 获得窗口
    AbsWindow getWindow(int menuID);

}
