// Stand-in for the Tingyun APM agent (not served by any registry): only what this app calls.
package com.networkbench.agent.impl.instrumentation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.InputStream;

/** Bitmap decoding that the agent wrapped: decodes through BitmapFactory. */
public class NBSBitmapFactoryInstrumentation {
    public static Bitmap decodeStream(InputStream is, Rect padding, BitmapFactory.Options options) {
        return BitmapFactory.decodeStream(is, padding, options);
    }

    public static Bitmap decodeFile(String path, BitmapFactory.Options options) {
        return BitmapFactory.decodeFile(path, options);
    }
}
