package cn.galrorex.bwz.bxkh.baidu;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
