// Stand-in for the AdMob SDK (com.google.ads), which no registry serves: the one banner size used.
package com.google.ads;

public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
	
	private AdSize() {
	}
}
