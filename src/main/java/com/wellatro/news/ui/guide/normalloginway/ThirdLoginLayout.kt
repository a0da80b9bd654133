/*
 * Shows only the third-party sign-in buttons and handles all their clicks through one onClick that
 * the layout itself implements. Listeners are attached in init, but a click does anything only
 * after setInterface has supplied a ThirdLoginCallback whose isAgreed is true. onClick then
 * dispatches by view id to a handler that forwards to the LoginPresenter given by setPresenter.
 * The extra button's visibility and image follow the same device and platform-version checks as in
 * OtherLoginLayout.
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

class ThirdLoginLayout @JvmOverloads constructor(
        context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0)
    : YdLinearLayout(context, attributeSet, defStyle), View.OnClickListener {
    @JvmField
    var callback: ThirdLoginCallback? = null
    @JvmField
    var presenter: LoginPresenter? = null
    @JvmField
    var specialLoginBtn: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.phone_third_login_layout, this)
        findViewById<View>(R.id.btnWeChatLogin).setOnClickListener(this)
        findViewById<View>(R.id.btnQQLogin).setOnClickListener(this)
        findViewById<View>(R.id.btnWeiboLogin).setOnClickListener(this)
        specialLoginBtn = findViewById(R.id.btnSpecialLogin)
        specialLoginBtn.setOnClickListener(this)
        // Visible only on isOppo below Android Q or on isXiaomi; hidden in every other case.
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

    /**
     * A null callback, isAgreed false, a null view or an unmatched id all end without any action.
     */
    override fun onClick(v: View?) {
        if (callback != null) {
            if (callback!!.isAgreed) {
                when (v?.id) {
                    R.id.btnWeChatLogin -> loginWithWeChat()
                    R.id.btnQQLogin -> loginWithQQ()
                    R.id.btnWeiboLogin -> loginWithWeibo()
                    R.id.btnSpecialLogin -> loginWithSpecial()
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Called from onClick after the agreement check; these handlers do not repeat that check
     * themselves.
     */
    fun loginWithQQ() {
        presenter?.onQQLogin()
        finishLogin()
    }

    fun loginWithSpecial() {
        presenter?.onSpecialLogin(null)
        finishLogin()
    }

    fun loginWithWeChat() {
        presenter?.onWeChatLogin()
        finishLogin()
    }

    /**
     * No rebinding is needed here, because onClick reads callback at click time.
     */
    fun setInterface(callback: ThirdLoginCallback?) {
        this.callback = callback
    }

    fun setPresenter(presenter: LoginPresenter?) {
        this.presenter = presenter
    }

    fun loginWithWeibo() {
        presenter?.onWeiboLogin()
        finishLogin()
    }

    fun finishLogin() {}

    interface ThirdLoginCallback {
        val isAgreed: Boolean
    }
}
