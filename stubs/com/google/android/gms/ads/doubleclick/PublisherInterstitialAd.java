/* Stand-in for the Google Mobile Ads library, which is not rebuilt here: there is no ad network,
 * so no load completes and nothing is shown. */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class PublisherInterstitialAd {
	public PublisherInterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(PublisherAdRequest request) {
	}

	/**
	 * The listener is dropped here, whereas the library stores it for callbacks.
	 */
	public void setAdListener(AdListener listener) {
	}

	public void show() {
	}
}
