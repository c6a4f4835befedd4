/*
 * Draws a barcode-scanner overlay on each onDraw: corner marks around the framing rectangle, a
 * mask outside it, and then either the captured result bitmap or a gradient laser line that moves
 * down the frame, along with the candidate result points. scrollOffset carries the laser position
 * from one draw to the next. The two point lists are swapped so that each point is drawn at full
 * size once and at half size and half alpha on the next draw. Each draw ends by scheduling a
 * repaint of only the frame area, which keeps the animation going.
 */
package com.selraren.web

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import com.journeyapps.barcodescanner.ViewfinderView

class CustomViewfinderView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet?
) : ViewfinderView(context, attrs) {
    //分为取景框外的背景   四个角的颜色  扫描线颜色
    private var cornerRatio: Float = 0.05f  // 四角横线占框边的比例
    /**
     * 4dp converted to pixels, so a density of 2.0 gives 8px; it is the height of the horizontal
     * corner bars and the width of the vertical ones.
     */
    private var cornerThickness = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics
    )                 // 四角线条粗度
    private var cornerColor = Color.WHITE // 四角线条颜色

    /**
     * Laser thickness in pixels; it is added to laserY to get the bottom edge of the line.
     */
    private var laserHeight = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics
    )
    /**
     * Rebuilt on every draw, because the gradient's y coordinate follows laserY.
     */
    private var laserGradient: LinearGradient? = null
    /**
     * Pixels below frame.top where the laser is drawn; it grows each draw and wraps to 0.
     */
    private var scrollOffset = 0
    /**
     * Truncated by toInt when added, so at density 2.75 the 8.25px step becomes 8px per draw.
     */
    private var scrollSpeed = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 3f, resources.displayMetrics
    )
    /**
     * These pair index by index with gradientColors: the ends sit at 0 and 1 and white sits at the
     * centre.
     */
    private val gradientPositions = floatArrayOf(0f, 0.5f, 1f)
    /**
     * The literal has no alpha byte, so as an ARGB int its alpha is zero and the line fades from
     * transparent at the ends to white in the middle.
     */
    private val gradientColors = intArrayOf(
        0xE9EAED.toInt(),
        Color.WHITE,
        0xE9EAED.toInt()
    )

    // 自定义渐变扫描线 ，覆盖父类的方法
    override fun onDraw(canvas: Canvas) {
        // Refreshes framingRect and previewSize before they are read; if either is null the method
        // returns, nothing is drawn and no next repaint is scheduled.
        super.refreshSizes()
        // 显示四角边框


        val frame = framingRect ?: return
        // Used only to scale the result points into frame coordinates.
        val previewFrame = previewSize ?: return
        val width = width
        val height = height

        // 绘制四角边框
        paint.setColor(cornerColor)
        // 左上角的横线
        canvas.drawRect(
            frame.left.toFloat(),
            frame.top.toFloat(),
            frame.left + frame.width() * cornerRatio, frame.top + cornerThickness, paint
        )
        // 左上角的竖线
        canvas.drawRect(
            frame.left.toFloat(),
            frame.top.toFloat(),
            frame.left + cornerThickness, frame.top + frame.height() * cornerRatio, paint
        )
        // 右上角的横线
        canvas.drawRect(
            frame.right - frame.width() * cornerRatio, frame.top.toFloat(),
            frame.right.toFloat(), frame.top + cornerThickness, paint
        )
        // 右上角的竖线
        canvas.drawRect(
            frame.right - cornerThickness, frame.top.toFloat(), (frame.right).toFloat(),
            frame.top + frame.height() * cornerRatio, paint
        )
        // 左下角横线
        canvas.drawRect(
            frame.left.toFloat(), frame.bottom - cornerThickness,
            frame.left + frame.width() * cornerRatio, (frame.bottom).toFloat(), paint
        )
        // 左下角竖线
        canvas.drawRect(
            frame.left.toFloat(), frame.bottom - frame.height() * cornerRatio,
            frame.left + cornerThickness, (frame.bottom).toFloat(), paint
        )
        // 右下角横线
        canvas.drawRect(
            frame.right - frame.width() * cornerRatio, frame.bottom - cornerThickness,
            frame.right.toFloat(), (frame.bottom).toFloat(), paint
        )

        // 右下角竖线
        canvas.drawRect(
            frame.right - cornerThickness, frame.bottom - frame.height() * cornerRatio,
            frame.right.toFloat(), (frame.bottom).toFloat(), paint
        )

        // 取景框外的遮罩
        paint.setColor(if (resultBitmap != null) resultColor else maskColor)

        // Top strip across the full width; the side and bottom strips then cover the left, right
        // and below of the frame.
        canvas.drawRect(0f, 0f, width.toFloat(), frame.top.toFloat(), paint)
        canvas.drawRect(
            0f, frame.top.toFloat(), frame.left.toFloat(),
            (frame.bottom + 1).toFloat(), paint
        )
        canvas.drawRect(
            (frame.right + 1).toFloat(), frame.top.toFloat(),
            width.toFloat(), (frame.bottom + 1).toFloat(), paint
        )
        canvas.drawRect(
            0f, (frame.bottom + 1).toFloat(), width.toFloat(),
            height.toFloat(), paint
        )
        // A non-null resultBitmap means a result was captured; the mask then used resultColor, and
        // the bitmap replaces the laser.
        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            // 透明度为60%
            paint.setAlpha(CURRENT_POINT_OPACITY)
            // With a null source rect, the whole bitmap is scaled into frame.
            canvas.drawBitmap(resultBitmap!!, null, frame, paint)
        } else {
            // Draw a gradient laser line that scrolls down through the frame
            scrollOffset += scrollSpeed.toInt()
            // With a frame height of 600 and a step of 8, the offset reaches 600 and then 608,
            // which resets it to 0.
            if (scrollOffset > frame.height()) {
                scrollOffset = 0
            }
            // 线条距离上方高度
            val laserY = frame.top + scrollOffset

            // Start and end share one y, so the colour changes only across the width.
            laserGradient = LinearGradient(
                frame.left.toFloat(), laserY.toFloat(),
                frame.right.toFloat(), laserY.toFloat(),
                gradientColors, gradientPositions, Shader.TileMode.CLAMP
            )
            paint.setShader(laserGradient)
            canvas.drawRect(
                frame.left.toFloat(), laserY.toFloat(), frame.right.toFloat(),
                (laserY + laserHeight).toFloat(), paint
            )
            // paint is shared with the mask and corner drawing on the next pass, and a leftover
            // shader would override their colours.
            paint.setShader(null) // 清理渐变效果以防影响其他绘制

            // Maps preview coordinates to frame pixels; with a frame 800 wide and a preview 1600
            // wide the scale is 0.5, so x=400 lands at frameLeft+200.
            val scaleX = frame.width().toFloat() / previewFrame.width
            val scaleY = frame.height().toFloat() / previewFrame.height

            // Both lists are captured before the swap below replaces the fields.
            val currentPossible = possibleResultPoints
            val currentLast = lastPossibleResultPoints
            val frameLeft = frame.left
            val frameTop = frame.top
            if (currentPossible.isEmpty()) {
                // currentLast was already captured, so the older points are still drawn this time
                // and then disappear.
                lastPossibleResultPoints = null
            } else {
                // A fresh list collects newly reported points, while this draw's points become the
                // faded set for the next draw.
                possibleResultPoints = ArrayList(5)
                lastPossibleResultPoints = currentPossible
                paint.setAlpha(CURRENT_POINT_OPACITY)
                paint.setColor(resultPointColor)
                for (point in currentPossible) {
                    canvas.drawCircle(
                        (frameLeft + (point.x * scaleX).toInt()).toFloat(),
                        (frameTop + (point.y * scaleY).toInt()).toFloat(), POINT_SIZE.toFloat(), paint
                    )
                }
            }
            if (currentLast != null) {
                //透明度为30%
                paint.setAlpha(CURRENT_POINT_OPACITY / 2)
                paint.setColor(resultPointColor)
                for (point in currentLast) {
                    canvas.drawCircle(
                        (frameLeft + (point.x * scaleX).toInt()).toFloat(),
                        (frameTop + (point.y * scaleY).toInt()).toFloat(),
                        POINT_SIZE / 2.toFloat(), paint
                    )
                }
            }
        }
        // Request another update at the animation interval, but only repaint the framing rectangle,
        // not the entire viewfinder mask.
        postInvalidateDelayed(
            ANIMATION_DELAY, frame.left, frame.top,
            frame.right, frame.bottom
        )


    }

    companion object {
        /**
         * Out of 255, this is roughly 63% opacity.
         */
        private const val CURRENT_POINT_OPACITY = 160
        private const val POINT_SIZE = 6
        /**
         * A 16 ms repaint interval, about 60 per second, sets the laser speed together with
         * scrollSpeed.
         */
        private const val ANIMATION_DELAY = 16L
    }
}
