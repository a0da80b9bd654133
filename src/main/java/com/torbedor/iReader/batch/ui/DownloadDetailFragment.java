/*
 * Shows downloaded items in a RecyclerView, with a ManageView header that opens and closes a
 * selection mode and a DeleteView bar that removes selected items. The DownloadDetailPresenter
 * created in the constructor loads the data and calls back into refreshList, updateDeleteCount,
 * setManageEnabled, confirmDelete and showEmptyState. Pressing the manage button switches the
 * adapter's edit mode and animates the visible rows' checkboxes and the delete bar in or out.
 * Pressing the bar takes the selected data from the adapter: chapters are deleted at once, and
 * other types go through a confirm dialog. Deletion runs as a DeleteDownloadTask started from
 * handleMessage, and a later message hides the progress dialog and reloads through the presenter.
 */
package com.torbedor.iReader.batch.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.batch.adapter.DownloadDetailAdapter;
import com.torbedor.iReader.batch.model.DownloadData;
import com.torbedor.iReader.batch.ui.view.DeleteView;
import com.torbedor.iReader.batch.ui.view.EmptyView;
import com.torbedor.iReader.batch.ui.view.ManageView;
import com.torbedor.iReader.batch.ui.view.ThreeStateCheckBox;
import com.torbedor.iReader.cartoon.DeleteDownloadTask;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.view.widget.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.DownloadDetailPresenter;

@NBSInstrumented
public class DownloadDetailFragment extends BaseFragment<DownloadDetailPresenter> {
    public static final String TAG = DownloadDetailFragment.class.getSimpleName();
    public NBSTraceUnit _nbs_trace;

    public ManageView manageView;
    public DeleteView deleteView;
    public DownloadDetailAdapter adapter;
    public RecyclerView recyclerView;
    public TitleBar titleBar;
    /**
     * Replaced on each 201 message; the progress dialog's cancel callback reads this field when
     * clicked, so it cancels the task most recently stored here.
     */
    public DeleteDownloadTask deleteTask;
    public EmptyView emptyView;
    // Constructor
    public DownloadDetailFragment() {
        // The presenter is set in the constructor so that it exists before onViewCreated hands it
        // to the adapter.
        setPresenter(new DownloadDetailPresenter(this));
    }

    // Lifecycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The NBSFragmentSession begin and end calls bracket the inflation so it is measured on
        // its own.
        NBSFragmentSession.fragmentOnCreateViewBegin(DownloadDetailFragment.class.getName(),
                "com.torbedor.iReader.batch.ui.DownloadDetailFragment", container);
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // framework attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_download_detail, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(DownloadDetailFragment.class.getName(),
                "com.torbedor.iReader.batch.ui.DownloadDetailFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_album_detail);
        manageView = (ManageView)view.findViewById(R.id.manage_view_album_detail);
        deleteView = (DeleteView)view.findViewById(R.id.delete_view);
        emptyView = (EmptyView) findViewById(R.id.download_detail_empty_view);

        adapter = new DownloadDetailAdapter<>(getActivity(), mPresenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // ManageView starts in edit mode; the adapter's edit mode is switched later, by
        // ManageViewListener and onBackPress.
        manageView.setEditMode(true);
        manageView.setListener(new ManageViewListener());
        // The delete bar stays hidden until showCheckBoxes makes it visible.
        deleteView.setVisibility(View.GONE);
        deleteView.setOnClickListener(new DeleteViewListener());
        // getArguments() must be non-null, so the fragment has to be created with a Bundle. A
        // missing "title" entry falls back to the built-in default title string.
        String title = getArguments().getString("title");
        titleBar = (TitleBar) findViewById(R.id.public_title);
        titleBar.setTitle((title == null) ? "\u5df2\u4e0b\u8f7d" : title);
        titleBar.setNavigationIconDefault();
        titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.setImmersive(getIsImmersive());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onBackPress() {
        // While the selection is open, back closes it instead of leaving: it flips the state,
        // clears the selection, ends adapter edit mode, hides the bar and returns true to consume
        // the press.
        if (manageView.isAllSelected()) {
            manageView.toggleAllSelected();
            manageView.resetSelection();
            adapter.setEditMode(false);
            deleteView.setVisibility(View.GONE);
            return true;
        }

        return super.onBackPress();
    }

    // Methods
    public void handleError(Exception e) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        // ret becomes true only for the two codes handled here. Because of the short-circuit in
        // the return, super sees only messages this switch did not handle.
        boolean ret = false;
        switch (msg.what) {
            case 202:
                // 202 ends a delete: the progress dialog is hidden and the presenter reloads the
                // list.
                hideProgressDialog();
                mPresenter.reload();
                ret = true;
                break;
            case 201: {
                // 201 starts a delete. Any delete progress dialog is hidden first, then a
                // cancellable one is shown. The new task is stored before start(), so the dialog's
                // cancel callback reaches it. msg.obj must be an ArrayList of DownloadData, or the
                // cast throws.
                showDeleteProgress(false);
                APP.showProgressDialog(getString(R.string.dealing_tip), new APP.DialogCallback() {
                    @Override
                    public void onClick() {
                        deleteTask.cancel(true);
                    }
                }, null);
                deleteTask = new DeleteDownloadTask(mPresenter.getDeleteListener(), (ArrayList<DownloadData>) msg.obj);
                deleteTask.start();
                ret = true;
            }
            break;
        }

        return ret || super.handleMessage(msg);
    }

    /**
     * Only rows laid out between the first and last visible positions are animated; the other rows
     * pick up the change from notifyDataSetChanged when the delete bar's animation ends. On an
     * empty list both positions are -1, findViewByPosition(-1) returns null, and nothing runs.
     */
    private void showCheckBoxes() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = linearLayoutManager.findFirstVisibleItemPosition();
        int last = linearLayoutManager.findLastVisibleItemPosition();
        for (int position = first; position <= last; position++) {
            View itemView = linearLayoutManager.findViewByPosition(position);
            if (itemView != null) {
                final ThreeStateCheckBox checkBox = (ThreeStateCheckBox) itemView.findViewById(R.id.cb_download);
                final LinearLayout contentLayout = (LinearLayout) itemView.findViewById(R.id.ll_download_content);
                checkBox.setVisibility(View.VISIBLE);
                // Alpha is zeroed before the set starts so the checkbox does not show at full
                // opacity during its 100 ms start delay.
                checkBox.setAlpha(0f);

                // The content slides right by the download_manage_view_height dimension to make
                // room for the checkbox.
                ObjectAnimator contentAni = ObjectAnimator.ofFloat(contentLayout, "translationX", 0f, getResources().getDimensionPixelSize(R.dimen.download_manage_view_height));
                ObjectAnimator scaleXAni = ObjectAnimator.ofFloat(checkBox, "scaleX", 0f, 1f);
                ObjectAnimator scaleYAni = ObjectAnimator.ofFloat(checkBox, "scaleY", 0f, 1f);
                ObjectAnimator alphaAni = ObjectAnimator.ofFloat(checkBox, "alpha", 0f, 1f);

                // The 200 ms duration from the set applies to every child, so the slide runs from
                // 0 to 200 ms and the checkbox grows from 100 to 300 ms.
                scaleXAni.setStartDelay(100);
                scaleYAni.setStartDelay(100);
                alphaAni.setStartDelay(100);

                AnimatorSet set = new AnimatorSet();
                set.playTogether(contentAni, scaleXAni, scaleYAni, alphaAni);
                set.setDuration(200);

                final int p = position;
                final int f = first;
                set.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The adapter is updated for each row only once its animation ends; if the
                        // adapter has been released by then, the update is skipped.
                        if (adapter == null)
                            return;
                        // p is the row's adapter position.
                        adapter.showItemCheckBox(adapter.getItem(p));
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                set.start();
            }
        }

        // The bar is made visible, then slides up from 53 dp below to its resting place over 200
        // ms; at the end every row is rebound, including rows that were not animated.
        deleteView.setVisibility(View.VISIBLE);
        ObjectAnimator deleteViewAni = ObjectAnimator.ofFloat(deleteView, "translationY", Util.dipToPixel(IreaderApplication.getInstance(), 53), 0f)
                .setDuration(200);
        deleteViewAni.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        deleteViewAni.start();
    }

    /**
     * Reverse of showCheckBoxes, with no start delays: the checkbox shrinks and fades while the
     * content slides back to 0, all within 200 ms.
     */
    private void hideCheckBoxes() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = linearLayoutManager.findFirstVisibleItemPosition();
        int last = linearLayoutManager.findLastVisibleItemPosition();
        for (int position = first; position <= last; position++) {
            View itemView = linearLayoutManager.findViewByPosition(position);
            if (itemView != null) {
                final ThreeStateCheckBox checkBox = (ThreeStateCheckBox) itemView.findViewById(R.id.cb_download);
                final LinearLayout contentLayout = (LinearLayout) itemView.findViewById(R.id.ll_download_content);
                ObjectAnimator scaleXAni = ObjectAnimator.ofFloat(checkBox, "scaleX", 1f, 0f);
                ObjectAnimator scaleYAni = ObjectAnimator.ofFloat(checkBox, "scaleY", 1f, 0f);
                ObjectAnimator alphaAni = ObjectAnimator.ofFloat(checkBox, "alpha", 1f, 0f);
                ObjectAnimator contentAni = ObjectAnimator.ofFloat(contentLayout, "translationX", getResources().getDimensionPixelSize(R.dimen.download_manage_view_height), 0f);

                AnimatorSet set = new AnimatorSet();
                set.playTogether(scaleXAni, scaleYAni, alphaAni, contentAni);
                set.setDuration(200);

                final int p = position;

                final int f = first;

                set.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The empty check keeps getItem(p) from being asked for a row that no
                        // longer exists, for example after every item has been deleted
                        // mid-animation.
                        if (adapter == null || adapter.isEmpty())
                            return;
                        adapter.hideItemCheckBox(adapter.getItem(p));
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                set.start();
            }
        }

        // Slides the bar 53 dp down out of view over 200 ms, then rebinds all rows.
        ObjectAnimator deleteViewAni = ObjectAnimator.ofFloat(deleteView, "translationY", 0f, Util.dipToPixel(IreaderApplication.getInstance(), 53));
        deleteViewAni.setDuration(200).addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        deleteViewAni.start();
    }

    public void refreshList(List<? extends DownloadData> list, int type, String header) {
        // Returns early if called before onViewCreated has bound the views.
        if (deleteView == null || manageView == null)
            return;
        if (deleteView.getVisibility() == View.VISIBLE && manageView.isSelectAllChecked()) {
            deleteView.setDeleteCount(list.size());
        }
        // The select-all state is passed with the new data, and the delete count shown afterwards
        // is read back from the adapter's selection.
        adapter.setData(list, manageView.isSelectAllChecked());
        adapter.notifyDataSetChanged();
        deleteView.setDeleteCount(adapter.getSelectedCount());
        adapter.refreshSelection();
        // The header gets the presenter's download count along with the header text and type.
        manageView.updateChapterInfo(mPresenter.getDownloadCount(), header, type);
    }

    public void setManageEnabled(boolean b) {
        manageView.setSelectAllState(b);
    }

    public void updateDeleteCount(final int size) {
        // Negative sizes are ignored, so the bar keeps its previous count.
        if (size >= 0) {
            deleteView.setDeleteCount(size);
        }
    }

    public void confirmDelete(final DownloadData data) {
        APP.showDialog(
                APP.getString(R.string.ask_tital),
                APP.getString(R.string.download_delete_items),
                R.array.alert_btn_delete, new APP.DialogClickCallback() {

                    @Override
                    public void onClick(int which) {
                        // Only the first button of alert_btn_delete deletes; any other choice
                        // closes the dialog and does nothing.
                        if (which == 0) {
                            mPresenter.delete(data);
                        }
                    }
                }, null);
    }

    /**
     * Shows the empty view in place of the list and bars, then finishes the fragment at once.
     */
    public void showEmptyState() {
        deleteView.setVisibility(View.GONE);
        manageView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        finish();
    }

    public void showDeleteProgress(boolean isShowProgress) {
        if (isShowProgress) {
            showProgressDialog(getString(R.string.message_delete_process));
        } else {
            hideProgressDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the whole creation is inside the traced
        // span.
        NBSTraceEngine.startTracingInFragment(DownloadDetailFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(DownloadDetailFragment.class.getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(DownloadDetailFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(DownloadDetailFragment.class.getName(),
                "com.torbedor.iReader.batch.ui.DownloadDetailFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(DownloadDetailFragment.class.getName(),
                "com.torbedor.iReader.batch.ui.DownloadDetailFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(DownloadDetailFragment.class.getName(),
                "com.torbedor.iReader.batch.ui.DownloadDetailFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(DownloadDetailFragment.class.getName(),
                "com.torbedor.iReader.batch.ui.DownloadDetailFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, DownloadDetailFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Handles the manage button: it syncs adapter edit mode with isAllSelected, then animates the
     * checkboxes and bar in when that is true, or out when it is false.
     */
    private class ManageViewListener implements ManageView.ChapterManagerListener {
        @Override
        public void onChapterDeleteBtnClicked() {

            // Edit mode follows isAllSelected (the selection is open), which is then used below to
            // choose between showing and hiding the checkboxes.
            adapter.setEditMode(manageView.isAllSelected());
            adapter.notifyDataSetChanged();

            // With no items there is nothing to animate; the delete count is just reset to 0.
            if (adapter.isEmpty()) {
                deleteView.setDeleteCount(0);
                return;
            }
            if (manageView.isAllSelected()) {
                showCheckBoxes();
            } else {
                hideCheckBoxes();
            }
        }

    }

    private class DeleteViewListener implements View.OnClickListener {

        public void onClick(View view) {
            // The adapter builds the delete data from the count shown on the bar; null means there
            // is nothing to delete.
            DownloadData album = adapter.getDeleteData(deleteView.getDeleteCount());
            if (album == null)
                return;
            // CHAPTER items are deleted without a prompt; any other type goes through the
            // confirmDelete dialog first.
            switch (album.getType()) {
                case DownloadData.CHAPTER:
                    mPresenter.delete(album);
                    break;
                default:
                    confirmDelete(album);
                    break;
            }
        }

    }
}
