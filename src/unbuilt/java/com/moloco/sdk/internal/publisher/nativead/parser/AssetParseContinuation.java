/*
 * Keeps the state of a suspended parseAsset call and re-enters parseAsset when resumed.
 */
package com.moloco.sdk.internal.publisher.nativead.parser;

public final class AssetParseContinuation extends i1IliiL1l.IIILLlIi1IilI_2 {
  public int stateBits;
  public Object result;
  public com.moloco.sdk.internal.publisher.nativead.model.NativeAsset asset;

  public AssetParseContinuation(illIli1Il.IIILLlIi1IilI_2 completion) {
    super(completion);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    // The sign bit is set in stateBits after result is stored, and then this object is passed to
    // parseAsset with null arguments.
    this.stateBits |= 0x80000000;
    return adparser.AppLaunchState.parseAsset(null, null, this);
  }
}
