/*
 * Edits the host-mapping cache of HostResolver through a DragSortListView backed by a
 * DnsMapAdapter: dragging an entry reorders it, removing one deletes it, and the save button calls
 * the adapter's save. The add button toggles an edit panel whose fields describe a source and a
 * target ServerAddress. The confirm button parses those fields into a HostCache.CacheEntry and
 * adds it through the adapter. Both host fields offer the static default host lists as
 * suggestions, and picking the third source host fills the remaining fields with a preset.
 */
package com.wellatro.news.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import com.mobeta.android.dslv.DragSortListView;
import com.wellatro.news.R;

import java.io.IOException;

import unnamed.DnsMapAdapter;
import unnamed.HostCache;
import unnamed.HostResolver;
import unnamed.Protocol;
import unnamed.ServerAddress;

public class TestLocalDNSActivity extends Activity {

    /**
     * Suggestion lists for the source and target host fields, filled once in the static block
     * below.
     */
    static String defaultFromHosts[] = new String[3];
    static String defaultToHosts[]         = new String[5];

    static {
        defaultFromHosts[0] = "a1.api.example";
        defaultFromHosts[1] = "a3.api.example";
        defaultFromHosts[2] = "www.news.example";

        defaultToHosts[0] = "a3.api.example";
        defaultToHosts[1] = "a1.api.example";
        defaultToHosts[2] = "mptest.news.example";
        defaultToHosts[3] = "qa-int.api.example";
        defaultToHosts[4] = "perf.api.example";
    }

    DragSortListView mapList;
    Button addButton;
    Button saveButton;
    Button addConfirmButton;

    AutoCompleteTextView fromIpInput;
    EditText fromPortInput;
    EditText fromProtocolInput;
    AutoCompleteTextView toIpInput;
    EditText toPortInput;
    EditText toProtocolInput;
    EditText toExpiredInput;


    DnsMapAdapter mapAdapter;

    View editPanel;
    /**
     * Starts false, so the edit panel is hidden at launch; the add button flips it.
     */
    boolean editVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_local_dns_activity);

        addButton = (Button) findViewById(R.id.add);        //需要通过这个按钮来添加自定义dns的映射
        saveButton = (Button) findViewById(R.id.save);      //将自定义的dns列表持久化
        mapList = (DragSortListView) findViewById(R.id.mapview);

        editPanel = findViewById(R.id.editmap);
        editPanel.setVisibility(editVisible ? View.VISIBLE : View.GONE);

        fromIpInput = (AutoCompleteTextView) findViewById(R.id.editFromIP);
        fromPortInput = (EditText) findViewById(R.id.editFromPort);
        fromProtocolInput = (EditText) findViewById(R.id.editFromProtocol);
        toIpInput = (AutoCompleteTextView) findViewById(R.id.edittoIP);
        toPortInput = (EditText) findViewById(R.id.edittoPort);
        toProtocolInput = (EditText) findViewById(R.id.edittoProtocol);
        toExpiredInput = (EditText) findViewById(R.id.edittoExpired);

        ArrayAdapter<String> fromAdapter = new ArrayAdapter<String>(this,
                android.R.layout.select_dialog_singlechoice, defaultFromHosts);
        ArrayAdapter<String> toAdapter = new ArrayAdapter<String>(this,
                android.R.layout.select_dialog_singlechoice, defaultToHosts);

        // With a threshold of 1, suggestions filter after one typed character; the touch listener
        // below also opens the list when the field is touched with no text.
        fromIpInput.setThreshold(1);
        fromIpInput.setAdapter(fromAdapter);
        fromIpInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                fromIpInput.showDropDown();
                // Returning false lets the field handle the touch as usual, so it still gains
                // focus and places the cursor.
                return false;
            }
        });
        fromIpInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is within the filtered dropdown, so the picked text is compared
                // with the third default host instead.
                if (defaultFromHosts[2].equals(parent.getItemAtPosition(position))) {
                    // The preset maps port 80 to port 3080 on the test host, with an expiry of
                    // 10000 given in seconds, as the confirm handler expects.
                    fromProtocolInput.setText("http");
                    toProtocolInput.setText("http");
                    fromPortInput.setText("80");
                    toPortInput.setText("3080");
                    toIpInput.setText("mptest.news.example");
                    toExpiredInput.setText("10000");
                }
            }
        });

        toIpInput.setThreshold(1);
        toIpInput.setAdapter(toAdapter);
        toIpInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                toIpInput.showDropDown();
                return false;
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mapAdapter is assigned later in onCreate, but a click can only arrive after
                // onCreate returns.
                mapAdapter.save();
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                editVisible = !editVisible;
                editPanel.setVisibility(editVisible ? View.VISIBLE : View.GONE);
                // The label switches between a collapse text and an add text to match the panel
                // state.
                addButton.setText(editVisible ? "收起" : "添加");
                if (editVisible) {
                    fromIpInput.requestFocus();
                }
            }
        });

        addConfirmButton = (Button) findViewById(R.id.addConfirm);
        addConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fromIpStr = fromIpInput.getText().toString();
                String fromProtocolStr = fromProtocolInput.getText().toString();
                String toIpStr = toIpInput.getText().toString();
                String toProtocolStr = toProtocolInput.getText().toString();
                // An empty or non-numeric port or expiry leaves the entry unadded.
                int fromPortVal;
                int toPortVal;
                long toExpiredVal;
                try {
                    fromPortVal = Integer.parseInt(fromPortInput.getText().toString());
                    toPortVal = Integer.parseInt(toPortInput.getText().toString());
                    // Expiry is typed in seconds and converted to milliseconds, so 10000 becomes
                    // 10,000,000; the multiplication is done in long, but the typed value must
                    // still fit in an int.
                    toExpiredVal = Integer.parseInt(toExpiredInput.getText().toString()) * 1000L;
                } catch (NumberFormatException ex) {
                    return;
                }
                Protocol fromProtocolVal;
                try {
                    // Protocol text that cannot be parsed falls back to HTTP_1_1 rather than
                    // rejecting the entry.
                    fromProtocolVal = Protocol.parse(fromProtocolStr);
                } catch (IOException ex) {
                    fromProtocolVal = Protocol.HTTP_1_1;
                }
                Protocol toProtocolVal;
                try {
                    toProtocolVal = Protocol.parse(toProtocolStr);
                } catch (IOException ex) {
                    toProtocolVal = Protocol.HTTP_1_1;
                }

                // The source address always gets -1L as its expiry value.
                ServerAddress fromServer = new ServerAddress(fromIpStr, fromPortVal, -1L, fromProtocolVal, false);
                // A positive expiry becomes an absolute time, the current time plus the converted
                // milliseconds; zero or negative input gives -1L, as for the source.
                ServerAddress toServer = new ServerAddress(toIpStr, toPortVal, toExpiredVal > 0L ? (System.currentTimeMillis() + toExpiredVal) : -1L, toProtocolVal, false);
                mapAdapter.addEntry(new HostCache.CacheEntry(fromServer, toServer));
            }
        });

        // The adapter wraps the resolver's cache object; adds, moves and removals all go through
        // the adapter, and its save() is what the save button calls.
        mapAdapter = new DnsMapAdapter(this, HostResolver.getInstance().getCache());
        mapList.setAdapter(mapAdapter);
        mapList.setDropListener(dropListener);
        mapList.setRemoveListener(new DragSortListView.RemoveListener() {
            @Override
            public void remove(int which) {
                mapAdapter.removeItem(which);
            }
        });

        // Refreshes the list once so that entries already in the cache appear.
        mapAdapter.notifyDataSetChanged();
    }
    
    /**
     * Initialized with the instance, before onCreate runs; it reads mapAdapter only when a drop
     * happens, by which time onCreate has set it.
     */
    private DragSortListView.DropListener dropListener = new DragSortListView.DropListener()
    {
        @Override
        public void drop(int from, int to)
        {
            // from and to are the list positions before and after the drag.
            mapAdapter.moveItem(from, to);
        }
    };

}
