/*
 * Immutable holder bundling an integer confirm_password value, a special flag, parent and
 * account-type lists, and hidden account types.
 */
package com.selraren.business.bean

data class CrmLiveAccountCreateInfoVo(
    val confirm_password: Int,
    val special: Boolean,
    val parent_list: List<ParentInfo>,
    val account_type_list: List<AccountType>,
    val parent_ta_id: String,
    val hideAccountTypeVoList: List<HideAccountType>
)
