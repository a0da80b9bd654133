/*
 * View holder form of the function card: onBindViewHolder binds a FunctionCard plus
 * ActionHelperRelatedData, shows the shared title and image, and tap handling follows the card's
 * action string. Views are looked up once in the constructor, before any card is bound, and
 * subclasses add their own through _initWidgets and _showItemData. Besides explore, group and
 * browser, taps also handle audio albums, bottom tab switches and talk feeds. The audio branch
 * reads the related data saved at bind time, so onBindViewHolder must run before a tap.
 */
package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bun.miitmdid.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.navibar.GroupCreateActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.FunctionCard;
import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedActivity;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.XimaPlayerHelper;
import com.wellatro.news.ui.search.CategoryChannelListActivity;

import unnamed.AppContext;
import unnamed.EventTracker;
import unnamed.AccountManager2;
import unnamed.FocusCardSwitch;
import unnamed.FontSizeManager;
import unnamed.MediaReportFactory;
import unnamed.ThemeManager;
import unnamed.CardViewHolder;

public abstract class FunctionBaseViewHolder extends CardViewHolder<FunctionCard, ActionHelperRelatedData> implements View.OnClickListener {
    public FunctionCard mCardData;
    public int cardLogId = 21;

    public YdNetworkImageView ivImage;
    public TextView tvTitle;
    /**
     * Saved by onBindViewHolder and read only by the audio-album tap branch.
     */
    private ActionHelperRelatedData relatedData;

    public FunctionBaseViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        // Called from the constructor, so a subclass's _initWidgets runs before that subclass's
        // own field initializers and constructor body; it must not depend on state they set.
        initWidgets();
    }

    public void initWidgets() {
        ivImage = (YdNetworkImageView) findViewById(R.id.image);
        tvTitle = (TextView) findViewById(androidx.media.R.id.title);

        _initWidgets();
        itemView.setOnClickListener(this);
    }


    @Override
    public void onAttach() {
        super.onAttach();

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
    }

    @Override
    public void onClick(View v) {
        // A card without an action ignores taps; mCardData must already be bound here.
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
            // The context is cast to Activity, so this branch needs the holder's view to live in
            // an Activity context.
            GroupCreateActivity.launchForCreate((Activity) getContext(), null, 0);
            EventTracker.onEvent(AppContext.getContext(), "cardToGroup");
        } else if ("browser".equals(mCardData.action)) {
            // With an empty actionParam no page opens, but the cardToBrowser event is still sent.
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
        } else if (TextUtils.equals("audio-album", mCardData.action)) {
            // Reads relatedData.refreshData, so this branch needs non-null related data from
            // onBindViewHolder.
            MediaReportElement mediaReportElement = MediaReportFactory.create(mCardData, relatedData.refreshData);
            // Both ids must be non-zero to start a track directly; with albumid 5 and trackid 0
            // the album detail page opens instead.
            if (mCardData.albumid != 0L && mCardData.trackid != 0L) {
                XimaPlayerHelper.getInstance()
                        .click_Nth_Track_In_Album((Activity) itemView.getContext(), true,
                                mCardData.albumid, mCardData.isPaid, mCardData.trackid, mCardData.orderNo, 0, mCardData.id,
                                "album", null, mediaReportElement);
                EventTracker.onEvent(AppContext.getContext(), "cardToXimaAudioDetail");
            } else {
                XimaRouterActivity.launchToAlbumDetailPage(itemView.getContext(), mCardData.id,
                        "album", mCardData, null, mediaReportElement);
                EventTracker.onEvent(AppContext.getContext(), "cardToXimaAlbumDetail");
            }
        } else if ("bottom_tab".equals(mCardData.action)) {
            // Switches tabs only inside the home activity and only for a tabId that maps to a
            // BottomTabType other than NONE; otherwise the tap does nothing and no click is
            // reported.
            if (getContext() instanceof NavibarHomeActivity && !TextUtils.isEmpty(mCardData.tabId)
                    && BottomTabType.fromString(mCardData.tabId) != BottomTabType.NONE) {
                ((NavibarHomeActivity) getContext()).switchToBottomTabWith(BottomTabType.fromString(mCardData.tabId));
                EventTracker.reportBottomTabClick(mCardData.tabId);
            }
        } else if ("micro_talk".equals(mCardData.action)) {
            // Launched with the application context rather than the view's context.
            TalkFeedActivity.launch(AppContext.getContext(), mCardData.talkId);
        }
    }

    @Override
    public void onBindViewHolder(FunctionCard model, ActionHelperRelatedData relatedData) {
        mCardData = model;
        this.relatedData = relatedData;
        // Rendering runs before cardLogId changes; actions other than explore, group and browser,
        // such as audio-album, keep the previous id.
        showItemData();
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

    /**
     * Picks one of four color resources from two inputs: whether the item was read and whether
     * night mode is on.
     */
    public void setTitleColor(TextView tv, boolean isRead) {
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
            ivImage.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(mCardData.image)) {
            ivImage.setVisibility(View.VISIBLE);
            // The last argument is true only for URLs that start with "http:"; an "https:" URL
            // fails the check and passes false.
            if (mCardData.image.startsWith("http:")) {
                ivImage.setImageUrl(mCardData.image, 1, true);
            } else {
                ivImage.setImageUrl(mCardData.image, 1, false);
            }
        } else {
            ivImage.setVisibility(View.GONE);
        }
    }

    public void showItemData() {
        if (mCardData == null) return;

        // Layouts without a title view skip this block. An empty title hides the view, so a
        // recycled holder shows no stale text.
        if (tvTitle != null) {
            boolean isRead = AccountManager2.getInstance().isRead(mCardData.id);
            if (TextUtils.isEmpty(mCardData.title)) {
                tvTitle.setVisibility(View.GONE);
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
