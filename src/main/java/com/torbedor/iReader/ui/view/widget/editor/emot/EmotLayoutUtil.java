package com.torbedor.iReader.ui.view.widget.editor.emot;

import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.editor.bean.EmotPackInfo;

/**
 * Sizes of the sticker panel: its default height, the indicator's bottom gap, and how many rows
 * and columns of a pack fit on a page.
 */
public class EmotLayoutUtil {

    public static final int DEFAULT_EMOT_HEIGHT = Util.dipToPixel2(240);

    public static int getBottomPadding() {
        return Util.dipToPixel2(6);
    }

    /** Rows per page: the pack's rows, one fewer in a full-screen (short) panel. */
    public static int calRowOfSticker(EmotPackInfo packInfo, boolean fullScreenMode) {
        int row = Math.max(1, packInfo.row);
        return fullScreenMode && row > 1 ? row - 1 : row;
    }

    /** Columns per page: the pack's columns, twice as many on a landscape (wide) panel. */
    public static int calColOfSticker(EmotPackInfo packInfo, boolean landscapeMode) {
        int col = Math.max(1, packInfo.col);
        return landscapeMode ? col * 2 : col;
    }
}
