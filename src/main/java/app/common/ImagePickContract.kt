/*
 * Wraps an image picker as an activity-result contract: the input is the largest number of images
 * to pick, and the output is the chosen content URIs. createIntent uses the system photo picker on
 * API 33 and later, and the document opener on older versions. parseResult reads a single URI
 * first, then the clip data list, and returns an empty list rather than null.
 */
package app.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

class ImagePickContract : ActivityResultContract<Int, List<@JvmSuppressWildcards Uri>?>() {
    override fun createIntent(context: Context, maxCount: Int): Intent {
        // Prefer the system photo picker where it is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return Intent(MediaStore.ACTION_PICK_IMAGES).setType("image/*").apply {
                // For a maxCount of 1 or less the limit extra is left out.
                if (maxCount > 1) {
                    putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, maxCount)
                }
            }
        }
        // This path sets no upper limit, so maxCount only decides between single and multiple
        // selection.
        return Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1).setType("image/*")
    }

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri>? {
        // A result code other than RESULT_OK makes this null, so the method falls through to an
        // empty list.
        val redIntent = intent.takeIf { resultCode == Activity.RESULT_OK }
        // A single URI in data wins over any clip data.
        redIntent?.data?.let {
            return listOf(it)
        }
        // Several picks arrive as clip data: with 3 items, indices 0 to 2 are mapped to their
        // URIs.
        return redIntent?.clipData?.let { clipData ->
            (0 until clipData.itemCount).map { clipData.getItemAt(it).uri }
        } ?: listOf()
    }
}
