/*
 * Scans the file byte by byte for Layer III headers. Each header found is counted, adds its
 * duration and sets the rates, and the scan then jumps past that frame.
 */
package com.cyvelor.voicerecorder;

import java.io.IOException;
import java.nio.file.Files;
import java.io.File;

/**
 * Reads an MP3 file's MPEG audio Layer III frame headers: the sample rate, the bit rate and the length
 * they add up to.
 */
final class Mp3Frames {
	/**
	 * The rows are indexed by the header's version field; the null row, for value 1, is never
	 * read, because the header check rejects that version.
	 */
	private static final int[][] SAMPLE_RATES = { { 11025, 12000, 8000 }, null, { 22050, 24000, 16000 }, { 44100, 48000, 32000 } };
	private static final int[] MPEG1_KBPS = { 0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320 };
	private static final int[] MPEG2_KBPS = { 0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160 };

	int sampleRate;
	int kbps;
	int frames;
	double seconds;

	static Mp3Frames read(File file) throws IOException {
		byte[] data = Files.readAllBytes(file.toPath());
		Mp3Frames mp3 = new Mp3Frames();
		int i = 0;
		while (i + 4 <= data.length) {
			int b1 = data[i + 1] & 0xff, b2 = data[i + 2] & 0xff;
			int version = (b1 >> 3) & 3;
			// Past a frame cut short (a pause drops encoded output), the next header is searched for.
			if ((data[i] & 0xff) != 0xff || (b1 & 0xe0) != 0xe0 || ((b1 >> 1) & 3) != 1 || version == 1
					|| (b2 >> 4) == 0 || (b2 >> 4) == 15 || ((b2 >> 2) & 3) == 3) {
				i++;
				continue;
			}
			boolean mpeg1 = version == 3;
			int rate = SAMPLE_RATES[version][(b2 >> 2) & 3];
			// Kept from the last frame, so a file with mixed bitrates reports its final one.
			int kbps = (mpeg1 ? MPEG1_KBPS : MPEG2_KBPS)[b2 >> 4];
			mp3.kbps = kbps;
			if (mp3.frames > 0 && rate != mp3.sampleRate)
				throw new IOException("sample rate changes at byte " + i);
			mp3.sampleRate = rate;
			mp3.frames++;
			// For example, 576 samples at 16000 Hz add 0.036 s per frame.
			mp3.seconds += (mpeg1 ? 1152.0 : 576.0) / rate;
			// MPEG-2 at 32 kbps and 16000 Hz gives 72000 * 32 / 16000 = 144 bytes, plus 1 when the
			// padding bit is set.
			i += (mpeg1 ? 144000 : 72000) * kbps / rate + ((b2 >> 1) & 1);
		}
		if (mp3.frames == 0)
			throw new IOException("no MPEG audio Layer III frame");
		return mp3;
	}
}
