/*
 * Lists the subfolders of a current directory for a list view, starting at the external storage
 * root, and moves through folders as rows are tapped. refreshEntries rebuilds the name list from
 * currentPath. goUp and enterDirectory change currentPath, rebuild the list and notify the view.
 * setCurrentPath rebuilds without notifying. getView shows each name in a reused row.
 */
package com.cyvelor.common.customdialog;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class SelDirAdapter extends BaseAdapter
{
    List entries;
    LayoutInflater inflater;
    Context context;
    /**
     * Root of the browse tree; it stays "/" only when the external storage path is empty or null.
     */
    String rootPath = "/";
    String currentPath;
    int selectedIndex = -1;
    final SelDirActivity activity;

    SelDirAdapter(SelDirActivity selDirActivity, Context context)
    {
	entries = new ArrayList();
	activity = selDirActivity;
	this.context = context;
	inflater = LayoutInflater.from(context);
	String externalStorageDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
	if (externalStorageDirectory != null && !externalStorageDirectory.equals(""))
	    rootPath = externalStorageDirectory;
	currentPath = rootPath;
	refreshEntries();
    }

    void refreshEntries()
    {
	File file = new File(currentPath);
	// listFiles returns null when the path can't be listed; the list then holds only "..".
	File files[] = file.listFiles();
	entries.clear();
	// ".." must be added first, because onItemTapped treats it as "go up" only at index 0.
	if (!currentPath.equals(rootPath) && file.getParentFile() != null)
	    entries.add("..");
	if (files != null)
	{
	    for (File child : files)
	    {
		if (child.isDirectory())
		    entries.add(child.getName());
	    }
	}
    }

    void onItemTapped(int i)
    {
	// refreshEntries adds ".." only at index 0, and only where there is a folder to go up to.
	if (i == 0 && "..".equals(entries.get(0)))
	    goUp();
	else
	    enterDirectory((String) entries.get(i));
    }

    public void setCurrentPath(String path)
    {
	currentPath = path;
	// No notifyDataSetChanged here, so an attached list view shows the new folder only after the
	// caller notifies it.
	refreshEntries();
    }

    void goUp()
    {
	// Takes the parent of the current path, so "/sdcard/Music" becomes "/sdcard"; it is reached
	// only through the ".." row, which exists only when a parent exists.
	currentPath = (new File(currentPath)).getParentFile().getAbsolutePath();
	refreshEntries();
	notifyDataSetChanged();
    }

    void enterDirectory(String name)
    {
	// Appends the tapped name to the current path, so "/sdcard" and "Music" give "/sdcard/Music".
	currentPath = currentPath + "/" + name;
	refreshEntries();
	notifyDataSetChanged();
    }

    public int getCount()
    {
	return entries.size();
    }

    public Object getItem(int i)
    {
	return entries.get(i);
    }

    public long getItemId(int i)
    {
	// The row position doubles as its id, because names can change whenever the folder changes.
	return i;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
	TextView textview;
	if (view == null)
	{
	    // The TextView is stored as the row's tag, so reused rows skip findViewById and take it
	    // from getTag.
	    view = inflater.inflate(LayoutRes.sel_dir_list_item, null);
	    textview = (TextView) view.findViewById(IdResources.folder_name);
	    view.setTag(textview);
	} else
	{
	    textview = (TextView) view.getTag();
	}
	// Guards against positions past the end of the list, which can happen if the list shrank
	// before the view was notified.
	if (textview != null && i >= 0 && entries.size() > i)
	    textview.setText((String) entries.get(i));
	return view;
    }
}
