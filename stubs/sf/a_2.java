// Stand-in for MagicIndicator: the helper that moves indicators without a pager (FragmentContainerHelper), under the name its caller uses.
package sf;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.ArrayList;
import java.util.List;

/** d attaches an indicator; i selects a position on every attached one. */
public class a_2 {
    private final List<MagicIndicator> indicators = new ArrayList<>();

    public void d(MagicIndicator indicator) {
        indicators.add(indicator);
    }

    public void i(int position) {
        for (MagicIndicator indicator : indicators) {
            indicator.onPageScrolled(position, 0f, 0);
            indicator.onPageSelected(position);
        }
    }
}
