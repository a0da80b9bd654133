package com.torbedor.iReader.ui.view.widget.editor;

/**
 * The chapter-idea editor's tool bar follows the text at the cursor: bold, red, and whether more books or pictures may be inserted.
 */
public class EditorUIListener_ChpIdea implements ZyEditText.EditorStyleListener {
    public final ZyEditorView editorView;

    public EditorUIListener_ChpIdea(ZyEditorView editorView) {
        this.editorView = editorView;
    }

    @Override
    public void onBoldChanged(boolean isBold) {
        editorView.updateBoldState(isBold);
    }

    @Override
    public void onRedChanged(boolean isRed) {
        editorView.updateRedState(isRed);
    }

    @Override
    public void onBookCountChanged(boolean exceedMax) {
        editorView.updateInsertBookState(exceedMax);
    }

    @Override
    public void onImgCountChanged(boolean exceedMax) {
        editorView.updateInsertImgState(exceedMax);
    }
}
