/*
 * Renders one WeiboCard inside a custom linear layout and opens the card's link when the card is
 * tapped. Construction only hands inflation to the shared FeedUiController. The child views are
 * looked up the first time setItemData runs, and mbViewInited guards that lookup so later binds
 * skip it. setItemData stores the card, then showItemData fills the name, date, content, avatar
 * and up to three thumbnails. onClick reads the same stored card, so it expects setItemData to
 * have run first.
 */
package com.wellatro.news.ui.newslist.cardWidgets.weibo;

import com.wellatro.news.R;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.data.WeiboCard;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.AppContext;
import unnamed.EventTracker;
import unnamed.FontSizeManager;
import unnamed.PageEnumProvider;
import unnamed.ReportEvent;
import unnamed.ThemeManager;

/**
 * Show  1 weibo
 */
public class WeiboCardView extends YdLinearLayout implements View.OnClickListener, FeedUiController.ISupportPaddingAdjustment {
    public TextView tvContent;
    public TextView tvName;
    public TextView tvDate;
    public YdNetworkImageView imgProfile;
    /**
     * Holds the three thumbnail slots, filled in initWidgets from imageViewsId in the same index
     * order.
     */
    public YdNetworkImageView[] imageViews = new YdNetworkImageView[3];
    public View imageArea;
    public RelativeLayout rlSeeMore;

    /**
     * Resource ids matched by index to imageViews; the length of this array, the length of
     * imageViews and the loop bound of 3 must stay equal.
     */
    public int[] imageViewsId = new int[]{R.id.img0, R.id.img1, R.id.img2};
    public int cardLogId = 39;
    private WeiboCard mWeiboCard;
    /**
     * Set once in initWidgets so that later setItemData calls reuse the views already found.
     */
    public boolean mbViewInited;

    public WeiboCardView(Context context) {
        // Passes null attributes, so this path also ends in init and inflates the layout.
        this(context, null);
    }

    public WeiboCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WeiboCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Only inflation happens at construction; the widget fields stay null until initWidgets
        // runs.
        FeedUiController.getInstance().inflateLayout(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_blank_wicgets;
    }

    private void initWidgets() {
        if (mbViewInited) {
            return;
        }
        mbViewInited = true;
        TextView tv = (TextView) findViewById(R.id.textView8);
        // Sizes the header label in sp from the user font size minus 3, passed through
        // scaleFontSize, so it follows the font setting but stays smaller; e.g. a base size of 18
        // gives scaleFontSize(15).
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.scaleFontSize(FontSizeManager.getFontSize() - 3.0F));

        tvContent = (TextView) findViewById(R.id.content);
        tvDate = (TextView) findViewById(R.id.date);
        tvName = (TextView) findViewById(R.id.name);
        imageArea = findViewById(R.id.imageArea);
        imgProfile = (YdNetworkImageView) findViewById(R.id.imgProfile);
        rlSeeMore = (RelativeLayout) findViewById(R.id.rlSeeMore);

        // The loop bound must match the length of both imageViews and imageViewsId.
        for (int i = 0; i < 3; i++) {
            imageViews[i] = (YdNetworkImageView) findViewById(imageViewsId[i]);
        }
        // The whole card view is the click target, so onClick always receives this view.
        setOnClickListener(this);
    }

    /**
     * Does nothing until setItemData has supplied a card. Views hidden here are made visible again
     * when this view is reused for a card with content or images.
     */
    private void showItemData() {
        if (mWeiboCard == null) {
            return;
        }
        if (TextUtils.isEmpty(mWeiboCard.content)) {
            tvContent.setVisibility(GONE);
        } else {
            tvContent.setVisibility(VISIBLE);
            tvContent.setText(mWeiboCard.content);
            // The content size is read from the current font setting on each bind, so a font
            // change appears on the next rebind.
            tvContent.setTextSize(FontSizeManager.getFontSize());

        }

        tvName.setText(mWeiboCard.userName);
        tvDate.setText(mWeiboCard.date);
        // The default avatar is set before any URL; when profileImage is empty, no URL is
        // requested.
        imgProfile.setDefaultImageResId(R.drawable.icon_small);
        if (!TextUtils.isEmpty(mWeiboCard.profileImage)) {
            imgProfile.setImageUrl(mWeiboCard.profileImage, 4, false);
        }
        // Expects imageUrls to be non-null; only its first three entries are shown.
        int len = mWeiboCard.imageUrls.size();
        // The area is reset to visible on each bind because a previous card with no images may
        // have hidden it.
        imageArea.setVisibility(VISIBLE);
        for (int i = 0; i < 3; i++) {
            // With no images the whole area is hidden and the loop stops without touching any
            // slot.
            if (len == 0) {
                imageArea.setVisibility(GONE);
                break;
            }
            // Slots past the end of the list are made INVISIBLE, which keeps their space in the
            // layout; e.g. two URLs fill slots 0 and 1 and blank slot 2.
            if (i < len) {
                imageViews[i].setVisibility(VISIBLE);
                // The placeholder image follows the theme that is active at bind time.
                if (ThemeManager.getInstance().isNightMode()) {
                    imageViews[i].setDefaultImageResId(R.drawable.weibo_night);
                } else {
                    imageViews[i].setDefaultImageResId(R.drawable.weibo_default);
                }
                imageViews[i].setImageUrl(mWeiboCard.imageUrls.get(i), 3, false);
            } else {
                imageViews[i].setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public void adjustCardViewPadding() {
        FeedUiController.getInstance().adjustCardViewPadding(this);
    }

    @Override
    public void onClick(View view) {
        // A card without a url does nothing on tap: there is no report, no launch and no tracking
        // event.
        if (TextUtils.isEmpty(mWeiboCard.url)) {
            return;
        }
        Context context = view.getContext();
        // The report is sent only when the host is the app's base activity, which is cast to
        // PageEnumProvider to supply the page id.
        if (context instanceof HipuBaseAppCompatActivity) {
            PageEnumProvider pageEnumProvider = (PageEnumProvider) context;

            ReportEvent.Builder builder = new ReportEvent.Builder(701);
            builder.page(pageEnumProvider.getPageEnumId())
                    .card(39)
                    .impId(mWeiboCard.impId).send();
        }
        // getContext() is this view's context, which is the clicked view here because the listener
        // is set on this view.
        HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(getContext()).url(mWeiboCard.url).impId(mWeiboCard.impId).logMeta(mWeiboCard.log_meta));

        ContentValues contentValues = new ContentValues();
        contentValues.put("docId", mWeiboCard.id);
        contentValues.put("userName", mWeiboCard.userName);
        contentValues.put("logmeta", mWeiboCard.log_meta);
        contentValues.put("impid", mWeiboCard.impId);
        contentValues.put("itemid", mWeiboCard.id);
        // The click is logged by event name only.
        EventTracker.onEvent(AppContext.getContext(), "clickWeiboCard");
    }

    public void setItemData(Card item) {
        // Throws ClassCastException if the item is not a WeiboCard.
        mWeiboCard = (WeiboCard) item;

        // The views must be looked up before showItemData uses them, so this order keeps the first
        // bind working.
        initWidgets();
        showItemData();
    }
}
