/*
 * Handles audio cards in the news list. startAudio creates an Audio.PageInfo from the card's audio
 * info, the channel name and the tag "ch", gathers the card's ids into click fields, raises the
 * home count in PopupTipsManager and records the click in PageStatManager under
 * refreshData.uniqueId. openDoc is overridden, so an audio card shows a toast instead of opening.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import android.content.ContentValues;
import android.content.Context;

import com.wellatro.news.extensions.audio.service.Audio;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.util.PopupTipsManager;

import unnamed.PageStatManager;
import unnamed.ToastUtil;
import unnamed.StringUtil;

public class AudioCardViewActionHelper extends NewsBaseCardViewHelper<AudioCard> {

    public AudioCardViewActionHelper(INewsAdapter adapter,
                                     Context context,
                                     RefreshData refreshData) {
        super(adapter, context, refreshData);
    }

    public static AudioCardViewActionHelper createFrom() {
        return new AudioCardViewActionHelper();
    }

    /**
     * 点开始播放音频
     *
     * @param card AudioCard
     */
    public void startAudio(AudioCard card) {
        // A null card stops here before any stats change; past this point refreshData and its
        // channel must be set, which createFrom alone does not do.
        if (card == null) {
            return;
        }
        Audio.PageInfo
                .create(card.mAudioInfo, this.refreshData.channel.name, "ch");

        ContentValues cv = new ContentValues();
        // logmeta is put only when log_meta is non-empty, the same as the impid test below.
        if (StringUtil.isNotEmpty(card.log_meta)) {
            cv.put("logmeta", card.log_meta);
        }
        if (StringUtil.isNotEmpty(card.impId)) {
            cv.put("impid", card.impId);
        }
        // itemid is put on every call, unlike the two optional fields above.
        cv.put("itemid", card.id);

        PopupTipsManager.getInstance().increaseHomeCount();

        PageStatManager.getInstance().recordCardClick(this.refreshData.uniqueId, card);
    }

    public AudioCardViewActionHelper() {
    }

    @Override
    public void openDoc(AudioCard card) {
        if (card == null) {
            return;
        }
        // Tells the user the audio is offline; a null card shows nothing.
        ToastUtil.show("音频已经下线", false);
    }
}
