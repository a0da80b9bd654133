package com.torbedor.iReader.ui.view.widget.titlebar;

public class TextMenuClickListener {
}
