/*
 * A tappable cell showing one team's name and icon, highlighted when that team is selected.
 * setData stores the team and updates the icon, text and selected state. A tap submits a
 * statistics event and posts a TeamSelectedEvent carrying the stored team with value 0.
 * SelectTeamDialog subscribes to that event type. The cell does not change its own look on a tap;
 * its look changes only when setData is called again.
 */
package com.wellatro.news.ui.worldcup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;

import unnamed.WorldCupDataManager;
import unnamed.TeamSelectedEvent;
import unnamed.PackageInfo;
import unnamed.ResourceUtil;
import unnamed.StatisticsEvent;

public class WorldCupTeamView extends YdLinearLayout {
    private YdLinearLayout rootLayout;
    private ImageView iconView;
    private YdTextView countryView;
    /**
     * Set by setData. The click handler posts whatever team is stored at the time of the tap.
     */
    private WorldCupDataManager.Team team;

    public WorldCupTeamView(Context context) {
        super(context);
        initView();
    }

    public WorldCupTeamView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WorldCupTeamView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_worldcup_team, this);
        rootLayout = (YdLinearLayout) findViewById(R.id.llRootLayout);
        iconView = (ImageView) findViewById(R.id.ivTeamIcon);
        countryView = (YdTextView) findViewById(R.id.tvTeamCountry);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                new StatisticsEvent.StatisticsBuilder(2502)
                        .page(3000)
                        .action(802)
                        .submit();
                EventBus.getDefault().post(new TeamSelectedEvent(team, 0));
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void setData(WorldCupDataManager.Team team) {
        this.team = team;
        countryView.setText(this.team.getName());
        // The icon is looked up by resource name among the app package's drawables, so iconName
        // must match a drawable file name.
        iconView.setImageDrawable(ResourceUtil.getDrawable(ResourceUtil.getIdentifier(this.team.getIconName(), "drawable", PackageInfo.getPackageName())));
        rootLayout.setSelected(this.team.isSelected());
        // Both branches set the text color, so a view bound again from a selected team to an
        // unselected one does not keep the white text.
        if (this.team.isSelected()) {
            countryView.setTextColor(getResources().getColor(R.color.white_ffffff));
        } else {
            countryView.setTextColor(getResources().getColor(R.color.title_text));
        }
    }
}
