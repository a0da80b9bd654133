/*
 * Reports screen sizes from the default display and the status bar height from the system dimen
 * resource, using the global application context. Each property is recomputed on every read. The
 * window-service properties return 0, or 0 to 0, when no WindowManager is available.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.newheat.widget

import android.content.Context
import android.graphics.Point
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.WindowManager
import com.wellatro.news.WellatroApplication

class ScreenUtil private constructor() {
    companion object {
        /**
         * Returns 0 when the global setting force_fsg_nav_bar is absent.
         */
        fun getSpecialNavBarHeight(context: Context = WellatroApplication.application): Int {
            return Settings.Global.getInt(context.contentResolver, "force_fsg_nav_bar", 0)
        }

        val screenHeight: Int
            //获取屏幕高度，能够包含虚拟功能键
            get() {
                val wm = WellatroApplication.application.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                    ?: return 0
                val point = Point()

                wm.defaultDisplay.getRealSize(point) //包括下面的虚拟按键
                return point.y
            }

        val screenHeightWithOutVirtual: Int
            //不带虚拟功能键
            get() {
                val wm = WellatroApplication.application.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                    ?: return 0
                val mDisplayMetrics = DisplayMetrics()
                // getMetrics reports the area available to the app, which can be shorter than
                // getRealSize by the navigation bar.
                wm.defaultDisplay.getMetrics(mDisplayMetrics)
                val mScreenHeight = mDisplayMetrics.heightPixels
                return mScreenHeight
            }

        /**
         * The pair holds the width first, then the height.
         */
        val screenHeightWithOutVirtualPair: Pair<Int, Int>
            //不带虚拟功能键
            get() {
                val wm = WellatroApplication.application.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                    ?: return 0 to 0
                val mDisplayMetrics = DisplayMetrics()
                wm.defaultDisplay.getMetrics(mDisplayMetrics)
                val mScreenWidth = mDisplayMetrics.widthPixels
                val mScreenHeight = mDisplayMetrics.heightPixels
                return mScreenWidth to mScreenHeight
            }

        val stateBarHeight: Int
            /**
             * 状态栏高度
             */
            get() {
                //获取status_bar_height资源的ID
                val resourceId =
                    WellatroApplication.application.resources.getIdentifier("status_bar_height", "dimen", "android")
                // getIdentifier returns 0 when the resource is not found, and
                // getDimensionPixelSize then throws Resources.NotFoundException.
                return WellatroApplication.application.resources.getDimensionPixelSize(resourceId)
            }
    }
}
