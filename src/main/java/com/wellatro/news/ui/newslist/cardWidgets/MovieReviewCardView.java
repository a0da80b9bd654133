/*
 * Shows a movie review as a news-list card, with a title, review text, the author's avatar and
 * name, a formatted time, a comment count and a like button. setItemData stores the card as a
 * MovieItem before handing on to the base class, and bindData fills the views from that item.
 * bindData does nothing while no MovieItem is stored. Taps on the like button toggle the like and
 * recolor it, and taps on the comment count open the comment screen for the item's docId. Any
 * other tap goes to the base click handling and then sends a realtime card-click log.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.comment.CommentActivity;

import unnamed.ActionReporter;
import unnamed.ArticleActions;
import unnamed.CommentTextBuilder;
import unnamed.ListItem;
import unnamed.MovieItem;
import unnamed.NewsListHost;
import unnamed.RealtimeLog;
import unnamed.TimeUtil;
import unnamed.UserManager;
import unnamed.ViewAnimator;

public class MovieReviewCardView extends NewsBaseCardView implements View.OnClickListener {
  private TextView content;
  private YdRoundedImageView avatar;
  private YdNetworkImageView icon;
  private TextView name;
  private TextView time;
  private TextView praise;
  private TextView comment;
  private MovieItem movieItem;

  /**
   * Stays null unless the constructing context is an Activity, yet onClick hands it to both the
   * like action and the comment screen.
   */
  private Context activity;
  private LayoutInflater inflater;
  private View divider;

  public MovieReviewCardView(Context context) {
    super(context);
    init(context);
  }

  public MovieReviewCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  @TargetApi(11)
  public MovieReviewCardView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  /**
   * Any context inflates the layout and sets inflater; only an Activity context sets activity.
   */
  private void init(Context context) {
    if (context instanceof Activity) {
      this.activity = (Activity) context;
    }
    this.inflater = LayoutInflater.from(context);
    this.inflater.inflate(R.layout.item_movie_moviecomment, this);
  }


  @Override
  public void setItemData(NewsListHost lc, ListItem it, boolean showSmallImage, int cardWidth) {
    // A card that is not a MovieItem leaves movieItem unchanged, which is null on a freshly built
    // view.
    if (it.card instanceof MovieItem)
      this.movieItem = (MovieItem) it.card;
    super.setItemData(lc, it, showSmallImage, cardWidth);
  }


  @Override
  public void bindViews() {
    titleView = (TextView) findViewById(R.id.news_title);
    content = (TextView) findViewById(R.id.txt_moviecomment_content);

    avatar = (YdRoundedImageView) findViewById(R.id.img_moviecomment_avatar);
    avatar.setOval(true);

    icon = (YdNetworkImageView) findViewById(R.id.img_moviecomment_icon);
    name = (TextView) findViewById(R.id.txt_moviecomment_name);
    time = (TextView) findViewById(R.id.txt_moviecomment_time);
    praise = (TextView) findViewById(R.id.txt_moviecomment_praise);
    praise.setOnClickListener(this);
    comment = (TextView) findViewById(R.id.txt_moviecomment_comment);
    comment.setOnClickListener(this);
    divider = findViewById(R.id.middleDivider);
    // A tap on the card body has no case of its own, so it takes the default branch in onClick.
    this.setOnClickListener(this);
  }

  @Override
  public void bindData() {
    if (movieItem == null)
      return;
    // INVISIBLE rather than GONE keeps the divider's space, so the card height does not depend on
    // hideDivider.
    if (itemDataHolder.hideDivider) {
      divider.setVisibility(View.INVISIBLE);
    } else {
      divider.setVisibility(View.VISIBLE);
    }

    // The review text is two units smaller than the title: an app text size of 18 gives a title of
    // 18 and content of 16.
    content.setTextSize(HipuApplication.getInstance().getTextSize() - 2);
    titleView.setTextSize(HipuApplication.getInstance().getTextSize());

    // The item's read state in UserManager picks the colors for both the title and the content.
    boolean read = UserManager.getInstance().isRead(movieItem.docId);
    setTextColorByState(content, read);
    setTitleColor(titleView, read);

    // Empty title or content clears the old text, so a recycled card never shows the previous
    // item's text.
    if (!TextUtils.isEmpty(movieItem.title))
      titleView.setText(movieItem.title);
    else
      titleView.setText("");
    if (!TextUtils.isEmpty(movieItem.content))
      content.setText(movieItem.content);
    else
      content.setText("");
    // The icon is cleared on every bind, and nothing in this class gives it a new image.
    icon.setImageBitmap(null);
    if (!TextUtils.isEmpty(movieItem.avatarUrl)) {
      avatar.setImageUrl(movieItem.avatarUrl, 4, false);
      avatar.setVisibility(View.VISIBLE);
    } else {
      avatar.setVisibility(View.GONE);
    }
    if (!TextUtils.isEmpty(movieItem.userName)) {
      name.setText(movieItem.userName);
      name.setVisibility(View.VISIBLE);
    } else {
      name.setVisibility(View.GONE);
    }
    if (!TextUtils.isEmpty(movieItem.date)) {
      time.setVisibility(View.VISIBLE);
      // formatTime gets the raw date string together with the server time held by UserManager.
      time.setText(TimeUtil.formatTime(movieItem.date, getContext(), UserManager.getInstance().serverTime));
    } else {
      time.setVisibility(View.GONE);
    }
    comment.setText(CommentTextBuilder.buildAuthorPrefix(movieItem.commentCount));
    ArticleActions.updateLikeState(praise, movieItem, R.drawable.joke_thumb_up, R.drawable.joke_thumb_up_hl,
            R.drawable.joke_thumb_up, R.drawable.joke_thumb_up_hl);
    // Recolors the like text from movieItem.isLiked after updateLikeState has set its drawables.
    initSizes();
  }

  @Override
  public void onClick(View view) {
    // Every tap first copies the list's data source into the shared UserManager, before any branch
    // below runs.
    UserManager.getInstance().dataSource = this.listContext.getDataSource();
    switch (view.getId()) {
      case R.id.txt_moviecomment_praise:
        if (!newsItem.isLiked)// 还未点赞
          ViewAnimator.playClickAnimation(view);
        ArticleActions.toggleLike(activity, movieItem, 602, "moviefilm", view, praise,
                R.drawable.joke_thumb_up, R.drawable.joke_thumb_up_hl,
                R.drawable.joke_thumb_up, R.drawable.joke_thumb_up_hl);
        // initSizes reads movieItem.isLiked as it stands once toggleLike returns, so the text
        // color follows the new state.
        initSizes();
        break;
      case R.id.txt_moviecomment_comment:
        CommentActivity.openComment((Activity) activity, movieItem.docId);
        // The comment tap is reported with action codes 904 and 65 after the comment screen has
        // been opened.
        ActionReporter.reportAction(904, 65, movieItem, null, 0, null);
        break;
      default:
        // The base handler runs first, and the realtime log is sent only when the base newsItem is
        // set.
        super.onClick(view);
        if (newsItem != null) {
          RealtimeLog sr = new RealtimeLog(null);
          sr.reportCardClick(newsItem.docId, newsItem.impId, newsItem.displayType, newsItem.logMeta);
          sr.send();
        }
        break;
    }
  }

  /**
   * Uses opaque ARGB literals: one color when the item is liked, and grey 0xff999999 when it is
   * not.
   */
  private void initSizes() {
    if (movieItem.isLiked) {
      praise.setTextColor(0xffef522e);
    } else {
      praise.setTextColor(0xff999999);
    }
  }

  /**
   * Marks the title and the content as read right away without asking UserManager, for example
   * straight after a tap.
   */
  @Override
  public void markTitleRead() {
    setTitleColor(titleView, true);
    setTextColorByState(content, true);

  }

  /**
   * Extends the base read-state update so that the review text changes color together with the
   * title.
   */
  @Override
  protected void setTitleReadState(boolean hasRead) {
    super.setTitleReadState(hasRead);
    setTextColorByState(content, hasRead);
  }

  /**
   * Each combination of read state and night mode picks one of four color resources, for example
   * read plus night gives content_text_readed_nt.
   */
  protected void setTextColorByState(TextView tv, boolean hasRead) {
    if (hasRead) {
      if (getNightMode()) {
        tv.setTextColor(getResources().getColor(R.color.content_text_readed_nt));
      } else {
        tv.setTextColor(getResources().getColor(R.color.content_text_readed));
      }
    } else {
      if (getNightMode()) {
        tv.setTextColor(getResources().getColor(R.color.login_txt_color_nt));
      } else {
        tv.setTextColor(getResources().getColor(R.color.login_txt_color));
      }
    }
  }
}
