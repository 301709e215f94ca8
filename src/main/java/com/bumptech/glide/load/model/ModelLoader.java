/*
 * Declares a loader type over a model and a data type, whose nested LoadData constructors take a
 * source key, alternate keys (an empty list by default) and a fetcher, and reject a null for any
 * of them.
 */
package com.bumptech.glide.load.model;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.util.Preconditions;

import java.util.Collections;
import java.util.List;

public interface ModelLoader<Model, Data> {

  class LoadData<Data> {
    public LoadData(Key sourceKey, DataFetcher<Data> fetcher) {
      this(sourceKey, Collections.<Key>emptyList(), fetcher);
    }

    public LoadData(Key sourceKey, List<Key> alternateKeys, DataFetcher<Data> fetcher) {
      Preconditions.checkNotNull(sourceKey);
      Preconditions.checkNotNull(alternateKeys);
      Preconditions.checkNotNull(fetcher);
    }
  }
}
