package app.market.theme

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import n4.c_2
import s4.e_2
import t4.h_2
import androidx.vectordrawable.graphics.drawable.b_2

object ImageLoader {
    interface ImageLoadCallback {
        fun onComplete()
    }

    /**
     * A new listener is built per load, so each callback belongs to that one request only.
     */
    fun load(context: Context, model: Any?, imageView: ImageView, callback: ImageLoadCallback?) {
        com.bumptech.glide.b_2
            .t(context)
            .l()
            .J0(model)
            .F0(GlideRequestListener(callback))
            .D0(imageView)

    }

    /**
     * The callback is reached only through the animation end, so a failed load never calls it.
     */
    class GlideRequestListener(val callback: ImageLoadCallback?) : e_2<c_2> {
        class ImageAnimationCallback(val callback: ImageLoadCallback?) :
            b_2() {

            /**
             * This is where the caller's callback fires, after the last frame of the animation.
             */
            override fun onAnimationEnd(drawable: Drawable?) {
                super.onAnimationEnd(drawable)
                callback?.onComplete()
            }

            override fun onAnimationStart(drawable: Drawable?) {
                super.onAnimationStart(drawable)
            }
        }
        /**
         * Failures call nothing here, so a caller waiting on the callback gets no completion when
         * a load fails.
         */
        override fun g(e: GlideException?, model: Any?, target: h_2<c_2>, isFirstResource: Boolean): Boolean {
            return false
        }

        override fun j(
            resource: c_2,
            model: Any,
            target: h_2<c_2>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // Play the animation once, then notify the callback
            resource.o(1)
            resource.l(ImageAnimationCallback(callback))
            return false
        }
    }


}
