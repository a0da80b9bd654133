package com.torbedor.iReader.ui.view.widget.editor.emot;

public interface EmotSpan {
}
