package indicator;

/**
 * A page indicator that follows a pager: it is told of scrolls, the selected page and changes
 * to the pages.
 */
public interface PageIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onDataSetChanged();

    void onPageReset();
}
