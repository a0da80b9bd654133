/*
 * Maps each highlight menu flag to one fragment action. Each of the four colour flags passes its
 * own fixed colour int, with true, to setHighlightColor. The pan and line flags share
 * addHighlightColor. The rubber, note, copy and error flags each call one method.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.ui.window.WindowReadHighlight;

/**
 * The highlight menu's buttons: colours, line, rubber, note, copy, error report.
 */
public class HighlightColorListener implements WindowReadHighlight.OnHighlightClickListener {
    public final BookBrowserFragment fragment;
    public final int color;

    public HighlightColorListener(BookBrowserFragment fragment, int color) {
        this.fragment = fragment;
        this.color = color;
    }

    @Override
    public void onClick(int flag) {
        switch (flag) {
            case MENU_ID_COLOR_ORGANGE:
                fragment.setHighlightColor(-36352, true);
                break;
            case MENU_ID_COLOR_GREEN:
                fragment.setHighlightColor(-11093194, true);
                break;
            case MENU_ID_COLOR_BLUE:
                fragment.setHighlightColor(-12408335, true);
                break;
            case MENU_ID_COLOR_PURPLE:
                fragment.setHighlightColor(-6004769, true);
                break;
            case MENU_ID_PAN:
            case MENU_ID_COLOR_LINE:
                fragment.addHighlightColor();
                break;
            case MENU_ID_RUBBER:
                fragment.removeHighlight();
                break;
            case MENU_ID_NOTE:
                fragment.addNote();
                break;
            case MENU_ID_COPY:
                fragment.copyHighlight();
                break;
            case MENU_ID_ERROR:
                fragment.showErrorDialog();
                break;
            // An unknown flag does nothing, so a new menu button needs its own case here.
            default:
                break;
        }
    }
}
