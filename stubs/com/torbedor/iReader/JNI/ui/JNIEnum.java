package com.torbedor.iReader.JNI.ui;

/**
 * The key and touch codes the layout engine takes (as ordinals).
 */
public class JNIEnum {

    public enum KeyAction {
        KeyAction_Unknow, KeyAction_Down, KeyAction_Up
    }

    public enum KeyCode {
        KeyCode_Unknow, Keycode_Back, KeyCode_Menu, KeyCode_Search, KeyCode_Volume_Up, KeyCode_Volume_Down
    }

    public enum TouchAction {
        TouchAction_Unknow, TouchAction_Down, TouchAction_Up, TouchAction_Move
    }
}
