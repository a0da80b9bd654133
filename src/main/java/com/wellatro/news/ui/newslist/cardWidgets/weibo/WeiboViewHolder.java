/*
 * List view holder form of the single weibo card: it renders the author, date, content and up to
 * three thumbnails of a WeiboCard and opens the card's link on tap. The constructor looks up every
 * child view once, so each onBindViewHolder only stores the card and refills those views. onClick
 * reads the card stored by the last bind, reports the click, launches a web view and logs a
 * tracking event.
 */
package com.wellatro.news.ui.newslist.cardWidgets.weibo;

import com.wellatro.news.R;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.WeiboCard;
import com.wellatro.terra.BaseViewHolder;

import unnamed.AppContext;
import unnamed.EventTracker;
import unnamed.FontSizeManager;
import unnamed.PageEnumProvider;
import unnamed.ReportEvent;
import unnamed.ThemeManager;

public class WeiboViewHolder extends BaseViewHolder<WeiboCard> implements View.OnClickListener {

    /**
     * Indexed in step with imageViewsId; both hold three entries.
     */
    private final YdNetworkImageView[] imageViews = new YdNetworkImageView[3];

    private TextView tvContent;
    private TextView tvName;
    private TextView tvDate;
    private YdNetworkImageView imgProfile;
    private View imageArea;
    private WeiboCard mWeiboCard;
    private final int[] imageViewsId = new int[]{R.id.img0, R.id.img1, R.id.img2};
    public int cardLogId = 39;

    public WeiboViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_blank_wicgets);
        // The lookups run once for each holder, and every later bind reuses them.
        initWidgets();
    }

    private void initWidgets() {
        TextView tv = findViewById(R.id.textView8);
        // The label size is the user font size minus 3, passed through scaleFontSize and applied
        // in sp; e.g. 18 becomes scaleFontSize(15).
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.scaleFontSize(FontSizeManager.getFontSize() - 3.0F));

        tvContent = findViewById(R.id.content);
        tvDate = findViewById(R.id.date);
        tvName = findViewById(R.id.name);
        imageArea = findViewById(R.id.imageArea);
        imgProfile = findViewById(R.id.imgProfile);

        for (int i = 0; i < 3; i++) {
            imageViews[i] = findViewById(imageViewsId[i]);
        }
        // The click target is the weibo_root view, not the whole item view.
        findViewById(R.id.weibo_root).setOnClickListener(this);
    }

    /**
     * Views set to GONE are made visible again, so a recycled holder bound to a card with content
     * or images shows them.
     */
    private void showItemData() {
        if (mWeiboCard == null) {
            return;
        }
        if (TextUtils.isEmpty(mWeiboCard.content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(mWeiboCard.content);
            // The size is read from the current font setting on each bind, so a changed setting
            // appears on the next rebind.
            tvContent.setTextSize(FontSizeManager.getFontSize());

        }

        tvName.setText(mWeiboCard.userName);
        tvDate.setText(mWeiboCard.date);
        // The default avatar is set before any URL; with an empty profileImage no URL is
        // requested.
        imgProfile.setDefaultImageResId(R.drawable.icon_small);
        if (!TextUtils.isEmpty(mWeiboCard.profileImage)) {
            imgProfile.setImageUrl(mWeiboCard.profileImage, 4, false);
        }
        int len = mWeiboCard.imageUrls.size();
        // Reset to visible because this holder may be recycled from a card that hid the area.
        imageArea.setVisibility(View.VISIBLE);
        for (int i = 0; i < 3; i++) {
            // With no images the whole area is hidden and the loop stops without touching any
            // slot.
            if (len == 0) {
                imageArea.setVisibility(View.GONE);
                break;
            }
            // Unused slots become INVISIBLE, which keeps their space; e.g. one URL fills slot 0
            // and blanks slots 1 and 2.
            if (i < len) {
                imageViews[i].setVisibility(View.VISIBLE);
                if (ThemeManager.getInstance().isNightMode()) {
                    imageViews[i].setDefaultImageResId(R.drawable.weibo_night);
                } else {
                    imageViews[i].setDefaultImageResId(R.drawable.weibo_default);
                }
                imageViews[i].setImageUrl(mWeiboCard.imageUrls.get(i), 3, false);
            } else {
                imageViews[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // A card without a url does nothing on tap: there is no report, no launch and no event.
        if (TextUtils.isEmpty(mWeiboCard.url)) {
            return;
        }
        Context context = view.getContext();
        // The report is sent only when the host is the app's base activity, cast to
        // PageEnumProvider for the page id.
        if (context instanceof HipuBaseAppCompatActivity) {
            PageEnumProvider pageEnumProvider = (PageEnumProvider) context;

            ReportEvent.Builder builder = new ReportEvent.Builder(701);
            builder.page(pageEnumProvider.getPageEnumId())
                    .card(39)
                    .impId(mWeiboCard.impId).send();
        }
        // Opens the url with the impression id and log meta attached.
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

    @Override
    public void onBindViewHolder(WeiboCard item) {
        // Rebinding replaces the card that onClick reads.
        mWeiboCard = item;
        showItemData();
    }
}
