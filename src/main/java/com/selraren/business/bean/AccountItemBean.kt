package com.selraren.business.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One row of the account list: its view type (203 an account, 202 under review, 204 none yet,
 * 205/206 demo placeholders) and the account it shows, if any.
 */
data class AccountItemBean(
    override val itemType: Int,
    val accountInfo: AccountInfo?
) : MultiItemEntity
