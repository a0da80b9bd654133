/*
 * Builds a vertical list of profile rows from ProfileItem data, choosing a row layout by each
 * item's type string, and keeps one holder per row so later calls can refresh the rows or drive
 * their animations. Construction inflates a container layout once, and bindData replaces both the
 * container's children and the holder list. Both therefore stay the same size and order. The
 * animation methods walk the holders and act only on rows whose root view is a coin layout or a
 * banner layout, chosen with instanceof; other rows are skipped. Before any bindData the holder
 * list is empty, so those methods do nothing.
 */
package com.wellatro.news.ui.navibar.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatro.news.R;
import com.wellatro.news.ui.widgets.profile.ProfileBannerLayout;
import com.wellatro.news.ui.widgets.profile.ProfileCoinLayout;

import java.util.ArrayList;

import unnamed.ProfileItem;
import unnamed.ProfileItemHolder;

public class ProfileLineItemLayout extends LinearLayout {
    private LinearLayout rootContainer;

    private Context context;
    /**
     * Holds one entry per row in rootContainer, in the same order. Only bindData fills it.
     */
    private ArrayList<ProfileItemHolder> itemHolders;

    public ProfileLineItemLayout(Context context) {
        super(context);
        itemHolders = new ArrayList<>();
        initLayout(context);
    }

    public ProfileLineItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHolders = new ArrayList<>();
        initLayout(context);
    }

    public ProfileLineItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemHolders = new ArrayList<>();
        initLayout(context);
    }

    private void initLayout(Context context) {
        this.context = context;
        // Attaches profile_item_layout under this view. All rows go into the rootContainer found
        // inside it, not into this view directly.
        inflate(getContext(), R.layout.profile_item_layout, this);
        rootContainer = (LinearLayout) findViewById(R.id.rootContainer);
    }

    /**
     * Maps a type string to a row layout, and any unlisted type falls back to the generic line
     * item. For example, "wallet" gives navibar_profile_wallet_item and "settings" gives
     * navibar_profile_line_item. A null type throws NullPointerException, because a switch on a
     * String calls its hashCode.
     */
    private int getLayoutForType(String type) {
        int ret = R.layout.navibar_profile_line_item;
        switch (type) {
            case "banner":
                ret = R.layout.navibar_profile_banner;
                break;
            case "wallet":
                ret = R.layout.navibar_profile_wallet_item;
                break;
            case "checkin":
                ret = R.layout.navibar_profile_coin;
                break;
            case "divider":
                ret = R.layout.navibar_profile_divider_item;
                break;
        }

        return ret;
    }

    public void bindData(ArrayList<ProfileItem> itemData) {
        // On null or empty data the method returns before clearing, so the previous rows and
        // holders stay in place.
        if (itemData == null || itemData.size() == 0) {
            return;
        }

        // Views and holders are cleared together so the holder list never points at rows that are
        // no longer in the container.
        rootContainer.removeAllViews();
        itemHolders.clear();

        int size = itemData.size();
        for (int i = 0; i < size; i++) {
            int layoutResId = getLayoutForType(itemData.get(i).getType());
            // attachToRoot is false, so this view only supplies layout params; the row is then
            // added to rootContainer through its holder.
            View v = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
            ProfileItemHolder itemHolder = new ProfileItemHolder(v);
            itemHolder.bind(itemData.get(i));
            rootContainer.addView(itemHolder.itemView);
            itemHolders.add(itemHolder);
        }
    }

    public void refreshItems() {
        if (itemHolders != null) {
            for (int i = 0; i < itemHolders.size(); i++) {
                itemHolders.get(i).refresh();
            }
        }
    }

    /**
     * Starts coin animations with startAnimation and banners with start. A row that matched both
     * types would receive both calls.
     */
    public void startItemAnimations() {
        if (itemHolders != null) {
            for (int i = 0; i < itemHolders.size(); i++) {
                View itemView = itemHolders.get(i).itemView;
                if (itemView != null) {
                    if (itemView instanceof ProfileCoinLayout) {
                        ((ProfileCoinLayout) itemView).startAnimation();
                    }

                    if (itemView instanceof ProfileBannerLayout) {
                        ((ProfileBannerLayout) itemView).start();
                    }
                }
            }
        }
    }

    /**
     * Only banners are stopped. Coin rows have their own pauseCoins, startCoins and stopCoins
     * controls.
     */
    public void stopBanners() {
        if (itemHolders != null) {
            for (int i = 0; i < itemHolders.size(); i++) {
                View itemView = itemHolders.get(i).itemView;
                if (itemView != null) {
                    if (itemView instanceof ProfileBannerLayout) {
                        ((ProfileBannerLayout) itemView).stop();
                    }
                }
            }
        }
    }

    /**
     * Pauses coin rows only. startCoins continues them with resumeAnimation, while stopCoins ends
     * them with stopAnimation.
     */
    public void pauseCoins() {
        if (itemHolders != null) {
            for (int i = 0; i < itemHolders.size(); i++) {
                View itemView = itemHolders.get(i).itemView;
                if (itemView != null) {
                    if (itemView instanceof ProfileCoinLayout) {
                        ((ProfileCoinLayout) itemView).pauseAnimation();
                    }
                }
            }
        }
    }

    public void startCoins() {
        if (itemHolders != null) {
            for (int i = 0; i < itemHolders.size(); i++) {
                View itemView = itemHolders.get(i).itemView;
                if (itemView != null) {
                    if (itemView instanceof ProfileCoinLayout) {
                        ((ProfileCoinLayout) itemView).resumeAnimation();
                    }
                }
            }
        }
    }

    public void stopCoins() {
        if (itemHolders != null) {
            for (int i = 0; i < itemHolders.size(); i++) {
                View itemView = itemHolders.get(i).itemView;
                if (itemView != null) {
                    if (itemView instanceof ProfileCoinLayout) {
                        ((ProfileCoinLayout) itemView).stopAnimation();
                    }
                }
            }
        }
    }
}
