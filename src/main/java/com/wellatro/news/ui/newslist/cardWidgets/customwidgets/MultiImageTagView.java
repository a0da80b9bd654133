/*
 * Image view for a multi-image badge that starts hidden and is shown or hidden for each card
 * during binding.
 */
package com.wellatro.news.ui.newslist.cardWidgets.customwidgets;

import android.content.Context;
import android.util.AttributeSet;

import com.wellatro.news.R;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.nightmode.widget.YdImageView;

import java.util.List;

import unnamed.NetworkUtil;

public class MultiImageTagView extends YdImageView {
    public MultiImageTagView(Context context) {
        super(context);
        initData();
    }

    public MultiImageTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public MultiImageTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    private void initData() {
        setImageResource(R.drawable.icon_bigopic);
        setVisibility(GONE);
    }

    public void onBindData(ContentCard contentCard) {
        // Shown only when the active network type is 0 and the card lists at least three image
        // URLs. Every other case, including a null list, hides it, which also resets a recycled
        // view.
        if (unnamed.NetworkUtils.getActiveNetworkType() == 0) {
            List<String> imageUrls = contentCard.imageUrls;
            if (imageUrls != null && imageUrls.size() >= 3) {
                setVisibility(VISIBLE);
                return;
            }
        }
        setVisibility(GONE);
    }
}
