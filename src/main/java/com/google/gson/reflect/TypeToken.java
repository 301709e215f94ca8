package com.google.gson.reflect;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Holds a full generic Type together with its raw class. Equality and hashing depend only on the
 * type, so two tokens built in different ways for the same type are equal.
 */
public class TypeToken<T> {
    /**
     * Returns a wildcard token because a bare Type carries no compile-time T; the constructor
     * canonicalises the Type.
     */
    public static TypeToken<?> get(Type type) {
        return new TypeToken<Object>(type);
    }

    /**
     * Keeps T, e.g. get(String.class) is a TypeToken<String>.
     */
    public static <T> TypeToken<T> get(Class<T> cls) {
        return new TypeToken<T>(cls);
    }

    /**
     * For List<String> this is List.class; the type argument is available only through getType.
     */
    public final Class<? super T> getRawType() {
        return this.rawType;
    }

    public final Type getType() {
        return this.type;
    }

    /**
     * Compares structurally through $Gson$Types.equals rather than by identity, because separately
     * built Type objects for one generic type are different instances.
     */
    public final boolean equals(Object obj) {
        return (obj instanceof TypeToken) && $Gson$Types.equals(this.type, ((TypeToken<?>) obj).type);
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

    /**
     * Set from type.hashCode() in both constructors, after type is canonicalised.
     */
    final int hashCode;
    final Class<? super T> rawType;
    final Type type;

    /**
     * Reads the type argument from the subclass's generic superclass. It works only for subclasses
     * that fix T, such as new TypeToken<List<String>>() {}.
     */
    static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        // A raw subclass has a plain Class as its superclass and carries no type argument, so it
        // is rejected here.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        // Index 0 is the only argument, since TypeToken declares one type parameter.
        // Canonicalising here matches the Type constructor.
        return $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
    }

    /**
     * Callers must subclass, usually anonymously, so that T stays readable at runtime through the
     * generic superclass.
     */
    protected TypeToken() {
        this.type = getSuperclassTypeParameter(getClass());
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hashCode = this.type.hashCode();
    }

    /**
     * Builds a token directly from a Type. The Type is normalised through $Gson$Types.canonicalize, the same
     * as in the subclass path, so equality stays consistent between the two.
     */
    TypeToken(Type type) {
        // A null type is rejected before it reaches canonicalize.
        com.google.gson.internal.$Gson$Preconditions.checkNotNull(type);
        this.type = $Gson$Types.canonicalize(type);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hashCode = this.type.hashCode();
    }
}
