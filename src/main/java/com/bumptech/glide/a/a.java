package com.bumptech.glide.a;

public final class a {

  public static <T> T a(T nullableRef) {
    return a(nullableRef, "Argument must not be null");
  }

  /**
   * Returns the same reference so a check can wrap an argument inline; a null throws
   * NullPointerException carrying the given message.
   */
  public static <T> T a(T nullableRef, String message) {
    if (nullableRef == null) {
      throw new NullPointerException(message);
    }
    return nullableRef;
  }

}
