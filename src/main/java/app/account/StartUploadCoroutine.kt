/*
 * Runs an upload of size 3_000_000 on the view model's shared speed-test socket.
 */
package app.account

internal class StartUploadCoroutine(
    private val model: SpeedTestViewModel
) {

    fun invoke() {
        val tester = model.speedTester
        tester.startUpload(
            "http://ipv4.bouygues.testdebit.info/", 3_000_000
        )
    }
}
