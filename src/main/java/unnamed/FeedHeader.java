/*
 * Keeps one post list per circle or per user in a static map and shows it in a RecyclerView as a
 * header row, one row per post and an end row. load replaces that list's contents with the
 * server's circle/feeds answer and redraws. The block and delete actions send a request and, on
 * success, drop the matching posts from the same list before the caller's callback runs. Adapters
 * built for the same circle or user get the same list instance from getFeeds, so a change made
 * through one is in the data of all. setup stores the header view and row handler before it
 * attaches the adapter.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * The posts of a circle, or of a user across circles, as a list: the page's header row, the posts
 * (newest first, as the server lists them) and an end row. It also runs the posts' menu actions.
 * The posts of each list are kept, so a post changed on its own page (PinFeedHelper) changes here.
 */
public class FeedHeader extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row kinds: position 0 is always the header, the last position always the end row, and every
     * position between is a post.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FEED = 1;
    private static final int TYPE_END = 2;
    /**
     * One list per key from getFeeds. Entries are never removed, so a list outlives every adapter
     * that shows it.
     */
    private static final Map<String, List<Feed>> lists = new HashMap<String, List<Feed>>();

    private final Activity activity;
    private final String targetId;
    private final boolean isUser;
    /**
     * The shared instance from the map, never replaced. load and act change its contents in place
     * so other holders of the list see the change.
     */
    private final List<Feed> feeds;
    private View headerView;
    private CommentActionHandler handler;
    private boolean showMemberImage;

    public FeedHeader(Activity activity, String targetId, boolean isUser) {
        this.activity = activity;
        this.targetId = targetId;
        this.isUser = isUser;
        this.feeds = getFeeds(targetId, isUser);
    }

    /** The kept posts of a list. */
    public static synchronized List<Feed> getFeeds(String targetId, boolean isUser) {
        // The prefix keeps a user and a circle with the same id apart: "user:7" and "circle:7" are
        // different lists.
        String key = (isUser ? "user:" : "circle:") + targetId;
        List<Feed> list = lists.get(key);
        if (list == null) {
            list = new ArrayList<Feed>();
            lists.put(key, list);
        }
        return list;
    }

    public void setup(RecyclerView recyclerView, View headerView, CommentActionHandler handler,
                      boolean showHeader, boolean showMemberImage) {
        this.headerView = headerView;
        this.handler = handler;
        this.showMemberImage = showMemberImage;
        recyclerView.setAdapter(this);
    }

    /** Rows: the header, the posts and the end row. */
    public int getFeedCount() {
        // Always two more than the number of posts. With 3 posts it returns 5, so a result above 2
        // means at least one post.
        return getItemCount();
    }

    /** Lists the posts again from the server; the callback (may be null) is told when done. */
    public void load(final ApiResponseListener callback) {
        // The list is changed only on success. A failed request leaves the old posts, but the
        // callback is told either way.
        CircleRequest request = new CircleRequest("circle/feeds", new ApiResponseListener() {
            @Override
            public void onFinished(ApiResponse response) {
                CircleRequest request = (CircleRequest) response;
                if (request.isSuccess()) {
                    // Cleared before the refill, so a success with no "feeds" array leaves the
                    // list empty and the end row shows the no-posts text.
                    feeds.clear();
                    JSONArray array = request.getJson().optJSONArray("feeds");
                    for (int i = 0; array != null && i < array.length(); i++) {
                        feeds.add(Feed.fromJson(array.optJSONObject(i)));
                    }
                    notifyDataSetChanged();
                }
                if (callback != null) {
                    callback.onFinished(response);
                }
            }
        });
        // The same endpoint serves both list kinds; only the name of the id parameter differs.
        request.addParam(isUser ? "user_id" : "circle_id", targetId).dispatch();
    }

    public void reload() {
        load(null);
    }

    public void blockFeed(int position, Feed feed, FeedActionCallback callback) {
        act("circle/block-feed", position, feed, false, callback);
    }

    public void deleteFeed(int position, Feed feed, FeedActionCallback callback) {
        act("circle/delete-feed", position, feed, false, callback);
    }

    /** Hides everything the post's poster shares. */
    public void blockUser(Feed feed, FeedActionCallback callback) {
        // Position -1 tells the callback that no single row is meant, since every post of the
        // poster goes.
        act("circle/block-user", -1, feed, true, callback);
    }

    /** Puts the post's poster out of the post's circle. */
    public void deleteUser(Feed feed, FeedActionCallback callback) {
        act("circle/remove-member", -1, feed, true, callback);
    }

    /**
     * Sends circle, post and poster ids whatever the action. On success it removes either the one
     * post with the same id or, when allOfUser is set, every post by the same user. The callback
     * gets the response code and the given position even when the request failed.
     */
    private void act(String path, final int position, final Feed feed, final boolean allOfUser,
                     final FeedActionCallback callback) {
        new CircleRequest(path, new ApiResponseListener() {
            @Override
            public void onFinished(ApiResponse response) {
                CircleRequest request = (CircleRequest) response;
                if (request.isSuccess()) {
                    // An Iterator is used so posts can be removed during the walk without a
                    // ConcurrentModificationException.
                    for (Iterator<Feed> it = feeds.iterator(); it.hasNext(); ) {
                        Feed f = it.next();
                        if (allOfUser ? TextUtils.equals(f.userId, feed.userId) : TextUtils.equals(f.id, feed.id)) {
                            it.remove();
                        }
                    }
                }
                if (callback != null) {
                    callback.onFeedAction(request.getCode(), position, feed);
                }
            }
        }).addParam("circle_id", feed.circleId).addParam("feed_id", feed.id).addParam("user_id", feed.userId).dispatch();
    }

    @Override
    public int getItemCount() {
        return feeds.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 posts the count is 4: position 0 is the header, 3 the end row, and 1 and 2 are
        // posts.
        return position == 0 ? TYPE_HEADER : position == getItemCount() - 1 ? TYPE_END : TYPE_FEED;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_HEADER) {
            // Without a header view an empty View fills position 0, so the post offsets stay the
            // same.
            view = headerView != null ? headerView : new View(parent.getContext());
            // A View can have only one parent. A header still attached to an earlier list is taken
            // off it first, or adding it to this one would throw.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(
                    viewType == TYPE_FEED ? R.layout.circle_feed_item : R.layout.circle_list_end, parent, false);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_END) {
            ((TextView) holder.itemView).setText(feeds.isEmpty() ? R.string.circle_no_feeds : R.string.circle_no_more);
        } else if (holder.getItemViewType() == TYPE_FEED) {
            // Posts sit one row below their list index because of the header, so row 1 shows
            // feeds.get(0).
            bindFeed(holder.itemView, position, feeds.get(position - 1), showMemberImage, handler);
        }
    }

    /** Shows a post in a circle_feed_item row (here, and at the top of the post's own page). */
    public static void bindFeed(View row, final int position, final Feed feed, boolean showMemberImage,
                                final CommentActionHandler handler) {
        YdNetworkImageView avatar = row.findViewById(R.id.avatar);
        // With the avatar hidden, GONE also frees its space in the row.
        avatar.setVisibility(showMemberImage ? View.VISIBLE : View.GONE);
        if (showMemberImage) {
            avatar.setImageUrl(feed.avatar, 3, true);
        }
        ((TextView) row.findViewById(R.id.nickname)).setText(feed.nickname);
        ((TextView) row.findViewById(R.id.comment)).setText(feed.content);
        ((TextView) row.findViewById(R.id.title)).setText(feed.title);
        ((TextView) row.findViewById(R.id.date)).setText(feed.date);
        // Any pin status other than normal shows the row faded to 40% opacity.
        row.setAlpha(feed.pinStatus == Feed.PIN_NORMAL ? 1f : 0.4f);
        // The listeners hold the position and post from this bind. They are set again on every
        // bind, so a reused row reports its current post.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handler != null) {
                    handler.onItemClick(position, feed);
                }
            }
        });
        row.findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handler != null) {
                    handler.onMoreClick(position, feed, v);
                }
            }
        });
    }
}
