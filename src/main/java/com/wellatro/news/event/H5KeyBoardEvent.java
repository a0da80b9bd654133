package com.wellatro.news.event;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Event carrying one keyboard or toolbar change; only the fields filled by the constructor that
 * was used are meaningful, all others keep Java defaults.
 */
public class H5KeyBoardEvent implements IBaseEvent {
    @KeyOperaBoardType
    public int type;
    public String text;
    public int value;
    public boolean visible;
    public boolean cropImage;
    public boolean showMediaChooser;
    public boolean itemChangeState;
    public boolean keyboardFlag;
    public boolean chosen;

    /**
     * Use for events whose payload is a single integer value; text stays null and all flags stay
     * false.
     */
    public H5KeyBoardEvent(@KeyOperaBoardType int type, int value) {
        this.type = type;
        this.value = value;
    }

    /**
     * Use for visibility changes, typically with KEYBOARD_VISIBLE; value stays 0 and text stays
     * null.
     */
    public H5KeyBoardEvent(@KeyOperaBoardType int type, boolean visible) {
        this.type = type;
        this.visible = visible;
    }

    /**
     * Use for events whose payload is text; the text must not be null.
     */
    public H5KeyBoardEvent(@KeyOperaBoardType int type, @NonNull String text) {
        this.type = type;
        this.text = text;
    }

    /**
     * pass setting parameters
     *
     * @param type              event type
     * @param cropImage         whether to tailor images
     * @param showMediaChooser  whether to select pictures and videos
     * @param itemChangeState   whether the toolbar status changes
     * @param keyboardFlag      keyboard flag
     * @param chosen            whether to pick up pictures or videos
     */
    public H5KeyBoardEvent(@KeyOperaBoardType int type, boolean cropImage, boolean showMediaChooser
            , boolean itemChangeState, boolean keyboardFlag, boolean chosen) {
        this.type = type;
        this.cropImage = cropImage;
        this.showMediaChooser = showMediaChooser;
        this.itemChangeState = itemChangeState;
        this.keyboardFlag = keyboardFlag;
        this.chosen = chosen;
    }

    /**
     * Allowed type values; 2 is not among them, so code that switches on type must not expect it.
     */
    @IntDef({KeyOperaBoardType.KEYBOARD_VISIBLE, KeyOperaBoardType.KEYBOARD_ITEM_CHANGE_STATE
            , KeyOperaBoardType.KEYBOARD_SHOW_MEDIA_CHOOSER, KeyOperaBoardType.KEYBOARD_CROP_IMAGE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface KeyOperaBoardType {
        /**
         * left toolbar visible
         */
        int KEYBOARD_VISIBLE = 0;
        /**
         * toolbar button status changed
         */
        int KEYBOARD_ITEM_CHANGE_STATE = 1;
        /**
         * display image selector
         */
        int KEYBOARD_SHOW_MEDIA_CHOOSER = 3;
        /**
         * image cropping
         */
        int KEYBOARD_CROP_IMAGE = 4;
    }
}
