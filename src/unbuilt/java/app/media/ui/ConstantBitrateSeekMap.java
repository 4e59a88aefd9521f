/*
 * Maps times to byte positions for a fixed-bitrate stream, treating the bytes after
 * firstFramePosition as evenly spread over time. The constructor derives dataLength and durationUs
 * once. getSeekPoints turns a time into a block-aligned offset and brackets the requested time,
 * and getTimeUs converts an offset back to a time. A totalSize of -1 marks an unknown length,
 * which turns off clamping, bracketing and the computed duration.
 */
package app.media.ui;

public class ConstantBitrateSeekMap implements SeekMap {
    public final long totalSize;

    public final long firstFramePosition;

    public final long dataLength;

    public final long durationUs;

    public final int blockSize;

    public final int bitrate;

    public final boolean seekable;

    public ConstantBitrateSeekMap(
            long totalSize, long firstFramePosition, int bitrate, int blockSize, boolean seekable) {
        this.totalSize = totalSize;
        this.firstFramePosition = firstFramePosition;
        // A blockSize of -1 is treated as 1, so positions are aligned to single bytes.
        this.blockSize = blockSize == -1 ? 1 : blockSize;
        this.bitrate = bitrate;
        this.seekable = seekable;
        if (totalSize == -1) {
            dataLength = -1;
            // When the length is unknown, the duration is this fixed value instead of one computed
            // by getTimeUs.
            durationUs = -9223372036854775807L;
        } else {
            dataLength = totalSize - firstFramePosition;
            durationUs = getTimeUs(totalSize);
        }
    }

    @Override
    public final boolean isSeekable() {
        return dataLength != -1 || seekable;
    }

    @Override
    public final long getDurationUs() {
        return durationUs;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        if (dataLength == -1 && !seekable) {
            SeekPoint start = new SeekPoint(0, firstFramePosition);
            return new SeekPoints(start, start);
        }
        // Despite its name, this is a byte offset: a bitrate of 128000 and a timeUs of 2500000
        // give 40000.
        long averageFrameSize = (((long) bitrate) * timeUs / (8 * 1000000L));

        // Rounds down to a whole block: with a blockSize of 417, 40000 becomes 39615.
        long targetPosition = (averageFrameSize / ((long) blockSize)) * ((long) blockSize);
        if (dataLength != -1) {
            // Ensure our seek position is within the stream.
            targetPosition = Math.min(targetPosition, dataLength - blockSize);
        }
        targetPosition = Math.max(targetPosition, 0L) + firstFramePosition;
        long targetTimeUs = getTimeUs(targetPosition);
        SeekPoint seekPoint = new SeekPoint(targetTimeUs, targetPosition);
        // With firstFramePosition 0 the example maps back to 2475937 us, which is below the
        // requested 2500000. A second point one block later (40032, 2502000 us) then brackets the
        // request, as long as it lies before totalSize.
        if (targetTimeUs < timeUs && dataLength != -1) {
            long nextPosition = targetPosition + blockSize;
            if (nextPosition < totalSize) {
                return new SeekPoints(
                        seekPoint, new SeekPoint(getTimeUs(nextPosition), nextPosition));
            }
        }
        return new SeekPoints(seekPoint, seekPoint);
    }

    private long getTimeUs(long position) {
        // Positions before firstFramePosition map to 0. A bitrate of 0 makes this long division
        // throw ArithmeticException.
        return Math.max(0L, position - firstFramePosition) * 8 * 1000000L / ((long) bitrate);
    }
}
