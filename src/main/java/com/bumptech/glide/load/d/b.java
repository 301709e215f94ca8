package com.bumptech.glide.load.d;

public class b {
  // 类加载时创建实例, 结果不被保留
  static {
    new b_2();
    new a();
  }

  private static class a implements com.bumptech.glide.load.d.a<Object, Object> {
    a() {}
  }

  static class b_2 {}

}
