/*
 * Renders a joke item as a card with four parts: the title as summary text, a hot or recommended
 * flag, the first comment with a like control, and a row of keyword tags. bindContentData looks up
 * the child views and wires their listeners. initContentViews then fills them from the inherited
 * item on each bind. Taps on the card body open the joke page and send click logs, tag taps open a
 * keyword channel, and the like control updates local state, the count and the server together.
 * Like changes made elsewhere reach the card through the event bus, which it joins only while
 * attached to a window.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.Channel;
import unnamed.Comment;
import unnamed.UserManager;
import unnamed.NewsItem;
import unnamed.DocStore;
import unnamed.ContentEvent;
import unnamed.ActionReporter;
import unnamed.AnalyticsReporter;
import unnamed.AmazingCommentBlock;
import unnamed.CommentTextBuilder;
import unnamed.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.LikeCommentRequest;
import unnamed.RealtimeLog;

public class JokeCardView extends ShortArticleCardView<AmazingCommentBlock> implements View.OnClickListener {

	/**
	 * First entry of item.comments from the last bind that had one; the like listener and the
	 * event handler both match on its id.
	 */
	private Comment topComment;
	protected TextView summaryView;
	protected ImageView hotFlagView = null;
	private boolean altMode = false;
	protected ViewGroup tagsContainer;
	LayoutInflater inflater;

	/**
	 * Card type code, 41 by default; initContentViews may switch it to 12 for some news items.
	 */
	public int cardType = 41;

	public JokeCardView(Context context) {
		this(context, null);
	}

	public JokeCardView(Context context, AttributeSet attrs) {
		super("joke", context, attrs);
		initLayout(context);
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public JokeCardView(Context context, AttributeSet attrs, int defStyle) {
		super("joke", context, attrs, defStyle);
		initLayout(context);
	}

	private void initLayout(Context context) {
		inflater = LayoutInflater.from(context);
		// Inflates card_joke with this view as parent, so its children are found with findViewById
		// on this view.
		LayoutInflater.from(context).inflate(R.layout.card_joke, this);
		shareType = 41;
		// The view registers itself on the event bus when attached to the window and unregisters
		// when detached from it.
	}

	@Override
	protected void bindContentData() {
		hotFlagView = (ImageView) findViewById(R.id.hotFlag);
		summaryView = (TextView) findViewById(R.id.summary);
		hotFlagView.setVisibility(GONE);
		// smaller text on narrow screens
		if (displayMetrics.widthPixels < 481) {
			summaryView.setTextSize(16);
			likeView.setTextSize(12);
			commentView.setTextSize(12);
		}
		
		topCommentDialog = findViewById(R.id.top_comment_dialog);
		topCommentDialog.setOnClickListener(this);
		topCommentThumbUp = (TextView) findViewById(R.id.top_comment_thumb_up);
		topCommentThumbUp.setOnClickListener(thumbUpListener);
		topCommentText = (TextView) findViewById(R.id.top_comment_text);
		tagsContainer = (ViewGroup) findViewById(R.id.tagsContainer);
		
		findViewById(R.id.channel_joke_item).setOnClickListener(this);
		setOnClickListener(this);
		// The summary gets its own listener that repeats the joke-open and click-logging path of
		// onClick.
		summaryView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				onActionClicked(NewsItem.PageType.Joke, false);
                if (item != null) {
                    RealtimeLog logger = new RealtimeLog(null);
                    ActionReporter.reportItemAction(3058, null, item);
                    logger.reportCardClick(item.itemId, item.contentType, item.impId, item.logExtra);
                    logger.dispatch();
                }
			}
		});
	}
	
	@Override
	protected void initContentViews() {
        // Only two cases change cardType: "picture" gives 41, and "news" with displayType 6 gives
        // 12; any other item keeps the value set by an earlier bind.
        if ("picture".equals(item.contentType)) {
	        cardType = 41;
        } else if ("news".equals(item.contentType)) {
	        if (item.displayType == 6) {
		        cardType = 12;
	        }
        }
		// Flag bit 2 wins over bit 4: a displayFlag of 6 shows the hot tag, 4 alone shows the
		// recommend tag, and neither bit hides the icon.
		if ((item.displayFlag & 2) == 2) {
			hotFlagView.setImageResource(R.drawable.joke_tag_hot);
			hotFlagView.setVisibility(VISIBLE);
		} else if ((item.displayFlag & 4) == 4) {
			hotFlagView.setImageResource(R.drawable.tag_recommend_small);
			hotFlagView.setVisibility(VISIBLE);
		} else {
			hotFlagView.setVisibility(GONE);
		}

        boolean titleRead = UserManager.getInstance().isDocRead(item.itemId);
        String joketitle = item.title;
		int l = joketitle.length();
		// Drops at most one trailing newline, so "abc\n\n" becomes "abc\n"; an empty title is left
		// as is.
		if (l > 0 && joketitle.charAt(l - 1) == '\n') {
			joketitle = joketitle.substring(0, l - 1);
		}
		summaryView.setText(joketitle);
		// Size is given in sp from the app-wide scaled text setting, so it follows the user's font
		// choice on every bind.
		summaryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, HipuApplication.getInstance().getScaledTextSize(HipuApplication.getInstance().getTextSize()));

        setTitleColor(summaryView, titleRead);
		
		List<Comment> comments = item.comments;
		// The comment box shows only when the first comment exists and has text; its like state
		// comes from DocStore for this item and comment id.
		if (comments != null && comments.size() > 0) {
			topComment = comments.get(0);
			if (topComment != null && !TextUtils.isEmpty(topComment.content)) {
				topCommentDialog.setVisibility(VISIBLE);
				topCommentText.setText(CommentTextBuilder.build(topComment));
				updateThumbUp(DocStore.isCommentLiked(item.itemId, topComment.id), topComment.likeCount);
			} else {
				topCommentDialog.setVisibility(GONE);
			}
		} else {
			topCommentDialog.setVisibility(GONE);
		}
		
		// Counts tag views reused from earlier binds, so the cleanup loop below knows where hiding
		// starts.
		int visibleTagCnt = 0;
		List<String> tags = item.keywords;
		if (tags != null && tags.size() > 0) {
			TextView tagView;
			// Existing children are reused in order; once the tags outnumber them, a new tag view
			// is inflated with the tag listener and appended. With three children and two tags,
			// children 0 and 1 show the tags and child 2 is hidden below.
			for (int i = 0; i < tags.size(); i++) {
				if (i < tagsContainer.getChildCount()) {
					tagView = (TextView) tagsContainer.getChildAt(visibleTagCnt);
					tagView.setVisibility(VISIBLE);
					++visibleTagCnt;
				} else {
					// new tag item
					tagView = (TextView) inflater.inflate(
							R.layout.card_joke_tag_item, tagsContainer, false);
					tagView.setOnClickListener(tagClickListener);
					tagsContainer.addView(tagView);
				}
				tagView.setText(tags.get(i));
			}
			int cnt = tagsContainer.getChildCount();
			if (tags.size() < cnt) {
				for (int i = visibleTagCnt; i < cnt; i++) {
					tagView = (TextView) tagsContainer.getChildAt(i);
					tagView.setVisibility(GONE);
				}
			}
			tagsContainer.setVisibility(VISIBLE);
		} else {
			tagsContainer.setVisibility(GONE);
		}
		
	}

	/**
	 * Opens a channel named after the tapped tag's text, searched by that keyword with the item's
	 * content type; the tag click is reported with the host page id only when the context is a
	 * HipuBaseAppCompatActivity.
	 */
	private OnClickListener tagClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (v instanceof TextView) {
				String tag = ((TextView) v).getText().toString();
				Channel channel = new Channel();
				channel.name = tag;
				// The channel can only be launched from an Activity context, so other contexts
				// skip navigation but still send the analytics event.
				if (getContext() instanceof Activity) {
					Activity activity = (Activity) getContext();
					if (activity instanceof HipuBaseAppCompatActivity) {
						ActionReporter.reportTagClick(tag, ((HipuBaseAppCompatActivity) activity).getPageId(), 
								41);
					}
					BookedChannelContentActivity.startChannelWithKeywords((Activity)getContext(), channel, tag, 3, true, item.contentType, false, false);
				}
				
				ContentValues v2 = new ContentValues();
				v2.put("logmeta", item.logMeta);
				if (!TextUtils.isEmpty(item.impId))
					v2.put("impid", item.impId);
				
				v2.put("itemid", item.itemId);
				v2.put("tag", tag);
				AnalyticsReporter.onEvent(getContext(), "clickJokeTag");
			}
		}
	};

	@Override
	public void onClick(View arg0) {
		// Card body, summary, comment box and item container all open the joke page; every other
		// view is passed to ShortArticleCardView.
		if (arg0.getId() == R.id.summary_layout
				|| arg0.getId() == R.id.summary
				|| arg0.getId() == R.id.top_comment_dialog
				|| arg0.getId() == R.id.channel_joke_item) {
			onActionClicked(NewsItem.PageType.Joke, false);
			if (item != null) {
				RealtimeLog logger = new RealtimeLog(null);
				ActionReporter.reportItemAction(3058, null, item);
				logger.reportCardClick(item.itemId, item.contentType, item.impId, item.logExtra);
				logger.dispatch();
			}
		} else {
			super.onClick(arg0);
		}
	}
	
	protected TextView topCommentText;
	protected View topCommentDialog;
	protected TextView topCommentThumbUp;
	/**
	 * Acts only on the first tap per comment: it marks the comment liked in DocStore before
	 * anything else, so later taps find it liked and return. The count is bumped and shown at
	 * once, then the like request is sent and the action reported.
	 */
	private OnClickListener thumbUpListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (topComment != null) {
				String id = topComment.id;
				if (!DocStore.isCommentLiked(item.itemId, id)) {
					DocStore.markCommentLiked(item.itemId, id);
					LikeCommentRequest req = new LikeCommentRequest(null);
					// The pre-increment both changes the stored count and passes the new value, so
					// a count of 7 shows as 8.
					updateThumbUp(true, ++topComment.likeCount);
					req.setCommentId(id);
					req.dispatch();
					AnalyticsReporter.reportEventWithAction(getContext(), "likeComment", channelId + "LikeComment");
					ContentValues v2 = new ContentValues();
					v2.put("commentid", id);
					v2.put("itemid", item.itemId);
					if (getContext() instanceof HipuBaseAppCompatActivity)
						ActionReporter.reportAction(902, ((HipuBaseAppCompatActivity) getContext()).getPageId(), item, null, 0, v2);
				}
			}
		}
	};
	
	private void updateThumbUp(boolean liked, int count) {
		int icon_sel = R.drawable.joke_thumb_up_small_hl;
		int iccon = R.drawable.joke_thumb_up_small;
		// applyTextStyle gets the highlighted drawable for both of its first two icon slots and
		// the plain one for both others, and liked decides which applies.
		applyTextStyle(topCommentThumbUp, liked, count, icon_sel, icon_sel, iccon, iccon);
	}

	@Override
	protected void bindCommentCount() {
        int comment_size = altMode ? item.commentCount : item.commentCount;
        applyTextColor(commentView, comment_size);
	}

	/**
	 * Delivered on the main thread, so it may update views directly.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(IBaseEvent event) {
		// A ContentEvent sets the thumb-up state only of the card whose top comment it names.
		if (event != null && event instanceof ContentEvent) {
			ContentEvent contentEvent = (ContentEvent) event;
			if (topComment != null && TextUtils.equals(topComment.id, contentEvent.commentId))
				updateThumbUp(contentEvent.liked, contentEvent.count);
		}
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The check stops a view that is attached again from registering twice; detaching removes
		// it so a detached card gets no events.
		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().unregister(this);
	}
	
}
