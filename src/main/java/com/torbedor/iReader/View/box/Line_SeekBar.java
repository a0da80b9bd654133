package com.torbedor.iReader.View.box;

public class Line_SeekBar {
}
