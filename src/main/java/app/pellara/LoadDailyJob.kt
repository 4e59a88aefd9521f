/*
 * Fetches one page of colors from the repository, starting at the view model's offset. It appends
 * the page to dailyList, or replaces the list when offset is 0. On success it advances offset,
 * points the UI state at dailyList and emits LoadSuccessEffect; on failure it emits
 * LoadFailedEffect and shows a toast.
 */
package app.pellara

import com.melnelia.mandalacolor.R
import app.api.repo.Failed
import app.api.repo.Success
import app.api.repo.ColorRepository as DailyRepository
import com.melnelia.mandalacolor.bean.ColorBean
import app.pellara.contract.LoadFailedEffect
import app.pellara.contract.LoadSuccessEffect
import app.util.ToastHelper
import app.viewmodel.LoadState
import com.melnelia.mandalacolor.model.DailyData

class LoadDailyJob(private val viewModel: DailyViewModel) {

    suspend operator fun invoke() {
        // Read once, so the page request and the first-page check use the same value.
        val offset = viewModel.offset
        // the first page loads twice the regular page size
        val count = if (offset == 0) { 42 * 2 } else { 42 }
        when (val result = DailyRepository.fetchListByRange(count, offset)) {
            is Success -> {
                viewModel.loadState = LoadState.Success
                val dataList = result.data as List<ColorBean>
                // A short page means the end was reached. For example, offset 0 requests 84; if 60
                // come back, noMoreData is true and the new offset is 60.
                val noMoreData = dataList.size < count
                if (offset == 0) {
                    val items = DailyData.toItemList(dataList, true)
                    // The lock on dailyList makes clear and addAll one step for any other code
                    // that also locks this list.
                    synchronized(viewModel.dailyList) {
                        viewModel.dailyList.clear()
                        viewModel.dailyList.addAll(items)
                    }
                } else {
                    val items = DailyData.toItemList(dataList, false)
                    synchronized(viewModel.dailyList) {
                        viewModel.dailyList.addAll(items)
                    }
                }
                // Advances by what actually came back rather than by count, so the next request
                // starts right after the last item received.
                viewModel.offset += dataList.size
                // Mode 4 falls to the mapper's else branch, which selects dailyList.
                viewModel.updateUiState(DailyStateMapper(viewModel, 4))
                viewModel.emitUiState(LoadSuccessEffect(noMoreData))
            }
            is Failed -> {
                // Setting Failed lifts the Loading guard so a later intent can retry, and offset
                // and dailyList stay unchanged.
                viewModel.loadState = LoadState.Failed
                viewModel.emitUiState(LoadFailedEffect)
                ToastHelper.show(R.string.load_error_tips)
            }
        }
    }
}
