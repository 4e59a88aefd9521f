/*
 * Abstract base with no members beyond a public no-argument constructor.
 */
package app.media2;

public abstract class MediaRendererBase {

  public MediaRendererBase() {
  }
}
