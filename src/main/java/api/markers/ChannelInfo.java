/*
 * Declares no members; implementing it only adds the ChannelInfo type to a class.
 */
package api.markers;

public interface ChannelInfo {
}
