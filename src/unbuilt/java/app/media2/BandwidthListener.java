/*
 * Listener that forwards each reported network type to a static method on the held meter, choosing
 * the meter class by kind.
 */
package app.media2;

import io.bidmachine.media3.common.util.NetworkTypeObserver;
import io.bidmachine.media3.exoplayer.upstream.DefaultBandwidthMeter;
import io.bidmachine.media3.exoplayer.upstream.experimental.ExperimentalBandwidthMeter;

public final class BandwidthListener implements NetworkTypeObserver.Listener {

  public final int kind;
  public final Object meter;

  public BandwidthListener(Object meter, int kind) {
    this.kind = kind;
    this.meter = meter;
  }

  @Override
  public final void onNetworkTypeChanged(int eventSource) {
    // Kind 0 casts meter to ExperimentalBandwidthMeter; every other kind casts to
    // DefaultBandwidthMeter, so a mismatched meter throws ClassCastException.
    switch (kind) {
      case 0:
        ExperimentalBandwidthMeter.i1lLLiILI((ExperimentalBandwidthMeter) meter, eventSource);
        break;
      case 1:
      default:
        DefaultBandwidthMeter.i1lLLiILI((DefaultBandwidthMeter) meter, eventSource);
        break;
    }
  }
}
