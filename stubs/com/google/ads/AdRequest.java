// Stand-in for the AdMob SDK (com.google.ads), which no registry serves: a request for one ad. The
// stand-in never fails a load, so no error code is ever given.
package com.google.ads;

public final class AdRequest {
	public enum ErrorCode {
	}
}
