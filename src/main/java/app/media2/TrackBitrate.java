/*
 * Immutable bitrate and weight pair ordered by bitrate alone, so sorting never looks at weight.
 */
package app.media2;


public final class TrackBitrate implements Comparable<TrackBitrate> {

  public final long bitrate;
  public final double weight;

  public TrackBitrate(long bitrate, double weight) {
    this.bitrate = bitrate;
    this.weight = weight;
  }

  @Override
  public int compareTo(TrackBitrate o) {
    return Long.compare(bitrate, o.bitrate);
  }
}
