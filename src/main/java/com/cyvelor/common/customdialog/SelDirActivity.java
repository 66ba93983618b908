/*
 * Lets the user browse folders through SelDirAdapter and return either a folder path or a
 * folder-plus-file path to the caller. onCreate reads three intent extras: default_name selects
 * file mode when non-empty and folder-only mode otherwise, default_folder sets the starting
 * folder, and result_class_name names the class for the result Intent. The path label is refreshed
 * from the adapter after list taps and file-name edits. OK returns RESULT_OK with a path extra,
 * Cancel returns RESULT_CANCELED, and both finish the activity.
 */
package com.cyvelor.common.customdialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

public class SelDirActivity extends Activity implements TextWatcher, View.OnClickListener,
		AdapterView.OnItemClickListener {
	
	ListView fileList;
	SelDirAdapter adapter;
	TextView pathView;
	EditText fileNameEdit;
	String resultClassName;
	boolean pickFolderOnly = false;
	
	/**
	 * Returns true when something already exists at the path, or when mkdirs succeeds in creating
	 * it along with any missing parents.
	 */
	public boolean ensureDirectory(String dir) {
		boolean result = true;
		File directory = new File(dir);
		if (!directory.exists()) {
			result = directory.mkdirs();
		}
		return result;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// The null check matters because onCreate sets the file name before creating the adapter,
		// which fires this watcher while adapter is still null.
		if (adapter != null)
			pathView.setText(adapter.currentPath);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == IdResources.sel_dir_ok) {
			if (pickFolderOnly) {
				// If the class name is missing or Class.forName fails, no result is set and the
				// activity still finishes.
				if (resultClassName != null) {
					try {
						Class<?> c = Class.forName(resultClassName);
						Intent intent = new Intent(this, c);
						intent.putExtra("path", adapter.currentPath);
						setResult(Activity.RESULT_OK, intent);
					} catch (Exception e) {
						Log.d("CustomDialog", e.toString());
					}
				}
			} else {
				if (fileNameEdit != null) {
					// A blank name, or one starting with a dot, keeps the activity open and shows
					// a toast.
					if (fileNameEdit.getText() == null ||
						fileNameEdit.getText().length() == 0 ||
						fileNameEdit.getText().toString().startsWith(".")) { // show error
						Toast.makeText(this, StringRes.sel_dir_specify_file_name,
								Toast.LENGTH_SHORT).show();
						return;
					}
					if (resultClassName != null) {
						try {
							Class<?> c = Class.forName(resultClassName);
							Intent intent = new Intent(this, c);
							// Example: folder /sdcard/Docs and name notes.txt give the path
							// /sdcard/Docs/notes.txt.
							intent.putExtra("path", adapter.currentPath + "/" + fileNameEdit.getText());
							setResult(Activity.RESULT_OK, intent);
						} catch (Exception e) {
							Log.d("CustomDialog", e.toString());
						}
					}
				}
			}
			finish();
		} else if (id == IdResources.sel_dir_cancel) {
			try {
				if (resultClassName != null) {
					Class<?> c = Class.forName(resultClassName);
					Intent intent = new Intent(this, c);
					setResult(Activity.RESULT_CANCELED, intent);
				}
			} catch (Exception e) {
				Log.d("CustomDialog", e.toString());
			}
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		pickFolderOnly = false;
		
		setContentView(LayoutRes.common_sel_dlg_layout);
		Intent intent = getIntent();
		String suggestedFileName = getIntent().getStringExtra("default_name");
		String directory = getIntent().getStringExtra("default_folder");
		if (suggestedFileName == null || suggestedFileName.length() == 0) {
			pickFolderOnly = true;
		}
		resultClassName = intent.getStringExtra("result_class_name");
		fileList = (ListView) findViewById(IdResources.sel_dir_file_list);
		pathView = (TextView) findViewById(IdResources.sel_dir_path);
		pathView.requestFocus();
		fileNameEdit = (EditText) findViewById(IdResources.sel_dir_file_name);
		if (!pickFolderOnly) {
			fileNameEdit.addTextChangedListener(this);
			fileNameEdit.setText(suggestedFileName);
			fileNameEdit.clearFocus();
		} else {
			fileNameEdit.setVisibility(View.GONE);
		}
		findViewById(IdResources.sel_dir_ok).setOnClickListener(this);
		findViewById(IdResources.sel_dir_cancel).setOnClickListener(this);
		fileList.setOnItemClickListener(this);
		adapter = new SelDirAdapter(this, this);
		fileList.setAdapter(adapter);
		
		// If the folder is missing or cannot be created, the adapter keeps its own starting path.
		if (directory != null && ensureDirectory(directory)) {
			adapter.setCurrentPath(directory);
		}
		pathView.setText(adapter.currentPath);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		adapter.onItemTapped(position);
		pathView.setText(adapter.currentPath);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
