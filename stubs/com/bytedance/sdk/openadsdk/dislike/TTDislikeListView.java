// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): only what this app calls.
package com.bytedance.sdk.openadsdk.dislike;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The list of dislike reasons in a dislike dialog. */
public class TTDislikeListView extends ListView {
    public TTDislikeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
