/*
 * Refreshes the service's notification time, then reposts the service's timer task one second
 * later on its handler.
 */
package com.cyvelor.voicerecorder;

class TimerTickRunnable implements Runnable {
    final VoiceRecorderService service;

    TimerTickRunnable(VoiceRecorderService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.updateNotificationTime();
        service.handler.postDelayed(service.timerTask, 1000);
    }
}
