/*
 * Declares the callback a data fetcher uses to hand back loaded data of type T, or the exception
 * that stopped the load.
 */
package com.bumptech.glide.load.data;

public interface DataFetcher<T> {
  /**
   * 提供数据回调
   */
  interface DataCallback<T> {

    /**
     * 数据已就绪.
     */
    void onDataReady(T data);

    /**
     * 加载失败
     */
    void onLoadFailed(Exception e);
  }
}
