/*
 * Base binding for the main layout that stores fifteen views in final public fields, set only by
 * its constructor. They are the content and drawer containers, the drawer menu, the pager, a
 * status text, a line image, and an icon, tab and label for each of three tabs.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

public abstract class MainBindingBase extends ViewDataBinding {

    public final ImageView ivHome;
    public final ImageView ivMarkets;
    public final ImageView ivTrade;
    public final ImageView line;

    public final LinearLayout tabHome;
    public final LinearLayout tabMarkets;
    public final LinearLayout tabTrade;
    public final TextView tvHome;
    public final TextView tvMarkets;

    /**
     * The parameter named root is stored as drawerLayout. The fields declared below this
     * constructor are still final and must each be assigned here, because Java allows field
     * declarations anywhere in the class body.
     */
    public MainBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout contentView, DrawerLayout root, FrameLayout drawerMenu, ImageView ivHome, ImageView ivMarkets, ImageView ivTrade, ImageView line, ViewPager2 mainVp, LinearLayout tabHome, LinearLayout tabMarkets, LinearLayout tabTrade, TextView tvHome, TextView tvMarkets, TextView tvStatus, TextView tvTrade) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentView = contentView;
        this.drawerLayout = root;
        this.drawerMenu = drawerMenu;
        this.ivHome = ivHome;
        this.ivMarkets = ivMarkets;
        this.ivTrade = ivTrade;
        this.line = line;
        this.mainVp = mainVp;
        this.tabHome = tabHome;
        this.tabMarkets = tabMarkets;
        this.tabTrade = tabTrade;
        this.tvHome = tvHome;
        this.tvMarkets = tvMarkets;
        this.tvStatus = tvStatus;
        this.tvTrade = tvTrade;
    }

    public final LinearLayout contentView;

    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
    public final FrameLayout drawerMenu;

    public final ViewPager2 mainVp;

    public final TextView tvStatus;
    public final TextView tvTrade;

}
