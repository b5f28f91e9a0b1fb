/*
 * Receives ad configuration on the welcome screen, stores it in AdUtil, derives OfferUtil's
 * default point from it, then initializes the ad SDK. A null config skips all of this.
 */
package com.norbelia.app.reader;

import com.zaltetec.api.base.AdUtil;
import com.zaltetec.api.base.Listener;
import com.zaltetec.api.base.data.ConfigData;
import com.norbelia.app.reader.util.OfferUtil;

final class WelcomeAdConfigListener implements Listener.AdConfigListener {
	private WelcomeActivity activity;
	
	WelcomeAdConfigListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onGetConfig(ConfigData cdata) {
		if (cdata != null) {
			AdUtil.setConfigData(cdata);
			int defaultPoint = 0;
			try {
				// A missing or non-numeric extension string throws and leaves the value at 0: "30"
				// gives 30, but "abc" or null gives 0.
				defaultPoint = Integer.valueOf(cdata.getExtensionStr1());
			} catch (Exception e) {
			}
			OfferUtil.setDefaultPoint(defaultPoint);

			AdUtil.initAdQian(activity, 2, "YOUR_ADQIAN_APP_ID", "YOUR_ADQIAN_APP_SECRET");
		}
	}
}
