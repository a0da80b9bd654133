package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.data.FullContentNaviItem;

/**
 * The partner application entry under its other name (see ApplyJumpHelper).
 */
public class ApplyHelper extends ApplyJumpHelper {
    public ApplyHelper(Context context) {
        super(context);
    }

    public void handle(FullContentNaviItem item) {
        jump(item);
    }
}
