/*
 * Shared layout constants: two margins converted from dip to pixels once, when the class first
 * loads (so APP.getAppContext must be ready by then), a 2-by-4 grid and an animation duration of
 * 400.
 */
package com.torbedor.iReader.ui.view.booklibrary;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

public class BookLibraryDimens {
    public static final int MARGIN_LARGE = Util.dipToPixel2(APP.getAppContext(), 14);
    public static final int MARGIN_SMALL = Util.dipToPixel2(APP.getAppContext(), 9);
    public static final int ROW_COUNT = 2;
    public static final int COLUMN_COUNT = 4;

    public static final long ANIMATION_DURATION = 400L;
}
