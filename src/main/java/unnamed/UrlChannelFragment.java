/*
 * A fragment that hosts a WellaTroHaoRecyclerView. It passes the fragment arguments to the list on
 * creation, forces a refresh on resume, when loading finishes and when pull is toggled, and
 * releases the list when its view is destroyed.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.yidianhao.WellaTroHaoRecyclerView;

/**
 * Hosts the 一点号 recycler view.
 */
public class UrlChannelFragment extends BaseNewsListFragment<WellaTroHaoRecyclerView> {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Bundle args = getArguments();
        // Arguments are optional; without them, setParams is skipped.
        if (args != null) {
            listView.setParams(args);
        }
        return view;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.yidianhao_recyclerview;
    }

    @Override
    public void setPullEnabled(boolean enable) {
        listView.refresh(true);
    }

    @Override
    protected void reportVisibleItems() {
        // no action for yidianhao recycler view
    }

    @Override
    public void refreshList() {

    }

    @Override
    public void finishLoading() {
        listView.refresh(true);
    }

    @Override
    public void onListScrollStateChanged(int scrollState) {
        // no action for yidianhao recycler view
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listView != null) {
            // force a refresh when resuming
            listView.refresh(true);
        }
    }

    @Override
    public void onDestroyView() {
        // The list is released before super.onDestroyView runs, and the null guard matches the one
        // in onResume.
        if (listView != null) {
            listView.release();
        }
        super.onDestroyView();
    }
}
