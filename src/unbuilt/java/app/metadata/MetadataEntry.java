package app.metadata;

import app.media.MediaSource;

/**
 * Extends MediaSource with a mutable timeUs field, and the int goes to the superclass.
 */
public final class MetadataEntry extends MediaSource {
   public long timeUs;

   public MetadataEntry(int var1) {
      super(var1);
   }
}
