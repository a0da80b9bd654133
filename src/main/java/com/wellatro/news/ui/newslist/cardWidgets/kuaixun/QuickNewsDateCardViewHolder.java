/*
 * Shows a date header row for a related card: the date of that card, formatted, and the source
 * from its current quick-news tag. When the related card is neither a QuickNewsCard nor a
 * ChameleonWrapperData, the whole row is hidden.
 */
package com.wellatro.news.ui.newslist.cardWidgets.kuaixun;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media.R;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.QuickNewsCard;
import com.wellatro.news.ui.newslist.data.QuickNewsDateCard;
import com.wellatro.news.ui.newslist.data.chameleon.ChameleonWrapperData;
import com.wellatro.news.ui.newslist.newstructure.card.helper.NewsBaseCardViewHelper;
import com.wellatro.nightmode.widget.YdTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.ClickUtil2;

public class QuickNewsDateCardViewHolder extends BaseItemViewHolderWithExtraData<QuickNewsDateCard, NewsBaseCardViewHelper<QuickNewsDateCard>> {

    private YdTextView title;
    private YdTextView source;

    public QuickNewsDateCardViewHolder(@NonNull ViewGroup parent) {
        super(parent, 2131559011, new NewsBaseCardViewHelper<>());
        title = findViewById(R.id.title);
        source = findViewById(2131365406);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" and falls back to the current moment if parsing fails. It
     * returns the date of d as "yyyy/MM/dd" followed by a trailing space.
     */
    private String getTime(String date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d;
        try {
            d = f.parse(date);
        } catch (Exception e) {
            d = new Date();
        }
        final Calendar c = Calendar.getInstance();
        c.setTime(d);
        ClickUtil2.trimTime(c);
        f = new SimpleDateFormat("yyyy/MM/dd ");
        return f.format(d);
    }

    /**
     * %tF formats today as yyyy-MM-dd, and that is compared with the first ten characters of date.
     * date must therefore be at least ten characters long.
     */
    public boolean isToday(String date){
        String time = String.format("%tF", new Date());
        if (TextUtils.equals(date.substring(0, 10), time)) {
            return true;
        }
        return false;
    }

    @Override
    public void onBindViewHolder(QuickNewsDateCard cardData, @Nullable ActionHelperRelatedData data) {
        super.onBindViewHolder(cardData, data);
        // Either instanceof test also ensures relatedCard is not null before its date is read.
        if (cardData.relatedCard instanceof QuickNewsCard || cardData.relatedCard instanceof ChameleonWrapperData) {
            Card relatedCard = cardData.relatedCard;
            title.setText(getTime(relatedCard.date));
            // The source is cleared when there is no tag, so a recycled row does not show the
            // previous card's source.
            if (cardData.relatedCard != null && cardData.relatedCard.getCurrentQuickNewsTagBean() != null) {
                source.setText(cardData.relatedCard.getCurrentQuickNewsTagBean().getFrom());
            } else {
                source.setText("");
            }
        } else {
            itemView.setVisibility(View.GONE);
        }

    }
}
