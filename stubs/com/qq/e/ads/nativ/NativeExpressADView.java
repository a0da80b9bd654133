// Stand-in for the GDT (Tencent ads) SDK (com.qq.e, not served by any registry): only what this app calls.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.pi.AdData;

/** The view of a loaded feed ad. The SDK makes these; with no ad service here, none is made. */
public abstract class NativeExpressADView extends FrameLayout {
    protected NativeExpressADView(Context context) {
        super(context);
    }

    public abstract boolean isValid();

    public abstract AdData getBoundData();

    public abstract void setMediaListener(NativeExpressMediaListener listener);

    public abstract void setDownloadConfirmListener(DownloadConfirmListener listener);

    public abstract void preloadVideo();

    public abstract void render();
}
