/*
 * Card view that shows a background image and a phone image from a SuicideHelpCard. Tapping the
 * phone image opens a tel: URI for the card's number and reports a call event. Each constructor
 * inflates the layout, but views and the click listener are only looked up and wired when
 * setItemData receives a matching card.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.SuicideHelpCard;
import com.wellatro.news.util.SchemeUtil;
import com.wellatro.xiaomi.R;

import unnamed.ReportEvent;

public class SuicideHelpCardView extends RelativeLayout implements View.OnClickListener {
    private YdNetworkImageView mLayoutBgImageView;
    private YdNetworkImageView mPhoneLayout;

    private Context mContext;

    public SuicideHelpCard mCard;

    public SuicideHelpCardView(Context context) {
        super(context);

        init(context);
    }

    /**
     * All three constructors funnel here, so the layout is inflated in every case and the context
     * is kept for opening the scheme.
     */
    private void init(Context context) {
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.item_suicide_help, this);
    }

    /**
     * Runs on each accepted setItemData; until then both image fields are null and the phone tap
     * has no listener.
     */
    private void initWidgets() {
        mLayoutBgImageView = findViewById(R.id.activity_bg);
        mPhoneLayout = findViewById(R.id.phone_bg);

        mPhoneLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the phone image is registered, so it is the only id handled.
        switch (v.getId()) {
            case R.id.phone_bg:
                onPhone();
                break;
        }
    }

    private void onPhone() {
        // Builds a URI such as "tel:" followed by the number and lets SchemeUtil open it; the
        // report carries the card's impression id.
        String uri = "tel:" + mCard.mPhoneNumber;
        SchemeUtil.openScheme(mContext, uri);
        new ReportEvent.Builder(801).pageId(38).cardId(1023).label("call").impId(mCard.impId).submit();
    }

    public SuicideHelpCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SuicideHelpCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setItemData(Card itemData) {
        // Any other card type is ignored, leaving the previous card and images in place.
        if (itemData instanceof SuicideHelpCard) {
            mCard = (SuicideHelpCard) itemData;
            initWidgets();
            showItemData();
        }
    }

    private void showItemData() {
        if (mCard == null) {
            return;
        }

        // Both images are loaded from the card's URLs with the same arguments.
        mLayoutBgImageView.setImageUrl(mCard.mBgUrl, 0, false);
        mPhoneLayout.setImageUrl(mCard.mPhoneBgUrl, 0, false);
    }
}
