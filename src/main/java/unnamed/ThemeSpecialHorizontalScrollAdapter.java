/*
 * Takes a boiling-list card through setData and forwards the card, start index, minimum and target
 * counts and action helper unchanged to bindCards. It exposes each tile's data as ThemeItemData
 * through getItemData.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.cardWidgets.boilinglist.BoilingListActionHelper;
import com.wellatro.news.ui.newslist.data.BoilingListCard;
import com.wellatro.news.ui.newthememode.ThemeItemData;

/**
 * Video tiles of the boiling-list card.
 */
public class ThemeSpecialHorizontalScrollAdapter extends HorizontalScrollAdapter {

    public ThemeSpecialHorizontalScrollAdapter(Context context) {
        super(context);
    }

    public void setData(BoilingListCard card, int start, int minCount, int targetCount, BoilingListActionHelper helper) {
        bindCards(card, start, minCount, targetCount, helper);
    }

    public ThemeItemData getItemData(int position) {
        return getItem(position);
    }
}
