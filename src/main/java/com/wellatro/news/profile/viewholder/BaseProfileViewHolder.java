/*
 * Builds the same body-frame layout as the header variant but with no header or sticky marker. The
 * subclass layout is inflated into the common container's body and wrapped by the subclass holder,
 * and each bind goes to that holder after the base bind.
 */
package com.wellatro.news.profile.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.hipu.wellatro.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;

import unnamed.CardActionHelper2;
import unnamed.FeedItem;

public abstract class BaseProfileViewHolder<T extends Card & FeedItem>
        extends BaseItemViewHolderWithExtraData<T, CardActionHelper2<T>> {
    public final FrameLayout container;
    public final BaseItemViewHolderWithExtraData<? super T, ?> contentHolder;

    /**
     * As in the header variant, the abstract layout id and holder factory run inside this
     * constructor, before subclass fields are set.
     */
    public BaseProfileViewHolder(ViewGroup parent) {
        super(parent, R.layout.profile_content_v2_common_container, CardActionHelper2.create());
        container = (FrameLayout) findViewById(R.id.body);
        contentHolder = createContentHolder(LayoutInflater.from(getContext()).inflate(getLayoutId(), container, false));
        container.addView(contentHolder.itemView);
    }

    public abstract int getLayoutId();

    public abstract BaseItemViewHolderWithExtraData<? super T, ?> createContentHolder(View itemView);

    @Override
    public void onBindViewHolder(T itemData, @Nullable ActionHelperRelatedData data) {
        super.onBindViewHolder(itemData, data);
        contentHolder.onBindViewHolder(itemData, data);
    }
}
