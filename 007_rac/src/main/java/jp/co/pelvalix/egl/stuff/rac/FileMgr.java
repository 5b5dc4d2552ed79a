/*
 * Keeps a local cache of remote files and folders in step with a server reached through
 * PlayClient. Most operations reject a null URL, get a CacheFile from the shared static
 * CacheFileMgr, send the request, and on success mirror the change in the cache. Listings go
 * through updateCacheFiles, which refetches changed files with updateCacheResource and then
 * removes entries the server no longer lists. Results come back as a ReceptionFile, which pairs a
 * file path with the server's Reception. For the read methods, a NonCacheException from the
 * manager yields a local path with a null Reception instead of an error.
 */
package jp.co.pelvalix.egl.stuff.rac;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egl.stuff.log.LogMessage;
import jp.co.pelvalix.egl.stuff.log.LoggerHolder;
import jp.co.pelvalix.egl.stuff.rac.cache.CacheComparison;
import jp.co.pelvalix.egl.stuff.rac.cache.CacheException;
import jp.co.pelvalix.egl.stuff.rac.cache.CacheFile;
import jp.co.pelvalix.egl.stuff.rac.cache.CacheFileMgr;
import jp.co.pelvalix.egl.stuff.rac.cache.NonCacheException;
import jp.co.pelvalix.egl.stuff.rac.dav.HttpProtocolService;
import jp.co.pelvalix.egl.stuff.rac.dav.PlayClient;
import jp.co.pelvalix.egl.stuff.rac.util.UtilFile;

public class FileMgr {

    /**
     * Shared by every static method; setCacheFileMgr can replace it but ignores null.
     */
    static CacheFileMgr mCacheFileMgr = new CacheFileMgr();
    
    public static void setCacheFileMgr(CacheFileMgr cfm) {
        if (cfm != null) {
            mCacheFileMgr = cfm;
        }
    }
    
    /**
     * Fetches properties with requestProperty and syncs the cache with depth 0. The returned
     * object is a ReceptionFile even though the declared type is File. getCollections and
     * getCollectionAll differ only in the request and the depth, which is 1 or -1.
     */
    public static File getCollection(URL url)
    		throws ProtocolException, ConnectException, CacheException {
    	
    	if (url == null) {
            throw new ConnectException(new NullPointerException("URL is null."));
    	}
    	
    	try {
    		// The cache file is resolved before the request, so a NonCacheException returns early
    		// without any network call.
    		CacheFile cf = mCacheFileMgr.getCacheFile(url, 0);
    		Reception rc = PlayClient.requestProperty(url);
    		updateCacheFiles(rc, cf, 0);
    		return new ReceptionFile(cf, rc);
    	} catch (NonCacheException e) {
    		return new ReceptionFile(e.getCacheFile(), null);
		}
    }

    public static ReceptionFile getCollections(URL url)
    		throws ProtocolException, ConnectException, CacheException {
        
    	if (url == null) {
            throw new ConnectException(new NullPointerException("URL is null."));
    	}
    	
    	try {
    		CacheFile cf = mCacheFileMgr.getCacheFile(url, 0);
    		Reception rc = PlayClient.requestProperties(url);
    		updateCacheFiles(rc, cf, 1);
        	return new ReceptionFile(cf, rc);
    	} catch (NonCacheException e) {
    		return new ReceptionFile(e.getCacheFile(), null);
		}
    }

    public static ReceptionFile getCollectionAll(URL url)
    		throws CacheException, ProtocolException, ConnectException {
    	
    	if (url == null) {
            throw new ConnectException(new NullPointerException("URL is null."));
    	}
    	
    	try {
    		CacheFile cf = mCacheFileMgr.getCacheFile(url, 0);
    		Reception rc = PlayClient.requestPropertiesAll(url);
    		updateCacheFiles(rc, cf, -1);
        	return new ReceptionFile(cf, rc);
    	} catch (NonCacheException e) {
    		return new ReceptionFile(e.getCacheFile(), null);
		}
    }

    /**
     * Same as getResource(url, false): the request carries the cached file's modification time.
     */
    public static ReceptionFile getResource(URL url)
    		throws ProtocolException, ConnectException, CacheException {
		return getResource(url, false);
    }
    
    /**
     * With check true, updateCacheResource sends 0 instead of the cached time. On
     * NonCacheException this returns the URL's path text from getPath, not a cache file.
     */
    public static ReceptionFile getResource(final URL url, boolean check)
    		throws ProtocolException, ConnectException, CacheException {

    	if (url == null) {
            throw new ConnectException(new NullPointerException("URL is null."));
        }
    	
    	try {
    		CacheFile cf = mCacheFileMgr.getCacheFile(url, 1);
    		Reception rc = updateCacheResource(url, cf, check);
    		return new ReceptionFile(cf, rc);
    	} catch (NonCacheException e) {
    		return new ReceptionFile(getPath(url), null);
		}
    }

    public static String getPath(URL url){
        String u = url.toExternalForm();
        if(url.getProtocol().equalsIgnoreCase("file")){
            return u.substring(u.indexOf(url.getPath()),u.length());
        }
        String auth = url.getAuthority();
        return u.substring(u.indexOf(auth) + auth.length(), u.length());
    }
    
    /**
     * Uploads the file, copies it into the cache, and stamps the cache file with the modification
     * time of the first returned property. It returns false for a missing local file, a failed
     * upload, an empty property list or a failed cache write.
     */
    public static final boolean putResource(URL url, File attachFile, boolean overwrite)
    		throws ProtocolException, ConnectException, CacheException {
       
        if (url == null) {
            throw new ConnectException(new NullPointerException("URL is null."));
        }
        
        if(attachFile == null || !attachFile.exists()) {
        	return false;
        }
        
        CacheFile cf = mCacheFileMgr.getCacheFile(url, 1);
        Reception rc = PlayClient.put(url, attachFile, overwrite);
        
        if (rc != null && rc.isSuccessed()) {
	        FileProperties fps = rc.getFileProperties();
	        if (fps.hasNextFileProperty()) {
	        	FileProperty fp = fps.getNextFileProperty();
	        	try {
				    if(!cf.create(new BufferedInputStream(
				    		new FileInputStream(attachFile)), true)) {
				    	return false;
				    }
				    cf.setLastModified(fp.getLastModifiedTime());
				    return true;
				} catch (FileNotFoundException e) {
					// Both failure kinds are reported as CacheException tied to this cache file.
					throw new CacheException(cf, e);
				} catch (IOException e) {
					throw new CacheException(cf, e);
				}
	        }
        }
        
        return false;
    }

    /**
     * Like putResource, but it returns a ReceptionFile and throws CacheException when the cache
     * write fails. The first property is read, but its time is not applied to the cache file.
     */
    public static final ReceptionFile put(URL url, File in, boolean overwrite)
    		throws ProtocolException, ConnectException, CacheException {
       
        if (url == null) {
            throw new ConnectException(new NullPointerException("URL is null."));
        }
        
        CacheFile cf = null;
        Reception rc = null;
        
        // When the input is null or missing, both cf and rc stay null; the path is then the
        // empty string.
        if (in != null && in.exists()) {
	        cf = mCacheFileMgr.getCacheFile(url, 1);
	        rc = PlayClient.put(url, in, overwrite);
	        
	        if (rc != null && rc.isSuccessed()) {
		        FileProperties fps = rc.getFileProperties();
		        if (fps.hasNextFileProperty()) {
		        	fps.getNextFileProperty();
		        	try {
					    if (!cf.create(new BufferedInputStream(
					    		new FileInputStream(in)), true)) {
					    	throw new CacheException(cf,
					    			new SecurityException());
					    }
					} catch (FileNotFoundException e) {
						throw new CacheException(cf, e);
					} catch (IOException e) {
						throw new CacheException(cf, e);
					}
		        }
	        }
        }
        
        // A null cf gives an empty path. Otherwise the cache path is returned even when the upload
        // failed.
        return new ReceptionFile(cf == null ? "" : cf.getPath(), rc);
    }
    
    /**
     * Deletes on the server first and only then removes the cache copy. A server refusal returns
     * false and leaves the cache alone; a cache failure after the server has deleted throws.
     */
    public static final boolean delete(URL url)
    		throws ProtocolException, ConnectException, CacheException {
    	
        if (url == null) {
            throw new ConnectException(new NullPointerException("URL is null."));
        }

        // Cache errors raised here stop the delete before it reaches the server.
        CacheFile cf = mCacheFileMgr.getCacheFile(url, -1);
        if (PlayClient.delete(url)) {
        	if (cf.deletes()) {
        		return true;
        	} else {
        		throw new CacheException(cf, new SecurityException());
        	}
        } else {
        	return false;
        }
    }
    
    /**
     * Creates the folder remotely, replaces any cached entry with a fresh directory stamped with
     * the server's time, and returns true. It returns false when the server request fails.
     */
    public static final boolean createCollection(final URL url)
    		throws ProtocolException, ConnectException, CacheException {
    	
        if (url == null) {
            throw new ConnectException(new NullPointerException("URL is null."));
        }
        
        CacheFile cf = mCacheFileMgr.getCacheFile(url, 0);
        Reception rc = PlayClient.createFolder(url);
        if (rc != null && rc.isSuccessed()) {
	        // Uses only the first returned property's time.
	        FileProperty fp = rc.getFileProperties().getNextFileProperty();
	        if (cf.exists()) {
	            cf.deleteCache();
	        }
	        if (cf.mkdirs(fp.getLastModifiedTime())) {
	            return true;
	        } else {
	        	throw new CacheException(cf, new SecurityException());
	        }
        } else {
            return false;
        }
    }

    /**
     * Same steps as createCollection, but it returns a ReceptionFile even when the server fails,
     * so the caller reads the status from its Reception.
     */
    public static final ReceptionFile mkdir(final URL url)
    		throws ProtocolException, ConnectException, CacheException {
    	
        if (url == null) {
            throw new ConnectException(new NullPointerException("URL is null."));
        }
        
        CacheFile cf = mCacheFileMgr.getCacheFile(url, 0);
        Reception rc = PlayClient.createFolder(url);
        if (rc != null && rc.isSuccessed()) {
	        FileProperty fp = rc.getFileProperties().getNextFileProperty();
	        if (cf.exists()) {
	        	cf.deleteCache();
	        }
	        if (!cf.mkdirs(fp.getLastModifiedTime())) {
	            throw new CacheException(cf, new SecurityException());
	        }
        }
        
        return new ReceptionFile(cf, rc);
    }

    /**
     * Copies on the server, then copies the cached source onto the cached destination. Null URLs
     * and IOException from the cache copy give false rather than an exception.
     */
    public static final boolean copy(URL srcURL, URL destURL)
    		throws CacheException, ProtocolException, ConnectException {
    	
        if (srcURL == null || destURL == null) {
        	return false;
        }

        if (PlayClient.copy(srcURL, destURL)) {
        	CacheFile srcCF = mCacheFileMgr.getCacheFile(srcURL, -1);
        	CacheFile destCF = mCacheFileMgr.getCacheFile(destURL, -1);
        	try {
				return srcCF.copies(destCF);
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
        } else {
            return false;
        }
    }

    public static ReceptionFile copyFile(URL copyFileURL, URL basedFileURL)
    		throws CacheException, ProtocolException, ConnectException {
    	return copyFile(copyFileURL, basedFileURL, new ArrayList());
    }

    /**
     * copyoptions is passed unchanged to copy2. Null URLs throw ConnectException; a null Reception
     * throws CacheException with a null cache file.
     */
    public static ReceptionFile copyFile(URL copyFileURL, URL basedFileURL, final List copyoptions)
    		throws CacheException, ProtocolException, ConnectException {
    	CacheFile cf = null;
        Reception rc = null;
        if(!(copyFileURL == null || basedFileURL == null)) {
            rc = PlayClient.copy2(copyFileURL, basedFileURL, copyoptions);
            if(rc != null) {
            	if (rc.isSuccessed()) {
            		FileProperty fp = rc.getFileProperties().getNextFileProperty();
            		mCacheFileMgr.getCacheFile(copyFileURL, -1);
            		cf = mCacheFileMgr.getCacheFile(basedFileURL, -1);
            		// Cached destination content is discarded, and only the server's modification
            		// time is applied to the entry.
            		if (cf.exists()) {
            			cf.deleteCache();
            		}
            		try {
            			cf.setLastModified(fp.getLastModifiedTime());
            		} catch (Exception e) {
            			e.printStackTrace();
            			throw new CacheException(cf, new SecurityException());
            		}
            	}
                // When the copy failed, cf stays null and the path is empty.
                return new ReceptionFile(cf == null ? "" : cf.getPath(), rc);
            } else {
            	throw new CacheException(cf, new SecurityException());
            }
        } else {
            throw new ConnectException(new NullPointerException("URL is null."));
        }
    }

    /**
     * Moves on the server. On success it returns the destination cache path; on failure it returns
     * an empty path together with the Reception.
     */
    public static ReceptionFile move(URL srcURL, URL destURL)
    		throws CacheException, ProtocolException, ConnectException {
    	CacheFile cf = null;
        Reception rc = null;
        if (srcURL == null || destURL == null) {
            throw new ConnectException(new NullPointerException("URL is null."));
        }
        rc = PlayClient.move2(srcURL, destURL);
		if (rc != null) {
			if (rc.isSuccessed()) {
				rc.getFileProperties().getNextFileProperty();
				try {
					mCacheFileMgr.getCacheFile(srcURL, -1);
					cf = mCacheFileMgr.getCacheFile(destURL, -1);
				} catch (Exception e) {
					e.printStackTrace();
					throw new CacheException(cf, new SecurityException());
				}
			}
			return new ReceptionFile(cf == null ? "" : cf.getPath(), rc);
		} else {
			throw new CacheException(cf, new SecurityException());
		}
    }
    
    /**
     * Visits every returned property: folders are created in the cache, files older than the
     * server copy are refetched, and each one is marked checked. After that,
     * removeUnCheckedCacheFile clears what was not seen. A failed Reception leaves the cache
     * untouched, and a null one only prints a message.
     */
    private final static void updateCacheFiles(final Reception rc, final CacheFile cf, int depth)
    		throws ProtocolException, ConnectException, CacheException {
    	
        if (rc != null) {
            if (rc.isSuccessed()) {
                // Builds the comparison for cf at the given depth before any property is marked
                // checked.
                CacheComparison cacheComparison = mCacheFileMgr.createTempCacheMgr(cf, depth);
                FileProperties fps = rc.getFileProperties();
        
                while (fps.hasNextFileProperty()) {
        
	    	    	FileProperty fp = fps.getNextFileProperty();
	    			URL nextURL = fp.getHref();
	    			if (fp.isCollection()) {
	    				CacheFile folder = mCacheFileMgr.getCacheFile(nextURL, 0);
	    				
	    				folder.mkdirs(fp.getLastModifiedTime());
	    				try {
	    					cacheComparison.setCheckedCacheFile(folder);
						} catch (IOException e) {
							e.printStackTrace();
						}
	    			} else {
	    				CacheFile file = mCacheFileMgr.getCacheFile(nextURL, 1);
	    				// Example: a cached time of 1000 and a server time of 2000 cause a
	    				// refetch; equal times skip the download.
	    				if(file.lastModified() < fp.getLastModifiedTime()) {
	    					updateCacheResource(nextURL, file, false);
	    				}
	    				try {
	    					cacheComparison.setCheckedCacheFile(file);
	    				} catch (IOException e) {
	    				}
	    			}
	            }
                
                // drop cached entries that the server no longer lists
            	cacheComparison.removeUnCheckedCacheFile();
                
            } else {
                return;
            }
        } else {
            System.err.println("Resception is null.");
        }
    }

    /**
     * Sends the cached modification time, or 0 when checkStatus is set. On success it streams each
     * property's content into the cache file and stamps the server time. On a redirect with a
     * different length it refetches with checkStatus true, and on a client error it deletes the
     * cached copy. A null Reception becomes a ConnectException.
     */
    private final static Reception updateCacheResource(final URL url, final CacheFile cf, boolean checkStatus)
    		throws ProtocolException, ConnectException, CacheException {
        
    	Reception rc = null;
        
        rc = checkStatus ? PlayClient.requestGetFile(url, 0L)	: PlayClient.requestGetFile(url, cf.lastModified());

        if (rc == null) {
            throw new ConnectException(new IOException("time out ?"));
        }
    	
        if (rc.isSuccessed()) {
	        FileProperties fp = rc.getFileProperties();
	        while (fp.hasNextFileProperty()) {
		        FileProperty fpr = fp.getNextFileProperty();
		        BufferedOutputStream writer = null;
		        try {
					// Parent folders are created first so FileOutputStream can open a file in a
					// new directory.
					cf.getParentFile().mkdirs();

					writer = new BufferedOutputStream
						(new FileOutputStream(cf));
					
					int SIZE = 8192;
					byte[] bytes = new byte[SIZE];
					int len = 0;
					long st = System.currentTimeMillis();
					// Copies 8192-byte chunks until readDocument returns a negative value.
					while ((len = fpr.readDocument(bytes)) > -1) {
						writer.write(bytes, 0, len);
					}
					writer.flush();
				} catch (IOException e) {
					// Becomes a CacheException; the finally block still closes the writer.
					throw new CacheException(cf);
				} finally {
				    if(writer != null) {
				        try {
							writer.close();
						} catch (Exception e) {
							writer = null;
						}
				    }
				}
				// Runs after the stream is closed, so no later write changes the stamped time.
				cf.setLastModified(fpr.getLastModifiedTime());
			}
        } else if (rc.isRedirected()) {
        	FileProperties fp = rc.getFileProperties();
        	while(fp.hasNextFileProperty()) {
        		FileProperty prop = fp.getNextFileProperty();
        		
        		// Example: a cached length of 100 and a reported length of 120 trigger one more
        		// request, this time sending 0 as the time.
        		if(prop.getContentLength() != cf.length()) {
        			updateCacheResource(url, cf, true);
        		}
        	}
        } else if (rc.isClientError()) {
        	// A client-error status removes the cached copy.
        	cf.deletes();
        }

        return rc;
    }
    
    /**
     * Moves the URL's cache entry to a trash file, then deletes the trash on a background thread
     * so the caller does not wait. If creating the trash file fails, the error is logged and the
     * call ends.
     */
    public final static void invalidateCache(final URL url) throws CacheException, ConnectException {
        final CacheFile cf = mCacheFileMgr.getCacheFile(url, -1);
        
        // 移動先ファイル準備
        CacheFile file = null;
        try {
            file = mCacheFileMgr.createTrashCacheFile(cf);
        } catch (IOException e) {
            LoggerHolder.getLogger().notice(new LogMessage(e.toString(), "invalidateCache(" + url + ")", "FileMgr"));
            return;
        }
        
        if (file != null) {
            // A failed rename is not reported; the trash cleanup below still runs.
            if (cf.renameTo(file)) {
                LoggerHolder.getLogger().notice(new LogMessage("moved " + cf + " to " + file, "invalidateCache(" + url + ")", "FileMgr"));
            }
        }
        
        if (mCacheFileMgr.existsTrashCacheFile()) {
            final CacheFile trashFile = file;
            // Errors inside the thread are logged and never reach the caller.
            Thread t = new Thread() {
                public void run() {
                    try {
                        if (mCacheFileMgr.deleteTrashCacheFile()) {
                            if (trashFile != null) {
                                LoggerHolder.getLogger().notice(new LogMessage("deleted " + trashFile.getCanonicalPath(), "invalidateCache(" + url + ")", "FileMgr"));
                            }
                        }
                    } catch (Exception e) {
                        LoggerHolder.getLogger().notice(new LogMessage(e.toString(), "invalidateCache(" + url + ")", "FileMgr"));
                    }
                }
            };
            t.start();
        }
    }
    
    /**
     * Returns the cache file, the file carried by a NonCacheException, or null on
     * ConnectException.
     */
    public static File getCachePath(URL url) {
        try {
            return mCacheFileMgr.getCacheFile(url, -1);
        } catch (NonCacheException e) {
            return e.getCacheFile();
        } catch (ConnectException e) {
        }
        return null;
    }
    
    /**
     * Registers the HTTP service and invalidates the same URL four times in a row, repeating the
     * trash move and the background deletion.
     */
    public static void main(String[] args) {
        try {
            PlayClient.addProtocolService(new HttpProtocolService());
            URL url = new URL("http://procjob-host.example:6282/progress/procjob");
            invalidateCache(url);
            invalidateCache(url);
            invalidateCache(url);
            invalidateCache(url);
        } catch (CacheException e) {
            e.printStackTrace();
        } catch (ConnectException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * A file path paired with the Reception that produced it. The Reception is null when no
     * request was made or when the request returned null.
     */
    public static class ReceptionFile extends UtilFile {
		private Reception mReception;
		
		public ReceptionFile(File file, Reception reception) {
			this(file.getPath(), reception);
		}

		public ReceptionFile(String pathname, Reception reception) {
			super(pathname);
			mReception = reception;
		}
		
		public Reception getReception() {
			return mReception;
		}
	}
}
