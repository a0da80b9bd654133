package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.vine.VineActivity;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the vine (short video) page of the given vine type with the card to play first, the list
 * it came from and the cards to show, as the page reads them from its arguments.
 */
public class VideoPageLauncher {
    protected final Intent intent;

    public VideoPageLauncher(Context context, int vineType) {
        intent = new Intent(context, VineActivity.class);
        intent.putExtra("vine_type", vineType);
    }

    public VideoPageLauncher docId(String docId) {
        intent.putExtra(VineArgs.PLAY_CARD_ID, docId);
        return this;
    }

    public VideoPageLauncher impId(String impId) {
        intent.putExtra("vine_play_card_imp_id", impId);
        return this;
    }

    public VideoPageLauncher channelFromId(String fromId) {
        intent.putExtra("vine_from_id", fromId);
        return this;
    }

    public VideoPageLauncher refreshData(RefreshData refreshData) {
        intent.putExtra(RefreshData.REFRESH_DATA, refreshData);
        return this;
    }

    /** The cards shown before the list loads. */
    public VideoPageLauncher cardList(List<? extends Card> cards) {
        intent.putExtra(VineArgs.COVER_LIST, new ArrayList<Card>(cards));
        return this;
    }

    /** The cards the page plays through. */
    public VideoPageLauncher playList(List<? extends Card> cards) {
        intent.putExtra(VineArgs.FULL_LIST, new ArrayList<Card>(cards));
        return this;
    }

    public VideoPageLauncher launchFrom(int sourceType) {
        intent.putExtra(VineArgs.SOURCE_TYPE, sourceType);
        return this;
    }

    public VideoPageLauncher pageFrom(String pageFrom) {
        intent.putExtra("page_from", pageFrom);
        return this;
    }

    public VideoPageLauncher immersive() {
        intent.putExtra("immersive", true);
        return this;
    }

    public VideoPageLauncher card(Card card) {
        intent.putExtra("newsData", (Serializable) card);
        return this;
    }

    /** Plays the given card first: its id, impression id and channel. */
    public VideoPageLauncher targetCard(Card card) {
        return docId(card.id).impId(card.impId).channelFromId(card.channelFromId);
    }

    public VideoPageLauncher setScrollToComment(boolean scrollToComment) {
        intent.putExtra("is_comment", scrollToComment);
        return this;
    }

    public void launch(Context context) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
