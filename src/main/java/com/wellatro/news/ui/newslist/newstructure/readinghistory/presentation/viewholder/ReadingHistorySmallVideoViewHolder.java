/*
 * Reading history row for small videos, with a thumbnail that carries a corner label, a title and
 * the bottom panel. Binding first stores the card in the base class, then sets the corner label
 * and its left icon. It then syncs the title size with FontSizeManager, shows or hides the
 * thumbnail view and fills the panel. The corner label is rewritten on every bind; otherwise it
 * would keep whatever the previous bind set.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.util.ViewHolderImageUtil;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import unnamed.DensityUtils;
import unnamed.DurationFormatter;
import unnamed.FontSizeManager;

public class ReadingHistorySmallVideoViewHolder extends BaseReadingHistoryViewHolder implements
        FontSizeManager.FontSizeListener {

    private final View newsImage;
    private final YdNetworkImageView newsImageView;
    private final TextView titleView;
    private final ReadingHistoryBottomPanel bottomPanel;

    private TextView cornerTextView;

    public ReadingHistorySmallVideoViewHolder(ViewGroup parent) {
        super(parent, 2131559975);
        itemView.setOnClickListener(this);
        // newsImage is the view whose visibility the bind toggles. It is separate from
        // newsImageView, which receives the image URL.
        newsImage = findViewById(2131364553);
        newsImageView = findViewById(2131364549);
        // A default image resource is set once here, before any URL is loaded.
        newsImageView.setDefaultImageResId(2131232383);
        ViewHolderImageUtil.setImageViewWidthToOneThirdScreenWidth(newsImageView, newsImageView.getLayoutParams());
        cornerTextView = findViewById(2131362906);
        titleView = findViewById(2131364567);
        bottomPanel = findViewById(2131362255);
        FontSizeManager.register(this);
    }

    private void updateTitleTextSize() {
        float ts = FontSizeManager.getFontSize();
        if (Float.compare(titleView.getTextSize(), ts) != 0) {
            titleView.setTextSize(ts);
        }
    }

    @Override
    public void onBindViewHolder(Card item, ReadingHistoryCardActionHelper actionHelper) {
        super.onBindViewHolder(item, actionHelper);
        // Only video live cards set the duration text; for other cards the corner text and
        // padding are cleared.
        if (item instanceof VideoLiveCard) {
            String duration = DurationFormatter.format(((VideoLiveCard) item).videoDuration);
            // A null result from DurationFormatter becomes an empty label, so null is never passed
            // to setText.
            cornerTextView.setText((duration != null) ? duration : "");
            // The icon-to-text gap is 2 dp converted to pixels only when a duration is shown.
            // TextUtils.isEmpty covers both null and empty, so those cases get 0 and the icon
            // stands alone.
            cornerTextView.setCompoundDrawablePadding(TextUtils.isEmpty(duration) ? 0 : DensityUtils.dpToPx(2.0F));
        } else {
            // Clearing both text and padding keeps a non-video card from showing a duration left
            // by an earlier video bind.
            cornerTextView.setText("");
            cornerTextView.setCompoundDrawablePadding(0);
        }
        // The left icon is set for every card, so non-video cards also show it, with empty text
        // and no padding.
        cornerTextView.setCompoundDrawablesWithIntrinsicBounds(2131232174, 0, 0, 0);
        cornerTextView.setIncludeFontPadding(false);
        updateTitleTextSize();
        titleView.setText(item.title);
        if (ViewHolderImageUtil.isPictureGone(item)) {
            // The thumbnail view is hidden with GONE, and the else branch restores VISIBLE for a
            // holder that hid it on a previous card.
            newsImage.setVisibility(View.GONE);
        } else {
            newsImage.setVisibility(View.VISIBLE);
            // The URL goes to the image view with the same constant 3 that the single-image row
            // uses.
            ViewHolderImageUtil.setImageUrl(newsImageView, item, item.image, 3);
        }
        bottomPanel.onBindData(item, true);
    }

    @Override
    public void onFontSizeChange() {
        updateTitleTextSize();
    }
}
