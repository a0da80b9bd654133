package com.torbedor.iReader.ui.view.widget.editor;

/**
 * The mood-idea editor has only the book button: it is greyed once no more books may be inserted.
 */
public class EditorUIListener_MoodIdea implements ZyEditText.EditorStyleListener {
    public final ZyEditorView editorView;

    public EditorUIListener_MoodIdea(ZyEditorView editorView) {
        this.editorView = editorView;
    }

    @Override
    public void onBoldChanged(boolean isBold) {
    }

    @Override
    public void onRedChanged(boolean isRed) {
    }

    @Override
    public void onBookCountChanged(boolean exceedMax) {
        editorView.updateInsertBookState(exceedMax);
    }

    @Override
    public void onImgCountChanged(boolean exceedMax) {
    }
}
