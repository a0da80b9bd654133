/*
 * Inflates a row of sign-in buttons (phone, password, several third-party services and one extra
 * button) into a YdLinearLayout and routes their clicks. Clicks do nothing until setInterface
 * supplies an OtherLoginCallback, which also binds the listeners. Phone and password clicks go
 * straight to the callback. Third-party clicks first require callback.isAgreed and then go to the
 * LoginPresenter given by setPresenter. The extra button is shown or hidden once, at construction,
 * from device checks and the platform version.
 */
package com.wellatro.news.ui.guide.normalloginway

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.wellatro.account.R
import com.wellatro.nightmode.widget.YdLinearLayout
import unnamed.DeviceUtils
import com.wellatro.news.ui.guide.LoginPresenter

class OtherLoginLayout @JvmOverloads constructor(
        context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0)
    : YdLinearLayout(context, attributeSet, defStyle) {
    /**
     * Set this through setInterface so the click listeners are rebound; assigning the field
     * directly leaves the listeners as they were.
     */
    @JvmField
    var callback: OtherLoginCallback? = null
    /**
     * May stay null, in which case the third-party handlers pass the agreement check but skip the
     * presenter call.
     */
    @JvmField
    var presenter: LoginPresenter? = null
    /**
     * These button fields are non-null and assigned in init right after inflation, so the inflated
     * layout must contain every one of these ids.
     */
    @JvmField
    var phoneLoginBtn: ImageView
    @JvmField
    var passwordLoginBtn: ImageView
    @JvmField
    var weChatLoginBtn: ImageView
    @JvmField
    var qqLoginBtn: ImageView
    @JvmField
    var weiboLoginBtn: ImageView
    @JvmField
    var specialLoginBtn: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.phone_other_login_layout, this)
        phoneLoginBtn = findViewById(R.id.btnPhoneLogin)
        passwordLoginBtn = findViewById(R.id.btnPasswordLogin)
        weChatLoginBtn = findViewById(R.id.btnWeChatLogin)
        qqLoginBtn = findViewById(R.id.btnQQLogin)
        weiboLoginBtn = findViewById(R.id.btnWeiboLogin)
        specialLoginBtn = findViewById(R.id.btnSpecialLogin)
        // The extra button is visible only on an isOppo device below Android Q or on an isXiaomi
        // device, each with its own image; every other case hides it. For example, isOppo on API
        // 29 (Q) hides it.
        if (DeviceUtils.isOppo()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                specialLoginBtn.setVisibility(View.VISIBLE)
                specialLoginBtn.setImageResource(R.drawable.login_oppo)
            } else {
                specialLoginBtn.setVisibility(View.GONE)
            }
        } else if (DeviceUtils.isXiaomi()) {
            specialLoginBtn.setVisibility(View.VISIBLE)
            specialLoginBtn.setImageResource(R.drawable.login_mi)
        } else {
            specialLoginBtn.setVisibility(View.GONE)
        }
    }

    fun passwordLogin() {
        if (callback != null) {
            callback!!.onPasswordLogin()
        }
    }

    fun phoneLogin() {
        if (callback != null) {
            callback!!.onPhoneLogin()
        }
    }

    fun loginWithQQ() {
        // The callback is asserted non-null here because these handlers are wired only while a
        // callback is set. Nothing happens unless the user has agreed.
        if (callback!!.isAgreed) {
            presenter?.onQQLogin()
            finishLogin()
        }
    }

    fun loginWithSpecial() {
        if (callback!!.isAgreed) {
            presenter?.onSpecialLogin(null)
            finishLogin()
        }
    }

    fun loginWithWeChat() {
        if (callback!!.isAgreed) {
            presenter?.onWeChatLogin()
            finishLogin()
        }
    }

    fun loginWithWeibo() {
        if (callback!!.isAgreed) {
            presenter?.onWeiboLogin()
            finishLogin()
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden button gives up its space in the row.
     */
    fun setBtnPasswordStatus(isShow: Boolean) {
        passwordLoginBtn.setVisibility(if (isShow) View.VISIBLE else View.GONE)
    }

    /**
     * Stores the callback and rebinds the listeners in one step; passing null detaches every
     * listener.
     */
    fun setInterface(callback: OtherLoginCallback?) {
        this.callback = callback
        bindClickListeners()
    }

    fun setPresenter(presenter: LoginPresenter?) {
        this.presenter = presenter
    }

    /**
     * With a callback, each of the six buttons calls its own handler; without one, all six
     * listeners are cleared so clicks do nothing.
     */
    fun bindClickListeners() {
        if (callback != null) {
            phoneLoginBtn.setOnClickListener { phoneLogin() }
            passwordLoginBtn.setOnClickListener { passwordLogin() }
            weChatLoginBtn.setOnClickListener { loginWithWeChat() }
            qqLoginBtn.setOnClickListener { loginWithQQ() }
            weiboLoginBtn.setOnClickListener { loginWithWeibo() }
            specialLoginBtn.setOnClickListener { loginWithSpecial() }
        } else {
            phoneLoginBtn.setOnClickListener(null)
            passwordLoginBtn.setOnClickListener(null)
            weChatLoginBtn.setOnClickListener(null)
            qqLoginBtn.setOnClickListener(null)
            weiboLoginBtn.setOnClickListener(null)
            specialLoginBtn.setOnClickListener(null)
        }
    }

    fun finishLogin() {}

    /**
     * isAgreed gates only the third-party sign-ins; the phone and password switches ignore it.
     */
    interface OtherLoginCallback {
        val isAgreed: Boolean

        /**
         * 切换到手机登录
         */
        fun onPhoneLogin()

        /**
         * 密码登录
         */
        fun onPasswordLogin()
    }
}
