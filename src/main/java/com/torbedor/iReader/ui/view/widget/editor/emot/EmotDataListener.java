package com.torbedor.iReader.ui.view.widget.editor.emot;

public class EmotDataListener {
}
