/*
 * Base binding that keeps the login layout's five views in final public fields. They are set once
 * from constructor arguments, and the component, root and local field count are passed on to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lihang.ShadowLayout;

public abstract class LoginBindingBase extends ViewDataBinding {

    public final ImageView guideNext;
    public final ImageView guidePoint;
    public final TextView skip;

    public final com.lihang.ShadowLayout slLogin;
    public final ViewPager2 vp2;
    /**
     * Arguments are matched by position; LoginBinding relies on this order when it casts its
     * binding slots.
     */
    public LoginBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView guideNext, ImageView guidePoint, TextView skip, com.lihang.ShadowLayout slLogin, ViewPager2 vp2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideNext = guideNext;
        this.guidePoint = guidePoint;
        this.skip = skip;
        this.slLogin = slLogin;
        this.vp2 = vp2;
    }

}
