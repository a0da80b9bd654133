/*
 * Builds an emoji picker panel with three parts: a ViewPager whose pages are grids of emotions, a
 * horizontal tab strip with one thumbnail per emotion group, and a dot indicator that counts only
 * the pages of the current group. The pages of all groups form one continuous page sequence, and
 * each GroupItem records the startPage where its pages begin. The pager adapter, the tab adapter
 * and the page listener share the groups list and its selected flags, which they use to map page
 * positions to groups and back. Tapping a tab jumps the pager to that group's first page, and the
 * page change that follows moves the selection and re-targets the indicator. Taps on a grid cell
 * go to the registered OnEmotionClickListener.
 */
package com.wellatro.news.ui.comment.emotion;

import com.wellatro.news.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.wellatro.customwidgets.view.CircleIndicator;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;

import java.util.Iterator;
import java.util.List;

import unnamed.EmojiTextFormatter;
import unnamed.EmotionDataSource;
import unnamed.EmotionDataSource.GroupItem;
import unnamed.ThemeManager;
import unnamed.DensityUtils;

public class EmotionPanelView extends YdLinearLayout {
    /**
     * Receives emotion taps; it may stay null, and while it is null taps in the grid are ignored.
     */
    public OnEmotionClickListener clickListener;
    public EmotionDataSource dataSource;
    public EmotionPagerAdapter emotionPagerAdapter;
    public LayoutInflater inflater;
    /**
     * The code expects this list to be ordered by startPage with contiguous page ranges, because
     * getCount treats the last group as the end of the page range. onPageSelected also needs at
     * least one group with selected set.
     */
    public List<GroupItem> groups;
    public RecyclerView tabList;
    public EmotionTabAdapter tabAdapter;
    public CircleIndicator indicator;
    public ViewPager viewPager;

    public EmotionPanelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    }

    public EmotionPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public EmotionPanelView(Context context) {
        super(context);
        this.init();
    }

    /**
     * The layout must be inflated into this view before the findViewById calls below, since they
     * look up children of view_emotion_panel.
     */
    public final void init() {
        this.inflater = LayoutInflater.from(this.getContext());
        this.dataSource = new EmotionDataSource();
        LayoutInflater.from(this.getContext()).inflate(R.layout.view_emotion_panel, this, true);
        this.groups = this.dataSource.getGroups();
        this.viewPager = (ViewPager) this.findViewById(R.id.emotion_panel_view_pager);
        this.viewPager.addOnPageChangeListener(new PageChangeListener());
        this.indicator = (CircleIndicator) this.findViewById(R.id.emotion_panel_indicator);
        // In night mode, fixed colour values replace the indicator's normal and selected dot
        // colours.
        if (ThemeManager.getInstance().isNightMode()) {
            this.indicator.setIndicatorBackground(-13749190);
            this.indicator.setIndicatorSelectedBackground(-8749692);
        }

        this.tabList = (RecyclerView) this.findViewById(R.id.emotion_tab_list);
        this.tabList.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // With no groups, no adapter is attached: tabAdapter stays null and the pager has no
        // pages. Otherwise the indicator starts on the first group's pages at position 0.
        if (!this.groups.isEmpty()) {
            this.emotionPagerAdapter = new EmotionPagerAdapter();
            this.viewPager.setAdapter(this.emotionPagerAdapter);
            this.updateIndicator(this.groups.get(0).group.getPageCount(), 0);
            this.tabAdapter = new EmotionTabAdapter();
            this.tabList.setAdapter(this.tabAdapter);
        }

    }

    public void setEmotionClickListener(OnEmotionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * A non-positive count hides the indicator with INVISIBLE, so it keeps its space in the
     * layout. Otherwise the indicator is bound to the shared pager with the group's page count and
     * first page; for example, a group starting at page 3 with 2 pages passes (2, 3).
     */
    public final void updateIndicator(int pageCount, int startPage) {
        if (pageCount <= 0) {
            this.indicator.setVisibility(View.INVISIBLE);
        } else {
            this.indicator.setVisibility(View.VISIBLE);
            this.indicator.setViewPager(this.viewPager, pageCount, startPage);
        }

    }

    public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        public PageChangeListener() {
        }

        @Override
        public void onPageSelected(int position) {
            // Every group is scanned. focusGroup ends as the last group flagged selected, and
            // targetGroup as the last group whose range [startPage, startPage + pageCount)
            // contains position. With groups at 0 (3 pages) and at 3 (2 pages), position 4 picks
            // the second group.
            GroupItem focusGroup = null;
            GroupItem targetGroup = null;
            Iterator iterator = EmotionPanelView.this.groups.iterator();

            while (iterator.hasNext()) {
                GroupItem groupItem = (GroupItem) iterator.next();
                if (groupItem.selected) {
                    focusGroup = groupItem;
                }

                if (groupItem.startPage <= position && groupItem.startPage + groupItem.group.getPageCount() > position) {
                    targetGroup = groupItem;
                }
            }

            // The selection moves only when the page crosses into another group; paging inside one
            // group changes nothing here. If no group is selected, or no group covers position,
            // the method throws.
            if (focusGroup != null && targetGroup != null) {
                if (focusGroup != targetGroup) {
                    focusGroup.selected = false;
                    targetGroup.selected = true;
                    EmotionPanelView.this.tabAdapter.notifyDataSetChanged();
                    EmotionPanelView.this.updateIndicator(targetGroup.group.getPageCount(), targetGroup.startPage);
                }

            } else {
                throw new NullPointerException("focus or target cannot be null");
            }
        }
    }

    public class TabClickListener implements OnClickListener {
        public TabClickListener() {
        }

        @Override
        public void onClick(View v) {
            // The tag is the GroupItem stored by bindGroup. The selected flags are not changed
            // here; onPageSelected changes them when setCurrentItem actually moves to another
            // page.
            GroupItem groupItem = (GroupItem) v.getTag();
            EmotionPanelView.this.viewPager.setCurrentItem(groupItem.startPage, false);
            EmotionPanelView.this.tabAdapter.notifyDataSetChanged();
        }
    }

    public class EmotionItemClickListener implements AdapterView.OnItemClickListener {
        public EmotionItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Emotion emotion = (Emotion) parent.getAdapter().getItem(position);
            // Cells holding Emotion.NULL are not reported, and nothing is reported while no
            // listener is set.
            if (emotion != Emotion.NULL && EmotionPanelView.this.clickListener != null) {
                EmotionPanelView.this.clickListener.onEmotionClick(emotion);
            }

        }
    }

    public class EmotionTabAdapter extends RecyclerView.Adapter<EmotionTabAdapter.EmotionTabViewHolder> {
        /**
         * One listener instance serves every tab view and tells the tabs apart by their view tag.
         */
        public final OnClickListener clickListener = new TabClickListener();

        public EmotionTabAdapter() {
        }

        @Override
        public EmotionTabAdapter.EmotionTabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = EmotionPanelView.this.inflater.inflate(R.layout.view_emotion_panel_tab_item, parent, false);
            return new EmotionTabAdapter.EmotionTabViewHolder(view);
        }

        @Override
        public void onBindViewHolder(EmotionTabAdapter.EmotionTabViewHolder holder, int position) {
            holder.bindGroup(this.getGroupAt(position));
        }

        public final GroupItem getGroupAt(int position) {
            return EmotionPanelView.this.groups.get(position);
        }

        @Override
        public int getItemCount() {
            return EmotionPanelView.this.groups.size();
        }

        public class EmotionTabViewHolder extends RecyclerView.ViewHolder {
            public final ImageView imageView;

            public EmotionTabViewHolder(View itemView) {
                super(itemView);
                // The root view of the tab item layout must itself be an ImageView, or this cast
                // fails.
                this.imageView = (ImageView) itemView;
                this.imageView.setOnClickListener(EmotionTabAdapter.this.clickListener);
            }

            public void bindGroup(GroupItem item) {
                // When no thumbnail resolves, the image is cleared, while the selection and tag are
                // still bound so a recycled view never keeps the previous group's state.
                if (EmojiTextFormatter.getGroupThumbnail(item.group.getResType(), item.group.getTypeThumbnail()) != null) {
                    this.imageView.setImageDrawable(EmojiTextFormatter.getGroupThumbnail(item.group.getResType(), item.group.getTypeThumbnail()));
                } else {
                    this.imageView.setImageDrawable(null);
                }
                this.imageView.setSelected(item.selected);
                this.imageView.setTag(item);

            }
        }
    }

    public class EmotionPagerAdapter extends PagerAdapter {
        public final AdapterView.OnItemClickListener itemClickListener;

        public EmotionPagerAdapter() {
            this.itemClickListener = new EmotionItemClickListener();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The root of the page layout must be an EmotionGridView. That view is added to the
            // container and returned as the page key, which is why isViewFromObject compares by
            // identity and destroyItem removes the key as a view.
            EmotionGridView item = (EmotionGridView) EmotionPanelView.this.inflater.inflate(R.layout.view_emotion_panel_page, container, false);
            EmotionDataSource.GroupItem groupItem = this.findGroup(position);
            item.setEmotionGroup(groupItem.group);
            // The group size is given in dp and converted to pixels for the square cell size. The
            // grid receives only the emotions that belong to this page.
            item.setAdapter(new EmotionPanelView.EmotionGridAdapter(this.getPageEmotions(groupItem, position), DensityUtils.dpToPx(groupItem.group.getSize()), groupItem.group.getResType()));
            item.setOnItemClickListener(this.itemClickListener);
            container.addView(item);
            return item;
        }

        /**
         * A group's pages are fixed-size slices of its emotion list, and the last slice may be
         * shorter. For countPerPage 20, startPage 3, position 5 and 45 emotions: start = 20 * (5 -
         * 3) = 40, and end = 60 is clamped to 45, giving 5 emotions.
         */
        public final List<Emotion> getPageEmotions(GroupItem groupItem, int position) {
            int countPerPage = groupItem.group.getCountPerPage();
            int start = countPerPage * (position - groupItem.startPage);
            int end = start + countPerPage;
            int size = groupItem.group.getEmotions().size();
            if (end > size) {
                end = size;
            }

            return groupItem.group.getEmotions().subList(start, end);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Returns the first group whose page range contains position. If no group does, it throws
         * NullPointerException instead of returning null.
         */
        public final GroupItem findGroup(int position) {
            Iterator<GroupItem> iterator = EmotionPanelView.this.groups.iterator();

            GroupItem item;
            do {
                if (!iterator.hasNext()) {
                    throw new NullPointerException("cannot find item");
                }

                item = iterator.next();
            } while (item.startPage > position || item.startPage + item.group.getPageCount() <= position);

            return item;
        }

        /**
         * The total page count is the end of the last group's range; a last group starting at page
         * 3 with 2 pages gives 5. This is correct only while the ranges are contiguous and
         * ordered.
         */
        @Override
        public int getCount() {
            if (EmotionPanelView.this.groups.isEmpty()) {
                return 0;
            } else {
                GroupItem item = EmotionPanelView.this.groups.get(EmotionPanelView.this.groups.size() - 1);
                return item.startPage + item.group.getPageCount();
            }
        }
    }

    public class EmotionGridAdapter extends BaseAdapter {
        public final List<Emotion> emotions;
        public final int itemSize;
        public final int resType;

        public EmotionGridAdapter(List<Emotion> emotions, int itemSize, int resType) {
            this.emotions = emotions;
            this.itemSize = itemSize;
            this.resType = resType;
        }

        @Override
        public Emotion getItem(int position) {
            return this.emotions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            return this.emotions.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            // New cells are sized itemSize by itemSize pixels and stretched with FIT_XY, and
            // recycled cells keep that setup. The drawable is set on every call, so a reused cell
            // never shows the previous emotion.
            if (convertView == null) {
                imageView = new YdImageView(EmotionPanelView.this.getContext());
                imageView.setLayoutParams(new AbsListView.LayoutParams(this.itemSize, this.itemSize));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                imageView = (ImageView) convertView;
            }

            imageView.setImageDrawable(EmojiTextFormatter.getEmotionDrawable(this.resType, this.getItem(position), true));
            return imageView;
        }
    }

    /**
     * Callback for a tapped emotion; entries equal to Emotion.NULL never reach it.
     */
    public interface OnEmotionClickListener {
        void onEmotionClick(Emotion emotion);
    }
}
