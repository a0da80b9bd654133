package com.torbedor.iReader.idea;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.tools.Util;

/**
 * Writing an idea (note) on a passage: the passage, the note text, and whether only the writer
 * sees it. Submit and cancel go to the listener.
 */
public class IdeaDialog extends Dialog {
    public static final String KEY_CONTENT = "content";
    public static final String KEY_NOTE = "note";
    public static final String KEY_CHAPTER = "chapterName";
    public static final String KEY_ONLY_SELF = "onlyForSelf";
    public static final String KEY_HAS_BOOK_ID = "hasBookId";

    public interface OnIdeaListener {
        void onIdeaSubmit(String remark, boolean onlyForSelf);

        void onIdeaCancel();
    }

    public final OnIdeaListener listener;
    public Bundle args;
    /** Set when the dialog waits for another screen (e.g. sign-in) before it is filled again. */
    public boolean pendingRefresh;
    private final TextView mContentView;
    private final EditText mNoteView;
    private final CheckBox mSelfOnlyView;

    public IdeaDialog(Activity activity, OnIdeaListener listener, Bundle args) {
        super(activity);
        this.listener = listener;
        this.args = args == null ? new Bundle() : args;
        int pad = Util.dipToPixel(activity, 16);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        mContentView = new TextView(activity);
        mNoteView = new EditText(activity);
        mSelfOnlyView = new CheckBox(activity);
        mSelfOnlyView.setText(activity.getString(R.string.idea_only_self));
        Button submit = new Button(activity);
        submit.setText(activity.getString(R.string.btn_ok));
        submit.setOnClickListener(v -> {
            dismiss();
            if (IdeaDialog.this.listener != null) {
                IdeaDialog.this.listener.onIdeaSubmit(mNoteView.getText().toString(), mSelfOnlyView.isChecked());
            }
        });
        Button cancel = new Button(activity);
        cancel.setText(activity.getString(R.string.btn_cancel));
        cancel.setOnClickListener(v -> cancel());
        setOnCancelListener(d -> {
            if (IdeaDialog.this.listener != null) {
                IdeaDialog.this.listener.onIdeaCancel();
            }
        });
        root.addView(mContentView);
        root.addView(mNoteView);
        root.addView(mSelfOnlyView);
        root.addView(submit);
        root.addView(cancel);
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        refresh();
    }

    public static Bundle buildIdeaBundle(String content, String note, String chapterName, boolean onlyForSelf,
            boolean hasBookId) {
        Bundle b = new Bundle();
        b.putString(KEY_CONTENT, content);
        b.putString(KEY_NOTE, note);
        b.putString(KEY_CHAPTER, chapterName);
        b.putBoolean(KEY_ONLY_SELF, onlyForSelf);
        b.putBoolean(KEY_HAS_BOOK_ID, hasBookId);
        return b;
    }

    /** Fills the views from the arguments again. */
    public void refresh() {
        pendingRefresh = false;
        mContentView.setText(args.getString(KEY_CONTENT, ""));
        mNoteView.setText(args.getString(KEY_NOTE, ""));
        mSelfOnlyView.setChecked(args.getBoolean(KEY_ONLY_SELF));
        // a book without a store id has no readers to share with
        mSelfOnlyView.setEnabled(args.getBoolean(KEY_HAS_BOOK_ID));
    }

    /** The reader goes to the background: the keyboard goes away. */
    public void pause() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public void resume() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /** The window takes the full width again after a multi-window change. */
    public void onMultiWindowChanged(boolean isInMultiWindowMode) {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
