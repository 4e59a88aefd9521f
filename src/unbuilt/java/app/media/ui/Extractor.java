package app.media.ui;

import app.media.output.ButtonHolder;

import java.io.IOException;

/**
 * Reads media samples from a StreamInput. sniff decides whether the input is readable at all, init
 * supplies the output holder, and seek passes the new byte position and time.
 */
public interface Extractor {

    /**
     * Returns whether this extractor can extract samples from the {@link StreamInput}.
     *
     * @param input The {@link StreamInput} to check.
     * @return Whether this extractor can read the provided input.
     * @throws IOException If an error occurred reading from the input.
     */
	boolean sniff(StreamInput input) throws IOException;

	/**
	 * Initializes the extractor with a {@link ButtonHolder}. */
	void init(ButtonHolder output);

	/** Called to notify the extractor of a seek. */
	void seek(long position, long timeUs);

	/**
	 * Releases any held resources.
	 */
	void release();

	/**
	 * Extracts data read from a provided {@link StreamInput}.
	 *
	 * @param input The {@link StreamInput} from which data should be read.
	 * @param seekPosition Holder for the position of the required data.
	 * @return The read result.
	 */
	int read(StreamInput input, CategoryFlowCollector seekPosition) throws IOException;
}
