/*
 * Stores byte arrays through SPHelper as Base64 text, under corePrefix plus a caller key, and
 * fetches a timestamp from the DRM timestamp URL. requestTimeStamp reports null to the callback at
 * once when the device is offline. Otherwise it starts a TimeStampLoader with a TimeStampListener
 * that holds this helper. The listener reaches the callback and the JSON parser through the two
 * static bridges. Call setCallback before requestTimeStamp, or the offline result is dropped.
 */
package com.torbedor.iReader.core.drm;

import android.text.TextUtils;
import android.util.Base64;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.TimeStampLoader;

import org.json.JSONObject;

import unnamed.UrlRewriter;

public class DRMHelper
{
    public static final String corePrefix = "DRM_CORE_PREFIX_";
    public TimeStampCallback callback;
    public TimeStampLoader timeStampLoader ;

    /** 供时间戳监听器获取回调 */
    public static TimeStampCallback getCallback(DRMHelper helper)
    {
        return helper.callback;
    }

    /**
     * Copies into out only when the decoded value has exactly out.length bytes. It returns false,
     * leaving out untouched, for an empty key, a null out, no stored entry, or a length mismatch.
     * For example, a stored 16-byte value copied into a 16-byte buffer returns true, but into a
     * 32-byte buffer returns false.
     */
    public static boolean getDrmCore(String in ,byte[] out)
    {
        if(TextUtils.isEmpty(in) || out == null)return false;
        String k = corePrefix + in;
        String v = SPHelper.getInstance().getString(k, null);
        if (v == null)
        {
            return false;
        }
        else
        {
            byte[] r = Base64.decode(v,Base64.DEFAULT);
            if(r.length != out.length)
                return false;
            else {
                System.arraycopy(r,0,out,0,out.length);
                return true ;
            }
        }
    }

    public static void setDrmCore(String in , byte[] out)
    {
        String k = corePrefix + in;
        // Base64.DEFAULT output wraps long lines and ends with a newline; Base64.decode in
        // getDrmCore accepts that form, so a value round-trips.
        SPHelper.getInstance().setString(k,new String(Base64.encode(out,Base64.DEFAULT)));
    }

    /** 供时间戳监听器解析返回结果 */
    public static String parseTimeStamp(DRMHelper helper, String json)
    {
        return helper.parseTimeStamp(json);
    }

    public void requestTimeStamp()
    {
        LOG.time("DRMHelper getTimeStamp 1");
        // A net type of -1 counts as offline. The callback, if set, gets null, and no loader is
        // created.
        if(DeviceInfor.getNetTypeImmediately(APP.getAppContext()) == -1) {
            if (callback != null)
                callback.onTimeStamp(null);
            return;
        }
        LOG.time("DRMHelper getTimeStamp 2");
        timeStampLoader = new TimeStampLoader();
        LOG.time("DRMHelper getTimeStamp 2.1");
        timeStampLoader.setListener(new TimeStampListener(this));
        LOG.time("DRMHelper getTimeStamp 2.2");
        String url = URL.appendURLParamNoSign(URL.URL_DRM_TIMESTAMP);
        LOG.time("DRMHelper getTimeStamp 2.3");
        // The URL is built without a signature, then rewritten before it is loaded.
        url = UrlRewriter.getInstance().rewrite(url) ;
        LOG.time("DRMHelper getTimeStamp 2.4");
        timeStampLoader.load(url);
        LOG.time("DRMHelper getTimeStamp 3");
    }

    public void setCallback(TimeStampCallback callback)
    {
        this.callback = callback;
    }

    /**
     * Returns body.timeStamp only when code is 0; a numeric timeStamp comes back as its decimal
     * text. Any other code, malformed or null JSON, or a missing field gives null, because every
     * exception is caught here.
     */
    String parseTimeStamp(String json)
    {
        String ts = null;
        try
        {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getInt("code") == 0)
            {
                ts = jsonObject.getJSONObject("body").getString("timeStamp");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return ts;
    }
}
