/*
 * Sends editor statistics through BEvent. The editor events go through event, which adds the
 * editor type, an in_book flag of "1" or "0" and, when one is given, the id of a sticker or pack.
 * The style and insert taps send only their event name.
 */
package com.torbedor.iReader.ui.view.widget.editor;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.ui.view.widget.editor.bean.EmotInfo;
import com.torbedor.iReader.ui.view.widget.editor.bean.EmotPackInfo;

import java.util.HashMap;

/**
 * Statistics of the editor: shown, sticker panel, styles, inserts, stickers used, submit.
 * The editor type and whether the idea is written in a book go with the editor events.
 */
public class EmotClickStat {

    /**
     * The map always carries type and in_book; a null extra leaves the id key out instead of
     * sending an empty value.
     */
    public static void event(String id, int editorType, boolean inBook, String extra) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", String.valueOf(editorType));
        map.put("in_book", inBook ? "1" : "0");
        if (extra != null) {
            map.put("id", extra);
        }
        BEvent.event(id, map);
    }

    public static void onEditorShow(int editorType, boolean inBook) {
        event("editor_show", editorType, inBook, null);
    }

    public static void onEmotSwitch(int editorType, boolean inBook) {
        event("editor_emot_switch", editorType, inBook, null);
    }

    public static void onSubmit(int editorType, boolean inBook) {
        event("editor_submit", editorType, inBook, null);
    }

    public static void onEmotClick(int editorType, boolean inBook, EmotInfo emotInfo) {
        // A null sticker still sends the click event, only without an id.
        event("editor_emot_click", editorType, inBook, emotInfo == null ? null : String.valueOf(emotInfo.id));
    }

    /** A sticker pack was opened in the panel. */
    public static void report(int emotType, boolean inBook, EmotPackInfo pack) {
        // The first parameter goes into the same type key that the other events use for the editor
        // type.
        event("editor_emot_pack", emotType, inBook, pack == null ? null : String.valueOf(pack.id));
    }

    public static void onBoldClick() {
        BEvent.event("editor_bold");
    }

    public static void onRedClick() {
        BEvent.event("editor_red");
    }

    public static void onStyleClick() {
        BEvent.event("editor_style");
    }

    public static void onInsertImgClick() {
        BEvent.event("editor_insert_img");
    }

    public static void onInsertBookClick() {
        BEvent.event("editor_insert_book");
    }
}
