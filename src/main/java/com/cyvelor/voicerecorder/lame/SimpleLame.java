/*
 * Static native calls, used in this order: initEncoder, then encode for each block of samples,
 * then flush at the end, then close.
 */
package com.cyvelor.voicerecorder.lame;

/**
 * JNI wrapper over LAME (src/main/jni/simple_lame.c); one encoder at a time. Mp3Encoder loads the
 * library.
 */
public class SimpleLame {
	/**
	 * outBitrate is in kbps.
	 */
	public static native void initEncoder(int inSampleRate, int outChannels, int outSampleRate, int outBitrate);

	/**
	 * Returns the number of bytes written to mp3buf, or a negative LAME error.
	 */
	public static native int encode(short[] left, short[] right, int samples, byte[] mp3buf);

	public static native int flush(byte[] mp3buf);

	public static native void close();
}
