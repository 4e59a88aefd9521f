/*
 * Defines the "browser" route singleton with two named navigation arguments, "title" and "url".
 * Each argument is configured by a UiStateReducer. Equality depends on type alone, and the hash
 * code is a fixed constant that agrees with it.
 */
package pelnoRia;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NamedNavArgumentKt;

import app.colorgame.UiStateReducer;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ContentLambda extends AdValueConverter {
    public static final ContentLambda BROWSER;

    static {
        // The list keeps the array order, title first and then url. navArgument applies each
        // UiStateReducer to the NavArgumentBuilder for its argument.
        NamedNavArgument[] var0 = new NamedNavArgument[]{NamedNavArgumentKt.navArgument((String)"title", (Function1)(new UiStateReducer(26))), NamedNavArgumentKt.navArgument((String)"url", (Function1)(new UiStateReducer(27)))};
        ContentLambda var1 = new ContentLambda(0, "browser", CollectionsKt.listOf(var0));
        BROWSER = var1;
    }

    public ContentLambda(int var1, String var2, List var3) {
        super(var1, var2, var3);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Constructor values, including the argument list, are never compared, so every
        // ContentLambda equals BROWSER.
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
