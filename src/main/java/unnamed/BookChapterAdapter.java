package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.wellatro.news.ui.novel.BookInfoData;

/**
 * The chapter list of a novel's detail page: one row per chapter name, in the given row layout
 * (a TextView, or a layout whose first TextView takes the name). It knows the book (uuid, name),
 * its last part number and the page it is shown on.
 */
public class BookChapterAdapter extends ArrayAdapter<BookInfoData.ChapterList.Chapter> {
    private final int layoutId;
    private final int pageEnumId;
    private final String uuid;
    private int maxPartNum;
    private String bookName;

    public BookChapterAdapter(Context context, int layoutId, int pageEnumId, String uuid) {
        super(context, layoutId);
        this.layoutId = layoutId;
        this.pageEnumId = pageEnumId;
        this.uuid = uuid;
    }

    public void setMaxPartNum(int maxPartNum) {
        this.maxPartNum = maxPartNum;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        TextView name = findText(view);
        if (name != null) {
            name.setText(getItem(position).chapterName);
        }
        return view;
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
