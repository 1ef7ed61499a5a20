/*
 * Describes a component by its type, parent spec and cache-entry dependencies.
 */
package app.plugin;

import x7.CacheEntry;

public interface ComponentSpec {
    CacheEntry[] getDependencies();

    Class<?> getType();

    ComponentSpec getParent();

}
