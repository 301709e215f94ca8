package com.google.gson.reflect;

import org.junit.Test;

import java.lang.reflect.Type;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class TypeTokenTest {
    /**
     * Read through reflection below only for its generic type List<String>.
     */
    List<String> field;

    @Test
    public void subclassAndTypeTokensAreEqualAndRawSubclassIsRefused() throws Exception {
        Type type = TypeTokenTest.class.getDeclaredField("field").getGenericType();
        TypeToken<List<String>> bySubclass = new TypeToken<List<String>>() { };
        TypeToken<?> byType = TypeToken.get(type);
        assertEquals(bySubclass, byType);
        assertEquals(byType, bySubclass);
        assertEquals(bySubclass.hashCode(), byType.hashCode());
        assertEquals(List.class, byType.getRawType());
        // A raw anonymous subclass has no type argument and must be refused.
        assertThrows(RuntimeException.class, () -> new TypeToken() { });
    }
}
