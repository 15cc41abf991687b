package app.resources;

/**
 * Anchors resource lookups: icons and images are read with getClass().getResource(name), so a
 * relative name is found beside this class.
 */
public class ResourceAnchor {
}
