/*
 * Builds an intent for a full-screen viewer of the clicked item, starts it and reports a click
 * event. For display type 222 with an in-range index, SlideViewDuanneirongActivity gets a list of
 * video entries followed by image URLs. Otherwise SlideViewActivity is used when jikeImgItemInfos
 * covers the index. A shared-element transition is tried only when the item's type is not 1 and no
 * video entry has been added.
 */
package com.wellatro.news.ui.newslist.cardWidgets.jike.strategy.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.PreviewData;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.content.SlideViewDuanneirongActivity;
import com.wellatro.news.ui.newslist.cardWidgets.jike.component.JikePicItemView;
import com.wellatro.news.ui.newslist.data.JikeImgItemInfo;
import com.wellatro.news.ui.newslist.data.JikeVideoItemInfo;
import com.wellatro.news.ui.newslist.newstructure.card.helper.JikeCardViewActionDocHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.CardLogIdGenerator;
import unnamed.ClickUtil2;
import unnamed.ReportEvent;
import unnamed.TransitionHelper;

public class LaunchSlideViewActivityWhenClickJikeImage extends
    BaseOnJikeImageViewClickListener<JikeCardViewActionDocHelper> {

  /**
   * Set to true while the preview list is built whenever a video entry is added, and read later to
   * decide whether to try the transition.
   */
  private boolean hasVideo;

  @Override
  public void onChildViewClick(Context context, View v, int i, List imageViews) {
    if (!(context instanceof Activity) || ((Activity) context).isFinishing() || isFastClick()) {
      return;
    }


    Intent intent = null;
    Bundle extra = new Bundle();
    // The card's per-item type array travels in both intent paths under "extra_info" and is also
    // checked by index below.
    extra.putIntArray("extra_info",card.picTypeArray);
    // Requires the index to fall inside imageViews; for example, with 3 views, i must be 0 to 2.
    if (imageViews != null && i >= 0 && i < imageViews.size() && card.displayType == 222) {
      // 缓存短内容大图页滑动显示图片列表
      ArrayList<PreviewData> previewDataList = new ArrayList<>();
      // 添加视频数据
      for (JikeVideoItemInfo jikeVideoItemInfo:card.jikeVideoUrls) {
          // Videos come first, so 1 video and 2 images give [video, img0, img1] while the clicked
          // index i is passed on unchanged.
          previewDataList.add(new PreviewData("", jikeVideoItemInfo));
          hasVideo=true;
      }
      // 添加图片数据
      for (String url : ((ContentCard) card).imageUrls) {
        previewDataList.add(new PreviewData(url, null));
      }

      // 跳转短内容大图页
      intent = new Intent(context, SlideViewDuanneirongActivity.class);
      // The list, the card and the position are added to the same Bundle that already holds
      // extra_info, and the whole Bundle goes in under "bundle".
      extra.putSerializable("previewDataList", previewDataList);
      extra.putSerializable("card", card);
      extra.putInt("position", i);
      intent.putExtra("bundle", extra);
    } else {
      // If jikeImgItemInfos is null or shorter than i+1, intent stays null and nothing is launched
      // or reported.
      if (card != null && card.jikeImgItemInfos != null && card.jikeImgItemInfos.size() > i) {
        String currentUrl = card.jikeImgItemInfos.get(i).originalUrl;
        // Passes the clicked item's original URL, its index, the total image count, the extra
        // Bundle and the literal 17.
        intent = SlideViewActivity.getLaunchIntent(context, currentUrl, card, i, card.jikeImgItemInfos.size(), extra,
                17);
      }
    }

    // Nothing is started or reported unless ClickUtil2.isFastClick(1000L) returns false.
    if (!ClickUtil2.isFastClick(1000L)) {
      if (intent != null) {
        // With no per-item types, or a type of 1 at this index, the viewer starts without a
        // transition and use_trans_anim is false.
        if (card.picTypeArray == null || card.picTypeArray[i] == 1) {
          intent.putExtra("use_trans_anim", false);
          context.startActivity(intent);
        }else{
          // v must be a JikePicItemView here, because its image view is the shared element.
          YdNetworkImageView transImageView = ((JikePicItemView) v).getItemImageView();

          boolean useTransAnim=false;
          if(!hasVideo) {
            useTransAnim = TransitionHelper.getInstance().tryShareElementTransition(intent, transImageView, ((JikeImgItemInfo) imageViews.get(i)).originalUrl);
          }
          // The result of the transition attempt goes to the viewer in use_trans_anim.
          intent.putExtra("use_trans_anim", useTransAnim);
          context.startActivity(intent);

          // When the shared-element transition was set up, overridePendingTransition(0, 0) removes
          // the default window animation.
          if (useTransAnim) {
            ((Activity) context).overridePendingTransition(0, 0);
          }
        }
        // Log id comes from CardLogIdGenerator for this card and is attached to the event below.
        int channelID=CardLogIdGenerator.generate(card);
          // The clicked item's type picks the event: type 1 reports event 1000 and any other type
          // reports 3121. Both carry the page id, log id, card id, referring page id,
          // display_scope and imp id.
          int displayType = ((JikeImgItemInfo)imageViews.get(i)).type;
          if (displayType == 1) {
              int shortVideoDisplayType = 1000;
              new ReportEvent.Builder(shortVideoDisplayType)
                      .setPageId(pageId).setLogId(channelID)
                      .setCardId(card.id)
                      .setRefPageId(card != null ? card.pageId : "").put("display_scope", card.displayScope)
                      .setImpId(card.impId).report();
          }else {
            new ReportEvent.Builder(3121).setPageId(pageId).setLogId(channelID).setCardId(card.id)
                    .setRefPageId(card != null ? card.pageId : "").put("display_scope", card.displayScope)
                    .setImpId(card.impId).report();
          }
      }
    }
  }
}
