package com.torbedor.iReader.idea;

import android.app.Activity;
import android.os.Bundle;

/**
 * Editing the note of a marked passage (the idea dialog with the passage's current note).
 */
public class IdeaEditDialog extends IdeaDialog {
    public IdeaEditDialog(Activity activity, OnIdeaListener listener, Bundle args) {
        super(activity, listener, args);
    }

    public static Bundle createArguments(String text, String note, boolean onlyForSelf, boolean hasBookId) {
        return buildIdeaBundle(text, note, null, onlyForSelf, hasBookId);
    }
}
