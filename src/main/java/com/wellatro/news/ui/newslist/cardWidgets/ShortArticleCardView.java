/*
 * Base class for short article cards, giving subclasses a shared row of thumb-up, thumb-down,
 * comment, like and share controls. setItemData stores the host, position, divider flag and item,
 * and casts the item's content to T. It then calls initSubViews and updateViews. initSubViews
 * looks up the controls and calls the subclass's bindContentData only on the first bind.
 * updateViews runs on every bind: it sets the divider, calls the subclass's initContentViews, then
 * refreshes the four counters. Clicks are routed by view id to ArticleActions.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.ArticleActions;
import unnamed.Analytics;
import unnamed.ListItem;
import unnamed.NewsItem;
import unnamed.NewsListHost;
import unnamed.ThemeManager;
import unnamed.ArticleItem;

public abstract class ShortArticleCardView<T extends ArticleItem> extends LinearLayout implements View.OnClickListener{

	protected ListItem itemData;
	protected int positionInList = 0;  
	protected boolean showDivider = false; 

	protected String channelId;
	protected DisplayMetrics displayMetrics = null;  
	/**
	 * Default used when the view is built in a layout editor, where initScale skips the
	 * application metrics.
	 */
	protected float scaledDensity = 2;

	protected TextView thumbUpView;
	protected TextView thumbDownView;
	protected TextView likeView;
	protected TextView commentView;
	protected View shareView;  
 	protected View middleDivider;  
	protected boolean initialized = false;
	protected String itemId = null;
	protected int shareType;
	
	int cardPosition = 0;
	
	protected T article = null;
	/** The same bound item, under the name the joke card reads it by. */
	protected T item = null;
	NewsListHost channel = null;
	/**
	 * Called on every bind from updateViews, after the divider is set.
	 */
	protected abstract void initContentViews();
	/**
	 * Called once, at the end of the first initSubViews, after the shared controls are found.
	 */
	protected abstract void bindContentData();
	Context context;
	
	public ShortArticleCardView(String channelId, Context context) {  
		super(context);
		this.context = context;
		this.channelId = channelId;
		initScale();  
	}  

	public ShortArticleCardView(String channelId, Context context, AttributeSet attrs) {  
		super(context, attrs);  
		this.context = context;
		this.channelId = channelId;
		initScale();  
	}  

	@TargetApi(11)  
	public ShortArticleCardView(String channelId, Context context, AttributeSet attrs, int defStyle) {  
		super(context, attrs, defStyle);  
		this.context = context;
		this.channelId = channelId;
		initScale();  
	}  

	protected void initScale() {  
		// In edit mode displayMetrics stays null and scaledDensity keeps its default of 2.
		if (!isInEditMode()) {  
			displayMetrics = HipuApplication.getInstance().getDisplayMetrics();  
			scaledDensity = displayMetrics.scaledDensity;  
		}  
	}  

	/** 设置列表项数据 */  
	public void setItemData(NewsListHost channel, ListItem itemData, int positionInList, boolean showDivider, int cardPos) {  
		this.channel = channel;
		this.positionInList = positionInList;  
		this.showDivider = showDivider;  
		this.itemData = itemData;  
		// T is erased, so this cast checks only against ArticleItem; content of the wrong article
		// subtype fails later, when the subclass uses it.
		this.article = (T) this.itemData.content;
		this.item = this.article;
		this.itemId = article.id;
		this.cardPosition = cardPos;
		// The order matters: the controls must be looked up before updateViews writes to them.
		initSubViews();  
		updateViews();  
	}  

	public void updateViews() {  
		// The flag works inverted: true hides the divider and false shows it; position 0 then
		// hides it in either case. Example: showDivider false at position 3 leaves it visible, at
		// position 0 hides it.
		if (this.showDivider) {  
			this.middleDivider.setVisibility(GONE);  
		} else {  
			this.middleDivider.setVisibility(VISIBLE);  
		}  

		if (this.positionInList == 0) {  
			this.middleDivider.setVisibility(GONE);  
		}  
		// Content views are refreshed before the counters, so the counters always reflect the
		// current article.
		initContentViews();
	 
		bindThumbUp();  
		bindThumbDown();  
 		bindCommentCount();  
		bindLikeCount();  
	}  

	private void initSubViews() {  
		// Lookups, listeners and bindContentData run only on the first bind of this view.
		if (initialized) {  
			return;  
		}  
	 
		initialized = true;  
		this.middleDivider = findViewById(R.id.middleDivider);  
	 
		this.thumbUpView = (TextView) findViewById(R.id.txtThumbUpCount);  
		this.thumbUpView.setOnClickListener(this);
		this.thumbDownView = (TextView) findViewById(R.id.txtThumbDownCount);  
		this.thumbDownView.setOnClickListener(this);
		this.commentView = (TextView) findViewById(R.id.txtCommentCount);  
		this.commentView.setOnClickListener(this);
		this.likeView = (TextView) findViewById(R.id.txtLikeCount);  
		this.likeView.setOnClickListener(this);
	 
		this.shareView = findViewById(R.id.btnShare);  
		this.shareView.setOnClickListener(this);
		// Screens narrower than 481 pixels (for example 480px wide) get 11sp like and comment
		// text.
		if (this.displayMetrics.widthPixels < 481) {  
			this.likeView.setTextSize(11);   
			this.commentView.setTextSize(11);   
		}
		bindContentData();
	}  

	
	@Override
	public void onClick(View v) {
		int vId = v.getId();

		if (vId == R.id.txtThumbUpCount) {  
			onThumbUpClicked(v);  
		} else if (vId == R.id.txtThumbDownCount) {  
			onThumbDownClicked(v);  
		} else if (vId == R.id.txtCommentCount) {  
			onCommentClicked(v);  
		} else if (vId == R.id.txtLikeCount) {  
			onLikeClicked(v);  
		} else if (vId == R.id.btnShare) {  
			onShareClicked(v);  
		} 
		
	}
	
	public void onThumbUpClicked(View v) {
		// The four -1 arguments and the 0 are passed through unchanged to ArticleActions.
		ArticleActions.thumbUp(getContext(), this.article, 0, this.channelId, v,  this.thumbUpView, -1, -1, -1, -1);
	}

	public void onThumbDownClicked(View v) {
		ArticleActions.thumbDown(getContext(), this.article, this.channelId, v,  this.thumbDownView);
	}

	public void onCommentClicked(View v) {
		ArticleActions.openComments(getContext(), this.article, this.channelId, channel, this);
		// The 904 comment event is reported with the page id of whichever base activity type the
		// context is, and only while that activity is not finishing.
		if(context instanceof HipuBaseActivity && !((HipuBaseActivity)context).isFinishing()) {
		Analytics.reportItemEvent(904, ((HipuBaseActivity)context).getPageId(), article, null, 0, null) ;
		}
		if(context instanceof HipuBaseAppCompatActivity && !((HipuBaseAppCompatActivity)context).isFinishing()) {
			Analytics.reportItemEvent(904, ((HipuBaseAppCompatActivity)context).getPageId(), article, null, 0, null) ;
		}

	}  

	public void onLikeClicked(View v) {  
		// Passes both the cached itemId and the card position with the like.
		ArticleActions.like(getContext(), this.article, this.channelId, this.itemId, this.cardPosition, v, this.likeView);
	}  

	private void onShareClicked(View v) {  
		// shareType is sent as it stands; nothing in this class assigns it, so it is 0 unless a
		// subclass sets it.
		ArticleActions.share(getContext(), this.article, shareType, cardPosition);
	}  

	protected void bindThumbUp() {  
		ArticleActions.showThumbUpCount(this.thumbUpView, this.article);   
	}  
	 
	protected void bindThumbDown() {  
		ArticleActions.showThumbDownCount(this.thumbDownView, this.article);   
	}
	
	protected void bindLikeCount() {
		ArticleActions.showLikeCount(this.likeView, this.article);    
    }
	
 
	protected void bindCommentCount() {
		ArticleActions.showCommentCount(this.commentView, this.article);   
	}  

	protected void applyTextStyle(TextView tv, boolean readed, int olsSize, int newSize, int sLeft, int sTop, int sRight) {
		ArticleActions.applyTextStyle(tv, readed, olsSize, newSize, sLeft, sTop, sRight);
    }

	protected void applyTextColor(TextView tv, int newColor) {
		ArticleActions.applyTextColor(tv, newColor);
    }
	 
	protected void onActionClicked(NewsItem.ContentType type, boolean newStatus) {
		ArticleActions.handleAction(getContext(), this.article, type, this.channel, newStatus);

    }

	/**
	 * Picks one of four colors from two inputs: whether the item was read, and whether the theme
	 * is in night mode at the time of the call.
	 */
	public void setTitleColor(TextView titleView, boolean readed) {
		boolean isNightMode = ThemeManager.getInstance().isNightMode();
        if (readed) {  
    		if (isNightMode) {  
    			titleView.setTextColor(getResources().getColor(R.color.content_text_readed_nt));  
    		} else {  
    			titleView.setTextColor(getResources().getColor(R.color.content_text_readed));    
    		}  
    	} else {  
    		if (isNightMode) {  
    			titleView.setTextColor(getResources().getColor(R.color.content_text_nt));  
    		} else {  
    			titleView.setTextColor(getResources().getColor(R.color.content_text));  
    		}  
    	}
    }
}
