/*
 * Shows the user's cloud notebooks in a list and opens one notebook's notes when it is tapped.
 * onCreate inflates the layout and looks up its views. It then calls loadNoteBooks, which shows a
 * progress dialog, attaches a fresh NoteBookAdapter and schedules loadTimeoutTask 800 ms later.
 * New data arrives through updateNoteBooks, which queues a NoteBooksUpdater on the activity
 * handler. openNoteBookFragment records the first visible row before it launches the note list
 * page with code 5, and onActivityResult uses that row to restore the scroll after it merges the
 * returned notebook.
 */
package com.torbedor.iReader.cloud3.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.cloud3.vo.NoteBook;
import com.torbedor.iReader.plugin.dync.FragmentLauncher;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.titlebar.TitleBar;

import java.util.ArrayList;

import unnamed.NoteBookRequest;

@NBSInstrumented
public class ActivityMyCloudNoteList extends ActivityBase {
    public NBSTraceUnit _nbs_trace;
    /**
     * Created anew by loadNoteBooks during onCreate and read again when the note list page
     * returns, so it must exist before onActivityResult runs.
     */
    public NoteBookAdapter noteAdapter;
    public ListView noteList;
    public LinearLayout emptyView;
    public NoteBookRequest noteBook;
    public View contentView;
    public View topShadowView;

    public TitleBar titleBar;
    /**
     * First visible row of noteList, saved by openNoteBookFragment just before leaving so that
     * onActivityResult can scroll back to it.
     */
    public int savedScrollPosition;

    /**
     * Posted by loadNoteBooks with an 800 ms delay on the activity handler.
     */
    public Runnable loadTimeoutTask = new LoadTimeoutTask(ActivityMyCloudNoteList.this);

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the slide-to-the-right animation replaces the default exit;
        // openNoteBookFragment uses the mirror push_left pair.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The note list page hands back the notebook it showed
        if (resultCode == 5) {
            if (data != null) {
                NoteBook nb = (NoteBook) data.getSerializableExtra("NoteBook");
                noteAdapter.refreshNoteBook(nb);
                noteAdapter.notifyDataSetChanged();
                // Restores the row saved in openNoteBookFragment, after notifyDataSetChanged so
                // the refreshed rows are already in place.
                noteList.setSelection(savedScrollPosition);
                // When the merge leaves no notebooks, a null update is queued through
                // updateNoteBooks.
                if (noteAdapter.getCount() == 0) {
                    updateNoteBooks(null);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ActivityMyCloudNoteList.class.getName());
        super.onCreate(savedInstanceState);
        contentView = View.inflate(ActivityMyCloudNoteList.this, R.layout.cloud_my_note_book, null);
        setContentView(contentView);
        // The views must be looked up before loadNoteBooks, which attaches the adapter to
        // noteList.
        noteList = (ListView) contentView.findViewById(R.id.cloudNoteBookList);
        emptyView = (LinearLayout) contentView.findViewById(R.id.mynoteNull);
        topShadowView = contentView.findViewById(R.id.top_shadow_view);
        topShadowView.setBackgroundDrawable(APP.getResources().getDrawable(R.drawable.cloud_slid_bar_layer));
        topShadowView.getLayoutParams().height = APP.getResources().getDimensionPixelSize(R.dimen.theme_shadow_up_height);
        APP.setPauseOnScrollListener(noteList);
        loadNoteBooks();
        setupTitleBar();

        BEvent.event("uc01");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ActivityMyCloudNoteList.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void setupTitleBar() {
        titleBar = (TitleBar) findViewById(R.id.public_title);
        titleBar.setTitle(R.string.high_line_note);
        titleBar.setNavigationIconDefault();
        titleBar.setNavigationOnClickListener(new ActivityNavigationClickListener(this));
        titleBar.setImmersive(isTransparentStatusBarAble());
    }

    private void loadNoteBooks() {
        // The loading dialog is shown first; the adapter starts with no data and is filled later
        // through updateNoteBooks.
        APP.showProgressDialog(this.getResources().getString(R.string.cloud_load_my_notebook), new ModuleBinder(this), null);
        noteAdapter = new NoteBookAdapter(ActivityMyCloudNoteList.this.getApplicationContext());
        noteList.setAdapter(noteAdapter);
        noteAdapter.setOnNoteBookClickListener(new NoteBookClickListener(this));
        // loadTimeoutTask is queued 800 ms later rather than run at once.
        getHandler().postDelayed(loadTimeoutTask, 800L);
    }

    void openNoteBookFragment(NoteBook nb) {
        // Saved before the launch so the scroll position can be restored when the page returns.
        this.savedScrollPosition = this.noteList.getFirstVisiblePosition();
        Bundle bundle = new Bundle();
        bundle.putSerializable("NoteBook", nb);
        // Request code 5 is the same number that onActivityResult checks as the result code.
        FragmentLauncher.startForResult(this, FragmentLauncher.loadFragment("BookNoteListFragment"), bundle, 5, false);
        Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
    }

    void updateNoteBooks(ArrayList<NoteBook> newBooks) {
        // Posts the update instead of applying it directly, so it runs later from the handler's
        // queue; newBooks may be null, as onActivityResult passes.
        getHandler().post(new NoteBooksUpdater(this, newBooks));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ActivityMyCloudNoteList.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ActivityMyCloudNoteList.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ActivityMyCloudNoteList.class.getName());
        super.onStop();
    }

}
