/*
 * Each read waits at most 10 ms for a permit from feed and returns 0 samples if it gets none. feed
 * releases the permits and then polls until the recorder has filled those buffers and read again.
 */
package com.cyvelor.voicerecorder;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertTrue;

import org.robolectric.shadows.ShadowAudioRecord;

import java.util.concurrent.Semaphore;

/**
 * The microphone's stand-in: hands the recorder half-second buffers of a 440 Hz tone, one for each
 * buffer fed, and nothing in between.
 */
final class Microphone implements ShadowAudioRecord.AudioRecordSource {
	volatile int amplitude = 1000;
	private final Semaphore buffers = new Semaphore(0);
	private volatile int handed;
	private volatile int calls;
	private volatile int callAtLastHand;

	static Microphone install() {
		Microphone microphone = new Microphone();
		ShadowAudioRecord.setSource(microphone);
		return microphone;
	}

	@Override
	public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
		int call = ++calls;
		try {
			if (!buffers.tryAcquire(10, MILLISECONDS))
				return 0;
		} catch (InterruptedException e) {
			return 0;
		}
		for (int i = 0; i < size; i++)
			data[offset + i] = (short) (amplitude * Math.sin(2 * Math.PI * 440 * i / 8000.0));
		callAtLastHand = call;
		handed++;
		return size;
	}

	/**
	 * Returns once the recorder has taken and handled that many more buffers.
	 */
	void feed(int count) throws InterruptedException {
		int target = handed + count;
		buffers.release(count);
		long end = System.currentTimeMillis() + 10000;
		// A read that comes after the fill shows the recorder has finished with that buffer. For
		// example, with count 1 and handed at 3, feed waits for handed to reach 4 and for a call
		// newer than the one that filled it.
		while (handed < target || calls <= callAtLastHand) {
			assertTrue("the recorder stopped reading", System.currentTimeMillis() < end);
			Thread.sleep(5);
		}
	}
}
