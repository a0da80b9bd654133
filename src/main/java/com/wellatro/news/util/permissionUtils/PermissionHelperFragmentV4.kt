/*
 * Runs runtime permission requests from a retained fragment and reports each result as one of
 * three callback outcomes: all granted, denied, or denied with a rationale to show.
 * requestPermissionsByFragment checks which permissions are missing and answers at once when none
 * are or when the fragment has no context. Otherwise it stores the callback under a random request
 * code before asking the system. onRequestPermissionsResult looks that callback up by the same
 * code, removes it, and sorts the results.
 */
package com.wellatro.news.util.permissionUtils

import android.annotation.TargetApi
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.SparseArray

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import java.util.Random

import unnamed.AppContext
import unnamed.Logger2
import unnamed.PermissionCallback

open class PermissionHelperFragmentV4 : Fragment() {
    private val TAG = "PermissionHelperFragmentV4"

    private val mCodeGenerator = Random()
    /**
     * Pending callbacks keyed by request code; an entry lives from requestPermissions until its
     * result arrives.
     */
    private val mCallbacks = SparseArray<PermissionCallback>()

    /**
     * Picks a random request code, retrying a few times if it is already in use.
     */
    private fun makeRequestCode(): Int {
        var requestCode: Int
        var tryCount = 0
        do {
            // Codes range from 0 to 65534; after ten collisions the last code is returned even if
            // in use, and put then replaces the older callback.
            requestCode = mCodeGenerator.nextInt(0xFFFF)
            tryCount++
        } while (mCallbacks.indexOfKey(requestCode) >= 0 && tryCount < 10)
        return requestCode
    }

    private fun permissionAllGranted(callback: PermissionCallback?) {
        Logger2.log(TAG, "permissionAllGranted=${callback != null}")
        callback?.onGranted()

    }

    private fun permissionHasDenied(callback: PermissionCallback?, deniedPermissions: List<String>) {
        callback?.onDenied(deniedPermissions)
    }

    private fun permissionShouldShowRationale(callback: PermissionCallback?, deniedPermissions: List<String>) {
        callback?.onShouldShowRationale(deniedPermissions)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retaining the instance keeps mCallbacks across configuration changes, so a result that
        // arrives after a rotation still finds its callback.
        retainInstance = true
    }

    /**
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Logger2.log(TAG, "onRequestPermissionsResult =$requestCode")
        val callback: PermissionCallback? = mCallbacks.get(requestCode)
        mCallbacks.remove(requestCode)
        Logger2.log(TAG, "onRequestPermissionsResult  callback!=${callback != null}")
        // With an empty result nothing is reported, and the callback has already been removed from
        // the map.
        if (grantResults.isEmpty()) return
        val deniedPermissions = mutableListOf<String>()
        // Results are paired with permissions by index; for example, results [GRANTED, DENIED] for
        // [A, B] give the denied list [B].
        grantResults.indices
                .filter { grantResults[it] != PackageManager.PERMISSION_GRANTED }
                .mapTo(deniedPermissions) { permissions[it] }

        if (deniedPermissions.isEmpty()) {
            permissionAllGranted(callback)
        } else {
            // One denied permission with a rationale to show is enough to report the whole denied
            // list as rationale instead of a plain denial.
            for (permission in deniedPermissions) {
                if (shouldShowRequestPermissionRationale(permission)) {
                    permissionShouldShowRationale(callback, deniedPermissions)
                    return
                }
            }
            permissionHasDenied(callback, deniedPermissions)
        }
    }


    /**
     *
     * @param permissions     Manifest.permission
     * @param callback        callback
     */
    @TargetApi(23)
    fun requestPermissionsByFragment(permissions: Array<String>,
                                     callback: PermissionCallback?
    ) {
        // The callback is stored only when a request is actually sent.
        val requestCode = makeRequestCode()

        if (context == null) {
            // Nothing can be asked before attach: granted permissions pass, missing ones are denied.
            val missing = permissions.filter {
                ContextCompat.checkSelfPermission(AppContext.getContext(), it) != PackageManager.PERMISSION_GRANTED
            }
            if (missing.isEmpty()) permissionAllGranted(callback) else permissionHasDenied(callback, missing)
            return
        }
        val deniedPermissions = mutableListOf<String>()
        permissions.forEach {
            // A detached fragment has already been answered above.
            if (ContextCompat.checkSelfPermission(this!!.context!!, it)
                    != PackageManager.PERMISSION_GRANTED
            ) {
                deniedPermissions.add(it)
            }
        }
        if (deniedPermissions.isEmpty()) {
            permissionAllGranted(callback)
        } else {
            Logger2.log(TAG, "requestPermissions =$requestCode")
            val array = deniedPermissions.toTypedArray()
            // Stored just before the request so the result handler can find it; a null callback is
            // stored too and simply receives nothing.
            mCallbacks.put(requestCode, callback)
            requestPermissions(array, requestCode)
        }
    }
}
