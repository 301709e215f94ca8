/*
 * Static argument checks that either return the reference given to them or throw
 * NullPointerException when it is null.
 */
package com.bumptech.glide.util;

public final class Preconditions {

  /**
   * Delegates to the two-argument overload with a fixed default message.
   */
  public static <T> T checkNotNull(T nullableRef) {
    return checkNotNull(nullableRef, "Argument must not be null");
  }

  public static <T> T checkNotNull(T nullableRef, String message) {
    if (nullableRef == null) {
      throw new NullPointerException(message);
    }
    return nullableRef;
  }

}
