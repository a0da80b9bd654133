/*
 * Menu builder whose addSubMenu adds a regular item, then attaches to it a new SubMenuImpl with
 * this builder as parent.
 */
package unnamed;

import android.content.Context;
import android.view.SubMenu;

public class SubMenuBuilder extends MenuBuilder {
    public SubMenuBuilder(Context context) {
        super(context);
    }

    @Override // unnamed.MenuBuilder
    public SubMenu addSubMenu(int group, int id, int categoryOrder, CharSequence title) {
        MenuItemImpl item = (MenuItemImpl) addInternal(group, id, categoryOrder, title);
        SubMenuImpl subMenu = new SubMenuImpl(getContext(), this, item);
        item.setSubMenu(subMenu);
        return subMenu;
    }
}
