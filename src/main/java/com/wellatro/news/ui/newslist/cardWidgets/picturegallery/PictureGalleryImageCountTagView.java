/*
 * Text label for a gallery card's picture count, given a fixed background drawable and text colour
 * in each of its three constructors. onBindData repeats the count logic of
 * PictureGalleryBaseViewHolder.showItemData: the label is visible with the formatted count while
 * FocusCardSwitch is on, and gone otherwise.
 */
package com.wellatro.news.ui.newslist.cardWidgets.picturegallery;

import android.content.Context;
import android.util.AttributeSet;

import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.FocusCardSwitch;

public class PictureGalleryImageCountTagView extends YdTextView {

    public PictureGalleryImageCountTagView(Context context) {
        super(context);
        init();
    }

    public PictureGalleryImageCountTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PictureGalleryImageCountTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundDrawable(getResources().getDrawable(2131232808));
        setTextColor(getResources().getColor(2131100821));
    }

    public void onBindData(PictureGalleryCard card) {
        if (FocusCardSwitch.isOn()) {
            setVisibility(VISIBLE);
            int count = card.gallery_items.length;
            // A length of 3 passes "3" as the format argument. A length of 1 or 0 uses the string
            // that takes no argument.
            if (count > 1) {
                setText(getResources().getString(2131821771, String.valueOf(count)));
            } else {
                setText(getResources().getString(2131821769));
            }
        } else {
            setVisibility(GONE);
        }
    }
}
