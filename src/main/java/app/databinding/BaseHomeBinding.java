/*
 * Holds 23 members of the home screen as final fields. They cover the top bar with search, service
 * and message counters, a text switcher, a tab indicator above a ViewPager2, a floating image with
 * its close button, a mask view and an ad dialog view. Two members are ViewStubProxy wrappers
 * instead of views, so their content exists only after inflation. HomeBinding supplies every
 * reference and relies on this exact parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager2.widget.ViewPager2;

import com.belrovio.weight.UnicornTextSwitcher;
import com.lihang.ShadowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

import trade.markets.home.weight.HomeAdDialogView;

public abstract class BaseHomeBinding extends ViewDataBinding {
    /**
     * Positional, with many slots of the same type: five TextViews, four ImageViews, three
     * LinearLayouts and three plain Views. A swapped pair still compiles, so any edit must match
     * HomeBinding's argument list exactly.
     */
    public BaseHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView floatingClose, ImageView floatingImg, ViewPager2 homeVp, RelativeLayout ivDrag, ImageView ivNotice, ImageView ivService, TextView ivUserCenter, LinearLayout llHomeRoot, LinearLayout llSwitcher, HomeAdDialogView mAdDialogView, MagicIndicator magicIndicator, LinearLayout networkErrorLay, View redDot, ShadowLayout slSearch, UnicornTextSwitcher textSwitcher, TextView tvInputSymbolTip, TextView tvMsgCount, TextView tvMsgCountCircle, TextView tvServiceCircle, View viewLine, ViewStubProxy viewStubBanner, ViewStubProxy viewStubGuide, View whiteMask) {
        super(_bindingComponent, _root, _localFieldCount);
        this.floatingClose = floatingClose;
        this.floatingImg = floatingImg;
        this.homeVp = homeVp;
        this.ivDrag = ivDrag;
        this.ivNotice = ivNotice;
        this.ivService = ivService;
        this.ivUserCenter = ivUserCenter;
        this.llHomeRoot = llHomeRoot;
        this.llSwitcher = llSwitcher;
        this.mAdDialogView = mAdDialogView;
        this.magicIndicator = magicIndicator;
        this.networkErrorLay = networkErrorLay;
        this.redDot = redDot;
        this.slSearch = slSearch;
        this.textSwitcher = textSwitcher;
        this.tvInputSymbolTip = tvInputSymbolTip;
        this.tvMsgCount = tvMsgCount;
        this.tvMsgCountCircle = tvMsgCountCircle;
        this.tvServiceCircle = tvServiceCircle;
        this.viewLine = viewLine;
        this.viewStubBanner = viewStubBanner;
        this.viewStubGuide = viewStubGuide;
        this.whiteMask = whiteMask;
    }

    public final ImageView floatingClose;
    public final ImageView floatingImg;
    public final ViewPager2 homeVp;
    public final RelativeLayout ivDrag;
    public final ImageView ivNotice;
    public final ImageView ivService;
    public final TextView ivUserCenter;
    public final LinearLayout llHomeRoot;
    public final LinearLayout llSwitcher;
    public final HomeAdDialogView mAdDialogView;
    public final MagicIndicator magicIndicator;
    public final LinearLayout networkErrorLay;
    public final View redDot;
    public final ShadowLayout slSearch;
    public final UnicornTextSwitcher textSwitcher;
    public final TextView tvInputSymbolTip;
    public final TextView tvMsgCount;
    public final TextView tvMsgCountCircle;
    public final TextView tvServiceCircle;
    public final View viewLine;
    /**
     * These are proxies rather than views because the stub's layout and its binding appear only
     * once the stub is inflated. Until then getBinding returns null, which HomeBinding checks
     * before rebinding.
     */
    public final ViewStubProxy viewStubBanner;
    public final ViewStubProxy viewStubGuide;
    public final View whiteMask;



}
