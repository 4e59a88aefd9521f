/*
 * Keeps the state of a suspended parseAds call and re-enters parseAds when resumed.
 */
package com.moloco.sdk.internal.publisher.nativead.parser;

import java.util.List;

public final class AdParseContinuation extends i1IliiL1l.IIILLlIi1IilI_2 {
  public List items;
  public Object L$0;
  public Object result;
  public int stateBits;
  public long timeout;

  public AdParseContinuation(illIli1Il.IIILLlIi1IilI_2 completion) {
    super(completion);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    // The sign bit is ORed into stateBits after result is stored, and then this object is passed
    // back to parseAds with null, null and 0L.
    this.stateBits |= 0x80000000;
    return adparser.AppLaunchState.parseAds(null, null, 0L, this);
  }
}
