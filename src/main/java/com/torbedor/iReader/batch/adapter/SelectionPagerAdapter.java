package com.torbedor.iReader.batch.adapter;

public class SelectionPagerAdapter {
}
