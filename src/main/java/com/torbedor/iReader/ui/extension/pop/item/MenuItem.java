/*
 * Mutable holder for one menu entry; the constructor sets the name, image and id, and zeroes
 * mRedpointNum.
 */
package com.torbedor.iReader.ui.extension.pop.item;

import android.view.View;

public class MenuItem {
    public String mName;
    public int mImageId;
    public int mId;
    public int mRedpointNum;
    /**
     * Holds an Android View visibility constant, starting at View.VISIBLE.
     */
    public int mVISIBLE = View.VISIBLE;
    public boolean mEnable = true;
	public MenuItem(String name, int imageId, int id) {
		mName = name;
		mImageId = imageId;
		mId = id;
     	mRedpointNum = 0;
	}
}
