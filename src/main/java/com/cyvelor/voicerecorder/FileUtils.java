/*
 * Static helpers for the recorder's files: readable sizes and durations, the record and temporary
 * directories, and copying or clearing files. Records go to a SuperVoiceRecorder folder on
 * external storage when it is mounted, otherwise to Records under the app's files directory.
 * Temporary recordings always go to TempRecord under the files directory, and moveTempRecords
 * copies each one into the record directory and deletes the original. The directory helpers create
 * missing folders and only log when that fails.
 */
package com.cyvelor.voicerecorder;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileUtils {
	/**
	 * Picks the largest 1024-based unit the value reaches and prints a whole number when it
	 * divides exactly, else one decimal for K and two above; 1536 gives 1.5K, 2048 gives 2K and
	 * -500 gives -500B. String.format uses the default locale, so the separator may be a comma.
	 */
	public static final String formatSize(long size) {
		final StringBuilder builder = new StringBuilder();
		if (size < 0) {
			builder.append("-");
			size = -size;
		}
		if (size < 1024) {
			builder.append(String.valueOf(size));
			builder.append('B');
		} else if (size < 1024 * 1024) {
			if (size % 1024 == 0)
				builder.append(String.format("%.0f", size / 1024e0));
			else
				builder.append(String.format("%.1f", size / 1024e0));
			builder.append('K');
		} else if (size < 1024 * 1024 * 1024) {
			if (size % (1024 * 1024) == 0) {
				builder.append(String.format("%.0f", size / (1024e0 * 1024)));
			} else
				builder.append(String.format("%.2f", size / (1024e0 * 1024)));
			builder.append('M');
		} else if (size < 1024 * 1024 * 1024 * (long) 1024) {
			if (size % (1024 * 1024 * 1024) == 0)
				builder.append(String
						.format("%.0f", size / (1024e0 * 1024 * 1024)));
			else
				builder.append(String
						.format("%.2f", size / (1024e0 * 1024 * 1024)));
			builder.append('G');
		} else {
			if (size % (1024 * 1024 * 1024 * (long) 1024) == 0)
				builder.append(String.format("%.0f", size
						/ (1024e0 * 1024 * 1024 * 1024)));
			else
				builder.append(String.format("%.2f", size
						/ (1024e0 * 1024 * 1024 * 1024)));
			builder.append('T');
		}
		return builder.toString();
	}

    /**
     * The returned path ends in a slash so callers can append a file name, and it is returned even
     * if creating the folder failed.
     */
    public static String getRecordDir(Context context) {
        final String dir;
        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/SuperVoiceRecorder/";
        } else {
            dir = context.getFilesDir().getAbsolutePath() + "/Records/";
        }
        File dirFile = new File(dir);
        if(!dirFile.exists()) {
            if(!dirFile.mkdirs()) {
                Logger.log("create dir error");
            }
        }
        return dir;
    }

	/**
	 * Whole seconds are rounded down, but anything under one second shows as one second; 3725000
	 * ms gives 1 hour, 2 minutes, 5 seconds through unit_hms, while 59000 ms gives 0 minutes, 59
	 * seconds through unit_ms.
	 */
	public static String formatDuration(final Context context,
			int millisecond) {
		int second = millisecond / 1000;
		if (second == 0)
			second = 1;
		if (second / 3600 > 0) {
			final int hour = second / 3600;
			second = second % 3600;
			final int minute = second / 60;
			second = second % 60;
			return context.getResources().getString(R.string.unit_hms,
					hour, minute, second);
		} else {
			final int minute = second / 60;
			second = second % 60;
			return context.getResources().getString(R.string.unit_ms,
					minute, second);
		}
	}

    /**
     * Makes the same storage choice as getRecordDir, so new records land where the list reads
     * from.
     */
    public static String getRecordPath(Context context, String name) {
        final String dir;
        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SuperVoiceRecorder/";
        } else {
            dir = context.getFilesDir().getAbsolutePath() + "/Records/";
        }
        File recordDir = new File(dir);
        if(!recordDir.exists()) {
            if(!recordDir.mkdirs()) {
                Logger.log("create dir error");
            }
        }
        return dir + name;
    }

    /**
     * Copies in 512-byte chunks until read returns -1 or 0. Any exception ends the method silently
     * and skips the delete, so the source is kept.
     */
    public static void copyFile(String srcFilePath, String dstFilePath, boolean deleteSrc) {
        File dstFile = new File(dstFilePath);
        File srcFile = new File(srcFilePath);
        try {
            dstFile.createNewFile();
            try (FileInputStream in = new FileInputStream(srcFile);
                 FileOutputStream out = new FileOutputStream(dstFile)) {
                byte[] bytes = new byte[512];
                int len = in.read(bytes);
                while(len > 0) {
                    out.write(bytes, 0, len);
                    len = in.read(bytes);
                }
            }
            if(deleteSrc)
                srcFile.delete();
        } catch(Exception e) {

        }
    }

    /**
     * Temporary records always use internal storage, whatever the external storage state.
     */
    public static String getTempRecordPath(Context context, String name) {
        final String dir = context.getFilesDir().getAbsolutePath() + "/TempRecord/";
        File recordDir = new File(dir);
        if(!recordDir.exists()) {
            if(!recordDir.mkdirs()) {
                Logger.log("create dir error");
            }
        }
        return dir + name;
    }

    /**
     * Each entry keeps its name in the record directory. Returns true when any entry existed,
     * whether or not its copy succeeded.
     */
    public static boolean moveTempRecords(Context context) {
        boolean hasRecord = false;
        final String dir = context.getFilesDir().getAbsolutePath() + "/TempRecord/";
        File recordDir = new File(dir);
        if(recordDir.exists()) {
            if (recordDir.isDirectory()) {
                File[] files = recordDir.listFiles();
                if(files != null) {
                    for(File tempRecord : files) {
                        String name = tempRecord.getName();
                        copyFile(tempRecord.getAbsolutePath(), getRecordPath(context, name), true);
                        hasRecord = true;
                    }
                }
            }
        }
        return hasRecord;
    }

    /**
     * Only direct entries are deleted; the TempRecord folder itself stays.
     */
    public static void deleteTempRecords(Context context) {
        final String dir = context.getFilesDir().getAbsolutePath() + "/TempRecord/";
        File recordDir = new File(dir);
        if(recordDir.exists()) {
            if (recordDir.isDirectory()) {
                File[] files = recordDir.listFiles();
                if(files != null) {
                    for(File tempRecord : files) {
                        tempRecord.delete();
                    }
                }
            }
        }
    }
}
