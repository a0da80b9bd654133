/*
 * Builds the catalog window only when the activity, book and window control all exist. It fills
 * three pairs of name and position lists from the book's bookmarks, highlights and chapter list,
 * and wraps each pair in a ListView tinted with the render font colour. The window is shown under
 * id 900000002, and row taps reuse that id to close it.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.read.Book.BookMark;
import com.torbedor.iReader.read.Core.RenderConfig;
import com.torbedor.iReader.ui.window.WindowUIChapList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Opens the book's catalog over the page, in the reader's colours: its bookmarks, notes and chapters, the pages in the
 * order the window fixes (chapters at WindowUIChapList.CHAPTER_INDEX), each a plain list of what the book holds; a
 * tapped row moves the reading position there and closes the window.
 */
public class BookMenuAction implements Runnable {
    public final BookBrowserFragment fragment;

    public BookMenuAction(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() == null || fragment.book == null || fragment.mControl == null) {
            return;
        }
        WindowUIChapList window = new WindowUIChapList(fragment.getActivity(), fragment.book, fragment.mWidth, fragment.mHeight);
        window.setBookName(fragment.getBookName());
        RenderConfig render = fragment.configChanger.getRenderConfig();
        // The background image path is passed only when the render config uses it; otherwise null
        // goes alongside the plain background colour.
        window.initShowInfor(render.getBgColor(), render.getFontColor(), render.isUseBgImgPath() ? render.getBgImgPath() : null);
        // The tab labels are in the same order as the three pages built below: bookmarks, notes,
        // chapters.
        window.intTab(new int[]{R.string.read_mark, R.string.read_bz, R.string.read_chap});
        // Names and positions are filled in lockstep, so index i of a page's names matches index i
        // of its positions, which the row click relies on.
        List<String> marks = new ArrayList<String>(), markPositions = new ArrayList<String>();
        for (BookMark mark : fragment.book.getBookMarks()) {
            marks.add(mark.mSummary);
            markPositions.add(mark.mPositon);
        }
        List<String> notes = new ArrayList<String>(), notePositions = new ArrayList<String>();
        for (BookHighLight note : fragment.book.mHighLights) {
            notes.add(note.summary);
            notePositions.add(note.positionS);
        }
        List<String> chapters = new ArrayList<String>(), chapterPositions = new ArrayList<String>();
        for (Object chapter : fragment.book.getChapterList(false)) {
            chapters.add(((ChapterItem) chapter).getName());
            // Chapters carry no stored position, so one is made from the chapter id with the same
            // fixed 0 and false arguments that ChapterTurnTask uses.
            chapterPositions.add(core.createPosition(((ChapterItem) chapter).getId(), 0, false));
        }
        int color = render.getFontColor();
        window.setPagers(Arrays.asList(page(marks, markPositions, color), page(notes, notePositions, color),
                page(chapters, chapterPositions, color)));
        fragment.mControl.show(900000002, window);
    }

    /**
     * The positions and color parameters are final because the anonymous adapter and click
     * listener capture them.
     */
    private View page(List<String> names, final List<String> positions, final int color) {
        ListView list = new ListView(fragment.getActivity());
        list.setAdapter(new ArrayAdapter<String>(fragment.getActivity(), android.R.layout.simple_list_item_1, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The framework's simple_list_item_1 row is a TextView; only its text colour is
                // changed, so rows match the page's font colour.
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setTextColor(color);
                return row;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both the book's stored position and the layout engine move to the tapped entry
                // before the window is closed.
                fragment.book.setPosition(positions.get(position));
                fragment.layoutCore.onGotoPosition(positions.get(position));
                fragment.mControl.dissmiss(900000002);
            }
        });
        return list;
    }
}
