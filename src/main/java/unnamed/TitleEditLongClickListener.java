package unnamed;

import android.view.View;

import com.wellatro.news.social.ui.PublishURLToCircleActivity;

/** A fixed title (an article's or a post's) is copied on a long press; an editable one gets its own menu. */
public class TitleEditLongClickListener extends TitleLongClickListener {
    public TitleEditLongClickListener(PublishURLToCircleActivity activity) {
        super(activity);
    }

    @Override
    public boolean onLongClick(View v) {
        return !v.isFocusable() && super.onLongClick(v);
    }
}
