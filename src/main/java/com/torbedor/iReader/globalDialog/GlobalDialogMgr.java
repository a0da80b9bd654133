/*
 * Keeps server-configured pop-up dialogs and floating banners, decides which one suits the current
 * page, and shows it. fetchDialogData requests the list with a TimeStampLoader bound to a
 * ModuleBinder for this manager. parseResponse fills popDialogs and floatDialogs, preloads their
 * images and caches the raw JSON to a file that loadCachedResponse can read back. Pages report
 * themselves through checkToShowDialog or checkToShowFloat, which store target and pageKey.
 * Lookups then match the string "target=<class>&key=<key>" against each bean's comma-separated
 * pageLocation entries. Matching also checks the time window, the network type and saved display
 * records.
 */
package com.torbedor.iReader.globalDialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.globalDialog.bean.GlobalDialogBean;
import com.torbedor.iReader.module.proxy.BusinessProxy;
import com.torbedor.iReader.module.proxy.ProxyFactory;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.DATE;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;
import com.torbedor.net.TimeStampLoader;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
public class GlobalDialogMgr {

    public static final String FILE_JSON_DIALOG = "global_dialog.json";

    public static final String SP_DELETED_FLOAT_ID = "deleted_float_id";
    public static final String SP_SHOW_DATE = "dialog_show_date";

    public static final String KEY_TARGET = "target";
    public static final String KEY = "key";

    /**
     * Null until a parsed response contains items; the copy-on-write lists let the find methods
     * iterate while parseResponse clears and refills them.
     */
    public CopyOnWriteArrayList<GlobalDialogBean> popDialogs;
    public CopyOnWriteArrayList<GlobalDialogBean> floatDialogs;
    /**
     * The pop-up currently shown, read by dismissIfNotMatching and dismissDialog.
     */
    public ZYDialog dialog;
    /**
     * Last page reported by checkToShowDialog or checkToShowFloat; buildTargetKey combines it with
     * pageKey.
     */
    public String target;
    public String pageKey;


    public static final GlobalDialogMgr getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Holder idiom: the instance is built when this class is first initialized, and JVM class
     * initialization runs once, so only one manager ever exists.
     */
    public static class InstanceHolder {
        public static final GlobalDialogMgr instance = new GlobalDialogMgr();

        public static GlobalDialogMgr getInstance() {
            return instance;
        }
    }


    /**
     * 检测展示对话框
     */
    public void checkToShowDialog(String tagetClass, String key) {
        // Stored before posting so the task, which runs later on the main handler, sees this page
        // through buildTargetKey; a later call overwrites them.
        this.target = tagetClass;
        this.pageKey = key;
        IreaderApplication.getInstance().getMainHandler().post(new DialogShowTask(this, tagetClass));
    }

    /**
     * 检测展示悬浮位 <br/>
     *
     * @param target   所离开对话框的类名
     * @param key      页面的key
     */
    public boolean checkToShowFloat(BaseFragment fragment, String target, String key, boolean isShowed) {
        this.target = target;
        this.pageKey = key;
        // Target "A" with key "k" gives "target=A&key=k"; an empty key gives just "target=A".
        GlobalDialogBean floatBean = findFloatBean(buildTargetParams(target, key), isShowed);
        return showFloat(fragment, target, floatBean);
    }

    /**
     * 拉取全局弹窗数据
     */
    public void fetchDialogData() {
        String params = new StringBuilder(URL.URL_GLOBAL_DIALOG).toString();
        // The StringBuilder only copies the URL constant before appendURLParam adds to it.
        params = URL.appendURLParam(params);
        TimeStampLoader moduleLoader = new TimeStampLoader();
        moduleLoader.setListener(new ModuleBinder(this));
        LOG.I("fetchDialogData", params);
        moduleLoader.load(params);
    }

    private String getCacheFilePath() {
        return PATH.getCacheDir() + FILE_JSON_DIALOG;
    }


    /**
     * 展示对话框
     */
    void showPopDialog(final Activity activity, final GlobalDialogBean bean) {
        IreaderApplication.getInstance().runOnMainThread(new PopDialogShowTask(this, bean, activity));
    }


    /**
     * 展示悬浮位
     *
     * @param fragment fragment
     * @param bean     悬浮位对象
     */
    private boolean showFloat(final BaseFragment fragment, final String target, GlobalDialogBean bean) {
        // With no matching bean, any attached float view is detached and forgotten; a view without
        // a parent is left referenced.
        if (bean == null) {
            if (fragment.mFloatView != null && fragment.mFloatView.getParent() != null) {
                ((ViewGroup) fragment.mFloatView.getParent()).removeView(fragment.mFloatView);
                fragment.mFloatView = null;
            }
            return false;
        }
        if (fragment.mFloatView != null) {
            // The tag is compared by identity, so only the very same bean object skips reloading;
            // beans rebuilt by a new parse load again.
            if (fragment.mFloatView.getTag() == bean) {
                return false;
            }
        }
        // Uses the same cache-dir-plus-hashCode path as preloadFloatImage, so a preloaded image is
        // found there. Returning true means the load started, not that the view is visible yet.
        VolleyLoader.getInstance().get(bean.picUrl, PluginRely.getCacheDir() + bean.picUrl.hashCode(), new FloatImageListener(this, fragment, bean));
        return true;
    }

    /**
     * 过滤掉已展示的悬浮位
     *
     * @param type 悬浮位类型
     * @return 匹配的悬浮位，没有则返回null
     */
    private GlobalDialogBean findFloatBean(String type, boolean isShowed) {
        // Returns the first bean, in list order, that is within its time window, is not the id
        // saved as deleted, and has a pageLocation entry contained in type. Because parseResponse
        // adds items in reverse, the last server item is checked first.
        if (TextUtils.isEmpty(type) || floatDialogs == null)
            return null;

        GlobalDialogBean result = null;
        int floatDeletedId = SPHelperTemp.getInstance().getInt(SP_DELETED_FLOAT_ID, -1);
        // Times are compared in seconds and both window ends are inclusive.
        long serverTime = Util.getServerTimeOrPhoneTime() / 1000;
        for (GlobalDialogBean bean : floatDialogs) {
            if (serverTime < bean.startTime || serverTime > bean.endTime) {
                continue;
            }

            if (bean.id == floatDeletedId)
                continue;

            // Matching is by substring: for type "target=A&key=k" and pageLocation
            // "target=B,key=k", the second entry "key=k" matches.
            List<String> typeList = Arrays.asList(bean.pageLocation.split(","));
            for (int i = 0; i < typeList.size(); i++) {//悬浮位
                if (type.contains(typeList.get(i))) {
                    result = bean;

                    // The same lookup without isShowed reports nothing. With it, an optional
                    // third-party exposure URL is hit, then an exposure event names the matched
                    // entry as page_key.
                    if (isShowed){
                        if (!TextUtils.isEmpty(result.miaozhenExposeUrl)){
                            //秒针悬浮窗曝光
                            BusinessProxy proxy = ProxyFactory.createProxy(BusinessProxy.class);
                            proxy.onExpose(result.miaozhenExposeUrl);
                            LOG.E("gdt", "浮窗秒针显示曝光");
                        }
                        ArrayMap<String, String> expoureMap = new ArrayMap<>();
                        expoureMap.put("page_type", "float_window");//页面类型，来源页面类型
                        expoureMap.put("page_key", typeList.get(i));
                        expoureMap.put("cli_res_type", "expose");//点击资源类型，不能为空
                        expoureMap.put("cli_res_id", result.actId);//点击资源id
                        expoureMap.put("block_type", "float_window");//点击位置类型
                        expoureMap.put("block_name", "浮窗");//点击位置名称
                        expoureMap.put("block_id", String.valueOf(result.id));//点击位置id
                        BEvent.showEvent(expoureMap, true, null);
                    }
                    return result;
                }
            }
        }
        // Only reached with null, since a match returns at once.
        return result;
    }

    /**
     * Like findFloatBean but for pop-ups, and it also applies the network rule and the last-shown
     * record kept in preferences.
     */
    GlobalDialogBean findPopBean(String type) {
        if (TextUtils.isEmpty(type) || popDialogs == null || popDialogs.size() == 0)
            return null;

        GlobalDialogBean result = null;
        int showedId = -1;
        String showedDate = null;

        String spString = SPHelperTemp.getInstance().getString(SP_SHOW_DATE, "");
        if (!TextUtils.isEmpty(spString)) {
            // The record has the form "<id>_<date>", so "12_D" gives showedId 12 and showedDate
            // "D"; only one such record is kept.
            String[] splits = spString.split("_");
            showedId = Integer.parseInt(splits[0]);
            showedDate = splits[1];
        }

        long serverTime = Util.getServerTimeOrPhoneTime() / 1000;
        for (GlobalDialogBean bean : popDialogs) {
            if (serverTime < bean.startTime || serverTime > bean.endTime) {
                continue;
            }

            if (!isNetworkAllowed(bean))
                continue;

            try {
                // showType 1 hides the last-shown bean only on the same day as the record; any
                // other showType hides it permanently once recorded.
                if (bean.showType == 1) {//每天一次
                    String date = DATE.getDateYMD(serverTime * 1000);
                    if (bean.id == showedId && date.equals(showedDate))
                        continue;
                } else {
                    if (bean.id == showedId)
                        continue;
                }

                List<String> typeList = Arrays.asList(bean.pageLocation.split(","));
                for (int i = 0; i < typeList.size(); i++) {//弹窗位
                    if (type.contains(typeList.get(i))) {
                        result = bean;
                        return result;
                    }
                }
            } catch (Throwable th) {
                LOG.e(th);
            }
        }
        return result;
    }


    /**
     * internetType 2 allows only net type 3; internetType 3 rejects net types -1 and 3; every
     * other internetType allows any network.
     */
    private boolean isNetworkAllowed(GlobalDialogBean bean) {
        boolean isAllow = true;
        switch (bean.internetType) {
            case 2:
                isAllow = (DeviceInfor.getNetType(APP.getAppContext()) == 3) ? true : false;
                break;
            case 3:
                isAllow = (DeviceInfor.getNetType(APP.getAppContext()) == -1
                        || DeviceInfor.getNetType(APP.getAppContext()) == 3) ? false : true;
                break;
        }
        return isAllow;
    }

    /**
     * One listener serves both the image and the close button, so it must tell them apart by the
     * clicked view. The dialog is centered on a transparent background and carries the given
     * dismiss listener.
     */
    ZYDialog buildDialog(Context context, View.OnClickListener click, DialogInterface.OnDismissListener dismissListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_global, null);
        ImageView ivDialog = (ImageView) view.findViewById(R.id.iv_dialog);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);

        ivClose.setOnClickListener(click);
        ivDialog.setOnClickListener(click);

        ZYDialog.setTagOnZYClick(ivDialog);
        ZYDialog.setTagOnZYClick(ivClose);

        return ZYDialog.newDialog(context)
                .setBackgroundResource(R.color.transparent)
                .setGravity(Gravity.CENTER)
                .setRootView(view).setOnDismissListener(dismissListener).create();
    }

    //==========================解析数据==========================//
    private void preloadPopImage(String url) {
        // Pop and float images share the cache-dir-plus-hashCode naming; a null url throws here
        // and aborts the surrounding parse.
        String tempPath = PluginRely.getCacheDir() + url.hashCode();
        IreaderApplication.getInstance().getMainHandler().post(new DownloadImageTask(this, url, tempPath));
    }

    private void preloadFloatImage(String url) {
        String tempPath = PluginRely.getCacheDir() + url.hashCode();
        IreaderApplication.getInstance().runOnMainThread(new DownloadFileTask(this, url, tempPath));
    }

    /**
     * Parses with isCache true, so the file is neither rewritten nor reloaded again if parsing
     * fails.
     */
    void loadCachedResponse() {
        String path = getCacheFilePath();
        if (FILE.isExist(path)) {
            String response = FILE.read(path);
            parseResponse(response, true);
        }
    }

    String buildTargetKey() {
        return buildTargetParams(this.target, this.pageKey);
    }

    private String buildTargetParams(String target, String key) {
        return KEY_TARGET + "=" + target + (TextUtils.isEmpty(key) ? "" : "&" + KEY + "=" + key);
    }


    /**
     * 关闭与当前页面不匹配的对话框
     *
     * @param params 页面参数
     * @return 对话框仍匹配当前页面返回true
     */
    boolean dismissIfNotMatching(String params) {
        // Returns true only when a dialog is showing, some pop bean still matches params, and the
        // root view tag equals params (or there is no content view). Dialog tag "target=A" with
        // params "target=A&key=k" is dismissed even if a bean matches.
        boolean bMatching = false;
        if (!TextUtils.isEmpty(params) && dialog != null) {
            if (dialog.isShowing()) {
                if (findPopBean(params) == null) {
                    // The dismiss listener is cleared first so the dialog's normal dismiss
                    // handling does not run for this forced close.
                    dialog.setOnDismissListener(null);
                    dialog.dismiss();
                } else {
                    if (dialog.getContentView() != null && !params.equals(dialog.getRootView().getTag())){
                        dialog.setOnDismissListener(null);
                        dialog.dismiss();
                    }else{
                        bMatching = true;
                    }
                }
            }
        }
        return bMatching;
    }

    /**
     * 关闭对话框
     */
    private void dismissDialog() {
        // Unlike dismissIfNotMatching, keeps the dismiss listener, so it fires.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    void parseResponse(String response, boolean isCache) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.optInt("code");
            // Only code 0 with a body is used; the raw response is cached after the lists are
            // parsed.
            if (code == 0) {
                JSONObject body = jsonObject.optJSONObject("body");
                if (body != null) {
                    // Lists are cleared only for a code-0 response with a body; other responses
                    // keep the previous lists.
                    if (popDialogs != null)
                        popDialogs.clear();
                    if (floatDialogs != null)
                        floatDialogs.clear();
                    JSONObject list = body.optJSONObject("list");
                    if (list != null) {
                        JSONArray popArray = list.optJSONArray("pop");
                        JSONArray floatArray = list.optJSONArray("float");
                        if (popArray != null && popArray.length() > 0) {
                            // Walks backwards, so beans are stored in reverse JSON order.
                            for (int i = popArray.length() - 1; i >= 0; i--) {
                                JSONObject jsonItem = (JSONObject) popArray.get(i);
                                if (popDialogs == null) {
                                    popDialogs = new CopyOnWriteArrayList();
                                }
                                // Each org.json item is turned back into a string and parsed into
                                // a bean with fastjson.
                                GlobalDialogBean bean = JSON.parseObject(jsonItem instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jsonItem) : jsonItem.toString(), GlobalDialogBean.class);
                                if (bean != null) {
                                    preloadPopImage(bean.picUrl);
                                    popDialogs.add(bean);
                                }
                            }
                        }

                        if (floatArray != null && floatArray.length() > 0) {
                            for (int i = floatArray.length() - 1; i >= 0; i--) {
                                JSONObject jsonItem = (JSONObject) floatArray.get(i);
                                if (floatDialogs == null) {
                                    floatDialogs = new CopyOnWriteArrayList();
                                }
                                GlobalDialogBean bean = JSON.parseObject(jsonItem instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jsonItem) : jsonItem.toString(), GlobalDialogBean.class);
                                if (bean != null) {
                                    preloadFloatImage(bean.picUrl);
                                    floatDialogs.add(bean);
                                }
                            }
                        }
                    }

                    // Only network responses are cached and used as a time source, which keeps the
                    // cache from rewriting itself.
                    if (!isCache) {
                        saveResponseToCache(response);
                        long time = body.optLong("time");
                        // The body time is in seconds and used only if no server time is known
                        // yet, so time 1000 sets 1,000,000 ms.
                        if (Util.getServerTime() == -1 && time > 0) {
                            Util.setServerTime(time * 1000);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            LOG.e(e);
            // Any failure in a network response falls back to the cached copy. A failing cached
            // copy is only logged, so the fallback cannot loop. Lists may be left partly filled.
            if (!isCache) {
                loadCachedResponse();
            }
        }
    }

    private void saveResponseToCache(String response) {
        String pathOld = getCacheFilePath();
        // The old file is deleted and the whole response is written again.
        FILE.delete(pathOld);
        FILE.writeFile(response.getBytes(), pathOld);
    }

}
