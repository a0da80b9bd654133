package unnamed;

import android.view.View;

import com.wellatro.news.ui.newslist.data.VideoLiveCard;

/**
 * Gets the play requests of a video page's items: play the card's video in the item view
 * (auto play or by the user), or show the player's controls.
 */
public interface VideoListener {
    void playVideo(View itemView, VideoLiveCard card, boolean isAutoPlay);

    void showVideoController();
}
