/*
 * A settings screen listing storage, camera, audio, location, phone and clipboard rows. onCreate
 * makes this activity the click listener of every row, and onResume refreshes each row's label
 * from the current state, so labels update after the user comes back from system settings. A click
 * on the clipboard row flips a flag held in InsightConfig in place, while any other row opens a
 * settings dialog through PermissionHelper.
 */
package com.wellatro.news.ui.settings

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.wellatro.news.R
import com.wellatro.news.ui.HipuBaseAppCompatActivity
import unnamed.DebugToast
import unnamed.InsightConfig
import unnamed.PermissionHelper

class PermissionSettingActivity : HipuBaseAppCompatActivity(), View.OnClickListener {

    companion object {
        @JvmStatic
        fun launch(context: Context?) {
            // Silently returns for a null context or an activity that is already finishing.
            if (context == null) return
            if (context is Activity && context.isFinishing) return
            context.startActivity(Intent(context, PermissionSettingActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_permission_setting_activity_v2)
        setToolbarTitleText(getString(R.string.permission_setting_title))
        setToolbarTitleSize(50)

        findViewById<RelativeLayout>(R.id.rl_per_storage).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_per_camera).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_per_audio).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_per_location).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_per_phone).setOnClickListener(this)

        findViewById<RelativeLayout>(R.id.rl_per_clipboard).setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()

        // Each permission row shows "去设置" when granted and "去开启" when not; running this in
        // onResume keeps the labels current.
        if (PermissionHelper.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            findViewById<TextView>(R.id.tv_per_storage).setText("去设置")
        } else {
            findViewById<TextView>(R.id.tv_per_storage).setText("去开启")
        }

        if (PermissionHelper.isGranted(Manifest.permission.CAMERA)) {
            findViewById<TextView>(R.id.tv_per_camera).setText("去设置")
        } else {
            findViewById<TextView>(R.id.tv_per_camera).setText("去开启")
        }

        if (PermissionHelper.isGranted(Manifest.permission.RECORD_AUDIO)) {
            findViewById<TextView>(R.id.tv_per_audio).setText("去设置")
        } else {
            findViewById<TextView>(R.id.tv_per_audio).setText("去开启")
        }

        if (PermissionHelper.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            findViewById<TextView>(R.id.tv_per_location).setText("去设置")
        } else {
            findViewById<TextView>(R.id.tv_per_location).setText("去开启")
        }

        if (PermissionHelper.isGranted(Manifest.permission.READ_PHONE_STATE)) {
            findViewById<TextView>(R.id.tv_per_phone).setText("去设置")
        } else {
            findViewById<TextView>(R.id.tv_per_phone).setText("去开启")
        }

        // The clipboard row reads a boolean from InsightConfig instead of a runtime permission and
        // shows "已开启" when it is true.
        if(InsightConfig.K0().m0()) {
            findViewById<TextView>(R.id.tv_per_clipboard).setText("已开启")
        } else {
            findViewById<TextView>(R.id.tv_per_clipboard).setText("去开启")
        }
    }

    override fun onBack(v: View) {
        onBackPressed()
    }

    override fun allowSwipeBack(): Boolean = false

    override fun onClick(v: View?) {
        // Finds the clipboard row by comparing the clicked view with a fresh lookup of the same
        // id.
        if (v == findViewById<RelativeLayout>(R.id.rl_per_clipboard)) {
            // Writes the negated current value through w2, then reads it again for both the toast
            // and the label, so both show the value stored after the write.
            InsightConfig.K0().w2(!InsightConfig.K0().m0())
            DebugToast.show(if (InsightConfig.K0().m0()) "已开启" else "已关闭")
            (findViewById<TextView>(R.id.tv_per_clipboard) as TextView)
                .setText(if (InsightConfig.K0().m0()) "已开启" else "去开启")
        } else {
            // Every other row, whatever its permission, opens the same dialog, called with two
            // null arguments.
            PermissionHelper.showSettingDialog(null, null)
        }
    }
}
