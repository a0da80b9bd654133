/*
 * Row for one track in an album detail list. It marks the track the shared player is on, and it
 * gives removed tracks a different colour and makes them unclickable. Binding sets the divider,
 * removed state, colours and title, then changeStatus asks XimaPlayerHelper for the current sound
 * and player status. When this track is the one playing, the index number is swapped for a looping
 * play animation, and the bottom panel gets the same flags. Taps go to the action helper with the
 * track and report element.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.media.R;

import com.airbnb.lottie.LottieAnimationView;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.XimaPlayerHelper;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.viewholderHelper.XiMaFMDetailListViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.xima.widgets.XiMaFMDetailBottomPanel;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdView;
import com.wellatro.terra.BaseViewHolder;

import unnamed.ClickUtil2;
import unnamed.ResourceUtils;

public class XiMaFMDetailCardViewHolder extends BaseViewHolder<AlbumBean.Tracks>
        implements View.OnClickListener {
    /**
     * Public flags recomputed on every non-null bind: isRemoved comes from the track, and
     * playingMyself and isPause come from the player helper in changeCurrentPlayTag.
     */
    public boolean isRemoved;
    public boolean playingMyself;
    public boolean isPause;
    private PlayableModel currentPlayableModel;
    private AlbumBean.Tracks track;
    private int position;
    private YdTextView mIndexTag;
    private LottieAnimationView mPlayTag;
    private YdTextView mTitle;
    private YdView divider;
    private XiMaFMDetailBottomPanel bottomPanel;
    private MediaReportElement mediaReportElement;

    private XiMaFMDetailListViewActionHelper actionHelper;

    public XiMaFMDetailCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.news_item_album_detail_list);
        initWidgets();
        actionHelper = new XiMaFMDetailListViewActionHelper();
    }

    /**
     * Removed tracks get the item-title colour attribute for both texts; other tracks get the
     * small-title colour for the index and the normal-title colour for the title.
     */
    private void changeColor(boolean isRemoved) {
        if (isRemoved) {
            mIndexTag.setTextColorAttr(R.attr.night_item_title_color);
            mTitle.setTextColorAttr(R.attr.night_item_title_color);
        } else {
            mIndexTag.setTextColorAttr(R.attr.night_item_small_title_color);
            mTitle.setTextColorAttr(R.attr.night_item_normal_title_color);
        }
    }

    private void changeCurrentPlayTag() {
        currentPlayableModel = XimaPlayerHelper.getInstance().getCurrSound();
        playingMyself = false;
        // Compares the player's data id with this track's id. A null current sound leaves
        // playingMyself false.
        if (currentPlayableModel != null && currentPlayableModel.getDataId() == track.getId()) {
            playingMyself = true;
        }

        // A player status of 5 or 0 counts as paused; any other status lets the animation run.
        isPause =
                XimaPlayerHelper.getInstance().getPlayerStatus() == 5 ||
                        XimaPlayerHelper.getInstance().getPlayerStatus() == 0;


        // A removed track never shows the playing marker, even when its id matches the current
        // sound.
        if (playingMyself && !isRemoved) {
            mTitle.setTextColor(ResourceUtils.getColor(R.color.material_red_1));
            mIndexTag.setVisibility(View.INVISIBLE);
            mPlayTag.setVisibility(View.VISIBLE);
            // Rewinds to the start and sets infinite repeat (-1) before pausing or resuming, so a
            // running marker loops.
            mPlayTag.setProgress(0.0f);
            mPlayTag.setRepeatCount(-1);
            if (isPause) {
                mPlayTag.pauseAnimation();
            } else {
                mPlayTag.resumeAnimation();
            }

        } else {
            showIndexTag();
        }
    }


    private void changeStatus() {
        changeCurrentPlayTag();
        // The panel gets the flags only after changeCurrentPlayTag has refreshed them for this
        // bind.
        bottomPanel.onBind(track, playingMyself, isPause);
    }

    private void initWidgets() {
        mPlayTag = (LottieAnimationView) findViewById(R.id.play_tag);
        mPlayTag.setAnimation("anims/audio_playing.json");
        mIndexTag = (YdTextView) findViewById(R.id.index_tag);
        mTitle = (YdTextView) findViewById(R.id.title);
        bottomPanel = (XiMaFMDetailBottomPanel) findViewById(R.id.bottom_panel);
        itemView.setOnClickListener(this);

        divider = (YdView) findViewById(R.id.divider);
    }

    private void showIndexTag() {
        mPlayTag.setVisibility(View.GONE);
        mPlayTag.cancelAnimation();

        mIndexTag.setVisibility(View.VISIBLE);
        // Order numbers start at zero, so order_num 0 is shown as 1.
        mIndexTag.setText(String.valueOf(track.getOrder_num() + 1));
    }

    public void onBindViewHolder(AlbumBean.Tracks tracks, int position,
                                 MediaReportElement mediaReportElement) {
        super.onBindViewHolder(tracks);
        this.mediaReportElement = mediaReportElement;
        // The base bind and the report element are updated even for a null track, but the rest of
        // the row keeps its previous binding.
        if (tracks == null) {
            return;
        }
        // Only the first row hides its divider; INVISIBLE keeps the divider's space in the layout.
        if (position == 0) {
            divider.setVisibility(View.INVISIBLE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        isRemoved = tracks.isRemoved();
        track = tracks;
        // Removed tracks cannot be clicked.
        itemView.setClickable(!isRemoved);
        changeColor(isRemoved);
        mTitle.setText(tracks.getTrack_title());
        changeStatus();

    }

    @Override
    public void onClick(View v) {
        // Taps are ignored when no track is bound or when ClickUtil2.isFastClick(500L) reports a
        // fast click.
        if (track == null || ClickUtil2.isFastClick(500L)) {
            return;
        }
        if (track.isIs_paid()) {
            track.isIs_free();
        }
        // Passes the track and the report element from the latest bind.
        actionHelper.onClick(getContext(), track, mediaReportElement);
    }
}
