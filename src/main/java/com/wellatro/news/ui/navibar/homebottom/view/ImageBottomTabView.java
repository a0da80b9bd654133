/*
 * Shows a bottom tab as a network image. It stores its channel data and a selected flag, and each
 * change to either reloads the highlight or normal image URL with its matching placeholder.
 */
package com.wellatro.news.ui.navibar.homebottom.view;

import android.content.Context;
import android.util.AttributeSet;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.ChannelInfo;
import unnamed.TabItem;

/**
 * Bottom tab shown as a network image
 */
public class ImageBottomTabView extends YdNetworkImageView implements TabItem {
   public ChannelInfo tabData;
   public boolean selected;

   public ImageBottomTabView(Context context) {
      super(context);
   }

   public ImageBottomTabView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public ImageBottomTabView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   @Override
   public boolean isTabSelected() {
      return selected;
   }

   @Override
   public boolean isAnimating() {
      return false;
   }

   @Override
   public void onTabClicked() {
   }

   /**
    * Does nothing until data is set; the selected flag picks the highlight URL and placeholder,
    * otherwise the normal ones.
    */
   public void refreshImage() {
      if (tabData == null) {
         return;
      }
      if (selected) {
         withImageUrl(tabData.highlightImageUrl).
                 withPlaceHolderImage(R.drawable.global_default_nav_bottom_image_highlight)
                 .withDirectUrl(true)
                 .build();
      } else {
         withImageUrl(tabData.normalImageUrl).
                 withPlaceHolderImage(R.drawable.global_default_nav_bottom_image)
                 .withDirectUrl(true)
                 .build();
      }
   }

   @Override
   public ChannelInfo getBottomTabData() {
      return tabData;
   }

   /**
    * Null is ignored, so the previous data and image stay.
    */
   public void setData(ChannelInfo tabData) {
      if (tabData == null) {
         return;
      }
      this.tabData = tabData;
      refreshImage();
   }

   @Override
   public void setTabSelected(boolean tabSelected, boolean hasAnimation) {
      selected = tabSelected;
      setSelected(tabSelected);
      refreshImage();
   }
}
