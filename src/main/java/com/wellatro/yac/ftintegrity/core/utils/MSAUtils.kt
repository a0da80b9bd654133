/*
 * Fetches three device identifiers (OAID, VAID, AAID) through MdidSdkHelper and keeps them in
 * volatile fields and in a private preferences store named FtDeviceFinger. Each request method
 * checks, in order, the supported flag, the in-memory value and the stored value, and only then
 * starts the SDK. The SDK answers through OnSupport, which fills all three fields, stores the
 * non-empty ones and passes them to the caller's IdCallback. All three request paths share
 * supported and initInProgress.
 */
package com.wellatro.yac.ftintegrity.core.utils

import android.content.Context
import android.text.TextUtils
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import unnamed.ContextHolder
import unnamed.IdCallback
import unnamed.PrefsHelper

internal class MSAUtils {
    private val keyLength = 29

    @Volatile
    private var oaid: String? = ""

    @Volatile
    private var vaid: String? = ""

    @Volatile
    private var aaid: String? = ""
    private val udidKey = "udid"
    private val oaidKey = "oaid"
    private val vaidKey = "vaid"
    private val aaidKey = "aaid"

    // Cleared once the SDK rejects the device
    @Volatile
    private var supported = true
    private var lock: Any = Any()
    fun saveValue(key: String, value: String) {
        PrefsHelper.getInstance().write(ContextHolder.instance.context,
                "FtDeviceFinger", Context.MODE_PRIVATE, key, value)
    }

    fun readValue(key: String, default: String): String? {
        return PrefsHelper.getInstance().read(ContextHolder.instance.context,
                "FtDeviceFinger", Context.MODE_PRIVATE, key, default)
    }

    /**
     * Returns the value known at call time, which is empty when the SDK has to be started; the
     * identifiers then arrive later through the callback. Only aaid is read from storage here, so
     * the callback may carry empty oaid and vaid if memory does not hold them yet.
     */
    fun requestAaid(callback: IdCallback?): String? {
        if (!supported) {
            callback?.onResult("", "", "")
            return aaid
        }
        if (!TextUtils.isEmpty(aaid)) {
            if (callback != null) {
                callback.onResult(oaid, vaid, aaid)
            }
            return aaid
        }
        aaid = readValue(aaidKey, "")
        if (TextUtils.isEmpty(aaid)) {
            initSdk(callback)
        } else {
            if (callback != null) {
                callback.onResult(oaid, vaid, aaid)
            }
        }
        return aaid
    }

    /**
     * Same lookup order as requestAaid, keyed on oaid; the returned value may be empty while an
     * SDK request is pending.
     */
    fun requestOaid(callback: IdCallback?): String? {
        if (!supported) {
            callback?.onResult("", "", "")
            return oaid
        }
        if (!TextUtils.isEmpty(oaid)) {
            if (callback != null) {
                callback.onResult(oaid, vaid, aaid)
            }
            return oaid
        }
        oaid = readValue(oaidKey, "")
        if (TextUtils.isEmpty(oaid)) {
            initSdk(callback)
        } else {
            if (callback != null) {
                callback.onResult(oaid, vaid, aaid)
            }
        }
        return oaid
    }

    /**
     * Same lookup order, keyed on vaid; when supported is false this returns null rather than the
     * cached field.
     */
    fun requestVaid(callback: IdCallback?): String? {
        if (!supported) {
            callback?.onResult("", "", "")
            return null
        }
        if (!TextUtils.isEmpty(vaid)) {
            if (callback != null) {
                callback.onResult(oaid, vaid, aaid)
            }
            return vaid
        }
        vaid = readValue(vaidKey, "")
        if (TextUtils.isEmpty(vaid)) {
            initSdk(callback)
        } else {
            if (callback != null) {
                callback.onResult(oaid, vaid, aaid)
            }
        }
        return vaid
    }

    @Volatile
    private var initInProgress = false
    /**
     * initInProgress stops a second SDK init while one is pending. OnSupport or a failed init clears it, so
     * requests made meanwhile get no callback from this path.
     */
    private fun initSdk(callback: IdCallback?) {
        if (initInProgress) {
            return
        }
        try {
            initInProgress = true

            val ret : Int;
            // The listener may run after InitSdk returns, and it reports only to the callback
            // captured here.
            ret = MdidSdkHelper.InitSdk(ContextHolder.instance.context, true, object : IIdentifierListener {
                override fun OnSupport(isSupport: Boolean, supplier: IdSupplier?) {
                    if (supplier != null) {
                        // Each identifier replaces the in-memory field even when empty, but only
                        // non-empty ones are persisted, so an empty answer leaves the earlier
                        // stored value for the next readValue.
                        oaid = supplier.getOAID()
                        if (!TextUtils.isEmpty(oaid)) {
                            saveValue(oaidKey, oaid!!)
                        }
                        vaid = supplier.getVAID()
                        if (!TextUtils.isEmpty(vaid)) {
                            saveValue(vaidKey, vaid!!)
                        }
                        aaid = supplier.getAAID()
                        if (!TextUtils.isEmpty(aaid)) {
                            saveValue(aaidKey, aaid!!)
                        }
                        callback?.onResult(oaid, vaid, aaid)
                    } else {
                        callback?.onResult("", "", "")
                    }

                    initInProgress = false
                }
            })
            ret?.let {
                // these init results turn off any further lookups
                if (ret == 1008611 || ret == 1008612) {
                    supported = false
                }
            }
        } catch (e: Throwable) {
            // Resetting the flag here lets a later request call InitSdk again, and the current
            // caller still gets one empty result.
            initInProgress = false
            callback?.onResult("", "", "")
        }
    }

    companion object {
        /**
         * Created once, on first use, under a lock, so every caller shares the cached identifiers
         * and both flags.
         */
        val INSTANCE: MSAUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MSAUtils()
        }
    }
}
