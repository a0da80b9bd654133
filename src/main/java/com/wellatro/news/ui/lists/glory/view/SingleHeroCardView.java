/*
 * Card for a single hero. setData fills the header image, name and kinds, stores the hero's link
 * and shows the skill button only when that link is non-empty. Tapping the button opens the stored
 * link in HipuWebViewActivity, or a privacy landing page when the privacy policy is not accepted,
 * and sends a hero_information event. The button's text color follows night mode, both when the
 * view is built and on setTheme.
 */
package com.wellatro.news.ui.lists.glory.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.data.Hero;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.HeroCard;
import unnamed.NightModeManager;
import unnamed.PrivacyPolicy;
import unnamed.StatisticsEvent;
import unnamed.ThemeColorUtil;

@NBSInstrumented
public class SingleHeroCardView extends YdFrameLayout implements View.OnClickListener {
    public SingleHeroCardView(Context context) {
        super(context);
        initViews();
    }

    public SingleHeroCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SingleHeroCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private YdNetworkImageView headerImage;
    private TextView nameText;
    private TextView typeText;
    private TextView skillButton;
    /**
     * Null until setData receives a hero; it is read only when the skill button is tapped.
     */
    private String link;

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_single_hero_card, this);
        headerImage = (YdNetworkImageView) findViewById(R.id.header);
        nameText = (TextView) findViewById(R.id.name);
        typeText = (TextView) findViewById(R.id.type);
        skillButton = (TextView) findViewById(R.id.skill_and_equipment);
        skillButton.setOnClickListener(this);
        // Hidden until setData sees a hero with a non-empty link.
        skillButton.setVisibility(View.GONE);
        applyTheme();
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        super.setTheme(theme);
        applyTheme();
    }

    private void applyTheme() {
        boolean isNight = NightModeManager.getInstance().isNightMode();
        int color = getContext().getResources().getColor(isNight ? R.color.text_white_nt : R.color.text_white);
        ThemeColorUtil.applyTextColor(skillButton, color);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.skill_and_equipment: {
                Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
                // Same choice as the multi-hero card: the stored link when the policy is accepted,
                // otherwise the fixed landing page.
                intent.putExtra("url", PrivacyPolicy.isAccepted() ? link : "http://www.news.example/landing_privacy");
                getContext().startActivity(intent);

                new StatisticsEvent.StatisticsBuilder(801)
                        .setPageId(128)
                        .setSourceId(1036)
                        .setElement("hero_information")
                        .send();
                break;
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setData(Hero hero) {
        // A null hero changes nothing, so the previous image, texts, link and button state stay as
        // they were.
        if (hero != null) {
            headerImage.setImageUrl(hero.getImageThumb(), 0, false);
            nameText.setText(hero.getName());
            typeText.setText(hero.getWrappedKinds());
            link = hero.getLink();
            // The button's visibility is tied to the same link just stored, so a visible button
            // always opens that link.
            skillButton.setVisibility(TextUtils.isEmpty(hero.getLink()) ? GONE : VISIBLE);
        }
    }

    public void setCard(HeroCard card) {
        // Passes the card's hero straight on, so a card without a hero leaves the view unchanged.
        setData(card.getHero());
    }
}
