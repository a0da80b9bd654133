/*
 * Binds one item of the hot focus list. It sizes the image from the screen width and fills the
 * title, date, count, source, tag and video icon according to the item's content type and card
 * class. On click it opens a page through the action helper shared with the parent card. Between
 * onAttach and onDetach it is subscribed to the default EventBus, so an image-size change event
 * resizes the image on the main thread. onBind must run before any click, since it sets the card
 * and helper that onClick reads.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hotfocus;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bun.miitmdid.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.util.ViewHolderTextViewUtil;
import com.wellatro.news.ui.newslist.data.HotEventCard;
import com.wellatro.news.ui.newslist.data.HotFocusCard;
import com.wellatro.news.ui.newslist.data.NewsLiveCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newthememode.ThemeItemData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ImageSizeChangeEvent;
import unnamed.AccountManager2;
import unnamed.ThemeItemViewHolder;
import unnamed.ClickUtil2;
import unnamed.DensityUtils;

public class HotFocusItemViewHolder extends ThemeItemViewHolder implements View.OnClickListener {
    private YdNetworkImageView imageView;
    private TextView title;
    private TextView count;
    private TextView source;
    private TextView tag;
    private TextView date;
    private View videoIcon;

    /**
     * Card of the current bind; null until onBind runs.
     */
    private Card mCard;
    private HotFocusActionHelper actionHelper;

    public HotFocusItemViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.image);
        title = itemView.findViewById(androidx.media.R.id.title);
        count = itemView.findViewById(R.id.count);
        source = itemView.findViewById(R.id.source);
        tag = itemView.findViewById(R.id.tag);
        date = itemView.findViewById(R.id.date);
        videoIcon = itemView.findViewById(R.id.v_video_icon);

        itemView.setOnClickListener(this);
    }


    private void changeImageSize() {
        // Width is the screen width less 45 dp, and height is 0.618 times that, rounded down; on a
        // 1080 px screen at density 3 the width is 1080 - 135 = 945 and the height is (int) 584.01
        // = 584.
        int width = DensityUtils.getScreenWidth() - DensityUtils.dp2px(45);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = (int)(0.618 * width);
        imageView.setLayoutParams(layoutParams);
    }

    public void onAttach() {
        // Must be balanced by onDetach, since EventBus rejects registering the same subscriber
        // twice.
        EventBus.getDefault().register(this);
    }

    public void onBind(ThemeItemData data, int position, HotFocusActionHelper actionHelper) {
        // Resized on each bind so a recycled holder picks up the current screen width.
        changeImageSize();
        Card card = data.card;
        mCard = card;
        this.actionHelper = actionHelper;

        title.setText(card.title);

        // Items of content type zhibo_video show no date.
        if (mCard.cTypeIs("zhibo_video")) {
            date.setVisibility(View.GONE);
        } else {
            date.setVisibility(View.VISIBLE);
            date.setText(ClickUtil2.formatDate(mCard.date, itemView.getContext(), AccountManager2.getInstance().defaultDirection));
        }

        // Live news cards always show their online user count; other cards show the formatted
        // comment count only when it is above zero, and hide the view otherwise.
        if (mCard instanceof NewsLiveCard) {
            count.setVisibility(View.VISIBLE);
            count.setText(((NewsLiveCard) mCard).onlineUsers + "人参与");
        } else {
            if (mCard.commentCount > 0) {
                count.setVisibility(View.VISIBLE);
                count.setText(ViewHolderTextViewUtil.formatCount(mCard.commentCount) + "评");
            } else {
                count.setVisibility(View.GONE);
            }
        }

        // Source is hidden when it is empty or when the content type is zhibo_video or hotevent.
        if (TextUtils.isEmpty(mCard.source) ||
                mCard.cTypeIs("zhibo_video", "hotevent")) {
            source.setVisibility(View.GONE);
        } else {
            source.setVisibility(View.VISIBLE);
            source.setText(mCard.source);
        }

        // HotEventCard and HotFocusCard share one label, NewsLiveCard gets another, and any other
        // card hides the tag.
        if (mCard instanceof HotEventCard || mCard instanceof HotFocusCard) {
            tag.setVisibility(View.VISIBLE);
            tag.setText("专题");
        } else if (mCard instanceof NewsLiveCard){
            tag.setVisibility(View.VISIBLE);
            tag.setText("直播中");
        } else {
            tag.setVisibility(View.GONE);
        }
        if (mCard instanceof VideoLiveCard) {
            videoIcon.setVisibility(View.VISIBLE);
        } else {
            videoIcon.setVisibility(View.GONE);
        }

        imageView.withImageUrl_2(mCard.image).withDirectUrl(false).build();
    }

    @Override
    public void onClick(View v) {
        // Content-type checks run before the class checks, so a HotFocusCard or HotEventCard whose
        // content type is news, video_live or zhibo_video opens that page instead; an item
        // matching no branch does nothing.
        if (mCard.cTypeIs("news")) {
            actionHelper.launchNewsPage(mCard);
        } else if (mCard.cTypeIs("video_live")) {
            actionHelper.launchVideoPage(mCard);
        } else if (mCard.cTypeIs("zhibo_video")) {
            actionHelper.launchZhiBoPage(mCard);
        } else if (mCard instanceof HotFocusCard) {
            actionHelper.launchToHotFocusPage(mCard);
        } else if (mCard instanceof HotEventCard) {
            actionHelper.launchHotEventPage(mCard);
        }
    }

    public void onDetach() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; only ImageSizeChangeEvent triggers a resize, and other events
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof ImageSizeChangeEvent) {
            changeImageSize();
        }
    }
}
