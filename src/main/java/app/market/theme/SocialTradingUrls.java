package app.market.theme;

import config.UrlConfig;
import app.network.ChannelInfo;
import app.prefs.ReferralPrefs;

public final class SocialTradingUrls {
    public static final SocialTradingUrls INSTANCE = new SocialTradingUrls();

    public static String getReferralUrl() {
        // Appends "?" directly, so the web URL must have no query of its own; values go in
        // unencoded.
        String builder = new StringBuilder()
                .append(UrlConfig.INSTANCE.getWebUrl())
                .append("?referral_type=")
                .append(ReferralPrefs.INSTANCE.getReferralType())
                .append("&referral_value=")
                .append(ReferralPrefs.INSTANCE.getReferralValue())
                .append("&source=")
                .append(ChannelInfo.INSTANCE.getAppsflyerChannel())
                .toString();
        return builder;
    }

    public final String getGuideUrl() {
        // No separator is added, so the base URL must end with "/".
        return UrlConfig.INSTANCE.getBaseUrl() + "socialTrading/guide";
    }
}
