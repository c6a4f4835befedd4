/*
 * Holds nine views of a predictions-style screen as public final fields: two ShadowLayout cards, a
 * trade text, a no-data layout, a tab indicator, a refresh layout, a list and a title bar, plus an
 * account text. Each is set once from the subclass constructor.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoFen.ui.customview.TitleBar;
import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class PredictionsBindingBase extends ViewDataBinding {

    public final ShadowLayout accountLayout;
    public final TextView accountText;
    public final TextView tradeText;
    public final LinearLayout noDataLayout;
    public final MagicIndicator magicIndicator;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final ShadowLayout shareLayout;
    public final TitleBar titleBar;

    /**
     * The parameter order is not the field order: the account text comes last, after the title
     * bar. AccountOrdersBinding relies on this and passes slot 6 in that position.
     */
    public PredictionsBindingBase(Object obj, View view, int i, ShadowLayout shadowLayout, TextView textView, LinearLayout linearLayout, MagicIndicator magicIndicator2, SmartRefreshLayout smartRefreshLayout, RecyclerView recyclerView2, ShadowLayout shadowLayout2, TitleBar titleBar2, TextView textView2) {
        // The int is ViewDataBinding's count of observed local fields; AccountOrdersBinding passes
        // 0.
        super(obj, view, i);
        this.accountLayout = shadowLayout;
        this.tradeText = textView;
        this.noDataLayout = linearLayout;
        this.magicIndicator = magicIndicator2;
        this.refreshLayout = smartRefreshLayout;
        this.recyclerView = recyclerView2;
        this.shareLayout = shadowLayout2;
        this.titleBar = titleBar2;
        this.accountText = textView2;
    }
}
