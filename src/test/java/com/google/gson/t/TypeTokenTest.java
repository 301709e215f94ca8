package com.google.gson.t;

import org.junit.Test;

import java.lang.reflect.Type;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class TypeTokenTest {
    List<String> field;

    @Test
    public void subclassAndTypeTokensAreEqualAndRawSubclassIsRefused() throws Exception {
        Type type = TypeTokenTest.class.getDeclaredField("field").getGenericType();
        a<List<String>> bySubclass = new a<List<String>>() { };
        a<?> byType = a.a(type);
        assertEquals(bySubclass, byType);
        assertEquals(byType, bySubclass);
        assertEquals(bySubclass.hashCode(), byType.hashCode());
        assertEquals(List.class, byType.a());
        assertThrows(RuntimeException.class, () -> new a() { });
    }
}
