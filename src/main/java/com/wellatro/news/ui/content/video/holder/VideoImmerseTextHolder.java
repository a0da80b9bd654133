/*
 * Holder whose whole item view is a TextView. bindText puts the given string into it and does not
 * use the position.
 */
package com.wellatro.news.ui.content.video.holder;

import android.view.View;
import android.widget.TextView;

public class VideoImmerseTextHolder extends BaseHolderIV<String> {

    public TextView textView;
    public VideoImmerseTextHolder(View itemView) {
        super(itemView);
        if (itemView instanceof TextView) {
            textView = (TextView) itemView;
        }
    }

    public void bindText(String text, int position) {
        textView.setText(text);
    }

    @Override
    public void onBindViewHolder(String s, Object object) {
    }
}
