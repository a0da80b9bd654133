/*
 * A dialog that lists the team groups and lets the user pick and save a favourite team. On
 * opening, it clears the shared selected-team id, loads the groups from WorldCupDataManager, and
 * then preselects the user's saved team if there is one. Team taps arrive as TeamSelectedEvent
 * through EventBus, and the dialog is subscribed only while attached to its window. Each event
 * updates teamId, selectedTeam and the finish button's selected state. The finish button then
 * sends the choice to the server. On success it updates TeamSelectStore and the user config,
 * notifies the listener, posts an event and dismisses. Every close path goes through dismiss.
 */
package com.wellatro.news.ui.worldcup.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.worldcup.WorldCupChannelActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdRecyclerView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.TeamSelectRequest;
import unnamed.UserManager;
import unnamed.RequestResult;
import unnamed.RequestCallback;
import unnamed.TeamListAdapter;
import unnamed.TeamSelectStore;
import unnamed.TeamSelectedEvent;
import unnamed.WorldCupDataManager;
import unnamed.StatisticsEvent;

public class SelectTeamDialog extends Dialog {
    private YdRelativeLayout rootLayout;
    private YdLinearLayout cancelLayout;
    private YdTextView titleView;
    private YdTextView finishView;
    private YdRecyclerView recyclerView;
    private TeamListAdapter adapter;
    /**
     * Filled from WorldCupDataManager during initView and handed to the adapter. It is not
     * reloaded afterwards.
     */
    private List<WorldCupDataManager.TeamGroup> groups = new ArrayList<>();
    private Context context;

    private OnTeamSelectedListener listener;
    private String teamId;
    /**
     * Set together with teamId in selectTeam. It is the team object carried by the event posted
     * after a successful save.
     */
    private WorldCupDataManager.Team selectedTeam;

    public SelectTeamDialog(Context context) {
        super(context);
        initView(context);
    }

    public void setOnTeamSelectedListener(OnTeamSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * requestWindowFeature is called before setContentView, as Android requires; calling it after
     * content is set throws.
     */
    private void initView(Context context) {
        this.context = context;
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_world_cup_select_team_dialog);

        rootLayout = (YdRelativeLayout) findViewById(R.id.rlRoot);
        cancelLayout = (YdLinearLayout) findViewById(R.id.llCancel);
        titleView = (YdTextView) findViewById(R.id.tvTitle);
        finishView = (YdTextView) findViewById(R.id.tvFinish);
        recyclerView = (YdRecyclerView) findViewById(R.id.rvList);
        adapter = new TeamListAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // Resets the shared selected id first. selectTeam below sets it again only when the user
        // already has a saved team.
        WorldCupDataManager.getInstance().setSelectedTeamId("");
        groups = WorldCupDataManager.getInstance().getGroups();
        adapter.setData(groups);

        // Snaps scrolling so the list settles on one item at a time.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);

        // An empty saved id leaves the finish button unselected. Finish taps then do nothing until
        // a team is tapped.
        selectTeam(UserManager.getInstance().getUserConfig().getTeamId());

        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                new StatisticsEvent.StatisticsBuilder(2502)
                        .page(3000)
                        .action(801)
                        .submit();
                SelectTeamDialog.this.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        finishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Acts only once selectTeam has seen a non-empty id, which is what marks the
                // finish button as selected.
                if (finishView.isSelected()) {
                    TeamSelectRequest teamSelectRequest = new TeamSelectRequest(new RequestCallback() {
                        @Override
                        public void onFinished(RequestResult result) {
                            TeamSelectRequest response = (TeamSelectRequest) result;
                            // Both the transport status and the API result must succeed. On any
                            // failure the dialog just closes, and nothing is saved or posted.
                            if (response.getStatus().isSuccessful() && response.getApiResult().isSuccessful()) {
                                // The team is stored in both places before the listener and the
                                // event fire, so anything they trigger reads the new team.
                                TeamSelectStore.getInstance().updateTeam(false, teamId);
                                UserManager.getInstance().getUserConfig().setTeamId(teamId);
                                if (listener != null) {
                                    listener.onTeamSelected();
                                }
                                // The event carries 1, whereas taps in WorldCupTeamView post 0.
                                EventBus.getDefault().post(new TeamSelectedEvent(selectedTeam, 1));
                                dismiss();
                            } else {
                                dismiss();
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    teamSelectRequest.setTeamId(teamId);
                    teamSelectRequest.dispatch();
                    // This statistics event is submitted right after dispatch, before any result
                    // is known, so it counts attempts, not successes.
                    new StatisticsEvent.StatisticsBuilder(2502)
                            .page(3000)
                            .action(803)
                            .submit();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        new StatisticsEvent.StatisticsBuilder(2301)
                .page(3000)
                .submit();
    }

    /**
     * A null or empty id is ignored and leaves the current selection as it was.
     */
    private void selectTeam(String teamId) {
        if (!TextUtils.isEmpty(teamId)) {
            finishView.setSelected(true);
            this.teamId = teamId;
            selectedTeam = WorldCupDataManager.getInstance().getTeam(this.teamId);
            WorldCupDataManager.getInstance().setSelectedTeamId(teamId);
        }
    }

    /**
     * Cancel, a successful save and a failed save all close through here. Unregistering happens
     * before the optional channel launch and the actual dismissal.
     */
    @Override
    public void dismiss() {
        EventBus.getDefault().unregister(this);
        //从首页弹出时，关闭后进入世界杯频道
        if (context instanceof NavibarHomeActivity) {
            context.startActivity(new Intent(context, WorldCupChannelActivity.class));
        }
        super.dismiss();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check avoids registering twice when the dialog is attached again; EventBus throws on
        // a duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Guarded because dismiss may already have unregistered this dialog.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Runs on the main thread, so it can update views directly. It records the tapped team and
     * redraws the list so the highlight moves.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComming(TeamSelectedEvent event) {
        selectTeam(event.team.getId());
        adapter.notifyDataSetChanged();
    }

    /**
     * Called only after the server accepts the choice and the team has been stored locally.
     */
    public interface OnTeamSelectedListener {
        void onTeamSelected();
    }
}
