/*
 * Holds fifteen views of a profile layout as public final fields: two ShadowLayout cards, a
 * content ConstraintLayout, an avatar RoundedImageView, a badge image, a header layout, a title
 * bar and eight text views. Each is assigned once in the constructor and cannot change afterwards.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.belrovio.customview.roundimage.RoundedImageView;
import com.dorvoFen.ui.customview.TitleBar;
import com.lihang.ShadowLayout;

public abstract class ProfileBindingBase extends ViewDataBinding {
    public final ShadowLayout profileCard;
    public final ConstraintLayout contentLayout;
    public final ShadowLayout statsCard;
    public final RoundedImageView avatarImage;
    public final ImageView badgeImage;
    public final LinearLayout headerLayout;
    public final TitleBar titleBar;
    public final TextView nameText;
    public final TextView levelText;
    public final TextView followText;
    public final TextView fansText;
    public final TextView likeText;
    public final TextView postText;
    public final TextView bioText;
    public final TextView tagText;

    /**
     * The eight TextView parameters are distinguished only by position. They map in order to the
     * name, level, follow, fans, like, post, bio and tag texts, so a misordered subclass call
     * compiles but binds the wrong views.
     */
    public ProfileBindingBase(Object obj, View view, int i, ShadowLayout shadowLayout, ConstraintLayout constraintLayout, ShadowLayout shadowLayout2, RoundedImageView roundedImageView, ImageView imageView, LinearLayout linearLayout, TitleBar titleBar2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8) {
        // The int is ViewDataBinding's count of observed local fields.
        super(obj, view, i);
        this.profileCard = shadowLayout;
        this.contentLayout = constraintLayout;
        this.statsCard = shadowLayout2;
        this.avatarImage = roundedImageView;
        this.badgeImage = imageView;
        this.headerLayout = linearLayout;
        this.titleBar = titleBar2;
        this.nameText = textView;
        this.levelText = textView2;
        this.followText = textView3;
        this.fansText = textView4;
        this.likeText = textView5;
        this.postText = textView6;
        this.bioText = textView7;
        this.tagText = textView8;
    }
}
