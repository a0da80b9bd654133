/*
 * One leaderboard page. It reads a serialized rank result from its arguments, lists that result's
 * rank lists as selectable categories, and puts a XimaRankFragment built from the same bundle in
 * the content container. CategoryAdapter owns the selection. A tap on a new category posts a
 * XimaRankCategoryChangeEvent on the default EventBus and submits a report. The page key and
 * category name used in reports live in the shared XimaLeaderBoardDataHelper. They are updated
 * when the page is created visible, when it becomes visible, and when a category is tapped.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.leaderboard;

import com.wellatro.news.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SafeLinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.apidatasource.api.xima.reponse.XimaRankDataV2;
import com.wellatro.news.ui.HipuBaseFragment;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation.XimaRankFragment;
import com.wellatro.nightmode.widget.YdRecyclerView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ChannelStayElementBuilder;
import unnamed.ReportEvent;
import unnamed.XimaRankCategoryChangeEvent;

public class XimaLeaderBoardFragment extends HipuBaseFragment {

    /**
     * Argument key under which a serializable XimaRankDataV2.Result is stored; initData reads it.
     */
    public static final String XIMARANKDATA_RESULT = "ximarankdata_result";

    private YdRecyclerView categoryListView;
    private CategoryAdapter categoryAdapter;
    private Bundle mBundle;
    private XimaRankDataV2.Result ximaRankDataResult;
    /**
     * Starting selection for the adapter. It stays 0 unless the page is visible during
     * onCreateView, in which case it comes from the helper's initial index.
     */
    private int selectIndex;
    private View mView;

    /**
     * Relies on arguments set through newInstance, and must run before initView, which reads
     * ximaRankDataResult.
     */
    private void initData() {
        mBundle = getArguments();
        ximaRankDataResult = (XimaRankDataV2.Result) mBundle.getSerializable(XIMARANKDATA_RESULT);
    }

    private void initView() {
        categoryListView = mView.findViewById(R.id.category_list);
        categoryListView.setLayoutManager(new SafeLinearLayoutManager(mView.getContext()));
        // The adapter takes the result's kind, which goes into its change events, and the starting
        // index. setList then copies the rank lists and notifies the list.
        categoryAdapter = new CategoryAdapter(ximaRankDataResult.getKind(), selectIndex);
        categoryListView.setAdapter(categoryAdapter);
        categoryAdapter.setList(ximaRankDataResult.getRankList());

        // The child fragment gets the same bundle, so it sees the same rank result.
        // commitAllowingStateLoss lets the replace go ahead even after state was saved.
        XimaRankFragment fragment = XimaRankFragment.newInstance(mBundle);
        getChildFragmentManager().beginTransaction().replace(R.id.content_fl, fragment).commitAllowingStateLoss();
    }

    @NonNull
    public static XimaLeaderBoardFragment newInstance(@NonNull Bundle param) {
        XimaLeaderBoardFragment fragment = new XimaLeaderBoardFragment();
        fragment.setArguments(param);
        return fragment;
    }

    /**
     * Reads the category name from the shared helper, so callers set it on the helper before
     * reporting.
     */
    private void reportExposeLog() {
        new ReportEvent.Builder(2301)
                .setModuleId(307)
                .addExtra("rank_type", XimaLeaderBoardDataHelper.getInstance().getCurrentCategryName())
                .addExtra("rank_page", ximaRankDataResult.getKey()).submit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflateView(inflater, container, R.layout.fragment_xima_reputation);
        // Only a page that is already visible at creation takes the initial index; other pages
        // start at 0.
        if (getUserVisibleHint()) {
            selectIndex = XimaLeaderBoardDataHelper.getInstance().getInitCategryIndex();
        }
        // Order matters: selectIndex and initData must be set before initView builds the adapter
        // from them.
        initData();
        initView();
        //第一次上报
        if (getUserVisibleHint() && ximaRankDataResult != null) {
            // selectIndex must be a valid index into the rank lists. The helper is updated before
            // reportExposeLog because the report reads the name from the helper.
            XimaLeaderBoardDataHelper.getInstance().setCurrentCategryName(ximaRankDataResult.getRankList().get(selectIndex).getName());
            XimaLeaderBoardDataHelper.getInstance().setCurrentPageKey(ximaRankDataResult.getKey());
            reportExposeLog();
        }

        stayElement = ChannelStayElementBuilder.create(38)
                .setChannelKey(ximaRankDataResult.getKey())
                .build();
        return mView;
    }

    /**
     * When this runs before onCreateView, ximaRankDataResult is still null and nothing is
     * recorded. Later, becoming visible records this page's key and the adapter's current
     * selection, then reports. By then the adapter exists, since initView runs right after
     * initData sets the result.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (ximaRankDataResult != null && isVisibleToUser) {
            XimaLeaderBoardDataHelper.getInstance().setCurrentPageKey(ximaRankDataResult.getKey());
            XimaLeaderBoardDataHelper.getInstance().setCurrentCategryName(ximaRankDataResult.getRankList().get(categoryAdapter.mSelectedCategoryIndex).getName());
            reportExposeLog();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Holds its own copy of the rank lists and one selected index. Every bind sets the highlight
     * from that index.
     */
    public static class CategoryAdapter extends RecyclerView.Adapter {
        private ArrayList<XimaRankDataV2.Result.RankList> dataList;
        /**
         * The enclosing fragment reads this directly to find the current selection.
         */
        private int mSelectedCategoryIndex;
        private String mRankKind;

        public CategoryAdapter(String rankKind, int defalutIndex) {
            dataList = new ArrayList<>();
            this.mRankKind = rankKind;
            this.mSelectedCategoryIndex = defalutIndex;
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            final CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            categoryViewHolder.selectedTitle.setText(dataList.get(position).getName().trim());
            categoryViewHolder.unSelectedTitle.setText(dataList.get(position).getName().trim());

            if (position == mSelectedCategoryIndex) {
                categoryViewHolder.setSelected();
            } else {
                categoryViewHolder.setUnSelected();
            }
            categoryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the item that is already selected does nothing: no event and no
                    // report.
                    if (mSelectedCategoryIndex == position) {
                        return;
                    }
                    mSelectedCategoryIndex = position;
                    // This holder is toggled at once, but notifyDataSetChanged rebinds every item
                    // from the new index anyway. Example: with 0 selected, tapping 2 sets the
                    // index to 2, and the rebind shows 2 selected and 0 unselected.
                    if (categoryViewHolder.hasSelected()) {
                        categoryViewHolder.setUnSelected();
                    } else {
                        categoryViewHolder.setSelected();
                    }
                    notifyDataSetChanged();

                    // Listeners get this page's kind and the rank_list_id of the newly chosen
                    // list.
                    EventBus.getDefault().post(new XimaRankCategoryChangeEvent(mRankKind, dataList.get(position).getRank_list_id()));

                    // The page key comes from the helper, where it was set when a page was created
                    // visible or became visible; it is not read from this adapter.
                    XimaLeaderBoardDataHelper.getInstance().setCurrentCategryName(dataList.get(position).getName());
                    new ReportEvent.Builder(2301)
                            .setModuleId(307)
                            .addExtra("rank_type", XimaLeaderBoardDataHelper.getInstance().getCurrentCategryName())
                            .addExtra("rank_page", XimaLeaderBoardDataHelper.getInstance().getCurrentPageKey()).submit();
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xima_reputation_category, parent, false));
        }

        /**
         * Copies into the adapter's own list; null or empty input gives an empty list.
         */
        public void setList(List<XimaRankDataV2.Result.RankList> list) {
            dataList.clear();
            if (list != null && !list.isEmpty()) {
                dataList.addAll(list);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Two overlapping layouts show the two states. Visibility is the selection state, and
     * INVISIBLE keeps each layout's space.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        private YdRelativeLayout unSelectedLayout;
        private YdRelativeLayout selectedLayout;
        private YdTextView unSelectedTitle;
        private YdTextView selectedTitle;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            selectedTitle = itemView.findViewById(R.id.channel_text_selected);
            unSelectedTitle = itemView.findViewById(R.id.channel_text_unselected);
            selectedLayout = itemView.findViewById(R.id.channel_layout_selected);
            unSelectedLayout = itemView.findViewById(R.id.channel_layout_unselected);
        }

        public boolean hasSelected() {
            return selectedLayout.getVisibility() == View.VISIBLE;
        }

        public void setSelected() {
            selectedLayout.setVisibility(View.VISIBLE);
            unSelectedLayout.setVisibility(View.INVISIBLE);
        }

        public void setUnSelected() {
            selectedLayout.setVisibility(View.INVISIBLE);
            unSelectedLayout.setVisibility(View.VISIBLE);
        }
    }
}
