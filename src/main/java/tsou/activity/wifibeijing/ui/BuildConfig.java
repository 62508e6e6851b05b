package tsou.activity.wifibeijing.ui;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
