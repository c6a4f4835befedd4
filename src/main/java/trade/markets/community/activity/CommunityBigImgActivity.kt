/*
 * Shows a full-screen, swipeable pager of images passed in the launching intent, either as a Uri
 * list or as URL strings, with an "n/total" counter above it. initView reads the extras and
 * converts any Uris to strings, so one adapter serves both cases. It then registers a page
 * callback that keeps the counter current. Only URL images get a download button, and each page
 * selection rebinds it to fetch that page's bitmap through Glide on the IO dispatcher, save it and
 * toast the result.
 */
package trade.markets.community.activity

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.belrovio.customview.ToastHelper
import com.gyf.immersionbar.ImmersionBar
import com.dorvoFen.R as LibConfigR
import com.dorvoFen.base.DLSMBaseActivity
import app.binding2.ImageTextPagerBinding
import app.market.theme.ImageSaver
import app.text.UiUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import trade.markets.community.R
import trade.markets.community.adapter.ImagePagerAdapter
import trade.markets.community.viewmodel.CommunityViewModel

@Route(path = "/community/bigImage")
class CommunityBigImgActivity : DLSMBaseActivity<ImageTextPagerBinding, CommunityViewModel>() {
  private var imageUrls: ArrayList<String> = ArrayList()
  private var imageUris: ArrayList<Uri> = ArrayList()
  private var currentIndex = 0

  override fun onCreate(savedInstanceState: Bundle?) {
    setImmersionEnabled(false)
    super.onCreate(savedInstanceState)
    // The status and navigation bar styling is applied after super.onCreate: a black status bar
    // with light text, and a white navigation bar with dark icons.
    ImmersionBar.with(this, false).apply {
      fitsSystemWindows(true)
      statusBarColor(LibConfigR.color.black)
      navigationBarColor(LibConfigR.color.white)
      statusBarDarkFont(false)
      navigationBarDarkIcon(true)
      init()
    }
  }


  override fun getLayoutId(): Int {
    return R.layout.activity_big_image
  }

  override fun initEvents() {

  }

  override fun initView() {
    // This is the starting page, which defaults to 0 when the extra is absent; for example, index
    // 2 shows the title "3/N".
    currentIndex = intent.getIntExtra("index", 0)
    // 传入的URL列表
    imageUrls = intent.getStringArrayListExtra("imageUrls") ?: ArrayList()
    // 优先使用URI列表
    imageUris = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      intent.getParcelableArrayListExtra("imageUris", Uri::class.java) ?: ArrayList()
    } else {
      @Suppress("DEPRECATION") intent.getParcelableArrayListExtra("imageUris") ?: ArrayList()
    }

    // When Uris are given they replace any URL extra, so imageUrls always holds exactly what the
    // pager shows and what sizes the counter.
    if (imageUris.isNotEmpty()) {
      // 将URI转换为字符串列表，供适配器显示
      imageUrls.clear()
      imageUris.forEach { imageUrls.add(it.toString()) }
      binding.viewPager.adapter = ImagePagerAdapter(this, imageUrls)
    } else {
      // 否则从URL加载
      binding.viewPager.adapter = ImagePagerAdapter(this, imageUrls)
    }
    // With a single image the counter is hidden but still keeps its space, because it is INVISIBLE
    // rather than GONE.
    binding.titleText.visibility = if (imageUrls.size > 1) View.VISIBLE else View.INVISIBLE
    binding.titleText.text = "${currentIndex + 1}/${imageUrls.size}"

    binding.viewPager.setCurrentItem(currentIndex)
    // Saving is offered only for URL images.
    binding.downLoad.visibility = if (imageUris.isNotEmpty()) View.GONE else View.VISIBLE
    binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        if (imageUris.isNotEmpty()) {
          binding.titleText.text = "${position + 1}/${imageUris.size}"
        } else {
          binding.titleText.text = "${position + 1}/${imageUrls.size}"
          // The click listener is replaced on every page selection, so the position it captures is
          // always the page currently shown.
          binding.downLoad.setOnClickListener { 
            lifecycleScope.launch {
              // 在IO线程下载图片并保存
              val isSaved = withContext(Dispatchers.IO) {
                try {
                  val bitmap = Glide.with(this@CommunityBigImgActivity)
                    .asBitmap()
                    .load(imageUrls[position])
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .submit()
                    .get()
                  ImageSaver.saveImage(this@CommunityBigImgActivity, bitmap)
                } catch (e: Exception) {
                  false
                }
              }
              // The toast texts are looked up by key through UiUtils.translate.
              if(isSaved){
                ToastHelper.showShortToast(UiUtils.translate("saved_photo"))
              } else {
                ToastHelper.showShortToast(UiUtils.translate("saved_fail"))
              }
            }
          }
        }
      }
    })
  }

}
