/*
 * Provides a debug panel of four toggle rows that redirect one news host to another by editing the
 * shared host-mapping list held by the HostMappingManager singleton. Each click on a row that is
 * off adds one mapping, removes the mappings that conflict with it, updates the check marks and
 * points WebSwitch at the new target. Turning a row off removes its mapping and switches to the A1
 * website path. checkMapState reads the list through check, removes conflicting mappings and
 * redraws every mark; it runs once after the views are bound and again on each ON_RESUME when the
 * context is a LifecycleOwner. deleteMap, getIpMap and check all parse the host constants into
 * HostUri and compare them with sameAs.
 */
package com.wellatro.news.test.module.network;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.wellatro.news.R;
import com.wellatro.news.test.module.LabelTest;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

import unnamed.DebugToast;
import unnamed.FocusCardSwitch;
import unnamed.HostMapping;
import unnamed.HostMappingManager;
import unnamed.HostUri;
import unnamed.Logger2;
import unnamed.WebSwitch;

public class SwitchServerQuicklyTest extends LabelTest implements LifecycleObserver {

    /**
     * Base URLs of the three hosts. Every helper parses them with java.net.URL, so each must stay
     * a well-formed URL; otherwise deleteMap removes nothing, check returns false and getIpMap
     * returns null.
     */
    private static final String A1 = "http://a1.newsapp.example";
    private static final String A3 = "http://a3.newsapp.example";
    private static final String PRE = "http://pre.newsapp.example";
    private static final long serialVersionUID = -5731784058790929778L;
    /**
     * The row and mark names follow the target host, not the source: the A1 row toggles a3 -> a1,
     * the A3 row a1 -> a3, the pre row a3 -> pre, and the a1ToPre row a1 -> pre.
     */
    private View mA1LinearLayout;
    private ImageView mA1CheckImageView;
    private View a1ToPreLinearLayout;
    private ImageView a1ToPreImageView;
    private View mA3LinearLayout;
    private ImageView mA3CheckImageView;
    private View mPreLinearLayout;
    private ImageView mPreCheckImageView;

    @Override
    public String name() {
        return "快速切换服务器";
    }

    @Override
    public String id() {
        return "switchServerQuickly";
    }

    @Override
    public View provideContentViewUnderLabel(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.switch_server, parent, false);
        // All views must be bound before checkMapState runs below, since it writes to every check
        // mark.
        mA1LinearLayout = view.findViewById(R.id.a1_layout);
        mA3LinearLayout = view.findViewById(R.id.a3_layout);
        mPreLinearLayout = view.findViewById(R.id.pre_layout);
        a1ToPreLinearLayout = view.findViewById(R.id.a1_to_pre_layout);
        mA1CheckImageView = view.findViewById(R.id.a1_check_imageview);
        mA3CheckImageView = view.findViewById(R.id.a3_check_imageview);
        mPreCheckImageView = view.findViewById(R.id.pre_check_imageview);
        a1ToPreImageView = view.findViewById(R.id.a1_to_pre_check_imageview);

        a1ToPreLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's state comes from check, so it counts as on only when the mapping
                // chosen for A1 currently points at PRE, not merely when such an entry exists
                // somewhere in the list.
                if (!check(A1, PRE)) {
                    List<HostMapping> list = HostMappingManager.getInstance().getMappings();
                    // The mapping is added to the live list before the deletes run. deleteMap
                    // removes every entry matching a pair.
                    list.add(getIpMap(A1, PRE));
                    // After these deletes, A1 -> PRE is the only one of the panel's four pairs
                    // left in the list, so only this row stays marked.
                    deleteMap(A1, A3);
                    deleteMap(A3, PRE);
                    deleteMap(A3, A1);
                    a1ToPreImageView.setImageDrawable(FocusCardSwitch.getCheckedDrawable());
                    mA1CheckImageView.setImageResource(R.drawable.card_focus_off);
                    mA3CheckImageView.setImageResource(R.drawable.card_focus_off);
                    mPreCheckImageView.setImageResource(R.drawable.card_focus_off);
                    DebugToast.show(context, "已开启a1 -> pre域名转换");
                    WebSwitch.getInstance().switchTo(PRE);
                } else {
                    deleteMap(A1, PRE);
                    a1ToPreImageView.setImageResource(R.drawable.card_focus_off);
                    DebugToast.show(context, "已关闭a1 -> pre域名转换");
                    // Turning any row off lands on the same A1 website path, whichever redirect
                    // was removed.
                    WebSwitch.getInstance().switchTo("http://a1.newsapp.example/Website/");
                }
            }
        });
        mA1LinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The A1 row adds the a3 -> a1 pair, so while it is on, A3 is redirected to A1 and
                // the app is switched to A1.
                if (!check(A3, A1)) {
                    List<HostMapping> list = HostMappingManager.getInstance().getMappings();
                    list.add(getIpMap(A3, A1));
                    deleteMap(A1, A3);
                    deleteMap(A3, PRE);
                    deleteMap(A1, PRE);
                    mA1CheckImageView.setImageDrawable(FocusCardSwitch.getCheckedDrawable());
                    a1ToPreImageView.setImageResource(R.drawable.card_focus_off);
                    mA3CheckImageView.setImageResource(R.drawable.card_focus_off);
                    mPreCheckImageView.setImageResource(R.drawable.card_focus_off);
                    DebugToast.show(context, "已开启a3 -> a1域名转换");
                    WebSwitch.getInstance().switchTo(A1);
                } else {
                    deleteMap(A3, A1);
                    mA1CheckImageView.setImageResource(R.drawable.card_focus_off);
                    DebugToast.show(context, "已关闭a3 -> a1域名转换");
                    WebSwitch.getInstance().switchTo("http://a1.newsapp.example/Website/");
                }
            }
        });
        mA3LinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The A3 row controls the a1 -> a3 pair: while it is on, A1 is redirected to A3.
                if (!check(A1, A3)) {
                    List<HostMapping> list = HostMappingManager.getInstance().getMappings();
                    list.add(getIpMap(A1, A3));
                    deleteMap(A3, A1);
                    deleteMap(A3, PRE);
                    deleteMap(A1, PRE);
                    mA3CheckImageView.setImageDrawable(FocusCardSwitch.getCheckedDrawable());
                    a1ToPreImageView.setImageResource(R.drawable.card_focus_off);
                    mA1CheckImageView.setImageResource(R.drawable.card_focus_off);
                    mPreCheckImageView.setImageResource(R.drawable.card_focus_off);
                    DebugToast.show(context, "已开启a1 -> a3域名转换");
                    WebSwitch.getInstance().switchTo(A3);
                } else {
                    deleteMap(A1, A3);
                    mA3CheckImageView.setImageResource(R.drawable.card_focus_off);
                    DebugToast.show(context, "已关闭a1 -> a3域名转换");
                    WebSwitch.getInstance().switchTo("http://a1.newsapp.example/Website/");
                }
            }
        });
        mPreLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pre row controls the a3 -> pre pair, which is different from the a1 -> pre
                // pair used by the a1ToPre row.
                if (!check(A3, PRE)) {
                    List<HostMapping> list = HostMappingManager.getInstance().getMappings();
                    list.add(getIpMap(A3, PRE));
                    deleteMap(A3, A1);
                    deleteMap(A1, A3);
                    deleteMap(A1, PRE);
                    mPreCheckImageView.setImageDrawable(FocusCardSwitch.getCheckedDrawable());
                    a1ToPreImageView.setImageResource(R.drawable.card_focus_off);
                    mA1CheckImageView.setImageResource(R.drawable.card_focus_off);
                    mA3CheckImageView.setImageResource(R.drawable.card_focus_off);
                    DebugToast.show(context, "已开启a3 -> pre域名转换");
                    WebSwitch.getInstance().switchTo(PRE);
                } else {
                    deleteMap(A3, PRE);
                    mPreCheckImageView.setImageResource(R.drawable.card_focus_off);
                    DebugToast.show(context, "已关闭a3 -> pre域名转换");
                    WebSwitch.getInstance().switchTo("http://a1.newsapp.example/Website/");
                }
            }
        });

        // Syncs the marks with mappings already in the list. The observer makes onResume re-read
        // the list each time the owner resumes; if the context is not a LifecycleOwner, the marks
        // are synced only here and after that are set directly by the click handlers.
        checkMapState();
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
        return view;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        checkMapState();
    }

    /**
     * Also enforces exclusivity as a side effect. If a3 -> a1 is active, the A3 and PRE mappings
     * are deleted. If a3 -> pre is active, the A1/A3 pair is deleted. The second block runs after
     * the first, so when both a3 -> a1 and a3 -> pre exist, only the newest mapping for A3 wins,
     * because check resolves A3 to a single destination. The a1 -> pre mark is synced from state.
     */
    private void checkMapState() {
        if (check(A1, PRE)) {
            a1ToPreImageView.setImageDrawable(FocusCardSwitch.getCheckedDrawable());
        } else {
            a1ToPreImageView.setImageResource(R.drawable.card_focus_off);
        }
        // Example: when A3 -> A1 is the mapping chosen for A3, this block deletes A1 -> A3 and A3
        // -> PRE. check(A3, PRE) below is then false, and its else branch marks the A1 row on and
        // clears the A3 and pre marks.
        if (check(A3, A1)) {
            mA1CheckImageView.setImageDrawable(FocusCardSwitch.getCheckedDrawable());
            deleteMap(A1, A3);
            deleteMap(A3, PRE);
            mA3CheckImageView.setImageResource(R.drawable.card_focus_off);
            mPreCheckImageView.setImageResource(R.drawable.card_focus_off);
        } else {
            mA1CheckImageView.setImageResource(R.drawable.card_focus_off);
            // Reached when A3 is not redirected to A1; the A3 and pre marks are then set purely
            // from their own checks.
            if (check(A1, A3)) {
                mA3CheckImageView.setImageDrawable(FocusCardSwitch.getCheckedDrawable());
            } else {
                mA3CheckImageView.setImageResource(R.drawable.card_focus_off);
            }
            if (check(A3, PRE)) {
                mPreCheckImageView.setImageDrawable(FocusCardSwitch.getCheckedDrawable());
            } else {
                mPreCheckImageView.setImageResource(R.drawable.card_focus_off);
            }
        }
        // This block redraws all three of the A1, A3 and pre marks again, so its result is the one
        // shown.
        if (check(A3, PRE)) {
            mPreCheckImageView.setImageDrawable(FocusCardSwitch.getCheckedDrawable());
            deleteMap(A3, A1);
            deleteMap(A1, A3);
            mA3CheckImageView.setImageResource(R.drawable.card_focus_off);
            mA1CheckImageView.setImageResource(R.drawable.card_focus_off);
        } else {
            mPreCheckImageView.setImageResource(R.drawable.card_focus_off);
            if (check(A3, A1)) {
                mA1CheckImageView.setImageDrawable(FocusCardSwitch.getCheckedDrawable());
            } else {
                mA1CheckImageView.setImageResource(R.drawable.card_focus_off);
            }
            if (check(A1, A3)) {
                mA3CheckImageView.setImageDrawable(FocusCardSwitch.getCheckedDrawable());
            } else {
                mA3CheckImageView.setImageResource(R.drawable.card_focus_off);
            }
        }
    }

    /**
     * Removes every mapping with exactly this from/to pair. If either URL fails to parse,
     * nothing is removed.
     */
    private static void deleteMap(String from, String to) {
        HostUri fromUri = null;
        HostUri toUri = null;
        try {
            fromUri = HostUri.fromUrl(new URL(from));
            toUri = HostUri.fromUrl(new URL(to));
        } catch (MalformedURLException e) {
            Logger2.logException(e);
        }
        if (fromUri != null && toUri != null) {
            List<HostMapping> list = HostMappingManager.getInstance().getMappings();
            // Removes through the iterator so the shared list can be edited while it is being
            // walked.
            for (Iterator<HostMapping> iT = list.iterator(); iT.hasNext(); ) {
                HostMapping item = iT.next();
                if (item.from.sameAs(fromUri) && item.to.sameAs(toUri)) {
                    iT.remove();
                }
            }
        }
    }

    /**
     * Builds a mapping from one host to another that expires 6,000,000 ms, which is 100 minutes,
     * after the current time; after that, check uses it only as an expired fallback. Returns null
     * if either URL fails to parse.
     */
    private static HostMapping getIpMap(String from, String to) {
        try {
            HostUri fromUri = HostUri.fromUrl(new URL(from));
            HostUri toUri = HostUri.fromUrl(new URL(to));
            return new HostMapping(fromUri, toUri, 6000000L + System.currentTimeMillis(), false, 7);
        } catch (MalformedURLException e) {
            Logger2.logException(e);
        }
        return null;
    }

    // Whether the mapping chosen for the source host currently points to the destination host.
    private boolean check(String source, String des) {
        HostUri fromUri = null;
        HostUri toUri = null;
        try {
            fromUri = HostUri.fromUrl(new URL(source));
            toUri = HostUri.fromUrl(new URL(des));
        } catch (MalformedURLException e) {
            Logger2.logException(e);
        }
        if (fromUri != null && toUri != null) {
            List<HostMapping> list = HostMappingManager.getInstance().getMappings();
            // haveNewIndex holds the first unexpired match found from the end of the list, which
            // is the most recently appended one. maybeIndex holds the expired match with the
            // latest expireTime.
            int haveNewIndex = -1;
            int maybeIndex = -1;
            HostUri newToUir = null;
            long maybeTime = 0;
            long cTime = System.currentTimeMillis();
            // Walks from the end so that a newly appended mapping wins over older ones for the
            // same source host.
            for (int i = list.size() - 1; i >= 0; i--) {
                HostMapping item = list.get(i);
                // Mappings that point a host at itself are ignored.
                if (item.from.sameAs(fromUri) && !item.from.sameAs(item.to)) {
                    if (item.expireTime > cTime) {
                        haveNewIndex = i;
                        break;
                    }
                    // Because maybeTime starts at 0 and the comparison is strict, an entry whose
                    // expireTime is 0 or below is never a candidate, and among equal times the
                    // entry nearest the end is kept. For example, expired entries at indices 2 and
                    // 5, both with time 100, give maybeIndex 5.
                    if (item.expireTime > maybeTime) {
                        maybeTime = item.expireTime;
                        maybeIndex = i;
                    }
                }
            }
            if (haveNewIndex >= 0) {
                newToUir = list.get(haveNewIndex).to;
            }
            // The expired candidate is used only when no unexpired mapping was found.
            if (haveNewIndex < 0 && maybeIndex >= 0) {
                newToUir = list.get(maybeIndex).to;
            }
            if (newToUir != null) {
                if (newToUir.sameAs(toUri)) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }
}
