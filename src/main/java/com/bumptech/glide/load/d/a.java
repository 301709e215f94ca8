package com.bumptech.glide.load.d;

import java.util.Collections;
import java.util.List;

public interface a<Model, Data> {

  class a_2<Data> {
    public a_2(com.bumptech.glide.load.a sourceKey, com.bumptech.glide.load.c.a<Data> fetcher) {
      this(sourceKey, Collections.<com.bumptech.glide.load.a>emptyList(), fetcher);
    }

    public a_2(com.bumptech.glide.load.a sourceKey, List<com.bumptech.glide.load.a> alternateKeys,
        com.bumptech.glide.load.c.a<Data> fetcher) {
      // All three arguments are checked before use, so a null fails here rather than later; an
      // empty alternate key list is allowed.
      com.bumptech.glide.a.a.a(sourceKey);
      com.bumptech.glide.a.a.a(alternateKeys);
      com.bumptech.glide.a.a.a(fetcher);
    }
  }
}
