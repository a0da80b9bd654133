/*
 * Binds one track row of the album play list. The constructor wires the row click and prepares
 * fixed reporting parameters, and init looks up the child views. onBindData sets the title, the
 * animated now-playing tag and the purchase or audition badge. A click reports the row index
 * stored by the latest bind, and the owner resolves that index to a track.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation;

import android.view.View;
import android.widget.TextView;

import androidx.media.R;

import com.airbnb.lottie.LottieAnimationView;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.XimaPlayerHelper;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.BaseViewHolder;

public class PlayListItemViewHolder extends BaseViewHolder {
    private int mIndex;
    private YdImageView needBuy;
    private TextView titleTv;
    private OnClickItem mItemClickListener;
    private YdTextView isAudition;
    private LottieAnimationView ivPlayTag;
    private XimaPlayerHelper.XimaPlayEventParams ximaPlayParams;

    public PlayListItemViewHolder(View itemView) {
        super(itemView);
        // The listener reads mIndex and mItemClickListener at click time, so it acts for the last
        // bound row. Before any bind the listener is null and clicks do nothing.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The reporting parameters, with the list action id, are handed to the player
                    // helper before the click callback, so they are in place when that callback
                    // starts playback.
                    XimaPlayerHelper.getInstance().setXimaPlayParams(ximaPlayParams.setActionId("audio_list"));
                    mItemClickListener.onClick(mIndex);
                }
            }
        });
        ximaPlayParams = new XimaPlayerHelper.XimaPlayEventParams()
                .setPage(302)
                .setCard(114)
                .setCType("Album")
                .setChannelName("电台");
        init();
    }

    private void init() {
        ivPlayTag = (LottieAnimationView) findView(2131363967);
        titleTv = (TextView) findView(R.id.title);
        isAudition = (YdTextView) findView(2131362110);
        needBuy = (YdImageView) findView(2131364532);
    }

    public void onBindData(PlayableModel playableModel, OnClickItem itemClickListener, boolean isCurrentPlayingItem, int index) {
        mItemClickListener = itemClickListener;
        mIndex = index;
        // A PlayableModel that is not a Track fails this cast. A null model passes the cast and
        // falls back to the placeholder title below.
        Track track = (Track) playableModel;
        //标题
        titleTv.setText(track == null ? "未知音频标题" : ((track).getTrackTitle()));
        //音频播放的标记
        if (isCurrentPlayingItem) {
            // Compares the helper's raw status code. The animation is rewound and set to loop
            // forever (repeat count -1), but it runs only while the status matches; otherwise it
            // stays paused at its first frame.
            boolean isPlaying = XimaPlayerHelper.getInstance().getPlayerStatus() == 5;
            ivPlayTag.setVisibility(View.VISIBLE);
            ivPlayTag.setAnimation("anims/audio_playing.json");
            ivPlayTag.setProgress(0);
            ivPlayTag.setRepeatCount(-1);
            if (isPlaying) {
                ivPlayTag.playAnimation();
            } else {
                ivPlayTag.pauseAnimation();
            }
        } else {
            // Rows are recycled, so a non-current row must hide and stop the tag explicitly.
            ivPlayTag.setVisibility(View.GONE);
            ivPlayTag.cancelAnimation();
        }
        // Both badges are set in every branch, so a recycled row never keeps the previous track's
        // badge. For a paid whole-album track, both are hidden if it is bought and the buy icon
        // shows if it is not. For another paid track, the audition label shows unless it is
        // authorized. For a free track, neither shows.
        if (track != null && track.isPaid()) {
            //付费
            if (track.isPayTrack()) {
                if (track.isAuthorized()) {
                    //付费全集已购
                    needBuy.setVisibility(View.GONE);
                    isAudition.setVisibility(View.GONE);
                } else {
                    //付费全集未购
                    isAudition.setVisibility(View.GONE);
                    needBuy.setVisibility(View.VISIBLE);
                }

            } else {
                //非全集，VIP免费，试听
                needBuy.setVisibility(View.GONE);
                isAudition.setVisibility(track.isAuthorized() ? View.GONE : View.VISIBLE);
            }
        } else {
            //非付费
            needBuy.setVisibility(View.GONE);
            isAudition.setVisibility(View.GONE);
        }
    }

    public interface OnClickItem {
        void onClick(int pos);
    }
}
