package com.torbedor.iReader.batch.ui;

public class BubbleClickListener {
}
