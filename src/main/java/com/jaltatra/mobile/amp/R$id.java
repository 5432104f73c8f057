package com.jaltatra.mobile.amp;

final class id {
	public static final int cordovaWebView = 0x7f070001;
	public static final int MainView = 0x7f070000;
}
