/*
 * Maps DailyPaperCard items to a single view holder, DailyCardViewHolder, which is used for every
 * such card whatever its content. The class carries the CoreCard category annotation.
 */
package com.wellatro.news.ui.newslist.cardWidgets.daily;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.daily.DailyPaperCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

/**
 * 日常报feeds流卡片
 */
@Verified
@ViewHolderFactory(category = "CoreCard")
public class DailyCardViewHolderFactory extends AbstractCardViewHolderFactory<DailyPaperCard> {
	@Override
	public Class<?> getItemClass() {
		return DailyPaperCard.class;
	}

	@Override
	public Class<?>[] getViewHolderClassList() {
		// Lists every holder type this factory can return, which here is the one class that
		// getViewHolderClass always returns.
		return new Class<?>[] {
				DailyCardViewHolder.class
		};
	}

	@Override
	public Class<?> getViewHolderClass(DailyPaperCard displayData) {
		return DailyCardViewHolder.class;
	}
}
