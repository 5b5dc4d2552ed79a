/*
 * Checks that a JAR is a plug-in by building an EpPluginName over it, then keeps that name and a
 * class loader over the JAR so the classes the manifest lists for an interface name can be loaded.
 * The constructor either finishes with every field set or throws, so getClass can rely on the name
 * and loader being present. getClass asks EpPluginName for the class names, turns each into a
 * binary name, and loads it through the shared loader.
 */
package jp.co.pelvalix.egl.stuff.plugin;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Vector;

import jp.co.pelvalix.egl.stuff.jar.EpJARFileIOException;
import jp.co.pelvalix.egl.stuff.jar.EpManifestIOException;
import jp.co.pelvalix.egl.stuff.jar.EpManifestNotFoundException;

/**
 * 
 * Plug-in のAPIを取得するEntry
 * 
 *
 *
 */
public class EpPluginLoaderEntry {
	private String mJARFileName = null;
	private EpPluginName mEpPluginName = null;
	/**
	 * Class loader over this one JAR; copies made with the copy constructor share it, so classes
	 * they load are the same Class objects.
	 */
	private URLClassLoader mURLClassLoader;
	
	/**
	 * Plug-in APIを取得するEntryクラスを生成する
	 * 
	 * @param jarFile ＪＡＲファイル名
	 * @exception EpJARFileIOException ＪＡＲファイルをオープンできない
	 * @exception EpPluginNotFoundException 指定したＪＡＲファイルはＰｌｕｇ－ｉｎのＪＡＲファイルでない
	 * @exception EpManifestNotFoundException ＪＡＲファイル内にＭＡＮＩＦＥＳＴ．ＭＦファイルが存在しない
	 * @exception EpManifestIOException ＭＡＮＩＦＥＳＴ．ＭＦファイルをオープンできない
	 */
	public EpPluginLoaderEntry(String jarFile)
		throws EpJARFileIOException, EpPluginNotFoundException,EpManifestNotFoundException, EpManifestIOException,
				IllegalArgumentException {
		
		if(jarFile == null){
			throw new IllegalArgumentException("Plug-in File is NULL");
		}

		// Opens the JAR and reads its manifest; the JAR, manifest and plug-in exceptions declared
		// here come from this call.
		EpPluginName pluginName = new EpPluginName ( jarFile );
		
//			 This JAR-File is  Eagle-Plugin
		if(pluginName.isPlugin()){
			mJARFileName = jarFile;
			mEpPluginName = pluginName;
			
			try{
				// The loader's only URL is the JAR, and its parent is the system class loader, so
				// classes the parent can see are loaded from there first.
				mURLClassLoader = new URLClassLoader (new URL[]{(new File (jarFile)).toURL()});
			}
			catch ( MalformedURLException em ){
				// Turns a URL failure into the JAR exception, so callers handle one exception type
				// for a JAR that can't be opened.
				throw new EpJARFileIOException (em.getMessage());
			}
			catch ( NullPointerException en ){
				throw new EpJARFileIOException (en.getMessage());
			}
		}
//			 This JAR-File is not Eagle-Plugin
		else{
			throw new EpPluginNotFoundException(" This JAR-file is Not Plugin");
		}
	}

	/**
	 * Plug-in APIを取得するEntryクラスの複製を生成する
	 * 
	 * @param entry 複製元のEntry
	 */
	public EpPluginLoaderEntry(EpPluginLoaderEntry entry){
		// Shallow copy: both entries share the same EpPluginName and loader objects.
		this.mJARFileName = entry.mJARFileName;
		this.mEpPluginName = entry.mEpPluginName;
		this.mURLClassLoader = entry.mURLClassLoader;
	}

	/**
	 * 指定したIF名称に対するPlug-in APIを取得する
	 * 
	 * @param ifName 取得したいIF名称
	 * @return IF名称に対するPlug-in API一覧を保存しているVector
	 * 						Vectorが空の場合には指定したIF名称に対するPlug-in APIがない
	 */
	public Vector getClass(String ifName){
		
		Vector newVector = new Vector();
		// Null here means no non-conflicting entry matches ifName, and the caller then gets an
		// empty Vector.
		String[] className = mEpPluginName.getClassName(ifName);
		Class mClass;

		if(className == null){
			return newVector;
		}

		for(int i = 0; i < className.length; i++){
			try{
				// For example "com/x/Foo.class" becomes "com/x/Foo", then "com.x.Foo".
				String classStr = classNameWithoutClass(className[i]).replace('/','.');
				mClass = mURLClassLoader.loadClass( classStr );
				if(mClass != null){
					newVector.addElement(mClass);
				}
			
			}
			catch(ClassNotFoundException e){
				e.printStackTrace();
			}
			catch(Error e){
				e.printStackTrace();
			}
		}
		
		return newVector;
	}

	/**
	 * ＰｌｕｇＩｎ情報を取得する
	 * 
	 * @return ＰｌｕｇＩｎ情報を参照するＰｌｕｇＩｎ名称クラス
	 */
	public EpPluginName getPluginName(){
		return mEpPluginName;
	}

	/**
	 * ＪＡＲファイル名を取得する
	 * 
	 * @return ＪＡＲファイル名
	 */
	public String getJARFileName(){
		return mJARFileName;
	}
	
	/**
	 * Adds ".class" unless the name already ends with it, so "a/B" becomes "a/B.class".
	 */
	public String classNameWithClass(String className){
		
		if(className.endsWith(".class")){
			return className;
		}
		
		else{
			return className + ".class";
		}
	}

	public String classNameWithoutClass(String className){
		if(className.endsWith(".class")){
			// Drops the last 6 characters, the length of ".class".
			return className.substring(0, className.length()- 6);
		}
		else{
			return className;
		}
	}
}
