package com.torbedor.iReader.ui.view.booklibrary;

import com.torbedor.iReader.tools.Util;

/**
 * The gaps between the cells of the channel grids (4 columns), in pixels.
 */
public class ChannelGridSpacing {
    public static final int horizontalSpacing = Util.dipToPixel2(10);
    public static final int verticalSpacing = Util.dipToPixel2(10);
    public static final int HORIZONTAL_SPACING = horizontalSpacing;
    public static final int VERTICAL_SPACING = verticalSpacing;
}
