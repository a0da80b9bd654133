package com.dalralia.ireadersdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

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
import com.torbedor.iReader.cartoon.CartoonChapter;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.cartoon.ui.ActivityCartoonChapters;
import com.torbedor.iReader.cartoon.ui.CartoonWindowMenu;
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
import com.torbedor.iReader.ui.fragment.NovelFragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.batch.adapter.DownloadedAdapter;
import com.torbedor.iReader.batch.ui.DownloadDetailFragment;
import com.torbedor.iReader.batch.ui.DownloadFragment;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import readerserver.ReaderServerRule;

@RunWith(RobolectricTestRunner.class)
public class ReaderModuleJobsTest {
    @Rule
    public ReaderServerRule reader = new ReaderServerRule("{\"users\":[{\"name\":\"ann\",\"password\":\"secret123\",\"phone\":\"13800000001\"}],"
            + "\"fonts\":[{\"type\":1,\"name\":\"Kai\",\"file\":\"kai.ttf\",\"text\":\"font bytes\"}],"
            + "\"cartoons\":[{\"id\":\"77\",\"name\":\"Cats\",\"chapters\":[{\"id\":1,\"name\":\"One\"},{\"id\":2,\"name\":\"Two\"}]}],"
            + "\"cloudBooks\":[{\"bookId\":\"501\",\"bookName\":\"Sea\",\"author\":\"Ann\",\"bought\":true}]}");
    FragmentActivity host;

    @Before
    public void attach() {
        Application app = RuntimeEnvironment.getApplication();
        IreaderApi.attachBaseContext(app);
        IreaderApi.onCreate(app);
        host = Robolectric.buildActivity(FragmentActivity.class, new Intent(null, Uri.parse("ireader://maintab?tab=0"))).setup().get();
        Util.lastClickTime = -1;   // an earlier test's last tap is no quick second tap here
    }

    private void show(Fragment f) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mePageOpensSettingsAndNightModeSwitches() {
        NovelFragment me = (NovelFragment) IreaderApi.getNovelMineFragment();
        show(me);
        me.getContentFragment().getView().findViewById(R.id.me_list_item_setting).performClick();
        Intent i = shadowOf(host).getNextStartedActivity();
        assertEquals(ActivityMySetting.class.getName(), i.getComponent().getClassName());
        ActivityMySetting settings = Robolectric.buildActivity(ActivityMySetting.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentSetting page = (FragmentSetting) settings.getFragmentManager().findFragmentById(R.id.activity_fragment);
        assertNotNull(page.findPreference(settings.getString(R.string.setting_key_my_font)));
        page.onPreferenceChange(page.nightModeSwitch, true);
        assertTrue(ConfigMgr.getInstance().getGeneralConfig().mEnableNight);
    }

    @Test
    public void loginWithPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = login.getWindow().getDecorView();
        root.findViewById(R.id.account_main_switchlogintype).performClick();
        LoginViewPassword page = ReaderJobsTest.find(root, LoginViewPassword.class);
        LoginViewPassword.getAccountInput(page).setText("ann");
        LoginViewPassword.getPasswordInput(page).setText("secret123");
        page.mSubmitButton.performClick();
        ReaderServerRule.waitFor("the login", () -> login.isFinishing());
        assertEquals("ann", Account.getInstance().getUserName());
        assertEquals("13800000001", Account.getInstance().getPhone());
    }

    @Test
    public void fontPageListsServerFonts() {
        ActivityAllFont fonts = Robolectric.buildActivity(ActivityAllFont.class).setup().get();
        ReaderServerRule.waitFor("the font list", () -> reader.server().calls("Font_List.Index") > 0
                && ((ListView) ((ViewPager) fonts.findViewById(R.id.fm_view_pager)).getChildAt(0)).getAdapter().getCount() > 1);
        ListView list = (ListView) ((ViewPager) fonts.findViewById(R.id.fm_view_pager)).getChildAt(0);
        assertEquals("Kai", ((FileDownloadProperty) list.getAdapter().getItem(1)).displayName);
    }

    @Test
    public void notebookOpensItsNotesAndDeletesOne() {
        BookItem b = new BookItem("/sdcard/books/m.txt");
        b.mName = "m";
        BookHighLight h = new BookHighLight();
        h.bookId = DBAdapter.getInstance().insertBook(b);
        h.summary = "marked words";
        h.remark = "my note";
        h.id = DBAdapter.getInstance().insertHighLight(h);
        ActivityMyCloudNoteList list = Robolectric.buildActivity(ActivityMyCloudNoteList.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        list.noteList.getAdapter().getView(0, null, list.noteList).performClick();
        Intent i = shadowOf(list).getNextStartedActivity();
        ActivityContainer shell = Robolectric.buildActivity(ActivityContainer.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView notes = (ListView) shell.findViewById(R.id.cloudNoteBookList);
        assertEquals("marked words", ((HighlightNote) notes.getAdapter().getItem(0)).summary);
        notes.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(0, notes.getAdapter().getCount());
        assertTrue(DBAdapter.getInstance().queryHighLightsList(h.bookId).isEmpty());
    }

    @Test
    public void comicMenuOpensChapterList() {
        Intent open = new Intent(host, ActivityCartoon.class).putExtra("cartoonId", "77").putExtra("paintId", 2);
        ActivityCartoon comic = Robolectric.buildActivity(ActivityCartoon.class, open).setup().get();
        new CartoonWindowMenu(comic).onClickItem(new MenuItem("catalog", 0, 1), null);
        Intent i = shadowOf(comic).getNextStartedActivity();
        ActivityCartoonChapters chapters = Robolectric.buildActivity(ActivityCartoonChapters.class, i).setup().get();
        ReaderServerRule.waitFor("the chapters", () -> chapters.chapterAdapter.getCount() == 2);
        assertEquals("Two", ((CartoonChapter) chapters.chapterAdapter.getItem(1)).chapterName);
        chapters.chapterList.performItemClick(null, 0, 0);
        Intent read = shadowOf(chapters).getNextStartedActivity();
        assertEquals(1, read.getIntExtra("paintId", -1));
    }

    @Test
    public void backupPageOpensCloudShelfAndBringsBookBack() {
        ActivitySettingBackup backup = Robolectric.buildActivity(ActivitySettingBackup.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        backup.backupFragment.onPreferenceClick(backup.backupFragment.backupRestorePreference);
        Intent i = shadowOf(backup).getNextStartedActivity();
        ActivityContainer shell = Robolectric.buildActivity(ActivityContainer.class, i).setup().get();
        CloudFragment cloud = (CloudFragment) shell.getCoverFragmentManager().getTopFragment();
        ReaderServerRule.waitFor("the cloud books", () -> cloud.bookAdapter.getCount() == 1);
        assertEquals("Sea", ((CloudItem) cloud.bookAdapter.getItem(0)).getBookName());
        cloud.bookAdapter.getView(0, null, cloud.bookListView).performClick();
        assertEquals("Sea", DBAdapter.getInstance().queryBookID(501).mName);
    }

    @Test
    public void downloadScreenListsComicChaptersAndDeletesOne() throws Exception {
        DownloadManager.Storage comics = DownloadManager.getInstance().getDownloader(CartoonChapter.TYPE_CARTOON);
        CartoonBookInfo cats = CartoonBookInfo.fromJson(new org.json.JSONObject("{\"bookId\":\"77\",\"bookName\":\"Cats\","
                + "\"chapters\":[{\"id\":1,\"name\":\"One\"},{\"id\":2,\"name\":\"Two\"},{\"id\":3,\"name\":\"Three\"}]}"));
        FILE.createDir(new java.io.File(comics.getChaptersInfoPath("77")).getParent());
        FILE.writeFile(cats.toJson().toString().getBytes("utf-8"), comics.getChaptersInfoPath("77"));
        FILE.writeFile(new byte[2048], comics.getChapterPath("77", 1));
        FILE.writeFile(new byte[1024], comics.getChapterPath("77", 2));
        Bundle args = new Bundle();
        args.putInt("type", CartoonChapter.TYPE_CARTOON);
        PluginRely.startActivityOrFragment(host, FragmentLauncher.loadFragment("DownloadFragment"), args);
        ActivityContainer shell = Robolectric.buildActivity(ActivityContainer.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadFragment downloads = (DownloadFragment) shell.getCoverFragmentManager().getTopFragment();
        RecyclerView books = downloads.pages.get(DownloadFragment.PAGE_DOWNLOADED).getRecyclerView();
        assertEquals(1, books.getAdapter().getItemCount());
        assertEquals("Cats", ((DownloadedAdapter<?>) books.getAdapter()).getItem(0).getBookName());
        assertEquals(View.VISIBLE, downloads.pages.get(DownloadFragment.PAGE_DOWNLOADING).getEmptyView().getVisibility());

        books.measure(0, 0);
        books.layout(0, 0, 480, 800);
        books.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadDetailFragment detail = (DownloadDetailFragment) shell.getCoverFragmentManager().getTopFragment();
        assertEquals(2, detail.adapter.getItemCount());
        assertEquals("Two", ((CartoonChapter) detail.adapter.getItem(1)).chapterName);

        detail.manageView.manageText.performClick();
        detail.recyclerView.measure(0, 0);
        detail.recyclerView.layout(0, 0, 480, 800);
        detail.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(1, detail.deleteView.getDeleteCount());
        detail.deleteView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.zy_dialog_footer_right).performClick();
        ReaderServerRule.waitFor("the chapter deleted", () -> detail.adapter.getItemCount() == 1);
        assertEquals("Two", ((CartoonChapter) detail.adapter.getItem(0)).chapterName);
        assertFalse(new java.io.File(comics.getChapterPath("77", 1)).exists());
    }

    @Test
    public void audioPluginPlaysDownloadedChapterThroughVoiceService() throws Exception {
        String chapter = DownloadManager.getInstance().getDownloader(PluginRely.BOOKTYPE_VOICE2).getChapterPath(3001, 2);
        FILE.createDir(new java.io.File(chapter).getParent());
        FILE.writeFile(new byte[4096], chapter);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(chapter), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // the audio plugin's calls, as it makes them through PluginRely: a chapter not downloaded does not play
        VoicePlayer.getInstance().play(chapterOf(3001, 3));
        assertArrayEquals(new int[]{0, 0}, PluginRely.getCurrentPlayBookClub());
        PluginRely.play(3001, 2, false, 0f);
        Robolectric.buildService(VoiceService.class, nextVoiceCommand()).create().startCommand(0, 1);
        assertArrayEquals(new int[]{3001, 2, PluginRely.BOOKTYPE_VOICE2}, PluginRely.getCurrentPlayBookClub());
        PluginRely.pause();
        Robolectric.buildService(VoiceService.class, nextVoiceCommand()).create().startCommand(0, 2);
        assertEquals(VoicePlayer.STATE_PAUSED, VoicePlayer.getInstance().getPlayState(3001));
        VoicePlayer.getInstance().stop();
    }

    private static com.torbedor.iReader.voice.entity.ChapterBean chapterOf(int bookId, int chapterId) {
        com.torbedor.iReader.voice.entity.ChapterBean c = new com.torbedor.iReader.voice.entity.ChapterBean();
        c.mBookId = bookId;
        c.mChapterId = chapterId;
        c.mType = PluginRely.BOOKTYPE_VOICE2;
        return c;
    }

    private Intent nextVoiceCommand() {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (VoiceService.class.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }
}
