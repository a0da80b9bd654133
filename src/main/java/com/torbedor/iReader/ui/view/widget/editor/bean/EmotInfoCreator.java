package com.torbedor.iReader.ui.view.widget.editor.bean;

public class EmotInfoCreator {
}
