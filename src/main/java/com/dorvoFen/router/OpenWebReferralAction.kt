/*
 * A callable object that opens the referral URL through the web route when invoked with no
 * arguments.
 */
package com.dorvoFen.router

import router.Router
import app.market.theme.SocialTradingUrls

/**
 * 跳转到打开账户的web页面
 */
internal object OpenWebReferralAction : () -> Unit {
    override fun invoke() {
        Router.getInstance()
            .build("/web/webAct")
            .withString("webUrl", SocialTradingUrls.getReferralUrl())
            .navigation()
    }
}
