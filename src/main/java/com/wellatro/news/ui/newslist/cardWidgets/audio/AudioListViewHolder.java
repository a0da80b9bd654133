/*
 * Shows an audio list card as three fixed rows, each with a round image, a read-state title and a
 * duration, and opens the item that is tapped. onBindViewHolder copies the first three entries of
 * the card's content list into fields. It then sets click listeners that read those fields and
 * fills each row's image, title and duration. Clicks are throttled, mark the row read, tag the
 * item with its row index as action id, and pass it to a local helper that opens and reports it.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.data.AudioListCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IActionHelper;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ClickUtil2;

public class AudioListViewHolder
        extends BaseItemViewHolderWithExtraData<AudioListCard, IActionHelper<AudioListCard>> {
    /**
     * The area, image, title and time fields with the same number form one row. Row 1 shows
     * contentList index 0, row 2 index 1 and row 3 index 2.
     */
    private final YdRelativeLayout audio1Area, audio2Area, audio3Area;
    private final YdRoundedImageView audio1Image, audio2Image, audio3Image;
    private final ReadStateTitleView audio1Title, audio2Title, audio3Title;
    private final YdTextView audio1Time, audio2Time, audio3Time;
    /**
     * The items shown in the rows are replaced on every bind. Listeners read these fields when
     * clicked, so a tap after a rebind opens the newly bound item.
     */
    private AudioCard mAudioCard1, mAudioCard2, mAudioCard3;
    /**
     * This helper is built locally instead of being passed to super, which gets null. It acts on
     * the single AudioCard items rather than the list card, and its related data is refreshed on
     * each bind.
     */
    private final CommonNewsCardViewHelper<AudioCard> actionHelper;

    public AudioListViewHolder(ViewGroup inflater) {
        super(inflater, 2131558705, null);
        audio1Area = (YdRelativeLayout) findViewById(2131362074);
        audio2Area = (YdRelativeLayout) findViewById(2131362079);
        audio3Area = (YdRelativeLayout) findViewById(2131362084);
        audio1Image = (YdRoundedImageView) findViewById(2131362075);
        audio2Image = (YdRoundedImageView) findViewById(2131362080);
        audio3Image = (YdRoundedImageView) findViewById(2131362085);
        audio1Title = (ReadStateTitleView) findViewById(2131362078);
        audio2Title = (ReadStateTitleView) findViewById(2131362083);
        audio3Title = (ReadStateTitleView) findViewById(2131362088);
        audio1Time = (YdTextView) findViewById(2131362077);
        audio2Time = (YdTextView) findViewById(2131362082);
        audio3Time = (YdTextView) findViewById(2131362087);
        actionHelper = new CommonNewsCardViewHelper<>();
    }

    @Override
    public void onBindViewHolder(AudioListCard card, ActionHelperRelatedData actionHelperRelatedData) {
        super.onBindViewHolder(card, actionHelperRelatedData);
        // The helper gets this bind's related data before any listener can fire, so opening and
        // reporting use the current context.
        actionHelper.updateRelatedData(actionHelperRelatedData);
        // The content list must hold at least three items, or get throws
        // IndexOutOfBoundsException. Items after the third are not shown.
        mAudioCard1 = this.card.contentList.get(0);
        mAudioCard2 = this.card.contentList.get(1);
        mAudioCard3 = this.card.contentList.get(2);
        // New listeners are set on every bind, and each one replaces the listener from the
        // previous bind on the same view.
        audio1Area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that isFastClick flags within the 500 ms window returns before the read
                // state, action id or open are touched.
                if (ClickUtil2.isFastClick(500L)) {
                    return;
                }
                audio1Title.changeReadState(true);
                // The action id is the zero-based row index as a string: row 1 gets "0", row 2 "1"
                // and row 3 "2".
                mAudioCard1.setActionId("0");
                clickAudio(mAudioCard1);
            }
        });
        audio2Area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil2.isFastClick(500L)) {
                    return;
                }
                audio2Title.changeReadState(true);
                mAudioCard2.setActionId("1");
                clickAudio(mAudioCard2);
            }
        });
        audio3Area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil2.isFastClick(500L)) {
                    return;
                }
                audio3Title.changeReadState(true);
                mAudioCard3.setActionId("2");
                clickAudio(mAudioCard3);
            }
        });
        audio1Image.withRoundAsCircle_2(true);
        audio2Image.withRoundAsCircle_2(true);
        audio3Image.withRoundAsCircle_2(true);
        // The third argument is true only when the first image URL is non-empty and starts with
        // "http"; a local path or an empty string gives false. Each item's imageUrls needs at
        // least one entry.
        audio1Image.setImageUrl(mAudioCard1.imageUrls.get(0), 3, !TextUtils.isEmpty(mAudioCard1.imageUrls.get(0)) && mAudioCard1.imageUrls.get(0).startsWith("http"), true);
        audio1Title.setText(mAudioCard1.title);
        audio1Title.onBindData(mAudioCard1);
        audio2Image.setImageUrl(mAudioCard2.imageUrls.get(0), 3, !TextUtils.isEmpty(mAudioCard2.imageUrls.get(0)) && mAudioCard2.imageUrls.get(0).startsWith("http"), true);
        audio2Title.setText(mAudioCard2.title);
        audio2Title.onBindData(mAudioCard2);
        audio3Image.setImageUrl(mAudioCard3.imageUrls.get(0), 3, !TextUtils.isEmpty(mAudioCard3.imageUrls.get(0)) && mAudioCard3.imageUrls.get(0).startsWith("http"), true);
        audio3Title.setText(mAudioCard3.title);
        audio3Title.onBindData(mAudioCard3);
        audio1Time.setText(ClickUtil2.formatDuration(mAudioCard1.mDuration));
        audio2Time.setText(ClickUtil2.formatDuration(mAudioCard2.mDuration));
        audio3Time.setText(ClickUtil2.formatDuration(mAudioCard3.mDuration));
    }

    /**
     * Opens the item first and then reports the open, both through the local helper using the
     * related data from the latest bind.
     */
    private void clickAudio(AudioCard card) {
        if (actionHelper == null) {
            return;
        }
        actionHelper.openDoc(card);
        actionHelper.reportOpenDoc(card);
    }
}
