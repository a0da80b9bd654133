/*
 * Forwards getVideoView to the inherited mBinder and returns null when none is set, so callers
 * must check the view before using it.
 */
package com.torbedor.iReader.module.proxy;

import android.content.Context;

import com.torbedor.iReader.module.idriver.video.IVideoBinder;
import com.torbedor.iReader.module.idriver.video.IVideoView;

public class VideoProxy extends Proxy<IVideoBinder> implements IVideoBinder {

    public VideoProxy() {
    }

    @Override
    public String getModuleId() {
        return "pluginwebdiff_video";
    }

    @Override
    public IVideoView getVideoView(Context ctx) {
        return mBinder != null ? mBinder.getVideoView(ctx) : null;
    }
}
