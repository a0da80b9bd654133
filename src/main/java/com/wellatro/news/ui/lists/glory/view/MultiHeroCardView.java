/*
 * Card that lists heroes in a horizontal RecyclerView through HeroListAdapter. It shows the name,
 * kinds and a skill button for whichever hero the adapter reports as focused. setData hands the
 * heroes to the adapter and refreshes these fields. The adapter's selection listener refreshes
 * them again and sends a switch_hero event. Tapping the skill button opens the focused hero's link
 * in HipuWebViewActivity, or a privacy landing page when the privacy policy is not accepted. The
 * button stays hidden until the focused hero has a non-empty link, and its text color follows
 * night mode.
 */
package com.wellatro.news.ui.lists.glory.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.data.Hero;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.nightmode.widget.YdFrameLayout;

import java.util.Collection;

import unnamed.HeroListAdapter;
import unnamed.NightModeManager;
import unnamed.PrivacyPolicy;
import unnamed.StatisticsEvent;
import unnamed.ThemeColorUtil;

@NBSInstrumented
public class MultiHeroCardView extends YdFrameLayout implements View.OnClickListener {
    public interface OnHeroSelectedListener {
        void onHeroSelected(int selectedIndex);
    }

    public MultiHeroCardView(Context context) {
        super(context);
        initViews();
    }

    public MultiHeroCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MultiHeroCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private TextView nameText;
    private TextView typeText;
    private TextView skillButton;
    private RecyclerView heroList;
    private HeroListAdapter adapter;

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_multi_hero_card, this);
        nameText = (TextView) findViewById(R.id.name);
        typeText = (TextView) findViewById(R.id.type);
        skillButton = (TextView) findViewById(R.id.skill_and_equipment);
        skillButton.setOnClickListener(this);
        // Hidden until refreshHero finds a focused hero with a non-empty link.
        skillButton.setVisibility(View.GONE);

        heroList = (RecyclerView) findViewById(R.id.list);
        heroList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new HeroListAdapter(getContext());
        heroList.setAdapter(adapter);
        // Default selection listener: it redraws the name, kinds and button from the adapter's new
        // focus before sending the switch event.
        adapter.setOnHeroSelectedListener(new OnHeroSelectedListener() {
            @Override
            public void onHeroSelected(int selectedIndex) {
                refreshHero();
                new StatisticsEvent.StatisticsBuilder(801)
                        .setPageId(126)
                        .setSourceId(1034)
                        .setElement("switch_hero")
                        .send();
            }
        });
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
                Hero hero = adapter.getFocusHero();
                // With no focused hero, the tap opens nothing and sends no event.
                if (hero == null) {
                    break;
                }
                Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
                // The hero's own link is used only when PrivacyPolicy.isAccepted(); otherwise the
                // fixed landing page is opened.
                intent.putExtra("url", PrivacyPolicy.isAccepted() ? hero.getLink() : "http://www.news.example/landing_privacy");
                getContext().startActivity(intent);

                new StatisticsEvent.StatisticsBuilder(801)
                        .setPageId(126)
                        .setSourceId(1034)
                        .setElement("hero_information")
                        .send();
                break;
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void refreshHero() {
        Hero hero = adapter.getFocusHero();
        // No focused hero, for example after an empty collection, clears both texts and hides the
        // button.
        if (hero == null) {
            nameText.setText(null);
            typeText.setText(null);
            skillButton.setVisibility(GONE);
        } else {
            nameText.setText(hero.getName());
            typeText.setText(hero.getWrappedKinds());
            // Shown only for a non-empty link, so a visible button always opens a page that was
            // set.
            skillButton.setVisibility(TextUtils.isEmpty(hero.getLink()) ? GONE : VISIBLE);
        }
    }

    /**
     * The adapter is updated first because refreshHero reads the focused hero back from it.
     */
    public void setData(Collection<Hero> heros) {
        adapter.setHeroes(heros);
        refreshHero();
    }

    /**
     * Returns whatever the adapter reports as focused, which refreshHero treats as possibly null.
     */
    public Hero getFocusData() {
        return adapter.getFocusHero();
    }

    /**
     * Goes to the same adapter setter that initViews used for the listener that refreshes the card
     * and sends switch_hero.
     */
    public void setOnHeroSelectedListener(OnHeroSelectedListener listener) {
        adapter.setOnHeroSelectedListener(listener);
    }
}
