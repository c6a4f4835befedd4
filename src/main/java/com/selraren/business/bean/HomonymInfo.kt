package com.selraren.business.bean

/**
 * What a new live account may be: the agents, account types and hidden types
 * (crmLiveAccountCreateInfoVo) and the trading platforms to pick from.
 */
data class HomonymInfo(
    val crmLiveAccountCreateInfoVo: CrmLiveAccountCreateInfoVo,
    val crmTradingPlatformVoList: List<CrmTradingPlatformVo>?
)

/**
 * A trading platform a live account can be opened on.
 */
data class CrmTradingPlatformVo(
    val id: Int,
    val name: String
)

/**
 * An agent the new account can be opened under, with its nodes.
 */
data class ParentInfo(
    val trading_account_id: Long,
    val external_id: String,
    val node_list: List<Node>
)

/**
 * A node of an agent; hideAccountTypeVoList names the platforms on which it hides the account type.
 */
data class Node(
    val node_id: String,
    val name: String,
    val hideAccountTypeVoList: List<HideAccountType>
)

/**
 * An account type offered for a new live account.
 */
data class AccountType(
    val id: Int,
    val name: String
)
