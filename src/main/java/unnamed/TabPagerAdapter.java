/*
 * Serves the album page's fragments: position 1 is the programme list, 2 the comments, any other
 * position the details, each built from the album given to setAlbum. setAlbum only stores the
 * album; getItem reads it when the pager asks for a fragment it has not yet created, and
 * FragmentPagerAdapter keeps fragments it already made with the arguments they got.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import com.wellatro.news.ui.payfm.AlbumDetailCommentFragment;
import com.wellatro.news.ui.payfm.AlbumDetailDetailFragment;
import com.wellatro.news.ui.payfm.AlbumDetailProgrammeFragment;

/**
 * The tabs of a paid audio album's page: its details, its programmes and its comments, filled from
 * the album once it has loaded. The tab titles are the album's pages, or the default ones.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    /**
     * Fallback titles for positions 0 to 2, and the upper bound that setPageCount keeps.
     */
    private static final String[] TITLES = {"详情", "节目", "评论"};
    private PayFmAlbum album;
    private int pageCount;

    public TabPagerAdapter(FragmentActivity activity, int pageCount) {
        super(activity.getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pageCount = pageCount;
    }

    public void setAlbum(PayFmAlbum album) {
        this.album = album;
    }

    public void setPageCount(int pageCount) {
        // Example: setPageCount(5) keeps 3 pages, one per fallback title.
        this.pageCount = Math.min(pageCount, TITLES.length);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The album's own page title wins where it has one for this position; e.g. two album pages
        // give titles 0 and 1 from the album and title 2 from TITLES.
        if (album != null && album.pages != null && position < album.pages.size()) {
            return album.pages.get(position).title;
        }
        return TITLES[position];
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // Before setAlbum runs, a fresh PayFmAlbum supplies its default field values, so the
        // fragment is still built.
        PayFmAlbum data = album != null ? album : new PayFmAlbum();
        if (position == 1) {
            args.putString(AlbumDetailProgrammeFragment.KEY_BUNDLE_RID, data.rid);
            args.putString(AlbumDetailProgrammeFragment.KEY_BUNDLE_CPNUMBER, data.cpNumber);
            AlbumDetailProgrammeFragment fragment = new AlbumDetailProgrammeFragment();
            fragment.setArguments(args);
            // The programme fragment also receives the album's programme list directly, besides
            // the rid and cpNumber in its arguments.
            fragment.addDataList(data.programmes);
            return fragment;
        }
        if (position == 2) {
            // The comment page is keyed by the album's rid.
            args.putString(AlbumDetailCommentFragment.KEY_BUNDLE_GLOBALID, data.rid);
            AlbumDetailCommentFragment fragment = new AlbumDetailCommentFragment();
            fragment.setArguments(args);
            return fragment;
        }
        args.putString(AlbumDetailDetailFragment.KEY_BUNDLE_DESC, data.desc);
        args.putString(AlbumDetailDetailFragment.KEY_BUNDLE_RECOMMENDEDREASON, data.recommendedReason);
        args.putString(AlbumDetailDetailFragment.KEY_BUNDLE_PRESENTER, data.presenter);
        args.putString(AlbumDetailDetailFragment.KEY_BUNDLE_PURCHASE, data.purchaseNote);
        args.putString(AlbumDetailDetailFragment.KEY_BUNDLE_REWARD, data.reward);
        args.putString(AlbumDetailDetailFragment.KEY_BUNDLE_SUITABLE, data.suitable);
        AlbumDetailDetailFragment fragment = new AlbumDetailDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
