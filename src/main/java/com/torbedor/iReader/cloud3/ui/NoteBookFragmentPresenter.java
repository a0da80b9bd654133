package com.torbedor.iReader.cloud3.ui;

import android.os.Bundle;
import android.view.View;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.cloud3.vo.CloudNote;
import com.torbedor.iReader.cloud3.vo.NoteBook;
import com.torbedor.iReader.idea.bean.IdeaBean;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.ui.presenter.FragmentPresenter;

import java.util.ArrayList;

/**
 * A book's note list: the notebook it was opened with ("NoteBook": its book's path and name) gives
 * the title, and the book's marks in the database are its notes.
 */
public class NoteBookFragmentPresenter extends FragmentPresenter<BookNoteListFragment> {
    public String title;
    public CloudNote cloudNote = new CloudNote();

    public NoteBookFragmentPresenter(BookNoteListFragment view) {
        super(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getView().getArguments();
        NoteBook noteBook = args == null ? null : (NoteBook) args.getSerializable("NoteBook");
        if (noteBook == null) {
            return;
        }
        title = noteBook.mBookName;
        cloudNote.bookName = noteBook.mBookName;
        cloudNote.ideas = new ArrayList<IdeaBean>();
        BookItem book = DBAdapter.getInstance().queryBook(noteBook.mUnique);
        if (book != null) {
            cloudNote.bookId = String.valueOf(book.mBookID);
            cloudNote.highlights = DBAdapter.getInstance().queryHighLightsList(book.mID);
        }
        cloudNote.highlightCount = cloudNote.highlights == null ? 0 : cloudNote.highlights.size();
        cloudNote.totalCount = cloudNote.highlightCount;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getView().updateNoteBook(cloudNote);
    }

    /** The list closes; the notebook list reads the database again when it comes back. */
    public void onExit() {
    }
}
