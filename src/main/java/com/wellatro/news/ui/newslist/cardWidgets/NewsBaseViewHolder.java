/*
 * Common base for news-list rows. It makes the row clickable and long-clickable, and opens the
 * bound card through the action helper behind a fast-click guard. Drawing goes through
 * showItemData, which subclasses override. onAttach registers a night-mode broadcast receiver and
 * onDetach unregisters it, so the two calls must pair up. onBindViewHolder normalises the card's
 * tag icon URL before drawing, and init precomputes a size for a single right-hand picture.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.card.helper.NewsBaseCardViewHelper;

import unnamed.AccountManager2;
import unnamed.ClickUtil2;
import unnamed.DebugToast;
import unnamed.ReceiverRegistrar;
import unnamed.ResourceUtils;
import unnamed.ThemeManager;

/**
 * Abstract ViewHolder for Content list item.
 */
public abstract class NewsBaseViewHolder<GenericCard extends Card, ActionHelper extends NewsBaseCardViewHelper<GenericCard>>
        extends BaseItemViewHolderWithExtraData<GenericCard, ActionHelper>
        implements View.OnClickListener, View.OnLongClickListener {
    private BroadcastReceiver mNightmodeReceiver;

    public int mSingleRightPicWidth; // single right pic width
    public int mSingleRightPicHeight;

    public NewsBaseViewHolder(final ViewGroup rootView,
                              @LayoutRes int viewId,
                              ActionHelper actionHelper) {
        super(rootView, viewId, actionHelper);
        init();
    }

    private void init() {
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        // The height is 0.67 of the width, truncated to int; e.g. a width of 300 gives 201.
        mSingleRightPicWidth = (int) ResourceUtils.getDimension(2131165797);
        mSingleRightPicHeight = (int) (mSingleRightPicWidth * 0.67f);
    }


    public void clickDoc() {
        // A second click within 1000 ms shows a debug toast and returns before the helper is
        // called.
        if (ClickUtil2.isFastClick(1 * 1000)) {
            DebugToast.showToast("您的点击过于频繁了哦，请稍后再试");
            return;
        }
        // The doc is opened before the report is sent; with no helper, the click does nothing.
        if (actionHelper != null) {
            actionHelper.openDoc(card);
            actionHelper.reportOpenDoc(card);
        }
    }

    public boolean getNightMode() {
        return ThemeManager.getInstance().isNightMode();
    }

    public void onNightModeChanged(boolean nightMode) {
        // by default, do nothing
    }

    @Override
    public void onAttach() {
        mNightmodeReceiver = ReceiverRegistrar.register(getContext(), new BroadcastReceiver() {
            public void onReceive(Context context, Intent data) {
                // Broadcasts that arrive while no card with a non-empty id is bound are ignored.
                if (card == null || TextUtils.isEmpty(card.id)) {
                    return;
                }
                onNightModeChanged(getNightMode());
            }
        });
        // Drawing runs on attach as well as on bind, so showItemData must be safe to repeat.
        showItemData();
    }

    public void showItemData() {
        // by default, do nothing
    }


    @Override
    public void onClick(View v) {
        clickDoc();
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so it triggers nothing further.
        return true;
    }

    @Override
    public void onDetach() {
        ReceiverRegistrar.unregister(getContext(), mNightmodeReceiver);
    }

    public NewsBaseViewHolder(View itemView, ActionHelper actionHelper) {
        super(itemView, actionHelper);
        this.actionHelper = actionHelper;
        init();
    }

    @Override
    public void onBindViewHolder(final GenericCard card, ActionHelperRelatedData data) {
        super.onBindViewHolder(card, data);

        // Only News cards with businesssType 1 store the card itself on the item view under this
        // tag.
        if (card instanceof News && ((News) card).businesssType == 1) {
            itemView.setTag(2131361936, card);
        }

        // relative tag icon paths are resolved against the image host
        if (!TextUtils.isEmpty(card.tag_icon) && !card.tag_icon.startsWith("http")) {
            // The card is rewritten in place; e.g. "a.png" gets the host prefix, while any value
            // starting with "http", including "https" ones, is left as is.
            card.tag_icon = "http://s.images.example/c/" + card.tag_icon;
        }

        showItemData();
    }
}
