package trade.markets.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import trade.markets.home.R

/**
 * The Home tab (main screen tab 0).
 */
class HomeFragment : Fragment() {

    private var redDotVisible = false
    private var redDot: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_home, container, false)
        redDot = root.findViewById(R.id.redDot)
        setRedDotVisible(redDotVisible)
        return root
    }

    /**
     * Shows the dot on the user-centre button (a new app version); kept until the view exists.
     */
    fun setRedDotVisible(visible: Boolean) {
        redDotVisible = visible
        redDot?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
