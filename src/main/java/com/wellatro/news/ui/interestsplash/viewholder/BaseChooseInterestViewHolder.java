/*
 * Runs a list card where the user toggles interest tags in a grid and then dismisses the card with
 * a close or a done action. The constructor creates a presenter that holds the selection state.
 * Each bind hands the card's interests to that presenter and wires the close and done handlers to
 * the current card. setData fills the flow layout with one fixed-width tag per usable interest. A
 * tag click flips the selection in the presenter and enables the done view only while something is
 * selected. Both dismiss paths log the choice, report the time since construction, delete the row,
 * refresh the adapter's data and then call the subclass hook.
 */
package com.wellatro.news.ui.interestsplash.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.wellatro.customwidgets.layout.FlowLayoutWithGravity;
import com.wellatro.news.R;
import com.wellatro.news.data.InterestBean;
import com.wellatro.news.ui.interestsplash.card.BaseChooseInterestCard;
import com.wellatro.news.ui.interestsplash.view.ChooseInterestView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.card.helper.FunctionCardViewHelper;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;

import java.util.HashMap;
import java.util.List;

import unnamed.DebugToast;
import unnamed.DensityUtils;
import unnamed.EventTracker;
import unnamed.InterestClickListener;
import unnamed.LogHelper;

public abstract class BaseChooseInterestViewHolder<T extends BaseChooseInterestCard>
        extends BaseItemViewHolderWithExtraData<T, FunctionCardViewHelper<T>>
        implements InterestClickListener {

    /**
     * Set once in init, which runs from the constructor, so getStayDuration counts from when the
     * holder was built, not from each bind.
     */
    public long startTime;

    public InterestPresenterImpl presenter;

    /**
     * One listener is shared by every tag. It relies on the Integer position that
     * createInterestItemView stores as the tag.
     */
    public final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (Integer) view.getTag();
            if (presenter == null || presenter.getItem(position) == null) {
                return;
            }
            // The new state is the inverse of what the presenter holds, so the presenter stays the
            // source of truth and the view is updated to match afterwards.
            boolean selected = !presenter.getItem(position).isSelected();
            presenter.setItemSelected(position, selected);
            updateItemSelected(view, selected);
        }
    };

    public BaseChooseInterestViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId, FunctionCardViewHelper.createFrom());
        init();
    }

    /**
     * The base page name is empty, so nothing is sent unless a subclass overrides
     * getReportPageName. For example, a close in ChooseInterestCardViewHolder sends {content=no}
     * under "chooseInterest".
     */
    public void reportAction(String action) {
        if (TextUtils.isEmpty(getReportPageName())) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("content", action);
        EventTracker.track(null, getReportPageName(), map);
    }

    public abstract ChooseInterestView getChooseInterestView();

    public abstract void notifyInterestManager();

    public String getReportPageName() {
        return "";
    }

    /**
     * This runs from the constructor before subclass fields are assigned, so the presenter exists
     * before any bind or click.
     */
    public final void init() {
        presenter = new InterestPresenterImpl(this);
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            presenter.release();
        }
    }

    /**
     * The order matters: the row is removed first, then the adapter's presenter reloads its data,
     * and only then is the subclass hook called. relatedData.adapter must be an INewsAdapter.
     */
    public void deleteCard(T card) {
        actionHelper.deleteCurrentRow(itemView, card);
        ((INewsAdapter) relatedData.adapter).getPresenter().updateData();
        notifyInterestManager();
    }

    public void reportShow() {
        LogHelper.logShowPage();
        reportAction("show");
    }

    public long getStayDuration() {
        return System.currentTimeMillis() - startTime;
    }

    @Override
    public void setData(List<InterestBean> interestBeans) {
        ChooseInterestView interestView = getChooseInterestView();
        FlowLayoutWithGravity flowLayout = interestView.getFlowLayout();
        // Three per line matches the one-third width that createInterestItemView gives each tag.
        flowLayout.setLineMaxCount(3);
        flowLayout.removeAllViews();
        if (interestBeans != null) {
            int count = interestBeans.size();
            for (int i = 0; i < count; i++) {
                View itemView = createInterestItemView(flowLayout, i, interestBeans.get(i));
                // Interests with empty content give no view and are skipped. Each remaining tag
                // still carries its index i in the full list, so presenter positions stay aligned.
                if (itemView != null) {
                    flowLayout.addView(itemView);
                }
            }

            // A null list leaves the grid empty and always disables done. Otherwise done follows
            // the presenter's current selection.
            interestView.getDoneView().setEnabled(presenter.hasSelection());
        } else {
            interestView.getDoneView().setEnabled(false);
        }
    }

    public String getActionText() {
        return getContext().getString(R.string.choose_interest_splash_no_reason_tips);
    }

    @Nullable
    public final View createInterestItemView(ViewGroup parent, int position, InterestBean interestBean) {
        if (interestBean == null || TextUtils.isEmpty(interestBean.getContent())
                || parent == null) {
            return null;
        }

        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.choose_interest_item_layout,
                parent, false);

        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // Example: on a 1080px-wide screen where 20dp equals 60px, each tag is (1080 - 60) / 3 =
        // 340px wide.
        int spaces = DensityUtils.dip2px(20);
        // 3格模式: (总屏幕宽度 - spaces)/3
        int width = (DensityUtils.getScreenWidth() - spaces) / 3;
        params.width = width;
        itemView.setLayoutParams(params);

        TextView textView = (TextView) itemView.findViewById(R.id.channelName);
        textView.setText(interestBean.getContent());
        textView.setSelected(interestBean.isSelected());
        textView.setOnClickListener(itemClickListener);
        // itemClickListener reads this index back to find the interest in the presenter.
        textView.setTag(position);
        return itemView;
    }

    @Override
    public void updateItemSelected(View itemView, boolean isSelected) {
        itemView.setSelected(isSelected);
        getChooseInterestView().getDoneView().setEnabled(presenter.hasSelection());
    }

    @Override
    public void onBindViewHolder(final T card, @Nullable ActionHelperRelatedData relatedData) {
        super.onBindViewHolder(card, relatedData);
        // The presenter is reloaded on every bind. The handlers below are replaced each time, so
        // they always act on the card from this bind.
        presenter.setInterests(card.getInterests());
        ChooseInterestView interestView = getChooseInterestView();
        interestView.getCloseView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportNo();
                presenter.reportClose(getStayDuration(), getActionText());
                deleteCard(card);
            }
        });

        interestView.getDoneView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike close, done also refreshes the news list and shows a debug toast after
                // the row is deleted.
                reportYes();
                presenter.reportDone(getStayDuration(), getActionText());
                deleteCard(card);
                actionHelper.refreshNews();
                DebugToast.show(getContext(), getContext().getString(R.string.choose_interest_tips));
            }
        });
    }

    public final void reportNo() {
        LogHelper.logClick("crowdinterest", "no");
        reportAction("no");
    }

    public final void reportYes() {
        LogHelper.logClick("crowdinterest", "yes");
        reportAction("yes");
    }
}
