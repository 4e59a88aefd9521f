package app.crash

import app.crash.log.CrashLogger
import app.crash.log.ReportSource
import com.facebook.appevents.iLIIIIilI1ilI
import com.facebook.iIlIi1LIli_2
import com.facebook.illliIIl_2
import java.util.Collections
import java.util.WeakHashMap

/**
 * Фасад агрегации крэшей.
 *
 * Объекты, на которых произошёл сбой, хранятся в [WeakHashMap]-set,
 * чтобы не удерживать их от сборки мусора.
 */
object CrashReporter {

    /**
     * Weak keys let entries vanish once their object is garbage-collected.
     */
    @JvmField
    val reportedObjects =
        Collections.newSetFromMap(WeakHashMap<Any, Boolean>())


    @JvmField
    var enabled = false

    @JvmStatic
    fun isReported(obj: Any): Boolean = obj in reportedObjects

    /**
     * @param source объект, в котором произошёл сбой
     * @param throwable само исключение
     */
    @JvmStatic
    fun report(source: Any, throwable: Throwable?) {
        // While disabled, nothing is recorded or logged.
        if(!enabled){
            return
        }
        // The source is recorded before the check below, so isReported returns true even when
        // nothing gets logged.
        reportedObjects.add(source)

        iIlIi1LIli_2
        if(!illliIIl_2.IIILLlIi1IilI()){
            return
        }
        CrashLogger.log(throwable)
        iLIIIIilI1ilI.Ill1L1lILi1(throwable, ReportSource.CrashShield).i1iL1ILlll1lL()
    }
}
