package com.torbedor.iReader.cloud3.ui;

import android.view.View;
import android.widget.AdapterView;
import com.torbedor.iReader.cloud3.vo.CloudNote;
import com.torbedor.iReader.ui.view.widget.dialog.OnZYItemClickListener;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;

/** The export menu of a book's notes: 5 writes them to a text file, 6 hands them to another app. */
public class ExportDialogListener implements OnZYItemClickListener {
    private final BookNoteListFragment fragment;
    private final CloudNote note;

    public ExportDialogListener(BookNoteListFragment fragment, CloudNote note) {
        this.fragment = fragment;
        this.note = note;
    }

    @Override
    public void onItemClick(ZYDialog ui, AdapterView<?> parent, View v, int position, long id) {
        ui.dismiss();
        if (id == 5) {
            fragment.exportNotesToFile(note);
        } else if (id == 6) {
            fragment.shareNotes(note);
        }
    }
}
