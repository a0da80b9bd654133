/*
 * Shows one Migu channel row and opens that channel when it is tapped: the channel name, the
 * header image, and the ongoing and next programs with their time ranges. Binding keeps the card
 * as miguChannel, and the click handler requires that field. The shared action helper supplies
 * both the program lookups and the launch. A tap reports a click event, reports a typed event for
 * the h5 or native action types, starts the channel screen and records a history entry stamped
 * with the current time.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.viewholder;

import com.wellatro.news.R;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.migu.MiguChannelCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.MiguChannelHistory;
import com.wellatro.news.ui.newslist.newstructure.migutv.historydb.MiguHistoryHelper;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.MiguJumpManager;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.MiguTvChannelListCardActionHelper;
import com.wellatro.nightmode.widget.YdImageView;

import unnamed.ClickUtil2;
import unnamed.EventTracker;
import unnamed.ReportEvent;
import unnamed.ThemeManager;

public class MiguChannelNormalViewHolder extends BaseMiguTvChannelViewHolder<MiguTvChannelListCardActionHelper>
{
    private TextView mChannelName;
    private YdNetworkImageView mChannelImg;
    private TextView mOngoingProgram;
    private TextView mOngoingTime;
    private TextView mNextProgram;
    private TextView mNextTime;
    private View mRootContainer;
    private View miguNoProgramContainer, miguTimeLineContainer, miguProgramContainer, miguTimeLineMiddle,
            miguTimeLineBottom;
    private YdImageView miguChannelLogo;

    /**
     * Set only when the bound card is a MiguChannelCard; while it is null, a tap sends only the
     * generic event.
     */
    private MiguChannelCard miguChannel;

    public MiguChannelNormalViewHolder(ViewGroup parent) {
        super(parent, R.layout.migu_channel_normal_layout, new MiguTvChannelListCardActionHelper());
        mChannelName = findViewById(R.id.channel_name);
        mChannelImg = findViewById(R.id.channel_img);

        mOngoingProgram = findViewById(R.id.ongoing_program);
        mOngoingTime = findViewById(R.id.ongoing_time);

        mNextProgram = findViewById(R.id.next_program);
        mNextTime = findViewById(R.id.next_time);
        mRootContainer = findViewById(R.id.root_container);
        // The root container also gets this holder as its listener, so taps on it and taps on the
        // item view both reach onClick.
        mRootContainer.setOnClickListener(this);
        miguNoProgramContainer = findViewById(R.id.migu_no_program_container);
        miguTimeLineContainer = findViewById(R.id.migu_time_line_container);
        miguProgramContainer = findViewById(R.id.migu_program_container);
        miguTimeLineMiddle = findViewById(R.id.migu_time_line_middle);
        miguTimeLineBottom = findViewById(R.id.migu_time_line_bottom);
        miguChannelLogo = findViewById(R.id.migu_channel_logo);

    }

    @Override
    public void onClick(View view) {
        // Sent on every tap, before any check on the bound channel.
        EventTracker.onEvent(getContext(), "miguOnClickChannelCard");
        // A missing channel or an empty action type ends the click here, so nothing is launched or
        // recorded.
        if (miguChannel != null && !TextUtils.isEmpty(miguChannel.mDisplayInfo.actionType)) {
            // Only h5 and native get a typed report; any other action type skips reporting but
            // still reaches the launch and history steps below.
            switch (miguChannel.mDisplayInfo.actionType) {
                case "h5":
                    // An empty current category id is reported as other; the channel id comes from
                    // the card's action field.
                    new ReportEvent.Builder(2502).actionId(500).pageId(1500)
                            .addExtra("tv_cate_id", TextUtils.isEmpty(MiguJumpManager.newInstance().currentCategoryId) ? "other" : MiguJumpManager.newInstance().currentCategoryId)
                            .addExtra("tv_channel_id", ((MiguChannelCard) card).mDisplayInfo.action)
                            .addExtra("tv_type", "h5")
                            .dispatch();
                    break;
                case "native":
                    new ReportEvent.Builder(2502).actionId(500).pageId(1500)
                            .addExtra("tv_cate_id", TextUtils.isEmpty(MiguJumpManager.newInstance().currentCategoryId) ? "other" : MiguJumpManager.newInstance().currentCategoryId)
                            .addExtra("tv_channel_id", ((MiguChannelCard) card).mDisplayInfo.action)
                            .addExtra("tv_type", "native")
                            .dispatch();
                    break;
            }
            // The cast to Activity assumes the holder's view was inflated inside an Activity.
            actionHelper.startMiguTvActivity((Activity) getContext(), miguChannel);
            // The history entry takes the id, name, url, type and image from the bound card, plus
            // its favorite flag and the tap time in milliseconds; the last two arguments are
            // passed as null.
            MiguHistoryHelper.getInstance().addChannelHistory(new MiguChannelHistory(((MiguChannelCard) card).mDisplayInfo.action, ((MiguChannelCard) card).mDisplayInfo.headerName, ((MiguChannelCard) card).mDisplayInfo.url
                    , miguChannel.mDisplayInfo.actionType, ((MiguChannelCard) card).mDisplayInfo.headerImage,
                    card.isFavorite, System.currentTimeMillis(), null, null));
        }
    }

    @Override
    public void onBindViewHolder(Card card, MiguTvChannelListCardActionHelper helper)
    {
        // The parent bind runs first so the card field is set before anything reads it; cards of
        // other types leave the views as they were last bound.
        super.onBindViewHolder(card, helper);
        if(card instanceof MiguChannelCard)
        {
            miguChannel = (MiguChannelCard) card;
            mChannelName.setText(miguChannel.mDisplayInfo.headerName);
            mChannelImg.withStrokeWidth(1)
                    .withImageUrl(miguChannel.mDisplayInfo.headerImage)
                    .withResponseScaleType(ImageView.ScaleType.CENTER_CROP)
                    .withDirectUrl(true);
            // The placeholder drawable follows the theme, with one variant for day and one for
            // night.
            if(!ThemeManager.getInstance().isNightMode()){
                mChannelImg.withPlaceHolderImage(R.drawable.migu_channel_img_bg);
            }else{
                mChannelImg.withPlaceHolderImage(R.drawable.migu_channel_img_bg_night);
            }

            mChannelImg.build();

            miguChannelLogo.setSrcAttr(R.attr.skin_icon_logo_migu);
            MiguChannelCard.ProgramInfo ongoingProgram = helper.getOnGoingProgram(miguChannel);
            // With no ongoing program, the time line and program block are hidden and only the
            // no-program container shows; in that case the next program is never looked up.
            if(ongoingProgram == null){
                miguTimeLineContainer.setVisibility(View.GONE);
                miguProgramContainer.setVisibility(View.GONE);
                miguNoProgramContainer.setVisibility(View.VISIBLE);
            }else{
                miguTimeLineContainer.setVisibility(View.VISIBLE);
                miguProgramContainer.setVisibility(View.VISIBLE);
                miguNoProgramContainer.setVisibility(View.GONE);
                mOngoingProgram.setText(ongoingProgram.programTitle);
                // Both ends go through the shared TIME_FORMAT and are joined with a hyphen to give
                // start-end text.
                String onOngoingStart = ClickUtil2.TIME_FORMAT.format(ongoingProgram.startTime);
                String onGoingEnd = ClickUtil2.TIME_FORMAT.format(ongoingProgram.endTime);
                mOngoingTime.setText(onOngoingStart + "-" + onGoingEnd);

                MiguChannelCard.ProgramInfo nextProgram = helper.getOnNextProgram(miguChannel);
                // When there is no next program, its middle and bottom time line pieces and both
                // of its text views are hidden, so a recycled row does not keep another channel's
                // next program.
                if(nextProgram == null){
                    miguTimeLineMiddle.setVisibility(View.GONE);
                    miguTimeLineBottom.setVisibility(View.GONE);
                    mNextProgram.setVisibility(View.GONE);
                    mNextTime.setVisibility(View.GONE);
                }else{
                    miguTimeLineMiddle.setVisibility(View.VISIBLE);
                    miguTimeLineBottom.setVisibility(View.VISIBLE);
                    mNextProgram.setVisibility(View.VISIBLE);
                    mNextTime.setVisibility(View.VISIBLE);
                    mNextProgram.setText(nextProgram.programTitle);
                    String onNextStart = ClickUtil2.TIME_FORMAT.format(nextProgram.startTime);
                    String onNextEnd = ClickUtil2.TIME_FORMAT.format(nextProgram.endTime);
                    mNextTime.setText(onNextStart + "-" + onNextEnd);
                }

            }

        }
    }
}
