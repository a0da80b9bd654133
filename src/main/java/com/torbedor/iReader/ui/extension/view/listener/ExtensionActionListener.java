/*
 * Callbacks for show, hide and reset, plus check, result and select actions keyed by an int id.
 */
package com.torbedor.iReader.ui.extension.view.listener;

public interface ExtensionActionListener {

    public static final int ACTION_SHOW = 1;
    /**
     * Interface fields are implicitly public static final, so ACTION_NONE is a constant just like
     * ACTION_SHOW.
     */
    public int ACTION_NONE = 0;

    void onShow();

    void onHide();

    void onReset();

    boolean onCheck(int id, String text);

    void onResult(int id, String text, String result);

    void onSelect(int id);
}
