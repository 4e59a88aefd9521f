/*
 * Plain mutable state for one MediaMuxer: track, start and stop flags plus a track count.
 */
package media.muxer;

import android.media.MediaMuxer;

public final class MuxerState {
    public boolean hasAudio;
    public boolean hasVideo;
    public boolean started;
    public boolean stopped;

    public MediaMuxer muxer;
    public int trackCount;
}
