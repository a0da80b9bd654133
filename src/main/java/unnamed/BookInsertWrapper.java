/*
 * Draws a book inserted into editor text as a bracketed label built from its book id. getSize and
 * draw measure the same label, so the width the span reserves matches what is painted. The
 * selection highlight is then drawn over that width.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.torbedor.iReader.ui.view.widget.editor.bean.BookInsertInfo;

/**
 * A book inserted into the editor, drawn as a "[book id]" label.
 */
public class BookInsertWrapper extends EditorSpan {
    private final BookInsertInfo mBookInfo;

    public BookInsertWrapper(BookInsertInfo bookInfo) {
        mBookInfo = bookInfo;
    }

    public BookInsertInfo getBookInfo() {
        return mBookInfo;
    }

    private String label() {
        // A null book info yields "[B]" rather than failing.
        return "[B" + (mBookInfo == null ? "" : mBookInfo.bookId) + "]";
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) paint.measureText(label());
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.drawText(label(), x, y, paint);
        drawSelection(canvas, x, top, paint.measureText(label()), bottom, paint);
    }
}
