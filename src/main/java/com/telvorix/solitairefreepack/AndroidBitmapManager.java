/*
 * Lazily caches a fixed-size array of bitmaps indexed by position. get fills an empty slot through
 * loadBitmap, which returns null here, so a subclass must supply the real loading. getBitmaps
 * allocates the array on first use with the size from setNumberOfBitmaps, so that count must be
 * set before the first get. clearMemory recycles the cached bitmaps and drops both the array and
 * the context.
 */
package com.telvorix.solitairefreepack;

import android.content.Context;
import android.graphics.Bitmap;

public class AndroidBitmapManager {

	/**
	 * Transient, so Java serialization skips it; it is null until getBitmaps allocates it, and
	 * null again after clearMemory.
	 */
	private transient Bitmap[] bitmaps;
	private Context context;
	private int numberOfBitmaps;
	/**
	 * Only stored and returned in this class; nothing here reads it.
	 */
	private int bitmapGroup;
	
	public AndroidBitmapManager(Context context){
		this.context = context;
	}
	
	/**
	 * Recycles every non-null slot, then nulls the array so a later getBitmaps call allocates a
	 * fresh empty one. The context is cleared too, so any later loading needs setContext first.
	 */
	public void clearMemory(){		
		if(bitmaps != null){
			for (int i = 0; i < getNumberOfBitmaps(); i++) {
			
				if(bitmaps[i] != null)
					bitmaps[i].recycle();
			}
		}
		setBitmaps(null);
		setContext(null);
	}
	
	/**
	 * Going through getBitmaps first guarantees the array exists before the field is indexed
	 * directly on the next line. A position outside 0..numberOfBitmaps-1 throws
	 * ArrayIndexOutOfBoundsException. If loadBitmap returns null the slot stays empty and the load
	 * is tried again on the next call.
	 */
	public Bitmap get(int bitmapPos){
		Bitmap b = null;
		if(getBitmaps()[bitmapPos] == null){
			bitmaps[bitmapPos] = loadBitmap(bitmapPos);
		}
		b = bitmaps[bitmapPos];		
		return b;
	}
	
	/**
	 * Returns null here; subclasses override it to build the bitmap for a given position.
	 */
	protected Bitmap loadBitmap(int bitmapPos){
		return null;		
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public void setBitmaps(Bitmap[] bitmaps) {
		this.bitmaps = bitmaps;
	}

	public Bitmap[] getBitmaps() {
		if(bitmaps == null){
			// The array length is fixed at this point; changing numberOfBitmaps later does not
			// resize an existing array.
			bitmaps = new Bitmap[getNumberOfBitmaps()];
		}
		return bitmaps;
	}

	public void setNumberOfBitmaps(int numberOfBitmaps) {
		this.numberOfBitmaps = numberOfBitmaps;
	}

	public int getNumberOfBitmaps() {
		return numberOfBitmaps;
	}

	public void setBitmapGroup(int bitmapGroup) {
		this.bitmapGroup = bitmapGroup;
	}

	public int getBitmapGroup() {
		return bitmapGroup;
	}
}
