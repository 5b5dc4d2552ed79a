/*
 * Copies, moves and deletes a single file or a whole directory tree, and reports success as a
 * boolean. Each public entry point checks its arguments and throws IllegalArgumentException on a
 * bad one, then hands off to doAction, which dispatches to doActionFile or doActionFolder. The
 * folder routine recreates the directory under the destination and recurses through doAction for
 * each child with the same action code. Moves first try moveQuick, a single rename on the same
 * Windows drive, and fall back to copy-then-delete only when it returns false. The overwrite copy
 * runs its own recursion (doActionCopy, doActionFolderCopy, overWriteFile), and main drives every
 * mode from the command line.
 */
package jp.co.pelvalix.pia.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Pattern;

public class FolderTreeUtil{
	/**
	 * Size in bytes of the read buffer that each single-file copy allocates: 1 MiB, that is
	 * 1,048,576.
	 */
	private static final int    BUFFER_SIZE               = 1*1024*1024;
	/**
	 * Action codes are passed unchanged down the recursion; COPY_KEEPLASTMODIFY also gives each
	 * copy its source file's timestamp.
	 */
	private static final int    ACTION_COPY               = 1;
	private static final int    ACTION_MOVE               = 2;
	private static final int    ACTION_REMOVE             = 3;
	private static final int    ACTION_COPY_KEEPLASTMODIFY= 4;

	/**
	 * Mode names accepted by main, matched case-insensitively by getMode.
	 */
	private static final String[] TEST_MODE               = {"copy","move","remove",
															 "copyfolder","movefolder","removefolder",
															 "copyfile","movefile","removefile"};

	/**
	 * The source may be a file or a directory; the destination must already be a directory, and
	 * the copy lands inside it under the source's own name.
	 */
	public static boolean copy(File inFolderTree,File inDestFolder){
		if(null==inFolderTree || null==inDestFolder || !inFolderTree.exists() || !inDestFolder.isDirectory()){
			throw new IllegalArgumentException();
		}

		return doAction(inFolderTree,inDestFolder,ACTION_COPY);
	}
	public static boolean move(File inFolderTree,File inDestFolder){
		if(null==inFolderTree || null==inDestFolder || !inFolderTree.exists() || !inDestFolder.isDirectory()){
			throw new IllegalArgumentException();
		}

		boolean is_ok = true;
		// A same-drive rename moves the whole tree in one step; when that is not possible or
		// fails, entries are copied and then deleted one by one.
		if(!moveQuick(inFolderTree,inDestFolder)){
			is_ok = doAction(inFolderTree,inDestFolder,ACTION_MOVE);
		}

		return is_ok;
	}
	public static boolean remove(File inFolderTree){
		if(null==inFolderTree || !inFolderTree.exists()){
			throw new IllegalArgumentException();
		}

		// Passes a null destination, which the remove path never reads.
		return doAction(inFolderTree,null,ACTION_REMOVE);
	}

	public static boolean copyFolderTree(File inFolderTree,File inDestFolder){
		if(null==inFolderTree || null==inDestFolder || !inFolderTree.isDirectory() || !inDestFolder.isDirectory()){
			throw new IllegalArgumentException();
		}

		return doActionFolder(inFolderTree,inDestFolder,ACTION_COPY);
	}
	public static boolean copyFolderTreeKeepLastModify(File inFolderTree,File inDestFolder){
		if(null==inFolderTree || null==inDestFolder || !inFolderTree.isDirectory() || !inDestFolder.isDirectory()){
			throw new IllegalArgumentException();
		}

		return doActionFolder(inFolderTree,inDestFolder,ACTION_COPY_KEEPLASTMODIFY);
	}

	/**
	 * With isOverWrite true, existing files are deleted and rewritten with the source timestamp;
	 * with false, the call behaves like the two-argument form, which fails on the first file
	 * already present.
	 */
	public static boolean copyFolderTree(File inFolderTree,File inDestFolder,boolean isOverWrite){
		if(isOverWrite){
			if(null==inFolderTree || null==inDestFolder || !inFolderTree.isDirectory() || !inDestFolder.isDirectory()){
				throw new IllegalArgumentException();
			}else{
				return doActionFolderCopy(inFolderTree,inDestFolder);
			}
		}
		return copyFolderTree(inFolderTree,inDestFolder);
	}
	public static boolean moveFolderTree(File inFolderTree,File inDestFolder){
		if(null==inFolderTree || null==inDestFolder || !inFolderTree.isDirectory() || !inDestFolder.isDirectory()){
			throw new IllegalArgumentException();
		}

		boolean is_ok = true;
		if(!moveQuick(inFolderTree,inDestFolder)){
			is_ok = doActionFolder(inFolderTree,inDestFolder,ACTION_MOVE);
		}

		return is_ok;
	}
	public static boolean removeFolderTree(File inFolderTree){
		if(null==inFolderTree || !inFolderTree.isDirectory()){
			throw new IllegalArgumentException();
		}
		return doAction(inFolderTree,null,ACTION_REMOVE);
	}
	public static boolean copyFile(File inFile,File inDestFolder){
		if(null==inFile || null==inDestFolder || !inFile.isFile() || !inDestFolder.isDirectory()){
			throw new IllegalArgumentException();
		}

		return doActionFile(inFile,inDestFolder,ACTION_COPY);
	}
	public static boolean moveFile(File inFile,File inDestFolder){
		if(null==inFile || null==inDestFolder || !inFile.isFile() || !inDestFolder.isDirectory()){
			throw new IllegalArgumentException();
		}

		boolean is_ok = true;
		if(!moveQuick(inFile,inDestFolder)){
			is_ok = doActionFile(inFile,inDestFolder,ACTION_MOVE);
		}

		return is_ok;
	}
	public static boolean removeFile(File inFile){
		if(null==inFile || !inFile.isFile()){
			throw new IllegalArgumentException();
		}

		return doActionFile(inFile,null,ACTION_REMOVE);
	}

	private static boolean doAction(File inFolderTree,File inDestFolder,int inAction){
		boolean is_ok = false;
		// Anything that is not a plain file takes the folder branch.
		if(true==inFolderTree.isFile()){
			is_ok = doActionFile(inFolderTree,inDestFolder,inAction);
		}else{
			is_ok = doActionFolder(inFolderTree,inDestFolder,inAction);
		}
		return is_ok;
	}
	private static boolean doActionFile(File inFile,File inDestFolder,int inAction){
		boolean is_ok = true;
		// A move is a copy followed by deleting the source, so the source file is deleted only
		// after its copy succeeded.
		if(ACTION_COPY==inAction || ACTION_MOVE==inAction || ACTION_COPY_KEEPLASTMODIFY==inAction){
			is_ok = copyOneFile(inFile,inDestFolder);
		}
		if(is_ok && inAction==ACTION_COPY_KEEPLASTMODIFY){
				// The timestamp is set afterwards because writing the copy gives it the current
				// time; the result of setLastModified is not checked.
				File newfile = new File(inDestFolder, inFile.getName());
				newfile.setLastModified(inFile.lastModified());
		}
		if(is_ok && (ACTION_MOVE==inAction || ACTION_REMOVE==inAction)){
			is_ok = inFile.delete();
		}

		return is_ok;
	}
	private static boolean doActionFolder(File inFolder,File inDestFolder,int inAction){
		boolean is_ok = true;
		File cp_prn_folder = null;

		// copy or move
		if(ACTION_COPY==inAction || ACTION_MOVE==inAction || ACTION_COPY_KEEPLASTMODIFY==inAction){
			// An existing destination folder is reused, so the copy merges into it; a failed mkdir
			// stops the work before any child is touched.
			cp_prn_folder = new File(inDestFolder,inFolder.getName());
			if(!cp_prn_folder.exists()){
				is_ok = cp_prn_folder.mkdir();
			}
		}

		// execute coping to child
		if(is_ok){
			// listFiles returns null for an unreadable or non-directory path, and that is counted
			// here as no children.
			File[] files = inFolder.listFiles();
			int files_len = (null==files)?0:files.length;
			for(int i=0; i<files_len; i++){
				// Children go into the new folder; for remove it stays null, which the removal
				// path never reads. The loop stops at the first failure and leaves the entries
				// already handled where they are.
				is_ok = doAction(files[i],cp_prn_folder,inAction);
				if(!is_ok){
					break;
				}
			}
		}

		// delete source folder
		if(is_ok && (ACTION_MOVE==inAction || ACTION_REMOVE==inAction)){
			// This runs after the children because File.delete removes only an empty directory.
			is_ok = inFolder.delete();
		}

		return is_ok;
	}
	private static boolean copyOneFile(File inFile,File inDestDir){
		boolean              is_ok = true;
		FileInputStream      src_stream  = null;
		FileOutputStream     dest_stream = null;
		byte[]		         buf         = new byte[BUFFER_SIZE];
		File                 outfile     = new File(inDestDir,inFile.getName());

		// Never overwrites: an existing target makes the copy fail, and in a move that keeps the
		// source.
		if(outfile.exists()){
			return false;
		}

		// input,output stream open
		try{
			src_stream = new FileInputStream(inFile);
			dest_stream = new FileOutputStream(outfile);

			// copy
			int read_cnt = 0;
			// read_cnt starts at 0, so the first pass writes nothing and only performs the first
			// read; the loop ends when read returns -1 at end of file.
			for(read_cnt=0; -1!=read_cnt; read_cnt=src_stream.read(buf)){
				if(0<read_cnt){
					dest_stream.write(buf,0,read_cnt);
				}
			}
			src_stream.close();
			dest_stream.flush(); dest_stream.close();

		}catch(FileNotFoundException fnf_e){
			fnf_e.printStackTrace();
			is_ok = false;

		}catch(IOException io_e){
			io_e.printStackTrace();
			is_ok = false;
		}

		return is_ok;
	}

	private static boolean moveQuick(File inFrom,File inToFolder){
		boolean is_ok = false;

		// os : windows
		//   2drive modes : C:\xxxx\yyyy
		//                  C:\fold\xxxx.pdf
		//   same drive mode : D:\fold01\doc001\xxxx.pdf -> D:\fold01\doc002\xxxx.pdf
		if(-1!=System.getProperty("os.name","").indexOf("Windows")){
			String fromname = inFrom.getAbsolutePath();
			String toname   = inToFolder.getAbsolutePath();
			Pattern pat = Pattern.compile("\\p{Alpha}\\:\\\\");
			if(pat.matcher(fromname).lookingAt() && pat.matcher(toname).lookingAt() &&
			   fromname.substring(0,1).equalsIgnoreCase(toname.substring(0,1))){
				File dest_file = new File(inToFolder, inFrom.getName());
		    	// An existing target returns false rather than being replaced by the rename.
		    	if(dest_file.exists()){
		    		is_ok = false;
		    	}
				else{
			    	is_ok = inFrom.renameTo(dest_file);
				}
			}
		}

		return is_ok;
	}

	/**
	 * Mirror of doAction for the overwrite copy, which does not use the action codes.
	 */
	private static boolean doActionCopy(File inFileTree,File inDestFolder){
		boolean is_ok = false;
		if(true==inFileTree.isFile()){
			is_ok = doActionFileCopy(inFileTree,inDestFolder);
		}else{
			is_ok = doActionFolderCopy(inFileTree,inDestFolder);
		}

		return is_ok;
	}
	private static boolean doActionFileCopy(File inFile,File inDestFolder){
		return overWriteFile(inFile,inDestFolder);
	}
	private static boolean doActionFolderCopy(File inFolder,File inDestFolder){
		boolean is_ok = true;
		File cp_prn_folder = null;

		// Existing folders are reused, so the copy merges into the destination tree, replaces
		// files that share a name and keeps all other files.
		cp_prn_folder = new File(inDestFolder,inFolder.getName());
		if(!cp_prn_folder.exists()){
			is_ok = cp_prn_folder.mkdir();
		}

		// execute coping to child
		if(is_ok){
			File[] files = inFolder.listFiles();
			int files_len = (null==files)?0:files.length;
			for(int i=0; i<files_len; i++){
				is_ok = doActionCopy(files[i],cp_prn_folder);
				if(!is_ok){
					break;
				}
			}
		}

		return is_ok;
	}
	private static boolean overWriteFile(File inFile,File inDestDir){
		boolean              is_ok = true;
		FileInputStream      src_stream  = null;
		FileOutputStream     dest_stream = null;
		byte[]		         buf         = new byte[BUFFER_SIZE];
		File                 outfile     = new File(inDestDir,inFile.getName());

		// An existing target is deleted first; if that fails, nothing is written and the method
		// returns false.
		if(outfile.exists()){
			is_ok = outfile.delete();
			if(!is_ok){
				return false;
			}
		}

		// input,output stream open
		try{
			src_stream = new FileInputStream(inFile);
			dest_stream = new FileOutputStream(outfile);

			// copy
			int read_cnt = 0;
			for(read_cnt=0; -1!=read_cnt; read_cnt=src_stream.read(buf)){
				if(0<read_cnt){
					dest_stream.write(buf,0,read_cnt);
				}
			}
			src_stream.close();
			dest_stream.flush(); dest_stream.close();
			// The source timestamp is copied after closing, since writing sets the current time.
			outfile.setLastModified(inFile.lastModified());
		}catch(FileNotFoundException fnf_e){
			fnf_e.printStackTrace();
			is_ok = false;

		}catch(IOException io_e){
			io_e.printStackTrace();
			is_ok = false;
		}

		return is_ok;
	}

	private static final String getMode(String inMode){
		// Returns the table's own entry, so main can compare it with equals; an unknown mode gives
		// null.
		for(int i=0; i<TEST_MODE.length; i++){
			if(TEST_MODE[i].equalsIgnoreCase(inMode)){
				return TEST_MODE[i];
			}
		}
		return null;
	}

	/**
	 * <strong>use for debug and test</strong>
	 * @param args FolderTreeUtil <mode> <first-arg> [<second-arg>]
	 */
	public static void main(String[] args) {

		// argument check
		int args_len = args.length;
		if(2>args_len){
			System.err.println("usage : java FolderTreeUtil <mode> <source> [<target>]");
			System.exit(1);
		}
		String mode = getMode(args[0]);
		if(null==mode){
			System.err.println("illegal mode : "+args[0]);
			System.exit(2);
		}
		// Every mode except the three remove modes needs a target argument.
		if(!mode.startsWith("remove") && 3>args_len){
			System.err.println("not specified <target>");
			System.exit(3);
		}

		// get arguments
		File source = new File(args[1]);
		// With exactly two arguments the target is null; only the remove modes get this far with
		// two arguments.
		File target = (2==args_len)?null:new File(args[2]);

		// execute
		boolean is_ok = false;
		System.out.println("started");
		if("copy".equals(mode)){
			is_ok = copy(source, target);

		}else if("move".equals(mode)){
			is_ok = move(source, target);

		}else if("remove".equals(mode)){
			is_ok = remove(source);

		}else if("copyfolder".equals(mode)){
			is_ok = copyFolderTree(source, target);

		}else if("movefolder".equals(mode)){
			is_ok = moveFolderTree(source, target);

		}else if("removefolder".equals(mode)){
			is_ok = removeFolderTree(source);

		}else if("copyfile".equals(mode)){
			is_ok = copyFile(source, target);

		}else if("movefile".equals(mode)){
			is_ok = moveFile(source, target);

		}else if("removefile".equals(mode)){
			is_ok = removeFile(source);

		}
		System.out.println("finished");

		if(is_ok){
	         System.out.println("success");
		}else{
			System.err.println("failed");
		}
	}
}
