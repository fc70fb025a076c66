// Stand-in for Google Play in-app billing, which is not rebuilt here: the store's answer to a request,
// 0 being success.
package iab;

public final class IabResult {
	private final int response;
	
	public IabResult(int response) {
		this.response = response;
	}
	
	public boolean isSuccess() {
		return response == 0;
	}
	
	public boolean isFailure() {
		return !isSuccess();
	}
}
