/*
 * Shows one related audio title and starts playing it when tapped. bindAudio stores the card, its
 * track info and a PlayerHost. It registers this holder as a playback observer directly on the
 * player service, or through the host when no service exists yet. Playback state callbacks
 * recolour the title, highlighting only the row whose track the player currently holds.
 */
package unnamed;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;

import java.util.ArrayList;

public class RelatedAudioViewHolder extends RecyclerView.ViewHolder implements AudioPlayerService.PlaybackObserver {
    public int viewState = 101;
    AudioCard audioItem;
    AudioCard.AudioItem itemInfo;
    public TextView titleView;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (titleView.getContext() == null || playerHost == null)
                return;


            AudioPlayerService player = playerHost.getPlayerService();
            if (player == null)
                return;

            // 0 when the player holds nothing, 1 when it holds this document, and 2 when it holds
            // another; the docId match ignores case.
            int clickState = 0;
            PlayReport currentItem = player.getCurrentItem();
            if (currentItem == null) {
                clickState = 0;
            } else if (audioItem.docId.equalsIgnoreCase(currentItem.publishId)) {
                clickState = 1;
            } else {
                clickState = 2;
            }

            // With nothing loaded, the new single-item queue is set directly. Otherwise the player
            // is released first, even when it holds this same document, so a tap restarts
            // playback.
            if (clickState == 0) {
                ArrayList<AudioCard> newPlayList = new ArrayList<>();
                newPlayList.add(audioItem);
                // The queue holds only this card and starts at the track index given at bind time.
                player.setPlaylist(new PlayQueue(newPlayList, itemInfo.index));
                ActionReporter.reportOptionalString(101, 34, 101, null);
                AnalyticsReporter.reportEventWithAction(null, "audioPlayer", "relatedAudioInCase0");
            } else if(clickState == 1 || clickState == 2){
                player.releasePlayer(true);
                ArrayList<AudioCard> newPlayList = new ArrayList<>();
                newPlayList.add(audioItem);
                player.setPlaylist(new PlayQueue(newPlayList, itemInfo.index));
                if (clickState == 1) {
                    ActionReporter.reportOptionalString(101, 34, 101, null);
                    AnalyticsReporter.reportEventWithAction(null, "audioPlayer", "relatedAudioInCase1");
                } else {
                    ActionReporter.reportOptionalString(101, 34, 101, null);
                    AnalyticsReporter.reportEventWithAction(null, "audioPlayer", "relatedAudioInCase2");
                }
            }
        }
    };
    private Activity activity;
    private PlayerHost playerHost;
    public View bottomDivider;
    public View itemDivider;

    @Override
    public void onPlaybackError(int code, String errmsg) {
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void onPlaybackStateChanged(int oldState, int newState) {
        // Rows whose track is not current get 0 and fall back to the plain title colour, so a
        // previously highlighted row is cleared when another track starts.
        updateTitleColor(isCurrentlyPlaying() ? newState : 0);
    }

    public RelatedAudioViewHolder(View view) {
        super(view);
        titleView = (TextView) view.findViewById(R.id.news_title);
        titleView.setOnClickListener(clickListener);
        titleView.setSingleLine();
    }

    public void bindAudio(Activity activity, AudioCard.AudioItem info, AudioCard item, PlayerHost playerHost, boolean showDiverV2) {
        this.activity = activity;
        this.itemInfo = info;
        titleView.setText(info.title);
        this.playerHost = playerHost;
        this.audioItem = item;

        int currentState = 0;
        // Without a service yet, the host is asked to register the observer, and the title starts
        // in the plain colour.
        if (playerHost.getPlayerService() != null) {
            playerHost.getPlayerService().addObserver(this);
            currentState = playerHost.getPlayerService().getPlaybackState();
        } else {
            playerHost.registerListener(this);
        }
        // The stored state only counts when this row's track is current; every other row starts
        // plain.
        updateTitleColor(currentState != 0 && isCurrentlyPlaying() ? currentState : 0);

        // Looked up on each bind, so these fields stay null until the first bindAudio.
        bottomDivider = itemView.findViewById(R.id.bottom_divider);
        itemDivider = itemView.findViewById(R.id.item_divider);
    }

    private boolean isCurrentlyPlaying() {
        if (playerHost != null) {

            AudioPlayerService player = playerHost.getPlayerService();
            if (player == null)
                return false;
            PlayReport currentItem = player.getCurrentItem();
            if (currentItem == null || TextUtils.isEmpty(currentItem.title))
                return false;

            if (itemInfo != null) {
                // Compares the player's current item title with this track's url, ignoring case; a
                // holder without track info never matches.
                return currentItem.title.equalsIgnoreCase(itemInfo.url);
            }
        }
        return false;
    }

    private void updateTitleColor(int state) {
        int colorRes = R.color.title_text;
        if (NightModeSettings.getInstance().isNightMode()) {
            colorRes = R.color.title_text_nt;
        }
        // State 3 gives green, any other non-zero state gives yellow, and 0 keeps the day or night
        // title colour.
        if (state == 3) {
            colorRes = R.color.highlight_green;
        } else if (state != 0) {
            colorRes = R.color.highlight_yellow;
        }
        if (titleView != null) {
            titleView.setTextColor(HipuApplication.getInstance().getResources().getColor(colorRes));
        }
    }


    /**
     * The holder who host the audio holder should implement this interface so it can bring the player service
     */
    public interface PlayerHost {
        /**
         * May return null; the click listener then does nothing, and bindAudio registers through
         * registerListener instead.
         */
        AudioPlayerService getPlayerService();

        void registerListener(AudioPlayerService.PlaybackObserver listener);
    }
}
