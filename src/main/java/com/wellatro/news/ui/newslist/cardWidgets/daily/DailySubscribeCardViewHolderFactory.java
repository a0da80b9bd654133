/*
 * Chooses the view holder for a DailySubscribeCard by whether it has any daily channels. Both
 * possible holders are declared in getViewHolderClassList.
 */
package com.wellatro.news.ui.newslist.cardWidgets.daily;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.daily.DailySubscribeCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class DailySubscribeCardViewHolderFactory extends AbstractCardViewHolderFactory<DailySubscribeCard> {
	@Override
	public Class<?> getItemClass() {
		return DailySubscribeCard.class;
	}

	@Override
	public Class<?>[] getViewHolderClassList() {
		return new Class<?>[] {
				DailySubscribeCardViewHolder.class,
				DailyEmptySubscribeCardViewHolder.class,
		};
	}

	@Override
	public Class<?> getViewHolderClass(DailySubscribeCard displayData) {
		// An empty list selects the empty-state holder; for example, 0 channels gives
		// DailyEmptySubscribeCardViewHolder and 3 give DailySubscribeCardViewHolder. The list
		// itself must not be null, or this throws NullPointerException.
		if (displayData.getDailyChannelList().isEmpty()) {
			return DailyEmptySubscribeCardViewHolder.class;
		} else {
			return DailySubscribeCardViewHolder.class;
		}
	}
}
