// Stand-in for the Glide interface of this name: the identity of loaded data.
package com.bumptech.glide.load;

/**
 * Glide's Key requires updateDiskCacheKey, which this stub does not declare.
 */
public interface Key {
}
