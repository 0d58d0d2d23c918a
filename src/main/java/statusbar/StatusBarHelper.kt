/*
 * Reads the status bar height from system resources, with no Context needed.
 */
package statusbar

import android.content.res.Resources

object StatusBarHelper {
    /** The status bar's height in pixels, from the platform's status_bar_height dimen. */
    fun statusBarHeight(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the dimen is absent, and the height is then reported as 0.
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
