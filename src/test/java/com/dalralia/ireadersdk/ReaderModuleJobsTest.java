/*
 * Robolectric tests that drive the reader SDK's screens (settings, me page, store, login, fonts,
 * notes, comics, cloud shelf, downloads and audio playback) against the server that
 * ReaderServerRule builds from its JSON store. Before each test, attach() starts the SDK on the
 * Robolectric application and builds a fresh host activity, and the helpers then show fragments in
 * it or follow the intents it records into the next activity. Much of the state is shared through
 * singletons such as ConfigMgr, GlobalDialogMgr, Account, DBAdapter, VoicePlayer and the static
 * Util.lastClickTime. Tests read these directly, or use reader.server() for call counts and the
 * stored JSON. The main looper is idled after taps and transactions, and ReaderServerRule.waitFor
 * polls for work that finishes off the main thread.
 */
package com.dalralia.ireadersdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.account.Login.ui.LoginViewPassword;
import com.torbedor.iReader.bookshelf.ui.ActivityBookShelf;
import com.torbedor.iReader.cartoon.CartoonChapter;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.cartoon.ui.ActivityCartoonChapters;
import com.torbedor.iReader.cloud3.ui.ActivityMyCloudNoteList;
import com.torbedor.iReader.cloud3.ui.CloudFragment;
import com.torbedor.iReader.cloud3.vo.CloudItem;
import com.torbedor.iReader.setting.ui.ActivitySettingBackup;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.fileDownload.FileDownloadProperty;
import com.torbedor.iReader.idea.bean.HighlightNote;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.ui.activity.ActivityContainer;
import com.torbedor.iReader.fileDownload.UI.ActivityAllFont;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.setting.ui.ActivityMySetting;
import com.torbedor.iReader.setting.ui.FragmentSetting;
import com.torbedor.iReader.ui.fragment.MineHostFragment;
import com.torbedor.iReader.ui.fragment.BookLibraryFragment;
import com.torbedor.iReader.mine.view.MineHeadView;
import com.torbedor.iReader.mine.view.MultiLineView;
import com.torbedor.iReader.mine.widiget.ItemLineView;
import com.torbedor.iReader.globalDialog.GlobalDialogMgr;
import com.torbedor.iReader.globalDialog.bean.GlobalDialogBean;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.ui.fragment.NovelFragment;
import com.torbedor.iReader.ui.view.FloatViewGroup;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.batch.adapter.DownloadedAdapter;
import com.torbedor.iReader.batch.ui.DownloadDetailFragment;
import com.torbedor.iReader.batch.ui.DownloadFragment;
import com.torbedor.iReader.batch.model.VoiceDownloadingModel;
import com.torbedor.iReader.module.IModuleListener;
import com.torbedor.iReader.module.ModuleManager;
import com.torbedor.iReader.module.idriver.IBinder;
import com.torbedor.iReader.cartoon.CartoonBookInfo;
import com.torbedor.iReader.core.download.logic.DownloadManager;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.service.VoiceService;
import com.torbedor.iReader.voice.media.VoicePlayer;
import com.torbedor.iReader.plugin.dync.FragmentLauncher;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import readerserver.ReaderServerRule;

/**
 * Robolectric runs these tests with shadows in place of the Android framework, so each started
 * activity or service is only recorded, and the test must build it itself from the recorded
 * intent.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderModuleJobsTest {
    /**
     * The seeded store holds one user with a balance of 80, two type-1 fonts (only the first
     * carries file text), one cartoon with chapters 1 and 2, two cloud books, three store channels
     * and three dialogs. Two of the dialogs are pop-ups on the shelf that differ only in endTime,
     * and the third is a float on the me page. The tests below depend on these exact counts and
     * values.
     */
    @Rule
    public ReaderServerRule reader = new ReaderServerRule("{\"users\":[{\"name\":\"ann\",\"password\":\"secret123\",\"phone\":\"13800000001\",\"balance\":80,\"voucher\":3}],"
            + "\"fonts\":[{\"type\":1,\"name\":\"Kai\",\"file\":\"kai.ttf\",\"text\":\"font bytes\"},{\"type\":1,\"name\":\"Song\",\"file\":\"song.ttf\"}],"
            + "\"cartoons\":[{\"id\":\"77\",\"name\":\"Cats\",\"chapters\":[{\"id\":1,\"name\":\"One\"},{\"id\":2,\"name\":\"Two\"}]}],"
            + "\"cloudBooks\":[{\"bookId\":\"501\",\"bookName\":\"Sea\",\"author\":\"Ann\",\"bought\":true},{\"bookId\":\"502\",\"bookName\":\"Sky\"}],"
            + "\"storeChannels\":[{\"id\":\"ch_a\",\"name\":\"Picks\"},{\"id\":\"ch_b\",\"name\":\"Novels\",\"isEdit\":true},{\"id\":\"ch_c\",\"name\":\"Poems\",\"more\":true}],"
            + "\"dialogs\":[{\"type\":\"pop\",\"id\":1,\"picUrl\":\"http://127.0.0.1:9/1.png\",\"pageLocation\":\"Shelf\",\"startTime\":0,\"endTime\":4102444800},"
            + "{\"type\":\"pop\",\"id\":2,\"picUrl\":\"http://127.0.0.1:9/2.png\",\"pageLocation\":\"Shelf\",\"startTime\":0,\"endTime\":1000},{\"type\":\"float\",\"id\":3,\"picUrl\":\"http://127.0.0.1:9/3.png\",\"pageLocation\":\"Mine\",\"startTime\":0,\"endTime\":4102444800}]}");
    /**
     * Rebuilt in attach() for every test: show() adds fragments to its content view, and the tests
     * read the intents it starts from its shadow.
     */
    FragmentActivity host;

    @Before
    public void attach() {
        Application app = RuntimeEnvironment.getApplication();
        // The base context is attached before onCreate, the same order Android uses for an
        // Application, so the SDK has its context when it starts.
        IreaderApi.attachBaseContext(app);
        IreaderApi.onCreate(app);
        // The intent carries tab 0 of the main tab as its data. setup() runs the activity through
        // create, start, resume and visible before the tests touch it.
        host = Robolectric.buildActivity(FragmentActivity.class, new Intent(null, Uri.parse("ireader://maintab?tab=0"))).setup().get();
        Util.lastClickTime = -1;   // an earlier test's last tap is no quick second tap here
    }

    private void show(Fragment f) {
        // commitNow runs the transaction at once, so the fragment's view exists when this returns.
        // Idling the main looper then runs whatever the fragment posted while it was created.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The me page opens the settings, whose rows each show their title; its night-mode switch turns night mode on. */
    @Test
    public void mePageOpensSettingsAndNightModeSwitches() {
        FragmentSetting page = openSettings();
        // The font row is looked up by the key held in its string resource; a null here means the
        // settings page did not add it.
        assertNotNull(page.findPreference(page.getString(R.string.setting_key_my_font)));
        ListView rows = page.getView().findViewById(android.R.id.list);
        // Each row is inflated fresh (no convert view), and its item_title text is compared with
        // the title of the Preference that the adapter holds at the same position.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {   // each row shows its title
            android.widget.TextView title = rows.getAdapter().getView(i, null, rows).findViewById(R.id.item_title);
            assertEquals(String.valueOf(((android.preference.Preference) rows.getAdapter().getItem(i)).getTitle()), title.getText().toString());
        }
        // The change listener is called directly with true instead of toggling a view, and the
        // result is read back from the ConfigMgr singleton.
        page.onPreferenceChange(page.nightModeSwitch, true);
        assertTrue(ConfigMgr.getInstance().getGeneralConfig().mEnableNight);
    }

    /** The me page's settings row opens the settings page. */
    private FragmentSetting openSettings() {
        NovelFragment me = (NovelFragment) IreaderApi.getNovelMineFragment();
        show(me);
        // The settings row sits in the NovelFragment's inner content fragment, not in the
        // NovelFragment's own view.
        me.getContentFragment().getView().findViewById(R.id.me_list_item_setting).performClick();
        Intent i = shadowOf(host).getNextStartedActivity();
        assertEquals(ActivityMySetting.class.getName(), i.getComponent().getClassName());
        // The recorded intent is turned into a real ActivityMySetting, since Robolectric does not
        // launch it on its own.
        ActivityMySetting settings = Robolectric.buildActivity(ActivityMySetting.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Util.lastClickTime = -1;   // the next tap comes a while later
        // FragmentSetting is looked up through the platform fragment manager, not the support one,
        // under R.id.activity_fragment.
        return (FragmentSetting) settings.getFragmentManager().findFragmentById(R.id.activity_fragment);
    }

    /** The settings page's row (its preference) is tapped: the activity it starts. */
    private <T extends android.app.Activity> T openFromSettings(java.util.function.Function<FragmentSetting, android.preference.Preference> row, Class<T> c) {
        FragmentSetting page = openSettings();
        page.onPreferenceClick(row.apply(page));
        // The intent is read from the settings activity's shadow, because that activity, not the
        // host, is the one that started it.
        Intent i = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        T a = Robolectric.buildActivity(c, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Util.lastClickTime = -1;
        return a;
    }

    @Test
    public void mePageShowsRowTitlesAndTheUsersAccount() {
        // The account is bound before the me page is shown, so the page's first load already sees
        // the user.
        IreaderApi.bindSdkAccount(host, "ann", "tok");
        NovelFragment me = (NovelFragment) IreaderApi.getNovelMineFragment();
        show(me);
        View page = me.getContentFragment().getView();
        assertEquals("Settings", ((ItemLineView) page.findViewById(R.id.me_list_item_setting)).titleText.getText());
        assertEquals("Help", ((ItemLineView) page.findViewById(R.id.me_list_item_help)).titleText.getText());
        MineHeadView head = page.findViewById(R.id.me_head_view);
        // The account arrives asynchronously, so the head view's title is polled until it shows
        // the seeded user's name.
        ReaderServerRule.waitFor("the account", () -> "ann".equals(head.titleView.getText().toString()));
        // The account row's value text holds the seeded balance of 80 followed by the unit and a
        // separator.
        assertEquals("80阅饼  |", ((MultiLineView) page.findViewById(R.id.mine_list_item_account)).valueText.getText());
    }

    @Test
    public void storeShowsTheServersChannelsAndItsChannelManager() {
        NovelFragment store = (NovelFragment) IreaderApi.getNovelBookStoreFragment();
        show(store);
        BookLibraryFragment library = (BookLibraryFragment) store.getContentFragment();
        // Of the three seeded channels, the pager is expected to hold two, with "Novels" as page
        // 1.
        ReaderServerRule.waitFor("the channels", () -> library.mChannelAdapter.getCount() == 2);
        assertEquals("Novels", library.mChannelAdapter.getPageTitle(1).toString());
        // The more-channel button opens the channel manager in the library's cover fragment
        // manager, so the test reads it from the top of that stack.
        library.getView().findViewById(R.id.iv_more_channel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View manager = library.getCoverFragmentManager().getTopFragment().getView();
        // Two channels in the user's grid and one in the add grid account for all three seeded
        // channels.
        assertEquals(2, ((GridView) manager.findViewById(R.id.grid_my_channel)).getAdapter().getCount());
        assertEquals(1, ((GridView) manager.findViewById(R.id.grid_add_channel)).getAdapter().getCount());
    }

    @Test
    public void readerStartTurnsEventsOnAndFetchesPopUps() {
        // Nothing in this test starts the fetch, so it must begin from the SDK start in attach().
        // A non-null float list is taken as the sign that the fetch is done.
        ReaderServerRule.waitFor("the pop-ups", () -> GlobalDialogMgr.getInstance().floatDialogs != null);
        assertTrue(BEvent.initialized);
        java.util.Set<Integer> pops = new java.util.HashSet<>();
        // The ids are gathered into a set so that the order in which the server lists the pop-ups
        // does not matter.
        for (GlobalDialogBean b : GlobalDialogMgr.getInstance().popDialogs) pops.add(b.id);
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(1, 2)), pops);
        assertEquals(3, GlobalDialogMgr.getInstance().floatDialogs.get(0).id);
        // the shelf shows its pop-up in time (its picture already fetched), not the expired one
        for (GlobalDialogBean b : GlobalDialogMgr.getInstance().popDialogs) fetched(b);
        show(IreaderApi.getNovelBookShelfFragment());
        assertNotNull(GlobalDialogMgr.getInstance().dialog);
        assertTrue(GlobalDialogMgr.getInstance().dialog.isShowing());
        // The dialog's root view is tagged with its page location, so "Shelf" in the tag ties the
        // dialog to the shelf pop-up.
        assertTrue(String.valueOf(GlobalDialogMgr.getInstance().dialog.getRootView().getTag()).contains("Shelf"));
        // The stored show record starts with the shown pop-up's id followed by an underscore, so
        // "1_" means pop-up 1 was shown and pop-up 2 was not.
        assertTrue(com.torbedor.iReader.DB.SPHelperTemp.getInstance().getString(GlobalDialogMgr.SP_SHOW_DATE, "").startsWith("1_"));
    }

    /** The event collection keeps its configs in the app's own cache, which no other app writes. */
    @Test
    public void eventConfigsAreKeptInThePrivateCache() {
        // A prefix test on the path is enough, since any file under the cache directory has a path
        // that starts with it.
        assertTrue(BEvent.configFilePath.startsWith(BEvent.getAppContext().getCacheDir().getPath()));
    }

    /** A module whose plugin is not here (the video module) tells its listener that the bind failed. */
    @Test
    public void bindingAMissingModuleReportsTheFailure() {
        // A one-element array lets the anonymous listener write a result that the test can read
        // afterwards.
        String[] failed = new String[1];
        ModuleManager.instance().bindModule("pluginwebdiff_video", new IModuleListener<IBinder>() {
            @Override public void onBinded(IBinder binder) { fail(); }
            @Override public void onUnbinded(int count, String msg) { failed[0] = msg; }
        });
        // This is checked straight after bindModule with no wait, so the failure is expected to be
        // reported before bindModule returns.
        assertNotNull(failed[0]);
    }

    /** The pop-up's or float's picture, as the reader keeps it once fetched. */
    private static void fetched(GlobalDialogBean b) {
        // The directory is created first, because FileOutputStream fails if the parent directory
        // is missing.
        FILE.createDir(PluginRely.getCacheDir());
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(PluginRely.getCacheDir() + b.picUrl.hashCode())) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            // The IOException is wrapped in an AssertionError so the calling test fails without
            // declaring a checked exception.
            throw new AssertionError(e);
        }
    }

    /** On a phone's screen, the reader's me tab with its floating picture: a finger on the settings row's middle opens the settings. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void mePageSettingsRowTakesItsTapBesideTheFloatingPicture() {
        ReaderServerRule.waitFor("the floats", () -> GlobalDialogMgr.getInstance().floatDialogs != null);
        // Only the float (id 3) gets a picture here, so the me tab can show its floating view.
        fetched(GlobalDialogMgr.getInstance().floatDialogs.get(0));
        IreaderApi.jumpToMineTab(host);
        // jumpToMineTab only records an intent on the host, so the home activity is built from
        // that intent.
        ActivityBookShelf home = Robolectric.buildActivity(ActivityBookShelf.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // First confirms that the floating picture is really on screen, so the tap below is tested
        // next to it.
        assertNotNull(ReaderJobsTest.find(home.getWindow().getDecorView(), FloatViewGroup.class));
        // The tap lands at the centre of the settings row. Seeing the settings activity start
        // afterwards means the floating picture did not take the touch.
        newsserver.App.tapMiddle(home, home.findViewById(R.id.me_list_item_setting));
        assertEquals(ActivityMySetting.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginWithPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = login.getWindow().getDecorView();
        // The default login view is not the password one, so the switch is tapped first, and the
        // password view is then found in the view tree.
        root.findViewById(R.id.account_main_switchlogintype).performClick();
        LoginViewPassword page = ReaderJobsTest.find(root, LoginViewPassword.class);
        LoginViewPassword.getAccountInput(page).setText("ann");
        LoginViewPassword.getPasswordInput(page).setText("secret123");
        page.mSubmitButton.performClick();
        // The login answer comes back off the main thread, and the activity finishing is the
        // signal that it is done.
        ReaderServerRule.waitFor("the login", () -> login.isFinishing());
        assertEquals("ann", Account.getInstance().getUserName());
        // The phone number comes from the seeded user record, so it proves that the account was
        // filled from the server's answer.
        assertEquals("13800000001", Account.getInstance().getPhone());
    }

    /** The password-reset page's enter animation loads as an animation. */
    @Test
    public void passwordResetPageEnterAnimationLoads() {
        // onCreateAnimation(true) gives an animation resource id, and loadAnimation must be able
        // to inflate it with the host as context.
        assertNotNull(android.view.animation.AnimationUtils.loadAnimation(host, new com.torbedor.iReader.ui.fragment.LoginForgetpwdFragment().onCreateAnimation(true)));
    }

    /** A page of the chapter selection, shown in a container, holds its list there. */
    @Test
    public void chapterSelectionPageShowsItsList() {
        com.torbedor.iReader.batch.ui.SelectionItemFragment page = new com.torbedor.iReader.batch.ui.SelectionItemFragment();
        Bundle args = new Bundle();
        // An empty chapter list is enough here, since the test only checks where the page's view
        // is placed.
        args.putSerializable("chapterList", new java.util.ArrayList<com.torbedor.iReader.batch.model.DownloadData>());
        page.setArguments(args);
        show(page);
        // The page's root view must be a direct child of the container the fragment was added to,
        // with no extra wrapper in between.
        assertSame(host.findViewById(android.R.id.content), page.getView().getParent());
    }

    /** The voice download page opens from the shelf and shows that its chapters did not load. */
    @Test
    public void voiceDownloadPageOpens() {
        // Showing the main fragment sets IreaderApi.sNovelFragment, which the next lines use as
        // the launch point and to find the cover stack.
        show(IreaderApi.getNovelMainFragment(null));
        // Book 601 is not among the seeded data, so the page can only end up showing its
        // load-failure view.
        PluginRely.launchVoiceDownloadPage(IreaderApi.sNovelFragment.getContentFragment(), 601);
        shadowOf(Looper.getMainLooper()).idle();
        com.torbedor.iReader.batch.ui.SelectionsFragment page = (com.torbedor.iReader.batch.ui.SelectionsFragment) IreaderApi.sNovelFragment.getCoverFragmentManager().getTopFragment();
        assertEquals(View.VISIBLE, page.loadingFailView.getVisibility());
    }

    @Test
    public void fontPageListsServerFonts() {
        ActivityAllFont fonts = openFromSettings(p -> p.fontPreference, ActivityAllFont.class);
        // Both conditions are needed: the list call must reach the server, and the first pager
        // page's list must hold more than one item, since position 0 is not a server font.
        ReaderServerRule.waitFor("the font list", () -> reader.server().calls("Font_List.Index") > 0
                && ((ListView) ((ViewPager) fonts.findViewById(R.id.fm_view_pager)).getChildAt(0)).getAdapter().getCount() > 1);
        ListView list = (ListView) ((ViewPager) fonts.findViewById(R.id.fm_view_pager)).getChildAt(0);
        FileDownloadProperty kai = (FileDownloadProperty) list.getAdapter().getItem(1);
        assertEquals("Kai", kai.displayName);
        // Tapping Kai's row starts its download; the row is inflated here rather than taken from
        // the laid-out list.
        list.getAdapter().getView(1, null, list).performClick();   // "Free download"
        // The seeded text "font bytes" is 10 characters, so a length of 10 means the whole file
        // was written.
        ReaderServerRule.waitFor("the font file", () -> new java.io.File(kai.downloadInfo.filePath).length() == 10);
        // Song, at position 2, has no file of its own, so its file must still be missing after
        // only Kai was tapped.
        assertFalse(new java.io.File(((FileDownloadProperty) list.getAdapter().getItem(2)).downloadInfo.filePath).exists());   // only the tapped font
    }

    @Test
    public void autoBuyPageNamesItsBooks() {
        // Book 601 is put on the shelf so that its auto-buy row can show a name.
        BookItem tides = new BookItem("/sdcard/books/tides.epub");
        tides.mBookID = 601;
        tides.mName = "Tides";
        tides.mType = 24;   // a serialized book sold by chapter
        DBAdapter.getInstance().insertBook(tides);
        unnamed.AutoBuyDataManager.setAutoBuy(601, 1);   // the books' auto-orders as the reader keeps them
        unnamed.AutoBuyDataManager.setAutoBuy(999, 1);   // a book on no shelf here
        // The advanced-settings row opens the reading settings activity, whose fragment holds the
        // auto-buy row.
        com.torbedor.iReader.setting.ui.ActivityReaderSetting reading = openFromSettings(p -> p.advanceSettingPreference,
                com.torbedor.iReader.setting.ui.ActivityReaderSetting.class);
        com.torbedor.iReader.setting.ui.FragmentSettingDefault page = (com.torbedor.iReader.setting.ui.FragmentSettingDefault)
                reading.getFragmentManager().findFragmentById(R.id.activity_setting);
        page.onPreferenceClick(page.autoBuyPref);
        com.torbedor.iReader.setting.ui.ActivitySettingAutoBuy autoBuy = Robolectric.buildActivity(com.torbedor.iReader.setting.ui.ActivitySettingAutoBuy.class,
                shadowOf(reading).getNextStartedActivity()).setup().get();
        ListView list = autoBuy.autoBuyListView;
        // A book on the shelf is listed by its name, and book 999 is listed by its id, since there
        // is no name for it to show.
        assertEquals("Tides", ((android.widget.TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        assertEquals("999", ((android.widget.TextView) list.getAdapter().getView(1, null, list)).getText().toString());
    }

    @Test
    public void notebookOpensItsNotesAndDeletesOne() {
        BookItem b = new BookItem("/sdcard/books/m.txt");
        b.mName = "m";
        b.mBookID = 321;
        BookHighLight h = new BookHighLight();
        // insertBook returns the book's row id, which links the highlight to it. Note that this
        // row id differs from mBookID (321).
        h.bookId = DBAdapter.getInstance().insertBook(b);
        h.summary = "marked words";
        h.remark = "my note";
        h.id = DBAdapter.getInstance().insertHighLight(h);
        ActivityMyCloudNoteList list = Robolectric.buildActivity(ActivityMyCloudNoteList.class).setup().get();
        // Waiting a second of looper time lets the note list's delayed loading finish before the
        // first row is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Row 0 is the book holding the highlight; tapping it opens that book's notes in an
        // ActivityContainer.
        list.noteList.getAdapter().getView(0, null, list.noteList).performClick();
        Intent i = shadowOf(list).getNextStartedActivity();
        ActivityContainer shell = Robolectric.buildActivity(ActivityContainer.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView notes = (ListView) shell.findViewById(R.id.cloudNoteBookList);
        assertEquals("marked words", ((HighlightNote) notes.getAdapter().getItem(0)).summary);
        // a note chosen and edited is synced under the book's id (nothing in this list opens the editor: its answer is handed in)
        notes.getChildAt(0).performClick();
        // The remark comes back as an activity result handed straight to the top fragment, using
        // the request and result codes this fragment reads.
        shell.getCoverFragmentManager().getTopFragment().onActivityResult(0, 8455, new Intent().putExtra("remark", "better note"));
        ReaderServerRule.waitFor("the note synced", () -> reader.server().calls("Cloud_Note.Sync") == 1);
        // The synced note carries "321", the book's mBookID, not the database row id stored in
        // h.bookId.
        assertEquals("321", reader.server().getStore().getAsJsonArray("notes").get(0).getAsJsonObject().get("bookId").getAsString());
        // A long press on the note deletes it. The second of looper time lets the list and the
        // database update before the checks.
        notes.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(0, notes.getAdapter().getCount());
        assertTrue(DBAdapter.getInstance().queryHighLightsList(h.bookId).isEmpty());
    }

    @Test
    public void comicMenuOpensChapterList() {
        BookItem cats = new BookItem("/sdcard/cartoon/77");
        cats.mBookID = 77;
        // The download size is set to the cartoon helper's constant, and the read position records
        // the chapter reached. These are what opening it from the shelf reads.
        cats.mDownTotalSize = com.torbedor.iReader.cartoon.CartoonHelper.CARTOON_DOWN_SIZE;
        cats.mReadPosition = "2,1";   // read up to chapter 2
        ActivityCartoon comic = Robolectric.buildActivity(ActivityCartoon.class, ReaderJobsTest.openFromShelf(host, cats)).setup().get();
        // The menu key is sent as key-up, which is the event that opens the comic's reading menu.
        comic.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        shadowOf(Looper.getMainLooper()).idle();
        // menuItem searches the menu window's views for the item tagged with id 1.
        menuItem(comic.mWindowCartoonRead, 1).performClick();   // Contents
        Intent i = shadowOf(comic).getNextStartedActivity();
        ActivityCartoonChapters chapters = Robolectric.buildActivity(ActivityCartoonChapters.class, i).setup().get();
        // The chapters load from the server, so the test waits for both seeded chapters.
        ReaderServerRule.waitFor("the chapters", () -> chapters.chapterAdapter.getCount() == 2);
        assertEquals("Two", ((CartoonChapter) chapters.chapterAdapter.getItem(1)).chapterName);
        chapters.chapterList.performItemClick(null, 0, 0);
        Intent read = shadowOf(chapters).getNextStartedActivity();
        // Row 0 is chapter "One", whose seeded id is 1, so the reading intent must carry paintId
        // 1.
        assertEquals(1, read.getIntExtra("paintId", -1));
    }

    @Test
    public void backupPageOpensCloudShelfAndBringsBookBack() {
        CloudFragment cloud = openCloudShelf();
        assertEquals("Sea", ((CloudItem) cloud.bookAdapter.getItem(0)).getBookName());
        // Tapping a cloud book puts it back on the local shelf, so the database then finds book
        // 501 under its cloud name.
        cloud.bookAdapter.getView(0, null, cloud.bookListView).performClick();
        assertEquals("Sea", DBAdapter.getInstance().queryBookID(501).mName);
    }

    @Test
    public void cloudShelfEditModeDeletesChosenBooks() {
        // Sea is put on the local shelf first, so that in the cloud list one chosen book is on the
        // shelf and the other (Sky) is not.
        BookItem sea = new BookItem("/sdcard/books/sea.txt");
        sea.mBookID = 501;
        sea.mName = "Sea";
        DBAdapter.getInstance().insertBook(sea);
        CloudFragment cloud = openCloudShelf();
        // The long press enters edit mode and already ticks the pressed book, which is why the
        // next tap takes the tick off.
        cloud.bookAdapter.getView(0, null, cloud.bookListView).performLongClick();
        assertEquals(View.VISIBLE, cloud.bottomNavigation.getVisibility());
        assertEquals("Add to bookshelf", cloud.bottomNavigation.getPrimaryButton().getText().toString());
        cloud.bookAdapter.getView(0, null, cloud.bookListView).performClick();   // Sea's tick taken off: nothing chosen
        // The first TextView found in the bottom bar holds the count of chosen books.
        assertEquals("0", ReaderJobsTest.find(cloud.bottomNavigation, android.widget.TextView.class).getText().toString());
        assertFalse(cloud.bottomNavigation.getSecondaryButton().isEnabled());
        cloud.bookAdapter.getView(0, null, cloud.bookListView).performClick();
        cloud.bookAdapter.getView(1, null, cloud.bookListView).performClick();   // Sky too, which is on no shelf here
        assertEquals("2", ReaderJobsTest.find(cloud.bottomNavigation, android.widget.TextView.class).getText().toString());
        // The secondary button deletes: one delete call per chosen book, two in all, after which
        // the server's cloud list is empty.
        cloud.bottomNavigation.getSecondaryButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();   // the deletes are answered before the page reloads
        assertEquals(2, reader.server().calls("Cloud_Shelf.Delete"));
        assertEquals(0, reader.server().getStore().getAsJsonArray("cloudBooks").size());
        // The reload happens after the delete answers, so the test waits for the adapter to reach
        // zero.
        ReaderServerRule.waitFor("the page reloaded", () -> cloud.bookAdapter.getCount() == 0);
    }

    /** The settings' backup row opens the backup page, whose shelf backup opens the cloud shelf with the server's books. */
    private CloudFragment openCloudShelf() {
        ActivitySettingBackup backup = openFromSettings(p -> p.backupPreference, ActivitySettingBackup.class);
        // The backup-and-restore row starts an ActivityContainer, whose top fragment is the cloud
        // shelf.
        backup.backupFragment.onPreferenceClick(backup.backupFragment.backupRestorePreference);
        Intent i = shadowOf(backup).getNextStartedActivity();
        ActivityContainer shell = Robolectric.buildActivity(ActivityContainer.class, i).setup().get();
        CloudFragment cloud = (CloudFragment) shell.getCoverFragmentManager().getTopFragment();
        // Both seeded cloud books must be loaded before callers index rows 0 and 1.
        ReaderServerRule.waitFor("the cloud books", () -> cloud.bookAdapter.getCount() == 2);
        return cloud;
    }

    /** The menu's item view of an item id. */
    static View menuItem(View v, int id) {
        if (v.getTag() instanceof MenuItem && ((MenuItem) v.getTag()).mId == id) return v;
        for (int k = 0; v instanceof android.view.ViewGroup && k < ((android.view.ViewGroup) v).getChildCount(); k++) {
            View found = menuItem(((android.view.ViewGroup) v).getChildAt(k), id);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void downloadScreenListsComicChaptersAndDeletesOne() throws Exception {
        // The cartoon downloader supplies the paths where chapter info and chapter files are
        // expected for book 77.
        DownloadManager.Storage comics = DownloadManager.getInstance().getDownloader(CartoonChapter.TYPE_CARTOON);
        // The info lists three chapters but only chapters 1 and 2 get files, so the detail page is
        // expected to show two.
        CartoonBookInfo cats = CartoonBookInfo.fromJson(new org.json.JSONObject("{\"bookId\":\"77\",\"bookName\":\"Cats\","
                + "\"chapters\":[{\"id\":1,\"name\":\"One\"},{\"id\":2,\"name\":\"Two\"},{\"id\":3,\"name\":\"Three\"}]}"));
        // The info file's parent directory is created first, because writeFile needs it to exist.
        FILE.createDir(new java.io.File(comics.getChaptersInfoPath("77")).getParent());
        FILE.writeFile(cats.toJson().toString().getBytes("utf-8"), comics.getChaptersInfoPath("77"));
        FILE.writeFile(new byte[2048], comics.getChapterPath("77", 1));
        FILE.writeFile(new byte[1024], comics.getChapterPath("77", 2));
        Bundle args = new Bundle();
        args.putInt("type", CartoonChapter.TYPE_CARTOON);
        // The download screen is started through the plugin launcher, which records an intent for
        // an ActivityContainer on the host.
        PluginRely.startActivityOrFragment(host, FragmentLauncher.loadFragment("DownloadFragment"), args);
        ActivityContainer shell = Robolectric.buildActivity(ActivityContainer.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadFragment downloads = (DownloadFragment) shell.getCoverFragmentManager().getTopFragment();
        RecyclerView books = downloads.pages.get(DownloadFragment.PAGE_DOWNLOADED).getRecyclerView();
        assertEquals(1, books.getAdapter().getItemCount());
        assertEquals("Cats", ((DownloadedAdapter<?>) books.getAdapter()).getItem(0).getBookName());
        // Nothing is downloading, so the downloading page shows its empty view.
        assertEquals(View.VISIBLE, downloads.pages.get(DownloadFragment.PAGE_DOWNLOADING).getEmptyView().getVisibility());

        // Without a measure and layout the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition would return null.
        books.measure(0, 0);
        books.layout(0, 0, 480, 800);
        books.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadDetailFragment detail = (DownloadDetailFragment) shell.getCoverFragmentManager().getTopFragment();
        assertEquals(2, detail.adapter.getItemCount());
        assertEquals("Two", ((CartoonChapter) detail.adapter.getItem(1)).chapterName);

        detail.manageView.manageText.performClick();   // manage, then cancel: a tap on a chapter selects nothing
        detail.manageView.manageText.performClick();
        // The list is laid out again after the mode changes, so the holder at position 0 is bound
        // for the current mode.
        detail.recyclerView.measure(0, 0);
        detail.recyclerView.layout(0, 0, 480, 800);
        detail.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // After manage is turned on and back off, a tap on a chapter must not count as a
        // selection.
        assertEquals(0, detail.deleteView.getDeleteCount());

        detail.manageView.manageText.performClick();
        detail.recyclerView.measure(0, 0);
        detail.recyclerView.layout(0, 0, 480, 800);
        detail.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(1, detail.deleteView.getDeleteCount());
        detail.deleteView.performClick();
        // The right footer button of the latest dialog confirms the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.zy_dialog_footer_right).performClick();
        ReaderServerRule.waitFor("the chapter deleted", () -> detail.adapter.getItemCount() == 1);
        assertEquals("Two", ((CartoonChapter) detail.adapter.getItem(0)).chapterName);
        // The delete removes the chapter file from disk as well as the row, while chapter 2's file
        // is left for its row.
        assertFalse(new java.io.File(comics.getChapterPath("77", 1)).exists());
    }

    /** A shared file that its provider can't give, and that no file-provider root names, is not copied. */
    @Test
    public void aSharedFileItsProviderCannotGiveIsNotCopied() {
        // No app provides this content URI in the test, so there is nothing to copy into the cache
        // directory and null is expected.
        assertNull(com.torbedor.iReader.tools.Util.parseAndCopyUriFile(host, Uri.parse("content://media.example/external/file/12"),
                host.getCacheDir() + "/"));
    }

    /** The audio downloads' list loads for a model made without a listener. */
    @Test
    public void voiceDownloadingListLoadsWithoutAListener() {
        VoiceDownloadingModel model = new VoiceDownloadingModel(null);
        // Loading with no listener passed in must not throw; idling runs the work the model
        // posted.
        model.loadDownloadingList();
        shadowOf(Looper.getMainLooper()).idle();
        // onDestroy ends the model before the next test.
        model.onDestroy();
    }

    @Test
    public void audioPluginPlaysDownloadedChapterThroughVoiceService() throws Exception {
        // Book 3001, chapter 2, of the voice type gets a file at the path the player looks for.
        String chapter = DownloadManager.getInstance().getDownloader(PluginRely.BOOKTYPE_VOICE2).getChapterPath(3001, 2);
        FILE.createDir(new java.io.File(chapter).getParent());
        FILE.writeFile(new byte[4096], chapter);
        // Robolectric's media player shadow is told this source is a 60,000 ms clip with no
        // preparation delay, so preparing it succeeds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(chapter), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // the audio plugin's calls, as it makes them through PluginRely: a chapter not downloaded does not play
        VoicePlayer.getInstance().play(chapterOf(3001, 3));
        // Chapter 3 has no file, so playing it leaves the current book and chapter at zero.
        assertArrayEquals(new int[]{0, 0}, PluginRely.getCurrentPlayBookClub());
        // PluginRely.play only records a start of VoiceService; nextVoiceCommand takes that intent
        // and runs it in a service built for it.
        PluginRely.play(3001, 2, false, 0f);
        Robolectric.buildService(VoiceService.class, nextVoiceCommand()).create().startCommand(0, 1);
        assertArrayEquals(new int[]{3001, 2, PluginRely.BOOKTYPE_VOICE2}, PluginRely.getCurrentPlayBookClub());
        PluginRely.pause();
        // The pause goes through the service the same way, with a new start id.
        Robolectric.buildService(VoiceService.class, nextVoiceCommand()).create().startCommand(0, 2);
        assertEquals(VoicePlayer.STATE_PAUSED, VoicePlayer.getInstance().getPlayState(3001));
        // VoicePlayer is a singleton, so it is stopped before the test ends.
        VoicePlayer.getInstance().stop();
    }

    /** Job 54: a downloaded chapter that the player cannot open is reported to the audio plugin as an error. */
    @Test
    public void audioPluginHearsOfAChapterThePlayerCannotOpen() throws Exception {
        String chapter = DownloadManager.getInstance().getDownloader(PluginRely.BOOKTYPE_VOICE2).getChapterPath(3001, 4);
        FILE.createDir(new java.io.File(chapter).getParent());
        FILE.writeFile(new byte[4096], chapter);
        // The player shadow throws this IOException when given this chapter's file, which stands
        // in for a file it cannot open.
        ShadowMediaPlayer.addException(DataSource.toDataSource(chapter), new java.io.IOException("not audio"));
        final java.util.List<Integer> errors = new java.util.ArrayList<Integer>();
        PluginRely.OnPlayStateChangedListener plugin = new PluginRely.OnPlayStateChangedListener() {
            // Only the error callback records anything, and it keeps just the chapter id.
            public void onMediaError(int bookId, int chapterId, Exception e) { errors.add(chapterId); }
            public void onPlayPositionChanged(Bundle task, int position) {}
            public void onBufferingProgressChanged(Bundle task, int percent) {}
            public void onMediaParepared(Bundle task, int position) {}
            public void onPlayerStateChanged(Bundle task, int state) {}
            public void loadPlayTaskerFinish(Bundle task) {}
            public void loadFeeTasker(Bundle task) {}
            public void loadPlayTasker(int bookId, int chapterId) {}
            public void cancel(int bookId, int chapterId) {}
        };
        // The listener is registered only around the single play call, so it does not stay
        // registered for later tests.
        PluginRely.addPlayStateCallback(plugin);
        VoicePlayer.getInstance().play(chapterOf(3001, 4));
        PluginRely.removePlayStateCallback(plugin);
        // Exactly one error for chapter 4 is expected.
        assertEquals(java.util.Arrays.asList(4), errors);
    }

    /**
     * Builds the fewest fields the player needs: book id, chapter id and the voice book type.
     */
    private static com.torbedor.iReader.voice.entity.ChapterBean chapterOf(int bookId, int chapterId) {
        com.torbedor.iReader.voice.entity.ChapterBean c = new com.torbedor.iReader.voice.entity.ChapterBean();
        c.mBookId = bookId;
        c.mChapterId = chapterId;
        c.mType = PluginRely.BOOKTYPE_VOICE2;
        return c;
    }

    private Intent nextVoiceCommand() {
        // Each call pops one recorded service start. Starts for other services are dropped, and
        // null is returned once the queue is empty.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (VoiceService.class.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    /** On a phone's screen, the me page's settings row shows, with its height, and opens the settings. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mePageSettingsRowShowsOnAPhonesScreen() {
        openSettings();
        // openSettings leaves the me page shown in the host, so the row is found there after the
        // settings activity has opened.
        View row = host.findViewById(R.id.me_list_item_setting);
        // The message carries the row's width and height. The row must have a visible part on
        // screen and a height above zero.
        assertTrue(row.getWidth() + "x" + row.getHeight(), row.getGlobalVisibleRect(new Rect()) && row.getHeight() > 0);
    }
}
