/*
 * Predicate that forwards each test to the captured AppConfigChecker. Kind 0 treats the argument
 * as a Class and calls i1iL1ILlll1lL. Any other kind treats it as a String and calls i1lLLiILI.
 */
package SYTEDOR;

import com.smaato.sdk.core.appconfigcheck.AppConfigChecker;
import com.smaato.sdk.core.util.fi.Predicate;

public final class AppConfigPredicate implements Predicate {
    public final int kind;
    public final AppConfigChecker checker;

    public AppConfigPredicate(AppConfigChecker appConfigChecker, int i) {
        this.kind = i;
        this.checker = appConfigChecker;
    }

    @Override // com.smaato.sdk.core.util.fi.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                // An argument of the wrong type for the kind throws ClassCastException.
                return AppConfigChecker.i1iL1ILlll1lL(this.checker, (Class) obj);
            default:
                return AppConfigChecker.i1lLLiILI(this.checker, (String) obj);
        }
    }
}
