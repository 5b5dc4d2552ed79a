/*
 * Wraps one URL, fetches it through FileMgr.getResource and keeps the returned cache file. It
 * remembers a last-modified time, either supplied by the caller or taken at the last getResource
 * call. isUpdatedResource compares the cached copy's time against that value.
 */
package jp.co.pelvalix.egl.stuff.rac;

import java.io.File;
import java.net.URL;

import jp.co.pelvalix.egl.stuff.rac.cache.CacheException;

public class ResourceReader {

	private URL mURL;
	private File mCacheFile;
	private long mLocalAppLastModifiedTime;
	
	public ResourceReader(final URL url) {
		if(url == null) {
			throw new NullPointerException("url can not null.");
		}
		mURL = url;
	}
	
	public void readResource() throws ProtocolException, ConnectException, CacheException {
		readResource(false);
	}
	
	public void readResource(final boolean check)
			throws ProtocolException, ConnectException, CacheException {
		mCacheFile = FileMgr.getResource(mURL, check);
	}
	
	/**
	 * Stores the caller's known time before reading, so isUpdatedResource compares against it
	 * rather than the initial 0.
	 */
	public void readResource(final long lastModified)
			throws ProtocolException, ConnectException, CacheException {
		mLocalAppLastModifiedTime = lastModified;
		readResource();
	}
	
	public boolean isUpdatedResource() {
		if(mCacheFile != null) {
			// Example: a stored time of 1000 and a cache time of 2000 give true. Before any time
			// is stored, any positive cache time counts as updated.
			return (mLocalAppLastModifiedTime < mCacheFile.lastModified());
		}
		return false;
	}
	
	/**
	 * True when the cached file no longer exists.
	 */
	public boolean isRemovedResource() {
		if(mCacheFile != null) {
			return !mCacheFile.exists(); 
		}
		return false;
	}
	
	/**
	 * Also records the file's current time, so isUpdatedResource returns false until the cache
	 * file changes again.
	 */
	public File getResource() {
		if(mCacheFile != null) {
			mLocalAppLastModifiedTime = mCacheFile.lastModified();
		}
		return mCacheFile;
	}
}
