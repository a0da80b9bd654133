/*
 * Collects behavior events through static methods that run on a single background thread. Callers
 * report custom, preset, page, lifecycle, H5 and UC events. Most entry points check the
 * `initialized` gate and then validate the event id and every map key. Each event becomes a
 * Runnable task queued on `workHandler`, except realtime events, which are wrapped in a
 * `RealtimeEvent` and posted immediately. `init` must run first: it builds the thread, the
 * handlers and `repairManager`, loads upload settings and starts timers. The per-scene
 * `eventConfigs` map is serialised to `configFilePath` on `exit` and read back by `loadConfigs`.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import androidx.fragment.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.repair.ClientDataTask;
import com.torbedor.iReader.Platform.Collection.behavior.repair.DeviceSignUtil;
import com.torbedor.iReader.Platform.Collection.behavior.repair.EventConfig;
import com.torbedor.iReader.Platform.Collection.behavior.repair.RealtimeEvent;
import com.torbedor.iReader.Platform.Collection.behavior.repair.RealtimeEventRecord;
import com.torbedor.iReader.Platform.Collection.behavior.repair.RepairManager;
import com.torbedor.iReader.Platform.Collection.behavior.repair.RepairSettings;
import com.torbedor.iReader.Platform.Collection.behavior.repair.UcEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.crashcollect.CrashHandler;
import com.torbedor.iReader.reject.VersionCode;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PresetEvents;

/**
 * 行为事件采集
 */
@NBSInstrumented
final public class BEvent {
    /**
     * Throws on construction, so the class is only usable through its static members.
     */
    public BEvent() {
        throw new AssertionError();
    }

    /**
     * 事件文件存放目录
     */
    public static String sLogPath;
    /**
     * Set to the application context in `init`; `getAppContext` falls back to
     * `APP.getAppContext()` while it is still null.
     */
    public static Context appContext;
    /**
     * Volatile, so callers on any thread see the write made by `init`; until it is true, most
     * event methods return without doing anything.
     */
    public static volatile boolean initialized;
    /**
     * Stays null until `init`; while it is null, `post`, `postDelayed` and `trigUploadTimer`
     * silently drop their tasks instead of buffering them.
     */
    public static Handler workHandler;
    public static HandlerThread workThread;
    public static RepairManager repairManager;
    public static UcEventManager ucEventManager;
    /**
     * Keyed by `EventConfig.getScene()`; the whole map is written to `configFilePath` in `exit`
     * and replaced by the deserialised copy in `loadConfigs`.
     */
    public static ConcurrentHashMap<Integer, EventConfig> eventConfigs;
    /**
     * Maps a scene number to the `RepairManager` registered for it through `addEventQueue`.
     */
    public static ConcurrentHashMap<Integer, RepairManager> eventQueues;
    /**
     * Assigned only inside the first try block of `init`, after `sLogPath`.
     */
    public static String configFilePath;
    public static Handler mainHandler;
    /**
     * A non-realtime event whose map holds this key with value "true" is stored through
     * `repairManager.addRecord` instead of the usual page-event task. The key is removed from the
     * caller's own map first, so the map is changed.
     */
    public static final String CRASH_MARK = "crash_mark";

    // ---------- 实时数据分析 ----------
    public static RealtimeRepairManager realtimeRepairManager;

    /**
     * String-parameter variant: a realtime event skips the type check entirely. Otherwise type
     * "event" maps to "eventInfo" and "page" maps to "pageInfo", and any other type is dropped
     * without a report.
     */
    public static void event(final String type, final String eventId, final String param, boolean isRealtime) {
        if (!initialized) {
            return;
        }
        // Bad input is reported through `CrashHandler.throwCustomCrash` followed by a return, so
        // the event is discarded rather than sent half-formed.
        if (TextUtils.isEmpty(eventId)) {
            CrashHandler.throwCustomCrash(new IllegalArgumentException("eventId Could not be null"));
            return;
        }
        if (   param == null) {
            CrashHandler.throwCustomCrash(new IllegalArgumentException("param Could not be null"));
            return;
        }

        if (isRealtime){ // 及时上传
            // realtime2 packaging data and post immediately
            RealtimeEvent event = new RealtimeEvent(eventId, param);
            LOG.d("post realTime event... ");
            BEvent.post(event);
            return;
        }

        // A null type also falls through both branches and is ignored.
        if (TextUtils.equals("event", type)) {
            postEventInfo("eventInfo", eventId, param);
        } else if (TextUtils.equals("page", type)) {
            postEventInfo("pageInfo", eventId, param);
        }
    }

    /**
     * Wraps the number as a string under "key"; for example, key 5 becomes {"key":"5"}. The
     * `ArrayMap` argument resolves to the `ArrayMap` overload, which ends in the six-argument
     * non-preset path.
     */
    public static void event(final String eventId,final int key) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("key", String.valueOf(key));
        event(eventId, map);
    }

    /**
     * A `HashMap` is not an `ArrayMap`, so this call resolves to the `Map` overload with its own
     * validation and crash-mark handling.
     */
    public static void event(final String eventId, final HashMap<String, String> data) {
        event(eventId, data, false);
    }

    public static void event(final String eventId,final String json) {
        // Valid JSON is parsed and re-serialised through `NBSJSONObjectInstrumentation.toString`,
        // then sent as a plain "event". If parsing throws, for example on "abc", the raw text is
        // sent as {"key":"abc"} through the map path instead.
        try {
            event("event", eventId, NBSJSONObjectInstrumentation.toString(new JSONObject(json)), false);
        } catch (Throwable e) {
            ArrayMap<String, String> map = new ArrayMap<String, String>();
            map.put("key", json);
            event(eventId, map);
        }
    }

    public static void clickEvent(final Map<String, String> map, boolean isRealTime, EventConfig eventConfig) {
        // Preset path: the event id is null, which passes validation only because `isPreset` is
        // true. The preset id `CLICK_EVENT_ID` identifies the event.
        event(PresetEvents.CLICK_EVENT_ID, true, null,  map,   isRealTime,  eventConfig);
    }

    public static void showEvent(final Map<String, String> map, boolean isRealTime, EventConfig eventConfig) {
        // The preset id depends on the realtime flag, so realtime and batched show events are
        // reported under different ids.
        if (isRealTime){
            event(PresetEvents.SHOW_REALTIME_EVENT_ID, true, null,  map,   isRealTime,  eventConfig);
        } else {
            event(PresetEvents.SHOW_EVENT_ID, true, null,  map,   isRealTime,  eventConfig);
        }
    }

    public static void event(final String eventId) {
        // The null map argument resolves to the most specific overload, the `ArrayMap` one, so
        // this goes through the six-argument method as a non-preset event.
        event(eventId, null, false);
    }

    public static void event(final String eventId, boolean isRealtime) {
        event(eventId, null, isRealtime);
    }

    /**
     * Order of checks: `initialized`, a non-empty event id, then every map key. A single empty key
     * rejects the whole event. After that the realtime flag wins, then the crash marker, and only
     * then does the normal "eventInfo" task get queued.
     */
    public static void event(final String eventId, final Map<String, String> map,
                             final boolean isRealtime) {
        if (!initialized) {
            return;
        }
        if (TextUtils.isEmpty(eventId)) {
            CrashHandler.throwCustomCrash(new IllegalArgumentException("eventId Could not be null"));
            return;
        }
        if (map != null) {
            Set<String> set = map.keySet();
            Iterator<String> iterator = set.iterator();
            while(iterator.hasNext()) {
                String key = iterator.next();
                if (TextUtils.isEmpty(key)) {
                    CrashHandler.throwCustomCrash(new IllegalArgumentException("event params key not be null"));
                    return;
                }
            }
        }

        if (isRealtime) { // realtime2 packaging data and post immediately
            RealtimeEvent event = new RealtimeEvent(eventId, map);
            LOG.d("post realTime event... ");
            BEvent.post(event);
            return;
        }

        // The marked record is handed to `repairManager` directly on the calling thread, not
        // through the work handler. The marker is removed before the record is built, so it is not
        // stored as a parameter.
        if (map != null && map.containsKey(CRASH_MARK) && map.get(CRASH_MARK).equals("true")) { // realtime2 crash,，应用 中拦截crash记录
            map.remove(CRASH_MARK);
            final RealtimeEventRecord realtimeEvent = new RealtimeEventRecord("eventInfo", eventId, map);
            repairManager.addRecord(realtimeEvent);
            return;
        }

        postEvent("eventInfo", eventId, map);
    }

    public static void event(final String eventId,
                             final ArrayMap<String, String> map) {
        event(eventId, map, false);
    }

    /**
     * 统计事件
     *
     * @param realTimeReport 是否立即上传
     */
    public static void event(final String eventId,
                             final ArrayMap<String, String> map, boolean realTimeReport) {
        // Plain events carry no preset id and no `EventConfig`.
        event(null, false, eventId, map, realTimeReport, null);
    }

    /**
     * An empty `eventId` is accepted only for preset events, which are identified by `presetId`. A
     * realtime preset event is built with the extra true flag, and `eventConfig` is attached only
     * on the realtime path. A batched preset event becomes an `EventTask` keyed by `presetId`,
     * while other events go through `postEvent`.
     */
    public static void event(String presetId, boolean isPreset, final String eventId,
                             final Map<String, String> map, boolean realTimeReport,EventConfig eventConfig) {
        if (!initialized) {
            return;
        }
        if (TextUtils.isEmpty(eventId) && !isPreset) {
            CrashHandler.throwCustomCrash(new IllegalArgumentException("eventId Could not be null"));
            return;
        }
        if (map != null) {
            Set<String> set = map.keySet();
            for (String k : set) {
                if (TextUtils.isEmpty(k)) {
                    CrashHandler.throwCustomCrash(new IllegalArgumentException("event params key not be null"));
                    return;
                }
            }
        }

        // `setEventConfig` is called with whatever was passed, including null from the `ArrayMap`
        // overloads.
        if (realTimeReport) { // realtime2 packaging data and post immediately
            RealtimeEvent realtimeEvent = null;
            if (!isPreset) {
                realtimeEvent = new RealtimeEvent(eventId, map);
            } else {
                realtimeEvent = new RealtimeEvent(presetId, map, true);
            }
            realtimeEvent.setEventConfig(eventConfig);
            LOG.d("post realTime event... ");
            BEvent.post(realtimeEvent);
            return;
        }

        // This branch uses `eventId` even for preset events, which may be null here.
        if (map != null && map.containsKey(CRASH_MARK) && map.get(CRASH_MARK).equals("true")) { // realtime2 crash,，应用 中拦截crash记录
            map.remove(CRASH_MARK);
            final RealtimeEventRecord realtimeEvent = new RealtimeEventRecord("eventInfo", eventId, map);
            repairManager.addRecord(realtimeEvent);
            return;
        }

        if (isPreset) {
            post(new EventTask(presetId, map));
        } else {
            postEvent("eventInfo", eventId, map);
        }

    }

    /**
     * No `initialized` check here; the task is dropped only if `workHandler` does not exist yet.
     */
    public static void event(final String type, final String eventId , EventConfig config) {
        BEvent.post(new EventConfigTask(config,type , eventId));
    }

    /**
     * Failed realtime events are ignored until `init` has created `realtimeRepairManager`.
     */
    public static void addRealtimeFailedEvent(String eventId, Map<String, String> data) {
        LOG.d("realtime2 addRealtimeFailedEvent sRealtimeRepairManager: " + realtimeRepairManager);
        if (realtimeRepairManager != null) {
            realtimeRepairManager.addFailedEvent(eventId, data);
        }
    }

    public static void addRealtimeFailedEvent(String eventId, String dataJson) {
        LOG.d("realtime2 addRealtimeFailedEvent sRealtimeRepairManager: " + realtimeRepairManager);
        if (realtimeRepairManager != null) {
            realtimeRepairManager.addFailedEventJson(eventId, dataJson);
        }
    }

    public static UcEventManager getUcEventManager() {
        return ucEventManager;
    }

    /**
     * Every task goes to the one `MobAnalysis` thread, so tasks run one at a time in the order
     * they were posted.
     */
    public static void post(Runnable task) {
        if (null != workHandler) {
            workHandler.post(task);
        }
    }

    public static void postDelayed(Runnable task, long delay) {
        if (null != workHandler) {
            workHandler.postDelayed(task, delay);
        }
    }

    // ---------------- UC合流事件统计 ----------------

    public static void postUcEvent(final UcEvent event) {
        post(new UcEventTask(event));
    }

    // ---------------- 行为统计h5侧 ----------------------------------------------------------------------------------------------------------------------------------------------

    public static void postEventInfo(final String etype, final String eventId, final String param) {
        // Used by the `type`-based `event` overload for "eventInfo" and "pageInfo" string
        // payloads.
        post(new EventInfoTask(etype, eventId, param));
    }

    //----------- SDK初始化 ----------------------------------------------------------------------------------------------------------------------------------------------------------

    public static synchronized void init(Context context) {
        // `synchronized` together with the `initialized` check makes a second call, or a call with
        // a null context, a no-op.
        LOG.d("realtime2 bevent init context：" + context + " init: " + initialized);
        if (context == null || initialized) {
            return;
        }
        LOG.d("init...");
        appContext = context.getApplicationContext();
        workThread = new HandlerThread("MobAnalysis", Process.THREAD_PRIORITY_BACKGROUND);
        // Runs only when `debugEnabled` is off, so `setDebugEnabled` must be called before `init`
        // to affect it.
        if (!RepairSettings.debugEnabled) {
            CrashHandler.getInstance().wrapIgnoreThread(workThread);
        }
        // The thread must be started before `getLooper`, because `HandlerThread.getLooper` returns
        // null for a thread that is not alive.
        workThread.start();
        workHandler = new WorkHandler(workThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
        repairManager = new RepairManager();
        try {
            // The internal cache directory is used only if this block throws. If the fallback also
            // throws, `init` returns with `initialized` still false, even though the thread and
            // handlers already exist.
            sLogPath = getAppContext().getExternalCacheDir() + File.separator + ".mob_analysis";
            configFilePath = APP.getAppContext().getCacheDir().getAbsolutePath() + "/configs";
        } catch (Throwable e) {
            LOG.e("getExternalCacheDir fail", e);
            try {
                sLogPath = getAppContext().getCacheDir() + File.separator + ".mob_analysis";
            } catch (Exception ex) {
                LOG.e("getCacheDir fail", ex);
                return;
            }
        }
        FILE.createDir(sLogPath);
        // Defaults apply until `updateConfig` has stored values: single upload size 300 * 1024 =
        // 307200, interval 100, 30 reserve days, and a timer of 900000 ms, which is 15 minutes.
        // These keys are read only here, so a change takes effect at the next `init`.
        RepairSettings.allowNetworkType = SPHelperTemp.getInstance().getString("allownetworktype", "-1");
        RepairSettings.singleUploadSize = SPHelperTemp.getInstance().getLong("singleuploadsize", 300 * 1024);
        RepairSettings.uploadIntervalTime = SPHelperTemp.getInstance().getInt("uploadintervaltime", 100);
        RepairSettings.reserveDays = SPHelperTemp.getInstance().getInt("reservedays", 30);
        RepairSettings.uploadTimerMillis = SPHelperTemp.getInstance().getLong("uploadtimermillis", 900000);
        ucEventManager = new UcEventManager();
        // Set before `ucEventManager.start()` and the realtime setup, so events can pass the gate
        // from this point on.
        initialized = true;
        ucEventManager.start();

        LOG.d("realtime2 bevent init");
        // ------------ 初始化实时数据传输 start -------------
        realtimeRepairManager = new RealtimeRepairManager();
        realtimeRepairManager.init();
        // ------------ 初始化实时数据传输 end -------------
        postStartupEvent();
        trigUploadTimer(0L, 1);
        workHandler.post(new InitTask());
    }

    /**
     * 退出应用
     *
     * @param type 退出类型，
     */
    public static void exit(final int type) {
        // Saves the configs first, then reports the close, then schedules teardown. `ExitTask`
        // goes to the front of the main queue, while `DestroyTask` from `destroy2` goes to the
        // back, so exit handling runs before destroy.
        LOG.d("exit...");
        if (eventConfigs != null) {
            try {
                // Scene 5 is removed from the live map before saving, so it is not written to the
                // file and is also gone for the rest of this run.
                eventConfigs.remove(5);

                // The whole map is overwritten each time. Any failure, such as a null
                // `configFilePath`, is logged and exit continues.
                ObjectOutputStream objectOutputStream = new ObjectOutputStream(new FileOutputStream(configFilePath));
                objectOutputStream.writeObject(eventConfigs);
                objectOutputStream.close();

            } catch (Exception e) {
                LOG.e(e);
            }
        }

        // Type 1 records "app_close" right away on the calling thread; other types defer to
        // `ExitTask` on the main thread.
        if (type == 1) {
            reportAppClose(type);
        } else {
            if (mainHandler != null) {
                mainHandler.postAtFrontOfQueue(new ExitTask(type));
            }
        }

        destroy2();
    }

    public static void destroy2() {
        LOG.d("Call destroy()");
        if (mainHandler != null)
            mainHandler.post(new DestroyTask());
    }

    /**
     * app后台
     */
    public static void onApplicationBackgroud() {
        // No `initialized` check, so `repairManager` must already exist from `init`. The record
        // has empty params and is added with `addRecordNow(..., true)`.
        ArrayMap<String, String> params = new ArrayMap<>();
        RealtimeEventRecord realtimeEvent = new RealtimeEventRecord("eventInfo", "app_backgroud", params);
        repairManager.addRecordNow(realtimeEvent, true);
    }

    // -------------- activity生命周期 ----------------------------------------------------------------------------------------------------------------------------------------------------
    public static void onActivityCreate(Activity activity) {
        // Lifecycle reporters use the class name as the event id under "pageInfo", with the
        // lifecycle step in "lifeCycle". A null argument is only logged.
        if (activity == null) {
            LOG.d("activity Could not be null ");
            return;
        }
        if (!initialized) {
            return;
        }
        Map<String, String> params = new ArrayMap<>();
        params.put("lifeCycle", "onActivityCreate");
        postEvent("pageInfo", activity.getClass().getName(), params);
    }

    public static void onActivityResume(Activity activity) {
        if (activity == null) {
            LOG.d("activity Could not be null ");
            return;
        }
        if (!initialized) {
            return;
        }
        Map<String, String> params = new ArrayMap<>();
        params.put("lifeCycle", "onActivityResume");
        postEvent("pageInfo", activity.getClass().getName(), params);
    }

    public static void onActivityPause(Activity activity) {
        if (activity == null) {
            LOG.d("activity Could not be null ");
            return;
        }
        if (!initialized) {
            return;
        }
        Map<String, String> params = new ArrayMap<>();
        params.put("lifeCycle", "onActivityPause");
        postEvent("pageInfo", activity.getClass().getName(), params);
    }

    public static void onFragmentCreate(Fragment fragment) {
        if (fragment == null) {
            LOG.d("fragment Could not be null ");
            return;
        }
        if (!initialized) {
            return;
        }
        // Any `Throwable` while building or queueing is swallowed, so the fragment callback never
        // fails.
        try {
            Map<String, String> params = new ArrayMap<>();
            params.put("lifeCycle", "onFragmentCreate");
            postEvent("pageInfo", fragment.getClass().getName(), params);
        }catch(Throwable e){

        }
    }

    public static void onFragmentResume(Fragment fragment) {
        if (fragment == null) {
            LOG.d("fragment Could not be null ");
            return;
        }
        if (!initialized) {
            return;
        }
        // Unlike the other fragment hooks, this one catches only `Exception`, so `Error`s still
        // propagate.
        try {
            Map<String, String> params = new ArrayMap<>();
            params.put("lifeCycle", "onFragmentResume");
            postEvent("pageInfo", fragment.getClass().getName(), params);
        }catch(Exception e){

        }
    }

    public static void onFragmentPause(Fragment fragment) {
        if (fragment == null) {
            LOG.d("fragment Could not be null ");
            return;
        }
        if (!initialized) {
            return;
        }
        try {
            Map<String, String> params = new ArrayMap<>();
            params.put("lifeCycle", "onFragmentPause");
            postEvent("pageInfo", fragment.getClass().getName(), params);
        }catch(Throwable e){

        }
    }

    /**
     * 页面开始
     */
    public static void onPageStart(View view) {
        // Views are reported by class name, so all views of one class share an event id.
        if (view == null) {
            LOG.d("view Could not be null ");
            return;
        }
        if (!initialized) {
            return;
        }
        Map<String, String> params = new ArrayMap<>();
        params.put("lifeCycle", "onPageStart");
        postEvent("pageInfo", view.getClass().getName(), params);
    }

    /**
     * 页面结束
     */
    public static void onPageEnd(View view) {
        if (view == null) {
            LOG.d("view Could not be null ");
            return;
        }
        if (!initialized) {
            return;
        }
        Map<String, String> params = new ArrayMap<>();
        params.put("lifeCycle", "onPageEnd");
        postEvent("pageInfo", view.getClass().getName(), params);
    }

    /**
     * Builds {"event_id": eventId, "params": {...}} and sends it as a realtime event. Only
     * `String`, `JSONArray` and `JSONObject` values are kept. A "topic" entry is taken out as the
     * topic instead of becoming a parameter. For example, {"topic":"t","a":"1","n":2} gives topic
     * "t" and params {"a":"1"}.
     */
    @Deprecated
    public static void eventObject(String eventId, ArrayMap<String, Object> map) {
        if (!initialized) {
            return;
        }
        if (TextUtils.isEmpty(eventId)) {
            CrashHandler.throwCustomCrash(new IllegalArgumentException("eventId Could not be null"));
            return;
        }
        if (map != null) {
            Set<String> set = map.keySet();
            for (String k : set) {
                if (TextUtils.isEmpty(k)) {
                    CrashHandler.throwCustomCrash(new IllegalArgumentException("event params key not be null"));
                    return;
                }
            }
        }

        JSONObject param = null;
        String topic = null;

        try {
            JSONObject params = new JSONObject();
            if (map != null && !map.isEmpty()) {
                Set<Map.Entry<String, Object>> entrySet = map.entrySet();
                for (Map.Entry<String, Object> item : entrySet) {
                    if (TextUtils.isEmpty(item.getKey()) || (item.getValue() == null))
                        continue;
                    if (TextUtils.equals("topic", item.getKey())) {
                        topic = (String) item.getValue();
                        continue;
                    }
                    // 类型过滤
                    if (item.getValue() instanceof String || item.getValue() instanceof JSONArray || item.getValue() instanceof JSONObject) {
                        params.put(item.getKey(), item.getValue());
                    }
                }
            }
            // 包装为 event_id + params
            param = new JSONObject();
            param.put("event_id", TextUtils.isEmpty(eventId) ? "" : eventId);
            param.put("params", params);
        } catch (JSONException e) {
            LOG.e("buildDataParams fail::", e);
            // A `JSONException` leaves `param` null, but the event is still posted below with a
            // null payload.
            param = null;
        }

        RealtimeEvent event = new RealtimeEvent(topic, eventId, param);
        LOG.d("post realTime event... ");
        BEvent.post(event);
    }

    @VersionCode(720)
    public static void eventObjectNew(String eventId, HashMap<String, Object> map) {
        if (!initialized) {
            return;
        }
        if (TextUtils.isEmpty(eventId)) {
            CrashHandler.throwCustomCrash(new IllegalArgumentException("eventId Could not be null"));
            return;
        }
        if (map != null) {
            Set<String> set = map.keySet();
            for (String k : set) {
                if (TextUtils.isEmpty(k)) {
                    CrashHandler.throwCustomCrash(new IllegalArgumentException("event params key not be null"));
                    return;
                }
            }
        }

        JSONObject param = null;
        String topic = null;

        try {
            param = new JSONObject();
            if (map != null && !map.isEmpty()) {
                Set<Map.Entry<String, Object>> entrySet = map.entrySet();
                for (Map.Entry<String, Object> item : entrySet) {
                    if (TextUtils.isEmpty(item.getKey()) || (item.getValue() == null))
                        continue;
                    if (TextUtils.equals("topic", item.getKey())) {
                        topic = (String) item.getValue();
                        continue;
                    }
                    // 类型过滤
                    if (item.getValue() instanceof String || item.getValue() instanceof JSONArray || item.getValue() instanceof JSONObject) {
                        param.put(item.getKey(), item.getValue());
                    }
                }
            }
        } catch (JSONException e) {
            LOG.e("buildDataParams fail::", e);
            param = null;
        }

        RealtimeEvent event = new RealtimeEvent(topic, eventId, param, true);
        LOG.d("post realTime event... ");
        BEvent.post(event);
    }

    public static void eventUc(Map<String, String> params) {
        if (!initialized) {
            return;
        }
        // Passed to `ucEventManager` on the calling thread, not through `post`.
        ucEventManager.addEvent(params);
    }

    public static void setDebugEnabled(boolean enabled) {
        // Only affects `init` if called before it, where it decides whether the work thread is
        // wrapped.
        RepairSettings.debugEnabled = enabled;
    }

    public static RepairManager getRepairManager() {
        return repairManager;
    }

    public static void postClientData() {
        // Posts `ClientDataTask` when the stored sign differs from the one computed now, or when
        // "imei_key" is false and "imei_count_key" is at most 3. For example, with equal signs, a
        // false flag and a count of 2 it posts, but with a count of 4 it does not.
        String tyd = SPHelperTemp.getInstance().getString("clientdatasign", "");
        String current = DeviceSignUtil.getClientDataSign(appContext);

        boolean imeikey = SPHelperTemp.getInstance().getBoolean("imei_key", false);
        int imeiCount = SPHelperTemp.getInstance().getInt("imei_count_key", 0);

        if (!TextUtils.equals(tyd, current) || (!imeikey && imeiCount <= 3)) {
            LOG.d("postClientData...");
            post(new ClientDataTask());
        }
    }

    public static void postEvent(String eventType, String eventId, final Map<String, String> params) {
        // Every page and lifecycle event funnels through here as a `PageEventTask` on the work
        // thread.
        post(new PageEventTask(eventType, eventId, params));
    }

    public static Context getAppContext() {
        if (appContext == null) {
            appContext = APP.getAppContext();
        }
        return appContext;
    }

    public static HandlerThread getWorkThread() {
        return workThread;
    }

    public static Handler getWorkHandler() {
        return workHandler;
    }

    /**
     * Replaces the whole map reference; any previous map is no longer used.
     */
    public static ConcurrentHashMap setConfigs(ConcurrentHashMap configs) {
        eventConfigs = configs;
        return eventConfigs;
    }

    public static ConcurrentHashMap getConfigs() {
        return eventConfigs;
    }

    /**
     * Creates the map lazily; a later config with the same scene replaces the earlier one.
     */
    public static void addConfigs(EventConfig eventConfig) {
        if (eventConfigs == null) {
            eventConfigs = new ConcurrentHashMap<>();
        }
        if (eventConfig != null) {
            eventConfigs.put(eventConfig.getScene(), eventConfig);
        }
    }

    public static ConcurrentHashMap setEventQueues(ConcurrentHashMap eventQueue) {
        eventQueues = eventQueue;
        return eventQueues;
    }

    public static ConcurrentHashMap getEventQueues() {
        return eventQueues;
    }

    /**
     * `eventConfig` must be non-null, since its scene is read without a check.
     */
    public static void addEventQueue(EventConfig eventConfig, RepairManager repairManager) {
        if (eventQueues == null) {
            eventQueues = new ConcurrentHashMap<Integer, RepairManager>();
        }
        eventQueues.put(eventConfig.getScene(), repairManager);
    }

    /**
     * Replaces `eventConfigs` with the saved map. Each config whose `runOnAppStart()` is true gets
     * its log directory created and an immediate upload message with what set to its scene. Any
     * read or cast failure is logged, leaving `eventConfigs` as it was before the failed read.
     */
    public static void loadConfigs() {
        try {
            if (FILE.isExist(configFilePath)) {
                FileInputStream fileInputStream = new FileInputStream(configFilePath);
                try {
                    ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);
                    eventConfigs = (ConcurrentHashMap) objectInputStream.readObject();
                } finally {
                    fileInputStream.close();
                }
                if (eventConfigs != null) {
                    Iterator<EventConfig> iterator = eventConfigs.values().iterator();
                    // Putting into a `ConcurrentHashMap` while iterating its values is allowed;
                    // the iterator is weakly consistent and does not throw.
                    while (iterator.hasNext()) {
                        EventConfig eventConfig = iterator.next();
                        if (eventConfig != null) {
                            if (eventConfig.runOnAppStart()) {
                                FILE.createDir(eventConfig.getLogPath());
                                if (eventConfigs == null) {
                                    eventConfigs = new ConcurrentHashMap<>();
                                }
                                eventConfigs.put(eventConfig.getScene(), eventConfig);
                                trigUploadTimer(0L, 1, eventConfig);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            LOG.e(e);
        }
    }

    public static void restoreConfigs() {
        loadConfigs();
    }

    /**
     * 保存上传相关配置
     */
    public static void updateConfig(long singleUploadSize, int reserveDays, int uploadIntervalTime, String allowNetWorkTypes, long uploadTimerMillis) {
        // Only writes the preferences that `init` reads; `RepairSettings` is not changed here.
        SPHelperTemp.getInstance().setLong("singleuploadsize", singleUploadSize);
        SPHelperTemp.getInstance().setLong("uploadtimermillis", uploadTimerMillis);
        SPHelperTemp.getInstance().setInt("uploadintervaltime", uploadIntervalTime);
        SPHelperTemp.getInstance().setString("allownetworktype", allowNetWorkTypes);
        SPHelperTemp.getInstance().setInt("reservedays", reserveDays);
    }

    /**
     * 定时发送延时上传
     */
    public static void trigUploadTimer(long delay, int triggerMessage) {
        trigUploadTimer(delay, triggerMessage, null);
    }

    /**
     * Sends a message whose what is the config's scene, or 1 when there is no config, and whose
     * arg1 is `triggerMessage`. Nothing is sent before `init` creates the handler.
     */
    public static void trigUploadTimer(long delay, int triggerMessage, EventConfig eventConfig) {
        if (workHandler != null) {
            Message msg = Message.obtain();
            msg.arg1 = triggerMessage;
            if (eventConfig != null) {
                msg.what = eventConfig.getScene();
            } else {
                msg.what = 1;
            }
            workHandler.sendMessageDelayed(msg, delay);
        }
    }

    public static void onAppClose(int type) {
        reportAppClose(type);
    }

    public static void reportAppClose(int type) {
        Map<String, String> params = new ArrayMap<>();
        // The type is sent as a string; for example, 2 becomes {"type":"2"}.
        params.put("type", type + "");
        RealtimeEventRecord realtimeEvent = new RealtimeEventRecord("eventInfo", "app_close", params);
        repairManager.addRecordNow(realtimeEvent, true);
    }

    // ------------ 启动时发送的event事件 ------------
    public static void postStartupEvent() {
        // Called from `init` before the first upload timer and `InitTask` are queued.
        post(new StartupTask());
    }

}
