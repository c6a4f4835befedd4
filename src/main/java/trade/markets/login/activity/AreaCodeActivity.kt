/*
 * initView requests the area codes once, and areaCodes keeps the whole list; the adapter only ever
 * holds a filtered copy. filter runs on each text change and again when the result arrives, so
 * text typed during loading still applies.
 */
package trade.markets.login.activity

import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import app.login.databinding.AbstractAreaCodeBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.base.ext.vmObserverLoadingT
import com.dorvoFen.base.DLSMBaseActivity
import com.selraren.business.bean.AreaCodeData
import request.RequestCallback
import trade.markets.login.R
import trade.markets.login.adapter.AreaCodeListAdapter
import trade.markets.login.viewmodel.LoginViewModel
import user.UserManager

/**
 * The area-code picker: lists the server's area codes, narrowed by the search text (name, code or
 * country). A tap stores the code in UserManager, where the calling screen reads it on resume.
 */
@Route(path = "/login/areaCode")
class AreaCodeActivity : DLSMBaseActivity<AbstractAreaCodeBinding, LoginViewModel>() {
    private val adapter = AreaCodeListAdapter()
    private var areaCodes: List<AreaCodeData> = emptyList()

    override fun getLayoutId() = R.layout.activity_area_code

    override fun initView() {
        mBinding.rvAreaCode.layoutManager = LinearLayoutManager(this)
        mBinding.rvAreaCode.adapter = adapter
        viewModel.getAreaCode()
    }

    override fun initEvents() {
        mBinding.ivAreaCodeBack.setOnClickListener { finish() }
        mBinding.etSearch.doAfterTextChanged { filter(it?.toString().orEmpty()) }
        // position indexes the filtered rows that the adapter holds, not areaCodes.
        adapter.setOnItemClickListener { _, _, position ->
            UserManager.setAreaCode(adapter.getItem(position).areaCode)
            finish()
        }
        viewModel.areaCodeResult.vmObserverLoadingT(this, object : RequestCallback<List<AreaCodeData>>() {
            override fun onSuccess(data: List<AreaCodeData>?) {
                // A null result leaves the list empty.
                areaCodes = data.orEmpty()
                filter(mBinding.etSearch.text.toString())
            }
        })
    }

    /**
     * Example: " +44 " becomes 44 after trim and removePrefix and matches codes containing 44.
     * Name and country ignore case and the code does not; an empty key keeps every row.
     */
    private fun filter(text: String) {
        val key = text.trim().removePrefix("+")
        adapter.setNewData(areaCodes.filter {
            it.name.contains(key, true) || it.areaCode.contains(key) || it.countryAbb.contains(key, true)
        }.toMutableList())
    }
}
