/*
 * Chooses the view holder for a WeMediaJokeCard: cards whose channel Channel.isYidianhaoChannel
 * accepts get WeMediaJokeCardViewHolder, and all others are passed to a private
 * JokeCardViewHolderFactory. The list of holder classes is that factory's list with
 * WeMediaJokeCardViewHolder added at the end.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokeCardViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaJokeCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

import java.util.Arrays;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class WeMediaJokeCardViewHolderFactory extends AbstractCardViewHolderFactory<WeMediaJokeCard> {
    private JokeCardViewHolderFactory viewHolderFactory = new JokeCardViewHolderFactory();

    @Override
    public Class<?> getItemClass() {
        return WeMediaJokeCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        Class<?>[] oldViewHolderClassList = viewHolderFactory.getViewHolderClassList();
        // Copying into an array one slot longer keeps the delegate's order and leaves the last
        // slot free; for example, two delegate classes become three.
        Class<?>[] newViewHolderClassList = Arrays.copyOf(oldViewHolderClassList, oldViewHolderClassList.length + 1);
        newViewHolderClassList[newViewHolderClassList.length - 1] = WeMediaJokeCardViewHolder.class;
        return newViewHolderClassList;
    }

    @Override
    public Class<?> getViewHolderClass(WeMediaJokeCard card) {
        if (Channel.isYidianhaoChannel(card.channelId)) {
            return WeMediaJokeCardViewHolder.class;
        }
        // Non-matching channels get whatever the plain joke factory picks for the same card.
        return viewHolderFactory.getViewHolderClass(card);
    }
}
