/*
 * Receives SoundPool load-complete callbacks and takes no action on any of them.
 */
package app.image;

import android.media.SoundPool;

public final class SoundLoadCompleteListener implements SoundPool.OnLoadCompleteListener {

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
    }
}
