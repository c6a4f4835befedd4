/*
 * Hosts the main screen: a three-page pager that cannot be swiped, a custom tab bar, a left drawer
 * that holds a profile view, and a status line shown while data loads. initView wires these up in
 * a fixed order, and handleIntent then routes any tab, push, deep-link or splash-ad extras from
 * the launching intent or a later one. Results from the main and splash view models arrive as
 * ResultState values and are forwarded to per-request callbacks. The version result starts a chain
 * of dialogs (update, update tip, open-account tip) that ends in DialogQueue.showNext. Flags such
 * as tabSwitching, pendingIbCheck and networkLost carry state between click handlers, observers
 * and network callbacks.
 */
package trade.markets.dlsm.activity

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Route
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.core.GuideLayout
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import com.app.hubert.guide.model.HighlightOptions
import com.app.hubert.guide.model.RelativeGuide
import com.bumptech.glide.Glide
import com.belrovio.base.ext.dpToPx as dp
import com.belrovio.base.ext.getColor2
import com.belrovio.base.ext.getGson
import com.belrovio.base.ext.getParcelableExtraCompat
import com.belrovio.base.ext.setClickListeners
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.customview.ToastHelper
import com.belrovio.http.findFirstAvailableDomain
import com.belrovio.http.network.NetworkMonitorManager
import com.belrovio.http.network.enums.NetworkState
import com.belrovio.http.network.interfaces.NetworkMonitor
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.dorvoFen.R
import com.dorvoFen.base.DLSMBaseActivity
import com.dorvoFen.flutter.FlutterNavigation
import com.dorvoFen.initApp.AppInitHelper
import com.dorvoFen.language.LanguageManager
import com.selraren.business.bean.AdDataBean
import com.selraren.business.bean.AppConfig
import com.selraren.business.bean.AppVersionBean
import com.selraren.business.bean.DeepLinkBean
import com.selraren.business.bean.NotifyBean
import com.selraren.business.bean.UserInfo
import com.selraren.business.manager.global.GlobalEventManager
import com.selraren.business.manager.global.TriggerSource
import com.selraren.business.socket.SocketManager

import accountdialog.OpenAccountTipDialog
import app.eventbus.AppShowStateBus
import app.text.AppCacheStore
import app.text.translate as localized
import app.text.setTextByKey as setLocalizedText
import eventbus.EventBusChannels
import app.domain.DomainRepository
import app.market.theme.ImageLoader
import helper.PostLoginAction
import app.ui.binding.MainBinding
import netmonitor.NetworkUtils
import pageradapter.MainPagerAdapter
import params.ParamsHolder
import app.prefs.AppPrefs
import profile.ProfileServiceHolder
import request.RequestCallback
import app.result.Result2 as ResultState
import router.Router
import app.router.RouterUtils
import uievent.DialogQueue
import livedata.StringLiveData
import config.UrlConfig
import user.UserManager
import app.liveevent.AccountEvents
import app.liveevent.UserEvents
import app.util.ActivityStack
import app.util.AppLogger
import app.util.Validator.isBlankText

import kotlinx.coroutines.launch

import kotlin.system.exitProcess

import pub.devrel.easypermissions.AppSettingsDialog

import trade.markets.dlsm.R as DlsmR
import trade.markets.dlsm.viewmodel.MainViewModel
import trade.markets.dlsm.viewmodel.SplashViewModel
import trade.markets.home.fragment.HomeFragment
import trade.markets.message.notify.NotifyRouter
import trade.markets.message.push.PushManager
import trade.markets.profile.ProfileCenterView
import trade.markets.profile.dialog.AppUpdateDialog
import trade.markets.profile.dialog.UpdateTipDialog
import trade.markets.trade.fragment.TradeFragment

/**
 * Registers this screen under a router path, so other screens can open it by path rather than by
 * class.
 */
@Route(path = "/main/mainAct")
class MainActivity : DLSMBaseActivity<MainBinding, MainViewModel>() {
    
    override fun getLayoutId(): Int = DlsmR.layout.activity_main
    /**
     * True while StringLiveData.loading reports loading. It is one of the two inputs that decide
     * whether tvStatus is shown.
     */
    private var isDataLoading = false
    /**
     * True only while the status channel's last value was the string "0". It is combined with
     * isDataLoading in updateStatusView.
     */
    private var isStatusLoading = false
    /**
     * Set at startup when offline and whenever the monitor reports NONE. The next connected state
     * clears it, and on PROXY or NO_PROXY clearing it also triggers a reconnect update.
     */
    private var networkLost = false
    /**
     * Assigned in initView before initObservers observes its app config result. Reading it earlier
     * throws because it is lateinit.
     */
    private lateinit var splashViewModel: SplashViewModel
    
    companion object
    
    /**
     * Created in initViewPager. handleIntent casts page 2 to TradeFragment and handleVersionInfo
     * casts page 0 to HomeFragment, so the adapter's page order must match those indices.
     */
    private var pagerAdapter: MainPagerAdapter? = null
    /**
     * Time of the last back press in epoch ms. A second press within 2000 ms of it ends the
     * process.
     */
    private var lastBackPressTime: Long = 0
    /**
     * Kept so that onDestroy unregisters the same callback instance on API 33 and above.
     */
    private var backCallback: OnBackInvokedCallback? = null
    /**
     * Set by selectTab and cleared when the selected tab's animated icon finishes loading. Tab
     * clicks are ignored while it is true.
     */
    private var tabSwitching = false
    /**
     * Reassigned only when the new drawer content is a ProfileCenterView. It is used for header
     * refreshes and as the anchor source for the account guide.
     */
    private var profileView: ProfileCenterView? = null
    /**
     * Marks that the next profile result was requested by an IB click. The profile observer then
     * opens the IB page or shows a toast, and clears the flag.
     */
    private var pendingIbCheck = false

    /**
     * On API 33 and above, routes the system back gesture to the same double-press exit rule.
     * Older versions are handled in onKeyDown.
     */
    private fun registerBackCallback() {
        if (Build.VERSION.SDK_INT >= 33) {
            val callback = OnBackInvokedCallback { exitOnDoubleBack() }
            onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback)
            backCallback = callback
        }
    }

    /**
     * Last push message id seen. It stays unchanged when a push carries a null msgId.
     */
    private var lastMsgId: String = ""

    /**
     * Rebuilds the drawer content from the profile service: it closes the drawer, removes the old
     * children, then adds a fresh view if the service returns one. It runs at start, on login, on
     * account refresh and after version info arrives.
     */
    private fun refreshProfileView() {
        if (mBinding.drawerLayout.isOpen()) mBinding.drawerLayout.closeDrawer(GravityCompat.START)
        mBinding.drawerMenu.removeAllViews()
        ProfileServiceHolder.getService()?.createProfileView(this)?.let {
            mBinding.drawerMenu.addView(it)
            if (it is ProfileCenterView) {
                profileView = it
                it.setClickListener(object : ProfileCenterView.IbClickListener {
                    // Requests a fresh profile. The IB decision is made in profileListener once
                    // the result arrives.
                    override fun onIbClick() {
                        pendingIbCheck = true
                        viewModel.loadProfile()
                    }
                })
            }
        }
    }

    /**
     * Reads mainTab, where the default of -1 means no tab change, and childTab, which defaults to
     * 0. The push, deep-link and splash-ad handlers then run independently, and each returns early
     * if its extra is absent. Example: with mainTab=2 and childTab=1 for a logged-in user, the
     * trade fragment's inner tab 1 is set first, then the pager jumps to page 2.
     */
    private fun handleIntent(intent: Intent?) {
        if (intent == null) return
        val tab = intent.getIntExtra("mainTab", -1)
        val child = intent.getIntExtra("childTab", 0)
        if (tab == 2 && UserManager.isLoggedIn()) {
            (pagerAdapter?.getFragment(tab) as TradeFragment).setCurrentTab(child)
        }
        if (tab >= 0) {
            // The drawer is closed first so the chosen page is visible. The page jumps without
            // animation, and the tab bar is restyled to match.
            if (mBinding.drawerLayout.isOpen()) mBinding.drawerLayout.closeDrawer(GravityCompat.START)
            mBinding.mainVp.setCurrentItem(tab, false)
            selectTab(tab)
        }
        handlePushNotify(intent)
        handleDeepLink(intent)
        handleSplashAd(intent)
    }
    
    private fun initTabs() {
        val tabClickListener = View.OnClickListener { v ->
            val targetIndex = when (v.id) { DlsmR.id.tabHome -> 0; DlsmR.id.tabMarkets -> 1; else -> 2 }
            // Tapping the tab that is already selected does nothing, so its icon animation is not
            // replayed.
            if (mBinding.mainVp.currentItem == targetIndex) return@OnClickListener
            // The trade tab needs login. A logged-out tap opens the login screen and leaves the
            // current page unchanged.
            if (targetIndex == 2 && !UserManager.isLoggedIn()) {
                Router.getInstance().build("/login/loginAct").navigation()
            } else if (!tabSwitching) {
                // Tab styling runs before the page switch, and updateStatusView runs after it so
                // that it reads the new currentItem.
                selectTab(targetIndex); mBinding.mainVp.setCurrentItem(targetIndex, false); updateStatusView()
            }
        }
        setClickListeners(tabClickListener, mBinding.tabHome, mBinding.tabMarkets, mBinding.tabTrade)
    }
    
    private fun initObservers() {
        NetworkMonitorManager.instance.register(this)
        // Reports home page statistics as a non-first-launch visit whenever the app show state
        // changes.
        AppShowStateBus.observeShowState(this, Observer { viewModel.reportHomePageStatistics(false) })
        UserEvents.observeLoginStatus(this, Observer { if (it) viewModel.reportHomePageStatistics(false) })
        // Lets other components open or close the drawer by posting to this flag.
        StringLiveData.visible.observe(this, Observer {
            if (it) mBinding.drawerLayout.openDrawer(GravityCompat.START) else mBinding.drawerLayout.closeDrawer(GravityCompat.START)
        })
        StringLiveData.loading.observe(this, Observer { isDataLoading = it; updateStatusView() })
        // Only the value "0" sets isStatusLoading; any other value clears it.
        EventBusChannels.observeDcStatus(this, Observer { isStatusLoading = it == "0"; updateStatusView() })
        UserEvents.observeUserInfoUpdate(this, Observer { profileView?.updateHeader() })
        // On login the drawer content is rebuilt. On logout only the tab bar styling is reset to
        // index 0, and the pager page is not moved here. In both cases PostLoginAction runs 500 ms
        // later on the main thread.
        UserEvents.observeLoginStatus(this, Observer { isLogin ->
            if (isLogin) refreshProfileView() else selectTab(0)
            Handler(Looper.getMainLooper()).postDelayed({ PostLoginAction().perform() }, 500L)
        })
        AccountEvents.observeAccountRefresh(this, Observer { refreshProfileView() })

        // These requests do not switch the page into its loading state
        val needLoading = false

        // 版本更新结果观察
        val versionListener = object : RequestCallback<AppVersionBean>() {
            // Passes the version bean, which may be null, to handleVersionInfo, which starts the
            // dialog chain.
            override fun onSuccess(data: AppVersionBean?) {
                super.onSuccess(data)
                handleVersionInfo(data)
            }
        }
        // Each state is forwarded to the listener: onComplete runs before onSuccess or onError,
        // errors also show a short toast with the server message, and other states are ignored.
        // The three observers below follow the same pattern.
        viewModel.getVersionResult().observe(this, Observer { result ->
            when (result) {
                is ResultState.Loading -> if (needLoading) { onViewStatusChanged(EBaseViewStatus.LOADING) }
                is ResultState.Success -> { versionListener.onComplete(); if (needLoading) { onViewStatusChanged(EBaseViewStatus.SUCCESS) }; versionListener.onSuccess(result.data) }
                is ResultState.Error -> { versionListener.onComplete(); if (needLoading) { onViewStatusChanged(EBaseViewStatus.ERROR) }; versionListener.onError(result.exception.errorCode, result.exception.errorMsg); ToastHelper.showShortError(result.exception.errorMsg) }
                else -> {}
            }
        })

        val appConfigListener = object : RequestCallback<AppConfig>() {
            override fun onSuccess(data: AppConfig?) {
                super.onSuccess(data)
                // Hands the app config, possibly null, back to the splash view model to apply.
                splashViewModel.applyAppConfig(data)
            }
        }
        splashViewModel.getAppConfigLiveData().observe(this, Observer { result ->
            when (result) {
                is ResultState.Loading -> if (needLoading) { onViewStatusChanged(EBaseViewStatus.LOADING) }
                is ResultState.Success -> { appConfigListener.onComplete(); if (needLoading) { onViewStatusChanged(EBaseViewStatus.SUCCESS) }; appConfigListener.onSuccess(result.data) }
                is ResultState.Error -> { appConfigListener.onComplete(); if (needLoading) { onViewStatusChanged(EBaseViewStatus.ERROR) }; appConfigListener.onError(result.exception.errorCode, result.exception.errorMsg); ToastHelper.showShortError(result.exception.errorMsg) }
                else -> {}
            }
        })

        val profileListener = object : RequestCallback<UserInfo>() {
            override fun onSuccess(data: UserInfo?) {
                super.onSuccess(data)
                if (data != null) {
                    // Profile results that no IB click requested only reach the flag reset below.
                    if (pendingIbCheck) {
                        // An IB user is sent to the IB management web page; any other user gets a
                        // function-unavailable toast.
                        if (data.ib) {
                            Router.getInstance().build("/web/webAct")
                                .withString("webTitle", localized("ib_management"))
                                .withString("webUrl", UrlConfig.getIbUrl())
                                .navigation()
                        } else {
                            ToastHelper.showShortToast(localized("function_unavailable"))
                        }
                    }
                    // Cleared for any non-null result, so later profile loads do not reopen the
                    // page. A null result leaves the flag set.
                    pendingIbCheck = false
                }
            }
        }
        viewModel.getProfileResult().observe(this, Observer { result ->
            when (result) {
                is ResultState.Loading -> if (needLoading) { onViewStatusChanged(EBaseViewStatus.LOADING) }
                is ResultState.Success -> { profileListener.onComplete(); if (needLoading) { onViewStatusChanged(EBaseViewStatus.SUCCESS) }; profileListener.onSuccess(result.data) }
                is ResultState.Error -> { profileListener.onComplete(); if (needLoading) { onViewStatusChanged(EBaseViewStatus.ERROR) }; profileListener.onError(result.exception.errorCode, result.exception.errorMsg); ToastHelper.showShortError(result.exception.errorMsg) }
                else -> {}
            }
        })

        // On success it clears the cached network check info, so initView does not resend the same
        // report on the next start.
        val networkListener = ResetCallback()
        viewModel.getNetworkResult().observe(this, Observer { result ->
            when (result) {
                is ResultState.Loading -> if (needLoading) { onViewStatusChanged(EBaseViewStatus.LOADING) }
                is ResultState.Success -> { networkListener.onComplete(); if (needLoading) { onViewStatusChanged(EBaseViewStatus.SUCCESS) }; networkListener.onSuccess(result.data) }
                is ResultState.Error -> { networkListener.onComplete(); if (needLoading) { onViewStatusChanged(EBaseViewStatus.ERROR) }; networkListener.onError(result.exception.errorCode, result.exception.errorMsg); ToastHelper.showShortError(result.exception.errorMsg) }
                else -> {}
            }
        })
    }

    override fun initImmersionBar() {
        // Sets a transparent status bar with dark icons and a white navigation bar. The drawer
        // listener switches the icon shade while the drawer is open.
        ImmersionBar.with(this, false).apply { statusBarColor(R.color.transparent); navigationBarColor(R.color.white); statusBarDarkFont(true); init() }
    }

    private fun initViewPager() {
        pagerAdapter = MainPagerAdapter(this)
        mBinding.mainVp.adapter = pagerAdapter
        // Swiping is disabled, so pages change only through tab clicks and intents. Tab clicks
        // apply the login rule for the trade tab.
        mBinding.mainVp.isUserInputEnabled = false
        // Keeps up to two pages on each side of the current one, so with three pages none is
        // dropped when switching.
        mBinding.mainVp.offscreenPageLimit = 2
    }

    /**
     * Loads the animated icon for the selected tab. Its completion callback is what clears
     * tabSwitching and lets tab clicks through again.
     */
    private fun loadTabGif(context: Context, resId: Any, target: ImageView, tabIndex: Int) {
        ImageLoader.load(context, resId, target, object : ImageLoader.ImageLoadCallback {
            override fun onComplete() {
                tabSwitching = false
            }
        })
    }

    /**
     * The first press shows a toast and records the time. A second press within 2000 ms calls
     * exitProcess(0), ending the whole process rather than just finishing the activity. Example:
     * presses at t=0 and t=1500 exit; presses at t=0 and t=2500 only show the toast again.
     */
    private fun exitOnDoubleBack() {
        if (System.currentTimeMillis() - lastBackPressTime <= 2000L) exitProcess(0)
        ToastHelper.showShortToast(localized("exit_the_program"))
        lastBackPressTime = System.currentTimeMillis()
    }

    private fun handlePushNotify(intent: Intent) {
        // Returns when no NotifyBean is attached under push_notify_data.
        val notifyData = intent.getParcelableExtraCompat("push_notify_data", NotifyBean::class.java) ?: return
        lastMsgId = notifyData.msgId ?: lastMsgId
        if (mBinding.drawerLayout.isOpen()) mBinding.drawerLayout.closeDrawer(GravityCompat.START)
        // The push is marked read before NotifyRouter sends the user to its target.
        PushManager.instance.markPushRead(notifyData)
        NotifyRouter.route(notifyData)
    }

    /**
     * The status line applies only to pages 0 and 1; on any other page it is hidden whatever the
     * loading flags say. Both flags produce the same data_loading text, and the text is emptied
     * when neither flag is set.
     */
    private fun updateStatusView() {
        val idx = mBinding.mainVp.currentItem
        if (idx != 0 && idx != 1) { mBinding.tvStatus.visibility = View.GONE; return }
        mBinding.tvStatus.visibility = if (isDataLoading || isStatusLoading) View.VISIBLE else View.GONE
        mBinding.tvStatus.text = when { isDataLoading -> localized("data_loading"); isStatusLoading -> localized("data_loading"); else -> "" }
    }

    // Clears the mask filter of the guide layout's paint through reflection
    private fun clearGuideMask(controller: Controller?) {
        // Looks up the private currentLayout field of the controller and the layout's mPaint field
        // by name; a missing field throws NoSuchFieldException. A null controller, or a value of a
        // different type, turns the remaining steps into no-ops.
        val curLayoutField = controller?.javaClass?.getDeclaredField("currentLayout")
        curLayoutField?.isAccessible = true
        val layout = curLayoutField?.get(controller) as? GuideLayout
        val paintField = layout?.javaClass?.getDeclaredField("mPaint")
        paintField?.isAccessible = true
        val paint = paintField?.get(layout) as? Paint
        paint?.maskFilter = null
    }

    /**
     * Builds a screen-space rectangle around the view, padded by 10 dp on every side. Example: a
     * 100x40 px view at (200, 800) with 10 dp = 30 px gives (170, 770, 330, 870).
     */
    private fun getIbHighlightRect(view: View): RectF {
        val loc = IntArray(2); view.getLocationOnScreen(loc)
        return RectF(loc[0] - dp(10f), loc[1] - dp(10f), loc[0] + view.width + dp(10f), loc[1] + view.height + dp(10f))
    }

    /**
     * Lets the next queued dialog show. Every branch of the version and open-account chain ends
     * here.
     */
    private fun showNextDialog() { DialogQueue.showNext() }

    private fun initTabLabels() {
        mBinding.tvHome.setLocalizedText("home"); mBinding.tvMarkets.setLocalizedText("markets"); mBinding.tvTrade.setLocalizedText("trade")
    }

    /**
     * Shows a two-page guide, labelled "account", over the drawer's account and forum views. It
     * returns silently if profileView or either anchor view is missing. Clicking the first
     * highlight moves to page 1, and clicking the second removes the guide. controller is assigned
     * only once show() returns, so the click handlers and listeners read it through the captured
     * var.
     */
    private fun showAccountGuide() {
        val accountView = profileView?.getAccountView(); val forumView = profileView?.getForumView()
        if (accountView == null || forumView == null) return
        val builder = NewbieGuide.with(this).setLabel("account")
        var controller: Controller? = null
        val optionsAccount = HighlightOptions.Builder()
            .setRelativeGuide(AccountGuide(DlsmR.layout.layout_guide_account)).setOnClickListener { controller?.showPage(1) }.build()
        builder.addGuidePage(GuidePage.newInstance().addHighLightWithOptions(getHighlightRect(accountView), HighLight.Shape.ROUND_RECTANGLE, 16, optionsAccount))
        // The forum page uses a different layout for IB users. A missing profile view counts as
        // not IB.
        val isLoggedIB = profileView?.getIBStatus() ?: false
        val optionsForum = HighlightOptions.Builder()
            .setRelativeGuide(ForumGuide(isLoggedIB, if (isLoggedIB) DlsmR.layout.layout_guide_forum_ib else DlsmR.layout.layout_guide_forum))
            .setOnClickListener { controller?.remove() }.build()
        builder.addGuidePage(GuidePage.newInstance().addHighLightWithOptions(getIbHighlightRect(forumView), HighLight.Shape.ROUND_RECTANGLE, 16, optionsForum))
        // The mask filter is cleared both when the guide is first shown and on each page change.
        controller = builder.setOnGuideChangedListener(object : OnGuideChangedListener { override fun onRemoved(controller: Controller?) {}
            override fun onShowed(controller: Controller?) { clearGuideMask(controller) }
        }).setOnPageChangedListener { clearGuideMask(controller) }.show()
    }

    /**
     * Places the account guide layout below the highlight, fills its text from the access_account
     * key and sets its left margin to 0.
     */
    class AccountGuide(layoutId: Int) : RelativeGuide(layoutId, Gravity.BOTTOM) {
        override fun offsetMargin(marginInfo: RelativeGuide.MarginInfo?, focusRect: ViewGroup?, rootView: View?) {
            rootView?.findViewById<TextView>(DlsmR.id.tvAccountContent)?.setLocalizedText("access_account")
            marginInfo?.leftMargin = 0
        }
    }

    /**
     * The IB and non-IB layouts contain different text views, so ibStatus picks the view id. Both
     * receive the share_knowledge text and a left margin of 0.
     */
    class ForumGuide(val ibStatus: Boolean, layoutId: Int) : RelativeGuide(layoutId, Gravity.BOTTOM) {
        override fun offsetMargin(marginInfo: RelativeGuide.MarginInfo?, focusRect: ViewGroup?, rootView: View?) {
            if (ibStatus) {
                rootView?.findViewById<TextView>(DlsmR.id.tvShareKnowledge)?.setLocalizedText("share_knowledge")
            } else {
                rootView?.findViewById<TextView>(DlsmR.id.tvGuideFroum)?.setLocalizedText("share_knowledge")
            }
            marginInfo?.leftMargin = 0
        }
    }

    /**
     * Last step of the dialog chain. The tip is shown only when the user is logged in, user info
     * is cached, the one-time flag is still set, openAccount converts to 0 and demo trading is on.
     * The flag is cleared before showing, so the tip appears once. Every other path, and the tip's
     * dismissal, continue with showNextDialog.
     */
    private fun checkOpenAccountTip() {
        if (!UserManager.isLoggedIn()) { showNextDialog(); return }
        if (!AppCacheStore.dialogOpenAccountTip) { showNextDialog(); return }
        val user = UserManager.getUserInfo(); if (user == null) { showNextDialog(); return }
        val openAccount = user.openAccount?.toInt()
        if (openAccount == 0 && user.demoTradingFlag) {
            AppCacheStore.dialogOpenAccountTip = false
            val dialog = OpenAccountTipDialog.newInstance(); dialog.setOnDismiss { showNextDialog() }; dialog.show(supportFragmentManager, "OpenAccountTips")
        } else { showNextDialog() }
    }

    /**
     * Dismissing the update dialog moves on to the update-tip check, which then reaches
     * checkOpenAccountTip.
     */
    private fun showUpdateDialog(appVersionBean: AppVersionBean) {
        val dialog = AppUpdateDialog.newInstance(appVersionBean); dialog.setOnDismiss { showUpdateTipDialog(appVersionBean) }
        dialog.show(supportFragmentManager, "VersionUpdateDialog")
    }

    private fun showUpdateTipDialog(appVersionBean: AppVersionBean) {
        // The tip dialog is shown only when compatibleShowFlag is 1. Either way the chain moves on
        // to checkOpenAccountTip.
        if (appVersionBean.compatibleShowFlag == 1) { val dialog = UpdateTipDialog.newInstance(appVersionBean); dialog.setOnDismiss { checkOpenAccountTip() }; dialog.show(supportFragmentManager, "VersionUpdateTipDialog") }
        else { checkOpenAccountTip() }
    }

    private fun handleSplashAd(intent: Intent) {
        // Reads the ad clicked on the splash screen as JSON. An absent or empty extra does
        // nothing, and a parse failure is printed and dropped instead of being thrown.
        val adJson = intent.getStringExtra("splashClickAd") ?: return
        if (adJson.isEmpty()) return
        val adData: AdDataBean? = try {
            getGson().fromJson(adJson, AdDataBean::class.java)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        // Only the ad's routeCode is used; it is passed to the shared deep-link router.
        adData?.let { RouterUtils.handleDeepLink(it.routeCode) }
    }
    
    /**
     * Closes the socket and resets the new-version flag that handleVersionInfo sets. It also stops
     * network callbacks and, on API 33 and above, unregisters the back callback.
     */
    override fun onDestroy() {
        super.onDestroy()
        SocketManager.getInstance().close()
        AppPrefs.appNewVersionState = false
        NetworkMonitorManager.instance.unregister(this)
        if (Build.VERSION.SDK_INT >= 33) backCallback?.let { onBackInvokedDispatcher.unregisterOnBackInvokedCallback(it) }
    }
    
    /**
     * Applies the same 2000 ms double-press rule as exitOnDoubleBack to the hardware back key and
     * consumes the event. Other keys get the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime <= 2000L) exitProcess(0)
            ToastHelper.showShortToast(localized("exit_the_program")); lastBackPressTime = System.currentTimeMillis(); return true
        }
        return super.onKeyDown(keyCode, event)
    }
    
    /**
     * Called by the network monitor after register(this). NONE closes the socket and records the
     * loss, while WIFI and CELLULAR only clear that record. PROXY and NO_PROXY clear it too, fire
     * a reconnect update if a loss had been recorded, and on every such event switch the push
     * channel: true for PROXY, false for NO_PROXY.
     */
    @NetworkMonitor
    fun onNetWorkStateChange(networkState: NetworkState) {
        when (networkState) {
            NetworkState.NONE -> { networkLost = true; SocketManager.getInstance().close() }
            NetworkState.WIFI, NetworkState.CELLULAR -> { if (networkLost) { networkLost = false } }
            NetworkState.PROXY -> { if (networkLost) { networkLost = false; GlobalEventManager.handleUpdate(TriggerSource.NETWORK_RECONNECT) }; PushManager.instance.switchPushChannel(true) }
            NetworkState.NO_PROXY -> { if (networkLost) { networkLost = false; GlobalEventManager.handleUpdate(TriggerSource.NETWORK_RECONNECT) }; PushManager.instance.switchPushChannel(false) }
            else -> {}
        }
    }
    
    /**
     * Stores the new intent as the current one and finishes every other activity except this
     * class, matched by its package-prefixed local class name. It then routes the extras as a
     * fresh launch would.
     */
    override fun onNewIntent(intent: Intent) { super.onNewIntent(intent); setIntent(intent); ActivityStack.getInstance().finishAllExcept("trade.markets.dlsm.${localClassName}"); handleIntent(intent) }

    /**
     * Refreshes the drawer header each time this screen resumes.
     */
    override fun onResume() { super.onResume(); profileView?.updateHeader() }

    /**
     * Clears the first-install flag and reports statistics as a non-first-launch visit. It then
     * sends the current app language code to the Flutter side through /switchLanguageEvent.
     */
    override fun initData() {
        AppPrefs.firstInstall = false
        viewModel.reportHomePageStatistics(false)
        viewModel.setLanguage()
        val language = LanguageManager.getAppLanguageCode(this)
        FlutterNavigation.sendEvent("/switchLanguageEvent", mapOf("language" to language))
    }
    
    /**
     * The order matters here. splashViewModel must exist before initObservers, and the drawer
     * content and pager must exist before handleIntent touches pages. Network state is sampled
     * before monitoring starts, so a later reconnect is recognised.
     */
    override fun initView() {
        splashViewModel = ViewModelProvider(this).get(SplashViewModel::class.java)
        networkLost = !NetworkUtils.isOnline(this)
        initTabLabels(); NetworkMonitorManager.instance.register(this)
        refreshProfileView(); initDrawer(); initTabs(); initViewPager(); initObservers()
        requestNotificationPermission(); registerBackCallback(); handleIntent(intent)

        lifecycleScope.launch {
            val domains = DomainRepository.getH5Domains()
            val firstDomain = domains.findFirstAvailableDomain()
            AppInitHelper.openUrl("https://${firstDomain}/"); AppInitHelper.openPayUrl("https://${firstDomain}/")
            AppLogger.getLogger("FastDomains").logDebug(firstDomain.toString())
        }

        // Resends network check info left over from an earlier run. ResetCallback clears it once
        // the send succeeds.
        if (!isBlankText(AppCacheStore.networkCheckInfo)) viewModel.sendNetworkResult(AppCacheStore.networkCheckInfo)
        // Reports first-launch statistics when the shared params map holds is_first_launch set to
        // true. A null map or a missing key does nothing.
        ParamsHolder.observeParams(this) { map ->
            if (map != null && map["is_first_launch"] != null) {
                if (map["is_first_launch"] as Boolean) viewModel.reportHomePageStatistics(true)
            }
        }
    }

    /**
     * A null bean skips straight to checkOpenAccountTip. uploadType 0 is treated as no update; any
     * other value sets the new-version flag and the home red dot, and rebuilds the drawer. Type 1
     * shows the update dialog and type 3 goes to the tip check; other non-zero values show no
     * dialog here. Example: uploadType 2 with versionNum 5 and a stored appNewVersion of 4 stores
     * 5 and shows the update dialog; a later run with 5 again shows only the tip check.
     */
    private fun handleVersionInfo(appVersionBean: AppVersionBean?) {
        if (appVersionBean == null) { checkOpenAccountTip(); return }
        val hasUpdate = appVersionBean.uploadType != 0
        AppPrefs.appNewVersionState = hasUpdate
        AppCacheStore.showVersionName = appVersionBean.versionNum
        (pagerAdapter?.getFragment(0) as HomeFragment).setRedDotVisible(hasUpdate)
        refreshProfileView()

        if (hasUpdate) {
            when (appVersionBean.uploadType) {
                1 -> showUpdateDialog(appVersionBean)
                2 -> if (AppPrefs.appNewVersion != appVersionBean.versionNum) {
                    AppPrefs.appNewVersion = appVersionBean.versionNum; showUpdateDialog(appVersionBean)
                } else { showUpdateTipDialog(appVersionBean) }
                3 -> showUpdateTipDialog(appVersionBean)
                else -> {}
            }
        } else { checkOpenAccountTip() }
    }

    /**
     * economic_calendar opens the calendar web page directly when the user is logged in. Otherwise
     * it opens the login screen, passing /web/webAct as target_activity along with the page's
     * title and URL. Any other link with a non-empty routerPath goes to the shared deep-link
     * router.
     */
    private fun handleDeepLink(intent: Intent) {
        val deepLinkBean = intent.getParcelableExtraCompat("deep_link_from", DeepLinkBean::class.java) ?: return
        if (deepLinkBean.formType == "economic_calendar") {
            if (UserManager.isLoggedIn()) {
                Router.getInstance().build("/web/webAct").withString("webTitle", localized("calendar")).withString("webUrl", UrlConfig.getCalendarUrl()).navigation()
            } else {
                Router.getInstance().build("/login/loginAct").withString("target_activity", "/web/webAct").withString("webTitle", localized("calendar")).withString("webUrl", UrlConfig.getCalendarUrl()).navigation()
            }
        } else if (!deepLinkBean.routerPath.isNullOrEmpty()) { RouterUtils.handleDeepLink(deepLinkBean.routerPath) }
    }

    /**
     * Builds the account highlight rectangle, 16 dp wider on the left and right but with no
     * vertical padding. Example: a 300x60 px view at (0, 400) with 16 dp = 48 px gives (-48, 400,
     * 348, 460).
     */
    private fun getHighlightRect(view: View): RectF {
        val loc = IntArray(2); view.getLocationOnScreen(loc)
        return RectF(loc[0] - dp(16f), loc[1].toFloat(), loc[0] + view.width + dp(16f), loc[1] + view.height.toFloat())
    }

    /**
     * The drawer is locked closed, so it cannot be swiped open, and it opens only through
     * StringLiveData.visible. While open it is unlocked so it can be swiped closed, and it is
     * locked again on close. Opening also switches to light status bar icons and shows the account
     * guide.
     */
    private fun initDrawer() {
        mBinding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            override fun onDrawerOpened(drawerView: View) { ImmersionBar.with(this@MainActivity, false).apply { statusBarDarkFont(false); init() }; mBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED); showAccountGuide() }
            override fun onDrawerClosed(drawerView: View) { ImmersionBar.with(this@MainActivity, false).apply { statusBarDarkFont(true); init() }; mBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED) }
            override fun onDrawerStateChanged(newState: Int) {}
        })
        mBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    /**
     * Sets tabSwitching before the icon load starts, so clicks are ignored until loadTabGif's
     * callback clears it.
     */
    private fun selectTab(index: Int) { tabSwitching = true; updateTabColors(index); updateTabIcons(index) }

    /**
     * The selected tab gets its animated icon and the other two get static ones. An index outside
     * 0..2 changes no icons.
     */
    private fun updateTabIcons(index: Int) {
        when (index) {
            0 -> { Glide.with(this).load(DlsmR.drawable.ic_tab_markets_normal).into(mBinding.ivMarkets); Glide.with(this).load(DlsmR.drawable.ic_tab_trade_normal).into(mBinding.ivTrade); loadTabGif(this, DlsmR.drawable.ic_tab_home_gif, mBinding.ivHome, 0) }
            1 -> { Glide.with(this).load(DlsmR.drawable.ic_tab_home_normal).into(mBinding.ivHome); Glide.with(this).load(DlsmR.drawable.ic_tab_trade_normal).into(mBinding.ivTrade); loadTabGif(this, DlsmR.drawable.ic_tab_markets_gif, mBinding.ivMarkets, 1) }
            2 -> { Glide.with(this).load(DlsmR.drawable.ic_tab_home_normal).into(mBinding.ivHome); Glide.with(this).load(DlsmR.drawable.ic_tab_markets_normal).into(mBinding.ivMarkets); loadTabGif(this, DlsmR.drawable.ic_tab_trade_gif, mBinding.ivTrade, 2) }
        }
    }

    /**
     * Exactly one label gets the selected color, or none for an index outside 0..2.
     */
    private fun updateTabColors(index: Int) { mBinding.tvHome.setTextColor(getTabColor(index == 0)); mBinding.tvMarkets.setTextColor(getTabColor(index == 1)); mBinding.tvTrade.setTextColor(getTabColor(index == 2)) }

    private fun getTabColor(selected: Boolean): Int = if (selected) getColor2(R.color.color_1D2029) else getColor2(R.color.color_999B9F)

    /**
     * Requests POST_NOTIFICATIONS at startup. On a permanent denial it shows a settings dialog
     * with localized texts; a plain denial is ignored.
     */
    private fun requestNotificationPermission() {
        XXPermissions.with(this).permission("android.permission.POST_NOTIFICATIONS").request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {}
            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                if (never) { AppSettingsDialog.Builder(this@MainActivity).setTitle(localized("permission_application")).setRationale(localized("obtain_notification_permission")).setNegativeButton(localized("later")).setPositiveButton(localized("agree")).build().show() }
            }
        })
    }

    /**
     * Callback for the network check report. A successful send empties the cached info, so
     * initView does not send it again.
     */
    class ResetCallback : RequestCallback<Any>() {
        override fun onSuccess(data: Any?) { super.onSuccess(data); AppCacheStore.networkCheckInfo = "" }
    }
}
