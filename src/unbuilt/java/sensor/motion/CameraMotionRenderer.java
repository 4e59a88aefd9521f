/*
 * Renderer that reads camera-motion samples ahead of the playback position and turns each 16-byte
 * sample into three floats for a listener. The listener arrives through handleMessage with type 8.
 * Position resets and disabling send it a reset. The offset stored in onStreamChanged is
 * subtracted from each sample time before delivery.
 */
package sensor.motion;

import media.decoder.MediaSource;

import media.util.Constants;
import media.util.PlaybackEvent;

import com.facebook.login.iiIliILiIL_2;

import media.renderer.AppConfig;
import media.renderer.BaseRenderer;

import java.nio.ByteBuffer;

public final class CameraMotionRenderer extends BaseRenderer {
    /**
     * Long.MIN_VALUE after a position reset, so the next render call starts reading ahead from
     * scratch.
     */
    public long lastSampleTime;
    public CameraMotionListener listener;
    public long streamOffset;
    public final MediaSource sampleBuffer = new MediaSource(1);
    public final PlaybackEvent byteReader = new PlaybackEvent();

    public CameraMotionRenderer() {
        super(6);
    }

    @Override
    public final void onStreamChanged(AppConfig[] formats, long startPositionUs, long offsetUs) {
        streamOffset = offsetUs;
    }

    @Override
    public final void onDisabled() {
        CameraMotionListener listener = this.listener;
        if (listener == null) {
            return;
        }
        listener.onCameraMotionReset();
    }

    @Override
    public final boolean isEnded() {
        return isSourceReady();
    }

    @Override
    public final boolean isReady() {
        return isSourceReady();
    }

    @Override
    public final int supportsFormat(AppConfig format) {
        // Only the exact MIME string gets create(4, 0, 0). Any other type, including a null
        // sampleMimeType, gets create(0, 0, 0).
        return "application/x-camera-motion".equals(format.sampleMimeType) ? BaseRenderer.create(4, 0, 0) : BaseRenderer.create(0, 0, 0);
    }

    @Override
    public final void render(long startPositionUs, long endPositionUs) {
        // Reads ahead 100,000 µs. For example, at startPositionUs 1,000,000 the loop stops once a
        // sample at 1,100,000 or later has been read.
        while (!isSourceReady() && lastSampleTime < 100000L + startPositionUs) {
            MediaSource sampleBuffer = this.sampleBuffer;
            sampleBuffer.clear();

            iiIliILiIL_2 formatHolder = this.formatHolder;
            formatHolder.ILIi1L11I1l();

            // A read result other than -4, or a sample with flag 4 set, ends this call; the next
            // render call tries again.
            if (readSource(formatHolder, sampleBuffer, 0) != -4 || sampleBuffer.isFlagSet(4)) {
                return;
            }
            lastSampleTime = sampleBuffer.timeUs;

            // Samples flagged with Integer.MIN_VALUE still advance lastSampleTime but are not
            // delivered.
            if (listener != null && !sampleBuffer.isFlagSet(Integer.MIN_VALUE)) {
                sampleBuffer.flip();

                float[] result;

                ByteBuffer data = sampleBuffer.data;
                int constant = Constants.value;
                int remaining = data.remaining();
                int limit = 16;
                // Only 16-byte samples are read: three floats after the first 4 bytes.
                if (remaining != limit) {
                    result = null;
                } else {
                    byte[] bArr = data.array();
                    int iLimit = data.limit();
                    PlaybackEvent byteReader = this.byteReader;
                    byteReader.reset(bArr, iLimit);
                    // Moves past the backing array's offset plus the first four sample bytes,
                    // leaving exactly 12 bytes for the three ints.
                    byteReader.skipBytes(data.arrayOffset() + 4);

                    result = new float[3];
                    for (int i = 0; i < 3; i++) {
                        result[i] = Float.intBitsToFloat(byteReader.readInt());
                    }
                }
                if (result != null) {
                    // Example: a sample at 5,000,000 µs with streamOffset 1,000,000 is delivered
                    // at 4,000,000.
                    listener.onCameraMotion(lastSampleTime - streamOffset, result);
                }
            }
        }
    }

    @Override
    public final String getName() {
        return "CameraMotionRenderer";
    }

    @Override
    public final void onPositionReset(long positionUs, boolean joining) {
        lastSampleTime = Long.MIN_VALUE;
        CameraMotionListener listener = this.listener;
        if (listener == null) {
            return;
        }
        listener.onCameraMotionReset();
    }

    @Override
    public final void handleMessage(int messageType, Object message) {
        if (messageType == 8) {
            listener = (CameraMotionListener) message;
            return;
        }
        // Ignore additional message types.
    }
}
