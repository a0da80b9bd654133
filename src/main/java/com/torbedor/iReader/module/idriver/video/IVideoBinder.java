/*
 * Binder, extending IBinder, whose one method builds an IVideoView from a Context.
 */
package com.torbedor.iReader.module.idriver.video;

import android.content.Context;

import com.torbedor.iReader.module.idriver.IBinder;
import com.torbedor.iReader.reject.VersionCode;

@VersionCode(770)
public interface IVideoBinder extends IBinder {

    IVideoView getVideoView(Context ctx);
}
