package com.torbedor.iReader.uploadicon;

import com.torbedor.iReader.plugin.MineRely;

/**
 * The user's avatar frame. Frames come with the user's account data from the server, which is not
 * part of this program: the frame stays empty (not valid) unless set.
 */
public class AvatarUploader {
    private static final AvatarUploader sInstance = new AvatarUploader();
    private AvatarFrame mFrame = new AvatarFrame();
    private MineRely.IRequestListener mRequestListener;

    public static AvatarUploader getInstance() {
        return sInstance;
    }

    public synchronized void setFrame(AvatarFrame frame) {
        mFrame = frame == null ? new AvatarFrame() : frame;
    }

    public synchronized AvatarFrame getCurrentFrame() {
        return mFrame;
    }

    public AvatarFrame getAvatarFrame() {
        return getCurrentFrame();
    }

    public AvatarFrame getAvatarFrameInfo() {
        return getCurrentFrame();
    }

    public void setRequestListener(MineRely.IRequestListener listener) {
        mRequestListener = listener;
    }
}
