package com.telvorix.solitairesdk.views;

import androidx.loader.app.LoaderManager;

/**
 * Implemented by list views that load their rows through a support-library cursor loader.
 */
public interface SortableListView {

	/**
	 * Initialize the List view, create the cursor loader
	 * 
	 * @param supportLoaderManager
	 *            the loader manager used to manage the cursor loader
	 * @param tabifier
	 *            the tabifier type
	 */
	public abstract void initDatabaseLoader(LoaderManager supportLoaderManager, int tabifier);

}
