package io.velreria.soapclient;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
