// Stand-in for MagicIndicator: FragmentContainerHelper, the helper that moves indicators without a pager.
package net.lucode.hackware.magicindicator;

import java.util.ArrayList;
import java.util.List;

/** attachMagicIndicator attaches an indicator; handlePageSelected selects a position on every attached one. */
public class FragmentContainerHelper {
    private final List<MagicIndicator> indicators = new ArrayList<>();

    public void attachMagicIndicator(MagicIndicator indicator) {
        indicators.add(indicator);
    }

    public void handlePageSelected(int position) {
        for (MagicIndicator indicator : indicators) {
            indicator.onPageScrolled(position, 0f, 0);
            indicator.onPageSelected(position);
        }
    }
}
