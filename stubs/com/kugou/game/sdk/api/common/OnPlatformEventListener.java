/*
 * Plain stand-in of the KuGou game SDK (a sign-in and billing service): the listener the game
 * hands to KGPlatform.init for the platform's events.
 */
package com.kugou.game.sdk.api.common;

import android.os.Bundle;

public interface OnPlatformEventListener {

	void onEventOccur(int eventType, Bundle bundle);
}
