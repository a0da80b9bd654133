/*
 * Base for feed card views that show a FunctionCard. Each card view shows a title, an image and
 * subclass content, and a tap opens a screen chosen by the card's action string. setItemData
 * drives binding: it stores the card, finds views once through initWidgets, renders through
 * showItemData, then sets cardLogId from the action. Subclasses add their own views in
 * _initWidgets and their own content in _showItemData, and each hook runs after the shared work.
 * onClick reads the card stored by setItemData, so a card must be bound before the view is tapped.
 */
package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.bun.miitmdid.R;
import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.navibar.GroupCreateActivity;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.news.ui.newslist.data.FunctionCard;
import com.wellatro.news.ui.search.CategoryChannelListActivity;

import unnamed.AppContext;
import unnamed.EventTracker;
import unnamed.AccountManager2;
import unnamed.FocusCardSwitch;
import unnamed.FontSizeManager;
import unnamed.ThemeManager;

public abstract class FunctionBaseCardView extends NewsBaseCardView {
    public FunctionCard mCardData;
    /**
     * Log id for the bound card's action: 21 for explore, 22 for group, 23 for browser. Any other
     * action leaves the last value, so a reused view bound to a "grouplist" card keeps its
     * previous card's id.
     */
    public int cardLogId = 21;

    /**
     * Set on the first initWidgets call, so the view lookups and the click listener run only once
     * per view, however often setItemData rebinds it.
     */
    public boolean mbViewInited;
    public YdNetworkImageView ivImage;

    public TextView tvTitle;

    public FunctionBaseCardView(Context context) {
        this(context, null);
    }

    public FunctionBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FunctionBaseCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initWidgets() {
        if (mbViewInited)
            return;

        mbViewInited = true;
        ivImage = (YdNetworkImageView) findViewById(R.id.image);
        tvTitle = (TextView) findViewById(androidx.media.R.id.title);

        // The subclass hook runs after the shared views are found, so subclasses may use ivImage
        // and tvTitle there.
        _initWidgets();
        setOnClickListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        String event = null;
        // Only a bound card whose action equals "grouplist", ignoring case, sends an event; a null
        // card or any other action sends nothing.
        if (null != mCardData && "grouplist".equalsIgnoreCase(mCardData.action)) {
            event = "celebrityAttached";
        }

        if (!TextUtils.isEmpty(event)) {
            ContentValues cv = new ContentValues();
            if (!TextUtils.isEmpty(mCardData.log_meta)) {
                cv.put("logMeta", mCardData.log_meta);
            }
            if (!TextUtils.isEmpty(mCardData.impId)) {
                cv.put("impid", mCardData.impId);
            }
            cv.put("itemid", mCardData.id);
            EventTracker.onEvent(AppContext.getContext(), event);
        }

        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {
        // A card without an action ignores taps; this line reads mCardData, so setItemData must
        // have run first.
        if (TextUtils.isEmpty(mCardData.action)) return;

        ContentValues cv = new ContentValues();
        if (!TextUtils.isEmpty(mCardData.log_meta)) {
            cv.put("logMeta", mCardData.log_meta);
        }
        if (!TextUtils.isEmpty(mCardData.impId)) {
            cv.put("impid", mCardData.impId);
        }
        cv.put("itemid", mCardData.id);

        if ("explore".equals(mCardData.action)) {
            Intent intent;
            intent = new Intent(getContext(), CategoryChannelListActivity.class);
            getContext().startActivity(intent);
            EventTracker.onEvent(AppContext.getContext(), "cardToExplore");
        } else if ("group".equals(mCardData.action)) {
            // The context is cast to Activity, so this branch needs the view to live in an
            // Activity context.
            GroupCreateActivity.launchForCreate((Activity) getContext(), null, 0);
            EventTracker.onEvent(AppContext.getContext(), "cardToGroup");
        } else if ("browser".equals(mCardData.action)) {
            // With an empty actionParam no page opens, but the cardToBrowser event below is still
            // sent.
            if (!TextUtils.isEmpty(mCardData.actionParam)) {
                Intent intent;
                Context context = getContext();
                intent = new Intent(context, HipuWebViewActivity.class);
                intent.putExtra("url", mCardData.actionParam);
                intent.putExtra("logmeta", mCardData.log_meta);
                intent.putExtra("impid", mCardData.impId);
                context.startActivity(intent);
            }
            EventTracker.onEvent(AppContext.getContext(), "cardToBrowser");
        }
    }

    public void setItemData(final ListViewItemData itemData) {
        // Items whose presenter is not a FunctionCard are ignored, and the previously bound card
        // stays on screen.
        if (!(itemData.presenter instanceof FunctionCard)) return;

        mItemData = itemData;
        mCardData = (FunctionCard) itemData.presenter;
        initWidgets();
        showItemData();
        // The log id is set after rendering; an empty action keeps the current cardLogId.
        if (TextUtils.isEmpty(mCardData.action)) return;

        if ("explore".equals(mCardData.action)) {
            cardLogId = 21;
        } else if ("group".equals(mCardData.action)) {
            cardLogId = 22;
        } else if ("browser".equals(mCardData.action)) {
            cardLogId = 23;
        }
    }

    public abstract void _initWidgets();

    public abstract void _showItemData();

    @Override
    public void setTitleColor(TextView tv, boolean isRead) {
        // Picks one of four color resources from two inputs: whether the item was read and whether
        // night mode is on.
        boolean nightMode = ThemeManager.getInstance().isNightMode();

        if (isRead) {
            if (nightMode) {
                tv.setTextColor(getResources().getColor(2131100075));
            } else {
                tv.setTextColor(getResources().getColor(2131100074));
            }
        } else {
            if (nightMode) {
                tv.setTextColor(getResources().getColor(2131100073));
            } else {
                tv.setTextColor(getResources().getColor(2131100070));
            }
        }
    }

    public void showImage() {
        if (!FocusCardSwitch.shouldShowImage()) {
            ivImage.setVisibility(GONE);
        } else if (!TextUtils.isEmpty(mCardData.image)) {
            ivImage.setVisibility(View.VISIBLE);
            // The last argument is true only for URLs that start with "http:"; an "https:" URL
            // differs at its fifth character, so it passes false.
            if (mCardData.image.startsWith("http:")) {
                ivImage.setImageUrl(mCardData.image, 1, true);
            } else {
                ivImage.setImageUrl(mCardData.image, 1, false);
            }
        } else {
            ivImage.setVisibility(GONE);
        }
    }

    @Override
    public void showItemData() {
        if (mCardData == null) return;

        // Layouts without a title view skip this block. An empty title hides the view, so a reused
        // view shows no stale text.
        if (tvTitle != null) {
            boolean isRead = AccountManager2.getInstance().isRead(mCardData.id);
            if (TextUtils.isEmpty(mCardData.title)) {
                tvTitle.setVisibility(GONE);
            } else {
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.getTextSize(FontSizeManager.getFontSizeLevel()));
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(mCardData.title);
                setTitleColor(tvTitle, isRead);
            }
        }

        // Shared parts render first, then the subclass hook, which can rely on mCardData being
        // non-null.
        showImage();
        _showItemData();
    }
}
