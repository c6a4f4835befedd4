/*
 * Keeps a form's picked images in a list that a RecyclerView shows as thumbnails, with an add cell
 * after the last image while the list is below maxCount. The add cell opens the photo dialog.
 * Album and camera results come back through launchers registered on the activity's result
 * registry and are appended to the list. Every change redraws the whole list.
 */
package app.adapter

import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageItemBindingBase
import app.common.ImagePickContract
import com.dorvoFen.ui.dialog.PhotoSelectDialog
import com.selraren.business.bean.ImageBean
import trade.markets.profile.R
import java.io.File

/**
 * The picked images of a form, up to [maxCount], followed by an "add" cell while there is room.
 * The add cell asks camera or album in a PhotoSelectDialog; a picked image's cross removes it,
 * and a tap on the image goes to [onItemClick].
 */
class ImagePickerAdapter(
    private val activity: FragmentActivity,
    private val maxCount: Int = 3,
    private val onItemClick: (ImageItemBindingBase?, ImageBean?, Int) -> Unit
) : RecyclerView.Adapter<ImagePickerAdapter.Holder>() {

    /**
     * The images in row order; position i of the adapter shows images[i].
     */
    val images = mutableListOf<ImageBean>()
    private val selectDialog = PhotoSelectDialog(activity)

    /**
     * Album picks are capped to the room left. With maxCount 3 and one image held, take(2) keeps
     * at most two of the returned uris. A null result adds nothing but still redraws.
     */
    private val albumLauncher = activity.activityResultRegistry.register("image_picker_album", ImagePickContract()) { uris ->
        uris?.take(maxCount - images.size)?.forEach { images.add(ImageBean(it)) }
        notifyDataSetChanged()
    }

    /**
     * A null bitmap means no photo was taken, and nothing is added. Otherwise the bitmap is
     * written as a JPEG at quality 90 to a cache file named by the current time, so the list holds
     * a file uri like the album entries.
     */
    private val cameraLauncher = activity.activityResultRegistry.register("image_picker_camera", ActivityResultContracts.TakePicturePreview()) { bitmap ->
        bitmap ?: return@register
        val file = File(activity.cacheDir, "picked_${System.currentTimeMillis()}.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        images.add(ImageBean(Uri.fromFile(file)))
        notifyDataSetChanged()
    }

    class Holder(val binding: ImageItemBindingBase) : RecyclerView.ViewHolder(binding.root)

    /**
     * The extra 1 is the add cell. With maxCount 3, two images give three rows; three images give
     * three rows and no add cell.
     */
    override fun getItemCount() = images.size + if (images.size < maxCount) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.adapter_feedback_img_item, parent, false)
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // getOrNull gives null for the position after the last image, and that null marks the add
        // cell.
        val bean = images.getOrNull(position)
        holder.binding.mAddImageLay.visibility = if (bean == null) View.VISIBLE else View.GONE
        holder.binding.mSelectImageLay.visibility = if (bean == null) View.GONE else View.VISIBLE
        if (bean == null) {
            holder.binding.mAddImageLay.setOnClickListener { showSelectDialog() }
            return
        }
        holder.binding.mImageRes.setImageURI(bean.uri)
        // bindingAdapterPosition is read at click time, so the index reflects removals made since
        // the bind.
        holder.binding.mImageRes.setOnClickListener { onItemClick(holder.binding, bean, holder.bindingAdapterPosition) }
        holder.binding.deleteImg.setOnClickListener {
            // Removes by the bean itself rather than by position, so the right image goes even if
            // rows have shifted.
            images.remove(bean)
            notifyDataSetChanged()
        }
    }

    private fun showSelectDialog() {
        selectDialog.showWithListener(object : PhotoSelectDialog.PhotoSelectListener {
            override fun onCameraSelected() {
                selectDialog.dismiss()
                cameraLauncher.launch(null)
            }

            override fun onAlbumSelected() {
                selectDialog.dismiss()
                // The album is told how many more images it may return; its callback trims the
                // result to the room left again.
                albumLauncher.launch(maxCount - images.size)
            }
        })
    }
}
