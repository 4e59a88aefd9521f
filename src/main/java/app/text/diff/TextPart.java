/*
 * Abstract base for pieces of text, such as a single static character.
 */
package app.text.diff;

public abstract class TextPart {}
