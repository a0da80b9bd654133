/*
 * Shows one lock-screen news card with image, title and summary, and handles its click and its
 * first exposure. onBindViewHolder fills the views from a ContentCard and keeps it. onAttach and
 * onDetach add and remove a scroll listener that reports the card once it appears on screen. A
 * click opens the article, finishes the lock-screen activity, reports the click and, on API 26 and
 * later, asks the system to dismiss the keyguard.
 */
package com.wellatro.news.lockscreen.feed.presentation;

import com.wellatro.news.R;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.lockscreen.LockScreenActivity;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.card.helper.NewsBaseCardViewHelper;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AppContext;
import unnamed.DensityUtils;
import unnamed.EventTracker;
import unnamed.ReportEvent;

public class LockScreenNewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public LockScreenNewsViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lock_screen_news, parent, false));
        init();
    }

    /**
     * Last bound card. The click handler and the exposure listener read its id, so a ContentCard
     * must be bound first.
     */
    private ContentCard mCard;
    private NewsBaseCardViewHelper<ContentCard> helper;

    private YdNetworkImageView imageView;
    private YdTextView title;
    private YdTextView summary;
    private View mask;

    private void init() {
        imageView = itemView.findViewById(R.id.image);
        title = itemView.findViewById(R.id.title);
        summary = itemView.findViewById(R.id.summary);
        mask = itemView.findViewById(R.id.mask);
        itemView.setOnClickListener(this);
        helper = new NewsBaseCardViewHelper<>();
    }

    public void hideMask() {
        if (mask != null) {
            mask.setVisibility(View.GONE);
        }
    }

    public void onAttach() {
        itemView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }

    public void onBindViewHolder(Card card) {
        // Other card types are ignored and leave the previous card and views in place.
        if (!(card instanceof ContentCard)) {
            return;
        }

        mCard = (ContentCard) card;
        ActionHelperRelatedData data = new ActionHelperRelatedData(RefreshData.fromCard(mCard), itemView.getContext());
        helper.updateRelatedData(data);

        imageView.withImage(card.image)
                .withHideRadiusSide(3)
                .build();
        title.setText(card.title);
        String sum = ((ContentCard) card).summary;
        // Falls back to the card content when the summary is null or empty; for example, a null
        // summary with content "Body" shows "Body".
        String content = TextUtils.isEmpty(sum) ? ((ContentCard) card).content : sum;
        summary.setText(content);
    }

    @Override
    public void onClick(View v) {
        // Opens the bound article, then finishes the context cast to LockScreenActivity, so this
        // holder must be shown inside that activity.
        NewsActivity.outSideLaunchActivity(itemView.getContext(), mCard.id, 10002);
        ((LockScreenActivity) itemView.getContext()).finish();
        new ReportEvent.Builder(2502)
                .setPageId(162)
                .setSourceId(148)
                .setItemId(mCard.id)
                .report();
        EventTracker.track(null, "lockScreenPage", "lockScreenCardClick", "true");
        // requestDismissKeyguard exists only from API 26, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            KeyguardManager km = (KeyguardManager) AppContext.getContext().getSystemService(Context.KEYGUARD_SERVICE);
            km.requestDismissKeyguard((Activity) v.getContext(), null);
        }
    }

    public void onDetach() {
        itemView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
    }

    /**
     * 卡片滑入屏幕时上报一次曝光
     */
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {

            int[] location = new int[2];
            itemView.getLocationOnScreen(location);
            // The card counts as on screen when its left edge x lies strictly between 0 and the
            // screen width. On a 1080-pixel screen, x = 540 reports, while x = 0 and x = 1200 do
            // not.
            if (location[0] > 0 && location[0] < DensityUtils.getScreenWidth()) {
                // Removing the listener before reporting limits the exposure to one report until
                // onAttach adds the listener again.
                itemView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
                new ReportEvent.Builder(2501)
                        .setPageId(162)
                        .setSourceId(148)
                        .setItemId(mCard.id).report();
            }
        }
    };

}
