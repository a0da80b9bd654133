/*
 * A block showing one group's name above four team views taken from its layout. setData copies the
 * group's name and binds its teams in order onto those views, so team i goes to view i.
 */
package com.wellatro.news.ui.worldcup.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.WorldCupDataManager;

public class WorldCupGroupView extends YdLinearLayout {
    private YdTextView nameView;
    private WorldCupTeamView firstTeamView;
    private WorldCupTeamView secondTeamView;
    private WorldCupTeamView thirdTeamView;
    private WorldCupTeamView fourthTeamView;
    /**
     * Holds the four team views in layout order, first to fourth, so a list index matches a slot
     * on screen.
     */
    private List<WorldCupTeamView> teamViews = new ArrayList<>();

    public WorldCupGroupView(Context context) {
        super(context);
        initView();
    }

    public WorldCupGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WorldCupGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_worldcup_group, this);

        nameView = (YdTextView) findViewById(R.id.tvGroupName);
        firstTeamView = (WorldCupTeamView) findViewById(R.id.teamFirst);
        secondTeamView = (WorldCupTeamView) findViewById(R.id.teamSecond);
        thirdTeamView = (WorldCupTeamView) findViewById(R.id.teamThird);
        fourthTeamView = (WorldCupTeamView) findViewById(R.id.teamFourth);

        teamViews.add(firstTeamView);
        teamViews.add(secondTeamView);
        teamViews.add(thirdTeamView);
        teamViews.add(fourthTeamView);
    }

    /**
     * The group must hold at most four teams, or the index runs past teamViews. With fewer teams,
     * the extra views keep whatever they showed before.
     */
    public void setData(WorldCupDataManager.TeamGroup group) {
        nameView.setText(group.getName());
        List<WorldCupDataManager.Team> teamList = group.getTeams();
        int teamSize = teamList.size();
        for (int i = 0; i < teamSize; i++) {
            teamViews.get(i).setData(teamList.get(i));
        }
    }
}
