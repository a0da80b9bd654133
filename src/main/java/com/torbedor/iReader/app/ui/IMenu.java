package com.torbedor.iReader.app.ui;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;

import java.util.ArrayList;

/**
 * The reader's menus (item lists) and the heights of the bars around them.
 */
public class IMenu {
    /** Height of the status bar above the menus. */
    public static int MENU_HEAD_HEI;
    /** Height of the navigation bar below the menus. */
    public static int MENU_FOOT_HEI;

    /** How far window coordinates are offset by the status bar. */
    public static int getDetaStatusBar() {
        return MENU_HEAD_HEI;
    }

    /** Shelf sort menu; ids 1 to 4 are the sort modes the shelf handles. */
    public static ArrayList<MenuItem> initBookShelSortfMenu() {
        ArrayList<MenuItem> items = new ArrayList<MenuItem>();
        items.add(new MenuItem(APP.getString(R.string.sort_read_time), 0, 1));
        items.add(new MenuItem(APP.getString(R.string.sort_name), 0, 2));
        items.add(new MenuItem(APP.getString(R.string.sort_added), 0, 3));
        items.add(new MenuItem(APP.getString(R.string.sort_custom), 0, 4));
        return items;
    }

    /** Comic reading menu: contents (1), settings (4), night mode (14), comments (15). */
    public static ArrayList<MenuItem> initCartoonReadMenu() {
        ArrayList<MenuItem> items = new ArrayList<MenuItem>();
        items.add(new MenuItem(APP.getString(R.string.menu_catalog), 0, 1));
        items.add(new MenuItem(APP.getString(R.string.menu_setting), 0, 4));
        items.add(new MenuItem(APP.getString(R.string.menu_night), 0, 14));
        items.add(new MenuItem(APP.getString(R.string.menu_danmu), 0, 15));
        return items;
    }

    /** Reading menu: contents (5), settings (1), night mode (14). */
    public static ArrayList<MenuItem> initReadMenu() {
        ArrayList<MenuItem> items = new ArrayList<MenuItem>();
        items.add(new MenuItem(APP.getString(R.string.menu_catalog), 0, 5));
        items.add(new MenuItem(APP.getString(R.string.menu_setting), 0, 1));
        items.add(new MenuItem(APP.getString(R.string.menu_night), 0, 14));
        return items;
    }

    private static Aliquot aliquot(int id, String content) {
        Aliquot aliquot = new Aliquot(0, 0, id);
        aliquot.mAliquotId = id;
        aliquot.mContent = content;
        return aliquot;
    }

    /** Buttons of the avatar editor: cancel (1), use (2). */
    public static ArrayList<Aliquot> initIconEditEnter() {
        ArrayList<Aliquot> items = new ArrayList<Aliquot>();
        items.add(aliquot(1, APP.getString(R.string.icon_cancel)));
        items.add(aliquot(2, APP.getString(R.string.icon_use)));
        return items;
    }

    /** Button of the avatar editor to choose another picture (3). */
    public static ArrayList<Aliquot> initIconEditReelect() {
        ArrayList<Aliquot> items = new ArrayList<Aliquot>();
        items.add(aliquot(3, APP.getString(R.string.icon_reselect)));
        return items;
    }

    /** One item per entry (id = its index); the entry whose value is value gets mAliquotValue 1. */
    public static ArrayList<Aliquot> initAliquot(CharSequence[] entries, CharSequence[] values, String value) {
        ArrayList<Aliquot> items = new ArrayList<Aliquot>();
        for (int i = 0; i < entries.length; i++) {
            Aliquot item = aliquot(i, entries[i].toString());
            item.mAliquotValue = i < values.length && values[i].toString().equals(value) ? 1 : 0;
            items.add(item);
        }
        return items;
    }
}
