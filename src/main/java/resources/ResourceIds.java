/*
 * Holds one compile-time int constant, resourceId.
 */
package resources;

public final class ResourceIds {
    public static final int resourceId = 2131298481;
}
