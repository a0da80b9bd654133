/*
 * Lists one notebook's highlights and ideas and lets the user edit remarks, delete items with
 * animations, share the notes as text or export them to a .txt file. A NoteBookFragmentPresenter
 * created in the constructor holds the title and the CloudNote that is shown. updateNoteBook feeds
 * that note into the NoteListAdapter set up in onCreateView. Edited remarks come back through both
 * onActivityResult and onFragmentResult into handleEditResult, which changes the item at
 * selectedPosition, writes it to the highlight table or the idea store, then hands it to
 * NoteSyncManager. buildNoteText turns a CloudNote into the plain text that sharing and exporting
 * both use.
 */
package com.torbedor.iReader.cloud3.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cloud3.vo.CloudNote;
import com.torbedor.iReader.cloud3.vo.PagerChangeListener;
import com.torbedor.iReader.idea.bean.HighlightNote;
import com.torbedor.iReader.idea.bean.IdeaBean;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.view.widget.dialog.helper.ListDialogHelper;
import com.torbedor.iReader.ui.view.widget.editor.ZyEditorHelper;
import com.torbedor.iReader.ui.view.widget.titlebar.TitleBar;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.IdeaNoteStore;
import unnamed.NoteSyncManager;

@NBSInstrumented
public class BookNoteListFragment extends BaseFragment<NoteBookFragmentPresenter> {
    /**
     * Keys for the event map; reportClickEvent writes the same strings as literals rather than
     * through these constants.
     */
    public static final String KEY_PAGE_TYPE = "page_type";
    public static final String KEY_PAGE_NAME = "page_name";
    public static final String KEY_PAGE_KEY = "page_key";
    public static final String KEY_NOTE_LIST = "note_list";
    public static final String KEY_CLI_RES_TYPE = "cli_res_type";
    public static final String KEY_CLI_RES_ID = "cli_res_id";
    public static final String ACTION_OPEN = "open";
    public static final String TYPE_BOOK = "bk";
    public static final String ACTION_DELETE = "delete";
    public static final String ACTION_EDIT = "edit";
    public static final String ACTION_SHARE = "share";

    public static final int ANIMATION_DURATION_MS = 300;

    public NBSTraceUnit _nbs_trace;

    public TitleBar titleBar;
    public View rootView;

    public ListView noteListView;
    public NoteListAdapter adapter;
    /**
     * Row whose remark is being edited; handleEditResult reads and writes the adapter at this
     * index, so it must be set before the editor result comes back.
     */
    public int selectedPosition;

    /**
     * Handed to the adapter in setupAdapter.
     */
    public PagerChangeListener noteChangeListener = new NoteChangeListener(this);

    public BookNoteListFragment() {
        // The presenter is attached in the constructor, so mPresenter is ready before onCreateView
        // reads its title.
        setPresenter(new NoteBookFragmentPresenter(this));
    }

    @Override
    public void finish() {
        // onExit is called from both finish and onDestroy, so presenter teardown runs whichever
        // way the page closes.
        this.mPresenter.onExit();
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from an activity and from a fragment both go to handleEditResult, which filters
        // on its own result code.
        this.handleEditResult(resultCode, data);
    }

    @Override
    public boolean onBackPress() {
        this.finish();
        return super.onBackPress();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(BookNoteListFragment.class.getName(),
                "com.torbedor.iReader.cloud3.ui.BookNoteListFragment", container);
        this.rootView = inflater.inflate(R.layout.cloud_note_book_list, container, false);
        this.noteListView = (ListView) this.rootView.findViewById(R.id.cloudNoteBookList);
        View topShadowView = this.rootView.findViewById(R.id.top_shadow_view);
        topShadowView.setBackgroundDrawable(APP.getResources().getDrawable(R.drawable.cloud_slid_bar_layer));
        topShadowView.getLayoutParams().height = APP.getResources().getDimensionPixelSize(R.dimen.theme_shadow_up_height);
        // The adapter starts with no CloudNote until updateNoteBook supplies one.
        setupAdapter();
        this.titleBar = (TitleBar) this.rootView.findViewById(R.id.public_title);
        this.titleBar.setNavigationIconDefault();
        this.titleBar.setNavigationOnClickListener(new FragmentNavigationClickListener(this));
        this.titleBar.setImmersive(getIsImmersive());
        // An empty presenter title falls back to the default string resource.
        if (TextUtils.isEmpty(this.mPresenter.title)) {
            this.titleBar.setTitle(R.string.high_line_note);
        } else {
            this.titleBar.setTitle(this.mPresenter.title);
        }

        NBSFragmentSession.fragmentOnCreateViewEnd(BookNoteListFragment.class.getName(),
                "com.torbedor.iReader.cloud3.ui.BookNoteListFragment");
        return rootView;
    }

    @Override
    public void onDestroy() {
        this.mPresenter.onExit();
        super.onDestroy();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        this.handleEditResult(resultCode, data);
    }

    public void shareNotes(CloudNote note) {
        // The subject is the book name, a dash and a string resource; the body is the same text
        // that exportNotesToFile writes.
        this.shareText(note.bookName + "-" + APP.getString(R.string.read_bz), this.buildNoteText(note));
    }

    public void exportNotesToFile(CloudNote note) {
        FileOutputStream os = null;

        try {
            if (note != null) {
                // Export only happens when there is at least one highlight or one idea; otherwise
                // nothing is written and no dialog shows.
                if (note.highlights != null && note.highlights.size() != 0 || note.ideas != null && note.ideas.size() != 0) {
                    String dir = PATH.getNoteBook();
                    if (!FILE.isDirExist(dir)) {
                        FILE.createDir(dir);
                    }

                    // Characters not allowed in file names (backslash, slash, colon, asterisk,
                    // question mark, quote, angle brackets, pipe and control codes 0x00 to 0x1F)
                    // become underscores, so a book named A/B:C gives A_B_C followed by the dash
                    // and suffix.
                    String fileName = (note.bookName + "-" + APP.getString(R.string.read_bz)).replaceAll("[\\\\/:*?\"<>|\\x00-\\x1F]", "_");
                    // No separator is added between dir and the name, so this relies on the
                    // returned directory ending in one.
                    String fullPath = dir + fileName + ".txt";
                    File file = new File(fullPath);
                    // createNewFile leaves an existing file in place, and the FileOutputStream
                    // then truncates it, so a second export of the same book overwrites the first.
                    file.createNewFile();
                    os = new FileOutputStream(file);
                    // The success dialog appears only after the UTF-8 write returns without
                    // throwing.
                    os.write(this.buildNoteText(note).getBytes("UTF-8"));
                    String msg = String.format(APP.getString(R.string.cloud_my_notebook_Export_SUC), new Object[]{fullPath});
                    APP.showDialog_OK(APP.getString(R.string.cloud_my_notebook_edit_daochu), msg, null, null);
                }

            }
        } catch (Exception e) {
            // a failed export is logged; the stream is closed below
            LOG.E("log", e.getMessage());
        } finally {
            // Closed here whether writing succeeded or failed; a close error is only logged.
            if (os != null) {
                try {
                    os.close();
                } catch (Exception closeError) {
                    LOG.E("log", closeError.getMessage());
                }
            }

        }

    }

    private String buildNoteText(CloudNote note) {
        StringBuilder sb = new StringBuilder();

        try {
            if (note != null) {
                if (note.highlights != null && note.highlights.size() != 0 || note.ideas != null && note.ideas.size() != 0) {
                    // Highlights and ideas are merged into one list so that NoteTimeComparator can
                    // order them together.
                    ArrayList notes = new ArrayList();
                    if (note.highlights != null) {
                        notes.addAll(note.highlights);
                    }

                    if (note.ideas != null) {
                        notes.addAll(note.ideas);
                    }

                    Collections.sort(notes, new NoteTimeComparator(this));

                    // Walks the sorted list from last to first, so the output order is the reverse
                    // of the comparator's order.
                    for (int i = notes.size() - 1; i >= 0; --i) {
                        // Every element is cast to HighlightNote, so the ideas must be
                        // HighlightNote instances as well.
                        HighlightNote highlight = (HighlightNote) notes.get(i);
                        String remark = ZyEditorHelper.fromHtmlOnlyHandleEmot(highlight.remark);
                        // Items with an empty start position are left out of the text.
                        if (!StringUtil.isEmpty(highlight.positionS)) {
                            // style is printed as a date; handleEditResult sets it to the current
                            // time in milliseconds.
                            sb.append((String) DateFormat.format("yyyy-MM-dd", highlight.style));
                            sb.append("\r\n");
                            // Each entry is the date, the quoted text and the remark on their own
                            // lines, joined with CRLF, with a blank line after it; an empty remark
                            // leaves its label with nothing after it.
                            sb.append("原文：");
                            sb.append(highlight.summary);
                            sb.append("\r\n");
                            sb.append("想法：");
                            sb.append(StringUtil.isEmpty(remark) ? "" : remark);
                            sb.append("\r\n");
                            sb.append("\r\n");
                        }
                    }
                }
            }
        } catch (Exception e) {
            // whatever was built so far is returned
        }

        return sb.toString();
    }

    /**
     * Takes one off the highlight count for a BookHighLight and off the idea count otherwise, then
     * one off the total; a total of 0 becomes -1 and is reset to 0.
     */
    public void decrementNoteCounts(HighlightNote note) {
        if (note instanceof BookHighLight) {
            --this.mPresenter.cloudNote.highlightCount;
        } else {
            --this.mPresenter.cloudNote.ideaCount;
        }

        --this.mPresenter.cloudNote.totalCount;
        if (this.mPresenter.cloudNote.totalCount < 0) {
            this.mPresenter.cloudNote.totalCount = 0;
        }

    }

    // Applies the remark returned by the note editor to the selected item
    private void handleEditResult(int resultCode, Intent data) {
        // Only result code 8455 with extras is handled; any other result leaves the list
        // unchanged.
        if (resultCode == 8455 && data != null && data.getExtras() != null) {
            String remark = data.getExtras().getString("remark");
            boolean isEdit = data.getExtras().getBoolean("noteType");
            // An empty remark is ignored, so clearing the text in the editor changes nothing here.
            if (!TextUtils.isEmpty(remark)) {
                HighlightNote note = (HighlightNote) this.adapter.getItem(this.selectedPosition);
                if (note instanceof BookHighLight) {
                    BookHighLight highlight = (BookHighLight) note;
                    if (highlight.mIdea != null) {
                        // noteType becomes 1 when the noteType extra is true and 2 when it is
                        // false; for a highlight it goes on the attached idea, if there is one.
                        highlight.mIdea.noteType = !isEdit ? 2 : 1;
                    }
                } else if (note instanceof IdeaBean) {
                    ((IdeaBean) note).noteType = !isEdit ? 2 : 1;
                }

                // Stamps the current time, which buildNoteText later prints as the date.
                note.style = System.currentTimeMillis();
                note.remark = remark;
                this.adapter.setItem(this.selectedPosition, note);
                this.adapter.notifyDataSetChanged();
                // Keeps the edited row in view after the refresh.
                this.noteListView.setSelection(this.selectedPosition);
                if (note instanceof BookHighLight) {
                    BookHighLight highlight = (BookHighLight) note;
                    if (highlight.mIdea != null) {
                        // The idea's noteId is taken from the database by the highlight's book,
                        // start and end position before the highlight row is written.
                        highlight.mIdea.noteId = DBAdapter.getInstance().queryNoteIdByUnique(highlight.bookId, highlight.positionS, highlight.positionE);
                    }

                    // Highlights are written to the database by position; anything else is cast to
                    // IdeaBean, so the item must be either a highlight or an idea.
                    DBAdapter.getInstance().updateHighLightByPostion(highlight, false);
                } else {
                    IdeaNoteStore.getInstance().update((IdeaBean) note);
                }
                // The sync receives the notebook, the edited item and the device brand joined
                // directly to the model number.
                NoteSyncManager.getInstance().syncNote(this.mPresenter.cloudNote, note, DeviceInfor.mBrand + DeviceInfor.mModelNumber);
            }
        }
    }

    public void showExportDialog(CloudNote note) {
        // Needs a non-null note with at least one highlight or idea; otherwise a toast is shown
        // and no dialog opens.
        if (note != null && (note.highlights != null && note.highlights.size() != 0 || note.ideas != null && note.ideas.size() != 0)) {
            // LinkedHashMap keeps insertion order, so the option keyed 5 is listed above the
            // option keyed 6.
            Map<Integer, String> selections = new LinkedHashMap();
            selections.put(5, APP.getResources().getString(R.string.cloud_my_notebook_daochu_local));
            selections.put(6, APP.getResources().getString(R.string.cloud_my_notebook_daochu_other));
            this.mListDialogHelper = new ListDialogHelper(this.getActivity(), selections);
            // The listener gets the note so that the chosen option can act on it.
            ExportDialogListener listener = new ExportDialogListener(this, note);
            this.mListDialogHelper.buildDialog(this.getActivity(), listener).show();
        } else {
            APP.showToast(R.string.cloud_tip_note_none);
        }

    }

    private void setupAdapter() {
        this.adapter = new NoteListAdapter(this.getContext(), null);
        this.noteListView.setAdapter(this.adapter);
        this.adapter.setNoteChangeListener(this.noteChangeListener);
    }

    public void refreshNoteItem(HighlightNote note) {
        // Posted to the handler, so the refresh runs later rather than inside the caller.
        this.getHandler().post(new RefreshNoteRunnable(this, note));
    }

    public void animateSlideOut(View view, boolean deleteAfterAnimation, HighlightNote note) {
        if (view != null) {
            // Slides the row to the right by its own measured width over 300 ms; a row that has
            // not been measured has width 0 and does not move.
            TranslateAnimation animation = new TranslateAnimation(0.0F, (float) view.getMeasuredWidth(), 0.0F, 0.0F);
            animation.setInterpolator(this.getContext(), R.anim.interpolator_decelerate);
            animation.setDuration(300L);
            view.startAnimation(animation);
            // A listener receives the note only when deleteAfterAnimation is set; otherwise the
            // slide is visual only.
            if (deleteAfterAnimation) {
                animation.setAnimationListener(new SlideOutAnimationListener(this, note));
            }

        }
    }

    public void animateItemRemoval(View view, View shadowView, int height, HighlightNote note) {
        if (view == null) {
            return;
        }

        if (shadowView != null) {
            // The shadow moves up by height together with the row, with the same timing, so the
            // two stay aligned.
            TranslateAnimation shadowAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, (float) (-height));
            shadowAnimation.setInterpolator(this.getContext(), R.anim.interpolator_decelerate);
            shadowAnimation.setDuration(300L);
            shadowView.startAnimation(shadowAnimation);
        }

        TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, (float) (-height));
        animation.setInterpolator(this.getContext(), R.anim.interpolator_decelerate);
        animation.setDuration(300L);
        view.startAnimation(animation);
        // Unlike animateSlideOut, this path always attaches a listener that receives the note.
        animation.setAnimationListener(new RemoveAnimationListener(this, note));
    }

    private void shareText(String title, String text) {
        // Empty text opens no chooser; a null title only leaves out the subject.
        if (!StringUtil.isEmpty(text)) {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", text);
            if (title != null) {
                intent.putExtra("android.intent.extra.SUBJECT", title);
            }

            try {
                // Started from the app's current activity through a chooser; any failure to start
                // is caught and logged.
                APP.getCurrActivity().startActivity(Intent.createChooser(intent, APP.getString(R.string.choose_title)));
            } catch (Throwable e) {
                LOG.E("log", e.getMessage());
            }
        }
    }

    public static void reportClickEvent(String pageType, String pageName, String pageKey, String resType, String resId) {
        ArrayMap map = new ArrayMap();
        // page_type is always put, even when it is null; the other four keys are added only when
        // non-null.
        map.put("page_type", pageType);
        if (pageName != null) {
            map.put("page_name", pageName);
        }

        if (pageKey != null) {
            map.put("page_key", pageKey);
        }

        if (resType != null) {
            map.put("cli_res_type", resType);
        }

        if (resId != null) {
            map.put("cli_res_id", resId);
        }

        PluginRely.clickEvent(map, true, null);
    }

    public void updateNoteBook(CloudNote note) {
        // Replaces the adapter's CloudNote and redraws the list.
        this.adapter.setCloudNote(note);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(BookNoteListFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(BookNoteListFragment.class.getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(BookNoteListFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(BookNoteListFragment.class.getName(),
                "com.torbedor.iReader.cloud3.ui.BookNoteListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(BookNoteListFragment.class.getName(),
                "com.torbedor.iReader.cloud3.ui.BookNoteListFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(BookNoteListFragment.class.getName(),
                "com.torbedor.iReader.cloud3.ui.BookNoteListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(BookNoteListFragment.class.getName(),
                "com.torbedor.iReader.cloud3.ui.BookNoteListFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, BookNoteListFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
