/*
 * Fills the row under an audio track's title on a detail screen: play count, duration and
 * created-at time on the left, and on the right one of a paid icon, a try-listen icon or a
 * played-percentage label. onBind is the entry point; it writes the left-side texts and hands the
 * track to showRightPanel. showRightPanel tints the icons by removed state, hides all right-side
 * views, then turns on at most one of them. The percentage comes from play history that
 * XimaPlayHistoryHelper returns for the track and for its album. Views are found once in init and
 * reused on every bind, so each bind must overwrite whatever the previous one left.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hipu.wellatro.R;
import com.ximalaya.ting.android.opensdk.model.history.PlayHistory;
import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.XimaPlayHistoryHelper;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;

import unnamed.ClickUtil2;
import unnamed.CountFormatter;
import unnamed.Logger2;
import unnamed.ResourceUtils;
import unnamed.StringUtil;
import unnamed.ThemeManager;

/**
 * Xima FM detail: the information under the title
 */
public class XiMaFMDetailBottomPanel extends YdFrameLayout {

    private YdTextView mPlayCount;
    private YdTextView mTotalTime;
    private ImageView mTryIcon; // try-listen icon
    private ImageView mPayIcon; // paid icon
    private YdTextView mPlayProgress; // XX% played
    private YdTextView mUpdateTime; // update time

    public static final String PAID_TRACK = "paid_track";
    public static final String FREE_TRACK = "track";

    public XiMaFMDetailBottomPanel(@NonNull Context context) {
        super(context);
        init();
    }

    public XiMaFMDetailBottomPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XiMaFMDetailBottomPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_xima_detail_bottom_layout, this);
        mPlayCount = (YdTextView) findViewById(R.id.playcount);
        mTotalTime = (YdTextView) findViewById(R.id.totaltime);
        mTryIcon = (ImageView) findViewById(R.id.try_icon);
        mPayIcon = (ImageView) findViewById(R.id.pay_icon);
        mPlayProgress = (YdTextView) findViewById(R.id.play_progress);
        mUpdateTime = (YdTextView) findViewById(R.id.update_time);
        // The pay icon starts with this tint; changeRightPanelIconColor sets or clears the filter
        // again on every bind.
        mPayIcon.setColorFilter(getResources().getColor(R.color.hot_spot_night)); //执行染色
    }

    public void onBind(AlbumBean.Tracks track, boolean isHotSpot, boolean needShow) {
        // A null track returns at once and leaves every view as the previous bind set it.
        if (track == null) {
            return;
        }

        // set play count
        if (track.getPlay_times() <= 0) {
            // Zero or negative counts hide the label with GONE so it gives up its space; a
            // positive count is shortened by CountFormatter and made visible again, since an
            // earlier bind may have hidden it.
            mPlayCount.setVisibility(GONE);
        } else {
            mPlayCount.setText(CountFormatter.format(track.getPlay_times()));
            mPlayCount.setVisibility(VISIBLE);
        }

        // set total time
        mTotalTime.setText(ClickUtil2.formatDuration(track.getDuration()));

        // set update time
        mUpdateTime.setText(ClickUtil2.formatTimeText(getTime(track), getContext(), 0));

        // set color filter and decide which icon to show
        showRightPanel(track, isHotSpot, needShow);
    }

    /**
     * Creation time of the track
     *
     * @param track
     * @return
     */
    private String getTime(AlbumBean.Tracks track) {
        // The created-at value becomes a full date-time string, which formatTimeText then turns
        // into the displayed update text.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeString = format.format(track.getCreated_at());
        return timeString;
    }

    /**
     * Paid / try-listen icon or play progress
     *
     * @param track
     * @param isHotSpot
     * @param needShow
     */
    private void showRightPanel(AlbumBean.Tracks track, boolean isHotSpot, boolean needShow) {
        if (track == null) {
            return;
        }
        boolean isRemoved = track.isRemoved();
        boolean isPaid = track.isIs_paid();
        boolean isFree = track.isIs_free();
        boolean isBought = track.isIs_bought();

        // The tint runs before the hot-spot return, so hot-spot rows still get their icon colours
        // set even though the icons stay hidden.
        changeRightPanelIconColor(isRemoved);
        // Everything goes INVISIBLE, not GONE, so the right side keeps its size whichever view, if
        // any, is shown afterwards.
        hideAllRightPanelAllChildren();
        if (isHotSpot) {
            return;
        }
        // Paid, not flagged free and not bought: only the pay icon is shown and no history is
        // looked up.
        if (isPaid && !isFree && !isBought) { // paid icon
            mPayIcon.setVisibility(VISIBLE);
        } else {
            // progress comes from the saved play history of the track
            PlayHistory playHistory = XimaPlayHistoryHelper.getInstance().getPlayHistoryForTrack(track.getId());
            // Without history for this track there is no percentage; a paid, free-flagged,
            // unbought track still gets the try-listen icon.
            if (!showHistoryInfo(isPaid, isFree, isBought)
                    || playHistory == null || playHistory.getHistoryAlbum() == null) {
                if (tryListenFm(isPaid, isFree, isBought)) {
                    mTryIcon.setVisibility(VISIBLE);
                }
                // don't show play progress
                return;
            }
            // The album history tells which of the album's tracks was played last; only that track
            // is coloured green, and a removed track always uses the tip colour.
            PlayHistory albumHistory = XimaPlayHistoryHelper.getInstance().getAlbumPlayHistory(track.getSubordinated_album().getId());
            if (isRemoved) {
                mPlayProgress.setTextColorAttr(R.attr.MyFMTipColor);
            } else {
                if (albumHistory != null && albumHistory.getHistoryAlbum() != null
                        && albumHistory.getHistoryAlbum().getTrackId() == track.getId()) {
                    // last played track of the album: green text
                    mPlayProgress.setTextColor(ResourceUtils.getColor(R.color.xima_detail_list_item_count_green));
                } else {
                    mPlayProgress.setTextColorAttr(R.attr.MyFMTipColor);
                }
            }
            // Formatting problems are logged and the progress text stays hidden. A track duration
            // of zero gives Infinity or NaN instead of throwing, so such a value also stays hidden.
            try {
                // break second / track duration
                float trackRat = (float) playHistory.getBreakSecond() / playHistory.getHistoryAlbum().getTrackDuration();
                float progress = trackRat * 100;
                // A duration of 0 gives Infinity, or NaN when breakSecond is also 0; in both cases
                // the label stays hidden.
                if (Float.isNaN(progress) || Float.isInfinite(progress)) {
                    return;
                }
                NumberFormat numberFormat = NumberFormat.getInstance();
                // The value is rounded to a whole number, so 45.6 becomes "46" and 0.4 becomes
                // "0".
                numberFormat.setMaximumFractionDigits(0); // hide decimal
                String result = numberFormat.format(progress);
                // empty or 0%: no progress text, try-listen icon where applicable
                if (StringUtil.isEmpty(result) || "0".equalsIgnoreCase(result)) {
                    // A rounded "0" counts as not yet played and falls back to the try-listen icon
                    // for try-listen tracks.
                    if ("0".equalsIgnoreCase(result) && tryListenFm(isPaid, isFree, isBought)) {
                        mTryIcon.setVisibility(VISIBLE);
                    }
                } else {
                    mPlayProgress.setVisibility(VISIBLE);
                    // A result of "45" displays as 已播45%; the doubled percent sign emits a literal
                    // percent.
                    mPlayProgress.setText(String.format("已播%s%%", result));
                }
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
    }

    private boolean tryListenFm(boolean isPaid, boolean isFree, boolean isBought) {
        // Try-listen means paid, flagged free and not bought.
        return isPaid && isFree && !isBought;
    }

    /**
     * Free, try-listen or bought tracks show the play history
     *
     * @param isPaid
     * @param isFree
     * @param isBought
     * @return
     */
    private boolean showHistoryInfo(boolean isPaid, boolean isFree, boolean isBought) {
        // True for unpaid tracks, try-listen tracks and bought tracks.
        return !isPaid || tryListenFm(isPaid, isFree, isBought) || isBought;
    }

    /**
     * Change icon color
     *
     * @param isRemoved
     */
    private void changeRightPanelIconColor(boolean isRemoved) {
        // Removed tracks get a tint chosen by night mode; otherwise the filter is cleared so the
        // tint of an earlier removed track does not linger.
        if (isRemoved) {
            if (ThemeManager.getInstance().isNightMode()) {//night mode
                mTryIcon.setColorFilter(getResources().getColor(R.color.timg_night));
                mPayIcon.setColorFilter(getResources().getColor(R.color.timg_night));
            } else {
                mTryIcon.setColorFilter(getResources().getColor(R.color.xima_list_item_label_text_with_removed));
                mPayIcon.setColorFilter(getResources().getColor(R.color.xima_list_item_label_text_with_removed));
            }
        } else {
            mTryIcon.clearColorFilter();
            mPayIcon.clearColorFilter();
        }
    }

    private void hideAllRightPanelAllChildren() {
        mPayIcon.setVisibility(INVISIBLE);
        mTryIcon.setVisibility(INVISIBLE);
        mPlayProgress.setVisibility(INVISIBLE);
    }
}
