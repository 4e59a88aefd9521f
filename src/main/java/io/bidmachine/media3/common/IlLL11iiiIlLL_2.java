/*
 * Wraps AudioAttributes.Builder.setSpatializationBehavior in a static helper that passes the
 * builder and behavior value straight through.
 */
package io.bidmachine.media3.common;

import androidx.annotation.DoNotInline;

public final class IlLL11iiiIlLL_2 {
    private IlLL11iiiIlLL_2() {
    }

    @DoNotInline
    public static void setSpatializationBehavior(android.media.AudioAttributes.Builder builder, int i) {
        builder.setSpatializationBehavior(i);
    }
}
