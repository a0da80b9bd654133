/*
 * Backs a grid of shelf books with its own copy of the list: setBooks replaces it, addBook
 * prepends to it, and getView binds a title, a cover loaded through Glide and a check box for each
 * row. The checked flag lives on each BookShelfItem, so the selection survives view recycling and
 * getSelectedBooks reads it back. Manage mode only decides whether the box shows and whether a tap
 * toggles it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of the novel shelf: a cover and a title per book. In manage mode a tap checks or
 * unchecks a book, and the checked books are the ones the shelf deletes.
 */
public class BookShelfAdapter extends BaseAdapter {
    private final Context context;
    private final int layoutResId;
    private final int pageEnumId;
    private final List<BookShelfItem> books = new ArrayList<>();
    private boolean manageMode;

    public BookShelfAdapter(Context context, int layoutResId, int pageEnumId) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.pageEnumId = pageEnumId;
    }

    public void setBooks(List<BookShelfItem> list) {
        // Copies the entries, so later changes to the caller's list do not change the grid; a null
        // list leaves the grid empty.
        books.clear();
        if (list != null) {
            books.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Puts the book first; when the shelf showed as empty, it becomes the only book. */
    public void addBook(BookShelfItem book, boolean wasEmpty) {
        if (book == null) {
            return;
        }
        if (wasEmpty) {
            books.clear();
        }
        // Index 0 is the first cell, so the newest book shows at the start of the grid.
        books.add(0, book);
        notifyDataSetChanged();
    }

    /** Leaving manage mode drops the selection. */
    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
        if (!manageMode) {
            // Clearing on exit means a hidden check box never leaves a book selected.
            clearSelection();
        }
        notifyDataSetChanged();
    }

    public void clearSelection() {
        for (BookShelfItem book : books) {
            book.checked = false;
        }
        notifyDataSetChanged();
    }

    public boolean hasBooks() {
        return !books.isEmpty();
    }

    public boolean hasSelected() {
        return getSelectedCount() > 0;
    }

    public int getSelectedCount() {
        // Each call rebuilds the selection by scanning every book, so the count costs one full
        // pass.
        return getSelectedBooks().size();
    }

    public List<BookShelfItem> getSelectedBooks() {
        List<BookShelfItem> selected = new ArrayList<>();
        for (BookShelfItem book : books) {
            if (book.checked) {
                selected.add(book);
            }
        }
        return selected;
    }

    @Override
    public int getCount() {
        return books.size();
    }

    @Override
    public BookShelfItem getItem(int position) {
        return books.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change after setBooks or addBook.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still holds the previous book's state, so every field below is set again
        // for each position.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layoutResId, parent, false);
        final BookShelfItem book = books.get(position);
        ((TextView) view.findViewById(R.id.novel_title)).setText(book.title);
        ImageView cover = view.findViewById(R.id.novel_cover);
        Glide.with(context).load(book.image).into(cover);
        final CheckBox check = view.findViewById(R.id.novel_check);
        check.setVisibility(manageMode ? View.VISIBLE : View.GONE);
        // The box is set from the model on every bind; without this, a recycled row would show the
        // previous book's check.
        check.setChecked(book.checked);
        // A new listener per bind captures this row's book and box. manageMode is read when the
        // tap happens, not when the row was bound, and outside manage mode a tap does nothing
        // here.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (manageMode) {
                    // The model is toggled before the box, so getSelectedBooks sees the change
                    // without a rebind.
                    book.checked = !book.checked;
                    check.setChecked(book.checked);
                }
            }
        });
        return view;
    }
}
