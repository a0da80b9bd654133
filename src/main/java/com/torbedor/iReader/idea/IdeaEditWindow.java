package com.torbedor.iReader.idea;

import android.app.Activity;
import android.os.Bundle;

/**
 * Editing an idea from the idea list (the idea dialog with the idea's passage and note).
 */
public class IdeaEditWindow extends IdeaDialog {
    public IdeaEditWindow(Activity activity, OnIdeaListener listener, Bundle args) {
        super(activity, listener, args);
    }

    public static Bundle createBundle(String summary, String note, boolean onlyForSelf, boolean hasBookId) {
        return buildIdeaBundle(summary, note, null, onlyForSelf, hasBookId);
    }
}
