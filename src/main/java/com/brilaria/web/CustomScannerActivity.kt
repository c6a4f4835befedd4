/*
 * Runs a QR scanning screen, reached through the "/web/scanner" route, that reads codes either
 * live from the camera through ZXing's CaptureManager or from an image the user picks from the
 * gallery. onCreate builds the CaptureManager around the barcodeScanner view, and every lifecycle
 * callback below forwards to it, so those callbacks depend on onCreate having run first. A picked
 * image is decoded locally. On success the activity finishes with RESULT_OK; on failure it shows a
 * toast and stays open.
 */
package com.brilaria.web

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.KeyEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.customview.ToastHelper
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.GlobalHistogramBinarizer
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.gyf.immersionbar.ImmersionBar
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.ViewfinderView
import com.dorvoFen.base.DLSMBaseActivity
import trade.chart.databinding.ScanActivityBinding
import java.io.InputStream
import statusbar.statusBarHeight
import app.text.translate
import trade.markets.web.R

@Route(path = "/web/scanner")
class CustomScannerActivity : DLSMBaseActivity<ScanActivityBinding, WebViewModel>() {

    /**
     * Set in onCreate and dereferenced with !! in each lifecycle override, so it must not be
     * cleared while the activity lives.
     */
    var capture: CaptureManager? = null
    var viewfinderView: ViewfinderView? = null
    /**
     * Ties both picker launches to the check in onActivityResult; results with any other request
     * code are ignored there.
     */
    private val pickRequestCode = 203

    override fun getLayoutId(): Int {
        return R.layout.activity_custom_scanner
    }

    override fun initView() {
        
    }

    override fun initEvents() {
        
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, ahead of the base class's own creation steps, and the bar is
        // then configured by hand: transparent status bar, light status text, dark navigation
        // icons.
        setImmersionEnabled(false)
        super.onCreate(savedInstanceState)

        val bar = ImmersionBar.with(this, false)
        bar.statusBarColor(com.dorvoFen.R.color.transparent)
        bar.statusBarDarkFont(false)
        bar.navigationBarDarkIcon(true)
        bar.init()

        // The status bar is transparent, so the top padding keeps the content out from under it.
        binding.containerLayout.setPadding(0, statusBarHeight, 0, 0)
        binding.backButton.setOnClickListener {
            finish()
        }
        // Looked up inside the scanner view so setLaserVisible can reach it; it must be found
        // before setLaserVisible runs.
        viewfinderView = binding.barcodeScanner.findViewById<ViewfinderView>(R.id.zxing_viewfinder_view)
        // 扫描
        capture = CaptureManager(this, binding.barcodeScanner)
        // Reads scan options from the launching intent and any saved state, then decode() starts
        // camera scanning; the missing-permission dialog is turned off first.
        capture!!.initializeFromIntent(intent, savedInstanceState)
        capture!!.setShowMissingCameraPermissionDialog(false)
        capture!!.decode()
        setLaserVisible(true)
        // 从相册选择图片识别
        binding.choosePicButton.setOnClickListener {
            // API 33 and up uses the system photo picker, older versions use ACTION_PICK. Both are
            // filtered to images and share one request code.
            if (Build.VERSION.SDK_INT >= 33) {
                val build = Intent(MediaStore.ACTION_PICK_IMAGES).setType("image/*")
                startActivityForResult(build, pickRequestCode)
            } else {
                val pickIntent = Intent(Intent.ACTION_PICK)
                pickIntent.type = "image/*"
                startActivityForResult(pickIntent, pickRequestCode)
            }
        }
    }

    fun setLaserVisible(visible: Boolean) {
        viewfinderView!!.setLaserVisibility(visible)
    }

    // 解析二维码
    fun decodeQrFromBitmap(bitmap: Bitmap): String? {
        // Copies every pixel into an array of width*height ints, so a 1080x1920 bitmap fills
        // 2,073,600 entries. Only QR codes are read, and null is returned when neither binarizer
        // yields a result.
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val source = RGBLuminanceSource(width, height, pixels)
        var binaryBitmap = BinaryBitmap(HybridBinarizer(source))
        val reader = QRCodeReader()
        var result: Result? = null
        try {
            result = reader.decode(binaryBitmap)
            Log.e("tag", "result="+result?.text)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // The same luminance source is retried with the global-histogram binarizer after the
            // hybrid one fails.
            binaryBitmap = BinaryBitmap(GlobalHistogramBinarizer(source))
            try {
                result = reader.decode(binaryBitmap)
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        }
        return result?.text
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker returns no data, so nothing happens and scanning continues.
        if (requestCode == pickRequestCode && data?.data != null) {
            val bmp: Bitmap?
            val resolver: ContentResolver = contentResolver
            val pickUri = data.data!!
            val ins: InputStream? = resolver.openInputStream(pickUri)
            // use closes the stream. bmp stays null when the URI cannot be opened or the bytes are
            // not a decodable image.
            bmp = ins?.use { BitmapFactory.decodeStream(it) }

            // An unreadable image and an image with no QR text both end in the same toast.
            if (bmp == null || decodeQrFromBitmap(bmp).isNullOrEmpty()) {
                ToastHelper.showShortToast("scan_unrecognizable".translate())
                return
            } else {
                // 直接将结果返回给调用者
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the capture manager after the base class has run its own teardown.
        capture!!.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Key events are offered to the scanner view first, and super only gets those it does not
        // consume.
        return binding.barcodeScanner.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        capture!!.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Permission results go straight to the capture manager so it can resume camera scanning.
        capture!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        capture!!.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The capture manager's state is saved here and read back by initializeFromIntent when the
        // activity is recreated.
        capture!!.onSaveInstanceState(outState)
    }
}
