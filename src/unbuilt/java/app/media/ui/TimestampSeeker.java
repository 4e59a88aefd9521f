package app.media.ui;

import java.io.IOException;

/**
 * Finds a seek target for a timestamp. onSeekFinished does nothing unless an implementation
 * overrides it.
 */
public interface TimestampSeeker {

	/**
	 * Searches the input for the given timestamp.
	 *
	 * @param input The {@link ExtractorInput} from which data should be read.
	 * @param timestampUs The target timestamp, in microseconds.
	 * @return The result of the search.
	 */
	SeekTarget seekTo(ExtractorInput input, long timestampUs) throws IOException;

	/**
	 * Called when the seek operation has finished.
	 */
	default void onSeekFinished() {}
}
