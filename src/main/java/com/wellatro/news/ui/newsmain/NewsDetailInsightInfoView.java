/*
 * Shows an insight-theme header for a VideoLiveCard, with title, description, an optional tag
 * image and a subscribe button, and opens the theme's detail page on tap. bindCard hides the view
 * for non-video, special-size or Kuaishou cards. A card without a theme, or with both theme name
 * and description empty, returns early, leaving the visibility and the previous content as they
 * were. Subscribe button clicks in either state go to the owner's SubscribeListener, and the owner
 * can also control the button through setSubscribeButtonVisibility and getSubscribeButton.
 */
package com.wellatro.news.ui.newsmain;

import com.wellatro.news.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.customwidgets.button.YdProgressInsightButton;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.Insight.InsightCard;
import com.wellatro.news.ui.newslist.data.InsightThemeBean;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.insight.InsightViewHelper;
import com.wellatro.news.ui.widgets.button.YdSubscribeButtonWithSolidBackgroundInsight;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

public class NewsDetailInsightInfoView extends FrameLayout implements View.OnClickListener {
    private VideoLiveCard card;
    private YdTextView titleView;
    private YdTextView subtitleView;
    private YdNetworkImageView tagImageView;
    private YdSubscribeButtonWithSolidBackgroundInsight subscribeButton;
    private YdLinearLayout containerLayout;

    /**
     * A single callback for both button states; the owner decides whether the click subscribes or
     * unsubscribes.
     */
    public interface SubscribeListener {
        void onSubscribeClicked();
    }

    /**
     * The button listener calls this unconditionally, so it has to be set before the first click.
     */
    private SubscribeListener subscribeListener;


    public NewsDetailInsightInfoView(@NonNull Context context) {
        this(context, null);
    }

    public NewsDetailInsightInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsDetailInsightInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext())
                .inflate(R.layout.include_news_deatil_insight_info, this);

        titleView = findViewById(R.id.title);
        subtitleView = findViewById(R.id.subtitle);
        tagImageView = findViewById(R.id.tag_pic);
        subscribeButton = findViewById(R.id.btn_sub);
        containerLayout = findViewById(R.id.container);

    }

    public void bindCard(Card cardData) {
        if (!(cardData instanceof VideoLiveCard)) {
            setVisibility(GONE);
            return;
        }

        VideoLiveCard videoLiveCard = (VideoLiveCard) cardData;
        if (isSpecialSizeCard(videoLiveCard) || isKuaishouCard(videoLiveCard)) {
            setVisibility(GONE);
            return;
        }
        InsightThemeBean insightThemeBean = cardData.insightThemeBean;

        if (insightThemeBean == null) {
            return;
        }

        // Only both fields empty aborts; a theme with an empty name but a description is still
        // shown, with a blank title.
        if (TextUtils.isEmpty(insightThemeBean.getThemeName()) && TextUtils.isEmpty(insightThemeBean.getThemeDesc())) {
            return;
        }

        // Assigned only once all checks pass, so onClick uses the last card that had a displayable
        // theme.
        card = videoLiveCard;
        setVisibility(VISIBLE);

        titleView.setText(card.insightThemeBean.getThemeName());
        subtitleView.setText(card.insightThemeBean.getThemeDesc());

        if (!TextUtils.isEmpty(card.insightThemeBean.getTagImage())) {
            tagImageView.setVisibility(VISIBLE);
            // The tag image is loaded with the direct-URL flag set.
            tagImageView.withImage_3(card.insightThemeBean.getTagImage()).withDirectUrl(true).build();
        } else {
            tagImageView.setVisibility(GONE);
        }

        // Subscribed value 0 shows the button and 1 hides it while keeping its space; any other
        // value leaves the visibility from the previous bind.
        if (card.insightThemeBean.getSubscribed() == 0) {
            subscribeButton.setVisibility(VISIBLE);
        } else if (card.insightThemeBean.getSubscribed() == 1){
            subscribeButton.setVisibility(INVISIBLE);
        }

        // Taps on the inner container and on the whole view both end up in onClick.
        containerLayout.setOnClickListener(this);

        // A new listener is installed on every bind; both states forward the same call.
        subscribeButton.setOnButtonClickListener(new YdProgressInsightButton.OnButtonClickListener() {
            @Override
            public void onClickInSelectedState(View v) {
                subscribeListener.onSubscribeClicked();
            }

            @Override
            public void onClickInUnSelectedState(View v) {
                subscribeListener.onSubscribeClicked();
            }
        });

        this.setOnClickListener(this);
    }

    public void setSubscribeButtonVisibility(boolean isVisibility) {
        subscribeButton.setVisibility(isVisibility? VISIBLE : INVISIBLE);
    }

    public void setSubscribeListener(SubscribeListener subscribeListener) {
        this.subscribeListener = subscribeListener;
    }

    public YdSubscribeButtonWithSolidBackgroundInsight getSubscribeButton() {
        return subscribeButton;
    }


    private boolean isSpecialSizeCard(Card card) {
        return card instanceof VideoLiveCard && ((VideoLiveCard) card).isSpecialSize();
    }

    private boolean isKuaishouCard(Card card) {
        return card instanceof VideoLiveCard && ((VideoLiveCard) card).isKuaishou();
    }

    @Override
    public void onClick(View v) {
        // Builds a placeholder InsightCard through the helper, copies channelFromId and transInfo
        // from the bound card, and opens the theme URL with the fixed arguments shown.
        InsightViewHelper insightViewHelper = new InsightViewHelper();
        InsightCard insightCard = insightViewHelper.fakeInsightCard();
        if (card != null) {
            insightCard.channelFromId = card.channelFromId;
            insightCard.transInfo = card.transInfo;
        }
        insightViewHelper.goToInsightDetail(getContext(), insightCard, card.insightThemeBean.getThemeUrl(),
                26, insightCard.channelFromId, "detailPageCrad");
    }

}
