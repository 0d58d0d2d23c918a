package app.account

internal class StartUploadCoroutine(
    private val model: SpeedTestViewModel
) {

    fun invoke() {
        val tester = model.speedTester
        // -1 means no pending setting. The upload starts either way.
        val idx = tester.pendingSetting
        // Apply the pending setting to the task only once
        if (idx != -1 && !tester.task.settingApplied) {
            tester.applySetting(idx)
            tester.task.settingApplied = true
        }
        tester.task.startUpload(
            "http://ipv4.bouygues.testdebit.info/", 3_000_000
        )
    }
}
