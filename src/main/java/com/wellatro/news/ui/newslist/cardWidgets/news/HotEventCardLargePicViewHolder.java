/*
 * Binds a hot-event card with a 9:16-ratio image, a title and a bottom panel. When the card has
 * hyperlinks, the title is built as linked text and two listeners work together. The touch
 * listener records where the finger went down. The click listener maps that point to a character
 * offset and either opens the link found there or passes the tap to the parent view.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.data.card.HyperLink;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.HotEventBottomPanel;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import unnamed.CardLinkHandler;
import unnamed.ResourceUtils;
import unnamed.ThemeManager;

public class HotEventCardLargePicViewHolder extends HotEventBaseViewHolder {

    private TextView mTitleTextView;
    private YdRatioImageView mImageView;
    private HotEventBottomPanel mBottomPanel;
    /**
     * Last touch position in the title's own coordinates. The touch listener writes it and the
     * click listener that follows reads it.
     */
    private float tvX;
    private float tvY;

    public HotEventCardLargePicViewHolder(ViewGroup parent) {
        super(parent, 2131558827, CommonNewsCardViewHelper.createFrom());
        mTitleTextView = (TextView) findViewById(2131362452);
        mImageView = (YdRatioImageView) findViewById(2131362451);
        mImageView.setLengthWidthRatio(9.0f / 16.0f);
        mBottomPanel = (HotEventBottomPanel) findViewById(2131362450);
    }

    @Override
    public void showItemData() {
        int hyperlinkColor;
        if (card.getHyperLinks() == null || card.getHyperLinks().size() == 0) {
            mTitleTextView.setText(card.title);
        } else {
            // The link colour follows the night-mode setting at bind time.
            hyperlinkColor = ThemeManager.getInstance().isNightMode() ? 2131100132 : 2131100128;
            mTitleTextView.setText(CardLinkHandler.createLinkedText(card, ResourceUtils.getColor(hyperlinkColor), false));
            mTitleTextView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    tvX = event.getX();
                    tvY = event.getY();
                    // Returning false lets the event continue, so the TextView still produces the
                    // click handled below.
                    return false;
                }
            });
            mTitleTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Layout layout = mTitleTextView.getLayout();
                    int y = (int) tvY;
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, (int) tvX);
                    // The 20-pixel margin keeps taps just past the last character on the text. For
                    // a line ending at x=300, a tap at 321 goes to the parent, while one at 315
                    // goes on to the offset lookup.
                    if (tvX > layout.getLineRight(line) + 20) { // click on the blank area after the line end
                        ((View) v.getParent()).callOnClick();
                        return;
                    }
                    // No link at the offset means plain text was tapped, so the row's own click
                    // handling runs through the parent.
                    HyperLink link = CardLinkHandler.findLinkAt(off, card, false);
                    if (link != null) {
                        CardLinkHandler.openLink(getContext(), card, link, "", RefreshData.emptyData(card.id));
                    } else {
                        ((View) v.getParent()).callOnClick();
                    }
                }
            });
        }
        int imageType = 1;
        mImageView.withImageUrl_2(getImageUrl()).withImageSize(imageType).withDirectUrl(false).build();
        mBottomPanel.onBindData(card, true);
    }
}
