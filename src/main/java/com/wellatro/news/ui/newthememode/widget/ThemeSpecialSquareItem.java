/*
 * A square tile that shows a theme's cover, name and content count, filled from a card. bind hides
 * the whole tile unless the card is a ThemeSpecialTopicCard carrying theme info. Otherwise it
 * loads the cover at a fixed requested size and builds a count label whose number part is colored.
 */
package com.wellatro.news.ui.newthememode.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.hipu.wellatro.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ThemeInfo;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.ThemeSpecialTopicCard;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.DurationFormatter;

public class ThemeSpecialSquareItem extends LinearLayout {
    public YdNetworkImageView coverImage;
    public YdTextView nameText;
    public YdTextView countText;
    public ThemeSpecialSquareItem(Context context) {
        super(context);
        initViews();
    }

    public ThemeSpecialSquareItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        // Inflates with this as the parent and attaches the result, so the layout's content sits
        // inside this LinearLayout and the ids below are found under it.
        inflate(getContext(), R.layout.news_list_theme_special_item, this);
        coverImage = findViewById(R.id.cover_image);
        nameText = findViewById(R.id.name_text);
        countText = findViewById(R.id.count_text);
    }

    public void bind(Card card) {

        if (card instanceof ThemeSpecialTopicCard) {
            ThemeInfo themeInfo = ((ThemeSpecialTopicCard) card).themeInfo;
            if (themeInfo != null) {
                setVisibility(View.VISIBLE);
                // The requested size is fixed at 150 by 150 and is set before the URL is given to
                // the view.
                coverImage.setCustomizedImageSize(150, 150);
                coverImage.setImageUrl(themeInfo.themeCoverUrl, 5, false);
                nameText.setText(themeInfo.themeName);
                // A count of zero or below clears the label instead of showing a zero count.
                if (themeInfo.themeDocCount > 0) {
                    String count = DurationFormatter.formatCount(themeInfo.themeDocCount);
                    String total = count + "条内容";

                    // Video themes, matched case-insensitively on "shortvideo" or "video", use 条视频
                    // in place of 条内容.
                    if ("shortvideo".equalsIgnoreCase(themeInfo.themeType)
                            || "video".equalsIgnoreCase(themeInfo.themeType)) {
                        total = count + "条视频";
                    }
                    SpannableString spannableString = new SpannableString(total);
                    // The colored span covers everything before the first 条, which is the
                    // formatted number. For example, if formatCount returns "12", total is
                    // "12条内容", indexOf gives 2, and characters 0 and 1 are colored.
                    int endNumberPos = total.indexOf('条');
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5b5f")), 0, endNumberPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    countText.setText(spannableString);
                } else {
                    countText.setText("");
                }
            } else {
                // The view is hidden here and made visible again when a later bind has theme info.
                setVisibility(View.GONE);
            }

        } else {
            setVisibility(View.GONE);
        }
    }
}
