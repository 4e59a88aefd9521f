/*
 * Exposes one composable lambda as a static field for the native ad UI.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class NativeAdComposables {

    public static final ComposableLambdaImpl composableLambda;

    static {
        // 이 변수는 컴포저블 함수를 객체 형태로 저장합니다.
        ComposableLambdaImpl bottomButtonLambda = BottomButtonLambda.composableLambda;

        // The reference is copied from BottomButtonLambda during class initialization, so both
        // fields hold the same object and BottomButtonLambda is initialized first.
        composableLambda = bottomButtonLambda;
    }
}
