/*
 * Builds the profile center screen as a FrameLayout: it inflates a bound layout, fills a
 * four-column grid of shortcut tiles, and sends taps on the header, settings and event links to
 * native activities, Flutter pages or the shared "/web/webAct" web route. The one-argument
 * constructor calls init, which runs updateHeader before initRecycler because the grid reads the
 * ib flag that updateHeader sets. The attribute-set constructor only inflates, so whoever creates
 * the view that way must call init. Several event links only open their page when the user's
 * openAccount equals 2; otherwise a confirm dialog leads to the referral page instead.
 */
package trade.markets.profile

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.belrovio.base.ext.setClickListeners
import com.dorvoFen.flutter.AccountNavigation
import com.dorvoFen.flutter.FlutterNavigation
import com.dorvoFen.utils.DialogUtils
import config.UrlConfig
import app.binding.UserCenterBinding
import items.ProfileItem
import app.text.setTextByKey
import app.text.translate
import livedata.StringLiveData
import account.AccountManager
import user.UserManager
import app.prefs.AppPrefs
import router.Router
import app.market.theme.LetterColorHelper
import app.market.theme.SocialTradingUrls
import trade.markets.profile.activity.SettingActivity
import trade.markets.profile.adapter.ProfileCenterListAdapter
import trade.markets.profile.bean.ProfileJumpSealed
import app.util.ActivityStack
import app.util.Validator.isBlankText

class ProfileCenterView: FrameLayout {

    /**
     * Created in each constructor before anything else runs, because every other method reads
     * views through it.
     */
    val binding: UserCenterBinding
    /**
     * Stays null until initRecycler runs, so getForumView returns null and getIBStatus returns
     * false before then.
     */
    private var adapter: ProfileCenterListAdapter? = null
    /**
     * Written only by updateHeader from the user info, and read when the tile list is built. A
     * later updateHeader call changes this flag but does not rebuild the grid until initRecycler
     * runs again.
     */
    private var ib = false
    /**
     * Must be set through setClickListener before an IB tile is tapped, or reading this lateinit
     * property throws.
     */
    lateinit var listener: IbClickListener

    /**
     * Inflates with attachToRoot true, so the layout becomes this view's child, then wires
     * everything through init.
     */
    constructor(ctx: Context):super(ctx) {
        binding  = DataBindingUtil.inflate<UserCenterBinding>(LayoutInflater.from(context),R.layout.view_profile_center,this,true)
        init()
    }

    /**
     * Unlike the one-argument constructor, this one does not call init, so labels, header, grid
     * and clicks stay unset until a caller runs it.
     */
    constructor(ctx: Context, attrs: AttributeSet):super(ctx,attrs) {
        binding  = DataBindingUtil.inflate<UserCenterBinding>(LayoutInflater.from(context),R.layout.view_profile_center,this,true)

    }

    /**
     * Returns five fixed tiles in order: prediction, forum, calendar, news, academy. When ib is
     * true an IB tile goes in at index 0, which shifts the others by one. For example, Community
     * sits at position 1 without IB and at position 2 with it.
     */
    private fun getListData(): MutableList<ProfileItem> {
        val list = mutableListOf<ProfileItem>()

        list.add(
            ProfileItem(
                R.drawable.ic_price_prediction,
                translate("prediction"),
                ProfileJumpSealed.Prediction
            )
        )
        list.add(
            ProfileItem(
                R.drawable.ic_profile_community, translate("forum"), ProfileJumpSealed.Community
            )
        )
        list.add(
            ProfileItem(
                R.drawable.ic_profile_calendar, translate("calendar"), ProfileJumpSealed.Calendar
            )
        )
        list.add(
            ProfileItem(
                R.drawable.ic_profile_news, translate("news"), ProfileJumpSealed.News
            )
        )
        list.add(
            ProfileItem(
                R.drawable.ic_profile_education, translate("academy"), ProfileJumpSealed.Education
            )
        )

        if (ib) {
            list.add(  //IB Account -> 显示 IB Home
                0,
                ProfileItem(
                    R.drawable.ic_ib_management, translate("ib"), ProfileJumpSealed.Ib
                )
            )
        }

        return list
    }

    fun initClick() {
        // One listener is attached to all the views listed after the lambda and branches on the
        // tapped view's id. A view whose id has no matching branch does nothing.
        setClickListeners(OnClickListener {
            when (it.id) {
                R.id.clRootView -> {}
                // Opens the Flutter personal information page, passing the stored CRM phone and
                // area code, only when user info exists. With no user info, the tap is ignored.
                R.id.ivHead,R.id.tvName,R.id.tvDesc ->{
                    //Tap name or profile photo -> open Personal Information page
                    if(UserManager.getUserInfo() != null){  //login
                        val map = HashMap<String, Any>()
                        map["crmPhone"] = AppPrefs.crmPhone
                        map["areaCode"] = UserManager.getAreaCode()
                        FlutterNavigation.openPage("/personalInformation",map)

                    }
                }
                R.id.flAccount -> {  //切换账户管理
                    AccountNavigation.openAccountList()
                }
                R.id.ivBack ->{
                 // Hides this screen indirectly by pushing false into StringLiveData; whatever
                 // observes that value reacts.
                 StringLiveData.setVisible(false)
                }

                R.id.tvSetUp, R.id.ivSetup -> {    //Settings
                    context.startActivity(Intent(context, SettingActivity::class.java))
                }

                R.id.tvHelp -> {  //Help
                    Router.getInstance()
                        .build("/web/webAct")
                        .withString("webTitle", translate("help"))
                        .withString("webUrl", UrlConfig.getHelpUrl()).navigation()
                }

                R.id.tvAboutUs -> {   //About Us
                    Router.getInstance()
                        .build("/web/webAct")
                        .withString("webTitle", translate("about_us"))
                        .withString("webUrl", UrlConfig.getAboutUsUrl()).navigation()

                }

                R.id.tvEvents -> {   //Events Center
                    Router.getInstance()
                        .build("/web/webAct")
                        .withString("webTitle", translate("events_center"))
                        .withString("webUrl", UrlConfig.getEventsCenterUrl()).navigation()
                }

                R.id.tvPoints -> {   //Points Mall
                    // A null user info also gives openAccount != 2, so a user without user info
                    // gets the dialog rather than the points page.
                    val openAccount = UserManager.getUserInfo()?.openAccount
                    if (openAccount != 2) {
                        val activity = ActivityStack.getInstance().currentActivity()
                        DialogUtils.showConfirmDialog(
                            activity,
                            translate("points_mall_tips"),
                            translate("cancel"),
                            translate("open_account")
                        ) {
                            // The dialog's confirm action opens the referral page with no webTitle
                            // extra, unlike the direct links below.
                            Router.getInstance()
                                .build("/web/webAct")
                                .withString(
                                    "webUrl",
                                    SocialTradingUrls.getReferralUrl()
                                ).navigation()
                        }
                        // Leaves the listener lambda so the points store page is not also opened
                        // behind the dialog.
                        return@OnClickListener
                    }
                    Router.getInstance()
                        .build("/web/webAct")
                        .withString("webTitle", translate("points_store"))
                        .withString("webUrl", UrlConfig.getPointsStoreUrl()).navigation()
                }

                R.id.tvCoupons -> {    //Coupons
                    // Same gate as the points link: openAccount must be exactly 2, and null user
                    // info fails it.
                    val openAccount = UserManager.getUserInfo()?.openAccount
                    if (openAccount != 2) {
                        val activity = ActivityStack.getInstance().currentActivity()
                        DialogUtils.showConfirmDialog(
                            activity,
                            translate("coupon_tips"),
                            translate("cancel"),
                            translate("open_account")
                        ) {
                            Router.getInstance()
                                .build("/web/webAct")
                                .withString(
                                    "webUrl",
                                    SocialTradingUrls.getReferralUrl()
                                ).navigation()
                        }
                        // Skips opening the coupons page after the dialog has been shown.
                        return@OnClickListener
                    }
                    Router.getInstance()
                        .build("/web/webAct")
                        .withString("webTitle", translate("coupons"))
                        .withString("webUrl", UrlConfig.getCouponsUrl()).navigation()
                }

                R.id.tvInviteFriends -> {
                    // Same openAccount gate, but the dialog confirms with a "confirm" label
                    // instead of "open_account".
                    val openAccount = UserManager.getUserInfo()?.openAccount
                    if (openAccount != 2) {
                        val activity = ActivityStack.getInstance().currentActivity()
                        DialogUtils.showConfirmDialog(
                            activity,
                            translate("referral_account_not_open"),
                            translate("cancel"),
                            translate("confirm")
                        ) {
                            Router.getInstance()
                                .build("/web/webAct")
                                .withString(
                                    "webUrl",
                                    SocialTradingUrls.getReferralUrl()
                                ).navigation()
                        }
                        return@OnClickListener
                    }
                    // The open-account path uses UrlConfig's referral URL, while the dialog path
                    // above uses SocialTradingUrls.getReferralUrl.
                    Router.getInstance().build("/web/webAct")
                        .withString("webTitle", translate("referral"))
                        .withString("webUrl", UrlConfig.getReferralUrl())
                        .navigation()
                }

            }
        }, binding.rootContainer,binding.ivHead,binding.tvName,binding.tvWelcome,binding.flAccount,
            binding.ivBack, binding.tvSetUp, binding.tvHelp, binding.tvAboutUs,
            binding.tvEventsCenter, binding.tvPointsStore, binding.tvCoupons,binding.ivSetup,
            binding.tvReferral
        )
    }

    fun initRecycler() {
        // Four columns, so the five tiles fill one row plus one, and six tiles with IB fill one
        // row plus two.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        // A new adapter replaces the previous one on each call, and the current ib value is passed
        // in together with the list built from it.
        adapter = ProfileCenterListAdapter(ib, getListData())
        binding.recyclerView.adapter = adapter
        adapter?.setOnItemClickListener { adapter, view, position ->
            val profileJumpSealed=(adapter.data[position] as? ProfileItem)?.jumpBean
            when(profileJumpSealed){
                ProfileJumpSealed.Ib->{
                    // Leaves the IB action to the host through the interface and throws if
                    // listener was never set.
                    listener.onIbClick()
                }

                ProfileJumpSealed.Prediction->  //Prediction
                  Router.getInstance().build("/market/futurePredictionInfo").navigation()

                ProfileJumpSealed.Community->{  //社区
                    FlutterNavigation.openPage("/socialTradingTabPage")
                }

                ProfileJumpSealed.Calendar-> //Calendar
                    Router.getInstance()
                        .build("/web/webAct")
                        .withString(
                            "webTitle",
                            translate("calendar")
                        )
                        .withString(
                            "webUrl",
                            UrlConfig.getCalendarUrl()
                        )
                        .navigation()

                ProfileJumpSealed.News-> //News
                    FlutterNavigation.openPage("/newsList")

                ProfileJumpSealed.Education->//Education
                    Router.getInstance()
                        .build("/web/webAct")
                        .withString(
                            "webTitle",
                            translate("academy")
                        )
                        .withString(
                            "webUrl",
                            UrlConfig.getAcademyUrl()
                        )
                        .navigation()

                else -> {}
            }

        }
    }



    /**
     * Order matters: updateHeader must set ib before initRecycler builds the tiles. initClick runs
     * last and attaches listeners to views that already hold their content.
     */
    fun init(){
        updateAccountLabel()
        updateHeader()
        initRecycler()
        initClick()
    }

    fun getAccountView() :View {
        // Exposes the account container so callers can use it directly, for example as an anchor.
        return binding.slAccount
    }

    /*获取社区专用*/
    public fun getForumView(): View? {

        var v: View? = null

        // Yields null when no adapter exists yet, and -1 when no Community tile is in the list.
        val pos = adapter?.data?.indexOfFirst { it.jumpBean is ProfileJumpSealed.Community }

        if (pos != null) {
            if (pos >= 0) {
                // Returns null when the tile's holder is not currently laid out, so v can be null
                // even when the Community tile is in the data.
                binding.recyclerView.findViewHolderForAdapterPosition(pos)?.let {
                    v = it.itemView.findViewById<View>(R.id.rootView)
                }
            }
        }
        return v
    }

    /*Get IB status*/
    public fun getIBStatus(): Boolean {

        // Reflects the IB tile in the built list, not the ib field, so it can differ from ib after
        // a later updateHeader call.
        val pos = adapter?.data?.indexOfFirst { it.jumpBean is ProfileJumpSealed.Ib }
        return pos != null && pos >= 0
    }

    /*Update user info*/
    public fun updateHeader() {

        val str: String
        // Shows the red dot whenever the saved new-version flag is set.
        binding.redDot.visibility = if (AppPrefs.appNewVersionState) View.VISIBLE else View.GONE

        // With no app config the events row keeps whatever visibility it had before.
        UserManager.getAppConfig()?.let {
            // The whole events row and its divider hide only when all four flags are false;
            // otherwise each link shows or hides by its own flag.
            if (!(it.cardCenterFlag || it.activeCenterFlag || it.pointsMallFlag || it.inviteFriendsFlag)) {
                binding.linEvents.visibility = View.GONE
                binding.view.visibility = View.GONE
            } else {
                binding.linEvents.visibility = View.VISIBLE
                binding.view.visibility = View.VISIBLE
                binding.tvPointsStore.visibility = if (it.pointsMallFlag) View.VISIBLE else View.GONE
                binding.tvEventsCenter.visibility = if (it.activeCenterFlag) View.VISIBLE else View.GONE
                binding.tvCoupons.visibility = if (it.cardCenterFlag) View.VISIBLE else View.GONE
                binding.tvReferral.visibility = if (it.inviteFriendsFlag) View.VISIBLE else View.GONE
            }
        }

        // Greets with a generic trader label unless openAccount is 2, in which case the first name
        // is used, or nothing after the comma if the name is null.
        str = if (UserManager.getUserInfo()?.openAccount != 2) {
            "${translate("hi")},${translate("account_trader")}"
        } else {
            "${translate("hi")},${UserManager.getUserInfo()?.firstName ?: ""}"
        }
        binding.tvName.text = str
        ib = UserManager.getUserInfo()?.ib ?: false

        //更新交易账号
        val acc = AccountManager.getAccountInfo()
        // Sets a "--" placeholder first; when account info exists, the state check below always
        // overwrites it.
        if (isBlankText(acc?.account)) {
             binding.tvAccount.text ="--"
        }

        val acc1 = AccountManager.getAccountInfo()

        acc1?.run {
            // State "2" shows the account number, "3" shows the translated exclusive-account
            // label, and any other state shows "--".
            when (this.state) {
                "2" -> {
                    binding.tvAccount.text = this.account
                }
                "3" -> {
                    binding.tvAccount.setTextByKey("exclusive_account")
                }
                else -> {
                    binding.tvAccount.text = "--"
                }
            }
        }


        // The default avatar is used when there is no user info, when firstName is blank, or when
        // openAccount is not 2.
        if (UserManager.getUserInfo() == null) {
            binding.ivHead.setBackgroundResource(com.dorvoFen.R.drawable.ic_user_def_white)
        } else {
            UserManager.getUserInfo()?.apply {
                if (!isBlankText(this.firstName)) {
                    if(this.openAccount!=2){
                        binding.ivHead.setBackgroundResource(com.dorvoFen.R.drawable.ic_user_def_white)
                    }else{
                        LetterColorHelper.applyLetterStyle(this.firstName.toString(), binding.ivHead)
                        // Builds up to two uppercase initials. For example, firstName "anna" with
                        // lastName "lee" gives "AL", and with a null lastName gives "A".
                        binding.ivHead.text = "${this.firstName?.firstOrNull()?.uppercaseChar()}${this.lastName?.firstOrNull()?.uppercaseChar() ?: ""}"
                    }

                } else {
                    binding.ivHead.setBackgroundResource(com.dorvoFen.R.drawable.ic_user_def_white)
                }
            }
        }
    }

    fun updateAccountLabel(){
        // Appends a colon to the translated label, giving text such as "Current account:".
        binding.tvCurrentAccount.text = translate("current_account")+":"
    }

    /**
     * Stores the callback that IB tile taps are forwarded to.
     */
    fun setClickListener(listener : IbClickListener){
        this.listener = listener
    }


    /**
     * Implemented by the host to handle the IB tile, which this view does not route itself.
     */
    interface IbClickListener {
        fun onIbClick()
    }

}
