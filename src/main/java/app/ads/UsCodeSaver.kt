/*
 * Persists the trimmed code with commit, so it is on disk before then runs.
 */
package app.ads

/** Stores the loders/plury/f/ppi answer, the user's country code, under "usCode", then runs then. */
class UsCodeSaver(private val then: () -> Unit) : (String) -> Unit {
    override fun invoke(answer: String) {
        ToolPrefs.editor.putString("usCode", answer.trim())
        ToolPrefs.editor.commit()
        then()
    }
}
