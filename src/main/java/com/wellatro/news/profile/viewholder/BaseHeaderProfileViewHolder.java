/*
 * Puts a subclass's content view holder under a shared profile header inside one outer layout. The
 * constructor builds the header binder, inflates the subclass layout into the body frame and wraps
 * it with the subclass holder. Each bind then passes the same item to the header binder, the
 * content holder and the sticky marker, while attach and detach reach only the header binder.
 */
package com.wellatro.news.profile.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.hipu.wellatro.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.profile.viewholder.common.ProfileItemHeaderView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;

import unnamed.CardActionHelper2;
import unnamed.FeedItem;
import unnamed.ProfileHeaderBinder;

public abstract class BaseHeaderProfileViewHolder<T extends Card & FeedItem>
        extends BaseItemViewHolderWithExtraData<T, CardActionHelper2<T>> {
    public final ProfileItemHeaderView headerView;
    public final View stickyView;
    public final ProfileHeaderBinder headerBinder;
    public final FrameLayout container;
    public final BaseItemViewHolderWithExtraData<? super T, ?> contentHolder;

    /**
     * getLayoutId and createContentHolder are called from this constructor, so subclass overrides
     * run before the subclass's own fields are initialized and must not depend on them.
     */
    public BaseHeaderProfileViewHolder(ViewGroup parent) {
        super(parent, R.layout.profile_content_v2_header_first_brief, CardActionHelper2.create());
        headerView = (ProfileItemHeaderView) findViewById(R.id.header);
        headerBinder = new ProfileHeaderBinder(headerView, actionHelper);
        container = (FrameLayout) findViewById(R.id.body);
        // Inflating with attachToRoot false keeps the body's layout params but returns the child
        // view itself, which is what the content holder needs; the child is attached by hand on
        // the next line.
        contentHolder = createContentHolder(LayoutInflater.from(getContext()).inflate(getLayoutId(), container, false));
        container.addView(contentHolder.itemView);
        stickyView = findViewById(R.id.sticky);
    }

    public abstract int getLayoutId();

    public abstract BaseItemViewHolderWithExtraData<? super T, ?> createContentHolder(View itemView);

    public boolean shouldShowSticky() {
        return false;
    }

    @Override
    public void onAttach() {
        if (headerBinder != null) {
            headerBinder.onAttach();
        }
    }

    @Override
    public void onDetach() {
        if (headerBinder != null) {
            headerBinder.onDetach();
        }
    }

    @Override
    public void onBindViewHolder(T itemData, @Nullable ActionHelperRelatedData data) {
        super.onBindViewHolder(itemData, data);
        headerBinder.bind(itemData);
        contentHolder.onBindViewHolder(itemData, data);

        // The marker shows only when the subclass opts in and the item is sticky; setting GONE
        // otherwise clears a marker left on a reused holder.
        if (shouldShowSticky() && itemData.isSticky()) {
            stickyView.setVisibility(View.VISIBLE);
        } else {
            stickyView.setVisibility(View.GONE);
        }
    }
}
