/*
 * First tutorial step, where the user picks categories from a four-column grid. The category JSON
 * travels through the fragment arguments, is read in onCreate and is parsed by CategoryAdapter
 * into items, whose constructor turns the next button off until something is chosen. Pressing next
 * checks that at least one category is selected, reports the selected names, locks the button and
 * the list, and hands the selection to the host activity. On resume the fragment registers itself
 * with the activity when the activity implements FragmentSelectionListener.
 */
package com.wellatro.news.ui.yidianhao.tutorial;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;
import com.wellatro.news.data.WellatroCategory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.CategoryViewHolder;
import unnamed.DensityUtils;
import unnamed.EventTracker;
import unnamed.FragmentSelectionListener;
import unnamed.ReportEvent;
import unnamed.ResourceUtils;
import unnamed.ToastUtil;

public class CategoryChooseFragment extends BaseTutorialFragment<WellatroCategory, CategoryViewHolder> {

    private static final int COL_NUM = 4;
    private String mCategoryJson;


    public CategoryChooseFragment() {
    }

    /**
     * The JSON is stored under the "json" key in the arguments, which the framework keeps when it
     * re-creates the fragment, and onCreate reads it back from there.
     */
    public static CategoryChooseFragment newInstance(@NonNull String categoryJson) {
        Bundle args = new Bundle();
        args.putString("json", categoryJson);
        CategoryChooseFragment fragment = new CategoryChooseFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void initWidgets() {
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.list_category);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setAutoMeasureEnabled(false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new CategoryItemDecoration());
        // The list starts enabled so the adapter's selection listener accepts taps.
        mRecyclerView.setTag("enable");
        mNextStep = (TextView) mRootView.findViewById(R.id.yidianhao_create_category);
        mNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<WellatroCategory> categories = mAdapter.selectedItems;
                // Stops a press of next when nothing is selected, showing a toast instead.
                if (null == categories || categories.size() < 1) {
                    ToastUtil.showToast(R.string.yidianhao_choose_category_min, false);
                    return;
                }

                logPressNextButton(buildStringForCategories(categories));

                // Locking both the button and the list after the hand-over stops repeat presses
                // and further selection changes.
                disableNextStep();
                disableRecyclerView();

                mPreseneterListener.onFinishChooseCategory(categories);

            }
        });
        LinearLayout.LayoutParams imageViewParams = (LinearLayout.LayoutParams) mRootView.findViewById(R.id.yidianhao_create_head_ill).getLayoutParams();
        imageViewParams.width = Math.min(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight());
        // The header keeps a 1080 by 207 ratio on the shorter screen side: a width of 720 gives a
        // height of 138.
        imageViewParams.height = (int) (imageViewParams.width * 1.0f / 1080 * 207);
        mRootView.findViewById(R.id.yidianhao_create_head_ill).setLayoutParams(imageViewParams);

    }

    private void logPressNextButton(String categoryLabelString) {
        new ReportEvent.Builder(801)
                .sourceType(84)
                .extraInfo(categoryLabelString)
                .submit();
        EventTracker.onEvent(getContext(), "seletedYidianhaoCategory");
    }

    private String buildStringForCategories(List<WellatroCategory> categories) {
        // Returns an empty string for a null or empty list. Categories that are null or have an
        // empty id are skipped, and the names of the rest are joined as a JSON array string.
        if (null == categories || categories.isEmpty()) {
            return "";
        }
        JSONArray array = new JSONArray();
        for (WellatroCategory category : categories) {
            if (null == category || TextUtils.isEmpty(category.getCategoryId())) {
                continue;
            }
            array.put(category.getCategoryName());
        }

        return array.toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (null != args) {
            mCategoryJson = args.getString("json");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.yidianhao_category_choose, container, false);
        // initWidgets must come first, because the adapter constructor needs mRecyclerView and
        // calls disableNextStep, which needs mNextStep.
        initWidgets();
        mAdapter = new CategoryAdapter(this, mRecyclerView, mCategoryJson);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof FragmentSelectionListener) {
            ((FragmentSelectionListener) getActivity()).setSelectedFragment(this);
        }
    }

    @Override
    public boolean onFragmentBackPressed() {
        return false;
    }

    public static class CategoryItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * A quarter of what remains of the shorter screen side after four category gaps and two
         * card margins.
         */
        public final int itemSize = (int) ((Math.min(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight()) - ResourceUtils.getDimension(R.dimen.yidianhao_category_spacing) * 4
                - ResourceUtils.getDimension(R.dimen.yidianhao_card_spacing) * 2) / 4);
        public final int bottomSpacing = (int) (ResourceUtils.getDimension(2131166058));

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every item gets half an item size on its left plus the bottom gap, and only every
            // fourth position also gets half an item size on its right. Example: positions 3 and 7
            // satisfy (position + 1) % 4 == 0, while positions 0 to 2 do not.
            if ((parent.getChildAdapterPosition(view) + 1) % 4 == 0) {
                outRect.right = itemSize / 2;
            }

            outRect.bottom = bottomSpacing;
            outRect.left = itemSize / 2;
        }
    }

    @SuppressWarnings("all")
    public static class CategoryAdapter extends BaseTutorialFragment.TutorialAdapter<WellatroCategory, CategoryViewHolder> {
        public CategoryAdapter(CategoryChooseFragment fragment, RecyclerView root, String json) {
            super(fragment, root, json);
            fragment.disableNextStep();
        }

        @Override
        public void loadItems(String json) {
            // Both lists are created before parsing, so a bad or empty array still leaves them
            // non-null and empty. A parse error partway through keeps the items read so far.
            selectedItems = new ArrayList<>();
            items = new ArrayList<>();
            JSONArray array = null;
            try {
                array = new JSONArray(json);
                if (array.length() == 0) {
                    return;
                }
                int size = array.length();
                for (int i = 0; i < size; i++) {
                    items.add(WellatroCategory.fromJson(array.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each holder gets the shared selectionListener, which reports taps back to this
            // adapter.
            View childView = inflater.inflate(R.layout.yidianhao_category_item, parent, false);
            return new CategoryViewHolder(childView, selectionListener);
        }
    }

}
