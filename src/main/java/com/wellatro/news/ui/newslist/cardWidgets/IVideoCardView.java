package com.wellatro.news.ui.newslist.cardWidgets;

import android.widget.ImageView;

/** A list item that shows a video cover with a play button and plays the video in place. */
public interface IVideoCardView<T> {
    T getCard();

    ImageView getVideoImageView();

    ImageView getPlayButton();

    void onClickTitle();
}
