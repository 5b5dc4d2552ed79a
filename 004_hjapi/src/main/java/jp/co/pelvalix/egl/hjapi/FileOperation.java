/*
 * Provides static helpers for path strings, file and directory operations, and parsing of content
 * file names that carry page and version tags. A native library is loaded once when the class
 * initialises. When it loads, folder size, single-file copy and move, permission change and
 * writability calls go to native methods; otherwise Java streams and java.io.File do the work, and
 * the permission and writability calls do nothing. Path helpers turn backslashes into '/', and the
 * copy, move, rename and delete methods use them to derive parent folders and new names. Most
 * methods report failure by returning false or null rather than throwing.
 */
package jp.co.pelvalix.egl.hjapi;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;

import jp.co.pelvalix.pia.util.ConverterCreater;
import jp.co.pelvalix.pia.util.ProhibitConverter;

/**
 * ファイル・フォルダ操作のユーティリティ
 */
public class FileOperation {
	
	/**
	 * パスのセパレータ文字<br>
	 */	
	public static final char separatorChar = '/';
	/**
	 * パスのセパレータ文字列<br>
	 */	
	public static final String separator = "/";

	/**
	 * Windowsパスのセパレータ文字<br>
	 */	
	private static final char NspChar = '\\';

	/**
	 * Windowsパスのセパレータ文字列<br>
	 */	
	private static final String Nsp = "\\";

	/**
	 * 読み込み時のバッファサイズ
	 */
	private static final int mBufSize = 64000;

	/**
	 * Set only by the static block and never changed afterwards; each wrapper below reads it to
	 * choose between the native call and the Java fallback.
	 */
	private static boolean bLoadDLL = false;

	public static final int MODE_WRITE = 0;
	public static final int MODE_READ = 1;
	
	static {
		// Any Throwable, including the link error for a missing library, leaves the flag false, so
		// class loading itself does not fail here.
		try{
			System.loadLibrary("HJFileOperation");
			bLoadDLL = true;
		}catch( Throwable e ){
			bLoadDLL = false;
		}	
	}
	
	/**
	 * Implemented by the library loaded above; each caller in this class tests bLoadDLL before
	 * calling one of these.
	 */
	private static native long getFolderSize( String inPath );
	private static native void setFolderCanWrite( String inANoSet, String inAExcept );
	
	private static native boolean copyFile( String inSrcPath, String inDstPath, boolean inWin32 );
	private static native boolean moveFile( String inSrcPath, String inDstPath );
    private static native boolean changeMode( String inPath, int inMode );
	/**
	 * フォルダ、ファイルを変更可能にする<br>
	 * @param inDir 検索フォルダ
	 * @param inExclude 除外(フォルダ)ファイル
	 */
	public static synchronized void changeFolderCanWrite( String inDir, String inExclude ) {
		// There is no Java fallback, so without the native library the call does nothing.
		if( !bLoadDLL ){
			return;
		}
		// The exclusion is resolved under inDir through connectPath, so "./sub" and "sub" name the
		// same entry; with no exclusion an empty string is passed. Both paths get the platform
		// separator before the native call.
		String ex = "" ;
		if( inExclude != null && inExclude.length() > 0 ){
			String buf = connectPath( inDir, inExclude );
			ex = buf.replace( separatorChar, File.separatorChar );
		}
		String dir = inDir.replace( separatorChar, File.separatorChar );
		setFolderCanWrite( dir, ex );		
	}

	/**
	 * ファイルのパーミッションを変更する<br>
	 * @param inPath 検索フォルダ
	 * @param inMode 属性
	 * @return 成功：true 失敗：false
	 */
	public static boolean changePermission( String inPath, int inMode ) {
		// The native result is returned as is; false also covers the case where the library is not
		// loaded.
		if( bLoadDLL ){
			return changeMode( inPath, inMode );
		}
		return false;
	}
	/**
	 * パスセパレータを追加<br>
	 * パスの区切りがNspのセパレータの場合は、置き換えられる<br>
	 * @param inPath パス
	 * @return 処理結果
	 */
	public static String addSeparator( String inPath ){
		// Backslashes are converted first so the trailing check only has to look for '/': "a\\b"
		// becomes "a/b/", and "a/b/" is returned unchanged.
		inPath = conv_Separator( inPath );
		if( !inPath.endsWith( separator ) ){
			inPath = inPath + separator;
		}
		return inPath;
	}
	/**
	 * Windowsのパスセパレータを変換<br>
	 * @param inPath パス
	 * @return 処理結果
	 */
	public static String conv_Separator( String inPath ){
		// Every backslash is replaced, so "C:\\dir\\f" becomes "C:/dir/f".
		return inPath.replace( NspChar, separatorChar );
	}
	/**
	 * パスから最後のパスのセパレータに挟まれている文字を削除<br>
	 * /dir1/dir2/dir3 → /dir1/dir2<br>
	 * /dir1/dir2/dir3/ → /dir1/dir2/dir3<br>
	 * セパレータ（/）が無かった場合は、nullを返す<br>
	 * @param inPath 処理対象パス
	 * @return 処理結果
	 */
	public static String deleteLastSeparateString( String inPath ){
		int lastIndex = -1;
		// A forward slash wins whenever one exists, even if a backslash comes later: "x/y\\z"
		// gives "x", while "x\\y\\z" gives "x\\y". With no separator the result is null, which
		// MoveFile and the public CopyFile turn into a failure.
		if( (lastIndex = inPath.lastIndexOf( separatorChar )) > -1
		  || (lastIndex = inPath.lastIndexOf( NspChar )) > -1 ){
			StringBuffer tmp = new StringBuffer( inPath );
			tmp.delete( lastIndex, inPath.length() );
			return tmp.toString(); 
		}
		return null;
	}
	/**
	 * パスから最後のパスセパレータに挟まれている文字を取得<br>
	 * /dir1/dir2/dir3の場合、dir3<br>
	 * dir1/dir2/dir3.txtの場合、dir3.txt<br>
	 * セパレータ（/）が無い場合は、元の文字列が返る<br>
	 * @param inPath 処理対象パス
	 * @return 処理結果
	 */
	public static String getLastSeparateString( String inPath ){
		int lastIndex = -1;
		// Only one trailing separator is dropped before the search, so "a/b/" yields "b".
		if( inPath.endsWith( separator )
		  || inPath.endsWith( Nsp ) ){
			inPath = inPath.substring( 0, inPath.length() -1 );
		}
		// As in deleteLastSeparateString, '/' is preferred over a later backslash, so "x/y\\z"
		// yields "y\\z".
		if( (lastIndex = inPath.lastIndexOf( separatorChar )) > -1
		  || (lastIndex = inPath.lastIndexOf( NspChar )) > -1 ){
			StringBuffer tmp = new StringBuffer( inPath );
			tmp.delete( 0, lastIndex +1 );
			return tmp.toString(); 
		}
		return inPath;	
	}
	/**
	 * inAbsPathをinParentからの相対パスに変換<br>
	 * @param inParent 親ディレクトリ
	 * @param inAbsPath 変換対象の絶対パス
	 * @return 処理結果<br>
	 */
	public static String conv_AbsToRelPath( String inParent , String inAbsPath ){
		// Trace for parent "/a/b" and path "/a/c/d.txt". Both gain a trailing '/'. The shared
		// leading "" and "a" segments are removed, leaving "b/" and "c/d.txt/". The trailing '/'
		// is cut, giving "c/d.txt". The one '/' left in "b/" adds one "../", so the result is
		// "../c/d.txt".
		inParent  = conv_Separator( inParent  );
		inAbsPath = conv_Separator( inAbsPath );
		int index;
		//1.パス末尾にセパレータが無ければ追加
		if( inParent.lastIndexOf( separatorChar ) !=
                (index=inParent.length() -1) ){
			inParent = inParent + separator ;
		}
		if( inAbsPath.lastIndexOf( separatorChar ) != (index=inAbsPath.length() -1) ){
			inAbsPath = inAbsPath + separator ;
		}
		//2.先頭から共通のディレクトリを削除
		StringBuffer sAbsPath = new StringBuffer( inAbsPath );
		StringBuffer sParent = new StringBuffer( inParent );
		boolean bFlg = true;
		// Each pass removes one leading directory that both paths share. The loop stops at the
		// first mismatch, and also when neither remaining string has a separator.
		while( bFlg ){
			// The empty segment before a root '/' matches on both sides and is removed like any
			// other. The comparison is case-sensitive, so "/A/x" against "/a" shares only the
			// root.
			int n1 = -1;
			String strbf1 = "";
			int n2 = -1;
			String strbf2 = "";

			//文字列の一部を切り出す
			n1 = sAbsPath.toString().indexOf(separatorChar);
			if( n1 > -1 ){
				strbf1 = sAbsPath.substring( 0, n1 ) ;
			}
			n2 = sParent.toString().indexOf(separatorChar);
			if( n2 > -1 ){
				strbf2 = sParent.substring( 0, n2 ) ;

			}
			//文字列の一部を比較
			if( strbf1.equals( strbf2 ) && ( n1 > -1 || n2 > -1 ) ){
				//削除をする
				sAbsPath.delete( 0, strbf1.length() +1 );
				sParent.delete( 0, strbf1.length() +1 );
			}else{
				bFlg = false;
			}
		}
		
		//3.末尾にセパレータが存在すれば削除
		index = sAbsPath.length() -1;
		// The remainder is empty when the path is the parent itself, which gives "", or one of its
		// ancestors, which gives only "../" prefixes; the length check covers that case.
		if( index >= 0 && sAbsPath.toString().lastIndexOf( separatorChar ) == index ){
			sAbsPath.setLength( index );
		}
		
		//4.sAbsPathを文字列として取得
		String strPath = sAbsPath.toString();
		
		//5.sParentに残ったセパレータの数だけ"../"を追加
		String strDir = "";
		bFlg = true;
		int n2 = 0;
		while( bFlg ){
			// Every '/' left in the parent adds one "../", so a remainder of "b/c/" gives
			// "../../".
			n2 = sParent.toString().indexOf( separatorChar, n2 );
			if( n2 < 0 ){
				bFlg = false;
			}else{
				strDir = strDir + "../";
				n2++;
			}
		}
		//6.相対パスを返す
		return strDir + strPath;
	}

	/**
	 * パスの文字を連結<br>
	 * ./ と ../ と \(windows) は無視される<br>
	 * @param inParent 親のディレクトリパス
	 * @param inLeaf 兄弟のディレクトリパス
	 * @return 親・兄弟のパス
	 */
	public static final String connectPath (String inParent,String inLeaf)
	{
		// Leading "./", "../" and backslash prefixes are stripped rather than resolved. Under
		// "/base", "../../img/a.png" therefore becomes "/base/img/a.png" and never a path above
		// inParent.
		while( inLeaf.startsWith("./")
				|| inLeaf.startsWith("../")
				|| inLeaf.startsWith("\\")		//(windows)
				|| inLeaf.startsWith(".\\")
				|| inLeaf.startsWith("..\\") )
		{
			if( inLeaf.startsWith("./") || inLeaf.startsWith(".\\") ){
				inLeaf = inLeaf.substring(2);
			}else if( inLeaf.startsWith("../") || inLeaf.startsWith("..\\") ){
				inLeaf = inLeaf.substring(3);
			}else{
				inLeaf = inLeaf.substring(1);
			}
		}
		// getAbsolutePath resolves a relative inParent against the working directory, and the
		// result is given '/' separators on every platform.
		String s = new File(inParent, inLeaf).getAbsolutePath();
		s = conv_Separator(s);
		return s;
	}
	/**
	 * URLの文字を連結<br>
	 * 親、兄弟の間に、セパレータ（/）が一つ入る。<br>
	 * セパレータが連続した場合でも、一つとして認識されます。<br>
	 * @param inParent 親のパス
	 * @param inLeaf 兄弟のパス
	 * @return 結合後の文字列
	 */
	public static final String connectURL (String inParent,String inLeaf)
	{
		while( inParent.endsWith("/")
				|| inParent.endsWith("\\") )
		{
			if( inParent.endsWith("/") || inParent.endsWith("\\") ){
				inParent = inParent.substring(0, inParent.length() -1 );
			}
		}
		while( inLeaf.startsWith("/")
				|| inLeaf.startsWith("\\") )
		{
			if( inLeaf.startsWith("/") || inLeaf.startsWith("\\") ){
				inLeaf = inLeaf.substring(1);
			}
		}
		String s = inParent + "/" + inLeaf;
		return s;
	}
	/**
	 * 文字列にWindows環境で禁止となっている文字列があるか確認<br>
	 * @param inStr チェック対象文字列
	 * @return 存在する場合：true 存在しない場合：false 
	 */
	public static boolean existsWindowsForbiddenString( String inStr ) {
		// Returns true when any of the nine characters \ / : * ? " < > | occurs; an empty string
		// gives false.
		if (inStr.indexOf("\\") < 0
		  && inStr.indexOf("/") < 0
		  && inStr.indexOf(":") < 0
		  && inStr.indexOf("*") < 0
		  && inStr.indexOf("?") < 0
		  && inStr.indexOf("\"") < 0
		  && inStr.indexOf("<") < 0
		  && inStr.indexOf(">") < 0
		  && inStr.indexOf("|") < 0) {
			return false;
		} else {
			return true;
		}
	}
	/**
	 * 禁止文字を文字を変換する<br>
	 * @param inName 対象文字列
	 * @return 変換をした文字列
	 */
	public static String conv_ProhibitChar( String inName ){
        // When ConverterCreater supplies no converter, the name comes back unchanged; otherwise
        // the result is whatever encode returns.
        ProhibitConverter phConv = ConverterCreater.getConverter();
        if( phConv != null ){
        	inName = phConv.encode( inName );
        }
        phConv = null;
        return inName;
	}
	/**
	 * ファイルの存在確認<br>
	 * @param inFileName ファイルパス
	 * @return ファイルが存在している：true 存在していない：false 
	 */
	public static boolean IsExistFile( String inFileName )
	{
		if( inFileName == null ){
			return false;
		}
        // isFile is false for a directory, so a directory path gives false here; IsExistDir covers
        // that case.
        File file  = new File(inFileName );
		//ファイルが存在しているか確認する
        return file.isFile();
	}
	/**
	 * フォルダの存在確認<br>
	 * @param inDir ディレクトリパス
	 * @return ディレクトリが存在している：true 存在していない：false 
	 */
	public static boolean IsExistDir( String inDir )
	{
		if( inDir == null ){
			return false;
		}
        // isDirectory is false both for a missing path and for a regular file.
        File file  = new File(inDir);
		//ディレクトリが存在しているか確認する
        return file.isDirectory();
	}
	/**
	 * ファイルの存在確認<br>
	 * @param inDir ディレクトリ名
	 * @param inFileName ファイル名
	 * @return ファイルが存在している：true 存在していない：false 
	 */
	public static boolean IsExistFile( String inDir, String inFileName )
	{
		if( inDir == null
		  || inFileName == null){
			return false;
		}
        // The parts are joined with one '/' without checking whether inDir already ends in a
        // separator.
        File file  = new File( inDir+ separator + inFileName );
		//ファイルが存在しているか確認する
        return file.isFile();
	}
     /**
      * ディレクトリの存在確認<br>
      * @param inDir 検索対象フォルダ
      * @param inSubDir 確認対象フォルダ
      * @return 存在した場合：true 存在しない場合：false 
      */
     public static boolean IsExistSubDir( String inDir, String inSubDir )
     {		
         // Entries are compared by exact, case-sensitive name, and only entries that are
         // directories count. A missing or non-directory inDir lists as null and gives false.
         File dir  = new File(inDir);

		//フォルダ内の一覧を取得
		String[] contents = dir.list();
		if( contents==null ){
			return false;
		}
		for (int i = 0; i < contents.length; i++) {
			File file = new File(dir, contents[i]);
			if( file.isDirectory() ){
				if( inSubDir.equals(file.getName()) ){
					return true;
				}
			}
		}
		return false;
     }

     /**
      * フォルダ、ファイルの容量を取得<br>
      * @param inPath 検索フォルダ
      * @return フォルダとファイルの容量
      */
     public static synchronized long getCapacity(String inPath)
     {
			long retSize = 0;
			if (inPath == null) {
				return retSize;
			}
        
            // With the native library, the whole sum comes from getFolderSize and the Java walk
            // below is skipped.
            if( bLoadDLL ){
                 retSize = getFolderSize(inPath);
                 return retSize;        
             }
     
        	try{
        
    		  //フォルダ内の一覧を取得
    		  File srcDir = new File(inPath);
    		  String[] contents = srcDir.list();
    		  for (int i = 0; i < contents.length; i++) {
    			File src = new File(srcDir, contents[i]);
    			// Subdirectories are summed recursively, and the length File reports for the
    			// directory entry itself is added as well. The recursion re-enters this
    			// synchronized method on the same thread, which Java's reentrant locks allow.
    			if( src.isDirectory() ){
    			  //ディレクトリの場合再帰呼出
    			  retSize += getCapacity(inPath + separator + contents[i]);
    			  retSize += src.length();
    			}else {
      			  //ファイルの場合ファイルサイズを取る
      			  retSize += src.length();
    			}
    		  }
    	  
          }catch( Exception e ) {
    			// An exception ends the walk, prints a message and returns the total counted up to
    			// that point instead of failing.
    			System.out.println("エラー:" + e.getMessage() );
    	  }
          return retSize;
     }

     /**
       * ファイルを作成する<br>
       * @param inDstPath 作成対象ファイル
       * @param inData 対象ファイルバイトデータ
       * @param inLastModified 変更日時
       * @return 成功した:true 失敗:false 
       */
     public static boolean CreateFile(String inDstPath, byte[] inData, long inLastModified)
     {
    	 if( inDstPath == null ){
    		 return false;
    	 }
    	 boolean ret = true;
    	 
    	 //作成先ファイルを準備
    	 File dst = new File(inDstPath);
    	 
    	 // Null or empty data creates an empty file; createNewFile leaves an existing file as it
    	 // is. An IOException deletes the path and gives false.
    	 if( inData == null || inData.length == 0 ){
	    		try{
	    			dst.createNewFile();
	    			if( inLastModified > 0 ){
		      		  dst.setLastModified(inLastModified);
		      		}
		       }catch (IOException e) { 
		    	     dst.delete();
		    	     return false;
		       }		   
	     }else{
    	 	 //書き込みストリームを準備
		     BufferedOutputStream dstStream = null;
		     try{
		      //書き込みを開始する
		      dstStream 
		              = new BufferedOutputStream( new FileOutputStream(dst) );
		
		      dstStream.write(inData, 0, inData.length);
			  dstStream.flush();
		     }catch (Exception e) { 
		    	     // A failed write deletes the partially written file and reports false.
		    	     dst.delete();
		    	     ret = false;
			 }finally{
		      try{
		         if( dstStream != null ){
		         	dstStream.close();
			        // The time is set only after the stream is closed, once no further write can
			        // change it. Zero or negative values keep the time of the write.
			        if( inLastModified > 0 ){
			              dst.setLastModified(inLastModified);
			        }		   
		         }
		      }catch (Exception e) {} 	        
		     }
	    }
         return ret;
     }

     /**
      * ファイルを削除する<br>
      * @param inFilePath ファイルパス
      * @return 成功した場合：true 失敗した場合：false 
      */
     public static boolean DeleteFile( String inFilePath )
     {
		if( inFilePath == null ){ 
			return false;
		}
     
		// File.delete gives false for a missing path and for a non-empty directory;
		// DeleteDirectory removes whole trees.
		boolean ret = true;
		try{	
	    //ファイルパスを準備
			File file = new File( inFilePath );
	
	    //削除を実行
			ret = file.delete();
		}catch( Exception e ) {
			System.out.println("エラー:" + e.getMessage() );
			ret = false;
		}
     
		return ret;
	}
     
   /**
     * ファイルを移動する<br>
     * @param inSrcPath 移動元ファイルパス
     * @param inDstPath 移動先ファイルパス
     * @return 成功した場合：true 失敗した場合：false 
     */
	public static boolean MoveFile( String inSrcPath, String inDstPath )
	{
		//引数チェック
		if( inSrcPath == null ){ 
			return false;
		}
		if( inDstPath == null ){ 
			return false;
		}
		
		//親ファイルの作成
		String parentDir = FileOperation.deleteLastSeparateString(inDstPath);
		if(!FileOperation.MakeDirs(parentDir)){
			return false;
		}
		
	
        // When the library is loaded, the native moveFile performs the whole move and its result
        // is returned directly.
        if( bLoadDLL ){
             return moveFile( inSrcPath, inDstPath );        
         }
    
     
		//コピー元のファイルオブジェクトを取得
		File src = new File(inSrcPath);
		//コピー先のファイルオブジェクトを取得
		File dst = new File(inDstPath);
		boolean ret = true;
     
		//コピーストリームを準備
		BufferedInputStream srcStream = null;
		BufferedOutputStream dstStream = null;
     
		try{
           //コピーを開始する
			srcStream = new BufferedInputStream( new FileInputStream(src));
			dstStream = new BufferedOutputStream(new FileOutputStream(dst));
        
			// Without the library, the move is a copy in 64000-byte chunks followed by a delete;
			// read returns -1 only at end of file, which ends the loop.
			byte[] buf = new byte[64000];
			do {
				int len = srcStream.read(buf, 0, buf.length);
				if (len < 0){ 
					break;
				}
				dstStream.write(buf, 0, len);
			} while( true );
     
			// After the flush, the source stream is closed and nulled so the file is not held open
			// while it is deleted and the finally block does not close it again. If the delete
			// fails, the copy stays in place and false is returned.
			dstStream.flush();

			//コピー成功時ソースを削除
			srcStream.close();
			srcStream = null;
			ret = src.delete();
		}catch( Exception e ) {
			// On a copy error the partial destination is deleted and the source is left intact.
			dst.delete();
			ret = false;
		}finally{
			try {
				if (null != srcStream){
					srcStream.close();
				}
			}catch (Exception e) {
			}
			try {
				if (null != dstStream){
					dstStream.close();
				}
			}catch (Exception e) {
			}	        
		}
		return ret;
	}
  
   /**
     * ディレクトリの配下にあるファイルをすべて移動する<br>
     * @param inSrcPath 移動元ディレクトリ
     * @param inDstPath 移動先ディレクトリ
     * @return 成功した場合：true 失敗した場合：false 
     */
	public static boolean moveFiles( String inSrcPath, String inDstPath )
	{
		if( inSrcPath == null ){ 
			return false;
		}
		if( inDstPath == null ){ 
			return false;
		}
		
		//親ファイルの作成
		if(!FileOperation.MakeDirs(inDstPath)){
			return false;
		}
		
		// Each file is moved through MoveFile and subdirectories recurse, so the source
		// directories themselves remain, emptied of files.
		try{
			File aSrcDir = new File( inSrcPath);
			File aDstDir = new File(inDstPath);
			//移動先がディレクトリと想定してフォルダを作る
			aDstDir.mkdirs();
			//移動元のデータを取得
			String[] contents = aSrcDir.list();
			// A null list means inSrcPath is missing or not a directory.
			if( contents==null ){
				return false;
			}
			// The first failing entry ends the walk with false; entries already moved stay at the
			// destination and the rest stay at the source.
			for (int i = 0; i < contents.length; i++) {
				File aDst = new File(aDstDir, contents[i]);
				File aSrc = new File(aSrcDir, contents[i]);
				if( aSrc.isDirectory() ){
					if( !moveFiles( aSrc.getAbsolutePath(), aDst.getAbsolutePath() ) ){
						return false;
					}
				}else{
					if( !FileOperation.MoveFile(
							aSrc.getAbsolutePath(),
							aDst.getAbsolutePath() ) ){
						return false;
					}
				}
			}
		}catch( Exception e ) {
			System.out.println("エラー:" + e.getMessage() );
			return false;
		}
					
		return true;
	}
  
   /**
     * ファイルをコピーする<br>
     * @param inSrc 入力ファイル
     * @param inDst 出力ファイル
     * @return 成功した場合：true 失敗した場合：false 
     */
	private static boolean CopyFile( File inSrc, File inDst )
	{
		//引数チェック
		if( inSrc == null ){ 
			return false;
		}
		if( inDst == null ){ 
			return false;
		}
		
        // The native call receives absolute paths and true for its last flag. Unlike the public
        // overload, this one creates no parent directories.
        if( bLoadDLL ){
      	 return copyFile( inSrc.getAbsolutePath(), inDst.getAbsolutePath(), true );        
        }
    
		boolean ret = true;
     
		//コピーストリームを準備
		BufferedInputStream srcStream = null;
		BufferedOutputStream dstStream = null;
     
		try{
           //コピーを開始する
			srcStream = new BufferedInputStream( new FileInputStream(inSrc));
			dstStream = new BufferedOutputStream(new FileOutputStream(inDst));
        
			// The Java fallback copies in 256-byte chunks until read returns -1; on any error the
			// partial destination is deleted.
			byte[] buf = new byte[256];
			do {
				int len = srcStream.read(buf, 0, buf.length);
				if (len < 0){ 
					break;
				}
				dstStream.write(buf, 0, len);
			} while( true );
     
			dstStream.flush();

		}catch( Exception e ) {
			System.out.println("エラー:" + e.getMessage() );
			inDst.delete();
			ret = false;
		}finally{
			try {
				if (null != srcStream){
					srcStream.close();
				}
			}catch (Exception e) {
			}
			try {
				if (null != dstStream){
					dstStream.close();
				}
			}catch (Exception e) {
			}	        
		}
		return ret;
	}

     /**
      * ファイルをコピーする<br>
      * @param inSrcPath コピー元ファイルパス
      * @param inDstPath 出力ファイルパス
      * @return 成功した場合：true 失敗した場合：false 
      */
    public static boolean CopyFile(String inSrcPath, String inDstPath)
     {
         //引数チェック
         if( inSrcPath == null ){ 
         	return false;
         }
         if( inDstPath == null ){ 
         	return false;
         }
     	
         //親ファイルの作成
         String parentDir = FileOperation.deleteLastSeparateString(inDstPath);
         if(!FileOperation.MakeDirs(parentDir)){
         	return false;
         }
                 
        if( bLoadDLL ){
       	 return copyFile( inSrcPath, inDstPath, true );        
        }
    	
        File aSrc = new File(inSrcPath);
        File aDst = new File(inDstPath);

        return CopyFile( aSrc, aDst );		
    }

    /**
     * ディレクトリのコピーを行う<br>
     * @param inSrcPath コピー元ディレクトリ
     * @param inDstPath 出力ディレクトリ
     * @param inMode true：inDstPathへコピーする false：inDstPath配下にコピー元のフォルダ名でコピーする
     * @return 成功した場合：true 失敗した場合：false 
     */
    public static boolean CopyDir( String inSrcPath, String inDstPath, boolean inMode ) 
    {
    	String copyPath = inDstPath;
    	
    	// With inMode false, the source's own name is appended with the platform separator:
    	// copying "/s/img" into "/d" targets "/d/img". With true, the contents go straight into
    	// "/d".
    	if( false == inMode ){
    		File srcFile = new File( inSrcPath );
            copyPath += File.separator + srcFile.getName();
        }
        return CopyDir( inSrcPath, copyPath );
    }
    
    /**
     * ディレクトリの配下にあるファイルをコピーする<br>
     * @param inSrcPath コピー元ディレクトリ
     * @param inDstPath 出力ディレクトリ
     * @return 成功した場合：true 失敗した場合：false 
     */
	public static boolean CopyDir( String inSrcPath, String inDstPath )
	{
		if( inSrcPath == null ){ 
			return false;
		}
		if( inDstPath == null ){ 
			return false;
		}
		
		//親ファイルの作成
		if(!FileOperation.MakeDirs(inDstPath)){
			return false;
		}
		
		try{
			File aSrcDir = new File( inSrcPath);
			File aDstDir = new File(inDstPath);
			//コピー先がディレクトリと想定してフォルダを作る
			aDstDir.mkdirs();
			//コピー元のデータを取得
			String[] contents = aSrcDir.list();
			if( contents==null ){
				return false;
			}
			// Subdirectories recurse and files go through the File-based CopyFile, whose
			// destination parent already exists at this point. The first failure returns false and
			// leaves a partial copy.
			for (int i = 0; i < contents.length; i++) {
				File aDst = new File(aDstDir, contents[i]);
				File aSrc = new File(aSrcDir, contents[i]);
				if( aSrc.isDirectory() ){
					if( !CopyDir( aSrc.getAbsolutePath(), aDst.getAbsolutePath() ) ){
						return false;
					}
				}else{
					if( !FileOperation.CopyFile( aSrc, aDst ) ){
						return false;
					}
				}
			}
		}catch( Exception e ) {
			System.out.println("エラー:" + e.getMessage() );
			return false;
		}
					
		return true;
	}
	
     /**
      * ディレクトリを作る<br>
      * @param inFilePath ディレクトリパス
      * @return 成功した場合：true 失敗した場合：false 
      */
     public static boolean MakeDir( String inFilePath )
     {		
		if( inFilePath == null ){ 
			return false;
		}
     
         // exists is also true for a regular file, so any existing path counts as success. mkdir
         // creates only the last level, so a missing parent gives false.
         boolean ret = true;
         try{	
             //ファイルパスを準備
             File dir = new File( inFilePath );
             //すでに存在している場合は成功にする
             if( dir.exists() ){ 
            	 return true;
             }
     
             //作成を実行
             ret = dir.mkdir();
       }catch( Exception e ) {
             System.out.println("エラー:" + e.getMessage() );
             ret = false;
         }
     
         return ret;
     }

     /**
       * ディレクトリを作る(すべてのディレクトリが作成される)<br>
       * @param inFilePath ディレクトリパス
       * @return 成功した場合：true 失敗した場合：false 
       */
     public static boolean MakeDirs( String inFilePath )
     {
		if( inFilePath == null ){ 
			return false;
		}
     
		// As in MakeDir, an existing path of any kind counts as success; mkdirs creates every
		// missing level.
		boolean ret = true;
		try{	
		  	//ファイルパスを準備
		  	File dir = new File( inFilePath );
		  	//すでに存在している場合は成功にする
		  	if( dir.exists() ){ 
		  		return true;
		  	}
     
		  	//作成を実行
		  	ret = dir.mkdirs();
		}catch( Exception e ) {
		  	System.out.println("エラー:" + e.getMessage() );
		  	ret = false;
       }
     
       	return ret;
     }

     /**
       * ディレクトリを削除する<br>
       * @param inDir 削除対象ディレクトリ
       * @return 成功した場合：true 失敗した場合：false 
       */
     public static boolean DeleteDirectory( String inDir )
     {
			// The directory is renamed to this prefix plus its own name in the same parent, and
			// the renamed tree is then removed, so the original name is free as soon as the rename
			// succeeds.
			String tempSymbol = ".._D_";
		
			if( inDir == null ){
				return false;
			}
			// A path that is missing or not a directory counts as already deleted and gives true.
			if( true != IsExistDir(inDir)){
				//正常終了として返す
				return true;
			}
			
			boolean ret = false;
			try{	
				File dir = new File( inDir );
				//削除用フォルダが残っていれば先に削除する
		  		if( true == IsExistDir(connectPath(dir.getParent(),tempSymbol + dir.getName()))){
					deleteDir(new File(connectPath(dir.getParent(),tempSymbol + dir.getName())));
				}
				//削除対象フォルダを削除用フォルダとしてリネーム
				boolean isRename = false;
				// Each outer attempt calls renameDir, which itself tries five times one second
				// apart. A directory that cannot be renamed is therefore retried up to 25 times
				// over about 30 seconds before false is returned.
				for( int i = 0 ; i < 5 ; i++ ){
					if( true == renameDir( dir.getAbsolutePath(), tempSymbol + dir.getName() ) ) {
						isRename = true;
						break;
					}
					Thread.sleep( 1000 );
				}
				// The result depends only on the rename; deleteDir returns nothing, so true
				// follows a successful rename whatever deleteDir manages to remove.
				if( true == isRename ) {
					//リネーム成功したものは削除する
					deleteDir(new File(connectPath(dir.getParent(),tempSymbol + dir.getName())));
					ret = true;
				}
			}catch( Exception e ) {
				System.out.println("エラー:" + e.getMessage() );
			}
		
			return ret;
     }

     /**
      * ディレクトリの中身と自身を削除する<br>
      * @param dir 削除対象ディレクトリ
      */
     private static void deleteDir( File dir )
     {
         //再帰呼び出しでディレクトリの中身をすべて消す
         String[] myContents = dir.list();
         // Contents are removed depth-first before the directory itself, since File.delete fails
         // on a non-empty directory. Individual failures are ignored and leave those entries
         // behind.
         if( myContents!=null ){
        	 for (int i = 0; i < myContents.length; i++) {
        		 File aFileOrDir = new File(dir, myContents[i]);
        		 if( aFileOrDir.isDirectory() ){
        			 deleteDir(aFileOrDir);
        		 }else{
        			 aFileOrDir.delete();
        		 }
        	 }
         }
         //自分自身を消す
         dir.delete();
     }
    
     /**
      * ディレクトリを変更する(リネーム)<br>
      * @param inFilePath ディレクトリパス
      * @param inNewName 変更後ディレクトリ名
      * @return 成功した場合：true 失敗した場合：false 
      */
     public static boolean renameDir( String inFilePath, String inNewName )
     {
			if( inFilePath == null ){ 
				return false;
			}
			if( inNewName == null ){ 
				return false;
			}
		
			boolean ret = false;
			try{	
				//ファイルパスを準備
				File ori_dir = new File( inFilePath );
				// The new name is resolved within the original's parent directory through
				// connectPath. A path with no parent makes getParentFile return null, and the
				// resulting exception yields false.
				File new_dir = new File( connectPath(ori_dir.getParentFile().getAbsolutePath(),inNewName) );
				// Up to five renameTo attempts are made with one-second pauses, so a lasting
				// failure takes about five seconds; an interrupt during a pause ends the loop with
				// false.
				for( int i = 0 ; i < 5 ; i++ ){
					//リネームを実行(最大、5回リトライする)
					if(true == ori_dir.renameTo(new_dir)){
						ret = true;
						break;
					}
					Thread.sleep(1000);
				}
			}catch( Exception e ) {
				System.out.println("エラー:" + e.getMessage() );
				ret = false;
			}
     
			return ret;
     }
    
     /**
       * ディレクトリを移動する<br>
       * @param inSrcPath 移動元ファイルパス
      * @param inDstPath 移動先ファイルパス
      * @return 成功した場合：true 失敗した場合：false 
      */
     public static boolean moveDir( String inSrcPath, String inDstPath )
     {
		if( inSrcPath == null ){ 
			return false;
		}
		if( inDstPath == null ){ 
			return false;
		}
		
	  	return moveDir( new File( inSrcPath ), new File( inDstPath ) );
     }
    
     /**
       * ディレクトリを移動する<br>
       * @param inSrc 入力ファイル
       * @param inDst 出力ファイル
       * @return 成功した場合：true 失敗した場合：false 
       */
     public static boolean moveDir( File inSrc, File inDst )
     {
		if( inSrc == null ){ 
			return false;
		}
		if( inDst == null ){ 
			return false;
		}
		
		try{	
			// An existing destination directory is deleted with all its contents before the move,
			// so those contents are gone even if the rename then fails.
			if( inDst.isDirectory() ){
				deleteDir( inDst );
			}
			
			// Only renameTo is used, with no copy fallback, and it is tried five times one second
			// apart.
			for( int i = 0 ; i < 5 ; i++ ){
				//リネームを実行(最大、5回リトライする)
				if(true == inSrc.renameTo(inDst)){
					return true;
				}
				Thread.sleep(1000);
			}
			return false;
		}catch( Exception e ) {
			System.out.println("エラー:" + e.getMessage() );
			return false;
		}
     }
    
  	/**
  	 * 一時フォルダ作成<br>
  	 * @param inParentDir 親Dir
  	 * @return String パス
  	 */
  	public static String makeTmpFolder( String inParentDir ){
		FileOperation.MakeDirs( inParentDir );
  		String newFolder = null;
  		long i = 0;
  		File dir = null;
  		// The lock makes the existence check and the creation one step for threads in this JVM, so
  		// two callers do not pick the same free number. Each search starts again at 0, so the
  		// lowest free number is taken.
  		synchronized( mLock ){
  			while( true ){
  				// The number is appended directly to inParentDir, so the parent must end in a
  				// separator: "/tmp/w/" gives "/tmp/w/0/", "/tmp/w/1/" and so on, while "/tmp/w"
  				// would give "/tmp/w0/". The returned path always ends in '/'.
  				newFolder = inParentDir + "" + i + separator;
  				dir = new File( newFolder );
  				if( !dir.exists() ){
  					MakeDirs( newFolder );
  					return newFolder;
  				}
  				i++;
  			}
  		}
  	}
  	/**
  	 * Shared monitor used only by makeTmpFolder.
  	 */
  	static final Object mLock = new Object();

  	/**
  	 * AutoPageAssign情報を取得<br>
     * [xxx-yyy].呼び名がオーサリング時の呼び名とする<br>
     * xxxがページ番号<br>
     * yyyが補足データ<br> 
     * となる<br> 
     * 
     * [xxx]は、yyyを0として扱う<br>
     * 末尾が"]"でない場合は、「PAGExxx」のxxxをページ番号とする<br>
     * 判断できない場合はnullを返す<br>
     * 
     * @param inName コンテナ名（短いほう[xxx-yyy]）
     * @return 配列(0ー＞from,1->to)
  	 */
  	public static int[] getAutoPageAssignInfo( String inName ){
  		// Worked examples: "cover[12-3].pdf" gives {12, 3}, "cover[7].pdf" gives {7, 0},
  		// "bookPAGE5.pdf" gives {5, 0}, and a name without any '.' gives null.
  		String name = inName;

  		//[xxx-yyy]が有るか確認
  		//1.末尾ー＞"."まで移動する
		int lastIndex = name.lastIndexOf(".");
		if( lastIndex < 0 ){
			return null;
		}
		//最後のピリオド以降の文字列を削除
		name = name.substring( 0, lastIndex );
		//2.末尾が"]"では無い場合は「PAGExxx」で判断する
		if( !name.endsWith( "]" ) ){
			String PAGE = "PAGE";
			int pageIndex = name.lastIndexOf(PAGE);
			if( pageIndex < 0 ){
				return null;
			}
			// Everything after the last "PAGE" must be one or more digits, so "PAGE5a" or a bare
			// "PAGE" yields null. Signs are not digits, so negative numbers never parse.
			String pageNo = name.substring(pageIndex+4, name.length() );
			if( pageNo.length() == 0 ){
				return null;
			}
			for( int i = 0; i < pageNo.length(); i++ ){
				char c = pageNo.charAt(i);
				if( c < '0' || c > '9' ){
					return null;
				}
			}
			int[] retNo = new int[2];
			// A digit run too large for int makes the Integer constructor throw
			// NumberFormatException, which is not caught in this method; the same holds for the
			// bracket forms below.
			Integer integer = new Integer( pageNo );
			retNo[0] = integer.intValue();
			retNo[1] = 0;
			return retNo;
		}
		//"[xxx-yyy]"の文字列を取り出す
		int index = name.lastIndexOf( "[", lastIndex );
		// The last '[' is used, so a versioned name such as "cover[+v2][3-4].pdf" reads only
		// "[3-4]". lastIndex still equals the length of the cut name, so lastIndex - 1 is the
		// closing ']' and is left out.
		if( index < 0 ){
			return null;
		}
		//"["から"]"までを抜き出す
		name = name.substring( index +1, lastIndex -1 );
		//3.yyyは、xxx-yyyのような形のみを見る
		index = name.indexOf( "-" );
		if( index < 0 ){
			if( name.length() == 0 ){
				return null;
			}
			for( int i = 0; i < name.length(); i++ ){
				char c = name.charAt(i);
				if( c < '0' || c > '9' ){
					return null;
				}
			}
			int[] retNo = new int[2];
			Integer integer = new Integer( name );
			retNo[0] = integer.intValue();
			retNo[1] = 0;
			return retNo;			
		}else {
			//[xxx-yyy]の構成
			int haihunCnt = 0;
			int haihunIndex = 0;
			// Only exactly one hyphen with digits on both sides is accepted; "[1-2-3]", "[-3]",
			// "[3-]" or any other character give null.
			for( int i = 0; i < name.length(); i++ ){
				char c = name.charAt(i);
				if( c == '-' ){
					haihunCnt++;
					haihunIndex = i;
					if( haihunCnt > 1 ){
						return null;
					}
				}else{
					if( c < '0' || c > '9' ){
						return null;
					}
				}
			}
			int[] retNo = new int[2];
			String from = name.substring( 0, haihunIndex );
			if( from.length() == 0 ){
				return null;
			}
			String to = name.substring(
				haihunIndex +1, name.length() );
			if( to.length() == 0 ){
				return null;
			}

			// A second value of 0 is written back by getAutoVersioningFileName in the short
			// "[xxx]" form.
			Integer integer = new Integer( from);
			retNo[0] = integer.intValue();
			integer = new Integer( to);
			retNo[1] = integer.intValue();
			return retNo;
		}
  	}
  	/**
  	 * 拡張子を取得<br>
  	 * @param inFileName ファイル名
  	 * @return String 拡張子
  	 */
  	public static String getFileExt( String inFileName )
  	{
  		if (inFileName == null) {
 			return "";
		}
  		int index;
  		if( (index = inFileName.lastIndexOf( "." )) < 0 ){
  			return "";
  		}
  		// The text after the last '.' is returned in lower case: "a.tar.GZ" gives "gz", and
  		// "name." gives "".
  		String ext = inFileName.substring( index + 1, inFileName.length() );
  		return ext.toLowerCase();
  	}

  	/**
  	 * ファイル名のバイト数を取得<br>
  	 * @param inFileName ファイル名
  	 * @return int バイト数
  	 */
  	public static int getFileNameLength( String inFileName )
  	{
  		if (inFileName == null) {
 			return 0;
		}
        // getBytes uses the JVM's default charset, so the count depends on it; a kana character
        // counts 2 bytes in Shift_JIS and 3 in UTF-8.
        byte[] buf = inFileName.getBytes();
        return buf.length;

  	}
  	
  	/**
  	 * 拡張子を新しい拡張子に置き換える<br>
  	 * @param inFileName ファイル名
  	 * @param inNewExt 新しい拡張子
  	 * @return ファイル名
  	 */
  	public static String replaceFileExt( String inFileName, String inNewExt )
  	{
  		if( inFileName == null
  		  || inNewExt == null){
 			return "";
		}
  		int index;
  		if( (index = inFileName.lastIndexOf( "." )) < 0 ){
  			return inFileName + "." + inNewExt;
  		}
  		// The dot is kept and only the text after the last '.' is replaced: ("a.txt", "pdf") and
  		// ("a", "pdf") both give "a.pdf".
  		return inFileName.substring( 0, index + 1 ) + inNewExt;
  	}
  	
    /**
     * ファイルライターを使用して、パスにデータを出力する<br>
     * 
     * @param inFilePath
     * @param inData
     * @return boolean
     */
    public static boolean write( String inFilePath, String inData )
    {
        boolean isSucces = true;
        FileWriter writer = null;
        try {
    		 // FileWriter replaces any existing content and encodes with the platform default
    		 // charset; writeUTF8 gives a fixed encoding. A failure while closing also makes the
    		 // result false.
    		 writer = new FileWriter( inFilePath );
    		 writer.write( inData );
    		 writer.flush();    		 
        } catch (IOException e) {
    		 e.printStackTrace();
    		 isSucces = false; 	
        }finally {
        	try {
        		if( writer != null ) {
        			writer.close();
        		}
			} catch (IOException e2) {
				e2.printStackTrace();
				isSucces = false;
			}
        }

        return isSucces;
    }

    /**
     * 指定したファイルに対して、UTF-8でデータを出力する<br>
     * 
     * @param inFilePath
     * @param inData
     * @return boolean
     */
    public static boolean writeUTF8( String inFilePath, String inData )
    {
        boolean isSucces = true;
		OutputStreamWriter outWriter = null;
        try {
    		  File file = new File( inFilePath );
    		  // Existing content is replaced. There is no separate flush, so the encoded text is
    		  // written out on close, and a close failure is reported as false.
    		  outWriter = new OutputStreamWriter( new FileOutputStream(file), "UTF-8" );
    		  outWriter.write( inData );
        } catch ( IOException e) {
    		  e.printStackTrace();
    		  isSucces = false; 	
        }finally {
            try {
        		if( outWriter != null ) {
        			outWriter.close();
        		}
			} catch (IOException e2) {
				e2.printStackTrace();
				isSucces = false;
			}
        }

        return isSucces;
    }

    /**
     * ファイルパスを入力して、ファイルデータを文字列として出力する<br>
     * 
     * @param inFullPath
     * @return String ファイルデータ
     */
    public static String loadFile(String inFullPath){
    	File file = new File(inFullPath);
    	// exists is also true for a directory, which then makes FileReader fail and gives null,
    	// the same result as a missing file. An empty file gives "". FileReader decodes with the
    	// platform default charset.
    	if(!file.exists()){
    		return null;
    	}
    	// The buffer size is the file's byte length. With multibyte encodings fewer chars are
    	// read, and only the chars actually read form the result.
    	int len = (int)file.length();
    	char[] data = new char[len];
    	BufferedReader bufRead = null;
    	String strBuf = null;
    	try{
    	  bufRead = new BufferedReader(new FileReader(inFullPath));
    	  // Reads repeat until the buffer is full or the end of the file is reached.
    	  int total = 0;
    	  int n;
    	  while( total < len && (n = bufRead.read(data, total, len - total)) > 0 ){
    		  total += n;
    	  }
    	  strBuf = new String(data, 0, total);
    	}catch(Exception e){
    		strBuf = null;
    	}finally{
    	  try{
    		  if(bufRead != null){
    		    bufRead.close();
    		  }
    	  }catch(Exception e){
    	  }
    	}
    	
    	return strBuf;
    }

     /**
      * ファイルリストを取得<br>
      * @param inDirPath ディレクトリパス
      * @return 引数のディレクトリに含まれるファイル、ディレクトリのリスト（順番不定 存在しない場合はnull）
      */
     public static String[] getFileListInDir( String inDirPath ) {
 		// Returns bare entry names, not full paths, in no set order; null for a null, missing or
 		// non-directory path.
 		String[] path = null;
 		if( inDirPath == null ){ 
 			return path;
 		}
 		if(!FileOperation.IsExistDir(inDirPath)){
 			return null;
 		}
		
 		File aSrcDir = new File( inDirPath);
 		if( null == aSrcDir ){
 			return null;
 		}
		//フォルダ内の一覧を取得
 		return aSrcDir.list();
     }
     
    /**
     * コンテナ名を取得する（補足データを含めない）[xxx-yyy].呼び名の呼び名<br>
     * <br>
     * 省略・[xxx]・[xxx-yyy]に対応したものとする。<br>
     * 末尾が「PAGE」＋数字の場合は「PAGE」を返す<br>
     * 
     * @param inName コンテナ名（フルパス　含む）
     * @return String コンテナ名（短い方）
     */
    public static String getContentsName( String inName){
    	String name = inName;
    	// Only the last path segment is used. It is cut at its first '.', unless that dot is the
    	// first character.
    	name = getLastSeparateString( name );
    	//最初の"."を見つける
    	int lastIndex = name.indexOf( "." );
    	if( lastIndex > 0 ){
    		name = name.substring( 0, lastIndex );
    	}
    	if( !name.endsWith( "]" ) ){
    		//「PAGE」以降のデータを名前から除外する 
    		String PAGE = "PAGE";
    		// With no closing ']', a name ending in "PAGE" followed only by digits returns the
    		// literal "PAGE": "bookPAGE12.pdf" gives "PAGE", and so does "bookPAGE". Any other
    		// name is returned as cut.
    		int pageIndex = name.lastIndexOf(PAGE);
    		if( pageIndex < 0 ){
        		return name;
    		}
    		String pageNo = name.substring(pageIndex+4, name.length() );
    		for( int i = 0; i < pageNo.length(); i++ ){
    			char c = pageNo.charAt(i);
    			if( c < '0' || c > '9' ){
    				return name;
    			}
    		}
    		return PAGE;
    	}
    	//"["が挟まれている部分を除外する
    	int index = name.lastIndexOf( "[" );
    	// The part from the last '[' onward is removed, so "cover[3-4].pdf" gives "cover" and
    	// "cover[+v2][3].pdf" gives "cover[+v2]". A name that starts with '[' is kept whole.
    	if( index > 0 ){
    		name = name.substring( 0, index );
    	}
    	return name;
    }
    /**
     * コンテンツの原本ファイル名、コンテンツのファイル名、自動Version名からファイル名へ変換する．<br>
     * つまり、自動VersionNoの付加処理を行う．<br>
     *
     * @param inOriginalFileName 原本ファイル名
     * @param inContentsFileName コンテンツのファイル名
     * @param inVersionName コンテンツのバージョン名
     * @return String 自動バージョンを付加したファイル名
     */
    public static String getAutoVersioningFileName( String inOriginalFileName,  String inContentsFileName, String inVersionName ){
    	// Trace: original "scan.PDF", contents "cover[3-4].pdf" and version "v2" give "cover" +
    	// "[+v2]" + "[3-4]" + ".pdf", that is "cover[+v2][3-4].pdf". An original without an
    	// extension leaves a bare trailing '.'.
    	String res = getContentsName( inContentsFileName ) + "[+" + inVersionName + "]" ;
		int[] nPA = getAutoPageAssignInfo( inContentsFileName );

		if( nPA != null ){
			if(nPA[1]==0){
				res += "[" + nPA[0] + "]" ;
			}else{
				res += "[" + nPA[0] + "-" + nPA[1] + "]" ;
			}
		}
		res += "." + FileOperation.getFileExt(inOriginalFileName);
		
		return res;
    }

    /**
     * 変換済みの自動Version名を取得する<br>
     *
     * @param inName フォルダ or ファイル 名
     * @param inContentsFileName コンテンツのファイル名
     * @return String バージョン名<br>
     * 取得できなければnull
     */
    public static String getAutoVersioningName( String inName, String inContentsFileName ){
    	
	    //コンテナ名(PAGExxの部分を除外する）
    	String cnts = getContentsName(inContentsFileName) + "[+";
    	
    	String name = inName;
    	name = getLastSeparateString(name);
    	//拡張子を外す
		int lastIndex = name.lastIndexOf( "." );
		if( lastIndex > 0	){
			name = name.substring( 0, lastIndex );
		}
    	// Reverses getAutoVersioningFileName: for "cover[+v2][3-4].pdf" with contents
    	// "cover[3-4].pdf", the prefix is "cover[+", and the text up to the next ']' gives "v2". A
    	// different base name, or no ']' after the prefix, gives null.
    	if( name.startsWith( cnts ) ){
    		//コンテナ名+[+から
    		int first = cnts.length();
    		int next  = name.indexOf( "]", first );
    		if( next >= 0 ){
    			return name.substring( first, next );
    		}
    	}
    	return null;
    }
    
    /**
     * ファイル名／拡張子を分離して返す。<br>
     * <br>
     * @param inName フォルダ or ファイル 名
     * @return String[2] String[0]：ファイル名 String[1]：拡張子
     */
    public static String[] separateFileNameAndExt( String inName ){
    	String[] result = { "", "" };
    	if( null == inName ){
    		return result;
    	}

    	String name = inName;
    	name = getLastSeparateString(name);

		// The last segment is split at its last '.': "x/a.b.c" gives {"a.b", "c"}, "a" gives {"a",
		// ""}, and ".rc" gives {"", "rc"}.
		int pos = name.lastIndexOf( "." );
		if( pos < 0	){
			result[0] = name;
			return result;
		}
		result[0] = name.substring( 0, pos );
		result[1] = name.substring( pos +1, name.length() );
		return result;
    }
    
    /**
     * ローカルパスかどうかを判定する<br>
     * ・2文字目が“:”である<br>
     * @param inPath 
     * @return ローカルパス：true ローカルパス以外：false 
     */
    public static boolean isLocalPath( String inPath ) {
    	if ( null != inPath
           && 1 == inPath.indexOf( ":" ) ) {
    		return true;
    	}
    	return false;    	
    }
}
