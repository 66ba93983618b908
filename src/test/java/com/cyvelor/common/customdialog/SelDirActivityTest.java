/*
 * Robolectric tests for SelDirActivity as a folder picker. open first makes a fixed tree under
 * external storage, then starts the picker with an intent carrying the start folder, an optional
 * file name and a result class. tap, path and count drive and read the picker's list and path
 * label. The cases walk down and up, open a folder that has vanished, climb from outside the
 * storage root, and check what OK and Cancel return.
 */
package com.cyvelor.common.customdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SelDirActivityTest {
	File root = Environment.getExternalStorageDirectory();
	File music = new File(root, "Music");

	SelDirActivity open(String name) {
		return open(music, name);
	}

	SelDirActivity open(File folder, String name) {
		// Made before every start, so each test sees Music holding Rock, with Voice beside Music
		// under the root.
		new File(music, "Rock").mkdirs();
		new File(root, "Voice").mkdirs();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelDirActivity.class)
				.putExtra("default_folder", folder.getAbsolutePath()).putExtra("default_name", name)
				.putExtra("result_class_name", Activity.class.getName());
		// setup runs create, start and resume, so the list is filled before this returns.
		return Robolectric.buildActivity(SelDirActivity.class, intent).setup().get();
	}

	static void tap(SelDirActivity picker, String entry) {
		ListView list = picker.findViewById(IdResources.sel_dir_file_list);
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (entry.equals(list.getAdapter().getItem(i))) {
				// Even with a null view this fires the list's item click listener for that
				// position.
				list.performItemClick(null, i, i);
				return;
			}
		throw new AssertionError(entry + " is not listed");
	}

	static String path(SelDirActivity picker) {
		return ((TextView) picker.findViewById(IdResources.sel_dir_path)).getText().toString();
	}

	static int count(SelDirActivity picker) {
		return ((ListView) picker.findViewById(IdResources.sel_dir_file_list)).getAdapter().getCount();
	}

	@Test
	public void walksTheSubFoldersButNotAboveTheStorageRoot() {
		SelDirActivity picker = open(null);
		// Music holds only Rock, so the two rows are '..' and Rock.
		assertEquals(2, count(picker));
		tap(picker, "..");
		// At the storage root the first row is no longer '..', so the walk up stops there.
		assertFalse(((ListView) picker.findViewById(IdResources.sel_dir_file_list)).getAdapter().getItem(0).equals(".."));
		tap(picker, "Voice");
		assertEquals(new File(root, "Voice").getAbsolutePath(), path(picker));
	}

	@Test
	public void aFolderThatCanNotBeListedShowsOnlyTheWayBack() {
		SelDirActivity picker = open(null);
		// Rock is deleted after the list was built, so it is still offered but can no longer be
		// listed when tapped.
		new File(music, "Rock").delete();
		tap(picker, "Rock");
		assertEquals(1, count(picker));
		tap(picker, "..");
		assertEquals(music.getAbsolutePath(), path(picker));
	}

	@Test
	public void goingUpFromAFolderOutsideTheRootStopsAtTheTop() {
		SelDirActivity picker = open(root.getParentFile(), null);
		ListView list = picker.findViewById(IdResources.sel_dir_file_list);
		// Keeps taking '..' while it is the first row, and ends at the first folder that offers no
		// way up.
		while ("..".equals(list.getAdapter().getItem(0)))
			list.performItemClick(null, 0, 0);
		assertEquals("/", path(picker));
	}

	@Test
	public void okReturnsTheFolderOrTheFolderAndTheName() {
		SelDirActivity picker = open(null);
		picker.findViewById(IdResources.sel_dir_ok).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		// With no name the result is the folder itself; with a name it is the folder, a slash and
		// the name.
		assertEquals(music.getAbsolutePath(), shadowOf(picker).getResultIntent().getStringExtra("path"));

		picker = open("rec.mp3");
		picker.findViewById(IdResources.sel_dir_ok).performClick();
		assertEquals(music.getAbsolutePath() + "/rec.mp3", shadowOf(picker).getResultIntent().getStringExtra("path"));
	}

	@Test
	public void anEmptyOrHiddenNameIsRefused() {
		SelDirActivity picker = open("rec.mp3");
		EditText name = picker.findViewById(IdResources.sel_dir_file_name);
		// An empty name and a name starting with a dot get the same refusal: the picker stays open
		// and shows the same toast.
		for (String refused : new String[] { "", ".rec" }) {
			name.setText(refused);
			picker.findViewById(IdResources.sel_dir_ok).performClick();
			assertFalse(picker.isFinishing());
			assertEquals(picker.getString(StringRes.sel_dir_specify_file_name), ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void cancelReturnsCanceled() {
		SelDirActivity picker = open(null);
		picker.findViewById(IdResources.sel_dir_cancel).performClick();
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
	}
}
