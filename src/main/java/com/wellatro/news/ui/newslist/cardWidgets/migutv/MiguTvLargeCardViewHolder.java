/*
 * Renders the large Migu TV card: a title with adjustable font size, live status pieces filled by
 * the action helper, and a bottom panel. Taps on the cover, replay button, play button or title
 * mark the title as read, open the card and report the open. Once the status background has been
 * laid out, the play-time and live-people labels are placed at that width minus 5 dp.
 */
package com.wellatro.news.ui.newslist.cardWidgets.migutv;

import com.wellatro.news.R;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Dimension;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.data.MiguTvCard;

import unnamed.DensityUtils;
import unnamed.DislikeReason;
import unnamed.FontSizeManager;

public class MiguTvLargeCardViewHolder extends MiguTvBaseCardViewHolder<MiguTvCard>
        implements FontSizeManager.FontSizeListener {
    /**
     * Converted to pixels once, when the class is loaded.
     */
    private static final int MARGIN_LEFT = DensityUtils.dp2px(5.0f);

    private final IBottomPanelView<MiguTvCard> bottomPanelView;
    private final TextView livePeople;
    private final ReadStateTitleView mNewsTitle;
    private View mMiguStatusBg;

    private YdNetworkImageView mMiguLiveLogo;

    private TextView mMiguStatusTxt;
    private TextView mMiguPlayTime;

    /**
     * Base title size in dp, recorded on the first font change; 0 means it has not been recorded
     * yet.
     */
    @Dimension(unit = Dimension.DP)
    private float originCommentSize;

    public MiguTvLargeCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.migu_tv_larget_view_holder);
        this.bottomPanelView = (IBottomPanelView<MiguTvCard>) findViewById(R.id.bottom_panel);
        livePeople = (TextView) findViewById(R.id.live_people);
        mNewsTitle = (ReadStateTitleView) findViewById(R.id.title);
        mNewsTitle.setOnClickListener(this);

        mMiguStatusBg = findViewById(R.id.migu_status);

        mMiguLiveLogo = (YdNetworkImageView)findViewById(R.id.migu_live_logo);

        mMiguStatusTxt = (TextView) findViewById(R.id.migu_status_txt);
        mMiguPlayTime = (TextView) findViewById(R.id.migu_play_time);

        // When DensityUtils reports a screen width below 481, the title starts at 16.5 instead of
        // the layout's size.
        if (DensityUtils.getScreenWidth() < 481) {
            mNewsTitle.setTextSize(16.5f);
        }
    }

    @Override
    public void deleteDoc(DislikeReason dislikeReason) {
        super.deleteDoc(dislikeReason);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.video_cover:
            case R.id.replay_btn:
            case R.id.play_container:
            // All four targets share one path, and the title is recolored as read right away,
            // before the card opens.
            case R.id.title:
                setTitleColor(mNewsTitle, true);
                actionHelper.openDoc(mCard);
                actionHelper.reportOpenDoc(mCard);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFontSizeChange() {
        // Recording the size only once means each font change scales from the original size and
        // does not compound on an already scaled one.
        if (originCommentSize == 0) {
            originCommentSize = DensityUtils.px2dp(mNewsTitle.getTextSize());
        }
        mNewsTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSize(originCommentSize));
    }

    @Override
    public void showItemData() {
        if (!TextUtils.isEmpty(mCard.title)) {
            mNewsTitle.setText(mCard.title);
        }

        // Each helper method fills a single status view (logo, status text, background, online
        // count, play time) from the card.
        if (card instanceof MiguTvCard) {
            actionHelper.processMiguLogo(mMiguLiveLogo, card);
            actionHelper.processMiguStatusTxt(mMiguStatusTxt, card);
            actionHelper.processMiguBg(mMiguStatusBg, card);
            actionHelper.processMiguOnlinePeople(livePeople, card);
            actionHelper.processMiguPlayTime(mMiguPlayTime, card);
        }

        // The status background's width is known only after layout, so a one-shot listener removes
        // itself on its first call. Example: a background 60 dp wide puts both labels at a left
        // margin of 55 dp, and both labels share this one LayoutParams object.
        mMiguStatusBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mMiguStatusBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int w = mMiguStatusBg.getWidth();

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = w - MARGIN_LEFT;
                mMiguPlayTime.setLayoutParams(layoutParams);
                livePeople.setLayoutParams(layoutParams);
            }
        });

        // The title and the bottom panel are bound last, and the same helper is passed to the
        // panel for both of its action roles.
        mNewsTitle.onBindData(card);
        bottomPanelView.onBindData(mCard, true);
        bottomPanelView.onBindActionHelper(actionHelper, actionHelper);
    }
}
