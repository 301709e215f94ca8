package com.google.gson.t;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Holds a full generic Type together with its raw class. Equality and hashing depend only on the
 * type, so two tokens built in different ways for the same type are equal.
 */
public class a<T> {
    public static a<?> a(Type type) {
        return new a<Object>(type);
    }

    public static <T> a<T> a(Class<T> cls) {
        return new a<T>(cls);
    }

    public final Class<? super T> a() {
        return this.rawType;
    }

    public final Type b() {
        return this.type;
    }

    /**
     * Compares structurally through $Gson$Types.equals rather than by identity, because separately
     * built Type objects for one generic type are different instances.
     */
    public final boolean equals(Object obj) {
        return (obj instanceof a) && $Gson$Types.equals(this.type, ((a<?>) obj).type);
    }

    /**
     * Returns the value cached at construction. This is correct only because type is final and
     * never changes afterwards.
     */
    public final int hashCode() {
        return this.hashCode;
    }

    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }

    final int hashCode;
    final Class<? super T> rawType;
    final Type type;

    /**
     * Reads the type argument from the subclass's generic superclass. It works only for subclasses
     * that fix T, such as new a<List<String>>() {}.
     */
    static Type b(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        // A raw subclass has a plain Class as its superclass and carries no type argument, so it
        // is rejected here.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        return $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
    }

    /**
     * Callers must subclass, usually anonymously, so that T stays readable at runtime through the
     * generic superclass.
     */
    protected a() {
        this.type = b(getClass());
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hashCode = this.type.hashCode();
    }

    /**
     * Builds a token directly from a Type. The Type is normalised through $Gson$Types.canonicalize, the same
     * as in the subclass path, so equality stays consistent between the two.
     */
    a(Type type) {
        com.google.gson.internal.$Gson$Preconditions.checkNotNull(type);
        this.type = $Gson$Types.canonicalize((Type) type);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hashCode = this.type.hashCode();
    }
}
