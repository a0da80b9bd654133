/*
 * Shows one program row with its channel name, title, start time and a played, playing or upcoming
 * status, and opens its channel when tapped. Binding compares the card's start and end times with
 * the clock to pick the status. That step also sets isPlayPre and the root view's enabled state,
 * and the click path reads both. Unlike the other rows, it extends BaseViewHolder directly and
 * creates a fresh action helper for each launch.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.viewholder;

import com.wellatro.news.R;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiguProgramCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.MiguBundleParams;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.MiguJumpManager;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.MiguTvChannelListCardActionHelper;
import com.wellatro.terra.BaseViewHolder;

import unnamed.ClickUtil2;

public class MiguProgramViewHolder extends BaseViewHolder<Card> implements View.OnClickListener{

    private TextView mCurrentChannelTvName;
    private TextView mCurrentProgramName;
    private TextView mCurrentPlayTime;
    private TextView mCurrentPlayStatus;
    private View mCurrentDot;
    private View mRootView;
    /**
     * True while the program has not yet started; it blocks processPlayAction on top of the
     * disabled root view.
     */
    private boolean isPlayPre;
    private MiguProgramCard miguProgramCard;

    public MiguProgramViewHolder(ViewGroup parent) {
        super(parent, R.layout.migu_tv_list_program_item_view);
        initWidget();
    }

    private void initWidget() {
        mCurrentChannelTvName = itemView.findViewById(R.id.current_channel_tv_name);
        mCurrentProgramName = itemView.findViewById(R.id.current_program_name);
        mCurrentPlayTime = itemView.findViewById(R.id.currentPlayTime);
        mCurrentPlayStatus = itemView.findViewById(R.id.current_play_status);
        mCurrentDot = itemView.findViewById(R.id.current_dot);
        mRootView = itemView.findViewById(R.id.root_view);
        mRootView.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(Card data) {
        super.onBindViewHolder(data);
        if(data instanceof MiguProgramCard){
            miguProgramCard = (MiguProgramCard) data;
            mCurrentProgramName.setText(data.title);
            mCurrentChannelTvName.setText(((MiguProgramCard) data).channelName);
            mCurrentPlayTime.setText(ClickUtil2.TIME_FORMAT.format(((MiguProgramCard) data).startTime));
            processPlayStatus((MiguProgramCard) data);
        }

    }

    /**
     * The status is worked out only at bind time, so a row bound before its program starts stays
     * upcoming until it is bound again. Example: start 10:00 and end 11:00 give upcoming and
     * disabled at 09:30, playing with the dot shown at 10:30, and played at 11:30.
     */
    private void processPlayStatus(MiguProgramCard data) {
        long currentTimeMillis = System.currentTimeMillis();
        long startTimeMillis = data.startTime;
        long endTimeMillis = data.endTime;
        // A start equal to now is not upcoming and an end equal to now is not yet played, so both
        // edges fall through to playing.
        if(startTimeMillis > currentTimeMillis){
            //playPre
            mCurrentPlayStatus.setText(R.string.play_pre);
            mRootView.setEnabled(false);
            isPlayPre = true;
            mCurrentDot.setVisibility(View.INVISIBLE);
        }else if(endTimeMillis < currentTimeMillis){
            mCurrentPlayStatus.setText(R.string.played);
            isPlayPre = false;
            mRootView.setEnabled(true);
            mCurrentDot.setVisibility(View.INVISIBLE);
        }else{
            mCurrentPlayStatus.setText(R.string.playing);
            mRootView.setEnabled(true);
            isPlayPre = false;
            mCurrentDot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.root_view){
            processPlayAction();
        }
    }

    private void processPlayAction(){
        // Nothing happens before a card is bound or while the program is upcoming.
        if(miguProgramCard != null && !isPlayPre){
            // h5 programs open a web page from the url and channel id; any other action type goes
            // to the native player with bundled params.
            if(TextUtils.equals(miguProgramCard.actionType, "h5")){
                new MiguTvChannelListCardActionHelper().launchH5Activity(getContext(), miguProgramCard.url, miguProgramCard.tvChannelId);
            }else{
                // The native launch carries the current category id and name from the jump
                // manager, the channel name and id, and the program start time as the requested
                // time.
                MiguBundleParams miguBundleParams = new MiguBundleParams();
                miguBundleParams.categoryId = MiguJumpManager.newInstance().currentCategoryId;
                miguBundleParams.categoryName = MiguJumpManager.newInstance().currentCategory;
                miguBundleParams.tvName = miguProgramCard.channelName;
                miguBundleParams.prdCountId = miguProgramCard.tvChannelId;
                miguBundleParams.requestTime = miguProgramCard.startTime;
                // The Activity cast assumes the view sits inside an Activity.
                new MiguTvChannelListCardActionHelper().startMiguTvActivityFromMiguChannel((Activity) getContext(), miguBundleParams);
            }

        }
    }
}
