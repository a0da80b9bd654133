/*
 * Renders the first three albums of a comic board as one card with three fixed slots, each made of
 * a cover, a top icon, a title, an author, a heat icon and a heat text. init wires the views of
 * all three slots and makes each slot container a click target handled by this holder.
 * onBindViewHolder reads the card's contentList and hands each position, or null, to the matching
 * bind method, which toggles that slot's visibility and fills it. A click maps the container's id
 * to index 0, 1 or 2, reports the click and asks ComicHomeGroupActionHelper to open the detail at
 * that index.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicComplexListAlbum;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.comic.common.ComicBaseHolder;
import com.wellatro.news.ui.newslist.newstructure.comic.home.presentation.ComicHomeGroupActionHelper;

import java.util.List;

import unnamed.ReportEvent;

public class ComicBoardTopThreeViewHolder extends ComicBaseHolder<ComicComplexListAlbum, ComicHomeGroupActionHelper>
        implements View.OnClickListener {

    /**
     * These are the views of slot one; slots two and three below mirror them field for field.
     */
    private YdNetworkImageView image1;
    private ImageView topIcon1;
    private TextView title1;
    private TextView author1;
    private ImageView heatIcon1;
    private TextView heat1;

    private YdNetworkImageView image2;
    private ImageView topIcon2;
    private TextView title2;
    private TextView author2;
    private ImageView heatIcon2;
    private TextView heat2;

    private YdNetworkImageView image3;
    private ImageView topIcon3;
    private TextView title3;
    private TextView author3;
    private ImageView heatIcon3;
    private TextView heat3;

    public ComicBoardTopThreeViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.card_complex_comic_board_top_three, ComicHomeGroupActionHelper.createFrom(viewGroup.getContext()));
        init();
    }

    /**
     * The three init helpers differ only in the view ids they look up. All three must run before
     * any bind, since each bind method touches its slot's views without a null check.
     */
    private void init() {
        initFirst();
        initSecond();
        initThird();
    }

    private void initFirst() {
        image1 = (YdNetworkImageView) findViewById(R.id.comic_board_top1_image);
        topIcon1 = (ImageView) findViewById(R.id.comic_board_top1_icon);
        title1 = (TextView) findViewById(R.id.comic_board_top1_title);
        author1 = (TextView) findViewById(R.id.comic_board_top1_author);
        heatIcon1 = (ImageView) findViewById(R.id.comic_board_top1_heat_icon);
        heat1 = (TextView) findViewById(R.id.comic_board_top1_heat);
        // The slot container, not its child views, receives the click, so a tap anywhere within
        // the slot reaches onClick.
        findViewById(R.id.comic_board_top1).setOnClickListener(this);
    }

    private void initSecond() {
        image2 = (YdNetworkImageView) findViewById(R.id.comic_board_top2_image);
        topIcon2 = (ImageView) findViewById(R.id.comic_board_top2_icon);
        title2 = (TextView) findViewById(R.id.comic_board_top2_title);
        author2 = (TextView) findViewById(R.id.comic_board_top2_author);
        heatIcon2 = (ImageView) findViewById(R.id.comic_board_top2_heat_icon);
        heat2 = (TextView) findViewById(R.id.comic_board_top2_heat);
        findViewById(R.id.comic_board_top2).setOnClickListener(this);
    }

    private void initThird() {
        image3 = (YdNetworkImageView) findViewById(R.id.comic_board_top3_image);
        topIcon3 = (ImageView) findViewById(R.id.comic_board_top3_icon);
        title3 = (TextView) findViewById(R.id.comic_board_top3_title);
        author3 = (TextView) findViewById(R.id.comic_board_top3_author);
        heatIcon3 = (ImageView) findViewById(R.id.comic_board_top3_heat_icon);
        heat3 = (TextView) findViewById(R.id.comic_board_top3_heat);
        findViewById(R.id.comic_board_top3).setOnClickListener(this);
    }

    /**
     * Looks up the album at index through the helper rather than reading contentList directly, and
     * reports nothing when the helper returns null. The local card shadows the holder's card
     * field, and that field is what gets passed in as the source.
     */
    private void reportClickDoc(int index) {
        Card card = actionHelper.getAlbumAt(this.card, index);
        if (card != null) {
            new ReportEvent.Builder(26)
                    .setActionId(5022)
                    .addParam("rank_page", actionHelper.getRankTitle())
                    .setChannel("comic")
                    .setDocId(card.docid)
                    .report();
        }
    }

    private void setOnClickListenerThis(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Any view id other than the three slot containers falls to default and does nothing.
        switch (view.getId()) {
            case R.id.comic_board_top1:
                reportClickDoc(0);
                // Reporting runs before launching, and both calls get the same index, here 0 for
                // the first slot.
                actionHelper.launchDetailAt(card, 0);
                break;
            case R.id.comic_board_top2:
                reportClickDoc(1);
                actionHelper.launchDetailAt(card, 1);
                break;
            case R.id.comic_board_top3:
                reportClickDoc(2);
                actionHelper.launchDetailAt(card, 2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBindViewHolder(ComicComplexListAlbum card, @Nullable ActionHelperRelatedData actionHelperRelatedData) {
        super.onBindViewHolder(card, actionHelperRelatedData);
        List<ComicAlbum> comicAlbumList = card.contentList;
        // A null list hides all three slots. A short list hides the slots past its size.
        if (comicAlbumList == null) {
            bindFirst(null);
            bindSecond(null);
            bindThird(null);
            return;
        }
        // Example: a list of two albums fills slots one and two and passes null for the third,
        // which hides it.
        bindFirst(comicAlbumList.size() > 0 ? card.contentList.get(0) : null);
        bindSecond(comicAlbumList.size() > 1 ? card.contentList.get(1) : null);
        bindThird(comicAlbumList.size() > 2 ? card.contentList.get(2) : null);
    }

    private void bindFirst(ComicAlbum comicAlbum) {
        // Visibility is applied before the null check, so an empty slot in a recycled holder hides
        // every view; the old text stays set but unseen.
        int visibility = comicAlbum == null ? View.GONE : View.VISIBLE;
        image1.setVisibility(visibility);
        topIcon1.setVisibility(visibility);
        title1.setVisibility(visibility);
        author1.setVisibility(visibility);
        heatIcon1.setVisibility(visibility);
        heat1.setVisibility(visibility);

        if (comicAlbum == null) {
            return;
        }
        // This call passes true to withDirectUrl, where the normal row passes false, and it
        // requests no custom size.
        image1.withImageUrl_2(comicAlbum.coverV)
                .withDirectUrl(true)
                .build();

        title1.setText(comicAlbum.title);
        // The author line here uses authorInfo, whereas ComicBoardNormalViewHolder shows source.
        author1.setText(comicAlbum.authorInfo);
        heat1.setText(comicAlbum.popularity);
    }

    private void bindSecond(ComicAlbum comicAlbum) {
        // Follows the same steps as bindFirst, applied to the views of slot two.
        int visibility = comicAlbum == null ? View.GONE : View.VISIBLE;
        image2.setVisibility(visibility);
        topIcon2.setVisibility(visibility);
        title2.setVisibility(visibility);
        author2.setVisibility(visibility);
        heatIcon2.setVisibility(visibility);
        heat2.setVisibility(visibility);
        if (comicAlbum == null) {
            return;
        }
        image2.withImageUrl_2(comicAlbum.coverV)
                .withDirectUrl(true)
                .build();

        title2.setText(comicAlbum.title);
        author2.setText(comicAlbum.authorInfo);
        heat2.setText(comicAlbum.popularity);
    }

    private void bindThird(ComicAlbum comicAlbum) {
        // Follows the same steps as bindFirst, applied to the views of slot three.
        int visibility = comicAlbum == null ? View.GONE : View.VISIBLE;
        image3.setVisibility(visibility);
        topIcon3.setVisibility(visibility);
        title3.setVisibility(visibility);
        author3.setVisibility(visibility);
        heatIcon3.setVisibility(visibility);
        heat3.setVisibility(visibility);
        if (comicAlbum == null) {
            return;
        }
        image3.withImageUrl_2(comicAlbum.coverV)
                .withDirectUrl(true)
                .build();


        title3.setText(comicAlbum.title);
        author3.setText(comicAlbum.authorInfo);
        heat3.setText(comicAlbum.popularity);
    }
}
