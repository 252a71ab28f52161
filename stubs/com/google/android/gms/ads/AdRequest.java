// Stand-in for Google's ads SDK (play-services-ads), which no registry here serves: an ad request
// that carries nothing, since the stand-in never loads an ad.
package com.google.android.gms.ads;

public class AdRequest {
	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
