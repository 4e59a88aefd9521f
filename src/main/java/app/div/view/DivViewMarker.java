package app.div.view;

/** Marker interface. */
public interface DivViewMarker {}
