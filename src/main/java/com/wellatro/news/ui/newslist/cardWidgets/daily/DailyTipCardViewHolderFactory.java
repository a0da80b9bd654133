/*
 * Maps DailyTipCard items to a single view holder, DailyTipCardViewHolder, which is used for every
 * such card. The class carries the CoreCard category annotation.
 */
package com.wellatro.news.ui.newslist.cardWidgets.daily;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.daily.DailyTipCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

/**
 * 日常报提示卡片
 */
@Verified
@ViewHolderFactory(category = "CoreCard")
public class DailyTipCardViewHolderFactory extends AbstractCardViewHolderFactory<DailyTipCard> {
	@Override
	public Class<?> getItemClass() {
		return DailyTipCard.class;
	}

	@Override
	public Class<?>[] getViewHolderClassList() {
		// The declared list holds only the holder that getViewHolderClass returns.
		return new Class<?>[] {
				DailyTipCardViewHolder.class,
		};
	}

	@Override
	public Class<?> getViewHolderClass(DailyTipCard displayData) {
		return DailyTipCardViewHolder.class;
	}
}
