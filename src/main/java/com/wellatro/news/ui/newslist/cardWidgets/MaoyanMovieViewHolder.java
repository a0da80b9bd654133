/*
 * Binds a movie card into a news-list row: the title and poster image, an optional score, a status
 * label with a date, a category line, an actors line and up to two bottom buttons. Each of these
 * is shown or hidden from what the card holds. The constructor looks up the child views once.
 * showItemData then sets them from the current card, and the base class runs it on both bind and
 * attach. Every branch sets visibility explicitly, so a recycled row drops what it showed for an
 * earlier card. Row taps and button taps all go through the shared action helper, which is handed
 * the bound card.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.media.R;

import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.data.MaoyanMovieCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.MaoyanMovieViewHelper;
import com.wellatro.nightmode.widget.YdTextView;

public class MaoyanMovieViewHolder extends NewsBaseViewHolder<MaoyanMovieCard, MaoyanMovieViewHelper> {

    private ReadStateTitleView mTitle;
    private YdRatioImageView mImageView;
    private YdTextView mScore;
    private View mShowTime;
    private YdTextView mShowTimeType;
    private YdTextView mShowTimeDate;
    private YdTextView mCategory;
    private YdTextView mActorsInfo;
    private YdTextView mBottomBtn1;
    private YdTextView mBottomBtn2;

    public MaoyanMovieViewHolder(ViewGroup root) {
        super(root, 2131558921, new MaoyanMovieViewHelper());
        mTitle = (ReadStateTitleView) findViewById(R.id.title);
        mImageView = (YdRatioImageView) findViewById(2131364108);
        mScore = (YdTextView) findViewById(2131365248);
        mShowTime = findViewById(2131365362);
        mShowTimeType = (YdTextView) findViewById(2131365364);
        mShowTimeDate = (YdTextView) findViewById(2131365363);
        mCategory = (YdTextView) findViewById(2131362530);
        mActorsInfo = (YdTextView) findViewById(2131361859);
        mBottomBtn1 = (YdTextView) findViewById(2131362385);
        mBottomBtn2 = (YdTextView) findViewById(2131362386);
    }

    /**
     * Only delegates to the base, which registers the night-mode receiver and calls showItemData
     * again.
     */
    @Override
    public void onAttach() {
        super.onAttach();
    }

    /**
     * The whole row opens the card through the helper's browser path instead of the base clickDoc,
     * so the base one-second fast-click guard and the open-doc report do not apply to this card.
     */
    @Override
    public void onClick(View v) {
        actionHelper.openDocInBrowser(card);
    }

    @Override
    public void showItemData() {
        super.showItemData();
        mTitle.onBindData(card);
        mImageView.withImageUrl_2(card.image)
                .build();

        // The score shows only when status is not 1 and the score is non-empty; e.g. status 3 with
        // a score shows it, while status 1 hides it even when a score is present.
        int status = card.getShowst();
        String score = card.getMaoyanFilmScore();
        if (status != 1 && !TextUtils.isEmpty(score)) {
            mScore.setVisibility(View.VISIBLE);
            mScore.setText(card.getMaoyanFilmScore());
        } else {
            mScore.setVisibility(View.GONE);
        }

        String tvType = null;
        boolean hideTV = false;
        // hideTV stays false only for statuses 3, 1 and 4, which pick one of the two labels; any
        // other status hides the whole show-time block.
        if (status == 3) {
            tvType = "热映中";
            hideTV = false;
        } else if (status == 1 || status == 4) {
            tvType = "即将上映";
            hideTV = false;
        } else {
            hideTV = true;
        }

        String tvDate = card.getRt();
        // An empty date also hides the block, so status 3 with no date shows nothing, and tvType
        // is never set on the view while it stays null.
        hideTV = hideTV || TextUtils.isEmpty(tvDate);

        if (hideTV) {
            mShowTime.setVisibility(View.GONE);
        } else {
            mShowTime.setVisibility(View.VISIBLE);
            mShowTimeType.setText(tvType);
            mShowTimeDate.setText(tvDate);
        }

        String category = card.getThirdPartyCategoryClasses();
        if (TextUtils.isEmpty(category)) {
            mCategory.setVisibility(View.GONE);
        } else {
            mCategory.setVisibility(View.VISIBLE);
            mCategory.setText(category);
        }

        String actors = card.getFilmActors();
        if (TextUtils.isEmpty(actors)) {
            mActorsInfo.setVisibility(View.GONE);
        } else {
            mActorsInfo.setVisibility(View.VISIBLE);
            // The actor list is shown after a fixed label prefix and is hidden entirely when
            // empty.
            mActorsInfo.setText("主演：" + actors);
        }

        // The button row is looked up by id on every bind and is hidden when the list is null or
        // empty; otherwise the first entry always fills button 1.
        if (card.getBottomButtons() == null || card.getBottomButtons().size() == 0) {
            findViewById(2131362389).setVisibility(View.GONE);
        } else {
            findViewById(2131362389).setVisibility(View.VISIBLE);

            mBottomBtn1.setText(card.getBottomButtons().get(0).name);
            // The listener reads the holder's card field when clicked, not when bound, so a
            // recycled row opens index 0 of whatever card it currently shows.
            mBottomBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionHelper.openNthUrl(card, 0);
                }
            });

            // Button 2 appears only when status is not 1 and there are at least two entries; e.g.
            // three entries with status 3 show the first two, and the third is never displayed.
            if (status != 1) {
                if (card.getBottomButtons().size() >= 2) {
                    mBottomBtn2.setVisibility(View.VISIBLE);
                    mBottomBtn2.setText((card.getBottomButtons().get(1).name));
                    mBottomBtn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            actionHelper.openNthUrl(card, 1);
                        }
                    });
                } else {
                    mBottomBtn2.setVisibility(View.GONE);
                }
            } else {
                mBottomBtn2.setVisibility(View.GONE);
            }
        }
    }
}
