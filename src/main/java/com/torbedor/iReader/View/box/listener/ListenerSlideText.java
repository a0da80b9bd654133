package com.torbedor.iReader.View.box.listener;

/**
 * A tap on a text row: onClick gets the row's tag (a menu's chosen Aliquot), onSlideClick is the
 * tap on a single setting row.
 */
public interface ListenerSlideText {
    public void onClick(Object tag);

    public default void onSlideClick() {
    }
}
