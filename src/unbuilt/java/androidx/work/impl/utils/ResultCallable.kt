/*
 * With kind 0, target is taken as an IdGenerator and the call returns the next job scheduler id
 * kept in its WorkDatabase, never above intArg. Any other kind takes target as a
 * LottieAnimationView and intArg as a raw resource id, and returns what Ill1L1lILi1_2.II1IlLi1iL
 * gives for them.
 */
package androidx.work.impl.utils

import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.Preference
import com.airbnb.lottie.Ill1L1lILi1_2
import com.airbnb.lottie.LottieAnimationView
import java.util.concurrent.Callable

public class ResultCallable(
    public val target: Any,
    public val intArg: Int,
    public val kind: Int
) : Callable<Any> {

    public override fun call(): Any {
        when (kind) {
            0 -> {
                target as IdGenerator
                val workDatabase: WorkDatabase = target.i1lLLiILI
                val longValue: Long? = workDatabase.preferenceDao().getLongValue("next_job_scheduler_id")
                val valueInt: Int = if (longValue != null) longValue.toInt() else 0
                // A missing counter reads as 0, and Integer.MAX_VALUE wraps to 0 instead of
                // overflowing to a negative next value.
                val nextValue: Int = if (valueInt == java.lang.Integer.MAX_VALUE) 0 else valueInt + 1

                workDatabase.preferenceDao().insertPreference(Preference("next_job_scheduler_id", nextValue.toLong()))
                // An out-of-range value resets the stored counter to 1, overwriting the write
                // above, and returns 0; with intArg 100, a stored 101 or -3 both yield 0.
                val result: Int = if (valueInt in 0..intArg) valueInt else {
                    target.i1lLLiILI.preferenceDao().insertPreference(Preference("next_job_scheduler_id", 1.toLong()))
                    0
                }
                return result
            }
            else -> {
                val view = target as LottieAnimationView
                val rawRes = intArg
                return if (view.IlILI1li) {
                    val context = view.context
                    Ill1L1lILi1_2.II1IlLi1iL(context, rawRes, Ill1L1lILi1_2.IIiLLLI1IIi11(context, rawRes))
                } else {
                    Ill1L1lILi1_2.II1IlLi1iL(view.context, rawRes, null)
                }
            }
        }
    }
}
