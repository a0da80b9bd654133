/*
 * Builds the flat list of sticker pages that a ViewPager shows for a list of emoticon packs, and
 * maps between page positions and pack indexes. The constructor may first drop non-free packs,
 * then buildPages asks the static buildPagesForPack to split each pack into pages. It appends
 * every page to pageViews and records how many each pack produced in pageCounts.
 * getPackIndexOfPage and getPackStartPage both read pageCounts, so they stay consistent with
 * pageViews only as long as buildPages is not rerun with other packs.
 */
package com.torbedor.iReader.ui.view.widget.editor.emot;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.ui.view.widget.editor.bean.EmotInfo;
import com.torbedor.iReader.ui.view.widget.editor.bean.EmotPackInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情分页展示的 ViewPager 适配器.
 */
public class ZyEditorEmotPageAdapter extends PagerAdapter {

    public Context context;
    public List<EmotPackInfo> packs;
    public boolean fullScreenMode;
    public boolean landscapeMode;

    //所有表情页.
    public List<EmotStickerPage> pageViews;
    //每个 pack 对应的 page 数目.
    public List<Integer> pageCounts;

    public ZyEditorEmotPageAdapter(Context context,
            List<EmotPackInfo> packs,
            boolean isFullScreen,
            boolean isLandscape) {
        this.context = context;
        this.packs = packs;
        this.fullScreenMode = isFullScreen;
        this.landscapeMode = isLandscape;

        // When the account switch is off, packs with is_free == 0 are removed from the very list
        // passed in, so the caller's list object is filtered too. They are collected first and
        // removed afterwards, which avoids changing the list while iterating over it.
        if (!PluginRely.getAccountSwitch()) {
            if (this.packs != null) {
                List<EmotPackInfo> lstUnfree = new ArrayList<>();

                for (EmotPackInfo emotPack : this.packs) {
                    if (emotPack.is_free == 0) {
                        lstUnfree.add(emotPack);
                    }
                }
                this.packs.removeAll(lstUnfree);
            }
        }

        buildPages();
    }

    /**
     * A pack that yields no pages (null list or no stickers) adds no entry to pageCounts, so
     * pageCounts indexes line up with packs only when every pack yields pages.
     */
    private void buildPages() {
        pageViews = new ArrayList<>();
        pageCounts = new ArrayList<>();

        if (packs != null && packs.size() > 0) {
            List<EmotStickerPage> pagesForPack;

            for (EmotPackInfo packInfo : packs) {
                pagesForPack = buildPagesForPack(context, packInfo, fullScreenMode, landscapeMode);

                if (pagesForPack != null && pagesForPack.size() > 0) {
                    pageViews.addAll(pagesForPack);
                    pageCounts.add(pagesForPack.size());
                }
            }
        }
    }

    public List<Integer> getPageCounts() {
        return pageCounts;
    }

    /**
     * Adds up per-pack page counts until the running total passes page. For example, with
     * pageCounts [3, 2], page 4 gives totals 3 then 5, and 4 < 5 returns 1. Negative or
     * out-of-range pages return 0.
     */
    public int getPackIndexOfPage(int page) {
        int packIndex = 0;

        if (pageViews != null && page >= 0 && pageViews.size() > page) {
            int packCont = pageCounts.size();

            int count = 0;
            for (int index = 0; index < packCont; index++) {
                count += pageCounts.get(index);

                if (page < count) {
                    packIndex = index;
                    break;
                }
            }
        }

        return packIndex;
    }

    @Override
    public int getCount() {
        return pageViews == null ? 0 : pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Loads the page's content before attaching it, and returns the page view itself so the
        // identity check in isViewFromObject matches it.
        pageViews.get(position).load();
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pageViews.get(position));
    }

    /**
     * Returns the sum of the counts of all earlier packs. With [3, 2], pack 1 starts at page 3. An
     * out-of-range index returns 0.
     */
    public int getPackStartPage(int packIndex) {
        int startPage = 0;

        if (pageCounts != null && packIndex >= 0 && pageCounts.size() > packIndex) {
            for (int index = 0; index < packIndex; index++) {
                startPage += pageCounts.get(index);
            }
        }

        return startPage;
    }

    /**
     * Returns null for a missing context or pack, or a pack with no stickers. Both branches
     * overwrite packInfo.row, and the grid branch may overwrite packInfo.col.
     */
    public static List<EmotStickerPage> buildPagesForPack(Context context, EmotPackInfo packInfo
            , boolean fullScreenMode, boolean landscapeMode) {

        if (context == null || packInfo == null || packInfo.sticker_info == null || packInfo.sticker_info.size() == 0) {
            return null;
        }

        List<EmotStickerPage> pages = new ArrayList<>();

        // Type 0 starts a new page after packInfo.row changes in the stickers' own row value. With
        // sticker rows [0,0,1,1,2] and row 2: index 2 and index 4 each count a change, the second
        // reaching 2 and closing page [0,4). The loop ends with index equal to count, and the tail
        // [4,5) becomes the last page.
        if (packInfo.type == 0) {
            //按表情自带的行号分页.
            int calRow = EmotLayoutUtil.calRowOfSticker(packInfo, fullScreenMode);
            packInfo.row = calRow > 0 ? calRow : 5;

            int index = 0;
            int rowCounter = 0;
            int startPos = 0, endPos;
            int count = packInfo.sticker_info.size();

            while (index < count) {
                ++index;

                if (index < count) {
                    if (packInfo.sticker_info.get(index).row != packInfo.sticker_info.get(index - 1).row) {
                        ++rowCounter;
                    } else {
                        continue;
                    }
                }

                if (packInfo.row == rowCounter) {
                    endPos = index;
                    EmotStickerPage newPage = new EmotStickerPage(context, packInfo, startPos, endPos);
                    pages.add(newPage);
                    rowCounter = 0;
                    startPos = endPos;
                }
            }

            // 剩余的表情作为最后一页.
            if ((index == 1 || index == count) && startPos < count) {
                pages.add(new EmotStickerPage(context, packInfo, startPos, count));
            }
        } else {
            //普通的按排按列模式.
            if (packInfo.row < 1) {
                packInfo.row = 1;
            }

            if (packInfo.col < 1) {
                packInfo.col = 1;
            }

            int calRow = EmotLayoutUtil.calRowOfSticker(packInfo, fullScreenMode);

            if (calRow > 0) {
                packInfo.row = calRow;
            }

            int calCol = EmotLayoutUtil.calColOfSticker(packInfo, landscapeMode);
            if (calCol > 0) {
                packInfo.col = calCol;
            }

            // Page count is a ceiling division. For example, 20 stickers on a 2x8 grid give 16 per
            // page, so there are 2 pages: [0,16) and [16,20). The last page always ends at the
            // sticker count.
            int pageSize = packInfo.row * packInfo.col;
            int pageCount = packInfo.sticker_info.size() / pageSize + (packInfo.sticker_info.size() % pageSize > 0 ? 1 : 0);
            EmotStickerPage page;

            for (int i = 0; i < pageCount; i++) {
                int beginSize = pageSize * i;
                int endSize = (i == pageCount - 1) ? packInfo.sticker_info.size() : pageSize * (i + 1);

                page = new EmotStickerPage(context, packInfo, beginSize, endSize);
                pages.add(page);
            }
        }

        return pages;
    }

    public void recyclePages() {
        if (pageViews != null && pageViews.size() > 0) {
            for (EmotStickerPage pageView : pageViews) {
                pageView.recycle();
            }
        }
    }
}
