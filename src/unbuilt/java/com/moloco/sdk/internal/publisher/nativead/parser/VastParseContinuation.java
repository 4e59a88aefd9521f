/*
 * Keeps the state of a suspended parseVast call, including a timeout, a VastDocument and a
 * NativeAdResponse, and re-enters parseVast when resumed.
 */
package com.moloco.sdk.internal.publisher.nativead.parser;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastDocument;

public final class VastParseContinuation extends i1IliiL1l.IIILLlIi1IilI_2 {
  public long timeout;
  public VastDocument vastDocument;
  public Object result;
  public int stateBits;
  public com.moloco.sdk.internal.publisher.nativead.model.NativeAdResponse response;

  public VastParseContinuation(illIli1Il.IIILLlIi1IilI_2 completion) {
    super(completion);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    // The resumed value is stored first, then the sign bit is set in stateBits, and parseVast is
    // called with null, null, 0L and this object.
    this.stateBits |= 0x80000000;
    return adparser.AppLaunchState.parseVast(null, null, 0L, this);
  }
}
