package com.bumptech.glide.load.d;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class ModelLoaderDataTest {
    private static final com.bumptech.glide.load.a KEY = new com.bumptech.glide.load.a() { };
    private static final com.bumptech.glide.load.c.a<Object> FETCHER = new com.bumptech.glide.load.c.a<Object>() { };

    @Test
    public void nullArgumentsAreRefusedWithTheMessage() {
        new a.a_2<>(KEY, FETCHER);
        for (Runnable r : new Runnable[]{() -> new a.a_2<>(null, FETCHER),
                () -> new a.a_2<>(KEY, null, FETCHER), () -> new a.a_2<Object>(KEY, Collections.emptyList(), null)}) {
            assertEquals("Argument must not be null", assertThrows(NullPointerException.class, r::run).getMessage());
        }
        assertEquals("x", assertThrows(NullPointerException.class,
                () -> com.bumptech.glide.a.a.a(null, "x")).getMessage());
    }
}
