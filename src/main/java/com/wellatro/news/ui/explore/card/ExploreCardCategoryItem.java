/*
 * A category tile whose title and image come from a CategoryData, and which answers clicks through
 * one CategoryClickListener created with the view. setData keeps the data in a public field and
 * looks up the children the first time it gets non-null data. It then picks the default image by
 * the application's night-mode flag, starts loading the image URL and installs the click listener.
 */
package com.wellatro.news.ui.explore.card;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.CategoryClickListener;
import unnamed.CategoryData;

/**
 * 类型栏目CardItem的View
 */
public class ExploreCardCategoryItem extends RelativeLayout {

    public CategoryData data = null;
    /**
     * Guards bindViews so the child lookups happen once per view.
     */
    boolean bound = false;

    YdNetworkImageView image = null;
    TextView title = null;

    /**
     * A single listener instance is created with the view and reinstalled on every non-null
     * setData.
     */
    View.OnClickListener clickListener = new CategoryClickListener(this);

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ExploreCardCategoryItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ExploreCardCategoryItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ExploreCardCategoryItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExploreCardCategoryItem(Context context) {
        super(context);
    }

    private void bindViews() {
        if (!bound) {
            bound = true;
            title = (TextView) findViewById(R.id.list_item_title_tv);
            image = (YdNetworkImageView) findViewById(R.id.explore_category_item_image);
        }
    }

    public void setData(CategoryData data) {
        this.data = data;
        // A null argument only clears the field; the children keep their previous text, image and
        // listener.
        if (this.data != null) {
            bindViews();
            title.setText(this.data.title);
            // The night-mode flag is read on every setData, so a mode change shows up at the next
            // bind.
            if (HipuApplication.getInstance().nightMode) {
                image.setDefaultImageResId(R.drawable.explore_category_default_image_night);
            } else {
                image.setDefaultImageResId(R.drawable.explore_category_default_image);
            }
            image.setImageUrl(this.data.imageUrl, 4, true);
            setOnClickListener(clickListener);
        }
    }
}
