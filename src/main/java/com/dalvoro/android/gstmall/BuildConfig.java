package com.dalvoro.android.gstmall;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
