/*
 * Binds a movie card into a personal-page row and handles taps on it. Binding fills the title,
 * cover and summary, sets the check box from the presenter's selected list and shows the removed
 * label. In edit mode a tap toggles selection. Otherwise a tap opens the movie, first recording it
 * in local history when the presenter is the favorites one, and then submits a report event.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.migu.MiGuMovieCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.MiguBundleParams;
import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.MiguMovieHistory;
import com.wellatro.news.ui.newslist.newstructure.migutv.historydb.MiguHistoryHelper;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation.MiguFavoritePresenter;

import java.util.Locale;

import unnamed.ReportEvent;
import unnamed.ToastUtil;

public class MiguMovieViewHolder extends MiguBaseViewHolder {
    private MiGuMovieCard miGuMovieCard;

    public MiguMovieViewHolder(ViewGroup parent, MiguBasePresenter presenter) {
        super(parent, 2131559739, presenter);
    }

    @Override
    public void onBindViewHolder(ContentCard card) {
        super.onBindViewHolder(card);
        // A card of any other type hides the whole row instead of binding it.
        if (card instanceof MiGuMovieCard) {
            itemView.setVisibility(View.VISIBLE);
            miGuMovieCard = (MiGuMovieCard) card;
            miguCheck.setSelected(mPresenter.getSelectedList().contains(miGuMovieCard));
            title.setText(miGuMovieCard.title);
            image.withImageUrl(miGuMovieCard.cover).withDirectUrl(false).build();
            // With no description, the summary is assembled from the optional fields, each skipped
            // when zero or empty. For example, year 2019, score 85, category comedy and no country
            // give "2019/8.5分/comedy/"; the trailing slash stays because only the country part
            // omits it.
            if (TextUtils.isEmpty(miGuMovieCard.description)) {
                StringBuilder builder = new StringBuilder();
                if (miGuMovieCard.year != 0) {
                    builder.append(miGuMovieCard.year + "/");
                }
                if (miGuMovieCard.score != 0) {
                    // The stored score is divided by 10 and printed with one decimal in the
                    // default locale, so 85 becomes 8.5.
                    builder.append(String.format(Locale.getDefault(), "%.1f", miGuMovieCard.score / 10d) + "分/");
                }
                if (!TextUtils.isEmpty(miGuMovieCard.category)) {
                    builder.append(miGuMovieCard.category + "/");
                }
                if (!TextUtils.isEmpty(miGuMovieCard.country)) {
                    builder.append(miGuMovieCard.country);
                }
                summary.setText(builder.toString());
            } else {
                summary.setText(miGuMovieCard.description);
            }
            removed.setVisibility(miGuMovieCard.removed ? View.VISIBLE : View.GONE);
        } else {
            itemView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        if (mPresenter.mIsInEditMode) {
            // Passes the opposite of the current check state, so each tap in edit mode flips this
            // card's selection in the presenter.
            mPresenter.updateSelectedCard(miGuMovieCard, !miguCheck.isSelected());
        } else {
            // A removed movie stops here with a toast and is not opened, recorded or reported.
            if (miGuMovieCard.removed) {
                ToastUtil.showToast(2131821449, false);
                return;
            }

            if (mPresenter instanceof MiguFavoritePresenter) {
                // The history entry reuses the summary text exactly as bound, and it is written
                // before the movie screen starts.
                MiguMovieHistory history = new MiguMovieHistory(miGuMovieCard.docid, miGuMovieCard.title, summary.getText().toString(),
                        miGuMovieCard.cover, miGuMovieCard.url, miGuMovieCard.videoPlayType, miGuMovieCard.isFavorite, System.currentTimeMillis(), "", "");
                MiguHistoryHelper.getInstance().addMovieHistory(history);
            }
            MiguBundleParams params = new MiguBundleParams();
            params.docid = miGuMovieCard.docid;
            params.isFavorite = miGuMovieCard.isFavorite;
            miguTvChannelListCardActionHelper.startMiguMovieActivity((Activity) v.getContext(), miGuMovieCard, params);
            new ReportEvent.Builder(26)
                    .cardPosition(mPresenter instanceof MiguFavoritePresenter ? 502 : 503)
                    .cardLabel("\u5f71\u89c6")
                    .addParam("doc_id", miGuMovieCard.docid)
                    .submit();
        }
    }


}
