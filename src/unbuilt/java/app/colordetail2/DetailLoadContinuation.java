/*
 * Suspend lambda that, when run, builds a LoadData from its captured detail and source data and
 * hands it to the owner view model's handleIntent. invoke creates a fresh copy bound to the given
 * completion and runs its body at once; the body returns Unit without suspending.
 */
package app.colordetail2;

import app.continuation.ResumeHandle;
import app.coroutine.BaseSuspendLambda;
import app.coroutine.intrinsics.SuspendMarker;
import app.coroutine.scope.ScopeHandle;

import app.sharing.LoadData;

import com.melnelia.mandalacolor.analysis.ColorSourceData;
import com.melnelia.mandalacolor.model.ColorDetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DetailLoadContinuation extends BaseSuspendLambda implements Function2 {
    public final ColorDetailViewModel owner;
    public final ColorDetail detail;
    public final ColorSourceData data;

    public DetailLoadContinuation(ColorDetailViewModel owner, ColorDetail detail, ColorSourceData data, ResumeHandle completion) {
        super(2, completion);
        this.owner = owner;
        this.detail = detail;
        this.data = data;
    }

    @Override
    public final ResumeHandle create(Object value, ResumeHandle completion) {
        ColorDetail _detail = this.detail;
        ColorSourceData _data = this.data;
        return new DetailLoadContinuation(this.owner, _detail, _data, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DetailLoadContinuation) this.create((ScopeHandle) scope, (ResumeHandle) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        com.facebook.appevents.iLIIIIilI1ilI.ILILilI1l1ll(result);
        // LoadData pairs the detail and data exactly as captured, null or not.
        LoadData state = new LoadData(this.detail, this.data);
        this.owner.handleIntent(state);
        return Unit.INSTANCE;
    }
}
