package unnamed;

import android.view.View;

import com.wellatro.news.data.card.Card;

/**
 * Gets the play requests of a video page's items: play the card's video in the item view
 * (auto play or by the user), or show the player's controls.
 */
public interface VideoListener {
    void playVideo(View itemView, Card card, boolean isAutoPlay);

    void showVideoController();
}
