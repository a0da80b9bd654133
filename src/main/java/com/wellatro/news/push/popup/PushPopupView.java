/*
 * Shows a push popup made of a text line, an optional network icon and a close button inside a
 * night-mode linear layout. Each constructor inflates the layout and caches the three child views,
 * so setContent must come after construction; it fills those views and wires the listener.
 */
package com.wellatro.news.push.popup;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.PopupClickListener;
import unnamed.PopupCloseListener;

public class PushPopupView extends YdLinearLayout {
    public interface PopupListener {
        void onPopupClose();

        void onClick();
    }

    private ImageButton closeButton;
    private YdNetworkImageView newsIcon;
    private YdTextView newsText;

    public PushPopupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public PushPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    @SuppressWarnings("unused")
    public PushPopupView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Inflating with this view as root attaches the layout's children directly under it.
     * setClickable lets a tap anywhere on the popup reach the click listener that setContent sets.
     */
    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.push_popup_layout, this);
        closeButton = (ImageButton) view.findViewById(R.id.close);
        newsIcon = (YdNetworkImageView) view.findViewById(R.id.news_icon);
        newsText = (YdTextView) view.findViewById(R.id.push_popup_news);
        setClickable(true);
    }

    public void setContent(String text, String iconUrl, PopupListener lsn) {
        // Empty or null text leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(text)) {
            newsText.setText(text);
        }
        // An empty or null URL hides the icon. Otherwise the icon is loaded at a square size taken
        // from the push_popup_icon dimension, cut to whole pixels.
        if (TextUtils.isEmpty(iconUrl)) {
            newsIcon.setVisibility(GONE);
        } else {
            int iconSize = (int) getResources().getDimension(R.dimen.push_popup_icon);
            newsIcon.setCustomizedImageSize(iconSize, iconSize);
            newsIcon.setImageUrl(iconUrl, 5, false);
        }
        // With a null listener, neither the close button nor the popup body gets a click handler.
        // A later call with a listener replaces the earlier handlers.
        if (lsn != null) {
            closeButton.setOnClickListener(new PopupCloseListener(this, lsn));
            setOnClickListener(new PopupClickListener(this, lsn));
        }
    }

}
