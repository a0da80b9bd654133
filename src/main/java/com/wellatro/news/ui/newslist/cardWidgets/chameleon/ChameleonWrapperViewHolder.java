/*
 * Hosts a card whose view is built at run time from a template: the template id selects the view
 * that ChameleonParser creates inside a fixed container, and the card's raw JSON is bound onto
 * that view. The built view is reused while consecutive cards share a template id and is rebuilt
 * when the id changes. The holder's attach, detach and recycle events are forwarded to every
 * RecyclerAware view in the template. The parser is released before each bind, on recycle, and
 * when the hosting lifecycle owner is destroyed.
 */
package com.wellatro.news.ui.newslist.cardWidgets.chameleon;

import com.wellatro.news.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.chameleon.ChameleonWrapperData;
import com.wellatro.player.bean.base.BaseMusicItem;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AudioPlayManager;
import unnamed.ChameleonParser;
import unnamed.RecyclerAware;

public class ChameleonWrapperViewHolder extends BaseItemViewHolderWithExtraData<ChameleonWrapperData, ChameleonWrapperActionHelper> implements LifecycleObserver {

    private String originalColor = "";
    private ChameleonParser chameleonParser;
    private View templateView;
    private String currentTemplateId;

    /**
     * Visits the children before the view itself, so nested views receive the event first. A
     * negative code means attach, zero means recycle and a positive code means detach. A null view
     * passes neither instanceof check and does nothing.
     */
    private void _travelViewToProcessLifecycle(View view, int lifecycleFunc) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                _travelViewToProcessLifecycle(((ViewGroup) view).getChildAt(i), lifecycleFunc);
            }
        }
        if (view instanceof RecyclerAware) {
            RecyclerAware recyclerAware = (RecyclerAware) view;
            if (lifecycleFunc < 0) {
                recyclerAware.onAttachToRecyclerView();
            } else if (lifecycleFunc == 0) {
                recyclerAware.onRecycle();
            } else {
                recyclerAware.onDetachFromRecyclerView();
            }
        }
    }

    public ChameleonWrapperViewHolder(ViewGroup parent) {
        super(parent, R.layout.chameleon_wrapper_layout, ChameleonWrapperActionHelper.createFrom());
        initChameleonParser(parent.getContext());
    }

    private void initChameleonParser(Context context) {
        chameleonParser = new ChameleonParser(context);
        // Registering with the context's lifecycle lets destroy run on ON_DESTROY. Contexts that
        // are not lifecycle owners get no such release.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
    }

    public ChameleonWrapperViewHolder(ViewGroup parent, final @LayoutRes int layoutId, @Nullable ChameleonWrapperActionHelper actionHelper) {
        super(parent, R.layout.chameleon_wrapper_layout, actionHelper);
        initChameleonParser(parent.getContext());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        unbindData();
    }

    @Override
    public void onAttach() {
        super.onAttach();
        _travelViewToProcessLifecycle(templateView, -1);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        _travelViewToProcessLifecycle(templateView, 1);
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
        unbindData();
        _travelViewToProcessLifecycle(templateView, 0);
    }

    @Override
    public void onBindViewHolder(ChameleonWrapperData data, @Nullable ActionHelperRelatedData relatedData) {
        super.onBindViewHolder(data, relatedData);
        // The previous binding is released first on every bind, before the template view is reused
        // or replaced.
        unbindData();
        // TextUtils.equals treats two null ids as equal. A null templateView forces a rebuild, so
        // a template that failed to build is attempted again on the next bind.
        if (!TextUtils.equals(currentTemplateId, data.templateId) || templateView == null) {
            currentTemplateId = data.templateId;
            attachView(currentTemplateId);
        }
        // If the parser could not build a view, nothing is bound. Malformed originalJsonStr is
        // logged and also skips binding.
        if (templateView != null) {
            actionHelper.bindData(data);
            try {
                JSONObject jsonObject = new JSONObject(data.originalJsonStr);
                bindData(jsonObject, relatedData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void attachView(String templateId) {
        ViewGroup container = itemView.findViewById(R.id.yd_chameleon_container);
        if (container == null) {
            return;
        }
        if (templateView != null) {
            // The old template view is removed before the new one is created, so the container
            // holds at most one template view from this holder.
            container.removeView(templateView);
        }
        templateView = chameleonParser.createView(templateId);
        if (templateView != null) {
            container.addView(templateView);
        }
    }


    private void bindData(JSONObject jsonObject, ActionHelperRelatedData relatedData) {
        try {
            // The color from the card JSON is read first and written back unchanged when no
            // matching audio is playing. A missing key yields an empty string.
            originalColor = jsonObject.optString("quick_news_text_color", "");
            BaseMusicItem currentMusic = AudioPlayManager.INSTANCE.getCurrentMusic();
            // 当前播放的音频属于此卡片时，改用高亮文字颜色
            if (currentMusic != null && (currentMusic.getMusicId().equals(card.docid) || currentMusic.getMusicId().equals(card.actionParamsDocid))) {
                jsonObject.putOpt("quick_news_text_color", "#6a85a9");
            } else {
                jsonObject.putOpt("quick_news_text_color", originalColor);
            }
        } catch (JSONException e) {
        }
        // The action params are set before bind so that the bound template receives this card's
        // refresh and expose keys.
        chameleonParser.setActionParams(actionHelper.getChameleonActionParams());
        chameleonParser.bind(templateView, jsonObject, relatedData);
        // Runs after binding so the container takes the size the template has after this bind.
        resetContainerLp();
    }

    private void resetContainerLp() {
        ViewGroup container = itemView.findViewById(R.id.yd_chameleon_container);
        if (container == null) {
            return;
        }
        // Copies the template's width and height onto the container. If either view has no layout
        // params, the container keeps its current size.
        ViewGroup.LayoutParams tplLp = templateView.getLayoutParams();
        ViewGroup.LayoutParams containerLp = container.getLayoutParams();
        if (tplLp != null && containerLp != null) {
            containerLp.height = tplLp.height;
            containerLp.width = tplLp.width;
            container.setLayoutParams(containerLp);
        }
    }

    private void unbindData() {
        chameleonParser.release();
    }

}
