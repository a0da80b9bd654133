/*
 * Search-result variant of the topic header view. It supplies its own layout id and forces the
 * feedback flag to false before handing off to the base bindFeedback. Callers can pass any flag
 * and still get the base's no-feedback result; the three constructors only forward to the base.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.content.Context;
import android.util.AttributeSet;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newthememode.widget.ThemeSepcialHeaderView;

public class ThemeSepcialHeaderViewForSearch extends ThemeSepcialHeaderView {
    @Override
    public int getLayoutResId() {
        // Layout id returned to the base header view in place of its own.
        return 2131559633;
    }

    // Search results never show the bad-feedback entry.
    @Override
    public ThemeSepcialHeaderView bindFeedback(boolean z, ThemeSepcialHeaderView.BadFeedbackListener badFeedbackListener, Card card) {
        return super.bindFeedback(false, badFeedbackListener, card);
    }

    public ThemeSepcialHeaderViewForSearch(Context context) {
        super(context);
    }

    public ThemeSepcialHeaderViewForSearch(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ThemeSepcialHeaderViewForSearch(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
