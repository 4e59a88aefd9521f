/*
 * Maps an index to one small update. Most cases take a ShareOrSaveUiState and return a copy with a
 * single field changed. Others take a SemanticsPropertyReceiver, set a Compose test tag and return
 * Unit. Several indices give the same result, e.g. 0, 2, 7, 12, 13 and 14 all set LoadState.Error.
 * The caller must pass the type the chosen case casts to, or a ClassCastException is thrown.
 */
package app.colordetail2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import selnoVio.ButtonState
import app.sharing.DetailStatus
import app.sharing.LoadState
import app.sharing.ShareOrSaveUiState

/**
 * Small state transformations for the share/save screen; [caseIndex] selects which one runs.
 */
class StateReducer(val caseIndex: Int) : (Any?) -> Any? {
	/**
	 * In this package, the handler pairs 5/6, 15/16 and 19/20 as Finished/Failed image save
	 * outcomes, and the delayed update uses 11 to reset both save states.
	 */
	override fun invoke(p1: Any?): Any? = when (caseIndex) {
		0 -> {
			val errorState = p1 as ShareOrSaveUiState
			errorState.copy(state = LoadState.Error)
		}
		1 -> {
			val modelView2 = p1 as ShareOrSaveUiState
			modelView2.copy(state = LoadState.Loading)
		}
		// The test-tag cases change the receiver in place and return Unit rather than a new state.
		24 -> {
			val advancedPaletteTest = p1 as SemanticsPropertyReceiver
			advancedPaletteTest.testTag = "delete_dialog_title"; Unit
		}
		// Both the image and video save states return to Idle in one copy.
		11 -> {
			val init2 = p1 as ShareOrSaveUiState
			init2.copy(imageSaveState = DetailStatus.Idle, videoSaveState = DetailStatus.Idle)
		}
		25 -> {
			val delay = p1 as SemanticsPropertyReceiver
			delay.testTag = "delete_confirm_button"; Unit
		}
		27 -> {
			val semanticsPropertyReceiver = p1 as SemanticsPropertyReceiver
			semanticsPropertyReceiver.testTag = "in_progress_view"; Unit
		}
		
		28 -> {
			val pictureReceiver = p1 as SemanticsPropertyReceiver
			pictureReceiver.testTag = "picture_img"; Unit
		}
		
		26 -> {
			val dealWithPreference = p1 as SemanticsPropertyReceiver
			dealWithPreference.testTag = "finished_view"; Unit
		}
		
		8  -> {
			val dialogContainer2 = p1 as ShareOrSaveUiState
			dialogContainer2.copy(state = LoadState.RenderSuccess)
		}
		// For video saves, 17 marks Finished, while 18, 21 and 22 all mark Failed.
		17 -> {
			val refineCardData = p1 as ShareOrSaveUiState
			refineCardData.copy(videoSaveState = DetailStatus.Finished)
		}
		
		// Image save Failed is reached from 4, 6, 16 and 20, and Finished from 3, 5, 15 and 19.
		16 -> {
			val seekBar2 = p1 as ShareOrSaveUiState
			seekBar2.copy(imageSaveState = DetailStatus.Failed)
		}
		6  -> {
			val activeRowIndex2 = p1 as ShareOrSaveUiState
			activeRowIndex2.copy(imageSaveState = DetailStatus.Failed)
		}
		
		21 -> {
			val seekBar3 = p1 as ShareOrSaveUiState
			seekBar3.copy(videoSaveState = DetailStatus.Failed)
		}
		22 -> {
			val seekBar4 = p1 as ShareOrSaveUiState
			seekBar4.copy(videoSaveState = DetailStatus.Failed)
		}
		// Indices 10 and 9 set buttonState to Stop and Play respectively.
		10 -> {
			val behaviorConfigSheet2 = p1 as ShareOrSaveUiState
			behaviorConfigSheet2.copy(buttonState = ButtonState.Stop)
		}
		
		9  -> {
			val templateSelectionSheet = p1 as ShareOrSaveUiState
			templateSelectionSheet.copy(buttonState = ButtonState.Play)
		}
		
		15 -> {
			val activeRowIndex3 = p1 as ShareOrSaveUiState
			activeRowIndex3.copy(imageSaveState = DetailStatus.Finished)
		}
		
		14 -> {
			val activeRowIndex4 = p1 as ShareOrSaveUiState
			activeRowIndex4.copy(state = LoadState.Error)
		}
		
		3  -> {
			val horizontalAdvanceX2 = p1 as ShareOrSaveUiState
			horizontalAdvanceX2.copy(imageSaveState = DetailStatus.Finished)
		}
		
		5  -> {
			val recipeImportCard = p1 as ShareOrSaveUiState
			recipeImportCard.copy(imageSaveState = DetailStatus.Finished)
		}
		
		4  -> {
			val horizontalAdvanceX3 = p1 as ShareOrSaveUiState
			horizontalAdvanceX3.copy(imageSaveState = DetailStatus.Failed)
		}
		
		18 -> {
			val activeRowIndex5 = p1 as ShareOrSaveUiState
			activeRowIndex5.copy(videoSaveState = DetailStatus.Failed)
		}
		
		20 -> {
			val activeRowIndex6 = p1 as ShareOrSaveUiState
			activeRowIndex6.copy(imageSaveState = DetailStatus.Failed)
		}
		
		19 -> {
			val paletteSwipeGesture2 = p1 as ShareOrSaveUiState
			paletteSwipeGesture2.copy(imageSaveState = DetailStatus.Finished)
		}
		
		13 -> {
			val refineCardData2 = p1 as ShareOrSaveUiState
			refineCardData2.copy(state = LoadState.Error)
		}
		
		12 -> {
			val errorState2 = p1 as ShareOrSaveUiState
			errorState2.copy(state = LoadState.Error)
		}
		
		7  -> {
			val delay2 = p1 as ShareOrSaveUiState
			delay2.copy(state = LoadState.Error)
		}
		
		// Index 23 never reads p1 and returns Unit, so it accepts any input, including null.
		23 -> {
			Unit
		}
		
		2  -> {
			val modelView = p1 as ShareOrSaveUiState
			modelView.copy(state = LoadState.Error)
		}
		
		else -> {
			// Every index not listed above, such as 29 or a negative one, expects a
			// SemanticsPropertyReceiver and gets this tag.
			val letterBackAnchor = p1 as SemanticsPropertyReceiver
			letterBackAnchor.testTag = "picture_progress_completed"; Unit
		}
	}
}
