/*
 * Pager adapter that shows gallery pictures, one inflated page per position. The page count comes
 * from the constructor rather than from the list. Each position maps to a list entry by position
 * modulo the list size, so a count larger than the list repeats the entries in order.
 * instantiateItem inflates a page, fills its image, label and title through setData and adds it to
 * the container, and destroyItem removes it again. A tap on a page goes to the action helper and
 * then to the optional OnClickPicListener.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.widgets;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media.R;
import androidx.viewpager.widget.PagerAdapter;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.DiscoveryCollectionUtils;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.action.DiscoveryPicGalleryCardActionHelper;
import com.wellatro.news.ui.newslist.data.DiscoveryGalleryPicCard;

import java.util.List;

import unnamed.DensityUtils;
import unnamed.ResourceUtils;

/**
 * 共用 滑动Pic
 */
public class DiscoveryPicPageAdapter extends PagerAdapter {
    private final List<DiscoveryGalleryPicCard.DiscoveryGalleryPicContent> datas;
    private final DiscoveryPicGalleryCardActionHelper actionHelper;
    /**
     * Returned by getCount. It may exceed datas.size(), since getDataIndex wraps positions around
     * the list.
     */
    private final int count;
    /**
     * Page image width in pixels: the shorter screen side minus twice each of two dimension
     * resources, so it is the same in either orientation.
     */
    private final int IMAGE_WIDTH = Math.min(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight()) - DensityUtils.getDimensionPixelSize(2131165492) * 2 - DensityUtils.getDimensionPixelSize(2131165493) * 2;
    private OnClickPicListener mOnClickPicListener;

    public DiscoveryPicPageAdapter(@NonNull List<DiscoveryGalleryPicCard.DiscoveryGalleryPicContent> datas,
                                   int count,
                                   DiscoveryPicGalleryCardActionHelper actionHelper) {
        this.datas = datas;
        this.count = count;
        this.actionHelper = actionHelper;
    }

    //外界设置监听
    public interface OnClickPicListener {
        public void onClickPic();
    }

    /**
     * Only one listener is kept; a later call replaces the previous one, and null turns
     * notification off.
     */
    public void SetOnClickPicListener(OnClickPicListener onClickPicListener) {
        mOnClickPicListener = onClickPicListener;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return v == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added and returned for this position.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false so that the addView call below adds the page exactly once.
        View view = LayoutInflater.from(container.getContext()).inflate(2131559281, container, false);
        setData(view, position);
        container.addView(view);
        return view;
    }

    private void setData(View root, int position) {
        YdNetworkImageView imageView = (YdNetworkImageView) root.findViewById(2131363962);
        TextView label = (TextView) root.findViewById(2131365608);
        TextView title = (TextView) root.findViewById(R.id.title);
        // With 3 entries and position 7, the page shows datas.get(1).
        final int dataIndex = getDataIndex(position);
        final DiscoveryGalleryPicCard.DiscoveryGalleryPicContent content = datas.get(dataIndex);
        // A null entry still produces a page, handled by the else branch below.
        if (content != null) {
            DiscoveryGalleryPicCard.LabelContent labelContent = content.labelContent;
            if (labelContent == null) {
                label.setVisibility(View.GONE);
            } else {
                label.setVisibility(View.VISIBLE);
                label.setText(labelContent.text);
                // The label background is cast to GradientDrawable so its fill color can be set
                // per entry.
                GradientDrawable bgDrawable = (GradientDrawable) label.getBackground();
                // Color.parseColor throws on a missing or malformed color string; either failure
                // falls back to the two resource colors for the background and the text.
                try {
                    label.setTextColor(Color.parseColor(labelContent.textColor));
                    bgDrawable.setColor(Color.parseColor(labelContent.backgroundColor));
                } catch (Exception e) {
                    e.printStackTrace();
                    bgDrawable.setColor(ResourceUtils.getColor(2131100533));
                    label.setTextColor(ResourceUtils.getColor(2131100821));
                }
            }
            title.setVisibility(View.VISIBLE);
            title.setText(content.title);
            DiscoveryCollectionUtils.showCustomizedImageUrl(imageView, content.picUrl, IMAGE_WIDTH, DensityUtils.getDimensionPixelSize(2131165491));
        } else {
            label.setVisibility(View.GONE);
            title.setVisibility(View.INVISIBLE);
            DiscoveryCollectionUtils.showCustomizedImageUrl(imageView, null, IMAGE_WIDTH, DensityUtils.getDimensionPixelSize(2131165491));
        }
        // content and dataIndex are captured per page, so each page reports its own entry even
        // when positions wrap.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without an action helper the tap is ignored and the pic listener is not notified
                // either; otherwise the helper runs first.
                if (actionHelper != null) {
                    actionHelper.onClickItem(content, dataIndex);
                    if (mOnClickPicListener != null) {
                        mOnClickPicListener.onClickPic();
                    }

                }
            }
        });
    }

    //获得position对应的数据下标
    public int getDataIndex(int position) {
        // datas must not be empty, because position % 0 throws ArithmeticException.
        return position % datas.size();
    }

    //获得对应的数据
    public DiscoveryGalleryPicCard.DiscoveryGalleryPicContent getData(int position) {
        if (datas == null) {
            return null;
        }
        int index = getDataIndex(position);
        return datas.get(index);
    }


}
