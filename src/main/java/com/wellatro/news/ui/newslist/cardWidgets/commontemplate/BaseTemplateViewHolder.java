/*
 * Abstract base for template-card holders. Construction sets itemView's click listener, and both
 * binding and attaching redraw through showItemData. While attached, a broadcast receiver forwards
 * night-mode changes for the bound card's id to onNightModeChanged. Subclasses override
 * showItemData, onClick and onNightModeChanged, whose defaults do nothing.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.newstructure.card.helper.BaseCardViewActionHelper;

import unnamed.AccountManager2;
import unnamed.ReceiverRegistrar;

public abstract class BaseTemplateViewHolder<GenericCard extends BaseTemplate,
        ActionHelper extends BaseCardViewActionHelper<GenericCard>> extends
        BaseItemViewHolderWithExtraData<GenericCard, ActionHelper> implements View.OnClickListener {


    private BroadcastReceiver mNightModeReceiver;

    public BaseTemplateViewHolder(ViewGroup parent, @LayoutRes int layoutRes,
            ActionHelper actionHelper) {
        super(parent, layoutRes, actionHelper);
        init();

    }

    public BaseTemplateViewHolder(View view, ActionHelper actionHelper) {
        super(view, actionHelper);
        // Stores the helper in the field before init runs.
        this.actionHelper = actionHelper;
        init();
    }

    @Override
    public void onBindViewHolder(GenericCard card, ActionHelperRelatedData data) {
        super.onBindViewHolder(card, data);
        showItemData();
    }

    public void init() {
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onAttach() {
        // The receiver is kept in mNightModeReceiver so that onDetach can unregister the same
        // instance; each attach registers a new one.
        mNightModeReceiver = ReceiverRegistrar.register(getContext(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 模板ID为空时不处理
                if (card == null || TextUtils.isEmpty(card.id)) {
                    return;
                }
                boolean isNightMode = AccountManager2.getInstance().isNightMode(card.id);
                onNightModeChanged(isNightMode);
            }
        });
        // Redrawing on attach as well as on bind lets a view that comes back on screen reflect
        // current data.
        showItemData();
    }

    public void onNightModeChanged(boolean isNightMode) {

    }


    @Override
    public void onDetach() {
        // Pairs with the registration in onAttach.
        ReceiverRegistrar.unregister(getContext(), mNightModeReceiver);
    }

    public void showItemData() {

    }


}
