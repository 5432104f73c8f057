package com.jaltatra.mobile.amp;

public final class R {
	public static final class id {
		public static final int cordovaWebView = 0x7f070001;
		public static final int MainView = 0x7f070000;
	}
}
