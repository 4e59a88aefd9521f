package app.library.ui;

import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.Collection;

import kotlin.Unit;

import app.category2.contract.CategoryState;
import loadstate.LoadCacheSuccess;
import loadstate.LoadInitFail;
import loadstate.LoadInitSuccess;
import loadstate.LoadMoreFailure;
import loadstate.LoadMoreSuccess;
import app.category2.contract.RefreshList;
import app.category2.contract.ListLoaded;
import app.viewmodel.UiStateSnapshot;
import kotlin.coroutines.Continuation;
import kotlin.NoWhenBranchMatchedException;
import kotlinx.coroutines.flow.FlowCollector;
import itemlist.ItemEmpty;
import itemlist.ItemInitFail;
import itemlist.ItemInitSuccess;
import itemlist.ItemListState;
import itemlist.ItemLoadResult;
import itemlist.ItemMoreFail;
import itemlist.ItemMoreSuccess;
import itemlist.ItemReset;
import loading.LoadStatus;
import ui.compose.LoadingState;
import app.loadmore.GridRepository;
import app.loadmore.LoadState;
import ui.compose.PageEvent;
import app.gallery.ui.ContentUiState;
import ui.state.FinishedUiState;
import app.gallery.ui.PagingUiState;
import app.gallery.ui.ListUiState;
import ui.state.InProgressUiState;

/**
 * Mirrors load events into a Compose list, the loading status and the footer state. Flags on the
 * event drive the status, but list contents always come from stateHolder's current value, never
 * from the event.
 */
public final class ListUpdateCollector implements FlowCollector {
    // Selects which list's events this collector handles.
    public final int kind;
    public final SnapshotStateList items;
    public final LoadingState loader;
    public final GridRepository footerState;
    public final State stateHolder;

    public ListUpdateCollector(SnapshotStateList items, LoadingState loader,
                               GridRepository footerState, State stateHolder, int kind) {
        this.kind = kind;
        this.items = items;
        this.loader = loader;
        this.footerState = footerState;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object emit(Object o, Continuation Continuation2) {
        // kind 0 takes LoadResult, 1 PageEvent, 2 SectionEvent, and any other value
        // ItemLoadResult. o must be that type, or the cast throws ClassCastException.
        switch (kind) {
            case 0: {
                UiStateSnapshot event = (UiStateSnapshot) o;
                if (event instanceof LoadInitSuccess) {
                    // Clear then refill, so the list exactly matches stateHolder and removed items
                    // disappear. stateHolder must already reflect this event when it is emitted.
                    items.clear();
                    items.addAll((Collection) ((CategoryState) stateHolder.getValue()).getList());
                    // markSuccess sets the status first; noData then overrides it with Empty.
                    loader.markSuccess();
                    if (((LoadInitSuccess) event).noData) {
                        loader.status.setValue(LoadStatus.Empty);
                    } else {
                        loader.markSuccess();
                    }
                    if (((LoadInitSuccess) event).noMore) {
                        footerState.handleState(LoadState.NoMore);
                    } else {
                        footerState.handleState(LoadState.Idle);
                    }
                } else if (event instanceof LoadInitFail) {
                    items.clear();
                    items.addAll((Collection) ((CategoryState) stateHolder.getValue()).getList());
                    // With no cache the screen shows Error; with cached data the cached items are
                    // shown as a success.
                    if (((LoadInitFail) event).noCache) {
                        loader.status.setValue(LoadStatus.Error);
                    } else {
                        loader.markSuccess();
                    }
                    // The footer returns to Idle whether or not a cache exists.
                    footerState.handleState(LoadState.Idle);
                } else if (event instanceof LoadMoreSuccess) {
                    items.clear();
                    items.addAll((Collection) ((CategoryState) stateHolder.getValue()).getList());
                    if (((LoadMoreSuccess) event).noMore) {
                        footerState.handleState(LoadState.NoMore);
                    } else {
                        footerState.handleState(LoadState.Idle);
                    }
                } else if (event instanceof LoadMoreFailure) {
                    // A failed next-page load keeps the current items and changes only the footer.
                    footerState.handleState(LoadState.Error);
                } else if (event instanceof LoadCacheSuccess || event instanceof ListLoaded) {
                    // LoadEmpty marks the loader successful rather than Empty.
                    items.clear();
                    items.addAll((Collection) ((CategoryState) stateHolder.getValue()).getList());
                    loader.markSuccess();
                    footerState.handleState(LoadState.Idle);
                } else if (event instanceof RefreshList) {
                    // Reset only refreshes the items; loader and footer states are left as they
                    // were.
                    items.clear();
                    items.addAll((Collection) ((CategoryState) stateHolder.getValue()).getList());
                } else {
                    // Any other event type is rejected with an exception.
                    throw new NoWhenBranchMatchedException();
                }
                // Returning Unit means the emission completed without suspending.
                return Unit.INSTANCE;
            }
            case 1: {
                UiStateSnapshot event = (UiStateSnapshot) o;
                if (event instanceof ContentUiState) {
                    items.clear();
                    items.addAll((Collection) ((FinishedUiState) stateHolder.getValue()).getListData());
                    ContentUiState success = (ContentUiState) event;
                    if (success.isEmpty()) {
                        loader.status.setValue(LoadStatus.Empty);
                    } else {
                        loader.markSuccess();
                    }
                    if (success.getEndReached()) {
                        footerState.handleState(LoadState.NoMore);
                    } else {
                        footerState.handleState(LoadState.Idle);
                    }
                } else {
                    // Only the two success types are handled; any other PageEvent throws.
                    if (!(event instanceof PagingUiState)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    items.clear();
                    items.addAll((Collection) ((FinishedUiState) stateHolder.getValue()).getListData());
                    if (((PagingUiState) event).getEndReached()) {
                        footerState.handleState(LoadState.NoMore);
                    } else {
                        footerState.handleState(LoadState.Idle);
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // Same handling as page lists, but reading SectionListState.
                UiStateSnapshot event = (UiStateSnapshot) o;
                if (event instanceof ListUiState) {
                    items.clear();
                    items.addAll((Collection) ((InProgressUiState) stateHolder.getValue()).getListData());
                    ListUiState success = (ListUiState) event;
                    if (success.isEmpty()) {
                        loader.status.setValue(LoadStatus.Empty);
                    } else {
                        loader.markSuccess();
                    }
                    if (success.getEndReached()) {
                        footerState.handleState(LoadState.NoMore);
                    } else {
                        footerState.handleState(LoadState.Idle);
                    }
                } else {
                    if (!(event instanceof PagingUiState)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    items.clear();
                    items.addAll((Collection) ((InProgressUiState) stateHolder.getValue()).getListData());
                    if (((PagingUiState) event).getEndReached()) {
                        footerState.handleState(LoadState.NoMore);
                    } else {
                        footerState.handleState(LoadState.Idle);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                // Same rules as kind 0, applied to ItemListState.
                ItemLoadResult event = (ItemLoadResult) o;
                if (event instanceof ItemInitSuccess) {
                    items.clear();
                    items.addAll((Collection) ((ItemListState) stateHolder.getValue()).listData);
                    if (((ItemInitSuccess) event).noData) {
                        loader.status.setValue(LoadStatus.Empty);
                    } else {
                        loader.markSuccess();
                    }
                    if (((ItemInitSuccess) event).noMore) {
                        footerState.handleState(LoadState.NoMore);
                    } else {
                        footerState.handleState(LoadState.Idle);
                    }
                } else if (event instanceof ItemInitFail) {
                    items.clear();
                    items.addAll((Collection) ((ItemListState) stateHolder.getValue()).listData);
                    if (((ItemInitFail) event).noCache) {
                        loader.status.setValue(LoadStatus.Error);
                    } else {
                        loader.markSuccess();
                    }
                    footerState.handleState(LoadState.Idle);
                } else if (event instanceof ItemMoreSuccess) {
                    items.clear();
                    items.addAll((Collection) ((ItemListState) stateHolder.getValue()).listData);
                    // Unlike LoadMoreSuccess, a later page here also calls markSuccess on the
                    // loader.
                    loader.markSuccess();
                    if (((ItemMoreSuccess) event).noMore) {
                        footerState.handleState(LoadState.NoMore);
                    } else {
                        footerState.handleState(LoadState.Idle);
                    }
                } else if (event instanceof ItemMoreFail) {
                    footerState.handleState(LoadState.Error);
                } else if (event instanceof ItemEmpty) {
                    items.clear();
                    items.addAll((Collection) ((ItemListState) stateHolder.getValue()).listData);
                    loader.markSuccess();
                    footerState.handleState(LoadState.Idle);
                } else if (event instanceof ItemReset) {
                    items.clear();
                    items.addAll((Collection) ((ItemListState) stateHolder.getValue()).listData);
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
