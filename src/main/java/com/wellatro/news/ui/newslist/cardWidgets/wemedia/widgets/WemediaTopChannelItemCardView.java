/*
 * A compound view for one item slot of the top-channel card. It inflates its own layout when built
 * and shows a cover image, a title and a corner text whose content depends on the item's type.
 * Video and live-video items show their formatted duration, picture galleries show an image-count
 * text, and other items hide the text. Passing null clears the image and title and hides the
 * duration and badge.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.data.VideoCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.DurationFormatter;
import unnamed.ResourceUtils;

public class WemediaTopChannelItemCardView extends RelativeLayout {

    public YdTextView titleText;
    public YdTextView durationText;
    public YdNetworkImageView coverImage;
    public YdImageView badgeIcon;

    /**
     * The last non-null card shown; a null setData leaves it unchanged.
     */
    public Card card;

    public WemediaTopChannelItemCardView(Context context) {
        super(context);
        initViews();
    }

    public WemediaTopChannelItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WemediaTopChannelItemCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Each constructor calls this, so the child fields are set before setData can run.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(2131429199, this, true);
        titleText = findViewById(2131300866);
        durationText = findViewById(2131300843);
        badgeIcon = findViewById(2131301215);
        coverImage = findViewById(2131298571);
    }

    public void setData(Card card) {
        // INVISIBLE keeps the layout space, so a cleared slot keeps its size.
        if (card == null) {
            coverImage.setImageUrl("", 0, false);
            titleText.setText("");
            durationText.setVisibility(INVISIBLE);
            badgeIcon.setVisibility(INVISIBLE);
            return;
        }
        this.card = card;
        coverImage.setCustomizedImageSize(500, 333);
        coverImage.setImageUrl(this.card.image, 5, false);
        titleText.setText(this.card.title);
        if (this.card instanceof VideoLiveCard) {
            String durationStr = DurationFormatter.formatDuration(((VideoLiveCard) this.card).videoDuration);
            durationText.setText(durationStr);
            // A duration that formats to an empty string hides the text with GONE.
            durationText.setVisibility(TextUtils.isEmpty(durationStr) ? GONE : VISIBLE);
        } else if (this.card instanceof VideoCard) {
            String durationStr = DurationFormatter.formatDuration(((VideoCard) this.card).videoDuration);
            durationText.setText(durationStr);
            durationText.setVisibility(TextUtils.isEmpty(durationStr) ? GONE : VISIBLE);
        } else if ((this.card instanceof PictureGalleryCard) && ((PictureGalleryCard) this.card).gallery_items != null) {
            int count = ((PictureGalleryCard) this.card).gallery_items.length;
            if (count > 1) {
                durationText.setText(ResourceUtils.formatString(2131691068, String.valueOf(count)));
            } else {
                durationText.setText(ResourceUtils.getString(2131691066));
            }
            durationText.setVisibility(VISIBLE);
        } else {
            durationText.setVisibility(GONE);
        }
    }
}
