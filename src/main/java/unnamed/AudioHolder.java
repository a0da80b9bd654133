package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * The audio player row of an audio doc page.
 */
public class AudioHolder extends AudioPlayerViewHolder {

    public AudioHolder(View itemView) {
        super(itemView);
    }

    /** Its views show the card once the player service, bound on the first bind, is connected. */
    public void bind(AudioCard card) {
        setItem(card);
        if (getActivity() == null) {
            bind((Activity) itemView.getContext());
        }
    }
}
