/*
 * Runs the screen where a user applies for a new trading account by choosing a proxy parent, a
 * node, a trading platform, an account type, a currency and a leverage from bottom dialogs, then
 * submitting. On start it reads the provider flag from the intent and asks the view model for the
 * homonym info. Four LiveData observers turn Loading, Success and Error states into the page
 * status and into per-request callbacks. Every picker goes through showSelectDialog, which fills
 * the shared dialogItems list for a numeric code and attaches an AddAccountSelectListener with the
 * same code. That listener writes the choice into the row text and the view model, and clears rows
 * that depend on it. No dialog opens until homonymInfo has loaded, and submit checks only the rows
 * that are visible.
 */
package trade.markets.profile.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.view.View
import androidx.annotation.Nullable
import app.binding.AddAccountBaseBinding
import app.model.DialogBottomBean
import request.RequestCallback
import app.result.Result2 as ResultState
import app.text.UiUtils
import app.util.Validator
import com.belrovio.base.ext.setClickListeners
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.customview.ToastHelper
import com.dorvoFen.base.DLSMBaseActivity
import com.dorvoFen.ui.customview.TitleBar
import com.selraren.business.bean.AccountTypes
import com.selraren.business.bean.HomonymInfo
import com.selraren.business.bean.LeverData
import com.selraren.business.bean.Node
import trade.markets.profile.R
import trade.markets.profile.dialog.SelectBottomDialog
import trade.markets.profile.viewmodel.AddAccountViewModel

/**
 * The router annotation registers the screen under this path so it can be started by path rather
 * than by class.
 */
@Route(path = "/profile/applyAccount")
class AddAccountActivity :
    DLSMBaseActivity<AddAccountBaseBinding, AddAccountViewModel>(), View.OnClickListener {

    /**
     * Backing list shared by every picker; showSelectDialog clears it before refilling, so node
     * entries appended by the homonym callback are discarded when the next dialog opens.
     */
    private var dialogItems: MutableList<DialogBottomBean> = mutableListOf()
    /**
     * Created once in initView and reused for every picker; showSelectDialog relies on initView
     * having run first.
     */
    private lateinit var selectDialog: SelectBottomDialog

    /**
     * Replaced by each non-empty account-type response; the currency picker reads its currencies
     * from the entry whose id equals viewModel.accountType.
     */
    private var accountTypes: List<AccountTypes> = mutableListOf()
    /**
     * Null until the first non-empty lever response arrives; the lever picker is only opened from
     * that callback, after this is set.
     */
    private var leverList: List<LeverData>? = null

    /**
     * Set by the homonym success callback; while it is null showSelectDialog does nothing, and it
     * supplies the parent list, the platform list and the global hideAccountTypeVoList.
     */
    private var homonymInfo: HomonymInfo? = null
    /**
     * Taken from the "isProviderAccount" extra, which defaults to false, and passed on to
     * loadHomonymInfo.
     */
    private var providerAccount = false
    /**
     * Nodes of the currently selected parent, rebuilt by the homonym callback and when the node
     * picker opens; the select listener searches it for the current node's hideAccountTypeVoList,
     * and an empty list sends it to the global list instead.
     */
    private var nodeList = mutableListOf<Node>()


    override fun getLayoutId(): Int = R.layout.activity_add_account

    /**
     * Makes this activity the click handler for all seven rows, then registers the LiveData
     * observers so that results from requests started later have somewhere to land.
     */
    override fun initEvents() {
        setClickListeners(this, mBinding.selectAccountItem)
        setClickListeners(this, mBinding.selectNodeItem)
        setClickListeners(this, mBinding.selectPlatformItem)
        setClickListeners(this, mBinding.selectTypeItem)
        setClickListeners(this, mBinding.selectCurrencyItem)
        setClickListeners(this, mBinding.selectLeverItem)
        setClickListeners(this, mBinding.submitApplyLayout)
        initHttpCallback()
    }

    override fun initView() {
        providerAccount = intent.getBooleanExtra("isProviderAccount", false)
        setTitles()
        // Single dialog instance; each showSelectDialog call replaces its data and its listener.
        selectDialog = SelectBottomDialog(this)
        mBinding.titleBar.setLeftImgClickListen { finish() }
        mBinding.titleBar.setRightButton(object : TitleBar.RightAction {
            override fun onClick(view: View?) {
                // The right title button opens the apply record list; text() returns an empty
                // string, so only the icon is shown.
                startActivity(Intent(this@AddAccountActivity, ApplyRecordActivity::class.java))
            }

            override fun iconRes(): Int {
                return com.dorvoFen.R.drawable.icon_record
            }

            override fun text(): String {
                return ""
            }
        })
        // Starts the first request; the outcome arrives through the homonymInfo observer
        // registered in initEvents.
        viewModel.loadHomonymInfo(providerAccount)
    }

    private fun initHttpCallback() {
        // Each observer shows the loading state and then hands the result to its callback
        val homonymInfoCallback = object : RequestCallback<HomonymInfo>() {
            // Stores and binds the info and, only when the special flag is set, preselects the
            // first parent and that parent's first node; a null result changes nothing.
            override fun onSuccess(result: HomonymInfo?) {
                super.onSuccess(result)
                if (result != null) {
                    mBinding.setHomonymInfo(result)
                    homonymInfo = result
                    if (result.crmLiveAccountCreateInfoVo.special) {
                        val parentList = result.crmLiveAccountCreateInfoVo.parent_list
                        if (!parentList.isNullOrEmpty()) {
                            // The row shows external_id, while the view model keeps
                            // trading_account_id as a string, the same form the 101 picker stores
                            // through DialogBottomBean.id.
                            mBinding.selectAccountItem.contentText = parentList[0].external_id
                            viewModel.parent.value = parentList[0].trading_account_id.toString()
                            // True when any entry with the first parent's external_id has nodes,
                            // for example [A with no nodes, A with n1] gives true; the node row is
                            // shown only in that case.
                            val contain = parentList.any { it1 ->
                                it1.external_id == parentList[0].external_id && !it1.node_list.isNullOrEmpty()
                            }
                            mBinding.selectNodeItem.visibility =
                                if (contain) View.VISIBLE else View.GONE
                            if (contain) {
                                // Looked up by the id just stored in parent, so this finds the
                                // entry that shares the first parent's trading_account_id.
                                val parInfo = parentList.firstOrNull { it1 ->
                                    viewModel.parent.value == it1.trading_account_id.toString()
                                }
                                if (parInfo != null) {
                                    // The first node becomes the default; its node_id goes to the
                                    // view model and its name to the row.
                                    viewModel.nodeId.value = parInfo.node_list[0].node_id
                                    mBinding.selectNodeItem.contentText = parInfo.node_list[0].name
                                    // Rebuilt so the select listener's hide-type checks look at
                                    // this parent's nodes.
                                    nodeList.clear()
                                    for (i in parInfo.node_list.indices) {
                                        nodeList.add(parInfo.node_list[i])
                                        dialogItems.add(
                                            DialogBottomBean(
                                                parInfo.node_list[i].name,
                                                parInfo.node_list[i].node_id, ""
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }

                }

            }

        }
        // Every observer here follows the same order: on Success or Error it calls onComplete,
        // sets the page status and only then passes data or the error on, and errors also raise a
        // toast.
        viewModel.homonymInfo.observe(this) { state ->
            if (state is ResultState.Loading) {
                setViewStatus(EBaseViewStatus.LOADING)
            } else if (state is ResultState.Success) {
                homonymInfoCallback.onComplete()
                setViewStatus(EBaseViewStatus.SUCCESS)
                homonymInfoCallback.onSuccess(state.data)
            } else if (state is ResultState.Error) {
                homonymInfoCallback.onComplete()
                setViewStatus(EBaseViewStatus.ERROR)
                homonymInfoCallback.onError(state.error.errorCode, state.error.errorMsg)
                ToastHelper.showErrorToast(state.error.errorMsg)
            }
        }
        val leverListCallback = object : RequestCallback<List<LeverData>>() {
            override fun onSuccess(result: List<LeverData>?) {
                super.onSuccess(result)
                if (result != null) {
                    // An empty list only toasts and opens no picker; a null result does nothing at
                    // all.
                    if (result.isEmpty()) {
                        ToastHelper.showShortToast(UiUtils.translate("data_null"))
                    } else {
                        // Must be stored before showSelectDialog(106), which builds its items from
                        // leverList.
                        this@AddAccountActivity.leverList = result
                        showSelectDialog(106)
                    }
                }
            }

        }
        viewModel.leverList.observe(this) { state ->
            if (state is ResultState.Loading) {
                setViewStatus(EBaseViewStatus.LOADING)
            } else if (state is ResultState.Success) {
                leverListCallback.onComplete()
                setViewStatus(EBaseViewStatus.SUCCESS)
                leverListCallback.onSuccess(state.data)
            } else if (state is ResultState.Error) {
                leverListCallback.onComplete()
                setViewStatus(EBaseViewStatus.ERROR)
                leverListCallback.onError(state.error.errorCode, state.error.errorMsg)
                ToastHelper.showErrorToast(state.error.errorMsg)
            }
        }
        val accountTypesCallback = object : RequestCallback<List<AccountTypes>>() {
            override fun onSuccess(result: List<AccountTypes>?) {
                super.onSuccess(result)
                if (result != null) {
                    if (result.isEmpty()) {
                        ToastHelper.showShortToast(UiUtils.translate("data_null"))
                    } else {
                        // Stored before showSelectDialog(104), which builds its items from
                        // accountTypes.
                        accountTypes = result
                        showSelectDialog(104)
                    }
                }
            }

        }
        viewModel.accountTypes.observe(this) { state ->
            if (state is ResultState.Loading) {
                setViewStatus(EBaseViewStatus.LOADING)
            } else if (state is ResultState.Success) {
                accountTypesCallback.onComplete()
                setViewStatus(EBaseViewStatus.SUCCESS)
                accountTypesCallback.onSuccess(state.data)
            } else if (state is ResultState.Error) {
                accountTypesCallback.onComplete()
                setViewStatus(EBaseViewStatus.ERROR)
                accountTypesCallback.onError(state.error.errorCode, state.error.errorMsg)
                ToastHelper.showErrorToast(state.error.errorMsg)
            }
        }
        // Success toasts and closes the screen; on Error the observer leaves the form open with
        // its values kept.
        val applyResultCallback = object : RequestCallback<Any?>() {
            override fun onSuccess(result: Any?) {
                super.onSuccess(result)
                ToastHelper.showShortToast(UiUtils.translate("submitted_successfully"))
                finish()
            }

        }
        viewModel.applyResult.observe(this) { state ->
            if (state is ResultState.Loading) {
                setViewStatus(EBaseViewStatus.LOADING)
            } else if (state is ResultState.Success) {
                applyResultCallback.onComplete()
                setViewStatus(EBaseViewStatus.SUCCESS)
                applyResultCallback.onSuccess(state.data)
            } else if (state is ResultState.Error) {
                applyResultCallback.onComplete()
                setViewStatus(EBaseViewStatus.ERROR)
                applyResultCallback.onError(state.error.errorCode, state.error.errorMsg)
                ToastHelper.showErrorToast(state.error.errorMsg)
            }
        }
    }

    /**
     * Sets every row title from a translation key, so the labels follow the app's current
     * language.
     */
    private fun setTitles() {
        mBinding.titleBar.setTitle(UiUtils.translate("apply_account"))
        mBinding.selectPlatformItem.setTitleText(UiUtils.translate("trading_platform"))
        mBinding.selectTypeItem.setTitleText(UiUtils.translate("account_type"))
        mBinding.selectCurrencyItem.setTitleText(UiUtils.translate("currency"))
        mBinding.selectLeverItem.setTitleText(UiUtils.translate("pry_bar"))
        UiUtils.setTextByKey(mBinding.submitText, "submit")
        mBinding.selectAccountItem.setTitleText(UiUtils.translate("proxy"))
        mBinding.selectNodeItem.setTitleText(UiUtils.translate("node"))
    }

    /**
     * Clears dialogItems, fills it for the given code from cached data, marks the current row text
     * as selected, shows the dialog and binds a listener for the same code; while homonymInfo is
     * null, nothing is shown.
     */
    private fun showSelectDialog(selece: Int) {
        dialogItems.clear()

        homonymInfo?.let {
            when (selece) {
                104 -> { //账户类型
                    // Each account type becomes one item, e.g. type_name "Standard" with id 3
                    // gives DialogBottomBean("Standard", "3", "").
                    for (i in accountTypes.indices) {
                        dialogItems.add(
                            DialogBottomBean(
                                accountTypes[i].type_name, accountTypes[i].account_type_id.toString(), ""
                            )
                        )
                    }
                    selectDialog.setData(dialogItems)
                    // Preselection is skipped while the row is empty, so a first open has nothing
                    // highlighted.
                    if (!mBinding.selectTypeItem.contentText.isNullOrEmpty()) {
                        selectDialog.setSelectedContent(mBinding.selectTypeItem.contentText)
                    }
                }

                105 -> { //币种
                    for (i in accountTypes.indices) {
                        // Only the type whose id equals the stored accountType contributes its
                        // currencies; if none matches, the dialog opens with no items.
                        if (viewModel.accountType.value == accountTypes[i].account_type_id) {
                            for (j in accountTypes[i].currencies.indices) {
                                dialogItems.add(
                                    DialogBottomBean(
                                        accountTypes[i].currencies[j].currency,
                                        accountTypes[i].currencies[j].currency_id.toString(),
                                        ""
                                    )
                                )
                            }
                        }
                    }
                    selectDialog.setData(dialogItems)
                    if (!mBinding.selectCurrencyItem.contentText.isNullOrEmpty()) {
                        selectDialog.setSelectedContent(mBinding.selectCurrencyItem.contentText)
                    }
                }

                106 -> { //杠杆
                    // Labels take the form "1:" plus leverage, e.g. leverage 100 becomes "1:100";
                    // the listener later cuts off the first two characters to recover "100".
                    for (i in leverList!!.indices) {
                        dialogItems.add(
                            DialogBottomBean(
                                "1:${leverList!![i].leverage}", leverList!![i].leverage_id.toString(), ""
                            )
                        )
                    }
                    selectDialog.setData(dialogItems)
                    if (!mBinding.selectLeverItem.contentText.isNullOrEmpty()) {
                        selectDialog.setSelectedContent(mBinding.selectLeverItem.contentText)
                    }
                }

                103 -> {//交易平台
                    val platformList = it.crmTradingPlatformVoList
                    // An empty platform list toasts and returns before the dialog is shown or any
                    // listener is set.
                    if (platformList.isNullOrEmpty()) {
                        ToastHelper.showShortToast(UiUtils.translate("data_null"))
                        return
                    }
                    for (i in platformList.indices) {
                        dialogItems.add(
                            DialogBottomBean(
                                platformList[i].name, platformList[i].id.toString(), ""
                            )
                        )
                    }
                    selectDialog.setData(dialogItems)
                    if (!mBinding.selectPlatformItem.contentText.isNullOrEmpty()) {
                        selectDialog.setSelectedContent(mBinding.selectPlatformItem.contentText)
                    }
                }

                101 -> { //代理
                    // Lists every parent by external_id, with trading_account_id as the item id;
                    // preselection runs even when the row is empty.
                    val parentList = it.crmLiveAccountCreateInfoVo.parent_list
                    for (i in parentList.indices) {
                        dialogItems.add(
                            DialogBottomBean(
                                parentList[i].external_id, parentList[i].trading_account_id.toString(), ""
                            )
                        )
                    }
                    selectDialog.setData(dialogItems)
                    selectDialog.setSelectedContent(
                        mBinding.selectAccountItem.contentText
                    )
                }

                102 -> {//选择节点
                    // nodeList is rebuilt from the parent whose id equals viewModel.parent; if no
                    // parent matches, nodeList stays empty and the dialog shows no items.
                    nodeList.clear()
                    val info = it.crmLiveAccountCreateInfoVo.parent_list.firstOrNull {
                        viewModel.parent.value == it.trading_account_id.toString()
                    }
                    if(info != null){
                        for (i in info.node_list.indices) {
                            nodeList.add(info.node_list[i])
                            dialogItems.add(
                                DialogBottomBean(
                                    info.node_list[i].name, info.node_list[i].node_id, ""
                                )
                            )
                        }

                    }
                    selectDialog.setData(dialogItems)
                    selectDialog.setSelectedContent(
                        mBinding.selectNodeItem.contentText
                    )
                }
            }

            // The listener is attached after showing; it captures the code and the non-null info,
            // so each pick is handled for the dialog that was opened.
            selectDialog.showDialog()
            selectDialog.setOnSelectListener(AddAccountSelectListener(selece, this, it))
        }
    }

    /**
     * true shows the type and currency rows; false hides them and also clears their text and view
     * model values, so submit skips them and no earlier choice is carried along.
     */
    fun updateTypeVisibility(showType: Boolean) {
        mBinding.selectTypeItem.visibility = if (showType) View.VISIBLE else View.GONE
        mBinding.selectCurrencyItem.visibility = if (showType) View.VISIBLE else View.GONE
        if (!showType) {
            mBinding.selectTypeItem.contentText = ""
            mBinding.selectCurrencyItem.contentText = ""
            viewModel.accountType.value = ""
            viewModel.currency.value = ""
        }
    }

    /**
     * Nested class, not inner, that holds the activity explicitly; Kotlin lets it read the
     * activity's private fields such as nodeList and homonymInfo.
     */
    class AddAccountSelectListener(
        private val code: Int, private val activity: AddAccountActivity, private val info: HomonymInfo
    ) : SelectBottomDialog.OnSelectListener {
        override fun onItemSelected(dialogBean: DialogBottomBean) {
            when (code) {
                104 -> {  //选择账户类型
                    // Picking a different type clears currency and lever, which depend on it;
                    // picking the same type again keeps them.
                    if (activity.mBinding.selectTypeItem.contentText != dialogBean.name) {
                        activity.mBinding.selectCurrencyItem.contentText = ""
                        activity.mBinding.selectLeverItem.contentText = ""
                    }
                    activity.viewModel.accountType.value = dialogBean.id
                    activity.mBinding.selectTypeItem.contentText = dialogBean.name
                }

                105 -> { //选择币种
                    // A new currency clears only the lever row.
                    if (activity.mBinding.selectCurrencyItem.contentText != dialogBean.name) {
                        activity.mBinding.selectLeverItem.contentText = ""
                    }
                    activity.mBinding.selectCurrencyItem.contentText = dialogBean.name
                    activity.viewModel.currency.value = dialogBean.id
                }

                106 -> { //选择杠杆
                    activity.mBinding.selectLeverItem.contentText = dialogBean.name
                    // Strips the "1:" prefix the lever picker added, e.g. "1:200" becomes "200".
                    activity.viewModel.leverage.value =
                        dialogBean.name.substring(2, dialogBean.name.length)
                }

                103 -> { //交易平台
                    // Changing the platform clears the lever row, since leverage is chosen after
                    // the platform.
                    if (activity.mBinding.selectPlatformItem.contentText != dialogBean.name) {
                        activity.mBinding.selectLeverItem.contentText = ""
                    }
                    activity.mBinding.selectPlatformItem.contentText = dialogBean.name
                    activity.viewModel.tradingPlatform.value = dialogBean.id

                    // Type rows are shown only when a hide list has an entry whose name equals the
                    // platform id and whose value is true, e.g. platform "4" with {name "4", value
                    // true} shows them, while {name "4", value false} hides and clears them; the
                    // current node's own list wins, and the global list is used when that list is
                    // empty or no nodes exist; if no node matches nodeId, visibility is left as it
                    // was.
                    if (activity.nodeList.isNotEmpty()) {
                        activity.nodeList.firstOrNull {
                            it.node_id == activity.viewModel.nodeId.value
                        }?.let {
                            if (!it.hideAccountTypeVoList.isNullOrEmpty()) {
                                val isHideType = it.hideAccountTypeVoList.any { type ->
                                    dialogBean.id == type.name && type.value
                                }
                                activity.updateTypeVisibility(isHideType)
                            } else {
                                val isHideType =
                                    activity.homonymInfo?.crmLiveAccountCreateInfoVo?.hideAccountTypeVoList!!.any { type ->
                                        activity.viewModel.tradingPlatform.value == type.name && type.value
                                    }
                                activity.updateTypeVisibility(isHideType)
                            }
                        }
                    } else {
                        val isHideType =
                            activity.homonymInfo?.crmLiveAccountCreateInfoVo?.hideAccountTypeVoList!!.any {
                                activity.viewModel.tradingPlatform.value == it.name && it.value
                            }
                        activity.updateTypeVisibility(isHideType)
                    }

                }

                // Stores the chosen parent, then repeats the node rule from the homonym callback:
                // the node row shows only when that parent has nodes, and its first node becomes
                // the default. nodeList is not touched here and is rebuilt when the node picker
                // next opens.
                101 -> { //选择代理
                    activity.mBinding.selectAccountItem.contentText = dialogBean.name
                    activity.viewModel.parent.value = dialogBean.id

                    val parentList = info.crmLiveAccountCreateInfoVo.parent_list
                    val contain = parentList.any { it1 ->
                        it1.external_id == dialogBean.name && !it1.node_list.isNullOrEmpty()
                    }
                    activity.mBinding.selectNodeItem.visibility =
                        if (contain) View.VISIBLE else View.GONE
                    if (contain) {
                        val parInfo = parentList.firstOrNull { it1 ->
                            activity.viewModel.parent.value == it1.trading_account_id.toString()
                        }
                        parInfo?.let {
                            activity.viewModel.nodeId.value = it.node_list[0].node_id
                            activity.mBinding.selectNodeItem.contentText = it.node_list[0].name
                        }
                    }

                }

                102 -> { //选择节点
                    activity.viewModel.nodeId.value = dialogBean.id
                    activity.mBinding.selectNodeItem.contentText = dialogBean.name
                    // Visibility is recalculated only once a platform is chosen; with an empty
                    // nodeList it falls back to the global hide list and returns, and otherwise it
                    // uses the chosen node's list with no global fallback.
                    if (!activity.viewModel.tradingPlatform.value.isNullOrEmpty()) {
                        if (activity.nodeList.isEmpty()) {
                            val isHideType =
                                activity.homonymInfo?.crmLiveAccountCreateInfoVo?.hideAccountTypeVoList!!.any {
                                    activity.viewModel.tradingPlatform.value == it.name && it.value
                                }
                            activity.updateTypeVisibility(isHideType)
                            return
                        }
                        activity.nodeList.firstOrNull() {
                            it.node_id == dialogBean.id
                        }?.let {
                            val contain = it.hideAccountTypeVoList.any { type ->
                                activity.viewModel.tradingPlatform.value == type.name && type.value
                            }
                            activity.updateTypeVisibility(contain)
                        }
                    }
                }
            }
        }
    }

    /**
     * Clicks are dispatched by view id to the matching picker code; type and lever fetch data
     * first and open their dialogs from the response callbacks.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.selectAgent -> {
                showSelectDialog(101)
            }

            R.id.selectNode -> { //节点
                showSelectDialog(102)
            }
            R.id.selectPlatform -> { //交易平台
                val platformList =
                    homonymInfo?.crmTradingPlatformVoList
                // Same empty check that case 103 makes, done here so a toast appears before
                // showSelectDialog is called.
                if (platformList.isNullOrEmpty()) {
                    ToastHelper.showShortToast(UiUtils.translate("data_null"))
                    return
                }
                showSelectDialog(103)

            }

            R.id.selectType -> { //账户类型
                // Loads the types for the selected platform; the 104 dialog opens only when
                // accountTypesCallback gets a non-empty list.
                viewModel.loadAccountTypes(viewModel.tradingPlatform.value!!)
            }

            R.id.selectCurrency -> {
                // Currencies come from the chosen account type, so one must be picked first.
                if (viewModel.accountType.value.isNullOrEmpty()) {
                    ToastHelper.showShortToast(UiUtils.translate("select_account_type"))
                    return
                }
                showSelectDialog(105)
            }

            R.id.selectLever -> { //需要获取数据
                // Before fetching levers, a platform must be chosen, and the type and currency
                // rows must be filled if they are visible; the 106 dialog then opens from
                // leverListCallback.
                if (mBinding.selectPlatformItem.contentText.isNullOrEmpty()) {
                    ToastHelper.showShortToast(UiUtils.translate("trading_type"))
                    return
                }
                if (mBinding.selectTypeItem.visibility == View.VISIBLE &&
                    mBinding.selectTypeItem.contentText.isNullOrEmpty()
                ) {
                    ToastHelper.showShortToast(UiUtils.translate("select_account_type"))
                    return
                }
                if (mBinding.selectCurrencyItem.visibility == View.VISIBLE &&
                    mBinding.selectCurrencyItem.contentText.isNullOrEmpty()
                ) {
                    ToastHelper.showShortToast(UiUtils.translate("select_currency"))
                    return
                }
                viewModel.loadLeverList("", "")
            }

            R.id.submitApply -> {

                // Checks the visible rows in screen order (proxy, node, platform, type, currency,
                // lever) and stops at the first blank one with its toast; hidden rows, such as the
                // type row after updateTypeVisibility(false), are skipped.
                if (mBinding.selectAccountItem.visibility == View.VISIBLE &&
                    Validator.isBlankText(mBinding.selectAccountItem.contentText)
                ) {
                    ToastHelper.showShortToast(UiUtils.translate("select_proxy"))
                    return
                }
                if (mBinding.selectNodeItem.visibility == View.VISIBLE &&
                    Validator.isBlankText(mBinding.selectNodeItem.contentText)
                ) {
                    ToastHelper.showShortToast(UiUtils.translate("select_node"))
                    return
                }

                if (mBinding.selectPlatformItem.visibility == View.VISIBLE &&
                    Validator.isBlankText(mBinding.selectPlatformItem.contentText)
                ) {
                    ToastHelper.showShortToast(UiUtils.translate("trading_type"))
                    return
                }
                if (mBinding.selectTypeItem.visibility == View.VISIBLE &&
                    Validator.isBlankText(mBinding.selectTypeItem.contentText)
                ) {
                    ToastHelper.showShortToast(UiUtils.translate("select_account_type"))
                    return
                }
                if (mBinding.selectCurrencyItem.visibility == View.VISIBLE &&
                    Validator.isBlankText(mBinding.selectCurrencyItem.contentText)
                ) {
                    ToastHelper.showShortToast(UiUtils.translate("select_currency"))
                    return
                }
                if (mBinding.selectLeverItem.visibility == View.VISIBLE && Validator.isBlankText(
                        mBinding.selectLeverItem.contentText
                    )
                ) {
                    ToastHelper.showShortToast(UiUtils.translate("select_leverage"))
                    return
                }

                // Sends the application from the view model's stored fields; the result comes back
                // through the applyResult observer.
                viewModel.applySynonymAccount()
            }
        }
    }
}
