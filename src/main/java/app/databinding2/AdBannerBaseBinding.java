/*
 * Holds direct references to a banner carousel, a close image and a linear layout, assigned once
 * in the constructor after the binding base class has the root view and observed-field count.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;

/**
 * Subclasses locate the three views and must pass them in the constructor's parameter order.
 */
public abstract class AdBannerBaseBinding extends ViewDataBinding {
	@NonNull
	public final Banner adBanner;

	@NonNull
	public final ImageView closeBtn;

	@NonNull
	public final LinearLayout rootLayout;

	public AdBannerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
			Banner adBanner, ImageView closeBtn, LinearLayout rootLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.adBanner = adBanner;
		this.closeBtn = closeBtn;
		this.rootLayout = rootLayout;
	}
}
