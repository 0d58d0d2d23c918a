/*
 * Sets the stored isUpload flag to true when invoked, provided its tag is non-empty.
 */
package app.ads

class UploadFlagSetter(private val tag: String) : () -> Unit {
    override operator fun invoke() {
        if (tag.isNotEmpty()) {
            ToolPrefs.editor.putBoolean("isUpload", true)
            ToolPrefs.editor.commit()
        }
    }
}
