package app.colordetail2

import video.recording.EncodeCallback

/**
 * Result of the video share recording; the outcome reaches the view model through StateHandler.
 */
class ShareHandler(private val viewModel: ColorDetailViewModel) : EncodeCallback {
    override fun onEncodeSuccess(path: String) {
        StateHandler(viewModel, 6)(true)
    }

    override fun onComplete() {
        StateHandler(viewModel, 6)(false)
    }
}

/**
 * Result of the video save recording (written to a gallery path); index selects the StateHandler
 * case that reports it.
 */
class ResultCallback(private val viewModel: ColorDetailViewModel, private val index: Int) : EncodeCallback {
    override fun onEncodeSuccess(path: String) {
        StateHandler(viewModel, index)(true)
    }

    override fun onComplete() {
        StateHandler(viewModel, index)(false)
    }
}
