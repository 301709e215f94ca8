package com.bumptech.glide.load.model;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.util.Preconditions;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class ModelLoaderDataTest {
    private static final Key KEY = new Key() { };
    private static final DataFetcher<Object> FETCHER = new DataFetcher<Object>() { };

    @Test
    public void nullArgumentsAreRefusedWithTheMessage() {
        // Valid arguments must construct without throwing before the null cases run.
        new ModelLoader.LoadData<>(KEY, FETCHER);
        // Each lambda passes null for a different argument: the key, the alternate keys, the
        // fetcher.
        for (Runnable r : new Runnable[]{() -> new ModelLoader.LoadData<>(null, FETCHER),
                () -> new ModelLoader.LoadData<>(KEY, null, FETCHER), () -> new ModelLoader.LoadData<Object>(KEY, Collections.emptyList(), null)}) {
            assertEquals("Argument must not be null", assertThrows(NullPointerException.class, r::run).getMessage());
        }
        // An explicit message must replace the default one.
        assertEquals("x", assertThrows(NullPointerException.class,
                () -> Preconditions.checkNotNull(null, "x")).getMessage());
    }
}
