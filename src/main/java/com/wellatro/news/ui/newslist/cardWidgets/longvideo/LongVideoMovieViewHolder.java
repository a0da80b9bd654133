/*
 * Binds a LongVideoCard to a movie layout showing an image, a title, one info line, directors,
 * actors, a fixed source label and a watch-now button. showItemData builds the info line from the
 * year, the first country segment, vct and up to two keywords, joined with " | ", and hides each
 * view whose content is empty. Tapping the card and tapping watch-now both call
 * actionHelper.openDocInBrowser with the current card.
 */
package com.wellatro.news.ui.newslist.cardWidgets.longvideo;

import com.wellatro.news.R;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.LongVideoAlbumMeta;
import com.wellatro.news.ui.newslist.data.LongVideoCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.LongVideoViewHelper;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.TextFormatter;

public class LongVideoMovieViewHolder extends NewsBaseViewHolder<LongVideoCard, LongVideoViewHelper> {

    private YdTextView mMovieName;
    private YdRatioImageView mMovieImage;
    private YdTextView mMovieInfo;
    private YdTextView mMovieDirectors;
    private YdTextView mMovieActors;
    private YdTextView mSource;
    private YdTextView mWatchNow;

    /**
     * Views are looked up once here and then reused on every bind of this holder.
     */
    public LongVideoMovieViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_long_video_movie_layout, new LongVideoViewHelper());
        mMovieName = (YdTextView) findViewById(R.id.movie_name);
        mMovieImage = (YdRatioImageView) findViewById(R.id.movie_img);
        mMovieInfo = (YdTextView) findViewById(R.id.movie_info);
        mMovieDirectors = (YdTextView) findViewById(R.id.movie_directors);
        mMovieActors = (YdTextView) findViewById(R.id.movie_actors);
        mSource = (YdTextView) findViewById(R.id.source);
        mWatchNow = (YdTextView) findViewById(R.id.watch_now);
    }


    @Override
    public void onAttach() {
        super.onAttach();
    }

    @Override
    public void onClick(View v) {
        // Tapping the card body goes to the same place as the watch-now button.
        actionHelper.openDocInBrowser(card);
    }

    @Override
    public void showItemData() {
        super.showItemData();
        mMovieImage.withImageUrl_2(card.image)
                .build();
        // Hiding an empty title on every bind prevents a reused holder from showing the previous
        // card's title.
        if(!TextUtils.isEmpty(card.title)){
            mMovieName.setVisibility(View.VISIBLE);
            mMovieName.setText(TextFormatter.format(card.title));
        }else{
            mMovieName.setVisibility(View.GONE);
        }
        // Directors and actors come from album meta; when it is null they are hidden.
        LongVideoAlbumMeta albumMeta = card.longVideoAlbumMeta;
        StringBuilder infoStr = new StringBuilder();
        if(albumMeta != null){
            // The year is added only when positive, so 0 or a negative year leaves no entry.
            if(albumMeta.getYear() > 0){
                infoStr.append(albumMeta.getYear());
            }
            String country = albumMeta.getCountry();
            if(!TextUtils.isEmpty(country)) {
                // Only text before "$$" is kept, so "A$$B" gives "A"; when "$$" is absent or
                // starts the string (index 0), the whole string is used.
                int i = country.indexOf("$$");
                String res = i > 0 ? country.substring(0, i) : country;
                // The separator is added only when something already precedes it.
                infoStr.append((infoStr.length() > 0 ? " | " : "") + res);
            }
            if(albumMeta.getDirectors() != null && albumMeta.getDirectors().length > 0){
                StringBuilder directorStr = new StringBuilder();
                for(String director : albumMeta.getDirectors()){
                    // Each name is followed by a space, so {"X","Y"} yields "X Y " with a trailing
                    // space.
                    directorStr.append(director+ " ");
                }
                mMovieDirectors.setVisibility(View.VISIBLE);
                mMovieDirectors.setText(getContext().getString(R.string.long_video_directors, directorStr.toString()));
            }else{
                mMovieDirectors.setVisibility(View.GONE);
            }
            if(albumMeta.getActors() != null && albumMeta.getActors().length > 0){
                StringBuilder actorsStr = new StringBuilder();
                for(String actor : albumMeta.getActors()){
                    actorsStr.append(actor+ " ");
                }
                mMovieActors.setVisibility(View.VISIBLE);
                mMovieActors.setText(getContext().getString(R.string.long_video_actors, actorsStr.toString()));
            }else{
                mMovieActors.setVisibility(View.GONE);
            }
        }else{
            mMovieDirectors.setVisibility(View.GONE);
            mMovieActors.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(card.vct)){
            // vct is added even when albumMeta is null, so the info line can hold only vct and
            // keywords.
            infoStr.append((infoStr.length() > 0 ? " | " : "") + card.vct);
        }
        if(card.keywords != null){
            if(card.keywords.length > 0){
                // Only the first keyword gets the " | " separator and the second is joined with a
                // space, so year 2020, country "A" and keywords {"k1","k2"} give "2020 | A | k1
                // k2".
                infoStr.append((infoStr.length() > 0 ? " | " : "") + card.keywords[0]);
            }
            if(card.keywords.length > 1){
                infoStr.append( " " + card.keywords[1]);
            }
        }

        if(infoStr.length() > 0){
            mMovieInfo.setVisibility(View.VISIBLE);
            mMovieInfo.setText(infoStr.toString());
        }else{
            mMovieInfo.setVisibility(View.GONE);
        }
        // The listener reads the card field when clicked, so it opens whichever card is bound at
        // that time.
        mWatchNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionHelper.openDocInBrowser(card);
            }
        });
        mSource.setText(R.string.long_video_source);

    }
}
