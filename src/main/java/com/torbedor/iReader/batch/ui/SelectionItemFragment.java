/*
 * Shows a list of DownloadData items from the fragment arguments in a ListView built in code, and
 * keeps its scroll position across state saves. onCreate reads the "index" and "chapterList"
 * arguments, so they must be present. index becomes part of every saved key, so instances with
 * different indexes keep separate scroll values in a shared bundle. onSaveInstanceState writes the
 * first visible position and its top offset, and restoreScrollPosition reapplies them from both
 * onViewCreated and onViewStateRestored.
 */
package com.torbedor.iReader.batch.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.torbedor.iReader.batch.adapter.SelectionAdapter;
import com.torbedor.iReader.batch.model.DownloadData;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;

import java.util.List;

@NBSInstrumented
public class SelectionItemFragment extends BaseFragment {

    public static final String TAG = SelectionItemFragment.class.getSimpleName();

    public NBSTraceUnit       _nbs_trace;
    /**
     * Filled from the arguments in onCreate and handed to the SelectionAdapter in onCreateView.
     */
    public List<DownloadData> chapterList;
    public int                index;

    /**
     * Returns early without a bundle or a view. getView is the ListView itself because
     * onCreateView returns it, which makes the cast hold. Missing keys read as 0, which restores
     * the list to its top.
     */
    private void restoreScrollPosition(Bundle savedInstanceState)
    {
        if (savedInstanceState == null)
        {
            return;
        }
        if(this.getView() == null){
            return;
        }
        ListView mListView = (ListView) this.getView();
        int lastVisibleItemPosition = savedInstanceState.getInt("listView" + String.valueOf(index) + "lastPosition");
        int mListViewScrollY = savedInstanceState.getInt("listView" + String.valueOf(index) + "scrollY");
        // The first row scrolled 40 px past the top was saved as -40, so setSelectionFromTop puts
        // that position 40 px above the top again.
        mListView.setSelectionFromTop(lastVisibleItemPosition, mListViewScrollY);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        NBSTraceEngine.startTracingInFragment(SelectionItemFragment.class.getName());
        super.onCreate(savedInstanceState);
        // getArguments must be non-null here; both values are read once and kept in fields for the
        // fragment's lifetime.
        index = getArguments().getInt("index");
        chapterList = (List<DownloadData>) getArguments().getSerializable("chapterList");
        NBSFragmentSession.fragmentOnCreateEnd(SelectionItemFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        NBSFragmentSession.fragmentOnCreateViewBegin(SelectionItemFragment.class.getName(),
                "com.torbedor.iReader.batch.ui.SelectionItemFragment", container);
        ListView listView = new ListView(getActivity());
        // The bottom padding sized by download_bottom_storage, with clipToPadding false, lets rows
        // draw into the padding while the last row can still scroll clear of it.
        listView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.download_bottom_storage));
        listView.setClipToPadding(false);
        listView.setFastScrollEnabled(true);
        listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        listView.setDividerHeight(0);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        SelectionAdapter<DownloadData> mSelectionAdapter = new SelectionAdapter<DownloadData>(getActivity(), chapterList);

        listView.setAdapter(mSelectionAdapter);

        // The adapter is also stored as the view's tag, so code holding only the ListView can
        // reach it.
        listView.setTag(mSelectionAdapter);
        NBSFragmentSession.fragmentOnCreateViewEnd(SelectionItemFragment.class.getName(),
                "com.torbedor.iReader.batch.ui.SelectionItemFragment");
        return listView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        if(getView() == null){
            return;
        }
        ListView mListView = (ListView) getView();
        // The first visible position is saved under the "lastPosition" key, and restore reads it
        // back as the position to select.
        int mListViewPosition = mListView.getFirstVisiblePosition();
        View item = mListView.getChildAt(0);
        // The offset is measured from the top padding edge, and is 0 when the list has no
        // children.
        int mListViewScrollY = (item == null ? 0 : item.getTop() - mListView.getPaddingTop());
        outState.putInt("listView" + String.valueOf(index) + "scrollY", mListViewScrollY);
        outState.putInt("listView" + String.valueOf(index) + "lastPosition", mListViewPosition);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Runs as soon as the view exists; on a fresh start the bundle is null and nothing
        // happens.
        restoreScrollPosition(savedInstanceState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState)
    {
        super.onViewStateRestored(savedInstanceState);
        // Runs again after the base class restores view state; both calls read the same saved
        // values.
        restoreScrollPosition(savedInstanceState);
    }

    @Override
    public void onPause()
    {
        // The tracing hooks wrap each super call, and the pause hook also records whether the
        // fragment is visible.
        NBSFragmentSession.getInstance().fragmentSessionPause(SelectionItemFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume()
    {
        NBSFragmentSession.fragmentSessionResumeBegin(SelectionItemFragment.class.getName(),
                "com.torbedor.iReader.batch.ui.SelectionItemFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(SelectionItemFragment.class.getName(),
                "com.torbedor.iReader.batch.ui.SelectionItemFragment");
    }

    @Override
    public void onStart()
    {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(SelectionItemFragment.class.getName(),
                "com.torbedor.iReader.batch.ui.SelectionItemFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(SelectionItemFragment.class.getName(),
                "com.torbedor.iReader.batch.ui.SelectionItemFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, SelectionItemFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
