/*
 * Static logging hook that the encoder and recording service pass status messages to.
 */
package com.cyvelor.voicerecorder;

public class Logger {
	public static void log(String s)
	{
	}
}
