/*
 * Click shows a picker of seven named options. Picking one stores its index as the bucket of the
 * ChannelSpec plugin, which is looked up from PluginManager on each pick. A toast then names the
 * current bucket.
 */
package com.wellatro.news.test.module.card;

import android.view.View;

import com.wellatro.news.test.module.ClickableTest;

import unnamed.ChannelSpec;
import unnamed.ListPickerDialog;
import unnamed.PluginManager;
import unnamed.ToastUtil;

public class HotGuideTest extends ClickableTest {
    private static final long serialVersionUID = -2098308442626081956L;

    @Override
    public String id() {
        return "HOT_GUIDE";
    }

    @Override
    public String name() {
        return "Hot Guide";
    }

    @Override
    public void onClick(View view) {
        // The array order sets the bucket numbers: the first option maps to 0 and the last to 6,
        // and the toast indexes this same array.
        final String[] names = new String[]{"常驻按钮", "信息流引导浮层", "闪闪的红点", "信息流新闻浮层", "正文页浮层","下拉跳转推荐","什么都没有"};
        ListPickerDialog picker = new ListPickerDialog(view.getContext(), names);
        picker.setOnPickListener(new ListPickerDialog.OnPickListener() {
            @Override
            public void onPick(int i, String text) {
                ChannelSpec spec = PluginManager.getInstance().getPlugin(ChannelSpec.class);
                spec.setBucket(i);
            }
        });
        picker.show();
        // This runs as soon as the picker is shown, not after a pick, so the toast reports the
        // bucket stored before this pick.
        ChannelSpec spec = PluginManager.getInstance().getPlugin(ChannelSpec.class);
        ToastUtil.show("当前bucket：" + names[spec.getBucket()], true);
    }
}
