package trade.markets.login.activity

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Rounds the login banner's corners by 12 dp; the banner clips to it.
 */
class BannerOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, 12 * view.resources.displayMetrics.density)
    }
}
