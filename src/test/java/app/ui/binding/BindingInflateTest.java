/*
 * Each test inflates a layout, unattached, into a FrameLayout parent under an AppCompat light
 * theme and then gets a binding for it. The first test constructs bindings directly over the
 * inflated start, main and market-search views and checks their view fields and their roots. The
 * second lets DataBindingUtil.inflate pick the binding class of a layout from another module.
 */
package app.ui.binding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import org.robolectric.RuntimeEnvironment;

import app.databinding.QuoteItemBinding;
import app.ui.binding2.StatusLayoutBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Screens' layouts inflate into the views their bindings map (by id and by binding tag), and the
 * binding then stands as the root's binding for DataBindingUtil.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BindingInflateTest {

    private ContextThemeWrapper context() {
        // The theme wrapper lets the theme attributes that the layouts refer to resolve.
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
    }

    private View inflate(int layout) {
        ContextThemeWrapper context = context();
        ViewGroup parent = new FrameLayout(context);
        // With attachToRoot false the parent only supplies layout params, and the layout's own
        // root view is returned.
        return LayoutInflater.from(context).inflate(layout, parent, false);
    }

    @Test
    public void startMainAndQuoteLayoutsBindTheirViews() {
        View start = inflate(trade.markets.dlsm.R.layout.activity_start);
        FrameContainerBinding startBinding = new FrameContainerBinding(null, start);
        // Nothing went through DataBindingUtil, so this shows that constructing the binding over
        // the view is enough for getBinding to find it.
        assertSame(startBinding, DataBindingUtil.getBinding(start));

        View main = inflate(trade.markets.dlsm.R.layout.activity_main);
        MainBinding mainBinding = new MainBinding(null, main);
        assertNotNull(mainBinding.tabHome);
        assertNotNull(mainBinding.tvMarkets);
        assertSame(mainBinding, DataBindingUtil.getBinding(main));

        View quote = inflate(trade.markets.home.R.layout.item_market_search);
        QuoteItemBinding quoteBinding = new QuoteItemBinding(null, quote);
        assertNotNull(quoteBinding.ivIc);
        // No variables were set, so this checks that pending bindings run without throwing.
        quoteBinding.executePendingBindings();
        assertSame(quote, quoteBinding.getRoot());
    }

    @Test
    public void dataBindingUtilFindsTheModuleMapperOfALayout() {
        ContextThemeWrapper context = context();
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                com.belrovio.R.layout.state_layout, new FrameLayout(context), false);
        // The result must be the Impl class for state_layout, and its contentLayout field must be
        // bound.
        assertTrue(binding instanceof StatusLayoutBindingImpl);
        assertNotNull(((StatusLayoutBindingImpl) binding).contentLayout);
    }
}
