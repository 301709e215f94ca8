package com.bumptech.glide.load.c;

/**
 * Callback contract for a fetcher: exactly one of the two methods reports the outcome.
 */
public interface a<T> {
  /**
   * 提供数据回调
   */
  interface a_2<T> {

    /**
     * 数据已就绪.
     */
    void a(T data);

    /**
     * 加载失败
     */
    void a(Exception e);
  }
}
