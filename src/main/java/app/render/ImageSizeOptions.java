/*
 * GlProgram subclass adding two int fields; isVertical passes straight to super.
 */
package app.render;

public class ImageSizeOptions extends GlProgram {
    public int width2;
    public int height2;

    public ImageSizeOptions(boolean isVertical) {
        super(isVertical);
    }
}
