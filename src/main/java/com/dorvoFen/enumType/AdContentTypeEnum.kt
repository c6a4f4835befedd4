package com.dorvoFen.enumType

/**
 * 首页广告
 */
enum class AdContentTypeEnum(val value: Int) {
    // 开屏
    SPLASH(1),
    // 首页banner
    BANNER(2),
    // 浮标
    FLOATING_COLLAR(3),
    //首页弹窗
    HOME_DIALOG(4),
    //行情顶部 跑马灯
    MARQUEE(5),
    //登录页面
    LOGIN_BANNER(6),
    //社媒页
    SOCIAL_BANNER(7);
}
