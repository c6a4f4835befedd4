package trade.markets.home.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.databinding.BaseHomeBinding
import app.liveevent.UserEvents
import app.market.theme.MagicTabHelper
import app.router.RouterUtils
import app.text.BindingFragment
import app.text.UiUtils
import com.belrovio.base.ext.loadImageWithPlaceholder
import com.belrovio.base.ext.setClickListeners
import com.belrovio.base.ext.vmObserverDefault
import com.dorvoFen.enumType.AdContentTypeEnum
import com.dorvoFen.flutter.FlutterNavigation
import com.selraren.business.bean.AdDataBean
import com.selraren.business.bean.AnnouncementItemBean
import com.selraren.business.bean.MessageConversionBean
import com.selraren.business.bean.UserInfo
import livedata.StringLiveData
import message.MessageBus
import request.RequestCallback
import router.Router
import store.SymbolCache
import trade.markets.home.R
import trade.markets.home.viewmodel.HomeViewModel
import trade.markets.home.weight.HomeBannerView
import trade.markets.home.weight.HomeGuideView
import trade.markets.home.weight.HomeTopInfoSmallView
import user.UserManager
import zendesk.android.Zendesk

/**
 * The Home tab (main screen tab 0): search, notices, support and user centre in the top bar; the
 * banner ads with the small onboarding step, or the large onboarding step when there is no banner;
 * the notice switcher; the watchlist and the top movers; the floating ad and the ad dialog.
 */
class HomeFragment : BindingFragment<BaseHomeBinding, HomeViewModel>() {

    private var redDotVisible = false
    private var bannerView: HomeBannerView? = null
    private var guideView: HomeGuideView? = null
    private var notices: List<AnnouncementItemBean> = emptyList()
    private var noticeIndex = 0
    private val switchNotice = object : Runnable {
        override fun run() {
            if (notices.isEmpty() || !hasBinding()) return
            noticeIndex = (noticeIndex + 1) % notices.size
            mBinding.textSwitcher.setText(notices[noticeIndex].title)
            mHandler?.postDelayed(this, NOTICE_INTERVAL_MS)
        }
    }

    companion object {
        private const val NOTICE_INTERVAL_MS = 3000L
    }

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun initView() {
        UiUtils.setTextByKey(mBinding.tvInputSymbolTip, "enter_code_or_name")
        mBinding.run {
            setClickListeners(::onClick, slSearch, ivNotice, ivService, ivUserCenter, floatingClose, llSwitcher)
        }
        setRedDotVisible(redDotVisible)
        initPager()
        observeData()
        viewModel.requestAllAds()
        viewModel.requestAdvDialogAd()
        if (SymbolCache.getProductData().isEmpty()) {
            viewModel.loadProducts()
        }
        UserEvents.observeLoginStatus(viewLifecycleOwner) { refreshUser() }
        UserEvents.observeUnreadMessage(viewLifecycleOwner) { loadMessages() }
        MessageBus.observeMessages(viewLifecycleOwner) { loadMessages() }
    }

    override fun onResume() {
        super.onResume()
        refreshUser()
    }

    override fun onPause() {
        super.onPause()
        mHandler?.removeCallbacks(switchNotice)
    }

    /**
     * Shows the dot on the user-centre button (a new app version); kept until the view exists.
     */
    fun setRedDotVisible(visible: Boolean) {
        redDotVisible = visible
        if (hasBinding()) {
            mBinding.redDot.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    private fun initPager() {
        val titles = arrayOf(UiUtils.translate("watchlist"), UiUtils.translate("top_gainers"), UiUtils.translate("top_losers"))
        mBinding.homeVp.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = titles.size

            override fun createFragment(position: Int): Fragment = HomeFuturesFragment.newInstance(position)
        }
        MagicTabHelper.getInstance().bindViewPager(requireContext(), titles, mBinding.magicIndicator, mBinding.homeVp, false)
    }

    private fun observeData() {
        viewModel.getAllAds().vmObserverDefault(viewLifecycleOwner, object : RequestCallback<List<AdDataBean>>() {
            override fun onSuccess(data: List<AdDataBean>?) = showAds(data.orEmpty())
        })
        viewModel.getAdvDialogAds().vmObserverDefault(viewLifecycleOwner, object : RequestCallback<List<AdDataBean>>() {
            override fun onSuccess(data: List<AdDataBean>?) {
                if (data.isNullOrEmpty()) return
                mBinding.mAdDialogView.visibility = View.VISIBLE
                mBinding.mAdDialogView.setBanners(data) { viewModel.clickAd(it) }
            }
        })
        viewModel.getMessages().vmObserverDefault(viewLifecycleOwner, object : RequestCallback<List<MessageConversionBean>>() {
            override fun onSuccess(data: List<MessageConversionBean>?) = showUnreadCount(data.orEmpty().sumOf { it.count })
        })
        viewModel.getMessageSummary().vmObserverDefault(viewLifecycleOwner, object : RequestCallback<List<AnnouncementItemBean>>() {
            override fun onSuccess(data: List<AnnouncementItemBean>?) = showNotices(data.orEmpty())
        })
        // The user as the server has it now (an account applied for since login), kept for the other pages too.
        viewModel.getProfile().vmObserverDefault(viewLifecycleOwner, object : RequestCallback<UserInfo>() {
            override fun onSuccess(data: UserInfo?) {
                data?.let { UserManager.setUserInfo(it); UserEvents.postUserInfoUpdate(it) }
                refreshGuides()
            }
        })
    }

    /**
     * Banners go to the banner header (with the small onboarding step); without any, the large
     * onboarding step shows. The floating ad is the first of its type.
     */
    private fun showAds(ads: List<AdDataBean>) {
        val banners = ads.filter { it.adType == AdContentTypeEnum.BANNER.value && !it.fileUrl.isNullOrEmpty() }
        if (banners.isNotEmpty()) {
            val view = bannerView ?: (mBinding.viewStubBanner.viewStub!!.inflate() as HomeBannerView).also { bannerView = it }
            view.setBanners(banners) { viewModel.clickAd(it) }
            view.startBanner()
            guideView?.visibility = View.GONE
        } else if (guideView == null) {
            guideView = mBinding.viewStubGuide.viewStub!!.inflate() as HomeGuideView
        }
        refreshGuides()
        val floating = ads.firstOrNull { it.adType == AdContentTypeEnum.FLOATING_COLLAR.value }
        mBinding.ivDrag.visibility = if (floating == null) View.GONE else View.VISIBLE
        floating?.let { ad ->
            loadImageWithPlaceholder(mBinding.floatingImg, ad.fileUrl, com.dorvoFen.R.drawable.img_banner_default)
            mBinding.floatingImg.setOnClickListener {
                viewModel.clickAd(ad.id.toString())
                RouterUtils.handleDeepLink(ad.routeCode)
            }
        }
    }

    private fun refreshGuides() {
        guideView?.refresh()
        bannerView?.findViewById<HomeTopInfoSmallView>(R.id.topInfo)?.refresh()
    }

    private fun refreshUser() {
        if (!hasBinding()) return
        refreshGuides()
        loadMessages()
        if (UserManager.isLoggedIn()) viewModel.loadProfile()
    }

    private fun loadMessages() {
        if (UserManager.isLoggedIn()) {
            viewModel.loadMessages()
            viewModel.loadMessageSummary()
        } else {
            showUnreadCount(0)
            showNotices(emptyList())
        }
    }

    private fun showUnreadCount(count: Int) {
        mBinding.tvMsgCount.visibility = if (count > 0) View.VISIBLE else View.GONE
        mBinding.tvMsgCount.text = if (count > 99) "99+" else count.toString()
    }

    private fun showNotices(list: List<AnnouncementItemBean>) {
        notices = list
        noticeIndex = 0
        mHandler?.removeCallbacks(switchNotice)
        mBinding.llSwitcher.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        if (list.isNotEmpty()) {
            mBinding.textSwitcher.setCurrentText(list[0].title)
            mHandler?.postDelayed(switchNotice, NOTICE_INTERVAL_MS)
        }
    }

    private fun onClick(view: View) {
        when (view.id) {
            R.id.slSearch -> Router.getInstance().build("/home/search").navigation()
            R.id.ivNotice, R.id.llSwitcher -> if (UserManager.isLoggedIn()) {
                FlutterNavigation.openPage("/newsList")
            } else {
                Router.getInstance().build("/login/loginAct").navigation()
            }
            R.id.ivService -> Zendesk.instance.messaging.showMessaging(requireContext(), 0)
            R.id.ivUserCenter -> StringLiveData.setVisible(true)
            R.id.floatingClose -> mBinding.ivDrag.visibility = View.GONE
        }
    }
}
