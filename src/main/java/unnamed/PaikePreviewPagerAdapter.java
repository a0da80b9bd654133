/*
 * Supplies the preview pager's pages from a list of preview items: getItem builds a video page for
 * items whose type is exactly "video" and a picture page for every other item, and getCount
 * reports the list size. The caller's list itself is kept, so later changes to it show up in the
 * pager.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.wellatro.news.ui.content.paikePreview.PaikeSlideVideoFragment;
import com.wellatro.news.ui.content.paikePreview.PaikeSlideViewImageFragment;
import com.wellatro.news.ui.content.paikePreview.bean.PaikePreViewData;

import java.util.List;

/**
 * Pages of the paike upload preview: a "video" item shows the video page, any other the picture page.
 */
public class PaikePreviewPagerAdapter extends FragmentStatePagerAdapter {
    private final List<PaikePreViewData> dataList;

    public PaikePreviewPagerAdapter(FragmentManager fm, List<PaikePreViewData> dataList) {
        // Only the page on screen is resumed; the pages beside it stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.dataList = dataList;
    }

    @Override
    public Fragment getItem(int position) {
        PaikePreViewData data = dataList.get(position);
        // Comparing from the constant means a null type does not throw, and that item gets the
        // picture page.
        if ("video".equals(data.type)) {
            return PaikeSlideVideoFragment.newInstance(data);
        }
        return PaikeSlideViewImageFragment.newInstance(data);
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }
}
