/*
 * Loading this class builds one Factory and one EmptyModelLoader, neither of which has fields or
 * methods of its own.
 */
package com.bumptech.glide.load.model;

public class MultiModelLoaderFactory {
  // 类加载时创建实例, 结果不被保留
  static {
    new Factory();
    new EmptyModelLoader();
  }

  private static class EmptyModelLoader implements ModelLoader<Object, Object> {
    EmptyModelLoader() {}
  }

  static class Factory {}

}
