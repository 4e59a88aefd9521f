package app.colordetail2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.iILLIILii
import selnoVio.ButtonState
import app.sharing.DetailStatus
import app.sharing.LoadState
import app.sharing.PanelStatus
import app.sharing.ShareOrSaveUiState
import app.sharing.TimerState

/**
 * Small state transformations for the share/save screen; [caseIndex] selects which one runs.
 */
class StateReducer(val caseIndex: Int) : (Any?) -> Any? {
	/**
	 * p1 is cast without a check, so a wrong argument type throws ClassCastException. Indices 0 to
	 * 22 expect a ShareOrSaveUiState and return a modified copy. Index 23 ignores p1. Indices 24
	 * to 28 and every unlisted index expect a SemanticsPropertyReceiver.
	 */
	override fun invoke(p1: Any?): Any? = when (caseIndex) {
		0 -> {
			val errorState = p1 as ShareOrSaveUiState
			// Indices 0, 2, 7, 12, 13 and 14 all give the same result: loadState set to Error.
			// Likewise, 3, 5, 15 and 19 give the same saveStatus change, so changing one of them
			// leaves the others as they are.
			errorState.copy(loadState = LoadState.Error)
		}
		1 -> {
			val modelView2 = p1 as ShareOrSaveUiState
			modelView2.copy(loadState = LoadState.Loading)
		}
		24 -> {
			val advancedPaletteTest = p1 as SemanticsPropertyReceiver
			iILLIILii(advancedPaletteTest, "delete_dialog_title")
		}
		11 -> {
			val init2 = p1 as ShareOrSaveUiState
			// Only this case sets saveStatus and panelStatus together. DelayedStateUpdate applies
			// it after its delay.
			init2.copy(saveStatus = TimerState, panelStatus = TimerState)
		}
		25 -> {
			val delay = p1 as SemanticsPropertyReceiver
			iILLIILii(delay, "delete_confirm_button")
		}
		27 -> {
			val semanticsPropertyReceiver = p1 as SemanticsPropertyReceiver
			iILLIILii(semanticsPropertyReceiver, "in_progress_view")
		}
		
		28 -> {
			val pictureReceiver = p1 as SemanticsPropertyReceiver
			iILLIILii(pictureReceiver, "picture_img")
		}
		
		26 -> {
			val dealWithPreference = p1 as SemanticsPropertyReceiver
			iILLIILii(dealWithPreference, "finished_view")
		}
		
		8  -> {
			val dialogContainer2 = p1 as ShareOrSaveUiState
			dialogContainer2.copy(loadState = LoadState.RenderSuccess)
		}
		17 -> {
			val refineCardData = p1 as ShareOrSaveUiState
			refineCardData.copy(panelStatus = DetailStatus)
		}
		
		16 -> {
			val seekBar2 = p1 as ShareOrSaveUiState
			seekBar2.copy(saveStatus = PanelStatus)
		}
		6  -> {
			val activeRowIndex2 = p1 as ShareOrSaveUiState
			activeRowIndex2.copy(saveStatus = PanelStatus)
		}
		
		21 -> {
			val seekBar3 = p1 as ShareOrSaveUiState
			seekBar3.copy(panelStatus = PanelStatus)
		}
		22 -> {
			val seekBar4 = p1 as ShareOrSaveUiState
			seekBar4.copy(panelStatus = PanelStatus)
		}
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
			activeRowIndex3.copy(saveStatus = DetailStatus)
		}
		
		14 -> {
			val activeRowIndex4 = p1 as ShareOrSaveUiState
			activeRowIndex4.copy(loadState = LoadState.Error)
		}
		
		3  -> {
			val horizontalAdvanceX2 = p1 as ShareOrSaveUiState
			horizontalAdvanceX2.copy(saveStatus = DetailStatus)
		}
		
		5  -> {
			val recipeImportCard = p1 as ShareOrSaveUiState
			recipeImportCard.copy(saveStatus = DetailStatus)
		}
		
		4  -> {
			val horizontalAdvanceX3 = p1 as ShareOrSaveUiState
			horizontalAdvanceX3.copy(saveStatus = PanelStatus)
		}
		
		18 -> {
			val activeRowIndex5 = p1 as ShareOrSaveUiState
			activeRowIndex5.copy(panelStatus = PanelStatus)
		}
		
		20 -> {
			val activeRowIndex6 = p1 as ShareOrSaveUiState
			activeRowIndex6.copy(saveStatus = PanelStatus)
		}
		
		19 -> {
			val paletteSwipeGesture2 = p1 as ShareOrSaveUiState
			paletteSwipeGesture2.copy(saveStatus = DetailStatus)
		}
		
		13 -> {
			val refineCardData2 = p1 as ShareOrSaveUiState
			refineCardData2.copy(loadState = LoadState.Error)
		}
		
		12 -> {
			val errorState2 = p1 as ShareOrSaveUiState
			errorState2.copy(loadState = LoadState.Error)
		}
		
		7  -> {
			val delay2 = p1 as ShareOrSaveUiState
			delay2.copy(loadState = LoadState.Error)
		}
		
		23 -> {
			// Returns Unit for any argument, including null.
			Unit
		}
		
		2  -> {
			val modelView = p1 as ShareOrSaveUiState
			modelView.copy(loadState = LoadState.Error)
		}
		
		else -> {
			// Any index not matched above ends up here, including negative ones. Such a call fails
			// unless p1 is a SemanticsPropertyReceiver.
			val letterBackAnchor = p1 as SemanticsPropertyReceiver
			iILLIILii(letterBackAnchor, "picture_progress_completed")
		}
	}
}
