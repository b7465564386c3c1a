/*
 * Posted runnable that moves the start screen on to its next logo.
 */
package com.raldador.lib;

class NextLogoRunnable implements Runnable {

	final GLibStartActivity activity;

	NextLogoRunnable(GLibStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showNextLogo();
	}
}
