/* Stand-in for the Google Mobile Ads library, which is not rebuilt here: there is no ad network,
 * so no load completes and nothing is shown. */
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
