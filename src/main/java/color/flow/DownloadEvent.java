/*
 * Empty common base type that download events such as DownloadProgress extend.
 */
package color.flow;

public abstract class DownloadEvent {

}
