package com.dalralia.ireadersdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import android.widget.AbsListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.bookshelf.ui.ActivityBookShelf;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.bookshelf.ui.BottomRelativeLayout;
import com.torbedor.iReader.bookshelf.ui.ViewGridFolder;
import com.torbedor.iReader.bookshelf.ui.ViewGridMoveToFolder;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.cloud3.ui.ActivityMyCloudNoteList;
import com.torbedor.iReader.cloud3.vo.NoteBook;
import com.torbedor.iReader.fileDownload.FileDownloadManager;
import com.torbedor.iReader.fileDownload.FileDownloadProperty;
import com.torbedor.iReader.online.ui.ActivityReFee;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.ChapterBook;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.read.ui.BookBrowserFragment;
import com.torbedor.iReader.setting.ui.ActivitySettingNotification;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.ui.fragment.MainTabFragment;
import com.torbedor.iReader.ui.fragment.MineHostFragment;
import com.torbedor.iReader.ui.fragment.NovelFragment;
import com.torbedor.iReader.ui.fragment.WebFragment;
import com.torbedor.iReader.ui.window.WindowReadHighlight;
import com.torbedor.iReader.ui.window.WindowUIChapList;
import com.torbedor.iReader.read.Core.Class.TwoPointF;
import com.torbedor.iReader.ui.view.InterceptScrollViewPager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import maintab.MainTabConfig;
import readerserver.ReaderServerRule;
import unnamed.BookHolder;

@RunWith(RobolectricTestRunner.class)
public class ReaderJobsTest {
    @Rule
    public ReaderServerRule reader = new ReaderServerRule("{\"feeBooks\":[{\"bookId\":601,\"name\":\"Tides\",\"chapters\":[{\"id\":3,\"name\":\"Chapter 3\",\"price\":5}]},"
            + "{\"bookId\":777,\"name\":\"Other\",\"chapters\":[{\"id\":2,\"name\":\"Two\",\"price\":9}]}]}");
    FragmentActivity host;

    @Before
    public void attach() {
        Application app = RuntimeEnvironment.getApplication();
        IreaderApi.attachBaseContext(app);
        IreaderApi.onCreate(app);
        // the host opens the reader at its shelf tab
        host = Robolectric.buildActivity(FragmentActivity.class, new Intent(null, Uri.parse("ireader://maintab?tab=0"))).setup().get();
    }

    private void show(Fragment f) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hostEmbedsMainTabsAndJumps() {
        show(IreaderApi.getNovelMainFragment(null));
        assertTrue(IreaderApi.sNovelFragment.getContentFragment() instanceof MainTabFragment);
        assertEquals(0, MainTabConfig.currentTab);
        assertFalse(IreaderApi.onBackPress()); // the shelf leaves the back key to the host
        IreaderApi.jumpToBookShelf(host);
        Intent i = shadowOf(host).getNextStartedActivity();
        assertEquals(ActivityBookShelf.class.getName(), i.getComponent().getClassName());
        assertEquals("ireader://maintab?source=100&tab=0", i.getDataString());
        IreaderApi.onDestroy();
        ActivityBookShelf a = Robolectric.buildActivity(ActivityBookShelf.class, i).setup().get();
        assertNotNull(find(a.getWindow().getDecorView(), com.torbedor.iReader.bookshelf.ui.ViewGridBookShelf.class));
    }

    /** A tab picked while the main tabs are paused is resumed as it is picked, and not again when they resume. */
    @Test
    public void mainTabsResumeATabPickedWhilePausedOnce() {
        show(IreaderApi.getNovelMainFragment(null));
        MainTabFragment main = (MainTabFragment) IreaderApi.sNovelFragment.getContentFragment();
        IreaderApi.sNovelFragment.getCoverFragmentManager().onPause();
        main.selectTab(1);
        int[] resumes = new int[1];
        main.tabs[1].fragment.lifeCycle = new com.torbedor.iReader.Plug.ILifeCycle() {
            @Override public void onResume(Object page) { resumes[0]++; }
        };
        IreaderApi.sNovelFragment.getCoverFragmentManager().onResume();
        assertEquals(0, resumes[0]);
    }

    /** A tap on the top tab bar while the store tab shows, whose page keeps no top of its own, leaves the store shown. */
    @Test
    public void topBarTapOnTheStoreTabKeepsTheStore() {
        show(IreaderApi.getNovelMainFragment(null));
        MainTabFragment main = (MainTabFragment) IreaderApi.sNovelFragment.getContentFragment();
        main.selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        main.getView().findViewById(R.id.id_top_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, MainTabConfig.currentTab);
        main.selectTab(0);   // back to the shelf, where the other cases start
    }

    /** An idea's avatar, laid out once, is laid out again when a picture of another size comes. */
    @Test
    public void ideaAvatarLaysOutAgainForANewPicture() {
        com.torbedor.iReader.ui.extension.view.AnimateCircleImageView avatar = new com.torbedor.iReader.ui.extension.view.AnimateCircleImageView(host);
        host.setContentView(avatar);
        shadowOf(Looper.getMainLooper()).idle();
        avatar.setImageBitmap(android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888), false);
        assertTrue(avatar.isLayoutRequested());
    }

    /** Each button that the menu bar's head shows takes a tap. */
    @Test
    public void menuBarHeadButtonsTakeATap() {
        com.torbedor.iReader.ui.window.WindowMenu_Bar bar = new com.torbedor.iReader.ui.window.WindowMenu_Bar(host);
        bar.setMenus(new java.util.ArrayList<MenuItem>());
        bar.build(1);
        for (View b : new View[]{bar.backButton, bar.moreButton, bar.packageOrderButton, bar.ttsButton}) {
            if (b.getVisibility() == View.VISIBLE) b.performClick();
        }
    }

    @Test
    public void hostAccountAndNightMode() {
        IreaderApi.bindSdkAccount(host, "u42", "tok");
        assertTrue(IreaderApi.bindAccountSuccess());
        IreaderApi.logout(host);
        assertFalse(IreaderApi.bindAccountSuccess());
        final boolean[] night = {false};
        IreaderApi.registerNightChangeObserver(new IreaderApi.NightChangeObserver() {
            public void onNightChanged(boolean on) { night[0] = on; }
        });
        IreaderApi.changeNightMode(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(night[0] && IreaderApi.isNight());
        NovelFragment me = (NovelFragment) IreaderApi.getNovelMineFragment();
        show(me);
        assertTrue(me.getContentFragment() instanceof MineHostFragment && me.getContentFragment().getView().isShown());
    }

    @Test
    public void storeShowsChannelsAndWebPageLoads() {
        show(IreaderApi.getNovelBookStoreFragment());
        assertNotNull(find(host.getWindow().getDecorView(), InterceptScrollViewPager.class).getAdapter());
        NovelFragment web = (NovelFragment) IreaderApi.getNovelChannelFragment("ch_x");
        show(web);
        String url = shadowOf(((WebFragment) web.getContentFragment()).webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(URL.getBookChannelUrl("ch_x")));
    }

    @Test
    public void jumpOpensBookFromShelfHome() {
        IreaderApi.jumpToReadBook(host, "/sdcard/books/j.txt");
        ActivityBookShelf a = Robolectric.buildActivity(ActivityBookShelf.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals("/sdcard/books/j.txt", i.getStringExtra("FilePath"));
        // the book's file is not there: the reader closes and asks its engine for nothing
        Activity_BookBrowser_TXT reader = Robolectric.buildActivity(Activity_BookBrowser_TXT.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reader.isFinishing());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)   // the highlight's cleared picture is 0 by 0
    public void shelfOpensBookInReaderWithItsNotesAndKeys() throws Exception {
        java.io.File f = new java.io.File(APP.getAppContext().getFilesDir(), "b.txt");
        f.getParentFile().mkdirs();
        java.nio.file.Files.write(f.toPath(), "At dawn the tide line rose.".getBytes("UTF-8"));
        BookItem b = new BookItem(f.getPath());
        Intent i = openFromShelf(host, b);
        assertEquals(f.getPath(), i.getStringExtra("FilePath"));
        BookHighLight h = new BookHighLight();
        h.bookId = DBAdapter.getInstance().queryBook(f.getPath()).mID;
        h.summary = "marked";
        DBAdapter.getInstance().insertHighLight(h);
        BookBrowserFragment page = readerOf(i);
        assertEquals("marked", page.book.mHighLights.get(0).summary);
        press(page, KeyEvent.KEYCODE_SEARCH);   // the search key opens the search window
        assertTrue(page.getWindowControl().hasShowWindow());
        WindowReadHighlight menu = select(page, "0:12", "0:21");   // the engine reports a selection, "tide line": the highlight menu shows its buttons in a row
        assertTrue(menu.rootView.isShown());
        assertEquals("Underline|Note|Copy|Encyclopedia|Report error|", words(menu.rootView, R.id.tex_read_highlight_line_clear, R.id.tex_read_highlight_note,
                R.id.tex_read_highlight_copy, R.id.tex_read_highlight_baike, R.id.tex_read_highlight_err));
        for (int id : new int[]{R.id.tex_read_highlight_orange, R.id.tex_read_highlight_green, R.id.tex_read_highlight_blue,
                R.id.tex_read_highlight_purple, R.id.tex_read_highlight_pan}) {   // the colour circles and the pen show their pictures
            assertNotNull(((android.widget.ImageView) menu.rootView.findViewById(id)).getDrawable());
        }
        menu.rootView.findViewById(R.id.tex_read_highlight_note).performClick();   // Note: the editor shows the selection's passage
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog editor = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("tide line", find(editor.findViewById(android.R.id.content), android.widget.TextView.class).getText().toString());
        editor.cancel();
        press(page, KeyEvent.KEYCODE_BACK);
        tapPage(page);
        tapItem(page.getActivity().getWindow().getDecorView(), 5);   // Contents: the notes' tab lists the note by its passage
        WindowUIChapList contents = (WindowUIChapList) page.getWindowControl().getWindow(900000002);
        assertEquals("tide line", ((android.widget.ListView) WindowUIChapList.getPagers(contents).get(1)).getAdapter().getItem(1));
        press(page, KeyEvent.KEYCODE_BACK);
        long noteId = page.book.mHighLights.get(1).id;
        ((com.torbedor.iReader.JNI.highlight.ICoreDrawCallback) page.layoutCore.mDrawCallback)
                .correctMarkParargaphAttrBeforeDrawPage(1, noteId, 0, 0, 0);   // the engine draws the page: the highlight gets its note record
        save(openNote(page, noteId), "ebb");   // written with 'Only visible to me' unticked: public
        editor = openNote(page, noteId);
        assertFalse(find(editor.findViewById(android.R.id.content), android.widget.CheckBox.class).isChecked());   // it reopens public
        save(editor, "");   // the note emptied and saved: it leaves Contents
        tapPage(page);
        tapItem(page.getActivity().getWindow().getDecorView(), 5);
        contents = (WindowUIChapList) page.getWindowControl().getWindow(900000002);
        assertEquals(1, ((android.widget.ListView) WindowUIChapList.getPagers(contents).get(1)).getAdapter().getCount());
        press(page, KeyEvent.KEYCODE_BACK);
        select(page, "0:3", "0:7").rootView.findViewById(R.id.tex_read_highlight_note).performClick();   // a new selection, "dawn", its note written public
        shadowOf(Looper.getMainLooper()).idle();
        save(org.robolectric.shadows.ShadowDialog.getLatestDialog(), "first light");
        editor = openNote(page, page.book.mHighLights.get(page.book.mHighLights.size() - 1).id);
        assertFalse(find(editor.findViewById(android.R.id.content), android.widget.CheckBox.class).isChecked());   // it reopens public, no engine draw before
        editor.cancel();   // the note on the highlight cancelled: the next selection, "rose", is new
        menu = select(page, "0:22", "0:26");
        assertEquals("Underline|", words(menu.rootView, R.id.tex_read_highlight_line_clear));
        menu.rootView.findViewById(R.id.tex_read_highlight_note).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        editor = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("rose", find(editor.findViewById(android.R.id.content), android.widget.TextView.class).getText().toString());
        save(editor, "");   // OK with no note: nothing to save, and the next selection is new too
        assertEquals("Underline|", words(select(page, "0:8", "0:11").rootView, R.id.tex_read_highlight_line_clear));
    }

    /** The engine reports a selection between the offsets (its message 2000): the highlight menu. */
    private static WindowReadHighlight select(BookBrowserFragment page, String start, String end) {
        TwoPointF selection = new TwoPointF();
        selection.mPoint1.set(100, 300);
        selection.mPoint2.set(200, 320);
        page.layoutCore.mSelectStart = start;
        page.layoutCore.mSelectEnd = end;
        page.getHandler().obtainMessage(2000, selection).sendToTarget();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        return (WindowReadHighlight) page.getWindowControl().getWindow(900000003);
    }

    /** The engine reports a tap on the note's highlight (90036, 90023) and Note is tapped: the note's editor. */
    private static android.app.Dialog openNote(BookBrowserFragment page, long id) {
        com.torbedor.iReader.JNI.ui.JNIMessageInts corner = new com.torbedor.iReader.JNI.ui.JNIMessageInts();
        corner.x = 200;
        corner.y = 320;
        page.getHandler().obtainMessage(90036, 100, 300, corner).sendToTarget();
        page.getHandler().obtainMessage(90023, (int) id, 0).sendToTarget();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        ((WindowReadHighlight) page.getWindowControl().getWindow(900000003)).rootView.findViewById(R.id.tex_read_highlight_note).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** The note written in the editor and OK tapped. */
    private static void save(android.app.Dialog editor, String note) {
        find(editor.findViewById(android.R.id.content), android.widget.EditText.class).setText(note);
        java.util.ArrayList<View> ok = new java.util.ArrayList<>();
        editor.findViewById(android.R.id.content).findViewsWithText(ok, APP.getString(R.string.btn_ok), View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** The words of the views of the ids: each a text view, or the first one inside it. */
    static String words(View root, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) s.append(find(root.findViewById(id), android.widget.TextView.class).getText()).append('|');
        return s.toString();
    }

    @Test
    public void readingPricedChapterShowsFeePageAndStaysUnpaid() throws Exception {
        java.io.File f = new java.io.File(APP.getAppContext().getFilesDir(), "601.epub");
        new java.io.FileOutputStream(f).close();
        BookItem b = new BookItem(f.getPath());
        b.mBookID = 601;
        b.mType = 24;   // a serialized book sold by chapter
        b.mReadPosition = "2";   // last read at chapter 3
        BookBrowserFragment page = readerOf(openFromShelf(host, b));
        assertNull(page.onLoadFeeHtml(2));   // no chapter is known to be paid yet
        // the engine reaches chapters that are not downloaded (its message 90009: book, zero-based chapter):
        // chapter 2 is free, chapter 3 costs 5, and another book's priced chapter is not this book's
        reach(page, 601, 1);
        assertNull(page.onLoadFeeHtml(1));
        reach(page, 777, 1);
        assertNull(page.onLoadFeeHtml(1));
        reach(page, 601, 2);
        assertEquals(3, reader.server().calls("Chap_Download.Index"));
        assertNull(page.onLoadFeeHtml(1));
        String fee = new String(page.onLoadFeeHtml(2).htmlData, "utf-8");   // as the engine asks for the chapter's page
        assertTrue(fee, fee.contains("<p>5.0</p>") && fee.contains("Chapter 3"));
        assertTrue(((ChapterBook) page.book).isFeeChapter(2) && !((ChapterBook) page.book).isFeeChapter(1));
        // unpaid: the chapter is not downloaded, and auto-buy stays off
        assertFalse(((ChapterBook) page.book).containsChapter(2));
        assertFalse(unnamed.AutoBuyDataManager.isAutoBuy(601));
        // the page's buy link, tapped (the engine hands the reader its href): the server is asked again and answers unpaid
        com.torbedor.iReader.JNI.ui.JNIMessageStrs link = new com.torbedor.iReader.JNI.ui.JNIMessageStrs();
        link.str1 = fee.replaceFirst("(?s).*<a href=\"([^\"]*)\">Buy this chapter</a>.*", "$1");
        page.getHandler().obtainMessage(90026, link).sendToTarget();
        ReaderServerRule.waitFor("the chapter's order", () -> page.downloadingChapter == -1);
        assertEquals(4, reader.server().calls("Chap_Download.Index"));
        assertFalse(((ChapterBook) page.book).containsChapter(2));
        assertNotNull(page.onLoadFeeHtml(2));
        // a web link of the fee page, tapped, opens the fee screen over the reader; its close control shows its picture and closes it
        link.str1 = URL.URL_BASE_PHP + "/fee?bid=601&cid=3";
        page.getHandler().obtainMessage(90026, link).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityReFee feeScreen = Robolectric.buildActivity(ActivityReFee.class, shadowOf(page.getActivity()).getNextStartedActivity()).setup().get();
        View close = feeScreen.findViewById(R.id.online_fee_x);
        assertTrue(close.isShown() && close.getHeight() >= close.getBackground().getIntrinsicHeight());
        close.performClick();
        assertTrue(feeScreen.isFinishing());
    }

    /** The reader's notification settings (nothing in the program opens them: started by their own intent) show their title and the push switch. */
    @Test
    public void notificationSettingsOpen() {
        ActivitySettingNotification settings = Robolectric.buildActivity(ActivitySettingNotification.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Notifications", find(settings.findViewById(R.id.public_title), android.widget.TextView.class).getText().toString());
        assertTrue(find(settings.findViewById(R.id.activity_setting), android.widget.Switch.class).isShown());
    }

    private static void reach(BookBrowserFragment page, int bookId, int chapIndex) {
        page.getHandler().obtainMessage(90009, bookId, chapIndex).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        ReaderServerRule.waitFor("the chapter's order", () -> page.downloadingChapter == -1);
    }

    @Test
    public void readingMenuShowsItsItemsAndSwitchesNightMode() throws Exception {
        java.io.File f = new java.io.File(APP.getAppContext().getFilesDir(), "m.txt");
        new java.io.FileOutputStream(f).close();
        Intent i = openFromShelf(host, new BookItem(f.getPath()));
        BookHighLight note = new BookHighLight();
        note.bookId = DBAdapter.getInstance().queryBook(f.getPath()).mID;
        note.summary = "tide line";
        note.positionS = "4:120";
        DBAdapter.getInstance().insertHighLight(note);
        BookBrowserFragment page = readerOf(i);
        tapPage(page);
        assertTrue(page.getWindowControl().isShowing(900000000));
        View decor = page.getActivity().getWindow().getDecorView();
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int id : new int[]{5, 1, 14}) names.add(((MenuItem) ReaderModuleJobsTest.menuItem(decor, id).getTag()).mName);
        assertEquals(java.util.Arrays.asList("Contents", "Settings", "Night"), names);
        assertEquals("No ads|Subscribe|Past issues|Previous chapter|Next chapter|", words(decor, R.id.menu_head_item_free_ad,
                R.id.menu_head_item_packageOrder, R.id.menu_head_magazine_history, R.id.read_pre_Chap, R.id.read_next_Chap));
        assertNotNull(((android.widget.ImageView) decor.findViewById(R.id.read_more)).getDrawable());
        assertFalse(ConfigMgr.getInstance().getGeneralConfig().mEnableNight);
        Util.lastClickTime = -1;
        ReaderModuleJobsTest.menuItem(decor, 14).performClick();   // Night: the reader switches, the menu stays
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ConfigMgr.getInstance().getGeneralConfig().mEnableNight);
        assertTrue(page.getWindowControl().isShowing(900000000));
        View menu = page.getWindowControl().getWindow(900000000);
        touch(menu, menu.getWidth() / 2f, menu.getHeight() / 2f, 0);   // a tap on the page closes the menu, the next opens it again
        assertFalse(page.getWindowControl().isShowing(900000000));
        tapPage(page);
        tapItem(decor, 1);   // Settings: the settings window, with the built-in themes
        assertTrue(page.getWindowControl().isShowing(900000001));
        View font = page.getWindowControl().getWindow(900000001);
        assertTrue(((com.torbedor.iReader.ui.window.WindowReadFont) font).themeContainer.getChildCount() > 4);
        assertEquals("Font|Landscape|Auto scroll|Full-screen page turn|Settings|更多|", words(font, R.id.goto_font_textview,
                R.id.adjust_screen_ll, R.id.auto_read_ll, R.id.full_screen_flip_ll, R.id.menu_setting_tv, R.id.read_Theme_more_cb));
        assertNotNull(((android.widget.ImageView) font.findViewById(R.id.font_size_minus)).getDrawable());
        touch(font, font.getWidth() / 2f, 1, 0);   // a tap above the settings closes them
        assertFalse(page.getWindowControl().hasShowWindow());
        tapPage(page);
        press(page, KeyEvent.KEYCODE_BACK);   // Back closes the menu, the reader stays
        assertFalse(page.getWindowControl().isShowing(900000000));
        assertFalse(page.getActivity().isFinishing());
        tapPage(page);
        tapItem(decor, 5);   // Contents: bookmarks, notes and chapters; the notes' tab lists the book's notes
        WindowUIChapList contents = (WindowUIChapList) page.getWindowControl().getWindow(900000002);
        assertEquals("Notes", contents.mTabView.tabViews[1].getText().toString());
        contents.mTabView.tabViews[1].performClick();
        assertEquals(1, contents.mViewPager.getCurrentItem());
        android.widget.ListView notes = (android.widget.ListView) WindowUIChapList.getPagers(contents).get(1);
        assertEquals("tide line", notes.getAdapter().getItem(0));
        notes.performItemClick(null, 0, 0);   // a tap reads on from the note
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("4:120", page.book.getPosition());
        assertFalse(page.getWindowControl().isShowing(900000002));
        tapPage(page);
        tapItem(decor, 1);
        font = page.getWindowControl().getWindow(900000001);
        font.findViewById(R.id.auto_read_ll).performClick();   // Auto scroll; a tap on the scrolling page opens its window
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        page.getHandler().sendEmptyMessage(90035);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View scroll = page.getWindowControl().getWindow(900000001);
        assertEquals("Pause|Slower|Faster|", words(scroll, R.id.run_scroll_state, R.id.tv_decelerate, R.id.tv_accelerate));
        int kept = ConfigMgr.getInstance().getReadConfig().mAutoScrollSpeed;   // kept as 101 less the window's speed
        scroll.findViewById(R.id.tv_accelerate).performClick();   // Faster, then Slower: the kept speed one step up and back
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(kept - 1, ConfigMgr.getInstance().getReadConfig().mAutoScrollSpeed);
        assertEquals(kept - 1, page.layoutCore.mScrollSpeed);   // and the engine scrolls at it
        scroll.findViewById(R.id.tv_decelerate).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(kept, ConfigMgr.getInstance().getReadConfig().mAutoScrollSpeed);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void readingMenuPreviousChapterOpensTheFirst() throws Exception {
        java.io.File f = new java.io.File(APP.getAppContext().getFilesDir(), "c.txt");
        new java.io.FileOutputStream(f).close();
        BookItem b = new BookItem(f.getPath());
        b.mReadPosition = "1:0";   // read up to the second chapter
        BookBrowserFragment page = readerOf(openFromShelf(host, b));
        tapPage(page);
        newsserver.App.tapMiddle(page.getActivity(), page.getActivity().findViewById(R.id.read_pre_Chap));   // a finger on 'Previous chapter' in the menu: the first chapter
        assertEquals(0, page.book.getCurrentChapterIndex());
        newsserver.App.tapMiddle(page.getActivity(), page.getActivity().findViewById(R.id.read_next_Chap));   // and on 'Next chapter' at the panel's other end: the second again
        assertEquals(1, page.book.getCurrentChapterIndex());
    }

    private static void tapPage(BookBrowserFragment page) {
        page.getHandler().sendEmptyMessage(90005);   // the engine's answer to a tap in the page's middle
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    private static void tapItem(View decor, int id) {
        Util.lastClickTime = -1;
        ReaderModuleJobsTest.menuItem(decor, id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** The reading screen of the intent, once its engine has opened the book. */
    private static BookBrowserFragment readerOf(Intent i) {
        Activity_BookBrowser_TXT reader = Robolectric.buildActivity(Activity_BookBrowser_TXT.class, i).setup().get();
        BookBrowserFragment page = (BookBrowserFragment) reader.getCoverFragmentManager().getTopFragment();
        ReaderServerRule.waitFor("the book opened", () -> page.layoutCore != null && page.layoutCore.isBookOpened());
        assertFalse(reader.isFinishing());
        return page;
    }

    private static void press(BookBrowserFragment page, int key) {
        page.getActivity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        page.getActivity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shelfOpensComicAtItsPage() {
        BookItem b = new BookItem("/sdcard/cartoon/77");
        b.mBookID = 77;
        b.mDownTotalSize = CartoonHelper.CARTOON_DOWN_SIZE;
        b.mReadPosition = "3,5";
        Intent i = openFromShelf(host, b);
        assertEquals(ActivityCartoon.class.getName(), i.getComponent().getClassName());
        assertEquals("77", i.getStringExtra("cartoonId"));
        assertEquals(5, i.getIntExtra("pageId", 0));
    }

    @Test
    public void downloadedBookLandsOnShelf() throws Exception {
        java.io.File f = new java.io.File(APP.getAppContext().getFilesDir(), "d.ebk3");
        f.getParentFile().mkdirs();
        new java.io.FileOutputStream(f).close();
        FileDownloadManager.getInstance().add(new FileDownloadProperty(9, "http://x/d", f.getPath(), "d", true));
        show(IreaderApi.getNovelBookShelfFragment());
        assertNotNull(cellOf(host, f.getPath()));
    }

    @Test
    public void shelfLongPressEditsSortsByNameAndDeletes() throws Exception {
        for (String name : new String[]{"Apple", "Birch", "Cedar"}) {
            BookItem b = new BookItem("/sdcard/books/" + name + ".txt");
            b.mName = name;
            b.mType = 1;
            DBAdapter.getInstance().insertBook(b);   // each new book goes first
        }
        show(IreaderApi.getNovelBookShelfFragment());
        View cedar = cellOf(host, "/sdcard/books/Cedar.txt");
        AbsListView grid = (AbsListView) cedar.getParent();
        touch(grid, cedar.getLeft() + cedar.getWidth() / 2f, cedar.getTop() + cedar.getHeight() / 2f, 1000);   // held: edit mode, Cedar chosen
        BottomRelativeLayout bar = find(host.getWindow().getDecorView(), BottomRelativeLayout.class);
        bar.sortView.performClick();
        android.widget.TextView byName = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.chaozh.iReaderFree.R.id.bookshelf_sort_by_name);
        assertEquals("By name", byName.getText().toString());
        byName.performClick();
        ReaderServerRule.waitFor("the shelf sorted by name", () -> shelfNames(host).equals("Apple Birch Cedar "));
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);   // the files' card
        bar.deleteView.performClick();
        ReaderServerRule.waitFor("Cedar deleted", () -> shelfNames(host).equals("Apple Birch "));
        assertNull(DBAdapter.getInstance().queryBook("/sdcard/books/Cedar.txt"));
        View birch = cellOf(host, "/sdcard/books/Birch.txt");   // still editing: Birch, tapped, moves into a new folder
        grid.performItemClick(birch, grid.indexOfChild(birch), 0);
        bar.moveView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        find(host.getWindow().getDecorView(), ViewGridMoveToFolder.class).performItemClick(null, 0, 0);   // "new folder"
        android.app.AlertDialog name = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        find(name.getWindow().getDecorView(), android.widget.EditText.class).setText("Trees");
        name.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ReaderServerRule.waitFor("Birch in its folder", () -> folderCell(host) != null);
        Thread.sleep(com.torbedor.iReader.tools.Util.INTERVAL);   // a folder tapped within half a second of another tap stays shut (Util.inQuickClick)
        grid.performItemClick(folderCell(host), grid.indexOfChild(folderCell(host)), 0);   // the folder opens with Birch
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ViewGridFolder folder = find(host.getWindow().getDecorView(), ViewGridFolder.class);
        assertEquals("Birch", ((BookImageView) folder.getChildAt(0)).getBook(0).name);
        View inFolder = folder.getChildAt(0);   // Birch, held in the folder and lifted above it, is back on the shelf
        touch(folder, inFolder.getLeft() + inFolder.getWidth() / 2f, inFolder.getTop() + inFolder.getHeight() / 2f, -folder.getHeight(), 1000);
        ReaderServerRule.waitFor("Birch back on the shelf", () -> cellOf(host, "/sdcard/books/Birch.txt") != null
                && !((BookImageView) cellOf(host, "/sdcard/books/Birch.txt")).isFolderMode);
    }

    private static BookImageView folderCell(FragmentActivity host) {
        AbsListView grid = find(host.getWindow().getDecorView(), AbsListView.class);
        for (int k = 0; k < grid.getChildCount(); k++)
            if ("Trees".equals(((BookImageView) grid.getChildAt(k)).getFolderName())) return (BookImageView) grid.getChildAt(k);
        return null;
    }

    /** A finger down on the view at (x, y), held, and lifted. */
    static void touch(View v, float x, float y, long holdMs) {
        touch(v, x, y, y, holdMs);
    }

    /** A finger down on the view at (x, y), held, moved to (x, upY) and lifted there. */
    static void touch(View v, float x, float y, float upY, long holdMs) {
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(holdMs));
        if (upY != y) v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, holdMs, android.view.MotionEvent.ACTION_MOVE, x, upY, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, holdMs, android.view.MotionEvent.ACTION_UP, x, upY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    private static String shelfNames(FragmentActivity host) {
        AbsListView grid = find(host.getWindow().getDecorView(), AbsListView.class);
        StringBuilder names = new StringBuilder();
        for (int k = 0; k < grid.getChildCount(); k++) {
            BookHolder h = ((BookImageView) grid.getChildAt(k)).getBook(0);
            if (h != null && h.filePath != null && h.filePath.startsWith("/sdcard/books/")) names.append(h.name).append(' ');
        }
        return names.toString();
    }

    @Test
    public void notesListShowsMarkedBooks() {
        BookItem b = new BookItem("/sdcard/books/n.txt");
        b.mName = "n";
        BookHighLight h = new BookHighLight();
        h.bookId = DBAdapter.getInstance().insertBook(b);
        h.remark = "note";
        DBAdapter.getInstance().insertHighLight(h);
        ActivityMyCloudNoteList a = Robolectric.buildActivity(ActivityMyCloudNoteList.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("n", ((NoteBook) a.noteList.getAdapter().getItem(0)).mBookName);
    }

    /** The host shows the shelf, where the book is tapped: the intent that opens it. */
    static Intent openFromShelf(FragmentActivity host, BookItem b) {
        b.mName = "b";
        if (b.mType == 0) b.mType = 1;
        DBAdapter.getInstance().insertBook(b);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, IreaderApi.getNovelBookShelfFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        find(host.getWindow().getDecorView(), AbsListView.class).performItemClick(cellOf(host, b.mFile), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host).getNextStartedActivity();
    }

    private static View cellOf(FragmentActivity host, String path) {
        AbsListView grid = find(host.getWindow().getDecorView(), AbsListView.class);
        for (int k = 0; k < grid.getChildCount(); k++) {
            BookHolder h = ((BookImageView) grid.getChildAt(k)).getBook(0);
            if (h != null && path.equals(h.filePath)) return grid.getChildAt(k);
        }
        return null;
    }

    static <T> T find(View v, Class<T> c) {
        if (c.isInstance(v)) return c.cast(v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T t = find(((android.view.ViewGroup) v).getChildAt(i), c);
                if (t != null) return t;
            }
        return null;
    }
}
