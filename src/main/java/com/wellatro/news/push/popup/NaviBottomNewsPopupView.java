/*
 * Shows a clickable bottom card with a title, an optional image, a subtitle and a close button,
 * inflated into this linear layout. Every constructor runs init, which binds the four child views
 * and pads the close button. setPurpose picks the subtitle text and colour. setContent fills the
 * title and image and wires both clicks to a callback. setContent reads purpose, so purpose must
 * be set first for it to affect whether a missing image is hidden.
 */
package com.wellatro.news.push.popup;

import com.wellatro.news.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.DensityUtils;
import unnamed.PaddingUtils;
import unnamed.ThemeManager;

public class NaviBottomNewsPopupView extends YdLinearLayout {
    public ImageButton closeButton;
    public YdNetworkImageView imageView;
    public YdTextView titleView;
    public YdTextView subtitleView;

    /**
     * Stays 0 until setPurpose runs. Any nonzero value gives the see-detail subtitle, and the
     * value 1 keeps the image view's visibility unchanged when no url is given.
     */
    public int purpose = 0;

    public NaviBottomNewsPopupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    public NaviBottomNewsPopupView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        init(context);
    }

    public NaviBottomNewsPopupView(Context context) {
        super(context);

        init(context);
    }

    public final void init(Context context) {
        // Inflating with this view as root attaches the layout's children here and returns this
        // view, so the lookups below search this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_navibottom_news_content, this);

        closeButton = view.findViewById(R.id.close_button);
        imageView = view.findViewById(R.id.image_view);
        titleView = view.findViewById(R.id.title_view);
        subtitleView = view.findViewById(R.id.subtitle_view);

        setClickable(true);

        // 10 dp is converted to pixels for the screen density and applied to all four sides of the
        // close button.
        int buttonPadding = DensityUtils.dipToPx(10);
        PaddingUtils.setPadding(closeButton, buttonPadding, buttonPadding, buttonPadding, buttonPadding);
    }

    public void setContent(String title, String url, Callback callback) {
        // A null or empty title leaves whatever text the title view already shows.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        if (TextUtils.isEmpty(url)) {
            if (purpose != 1) {
                imageView.setVisibility(GONE);
            }
        } else {
            // Stroke width 0 draws no border; default_img is shown as the placeholder while the
            // url loads.
            imageView.withStrokeWidth(0).withImageUrl(url)
                    .withPlaceHolderBackground(0)
                    .withPlaceHolderImage(R.drawable.default_img)
                    .build();
        }

        // With a null callback, earlier listeners stay in place; each non-null callback replaces
        // both listeners.
        if (callback != null) {
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onClose();
                }
            });

            // Taps anywhere on the card reach onClick, except those on the close button, whose own
            // listener takes them.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onClick();
                }
            });
        }
    }

    public void setPurpose(@PURPOSE int purpose) {
        this.purpose = purpose;

        TextView subtitleView = this.subtitleView;
        // Guards a layout without a subtitle view; the purpose is still stored for setContent.
        if (subtitleView == null) {
            return;
        }

        if (purpose == 0) {
            subtitleView.setText(getResources().getString(R.string.zhuan_jia_daY));
            // The night-mode colour is chosen once, at this call, so a later theme switch does not
            // recolour the subtitle.
            this.subtitleView.setTextColor(getResources().getColor(ThemeManager.getInstance().isNightMode() ?
                    R.color.navi_bottom_subtitle_night : R.color.navi_bottom_subtitle));
        } else {
            subtitleView.setText(getResources().getString(R.string.see_detail));
            this.subtitleView.setTextColor(getResources().getColor(R.color.blue_textcolor));
        }
    }

    public interface Callback {
        void onClick();
        void onClose();
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PURPOSE {
    }
}
