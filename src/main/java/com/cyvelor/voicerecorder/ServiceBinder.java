/*
 * Binder subclass holding the recorder service so package code can reach it through getService.
 */
package com.cyvelor.voicerecorder;

import android.os.Binder;

public class ServiceBinder extends Binder {
	final VoiceRecorderService service;

	public ServiceBinder(VoiceRecorderService service) {
		this.service = service;
	}

	VoiceRecorderService getService() {
		return service;
	}
}
