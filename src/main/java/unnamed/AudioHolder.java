package unnamed;

import android.view.View;

/**
 * The audio player row of an audio doc page.
 */
public class AudioHolder extends AudioPlayerViewHolder {

    public AudioHolder(View itemView) {
        super(itemView);
    }

    public void bind(AudioCard card) {
        setItem(card);
    }
}
