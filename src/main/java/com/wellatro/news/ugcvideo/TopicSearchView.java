/*
 * Shows a paged, searchable list of topics with a text view laid over it for empty and error
 * states. search() clears the state and requests the first page from TalkFeedApi. Binding the last
 * row calls loadMoreIfNeeded, which requests the next page. Each response updates the shared
 * topics, offset and hasMore fields, and the adapter reads those fields directly. A response is
 * applied only when it matches the current keyword and offset. A tap on a row reports that topic
 * to the listener, and detaching from the window disposes any pending requests.
 */
package com.wellatro.news.ugcvideo;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.wellatro.apidatasource.api.talk.response.QueryTopicsModel;
import com.wellatro.news.ugcvideo.mediainfo.TopicInfo;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.RxTransformers;
import unnamed.ApiFactory;
import unnamed.TalkFeedApi;

public class TopicSearchView extends FrameLayout {

    public RecyclerView recyclerView;
    public TextView emptyView;
    /**
     * Backing list for the adapter, which indexes into it directly; search() and reset() clear it,
     * and only an accepted response appends to it.
     */
    public final List<QueryTopicsModel.Topic> topics = new ArrayList<>();
    /**
     * Offset sent with the next request. Each accepted response advances it by 20, so a second
     * page asks for 20 and a third for 40.
     */
    public int offset;
    /**
     * Current query, or null after reset(); stale responses are found by comparing against it.
     */
    public String keyword;
    /**
     * Set when a request starts and cleared when a current response or error is handled;
     * loadMoreIfNeeded checks it so scrolling does not start a second request.
     */
    public boolean loading;
    /**
     * Decides whether another page is requested and whether the adapter adds a footer row.
     */
    public boolean hasMore = true;
    public TopicSelectListener callback;
    /**
     * Every request subscription made by fetchTopics, kept so they can be disposed on detach.
     */
    public final List<Disposable> disposables = new ArrayList<>();

    public TopicSearchView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public TopicSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TopicSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Builds the children in code. The empty view is added second, so FrameLayout draws it above
     * the list, and its white, full-size background hides the list while it is visible.
     */
    public final void initViews() {
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new TopicAdapter());
        recyclerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(recyclerView);


        emptyView = new TextView(getContext());
        emptyView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyView.setPadding(0, DensityUtils.dp2px(58.0F), 0, 0);
        emptyView.setGravity(Gravity.CENTER_HORIZONTAL);
        emptyView.setTextColor(ContextCompat.getColor(getContext(), 2131099935));
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
        emptyView.setCompoundDrawablePadding(DensityUtils.dp2px(16.0F));
        emptyView.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
        emptyView.setVisibility(View.GONE);
        addView(emptyView);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        for (int i = 0; i < disposables.size(); i++) {
            if (!disposables.get(i).isDisposed()) {
                disposables.get(i).dispose();
            }
        }
    }

    /**
     * Called when the last topic row is bound, and does nothing when no pages remain or a request
     * is in flight.
     */
    public final void loadMoreIfNeeded() {
        if (hasMore) {
            if (!loading) {
                fetchTopics(keyword, offset);
            }
        }
    }

    /**
     * Clears the query, paging state and rows without sending a request, and hides the overlay.
     */
    public void reset() {
        keyword = null;
        offset = 0;
        hasMore = true;
        topics.clear();
        recyclerView.getAdapter().notifyDataSetChanged();
        emptyView.setVisibility(View.GONE);
    }

    /**
     * A repeat of the current keyword returns early, so search("cat") twice sends only one
     * request. TextUtils.equals treats two nulls as equal. Otherwise paging restarts at offset 0
     * with an empty list, whether or not a request is in flight.
     */
    public void search(String keyword) {
        if (TextUtils.equals(this.keyword, keyword)) {
            return;
        }
        this.keyword = keyword;
        this.offset = 0;
        this.hasMore = true;
        this.topics.clear();
        recyclerView.getAdapter().notifyDataSetChanged();
        fetchTopics(this.keyword, this.offset);
    }

    /**
     * Both callbacks capture query and pageOffset, so they can tell whether the request is still
     * the current one.
     */
    public final void fetchTopics(final String query, final int pageOffset) {
        loading = true;
        hideEmptyView();
        Disposable disposable = ApiFactory.create(TalkFeedApi.class).queryTopics(query, pageOffset).compose(RxTransformers.forContext(getContext())).subscribe(new Consumer<QueryTopicsModel>() {
            @Override
            public void accept(QueryTopicsModel queryTopicsModel) throws Exception {
                // Ignore responses to a keyword or page that is no longer current
                if (!TextUtils.equals(query, keyword)) {
                    return;
                }
                if (pageOffset != offset) {
                    return;
                }
                // The offset moves on by a fixed 20, however many topics arrived.
                offset += 20;
                hasMore = queryTopicsModel.hasMore();

                if (queryTopicsModel.getTopics() != null) {
                    topics.addAll(queryTopicsModel.getTopics());
                }
                if (queryTopicsModel.getTopics() != null && !queryTopicsModel.getTopics().isEmpty()) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
                // The empty state appears only after the last page leaves the list with no rows;
                // its text depends on whether a keyword is set.
                if (!hasMore && topics.isEmpty()) {
                    showEmptyView();
                }
                // Called after a current response and after a current error, but not for a dropped
                // stale one.
                if (callback != null) {
                    callback.onLoadFinished();
                }
                loading = false;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (!TextUtils.equals(query, keyword)) {
                    return;
                }
                if (pageOffset != offset) {
                    return;
                }
                // Errors keep the topics already loaded and show a retry prompt over the list.
                showRetryView();
                if (callback != null) {
                    callback.onLoadFinished();
                }
                loading = false;
            }
        });

        disposables.add(disposable);
    }

    public void setCallback(TopicSelectListener callback) {
        if (this.callback != callback) {
            this.callback = callback;
        }
    }

    public final void showRetryView() {
        emptyView.setText(getContext().getString(2131820815));
        emptyView.setCompoundDrawablesWithIntrinsicBounds(0, 2131233345, 0, 0);
        emptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries with the keyword and offset current at click time, so a failed later
                // page is requested again rather than the first.
                fetchTopics(keyword, offset);
            }
        });
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Clears any retry click listener, so tapping the empty state does nothing.
     */
    public final void showEmptyView() {
        emptyView.setText(TextUtils.isEmpty(keyword) ? getContext().getString(2131821574) : getContext().getString(2131821993));
        emptyView.setCompoundDrawablesWithIntrinsicBounds(0, 2131231863, 0, 0);
        emptyView.setOnClickListener(null);
        emptyView.setVisibility(View.VISIBLE);
    }

    public class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // View type 0 is a topic row; any other type, which getItemViewType gives only at the
            // footer position, inflates the footer layout.
            if (i == 0) {
                return new TopicViewHolder(LayoutInflater.from(getContext()).inflate(2131559551, viewGroup, false));
            } else {
                return new FooterViewHolder(LayoutInflater.from(getContext()).inflate(2131559523, viewGroup, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
            if (viewHolder instanceof TopicViewHolder) {
                final QueryTopicsModel.Topic topic = topics.get(i);
                final TopicViewHolder topicViewHolder = (TopicViewHolder) viewHolder;
                Glide.with(getContext())
                        .asDrawable()
                        .apply(new RequestOptions().placeholder(2131233748))
                        .load(topic.getCardBackground())
                        .into(topicViewHolder.coverView);
                if (TextUtils.isEmpty(topic.getTopicSummary())) {
                    topicViewHolder.summaryView.setVisibility(GONE);
                } else {
                    topicViewHolder.summaryView.setText(topic.getTopicSummary());
                    topicViewHolder.summaryView.setVisibility(VISIBLE);
                }
                // The displayed name gets a leading '#', so offsets found in the bare name shift
                // by one in the displayed text.
                String text = "#" + topic.getName();
                if (!TextUtils.isEmpty(keyword)) {
                    // Matching is case-insensitive, and only the first occurrence is highlighted.
                    // For name "Travel" and keyword "av", index is 2, so the span covers 3 to 5 of
                    // "#Travel", which is "av".
                    int index = topic.getName().toLowerCase().indexOf(keyword.toLowerCase());
                    if (index != -1) {
                        Spannable spannable = new SpannableString(text);
                        ForegroundColorSpan highlightSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), 2131099963));
                        // +1 skips the leading '#'
                        spannable.setSpan(highlightSpan, index + 1, index + 1 + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        topicViewHolder.nameView.setText(spannable);
                    } else {
                        topicViewHolder.nameView.setText(text);
                    }
                } else {
                    topicViewHolder.nameView.setText(text);
                }
                topicViewHolder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time because rows may have moved since
                        // binding; -1 means the holder is no longer bound to an item.
                        if (topicViewHolder.getAdapterPosition() == -1) {
                            return;
                        }
                        if (callback != null) {
                            QueryTopicsModel.Topic topic = topics.get(topicViewHolder.getAdapterPosition());
                            callback.onTopicSelected(new TopicInfo(topic.getFromId(), topic.getName()));
                        }
                    }
                });
                // Reaching the last topic row is the trigger for paging; the footer row never
                // triggers it.
                if (i == topics.size() - 1) {
                    loadMoreIfNeeded();
                }
            }
        }

        @Override
        public int getItemCount() {
            // A footer row appears after the topics only when no more pages remain. With 40 topics
            // and hasMore false, the count is 41 and position 40 is the footer.
            return hasMore ? topics.size() : topics.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == topics.size()) {
                return 1;
            }
            return 0;
        }
    }


    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class TopicViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverView;
        public TextView nameView;
        public TextView summaryView;

        public TopicViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(2131363944);
            nameView = itemView.findViewById(2131363945);
            summaryView = itemView.findViewById(2131363943);
        }
    }


    /**
     * Receives the topic tapped by the user, and a notice each time a current request finishes,
     * whether it succeeded or failed.
     */
    public interface TopicSelectListener {
        void onTopicSelected(TopicInfo topicInfo);

        void onLoadFinished();
    }
}
