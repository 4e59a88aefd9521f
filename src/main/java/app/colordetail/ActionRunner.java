package app.colordetail;

import app.color.model.ColorGroupInfo;
/* PaintManager: see case 0.
import app.color.model.PaintManager;
*/
import app.colordetail2.ColorDetailViewModel;
import app.colorgame.ColorPaintViewModel;
import app.dispatch2.FileUtils;
/* GlConfigSpec, LoadMoreState: see cases 5 and 6.
import app.gl.GlConfigSpec;
import app.loadmore.LoadMoreState;
*/
import app.loadmore.LoadState;
/* Types of cases 0, 2, 4-6, 8 and the default, which stand in block comments.
import app.paintstate.ColorPaintUiState;
import app.premium.model.BillingPeriod;
import app.premium.model.PremiumAction;
import app.sharing.AfterHideIntent;
import app.sharing.BeforeHideIntent;
*/
import app.sharing.ShareVideoRequest;
import app.sharing.SaveVideoRequest;
import pelnoRia.SplashViewModel;
import app.splash.state.LoadInitState;

import android.os.Build;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;

/*
import IillILLIlL.Il1LIiLlii;
*/

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Zero-argument action selected by actionId. first and second hold the pair of values, and each
 * case casts them to its own types.
 */
public final class ActionRunner implements Function0 {
    public final Object first;
    public final Object second;
    public final int actionId;



    public ActionRunner(int caseSelector,Object colorDetail, Object onClick) {
        this.actionId = caseSelector;
        this.first = colorDetail;
        this.second = onClick;

    }

    @Override
    public Object invoke() {

        switch (this.actionId){
            /* Cases 0, 2, 4, 5, 6, 8 and the default stand in block comments: their types (PaintManager, the hide intents,
            ColorPaintUiState, LoadMoreState, GlConfigSpec, PremiumAction, BillingPeriod) stand nowhere in the build.
            case 0:

                State buttonState = (State) first;

                // Returns false only when the state reads Play and second is non-null. Any other
                // combination returns true.
                if ((buttonState.getValue() == selnoVio.ButtonState.Play) && (((PaintManager) second) != null)) {
                    return false;
                }
                else {
                    return true;
                }

            */
            case 1:
                ((MutableState) second).setValue(true);
                LoadInitState loadInitState = new LoadInitState(true);
                ((SplashViewModel)first).handleIntent(loadInitState);
                return Unit.INSTANCE;
            /*
            case 2:
                // The order matters: BeforeHideIntent is sent while the state still holds its old
                // value, and AfterHideIntent only after it is set to false.
                BeforeHideIntent beforeHideIntent = BeforeHideIntent.INSTANCE;
                ((ColorDetailViewModel)first).handleIntent(beforeHideIntent);
                ((MutableState) second).setValue(false);
                AfterHideIntent afterHideIntent = AfterHideIntent.INSTANCE;
                ((ColorDetailViewModel)first).handleIntent(afterHideIntent);
                return Unit.i1lLLiILI;

            */
            case 3:

                // From API 29 the permission check is skipped. Below that, a missing
                // WRITE_EXTERNAL_STORAGE only triggers a request, and neither intent is sent.
                if (Build.VERSION.SDK_INT >= 29 || FileUtils.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    // first must return a Boolean (share), which chooses between ShareVideoRequest and
                    // SaveVideoRequest.
                    boolean allowed = ((Boolean)((Function0) first).invoke()).booleanValue();
                    if (allowed) {
                        ShareVideoRequest allowedIntent = ShareVideoRequest.INSTANCE;
                        ((ColorDetailViewModel) second).handleIntent(allowedIntent);
                    } else {
                        SaveVideoRequest blockedIntent = SaveVideoRequest.INSTANCE;
                        ((ColorDetailViewModel) second).handleIntent(blockedIntent);
                    }
                } else {
                    FileUtils.requestPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
                }

                return Unit.INSTANCE;

            /*

            case 4:

                // Replaces the list contents with the current uiState items. Clearing first means
                // no earlier entry survives.
                List items = ((ColorPaintUiState) ((Il1LIiLlii) ((ColorPaintViewModel) second).uiState).getValue()).items;
                ((SnapshotStateList)first).clear();
                ((SnapshotStateList)first).addAll(((Collection)items));
                return Unit.i1lLLiILI;

            case 5:

                // True only when the state is true and loading has reached NoMore.
                return Boolean.valueOf(((Boolean) ((State)first).getValue()).booleanValue()
                        && ((LoadMoreState) this.second).state.getValue() == LoadState.NoMore);

            case 6:


                GlConfigSpec config = (GlConfigSpec)this.first;
                int[] attributes = null;
                // For glVersion 2 or above, every baseAttributes element except the last is copied
                // and three values are appended, so n ints yield n + 2. For example, 5 in gives 4
                // copied and 7 out. baseAttributes must hold at least one element.
                if(config.glVersion >= 2) {

                    ILII1I1.iIlIi1LIli_2 baseAttributes = (ILII1I1.iIlIi1LIli_2) config.baseAttributes;
                    int length = ((int[]) baseAttributes.getValue()).length;
                    attributes = new int[length + 2];
                    int[] value = (int[]) baseAttributes.getValue();
                    int last = length - 1;
                    System.arraycopy(value, 0, attributes, 0, last);
                    // EGL_RENDERABLE_TYPE followed by EGL_OPENGL_ES2_BIT or EGL_OPENGL_ES3_BIT_KHR
                    attributes[last] = 12352;
                    if(config.glVersion == 2) {
                        attributes[last + 1] = 4;
                    }
                    else {
                        attributes[last + 1] = 64;
                    }

                    // EGL_NONE
                    attributes[last + 2] = 12344;
                }
                else {
                    // Below version 2, second is returned unchanged.
                    attributes = ((int[])this.second);
                }

                return attributes;
            */
            case 7:

                ((Function1)first).invoke(((ColorGroupInfo)second));
                return Unit.INSTANCE;
            /*
            case 8:

                ((Function1)first).invoke(((PremiumAction)second));
                return Unit.i1lLLiILI;
            // Any actionId above 8 forwards second, cast to BillingPeriod, to the callback.
            default:

                 ((Function1)first).invoke(((BillingPeriod)second));
                return  Unit.i1lLLiILI;
            */
        }
        return Unit.INSTANCE;

    }

    /**
     * Fixes actionId to 5. state goes to first and loadMoreState to second, which is the reverse
     * of the parameter order.
     */
    /* LoadMoreState stands nowhere in the build.
    public ActionRunner(LoadMoreState loadMoreState, State state) {
        this.actionId = 5;
        this.second = loadMoreState;
        this.first = state;
    }
    */

}
