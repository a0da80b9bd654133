/*
 * Shows a music item as a row with a cover image, a title and an album name. A tap opens the
 * item's music URL in the in-app web view and sends a click report. onBindViewHolder stores the
 * card in a field, and both showItemData and onClick read it from there. Text sizes are scaled
 * once in the constructor rather than on each bind.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.ContentValues;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bun.miitmdid.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.MusicItemCard;
import com.wellatro.terra.BaseViewHolder;

import unnamed.ChannelState;
import unnamed.EventTracker;
import unnamed.FontSizeManager;
import unnamed.PageEnumProvider;
import unnamed.ReportEvent;

/**
 * 音乐卡片。
 */
public class MusicItemViewHolder extends BaseViewHolder<MusicItemCard> implements View.OnClickListener {

    private final YdNetworkImageView musicImageView;
    private final TextView musicTitle;
    private final TextView musicAlbum;

    /**
     * Card id sent with the click report; it is public and not final, so it can be changed before
     * a click.
     */
    public int cardLogId = 48;
    private MusicItemCard mMusicItemCard;

    public MusicItemViewHolder(ViewGroup parent) {
        super(parent, 2131558935);
        musicImageView = (YdNetworkImageView) findViewById(R.id.image);
        musicTitle = (TextView) findViewById(androidx.media.R.id.title);
        musicAlbum = (TextView) findViewById(2131362009);
        musicTitle.setTextSize(FontSizeManager.getScaledSize(15.0F));
        musicAlbum.setTextSize(FontSizeManager.getScaledSize(13.0F));
        // The click listener is attached to this one child view.
        findViewById(2131365209).setOnClickListener(this);
    }

    /**
     * The image is loaded only for a non-empty URL; a card without one hides the image view. The
     * last argument is true when the URL starts with "http".
     */
    private void showItemData() {
        if (!TextUtils.isEmpty(mMusicItemCard.imageUrl)) {
            musicImageView.setVisibility(View.VISIBLE);
            musicImageView.setImageUrl(mMusicItemCard.imageUrl, 3,
                    mMusicItemCard.imageUrl.startsWith("http"));
        } else {
            musicImageView.setVisibility(View.GONE);
        }
        musicTitle.setText(((Card) mMusicItemCard).title);
        musicAlbum.setText(mMusicItemCard.album);
    }

    @Override
    public void onClick(View v) {
        // A card without a music URL makes the tap a no-op: no page opens and no event or report
        // is sent.
        if (TextUtils.isEmpty(mMusicItemCard.musicUrl))
            return;
        HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(getContext()).url(mMusicItemCard.musicUrl));

        ContentValues contentValues = new ContentValues();
        contentValues.put("pos", "item");
        EventTracker.onEvent(getContext(), "clickMusicCard");
        int pageEnumId = 0;
        // The page id stays 0 unless the hosting context implements PageEnumProvider and supplies
        // one.
        if (getContext() instanceof PageEnumProvider) {
            pageEnumId = ((PageEnumProvider) getContext()).getPageEnumId();
        }
        // The report combines the page id, this holder's card id, the group ids held in
        // ChannelState, and the card's channel and impression ids, with action source "detail".
        new ReportEvent.Builder(701)
                .page(pageEnumId)
                .card(cardLogId)
                .groupId(ChannelState.getInstance().groupId)
                .groupFromId(ChannelState.getInstance().groupFromId)
                .channelId(((Card) mMusicItemCard).channelId).actionSource("detail").impId(mMusicItemCard.impId)
                .submit();
    }

    @Override
    public void onBindViewHolder(MusicItemCard t) {
        // The card is kept because onClick needs it after binding finishes.
        mMusicItemCard = t;
        showItemData();
    }
}
