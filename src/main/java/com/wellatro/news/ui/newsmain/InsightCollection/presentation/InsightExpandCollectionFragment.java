/*
 * Panel that shows a collection title and item count and hosts a landscape
 * InsightCollectionFragment in its container. Arguments give the card, title and count; the child
 * is created with orientation 1 and the current PrefetchHelper, or reused if the child fragment
 * manager already holds one, such as after recreation. A PrefetchHelper set before the child
 * exists is handed over on creation, and one set afterwards is forwarded through the child's
 * setCard. The close button removes this panel from the activity's fragment manager.
 */
package com.wellatro.news.ui.newsmain.InsightCollection.presentation;

import com.wellatro.news.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseFragment;

import unnamed.PrefetchHelper;

public class InsightExpandCollectionFragment extends HipuBaseFragment implements View.OnClickListener {
    private ImageView closeBtn;
    private Card card;
    private String title;
    private TextView titleView;
    private TextView numberTextView;
    private int number;
    private PrefetchHelper prefetchHelper;


    private InsightCollectionFragment collectionFragment;

    /**
     * State-loss-tolerant commit, so adding the child after state is saved does not throw; no
     * "from" argument is given, so the child's fromPage is null.
     */
    public void addCollectionFragment() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("card", card);
        bundle.putInt("orientation", 1);
        collectionFragment = InsightCollectionFragment.newInstance(bundle);
        collectionFragment.setPrefetchHelper(prefetchHelper);
        getChildFragmentManager().beginTransaction().add(R.id.container, collectionFragment).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View view) {
        // Guards against a detached panel, where no activity or fragment manager is available.
        if (isAdded() && getActivity() != null) {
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
        parseData();
        // Inflated without a parent, so the root gets no layout params from the container.
        View view = inflater.inflate(R.layout.fragment_insight_expand_collection, null, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.titles);
        closeBtn = view.findViewById(R.id.insight_collection_close_container);
        closeBtn.setOnClickListener(this);
        titleView.setText(title);
        numberTextView = view.findViewById(R.id.textView_left_up);
        // Reusing an existing child avoids stacking a second list in the container when the view
        // is rebuilt.
        if (getChildFragmentManager().findFragmentById(R.id.container) instanceof InsightCollectionFragment) {
            collectionFragment = (InsightCollectionFragment) getChildFragmentManager().findFragmentById(R.id.container);
        } else {
            addCollectionFragment();
        }
        // A missing "number" argument reads as 0.
        numberTextView.setText(String.format("共%s集", number));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Maps hide and show onto pause and resume so this panel follows its visibility as well as
        // its lifecycle.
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

    public void parseData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            card = (Card) bundle.getSerializable("card");
            title = bundle.getString("title");
            number = bundle.getInt("number");
        }
    }

    /**
     * Only forwards to the child once it is attached; otherwise the helper is kept for
     * addCollectionFragment, and the card argument is not stored.
     */
    public void setPrefetchHelper(Card card, PrefetchHelper helper) {
        prefetchHelper = helper;
        if (collectionFragment != null && collectionFragment.isAdded()) {
            collectionFragment.setCard(card, helper);
        }
    }
}
