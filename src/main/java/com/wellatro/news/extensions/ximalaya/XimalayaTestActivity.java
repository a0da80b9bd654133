/*
 * A test screen whose buttons start album playback, control the shared player, and open album
 * detail pages through XimaPlayerHelper and XimaRouterActivity. onCreate binds the layout,
 * registers this activity as the click listener for the buttons, and fills a spinner with titles
 * taken from items. onClick then picks a hard-coded album and track request by view id. Each
 * request that starts playback or opens a page carries a fresh MediaReportElement built with
 * actionSrc(4). The spinner's first entry is a prompt that starts nothing.
 */
package com.wellatro.news.extensions.ximalaya;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.bun.miitmdid.R;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.XimaPlayerHelper;

import unnamed.ToastUtil;

public class XimalayaTestActivity extends AppCompatActivity implements View.OnClickListener {

    private Button mBtnInc;
    private Button mBtnDec;
    private Button mBtnPlayOnlyPaid;
    private Button mBtnPlayAndEnterPaid;
    private Button mBtnEntryOnlyPaid;
    private Button mBtnPlayNext;
    private Button mBtnPlayPre;
    private Button mBtnStop;
    private Button mBtnPlayOnly;
    private Button mBtnPlayAndEnter;
    private Button mBtnEntryOnly;
    private Spinner mPaidAlbumSelector;

    private float mTempo = 1f;
    private float mTempStep = 0.5f;
    private float TempoMin = 0.5f;
    private float TempoMax = 2.5f;

    /**
     * Takes the album number from the tapped button's text, so that text must be a decimal long;
     * anything else makes Long.valueOf throw NumberFormatException. Unlike the onClick requests,
     * it passes null instead of an album key string.
     */
    public void clickPay(View v) {
        String id_s = ((Button) v).getText().toString();
        long id = Long.valueOf(id_s);
        MediaReportElement report = MediaReportElement.newInstance().actionSrc(4);
        XimaPlayerHelper.getInstance().click_Nth_Track_In_Album(this, true, id, true,
                1234, 0, 1, null, "album", null, report);
    }

    @Override
    public void onClick(View v) {
        // The four branches of this chain differ only in the album number, the key string and one
        // integer argument, which is 0 for the first two and 13 for the last two. Their key
        // strings also appear in items.
        if (v.getId() == 2131363807) {
            MediaReportElement report = MediaReportElement.newInstance().actionSrc(4);
            XimaPlayerHelper.getInstance().click_Nth_Track_In_Album(this, true, 6255099,
                    true, 1234, 0, 1, "A_00DGVxBh", "album", null, report);
        } else if (v.getId() == 2131362958) {
            MediaReportElement report = MediaReportElement.newInstance().actionSrc(4);
            XimaPlayerHelper.getInstance().click_Nth_Track_In_Album(this, true, 6255313,
                    true, 1234, 0, 1, "A_00DGW9cB", "album", null, report);
        } else if (v.getId() == 2131364836) {
            MediaReportElement report = MediaReportElement.newInstance().actionSrc(4);
            XimaPlayerHelper.getInstance().click_Nth_Track_In_Album(this, true, 6922889,
                    true, 1234, 13, 1, "A_00DGWb3A", "album", null, report);
        } else if (v.getId() == 2131364838) {
            MediaReportElement report = MediaReportElement.newInstance().actionSrc(4);
            XimaPlayerHelper.getInstance().click_Nth_Track_In_Album(this, true, 8139811,
                    true, 1234, 13, 1, "A_00DGW3Jp", "album", null, report);
        }

        // Playback controls
        if (v.getId() == 2131364837) {
            XimaPlayerHelper.getInstance().pause();
        } else if (v.getId() == 2131364839) {
            XimaPlayerHelper.getInstance().play();
        } else if (v.getId() == 2131364841) {
            XimaPlayerHelper.getInstance().stop();
        } else if (v.getId() == 2131364819) {
            // The only request here that passes false as its first boolean argument. The otherwise
            // identical requests for the next two ids pass true.
            MediaReportElement report = MediaReportElement.newInstance().actionSrc(4);
            XimaPlayerHelper.getInstance().click_Nth_Track_In_Album(this, false,
                    12642314, false,
                    68379494, 1, 1, "A_00DOknDU", "album", null, report);
        }

        // Shows a toast and then issues exactly the same request as the id 2131364813 branch
        // below.
        if (v.getId() == 2131363213) {
            ToastUtil.showToast("先播起来，暂停也行", true);
            MediaReportElement report = MediaReportElement.newInstance().actionSrc(4);
            XimaPlayerHelper.getInstance().click_Nth_Track_In_Album(this, true,
                    12642314, false,
                    68379494, 1, 1, "A_00DOknDU", "album", null, report);
        }

        if (v.getId() == 2131364813) {
            MediaReportElement report = MediaReportElement.newInstance().actionSrc(4);
            XimaPlayerHelper.getInstance().click_Nth_Track_In_Album(this, true,
                    12642314, false,
                    68379494, 1, 1, "A_00DOknDU", "album", null, report);
        }
        // Its key string is the same as the last entry in items.
        if (v.getId() == 2131363214) {
            MediaReportElement report = MediaReportElement.newInstance().actionSrc(4);
            XimaPlayerHelper.getInstance().click_Nth_Track_In_Album(this, true,
                    11794605, true,
                    1234, 0, 1, "A_00H3dJi9", "album", null, report);
        }
        // These two keys match spinner entries in items, but here they go to playback rather than
        // to the detail page.
        if (v.getId() == 2131364814) {
            MediaReportElement report = MediaReportElement.newInstance().actionSrc(4);
            XimaPlayerHelper.getInstance().click_Nth_Track_In_Album(this, true,
                    5203899, true,
                    47427003, 13, 1, "A_00DGVlqD", "album", null, report);
        } else if (v.getId() == 2131364815) {
            MediaReportElement report = MediaReportElement.newInstance().actionSrc(4);
            XimaPlayerHelper.getInstance().click_Nth_Track_In_Album(this, true,
                    6921109, true,
                    33493572, 0, 1, "A_00DGWXT8", "album", null, report);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131558514);
        mBtnInc = findViewById(2131363807);
        mBtnDec = findViewById(2131362958);

        mBtnInc.setOnClickListener(this);
        mBtnDec.setOnClickListener(this);

        mBtnPlayNext = findViewById(2131364836);
        mBtnPlayPre = findViewById(2131364838);
        mBtnStop = findViewById(2131364841);

        mBtnPlayNext.setOnClickListener(this);
        mBtnPlayPre.setOnClickListener(this);
        mBtnStop.setOnClickListener(this);

        // These buttons are only registered here and have no fields, so onClick tells them apart
        // by id alone.
        findViewById(2131364819).setOnClickListener(this);
        findViewById(2131363213).setOnClickListener(this);
        findViewById(2131364813).setOnClickListener(this);
        findViewById(2131364820).setOnClickListener(this);
        findViewById(2131363214).setOnClickListener(this);

        findViewById(2131364814).setOnClickListener(this);
        findViewById(2131364815).setOnClickListener(this);

        findViewById(2131364839).setOnClickListener(this);
        findViewById(2131364837).setOnClickListener(this);
        findViewById(2131364841).setOnClickListener(this);

        mPaidAlbumSelector = findViewById(2131365448);

        // Titles are copied in order, so spinner position i maps to items[i]. The selection
        // listener relies on that mapping.
        String[] item_array = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            item_array[i] = items[i].albumTitle;
        }

        ArrayAdapter adapter = new ArrayAdapter<>(this,
                R.layout.support_simple_spinner_dropdown_item, item_array);
        // The same dropdown layout is used for the closed spinner and its dropdown rows.
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        mPaidAlbumSelector.setAdapter(adapter);

        // Starts on the prompt entry. A Spinner also reports its initial selection to the
        // listener, which is why position 0 returns early.
        mPaidAlbumSelector.setSelection(0);
        mPaidAlbumSelector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first entry is only a prompt
                if (position == 0) {
                    return;
                }
                // Shows the chosen key in a toast and opens that album's detail page. For example,
                // position 2 opens "A_00DGW9cB".
                ToastUtil.showToast("click docId " + items[position].albumId, true);
                MediaReportElement report = MediaReportElement.newInstance().actionSrc(4);
                XimaRouterActivity.launchToAlbumDetailPage(XimalayaTestActivity.this, items[position].albumId, "album", null, null, report);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Entry 0 is the prompt, and its id is never sent because position 0 is ignored. The other
     * entries are passed to the detail page by key.
     */
    public AlbumItem[] items = {
            new AlbumItem("123", "选择专辑（前5专辑）"),
            new AlbumItem("A_00DGVxBh", "整张会员测试专辑"),
            new AlbumItem("A_00DGW9cB", "国内无版权"),
            new AlbumItem("A_00DGWXT8", "test_album"),
            new AlbumItem("A_00DGWb3A", "122"),
            new AlbumItem("A_00DGW3Jp", "线上测试3，切勿购买线"),
            new AlbumItem("A_00DGVfXr", "单条+会员111"),
            new AlbumItem("A_00DGVlqD", "单条"),
            new AlbumItem("A_00DGVrtL", "单条购买（有试听）"),
            new AlbumItem("A_00H3dJi9", "跟蔡康永学说话"),

    };

    /**
     * Because this is an inner class and not static, each instance holds a reference to the
     * enclosing activity. Its fields are public and can be changed.
     */
    public class AlbumItem {
        public String albumId;
        public String albumTitle;

        public AlbumItem(String albumId, String albumTitle) {
            this.albumId = albumId;
            this.albumTitle = albumTitle;
        }
    }
}
