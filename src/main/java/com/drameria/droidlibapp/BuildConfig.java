package com.drameria.droidlibapp;

public final class BuildConfig {
	public static final boolean DEBUG = Boolean.parseBoolean("false");
	public static final String APPLICATION_ID = "com.quariza.master";
	public static final String BUILD_TYPE = "release";
	public static final String FLAVOR = "yingyongbao";
	public static final int VERSION_CODE = 1;
	public static final String VERSION_NAME = "1.0.1";
}
