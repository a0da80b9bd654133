/*
 * Shows the header card above the joke list and turns its two views into helper actions: the
 * publish button starts posting a joke, and the group image opens the UGC screen. Binding adds
 * nothing to what the base holder does.
 */
package com.wellatro.news.ui.newslist.cardWidgets.joke;

import com.hipu.wellatro.R;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.JokeTitleCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.JokeHeaderViewHelper;

public class JokeTitleCardViewHolder extends BaseItemViewHolderWithExtraData<JokeTitleCard, JokeHeaderViewHelper> {

    public JokeTitleCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_joke_title_card, JokeHeaderViewHelper.createFrom());

        // The listeners are set once in the constructor and call actionHelper when tapped, so they
        // use whichever helper the base holder holds at that moment.
        findViewById(R.id.joke_publish_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionHelper.publishJoke();
            }
        });

        findViewById(R.id.joke_group_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionHelper.launchUGC();
            }
        });
    }

    @Override
    public void onBindViewHolder(JokeTitleCard card, ActionHelperRelatedData actionHelperRelatedData) {
        super.onBindViewHolder(card, actionHelperRelatedData);
    }
}
