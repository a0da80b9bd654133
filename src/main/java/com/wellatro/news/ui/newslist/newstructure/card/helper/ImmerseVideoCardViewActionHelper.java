/*
 * Handles taps in an immersive short-video feed, built on the live-video helper. Comment taps and
 * card taps both play the video through _playNonImmerse, and they differ in the flag passed and
 * the event reported. A thumbs-up is logged and then passed to a shared helper tied to the
 * activity lifecycle, and sharing goes through CardActionHelper. The report-only hooks of the
 * share and thumbs-up interfaces do nothing here.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import android.content.ContentValues;
import android.content.Context;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.newslist.cardWidgets.IVideoCardView;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.video.VideoManager;

import unnamed.AnalyticsReporter;
import unnamed.CardActionHelper;
import unnamed.ChannelState;
import unnamed.EventTracker;
import unnamed.ReportEvent;
import unnamed.StringUtil;

/*
 * Feature :  实现沉浸式小视频卡片的各种点击事件
 */
public class ImmerseVideoCardViewActionHelper extends VideoLiveCardViewActionHelper implements IThumpUpHelper,IShareDocHelper {

    /**
     * Created with a null argument; the constructor then gives it the host as lifecycle owner when
     * one is available.
     */
    private CommonThumbUpActionHelper thumbUpActionHelper = new CommonThumbUpActionHelper(null);

    public ImmerseVideoCardViewActionHelper(INewsAdapter adapter, PlayNextVideoHelper playNextVideoHelper,
                                            Context context, RefreshData refreshData) {
        super(adapter, playNextVideoHelper, context, refreshData);
        thumbUpActionHelper.setLifecycleOwner(getLifecycleOwner());
    }

    /**
     * Returns the context as owner only when it is an AppCompatActivity; any other context yields
     * null.
     */
    private LifecycleOwner getLifecycleOwner() {
        LifecycleOwner owner = null;
        if (context instanceof AppCompatActivity) {
            owner = (LifecycleOwner) context;
        }
        return owner;
    }

    @Override
    public void commentVideo(BaseVideoLiveCard card, IVideoCardView videoCardView) {
        if (card == null) {
            return;
        }
        ContentValues contentValues = new ContentValues();
        if (!StringUtil.isEmpty(card.impId)) {
            contentValues.put("impid", card.impId);
        }
        contentValues.put("itemid", card.id);
        String logMeta = card.log_meta;
        if (logMeta != null) {
            contentValues.put("logmeta", logMeta);
        }
        EventTracker.track(context, mViewName + "Comment" );
        // Special-size cards pass a null image view to the player.
        ImageView imageView = card.isSpecialSize() ? null : videoCardView.getVideoImageView();
        // Marks a video switch as starting and records the card's video url as pending, before
        // playback is requested.
        VideoManager.getInstance().beginSwitchVideo();
        VideoManager.getInstance().setPendingId(card.videoUrl);
        // Inside the immersive activity, auto-switching and immerse mode are switched on and the
        // fragment count is updated before playback.
        if (context instanceof VideoImmerseActivity){
            VideoManager.getInstance().setAutoSwitch(true);
            VideoManager.getInstance().updateFragmentCount(true);
            VideoManager.getInstance().setImmerse(true);
        }
        // The true flag here, against false in doClick, is the only difference in how playback
        // starts; the tap is then reported as action 904 on page 87.
        _playNonImmerse(card, imageView, true);
        AnalyticsReporter.reportVideoClick(904, 87, card, refreshData.sourceType
                , refreshData.keyword, null, 0
                , ChannelState.getInstance().channelId
                , ChannelState.getInstance().channelName);
    }

    @Override
    public void doClick(VideoLiveCard card, IVideoCardView videoCardView, int position, boolean fromAutoVideoEnable) {
        if (card == null) {
            return;
        }
        // Reports the tap as action 801 on page 87, with position value 123, before starting
        // playback.
        AnalyticsReporter.reportVideoClick(801, 87, card, refreshData.sourceType,
                refreshData.keyword, null, 123,
                ChannelState.getInstance().channelId,
                ChannelState.getInstance().channelName);
        ImageView imageView = card.isSpecialSize() ? null : videoCardView.getVideoImageView();
        _playNonImmerse(card, imageView, false);
    }

    @Override
    public void shareDoc(Card card) {
        if (!(card instanceof BaseVideoLiveCard)) {
            return;
        }
        BaseVideoLiveCard videoCard = (BaseVideoLiveCard) card;
        // Cards that are not video cards are ignored; shares are tagged with page 49 and the
        // current source type.
        CardActionHelper.share(context, videoCard, 49, getRefreshData().sourceType);
    }

    @Override
    public void reportShareDoc(Card card) {

    }

    @Override
    public boolean thumbUpDoc(Card card) {
        // Reads isUp before the shared helper is called: it logs 3080 when the card is already
        // up-voted and 23 otherwise.
        if (card.isUp) {
            new ReportEvent.Builder(3080)
                    .pageEnum(87)
                    .send();
        } else {
            new ReportEvent.Builder(23)
                    .pageEnum(87)
                    .send();
        }
        return thumbUpActionHelper.thumbUpDoc(card);
    }

    @Override
    public void reportThumbUpDoc(Card card) {

    }

    @Override
    public VideoLiveCard getCard(int position) {
        // Returns a card only for an in-range index whose item is a VideoLiveCard; any other case,
        // including a missing adapter, yields null.
        if (this.adapter != null && position >= 0 && position < this.adapter.getNewsCount() &&
                this.adapter.getNewsItem(position) instanceof VideoLiveCard) {
            return (VideoLiveCard) this.adapter.getNewsItem(position);
        }
        return null;
    }

}
