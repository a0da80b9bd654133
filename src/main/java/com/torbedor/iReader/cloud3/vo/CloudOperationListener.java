/*
 * Listener for item actions; the action argument is ACTION_FIRST or ACTION_SECOND, which are
 * distinct bit values.
 */
package com.torbedor.iReader.cloud3.vo;

import com.torbedor.iReader.idea.bean.IdeaItem;

public interface CloudOperationListener {
    public static final int ACTION_FIRST = 0x1;
    public static final int ACTION_SECOND = 0x2;

    void onItemAction(IdeaItem book, int action);
}
