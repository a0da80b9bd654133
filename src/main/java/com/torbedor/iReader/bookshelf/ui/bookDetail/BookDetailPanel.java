/*
 * Builds a white vertical panel for the first book in the shelf state manager's selected-books
 * map. The panel shows the book's name, author and file path as text rows, with read and delete
 * buttons that report that book to a listener set later. With no selected book, the text rows are
 * left out and both buttons are disabled. Callers place getContentView() in their own layout and
 * register through setActionListener.
 */
package com.torbedor.iReader.bookshelf.ui.bookDetail;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.bookshelf.ui.BookShelfStateManager;

import java.util.Iterator;

import unnamed.BookHolder;

/**
 * The detail panel of the book selected on the shelf: its name, author and file, with "read" and
 * "delete" for the ActionListener.
 */
public class BookDetailPanel {
    public static final int ACTION_READ = 1;
    public static final int ACTION_DELETE = 2;

    /** Hears the panel's buttons, with the book shown. */
    public interface ActionListener {
        void onAction(int action, BookHolder book);
    }

    private final LinearLayout contentView;
    private final BookHolder book;
    private ActionListener actionListener;

    public BookDetailPanel(Context context) {
        // Only the first value the map's iterator yields is taken, so which book is shown depends
        // on the map's iteration order.
        Iterator<BookHolder> selected = BookShelfStateManager.getInstance().getSelectedBooks().values().iterator();
        book = selected.hasNext() ? selected.next() : null;
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundColor(Color.WHITE);
        // 16 density-independent pixels converted to pixels; for example, density 2.0 gives 32 px
        // of padding on each side.
        int pad = (int) (context.getResources().getDisplayMetrics().density * 16);
        contentView.setPadding(pad, pad, pad, pad);
        if (book != null) {
            // The sizes 18, 14 and 12 go to TextView.setTextSize, which reads them as scaled
            // pixels, so the name is largest and the path smallest.
            addText(context, book.name, 18);
            addText(context, book.author, 14);
            addText(context, book.filePath, 12);
        }
        addButton(context, R.string.bookshelf_detail_read, ACTION_READ);
        addButton(context, R.string.bookshelf_detail_delete, ACTION_DELETE);
    }

    private void addText(Context context, String text, int size) {
        // A null or empty field adds no row, so a book without an author shows only its name and
        // path.
        if (text != null && text.length() > 0) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextSize(size);
            contentView.addView(view);
        }
    }

    private void addButton(Context context, int textId, final int action) {
        Button button = new Button(context);
        button.setText(textId);
        // The buttons are always added but disabled when no book was selected, so a click can
        // never report a null book.
        button.setEnabled(book != null);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after construction still hears
                // clicks; before that, clicks do nothing.
                if (actionListener != null) {
                    actionListener.onAction(action, book);
                }
            }
        });
        contentView.addView(button);
    }

    public View getContentView() {
        return contentView;
    }

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }
}
