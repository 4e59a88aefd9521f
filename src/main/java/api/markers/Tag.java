package api.markers;

/**
 * Member-free interface whose only effect is giving implementers the Tag type.
 */
public interface Tag {
}
