/*
 * Picks a background drawable and text color for a TextView from the first character of a string.
 * Latin letters are grouped case-insensitively into five bands, A–E, F–J, K–O, P–T and U–Y, and
 * everything else gets one fallback style.
 */
package app.market.theme

import android.widget.TextView
import com.belrovio.base.ext.getColor2
import com.dorvoFen.R

object LetterColorHelper {

    fun applyLetterStyle(letter: String, textView: TextView) {
        // "kilo" lands in the K–O band. An empty string gives null, which matches no range and
        // takes the else branch.
        val firstChar = letter.firstOrNull()
        when {
            // A-E
            firstChar in 'a'..'e' || firstChar in 'A'..'E' -> {
                textView.setBackgroundResource(R.drawable.shape_e6eddd_point_6)
                textView.setTextColor(getColor2(R.color.color_515D35))
            }
            // F-J
            firstChar in 'f'..'j' || firstChar in 'F'..'J' -> {
                textView.setBackgroundResource(R.drawable.shape_e5dded_point_6)
                textView.setTextColor(getColor2(R.color.color_5E4478))
            }
            // K-O
            firstChar in 'k'..'o' || firstChar in 'K'..'O' -> {
                textView.setBackgroundResource(R.drawable.shape_e6dfd9_point_6)
                textView.setTextColor(getColor2(R.color.color_573F32))
            }
            // P-T
            firstChar in 'p'..'t' || firstChar in 'P'..'T' -> {
                textView.setBackgroundResource(R.drawable.shape_e8cece_point_6)
                textView.setTextColor(getColor2(R.color.color_933F3F))
            }
            // U-Y
            firstChar in 'u'..'y' || firstChar in 'U'..'Y' -> {
                textView.setBackgroundResource(R.drawable.shape_c5dee9_point_6)
                textView.setTextColor(getColor2(R.color.color_277DA3))
            }
            else -> {
                textView.setBackgroundResource(R.drawable.shape_ede6c2_point_6)
                textView.setTextColor(getColor2(R.color.color_706118))
            }
        }
    }
}
