/*
 * Builds one page per PreviewData entry on demand. The entry's video info decides between the
 * video fragment and the image fragment, and only the video fragment also receives the card.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.wellatro.news.ui.content.PreviewData;
import com.wellatro.news.ui.content.SlideViewDuanneirongImageFragment;
import com.wellatro.news.ui.content.SlideViewDuanneirongVideoFragment;
import com.wellatro.news.ui.newslist.data.JikeCard;

import java.util.List;

/**
 * Pages of the short-content preview: an entry with video info shows the video page, any other the
 * picture page. imageType is the kind of pictures the launcher showed.
 */
public class PreviewPagerAdapter extends FragmentStatePagerAdapter {
    private final List<PreviewData> dataList;
    private final JikeCard card;
    private final int imageType;

    public PreviewPagerAdapter(FragmentManager fm, List<PreviewData> dataList, JikeCard card, int imageType) {
        // With this behaviour only the page on screen reaches the resumed state, while
        // neighbouring pages stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.dataList = dataList;
        this.card = card;
        this.imageType = imageType;
    }

    public int getImageType() {
        return imageType;
    }

    @Override
    public Fragment getItem(int position) {
        PreviewData data = dataList.get(position);
        if (data.getJikeVideoItemInfo() != null) {
            return SlideViewDuanneirongVideoFragment.Companion.createFragment(data, card);
        }
        return SlideViewDuanneirongImageFragment.Companion.newInstance(data);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager never asks getItem for a position.
        return dataList == null ? 0 : dataList.size();
    }
}
