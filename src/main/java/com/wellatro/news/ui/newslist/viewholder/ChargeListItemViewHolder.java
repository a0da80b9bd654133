/*
 * Binds a paid audio album item: cover image, a title coloured by read state, brief text, price,
 * and a five-star rating derived from an integer score in tenths. The click listener is set once
 * in the constructor and reads mColumnItemCard and relatedData stored by onBind, so it does
 * nothing until a card with a non-empty id has been bound. On click it sends a report event and
 * copies the card into a new FMPayAudioCard to open the album detail page. It then marks the id
 * read and recolours the title at once. Night mode is read from ThemeManager each time colours or
 * star images are chosen.
 */
package com.wellatro.news.ui.newslist.viewholder;

import androidx.media.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.ColumnItemCard;
import com.wellatro.news.ui.newslist.data.FMPayAudioCard;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdView;

import unnamed.AccountManager2;
import unnamed.ChannelManager;
import unnamed.ChannelState;
import unnamed.FocusCardSwitch;
import unnamed.MediaReportFactory;
import unnamed.ReportEvent;
import unnamed.ThemeManager;

public class ChargeListItemViewHolder extends RecyclerView.ViewHolder {
    // Data
    private ColumnItemCard mColumnItemCard;

    // UI components
    private final View mViewAsWhole;
    private final YdNetworkImageView mImageView;
    private final YdTextView mTitle;
    private final YdTextView mBriefIntfo;
    private final YdTextView mScore;
    private final YdTextView mPrice;

    // follow are star banner
    private final YdLinearLayout mStarGroup;
    private final ImageView star1;
    private final ImageView star2;
    private final ImageView star3;
    private final ImageView star4;
    private final ImageView star5;

    private final YdView sepLine;

    /**
     * Set in onBind; its refreshData feeds the media report element built on click.
     */
    private ActionHelperRelatedData relatedData;

    public ChargeListItemViewHolder(View itemView) {
        super(itemView);
        mViewAsWhole = itemView;

        mImageView = (YdNetworkImageView) itemView.findViewById(R.id.imageView);
        mTitle = (YdTextView) itemView.findViewById(R.id.title);
        mBriefIntfo = (YdTextView) itemView.findViewById(R.id.fm_detail);
        mScore = (YdTextView) itemView.findViewById(R.id.score1);
        mPrice = (YdTextView) itemView.findViewById(R.id.price);

        mStarGroup = (YdLinearLayout) itemView.findViewById(R.id.starGroup);
        star1 = (ImageView) itemView.findViewById(R.id.star1);
        star2 = (ImageView) itemView.findViewById(R.id.star2);
        star3 = (ImageView) itemView.findViewById(R.id.star3);
        star4 = (ImageView) itemView.findViewById(R.id.star4);
        star5 = (ImageView) itemView.findViewById(R.id.star5);

        sepLine = (YdView) itemView.findViewById(R.id.sep_line);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops before reporting or navigating when nothing has been bound yet or the card
                // lacks an id.
                if (mColumnItemCard == null || TextUtils.isEmpty(mColumnItemCard.id)) {
                    return;
                }

                if (mViewAsWhole == null) {
                    return;
                }
                mViewAsWhole.getContext();
                Channel channel = ChannelManager.getInstance().getChannelById(mColumnItemCard.channelFromId);
                // An unknown channel id yields an empty channel name in the report.
                String channelName = channel != null ? channel.name : "";
                new ReportEvent.Builder(26)
                        .setAction(95)
                        .setChannelName(channelName)
                        .setChannelFromId(mColumnItemCard.channelFromId)
                        .setDocId(mColumnItemCard.id)
                        .setChannelSource(ChannelState.getInstance().channelSource)
                        .setChannelGroup(ChannelState.getInstance().channelGroup)
                        .setPosition(17)
                        .setImpId(mColumnItemCard.impId)
                        .report();

                // The copied card's id is the bound item's id, and it is passed as the album id to
                // the detail page.
                FMPayAudioCard chargeAudioCard = generateChargeAudioCard();
                MediaReportElement element = MediaReportFactory.create(chargeAudioCard, relatedData.refreshData);
                XimaRouterActivity.launchToAlbumDetailPage(itemView.getContext(), chargeAudioCard.id, "album", null, element);

                // Recolouring right after marking read updates the title without a rebind. Later
                // binds read the same flag through isRead.
                AccountManager2.getInstance().markRead(mColumnItemCard.id, null);
                setReadColor(mTitle, true);
            }
        });
    }

    /**
     * Builds a fresh object on every click from the currently bound item. Fields not copied keep
     * FMPayAudioCard's defaults.
     */
    private FMPayAudioCard generateChargeAudioCard() {
        FMPayAudioCard fMPayAudioCard = new FMPayAudioCard();
        fMPayAudioCard.image = mColumnItemCard.image;
        fMPayAudioCard.title = mColumnItemCard.title;
        fMPayAudioCard.briefInfo = mColumnItemCard.briefInfo;
        fMPayAudioCard.score = mColumnItemCard.score;
        fMPayAudioCard.price = mColumnItemCard.price;
        fMPayAudioCard.globalId = mColumnItemCard.globalId;
        fMPayAudioCard.audioSrc = mColumnItemCard.audioSrc;
        fMPayAudioCard.src = mColumnItemCard.mSource;
        fMPayAudioCard.id = mColumnItemCard.id;
        return fMPayAudioCard;
    }

    /**
     * Maps indexes 1 to 5 onto the five star views. Any other index returns null, which every
     * caller checks.
     */
    private ImageView selectStarWithIndex(int index) {
        ImageView target = null;
        switch (index) {
            case 1:
                target = star1;
                break;
            case 2:
                target = star2;
                break;
            case 3:
                target = star3;
                break;
            case 4:
                target = star4;
                break;
            case 5:
                target = star5;
                break;
        }
        return target;
    }

    /**
     * Chooses one of four colours from the read flag and night mode. A null view is ignored.
     */
    private static void setReadColor(final YdTextView titleView, final boolean hasRead) {
        if (titleView == null) {
            return;
        }
        boolean isNight = ThemeManager.getInstance().isNightMode();
        if (hasRead) {
            if (isNight) {
                titleView.setTextColor(titleView.getResources().getColor(R.color.big_image_article_read_color_night));
            } else {
                titleView.setTextColor(titleView.getResources().getColor(R.color.big_image_article_read_color));
            }
        } else {
            if (isNight) {
                titleView.setTextColor(titleView.getResources().getColor(R.color.big_image_article_unread_color_night));
            } else {
                titleView.setTextColor(titleView.getResources().getColor(R.color.big_image_article_unread_color));
            }
        }
    }


    /**
     * Loads the URL only when FocusCardSwitch is enabled and the URL is non-empty; otherwise it
     * shows the default logo. Type 5 first fixes the size to 180 by 240. The third argument is
     * true only for an "http:" prefix, so "https:" URLs pass false. Any existing background is
     * cleared to transparent.
     */
    private void showNetWorkImage(YdNetworkImageView imageView, String url, int type) {
        imageView.setVisibility(View.VISIBLE);
        if (FocusCardSwitch.isEnabled() && !TextUtils.isEmpty(url)) {
            if (type == 5) {
                imageView.setCustomizedImageSize(180, 240);
            }
            if (url.startsWith("http:")) {
                imageView.setImageUrl(url, type, true);
            } else {
                imageView.setImageUrl(url, type, false);
            }
        } else {
            imageView.setDefaultImageResId(R.drawable.more_youyidianwenstyle_logo);
        }

        if (imageView.getBackground() != null) {
            imageView.setBackgroundResource(android.R.color.transparent);
        }
    }

    /**
     * The score is read as tenths. For example, 37 gives int_score 3 and deci_score 7, the text
     * "3.7", stars 1 to 3 full, star 4 half and star 5 empty. A score of 50 fills all five stars.
     */
    private void updateStarGroupAndScore(ColumnItemCard columnItemCard) {
        int score = columnItemCard.score;
        int int_score = score / 10;
        int deci_score = score % 10;

        // Scores of 60 or more give an integer part above 5, so the stars and score are hidden.
        if (int_score > 5 || int_score < 0) {
            mStarGroup.setVisibility(View.GONE);
            mScore.setVisibility(View.GONE);
            return;
        }
        // Java's remainder keeps the sign, so a negative score such as -5 gives int_score 0 and
        // deci_score -5 and is hidden here.
        if (deci_score < 0 || deci_score > 9) {
            mStarGroup.setVisibility(View.GONE);
            mScore.setVisibility(View.GONE);
            return;
        }

        mStarGroup.setVisibility(View.VISIBLE);
        mScore.setVisibility(View.VISIBLE);
        mScore.setText(int_score + "." + deci_score);

        // star
        int star_index = 1;
        // After this loop star_index is int_score + 1, the first star not filled.
        for (; star_index <= int_score; ++star_index) {
            ImageView target = selectStarWithIndex(star_index);
            if (target != null) {
                target.setImageResource(R.drawable.fm_score_full_star);
            }
        }
        // With int_score 5 all stars are already full and no half or empty star remains.
        if (star_index > 5) {
            return;
        }
        // Any non-zero tenth draws one half star, so 3.1 and 3.9 look the same.
        if (deci_score != 0) {
            ImageView target = selectStarWithIndex(star_index);
            if (target != null) {
                if (!ThemeManager.getInstance().isNightMode()) {
                    target.setImageResource(R.drawable.fm_score_half_star);
                } else {
                    target.setImageResource(R.drawable.fm_score_half_star_night);
                }
            }
            star_index++;
        }
        // Every star past the full and half ones is reset to empty, which also clears images left
        // from a recycled row.
        for (; star_index <= 5; ++star_index) {
            ImageView target = selectStarWithIndex(star_index);
            if (target != null) {
                if (!ThemeManager.getInstance().isNightMode()) {
                    target.setImageResource(R.drawable.fm_score_null_star);
                } else {
                    target.setImageResource(R.drawable.fm_score_null_star_night);
                }
            }
        }
    }

    /**
     * Must run before any click, since the constructor's listener relies on the card and
     * relatedData stored here.
     */
    public void onBind(ColumnItemCard mColumnItemCard, boolean isLastItem, ActionHelperRelatedData relatedData) {
        this.mColumnItemCard = mColumnItemCard;
        this.relatedData = relatedData;
        mImageView.setmScaleType(ImageView.ScaleType.CENTER_CROP);
        showNetWorkImage(mImageView, mColumnItemCard.image, 5);

        mTitle.setText(mColumnItemCard.title);
        boolean read = AccountManager2.getInstance().isRead(mColumnItemCard.id);
        setReadColor(mTitle, read);

        mBriefIntfo.setText(mColumnItemCard.briefInfo);

        mPrice.setText(this.mColumnItemCard.price);
        updateStarGroupAndScore(mColumnItemCard);

        // INVISIBLE hides the last item's separator while keeping its space in the layout.
        if (isLastItem) {
            sepLine.setVisibility(View.INVISIBLE);
        } else {
            sepLine.setVisibility(View.VISIBLE);
        }
    }
}
