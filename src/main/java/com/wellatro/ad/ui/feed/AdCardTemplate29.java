/*
 * Shows an ad card made of four image tabs, each of which can lead to a different target.
 * initViews finds the four image views by id and makes the card their click listener. onClick maps
 * the clicked id to a tab index. handleTabClick then reads that index's entry in the card's
 * multiClickTypes, sets the card's click type and target, and hands the card to the feedback
 * helper. bindData loads the four image URLs while the list is visible to the user.
 */
package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

public class AdCardTemplate29 extends AdBaseCardView implements View.OnClickListener {
    /**
     * count, imageIds and images are indexed together, so imageIds must hold exactly count ids.
     */
    private final int count = 4;
    private int[] imageIds = {
            R.id.tab_img1,
            R.id.tab_img2,
            R.id.tab_img3,
            R.id.tab_img4,
    };
    private YdNetworkImageView[] images = new YdNetworkImageView[count];

    public AdCardTemplate29(Context context) {
        this(context, null);
    }

    public AdCardTemplate29(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AdCardTemplate29(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        if (viewsInitialized) {
            return;
        }
        super.initViews();
        for (int i = 0; i < count; i++) {
            images[i] = (YdNetworkImageView) findViewById(imageIds[i]);
            images[i].setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids other than the four tabs are ignored.
        switch (v.getId()) {
            case R.id.tab_img1:
                handleTabClick(v, 0);
                break;
            case R.id.tab_img2:
                handleTabClick(v, 1);
                break;
            case R.id.tab_img3:
                handleTabClick(v, 2);
                break;
            case R.id.tab_img4:
                handleTabClick(v, 3);
                break;
            default:
                break;
        }
    }

    private void handleTabClick(View v, int i) {
        // If the list is missing or has no entry at index i, the click does nothing.
        if (card.multiClickTypes != null && card.multiClickTypes.size() > i) {
            // click_type is parsed as an integer. Values other than 0, 1, 2 and -1 do nothing, and
            // a missing or non-numeric value makes Integer.valueOf throw.
            switch (Integer.valueOf(card.multiClickTypes.get(i).get("click_type"))) {
                case 0:
                    // Type 0 stores the entry's url in the card's channel id field before
                    // dispatch.
                    String url = card.multiClickTypes.get(i).get("url");
                    card.setAdsChannelId(url);
                    card.setClickType(0);
                    // The shared card object is changed in place, so the last clicked tab's values
                    // stay on it after dispatch.
                    getFeedbackHelper(card).handleClick(v.getContext());
                    break;
                case 1:
                    String showName = card.multiClickTypes.get(i).get("ads_channel_id");
                    String rawName = card.multiClickTypes.get(i).get("ads_channel_name");
                    String type = card.multiClickTypes.get(i).get("ads_channel_type");
                    String coverUrl = card.multiClickTypes.get(i).get("ads_channel_image");
                    // Values are passed on in order: id, name, type and image.
                    card.setAdsChannelId(showName);
                    card.setAdsChannelName(rawName);
                    card.setAdsChannelType(type);
                    card.setAdsChannelImage(coverUrl);
                    card.setClickType(1);
                    getFeedbackHelper(card).handleClick(v.getContext());
                    break;
                case 2:
                    // Type 2 dispatches with the entry's document id.
                    String docId = card.multiClickTypes.get(i).get("ads_docid");
                    card.setAdsDocId(docId);
                    card.setClickType(2);
                    getFeedbackHelper(card).handleClick(v.getContext());
                    break;
                case -1:
                    // Type -1 changes only the click type, so targets set by earlier clicks remain
                    // on the card.
                    card.setClickType(-1);
                    getFeedbackHelper(card).handleClick(v.getContext());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void bindData() {
        if (!listState.isVisibleToUser()) {
            return;
        }
        // Images are bound only when the card has exactly four URLs; otherwise all views keep
        // their previous state. An empty URL hides its tab.
        if (card.imageUrls.length == count) {
            for (int i = 0; i < card.imageUrls.length; i++) {
                if (!TextUtils.isEmpty(card.imageUrls[i])) {
                    loadImage(images[i], card.imageUrls[i], 0);
                    images[i].setVisibility(VISIBLE);
                } else {
                    images[i].setVisibility(View.GONE);
                }
            }
        }
    }
}
