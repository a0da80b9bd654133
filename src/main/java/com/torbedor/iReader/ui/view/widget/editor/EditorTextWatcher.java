package com.torbedor.iReader.ui.view.widget.editor;

import android.text.Editable;
import android.text.TextWatcher;

import com.chaozh.iReaderFree.R;

/**
 * Text changes in the editor: the text view keeps its inserted items right and tells its listener; the editor view counts what is left and enables sending for non-empty text.
 */
public class EditorTextWatcher implements TextWatcher, ZyEditText.EditorTextListener {
    public final ZyEditText text;
    public final ZyEditorView editorView;

    public EditorTextWatcher(ZyEditText text) {
        this.text = text;
        this.editorView = null;
    }

    public EditorTextWatcher(ZyEditorView editorView) {
        this.text = null;
        this.editorView = editorView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        ZyEditText.resetImgSpansOf(text, s, start, count, after);
        ZyEditText.EditorTextListener listener = ZyEditText.textListenerOf(text);
        if (listener != null) listener.onBeforeTextChanged(s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Serves both roles (the same method of TextWatcher and EditorTextListener); the editor
        // view's role needs nothing here.
        if (text == null) {
            return;
        }
        ZyEditText.handleTextChangedOf(text, s, start, before, count);
        ZyEditText.EditorTextListener listener = ZyEditText.textListenerOf(text);
        if (listener != null) listener.onTextChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        ZyEditText.EditorTextListener listener = ZyEditText.textListenerOf(text);
        if (listener != null) listener.onAfterTextChanged(s);
    }

    @Override
    public void onAfterTextChanged(Editable s) {
        int length = s == null ? 0 : s.toString().trim().length();
        if (editorView.submitView != null) {
            editorView.submitView.setEnabled(length > 0);
        }
        if (editorView.countView != null && editorView.maxLength > 0) {
            editorView.countView.setText(String.format(editorView.getResources().getString(R.string.editor_count_default),
                    String.valueOf(editorView.maxLength - length)));
        }
    }

    @Override
    public void onBeforeTextChanged(CharSequence s, int start, int count, int after) {
    }

}
