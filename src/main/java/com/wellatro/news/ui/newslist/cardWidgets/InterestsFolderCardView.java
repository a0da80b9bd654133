/*
 * Shows an interests folder card in the news list: a title, a description, a cover image, and a
 * horizontal list of the folder's channel section items. The day or night layout is inflated once
 * at construction. setItemData stores the card and its position, then binds the views and fills
 * them with data. Attaching the view to a window logs an analytics event built from the stored
 * item.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.ArrayList;

import unnamed.ChannelSectionItem;
import unnamed.Card;
import unnamed.Analytics;
import unnamed.InterestsAdapter2;
import unnamed.InterestsItemClickListener;
import unnamed.InterestsFolderItem;

public class InterestsFolderCardView extends NewsBaseCardView {
    private TextView titleText;
    private TextView subtitleText;
    private YdNetworkImageView coverImage;
    private RecyclerView recyclerView;
    private InterestsAdapter2 interestsAdapter;
    private View primaryView;
    private View secondaryView;
    private boolean isFirstItem = false;
    protected boolean isBound = false;
    private InterestsFolderItem itemData = null;
    boolean nightMode = false;

    public static RecyclerView getRecyclerView(InterestsFolderCardView v) {
        return v.recyclerView;
    }

    public InterestsFolderCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public InterestsFolderCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context);
    }

    public InterestsFolderCardView(Context context) {
        this(context, null);
    }

    private void initLayout(Context context) {
        nightMode = HipuApplication.getInstance().nightMode;
        if (nightMode) {
            LayoutInflater.from(context).inflate(R.layout.interests_folder_card_night, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.interests_folder_card, this);
        }
    }

    public void setItemData(Card card, int pos) {
        // The card must be an InterestsFolderItem, or the cast throws.
        itemData = (InterestsFolderItem)card;
        // Must be set before bindViews, because the separator visibility depends on it.
        isFirstItem = pos == 0;
        bindViews();
        bindData();
    }

    @Override
    protected void bindViews() {
        // The isBound guard means the view lookups and the separator visibility run only on the
        // first bind. If a view is bound again at another position, it keeps its first separator
        // state.
        if (!isBound) {
            isBound = true;
            titleText = (TextView) findViewById(R.id.name);
            subtitleText = (TextView) findViewById(R.id.channelCnt);
            coverImage = (YdNetworkImageView) findViewById(R.id.ifCover);
            primaryView = this.findViewById(R.id.mainSep);
            if (isFirstItem) {
                if (secondaryView != null) {
                    secondaryView.setVisibility(View.GONE);
                }
                primaryView.setVisibility(View.VISIBLE);
            } else {
                if (secondaryView != null) {
                    secondaryView.setVisibility(View.VISIBLE);
                }
                primaryView.setVisibility(View.GONE);
            }
        }
    }

    private void bindData() {
        titleText.setText(itemData.title);
        subtitleText.setText(itemData.description);
        // A null or empty URL falls back to the default folder cover.
        if (!TextUtils.isEmpty(itemData.imageUrl)) {
            coverImage.setImageUrl(itemData.imageUrl, 3, true);
        } else {
            //set default cover image
            coverImage.setImageResource(R.drawable.ic_interests_folder_default);
        }

        // A new adapter is built on every bind. The view's context must be an Activity for this
        // cast to succeed.
        interestsAdapter = new InterestsAdapter2((Activity) getContext());
        interestsAdapter.setItemClickListener(new InterestsItemClickListener(this));
        recyclerView = (RecyclerView)findViewById(R.id.channelRecycler);
        recyclerView.setAdapter(interestsAdapter);
        // The layout manager is horizontal and not reversed, and it uses the application context
        // rather than the view's context.
        recyclerView.setLayoutManager(new LinearLayoutManager(HipuApplication.getInstance().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setVerticalScrollBarEnabled(true);
        ArrayList<ChannelSectionItem> validItems = itemData.getChannels();
        interestsAdapter.setItems(validItems);
        interestsAdapter.refresh();
    }

    @Override
    protected void onAttachedToWindow() {
        // setItemData must have run before the view is attached, since itemData is read here.
        // impid is logged only when it is non-empty, while logmeta and itemid are always put.
        ContentValues cv = new ContentValues();
        cv.put("logmeta", itemData.logMeta);
        if (!TextUtils.isEmpty(itemData.impId)) {
            cv.put("impid", itemData.impId);
        }

        cv.put("itemid", itemData.id);
        Analytics.logEvent("interestsFolderAttached", cv);
        super.onAttachedToWindow();
    }
}
