package app.pellara

/** Pull-to-refresh of the Daily list: loads again from the first (double-size) page, which replaces the list. */
class RefreshDailyJob(private val viewModel: DailyViewModel) {
    suspend operator fun invoke() {
        viewModel.offset = 0
        LoadDailyJob(viewModel)()
    }
}
