/*
 * Shows a card's collection under a title bar with a close button, hosting a
 * NewsCollectionFragment in expand_collection_container. The card and title come from the
 * arguments, which are read when the view is inflated and applied once the view exists. A prefetch
 * helper handed in from outside is stored and passed to the hosted list whenever that list is
 * created or found again.
 */
package com.wellatro.news.ui.newsmain.newscollection.presentation;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.openadsdk.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseFragment;

import unnamed.PrefetchHelper;

public class ExpandCollectionFragment extends HipuBaseFragment implements View.OnClickListener {

    private TextView           titleView;
    private ImageView          closeBtn;
    private String             title;
    private NewsCollectionFragment collectionFragment;
    private Card                       card;
    private PrefetchHelper     prefetchHelper;

    /**
     * If the child manager already holds a NewsCollectionFragment in the container, as it can
     * after state is restored, that one is reused and only gets the helper again. Otherwise a new
     * one is built in portrait orientation from the current card.
     */
    public void addCollectionFragment() {
        Fragment existing = getChildFragmentManager().findFragmentById(R.id.expand_collection_container);
        if (existing instanceof NewsCollectionFragment) {
            collectionFragment = (NewsCollectionFragment) existing;
            collectionFragment.setPrefetchHelper(prefetchHelper);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("card", card);
        bundle.putInt("orientation", Configuration.ORIENTATION_PORTRAIT);
        collectionFragment = NewsCollectionFragment.newInstance(bundle);
        collectionFragment.setPrefetchHelper(prefetchHelper);
        getChildFragmentManager().beginTransaction().add(R.id.expand_collection_container, collectionFragment).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        if (isAdded() && getActivity() != null) {
            // The guard keeps a click after detach from calling into a null activity, and the
            // fragment is removed through the activity's fragment manager.
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are read here, before inflating, so title and card are set by the time
        // onViewCreated uses them.
        parseData();
        return inflater.inflate(R.layout.fragment_expand_collection, null, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = (TextView) view.findViewById(R.id.expand_collection_title);
        closeBtn = (ImageView) view.findViewById(R.id.expand_collection_close);
        closeBtn.setOnClickListener(this);
        titleView.setText(title);
        addCollectionFragment();
    }

    public void parseData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            card = (Card) bundle.getSerializable("card");
            title = bundle.getString("title");
        }
    }

    /**
     * The helper is always stored for a later addCollectionFragment call, but card and helper
     * reach the hosted list at once only when it is already added.
     */
    public void setPrefetchHelper(Card card, PrefetchHelper helper) {
        this.prefetchHelper = helper;
        if (collectionFragment != null && collectionFragment.isAdded()) {
            collectionFragment.setCard(card, helper);
        }
    }
}
