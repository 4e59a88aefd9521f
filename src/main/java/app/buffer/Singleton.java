/*
 * Holds one shared instance, built when the class is first initialized.
 */
package app.buffer;

public final class Singleton {

    public static final Singleton INSTANCE = new Singleton();
}
