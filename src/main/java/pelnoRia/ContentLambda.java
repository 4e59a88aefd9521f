package pelnoRia;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NamedNavArgumentKt;

import app.colorgame.UiStateReducer;

import java.util.List;

import kotlin.collections.il1I1IlL11_2;

public final class ContentLambda extends AdValueConverter {
    public static final ContentLambda BROWSER;

    static {
        // Two named arguments in order, title then url, each configured by a UiStateReducer built
        // with its own case number.
        NamedNavArgument[] var0 = new NamedNavArgument[]{NamedNavArgumentKt.i1lLLiILI((String)"title", (UiStateReducer)(new UiStateReducer(26))), NamedNavArgumentKt.i1lLLiILI((String)"url", (UiStateReducer)(new UiStateReducer(27)))};
        ContentLambda var1 = new ContentLambda(0, "browser", il1I1IlL11_2.iLIIL1IiL1i(var0));
        BROWSER = var1;
    }

    public ContentLambda(int var1, String var2, List var3) {
        super(var1, var2, var3);
    }

    /**
     * Only the type is compared, so every ContentLambda is equal whatever arguments it carries;
     * hashCode is constant accordingly.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContentLambda)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -235570155;
    }

    public String toString() {
        return "Browser";
    }
}
