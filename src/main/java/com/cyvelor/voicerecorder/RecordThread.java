/*
 * Background thread that captures audio through the recorder's AudioRecord, encodes it to MP3 with
 * SimpleLame and writes it to the recorder's file name. It reads settings and the recording,
 * paused and handler fields from the Mp3Encoder it was given, and writes back the volume and the
 * actual sample rate. The handler gets empty messages: 0 when capture starts, 1 at the end unless
 * the thread returned early, and 2 to 8 at separate failure points.
 */
package com.cyvelor.voicerecorder;

import android.media.AudioRecord;
import android.os.Process;

import com.cyvelor.voicerecorder.lame.SimpleLame;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class RecordThread extends Thread {
    final Mp3Encoder recorder;

	RecordThread(Mp3Encoder recorder) {
		this.recorder = recorder;
	}

	@Override
	public void run() {
		Logger.log("audio record thread start running");
		// A negative result is an AudioRecord error code, so no buffer can be sized.
		final int minBufferSize = AudioRecord.getMinBufferSize(recorder.sampleRate, recorder.channelConfig, recorder.audioFormat);
		if(minBufferSize < 0) {
			Logger.log("get min buffer size error:" + minBufferSize);
			if(recorder.handler != null)
				recorder.handler.sendEmptyMessage(2);
			return;
		}
		if(recorder.audioRecord == null || recorder.audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
			Logger.log("recorder null, return");
			return;
		}
		final short[] buffer = new short[minBufferSize];
		// For a 1024-short buffer this is 7200 + 1024 × 2 × 1.25 = 9760 bytes.
		final byte[] mp3buf = new byte[(int) (7200 + (buffer.length * 2 * 1.25))];
		final FileOutputStream output;
		try {
			final File outFile = new File(recorder.fileName);
			// An older file with the same name is replaced.
			if(outFile.exists())
				outFile.delete();
			outFile.createNewFile();
			output = new FileOutputStream(outFile);
		} catch (final Exception e) {
			Logger.log("audio file not found");
			if(recorder.handler != null)
				recorder.handler.sendEmptyMessage(3);
			return;
		}
		// The rate AudioRecord reports, when positive, replaces the requested one before the
		// encoder is set up.
		final int sampleRate = recorder.audioRecord.getSampleRate();
		if(recorder.sampleRate != sampleRate && sampleRate > 0)
			recorder.sampleRate = sampleRate;
		SimpleLame.initEncoder(recorder.sampleRate, 1, recorder.sampleRate, recorder.bitRate);
		try {
			try {
				Logger.log("audioRecord.startRecording");
				recorder.audioRecord.startRecording();
			} catch (final IllegalStateException e) {
				Logger.log("start recording error:" + e.toString());
				if(recorder.handler != null)
					recorder.handler.sendEmptyMessage(4);
				try {
					output.close();
				} catch (IOException e2) {
				}
				return;
			}
			try {
				if(recorder.handler != null)
					recorder.handler.sendEmptyMessage(0);
				Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
				// The first read always happens; afterwards the loop runs while recording, and stops on any error.
				boolean over = false;
				while (recorder.recording || !over) {
					final int readSize = recorder.audioRecord.read(buffer, 0, minBufferSize);
					if (readSize < 0) {
						if(recorder.handler != null)
							recorder.handler.sendEmptyMessage(5);
						break;
					} else if (readSize == 0) {
						over = true;
					} else {
						// Volume is 10 × log10 of the mean squared sample; two samples of 100 give
						// mean 10000 and 40. The v > 0 check avoids log10 of zero.
						long v = 0;
						for (int i = 0; i < readSize; i++)
							v += buffer[i] * buffer[i];
						if(v > 0) {
							final double vd = Math.log10(v / (double) readSize) * 10;
							if(vd != Double.NaN) {
								recorder.volume = (float) vd;
								recorder.volumeMeasured = true;
							}
						}
						final int len1 = SimpleLame.encode(buffer, buffer, readSize, mp3buf);
						if(len1 < 0) {
							if(recorder.handler != null)
								recorder.handler.sendEmptyMessage(6);
							break;
						} else {
							try {
								// While paused, audio is still read and encoded but not written,
								// so paused stretches are left out of the file.
								if (len1 != 0 && !recorder.paused) {
									output.write(mp3buf, 0, len1);
								}
							} catch (final IOException e) {
								if(recorder.handler != null)
									recorder.handler.sendEmptyMessage(7);
								break;
							}
						}
						over = true;
					}
				}
				Logger.log("record thread ended");
				// Flushing after the loop writes the encoder's remaining frames.
				final int len2 = SimpleLame.flush(mp3buf);
				if(len2 < 0) {
					if(recorder.handler != null)
						recorder.handler.sendEmptyMessage(6);
				}
				try {
					if (len2 > 0 && !recorder.paused) {
						output.write(mp3buf, 0, len2);
					}
				} catch (final IOException e) {
					if(recorder.handler != null)
						recorder.handler.sendEmptyMessage(7);
				}
				try {
					output.close();
				} catch (IOException e) {
					if(recorder.handler != null)
						recorder.handler.sendEmptyMessage(8);
				}
				// Wakes any thread waiting on the recorder object.
				synchronized(recorder) {
					try {
						recorder.notify();
					} catch (Exception e) {
						Logger.log("notify stop error"+e);
					}
				}
			} finally {
				// Capture stops on every way out of the loop block, including breaks and
				// exceptions.
				try {
					recorder.audioRecord.stop();
				} catch (final Exception e) {
					Logger.log("audioRecord stopped error:" + e.toString());
				}
			}
		} finally {
			// Also runs after the early return when startRecording fails, so the encoder closes
			// and recording clears there too.
			SimpleLame.close();
			recorder.recording = false;
		}
		// Early returns skip this, so message 1 follows only a run that reached the capture loop.
		if(recorder.handler != null)
			recorder.handler.sendEmptyMessage(1);
	}
}
