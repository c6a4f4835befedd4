/*
 * Loads an image into an ImageView as a GIF through Glide and reports when one playthrough of the
 * animation ends. load attaches a GlideRequestListener to the request. Once the GIF is ready, the
 * listener sets its loop count to one and registers an animation callback whose end event calls
 * onComplete.
 */
package app.market.theme

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

object ImageLoader {
    interface ImageLoadCallback {
        fun onComplete()
    }

    fun load(context: Context, model: Any?, imageView: ImageView, callback: ImageLoadCallback?) {
        Glide
            .with(context)
            .asGif()
            .load(model)
            .listener(GlideRequestListener(callback))
            .into(imageView)

    }

    class GlideRequestListener(val callback: ImageLoadCallback?) : RequestListener<GifDrawable> {
        class ImageAnimationCallback(val callback: ImageLoadCallback?) :
            Animatable2Compat.AnimationCallback() {

            override fun onAnimationEnd(drawable: Drawable?) {
                super.onAnimationEnd(drawable)
                callback?.onComplete()
            }

            override fun onAnimationStart(drawable: Drawable?) {
                super.onAnimationStart(drawable)
            }
        }
        /**
         * Returning false lets Glide go on with its normal error handling; onComplete is never
         * called when loading fails.
         */
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>, isFirstResource: Boolean): Boolean {
            return false
        }

        override fun onResourceReady(
            resource: GifDrawable,
            model: Any,
            target: Target<GifDrawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // Play the animation once, then notify the callback
            resource.setLoopCount(1)
            resource.registerAnimationCallback(ImageAnimationCallback(callback))
            // Returning false lets Glide still set the drawable on the target view as usual.
            return false
        }
    }


}
