/*
 * Holds process-wide mutable state and small Activity helpers. The state covers the app reference,
 * the start time, the launch, active and pending flags, and the VPN state and process name.
 * isVpnConnected reads those last two, choosing which one by the proxy mode. The Activity
 * extensions do several jobs: they make the status bar transparent and push a view below it once,
 * and they open email, share and store intents while catching any failure. Two lookups turn
 * country names or codes into drawable ids and join a name with a description for display.
 */
package com.example.smoothtools.tools

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.Keep
import com.blankj.utilcode.util.ToastUtils
import com.github.shadowsocks.bg.BaseService
import com.smoothtools.fastspeed.R
import app.ads.ProxyModeHelper
import statusbar.StatusBarHelper

/**
 * This is lateinit, so reading it directly or through app before it is assigned throws
 * UninitializedPropertyAccessException.
 */
lateinit var toolsApp: ToolApp
/**
 * The getter reads toolsApp on each access, so it always returns the latest value assigned.
 */
val app: ToolApp get() = toolsApp

/**
 * Set when this file's top-level properties are first initialized; since it is a var, other code
 * may overwrite it.
 */
var startTime = System.currentTimeMillis()

var isFirstLaunch = true

var isAppActive = true

/**
 * Set when the splash starts; the home screen shows its native ad once while it is set.
 */
var computerTapPending = false

/**
 * Set when the splash starts and when the result screen opens; the result screen shows its native
 * ad once while it is set.
 */
var tapPending = false

/**
 * Starts as Idle; isVpnConnected reads it only when the proxy mode is 1.
 */
var vpnState: BaseService.State = BaseService.State.Idle
/**
 * Compared with "CONNECTED" by isVpnConnected in every mode other than 1; the default never
 * matches.
 */
var processName = "NOPROCESS"

fun Activity.applyStatusBarPadding(view: View?) {
    window.apply {
        // Android applies statusBarColor only when translucent status is cleared and system bar
        // backgrounds are drawn.
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // OR keeps the existing bits while adding them: LAYOUT_FULLSCREEN lets content draw under
        // the status bar, and LAYOUT_STABLE keeps the insets steady.
        decorView.systemUiVisibility = decorView.systemUiVisibility.or(
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        )
        statusBarColor = Color.TRANSPARENT
        // Clears only the light-status-bar bit, so the icons draw light, and keeps the layout bits
        // set above.
        decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    view?.run {
        // This replaces the view's default tag; the keyed tag -123 is stored separately and is
        // unaffected.
        setTag("TAG_OFFSET")
        // The -123 tag marks a view whose top margin was already shifted by the status bar height
        if(getTag(-123) as Boolean? != true) {
            (layoutParams as ViewGroup.MarginLayoutParams).run {
                // The view must have MarginLayoutParams, or this cast throws. Example: a top
                // margin of 8 with a status bar height of 24 becomes 32.
                setMargins(leftMargin, topMargin + StatusBarHelper.statusBarHeight(), rightMargin, bottomMargin)
            }
            // Recording the marker makes later calls on the same view leave its margin at 32
            // rather than adding 24 again.
            setTag(-123, true)
        }
    }
}

/**
 * If startActivity throws, for instance because no app handles mailto, the address is shown in a
 * long toast instead.
 */
fun Activity.contactByEmail() {
    kotlin.runCatching {
        Intent(Intent.ACTION_SENDTO).also {
            it.data = Uri.parse("mailto:contact@support.example")
            startActivity(it)
        }
    }.onFailure {
        ToastUtils.showLong("Contact by email: contact@support.example")
    }
}

/**
 * True only while the activity is neither finishing nor destroyed; check it before touching the UI
 * from delayed callbacks.
 */
fun Activity.isActivityAlive() = !isFinishing && !isDestroyed

/**
 * Mode 1 means "connected" is BaseService.State.Connected; any other mode means processName equals
 * "CONNECTED".
 */
fun isVpnConnected() =
    if (ProxyModeHelper.currentMode() == 1) BaseService.State.Connected == vpnState else processName == "CONNECTED"


@Keep
fun fetchToolImg(parent:String):Int{
    return when(parent){
        "France" -> R.drawable.ic_france
        "Canada" -> R.drawable.ic_canada
        "Germany" -> R.drawable.ic_germany
        "Singapore" -> R.drawable.ic_singapore
        "Japan" -> R.drawable.ic_japan
        "Australia" -> R.drawable.ic_australia
        "United Kingdom" -> R.drawable.ic_unitedkingdom
        "United States" -> R.drawable.ic_us
        "unknown" -> R.mipmap.unknown_icon
        "AD" -> R.drawable.ad_c_icon
        "AE" -> R.drawable.ae_c_icon
        "AL" -> R.drawable.al_c_icon
        "AM" -> R.drawable.am_c_icon
        "AR" -> R.drawable.ar_c_icon
        "AT" -> R.drawable.at_c_icon
        "AU" -> R.drawable.au_c_icon
        "AW" -> R.drawable.aw_c_icon
        "BA" -> R.drawable.ba_c_icon
        "BD" -> R.drawable.bd_c_icon
        "BE" -> R.drawable.be_c_icon
        "BG" -> R.drawable.bg_c_icon
        "BN" -> R.drawable.bn_c_icon
        "BR" -> R.drawable.br_c_icon
        "BS" -> R.drawable.bs_c_icon
        "BT" -> R.drawable.bt_c_icon
        "BY" -> R.drawable.by_c_icon
        "CA" -> R.drawable.ca_c_icon
        "CH" -> R.drawable.ch_c_icon
        "CL" -> R.drawable.cl_c_icon
        "CN" -> R.drawable.cn_c_icon
        "CO" -> R.drawable.co_c_icon
        "CR" -> R.drawable.cr_c_icon
        "CY" -> R.drawable.cy_c_icon
        "CZ" -> R.drawable.cz_c_icon
        "DE" -> R.drawable.de_c_icon
        "DK" -> R.drawable.dk_c_icon
        "DZ" -> R.drawable.dz_c_icon
        "EC" -> R.drawable.ec_c_icon
        "EE" -> R.drawable.ee_c_icon
        "EG" -> R.drawable.eg_c_icon
        "ES" -> R.drawable.es_c_icon
        "FL" -> R.drawable.fl_c_icon
        "FR" -> R.drawable.fr_c_icon
        "GB" -> R.drawable.gb_c_icon
        "GE" -> R.drawable.ge_c_icon
        "GR" -> R.drawable.gr_c_icon
        "GT" -> R.drawable.gt_c_icon
        "HK" -> R.drawable.hk_c_icon
        "HR" -> R.drawable.hr_c_icon
        "HU" -> R.drawable.hu_c_icon
        "ID" -> R.drawable.id_c_icon
        "IE" -> R.drawable.ie_c_icon
        "IL" -> R.drawable.il_c_icon
        "IM" -> R.drawable.im_c_icon
        "IN" -> R.drawable.in_c_icon
        "IR" -> R.drawable.ir_c_icon
        "IS" -> R.drawable.is_c_icon
        "IT" -> R.drawable.it_c_icon
        "JE" -> R.drawable.je_c_icon
        "JP" -> R.drawable.jp_c_icon
        "KE" -> R.drawable.ke_c_icon
        "KG" -> R.drawable.kg_c_icon
        "KH" -> R.drawable.kh_c_icon
        "KR" -> R.drawable.kr_c_icon
        "KZ" -> R.drawable.kz_c_icon
        "LA" -> R.drawable.la_c_icon
        "LI" -> R.drawable.li_c_icon
        "LK" -> R.drawable.lk_c_icon
        "LT" -> R.drawable.lt_c_icon
        "LU" -> R.drawable.lu_c_icon
        "MC" -> R.drawable.mc_c_icon
        "MD" -> R.drawable.md_c_icon
        "ME" -> R.drawable.me_c_icon
        "MK" -> R.drawable.mk_c_icon
        "MM" -> R.drawable.mm_c_icon
        "MN" -> R.drawable.mn_c_icon
        "MO" -> R.drawable.mo_c_icon
        "MT" -> R.drawable.mt_c_icon
        "MX" -> R.drawable.mx_c_icon
        "MY" -> R.drawable.my_c_icon
        "NO" -> R.drawable.no_c_icon
        "NP" -> R.drawable.np_c_icon
        "NZ" -> R.drawable.nz_c_icon
        "PA" -> R.drawable.pa_c_icon
        "PE" -> R.drawable.pe_c_icon
        "PH" -> R.drawable.ph_c_icon
        "PK" -> R.drawable.pk_c_icon
        "PL" -> R.drawable.pl_c_icon
        "PT" -> R.drawable.pt_c_icon
        "RO" -> R.drawable.ro_c_icon
        "RS" -> R.drawable.rs_c_icon
        "RU" -> R.drawable.ru_c_icon
        "SE" -> R.drawable.se_c_icon
        "SG" -> R.drawable.sg_c_icon
        "SI" -> R.drawable.si_c_icon
        "SK" -> R.drawable.sk_c_icon
        "TH" -> R.drawable.th_c_icon
        "TM" -> R.drawable.tm_c_icon
        "TR" -> R.drawable.tr_c_icon
        "UA" -> R.drawable.ua_c_icon
        "US" -> R.drawable.us_c_icon
        "UY" -> R.drawable.uy_c_icon
        "UZ" -> R.drawable.uz_c_icon
        "VE" -> R.drawable.ve_c_icon
        "VN" -> R.drawable.vn_c_icon
        "YE" -> R.drawable.ye_c_icon
        "ZA" -> R.drawable.za_c_icon
        else -> R.mipmap.ic_faster
    }
}

/**
 * Returns the name alone when desc is null or empty, using "" for a null name; otherwise it joins
 * them with a newline, so ("A","B") gives "A\nB" and (null,"B") gives "null\nB". It never returns
 * null.
 */
@Keep
fun fetchToolName(name:String?,desc:String?):String?{
    return if (desc.isNullOrEmpty()){
        name ?: ""
    }else{
        "$name\n$desc"
    }
}

/**
 * Does nothing, so calls cost only the evaluation of their arguments; tag is ignored.
 */
fun String.logMessage(tag: String = "xxxxxoooooo") {
    // Intentionally empty: logging is disabled.
}

/**
 * Sends the store link as plain text with no chooser; runCatching drops any failure to start the
 * activity without telling the user.
 */
fun Activity.shareApp(){
    kotlin.runCatching {
        Intent(Intent.ACTION_SEND).apply {
            type="text/plain"
            val url = "https://play.google.com/store/apps/details?id=com.smoothtools.fastspeed"
            putExtra(Intent.EXTRA_TEXT, url)
            startActivity(this)
        }
    }
}

/**
 * First tries the market URI in the Play Store package, with FLAG_ACTIVITY_NEW_TASK; if
 * startActivity throws, control moves to onFailure.
 */
fun Activity.rateApp() {
    kotlin.runCatching {
        Intent(
            Intent.ACTION_VIEW, Uri.parse("market://details?id=com.smoothtools.fastspeed")
        ).apply {
            setPackage("com.android.vending")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(this)
        }
    }.onFailure {
            // Fall back to the web store page when the Play Store app can't be opened
            kotlin.runCatching {
                // This attempt is also wrapped, so if no browser can open the page, the failure is
                // ignored.
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/details?id=com.smoothtools.fastspeed"
                    )
                ).also {
                    startActivity(it)
                }
            }
        }
}
