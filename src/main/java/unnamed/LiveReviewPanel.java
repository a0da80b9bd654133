/*
 * Creates its own single-choice ListView and fills it through update, which the constructor calls
 * and which can run again to switch channel or programme. The click listener reads the channel
 * field at tap time, so after an update a tap picks from the new channel's programmes. show, hide
 * and isShowing only toggle or read the list's visibility.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.wellatro.news.tvlive.Epg.EpgEntity;
import com.wellatro.news.tvlive.Epg.EpgFragment;
import com.wellatro.news.tvlive.PlayerEvent;

/**
 * The replay panel over the live TV player: the channel's programmes, the one playing (epgId)
 * checked; a tap asks the player to replay that programme (event 1000).
 */
public class LiveReviewPanel {
    private final Activity activity;
    private final ListView view;
    private TvChannel channel;

    public LiveReviewPanel(Activity activity, TvChannel channel, long currentMillis, int epgId, boolean live) {
        this.activity = activity;
        view = new ListView(activity);
        view.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // position is used directly as an index into epgs, so the adapter's rows must
                // match that list one-to-one and in the same order.
                PlayerEventBus.getInstance().post(new PlayerEvent(1000, LiveReviewPanel.this.channel.epgs.get(position)));
            }
        });
        update(channel, currentMillis, epgId, live);
    }

    public View getView() {
        return view;
    }

    public void update(TvChannel channel, long currentMillis, int epgId, boolean live) {
        this.channel = channel;
        view.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice,
                EpgFragment.rows(channel.epgs)));
        for (int i = 0; i < channel.epgs.size(); i++) {
            EpgEntity epg = channel.epgs.get(i);
            // Checks the programme whose epgId matches and unchecks the others. In single-choice
            // mode a later match replaces an earlier one, and if nothing matches, no row is
            // checked.
            view.setItemChecked(i, epg.epgId == epgId);
        }
    }

    public void show() {
        view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }

    /**
     * Only VISIBLE counts as showing; INVISIBLE and GONE both return false.
     */
    public boolean isShowing() {
        return view.getVisibility() == View.VISIBLE;
    }
}
