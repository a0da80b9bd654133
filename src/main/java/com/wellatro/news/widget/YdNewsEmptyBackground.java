/*
 * Builds an empty-state panel by inflating a layout into itself and keeping handles to its
 * container, image and tip text, which the public setters then change. Every constructor reaches
 * init, so the three fields are filled before any setter can be called. setNotUseNightMode acts
 * only on the inner container.
 */
package com.wellatro.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdTextView;

public class YdNewsEmptyBackground extends YdFrameLayout {
    public YdFrameLayout emptyContainer;
    public ImageView emptyImage;
    public YdTextView emptyTipText;

    public YdNewsEmptyBackground(Context context) {
        // Chains to the two-argument constructor with null attrs, so init still runs exactly once.
        this(context, null);
    }

    public YdNewsEmptyBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YdNewsEmptyBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        // The layout is inflated with this view as parent and attached to it, so the findViewById
        // calls below search this panel's own children. Any id the layout lacks leaves its field
        // null.
        LayoutInflater.from(context).inflate(2131559810, this);
        emptyContainer = findViewById(2131363195);
        emptyImage = findViewById(2131363200);
        emptyTipText = findViewById(2131363204);
    }

    public void setNotUseNightMode(){
        // Only the inner container receives marker 1L. The image and tip text are not given it.
        emptyContainer.addStableAttrs(1L);
    }

    public void setmEmptyImg(@DrawableRes int resId){
        emptyImage.setImageResource(resId);
    }

    public void setmEmptyTip(@StringRes int resId){
        emptyTipText.setText(resId);
    }

    public void setmEmptyTip(String tip){
        emptyTipText.setText(tip);
    }


}
