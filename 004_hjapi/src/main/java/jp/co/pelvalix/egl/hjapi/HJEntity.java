/*
 * Maps one XML element to an entity and moves it between XML files and memory. load parses a file
 * with external entities turned off and checks that the root tag equals the node name. It then
 * records the directory and calls init, which hands each attribute to setAttribute and each child
 * element to setChildNode, and appends text to the node value. save writes HEADER plus the
 * subclass's makeTextDocument output as UTF-8. The XPath helpers walk the tree through
 * getChildNode and setChildNode, which subclasses override; the base versions find and replace
 * nothing.
 */
package jp.co.pelvalix.egl.hjapi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * HJEntityクラスは、システム内の各種リソースをノード－エレメント形式のデータとして保持し、
 * XMLテキストとの間の入力・出力機能を提供する抽象クラスです。
 * HJEntityクラスを継承した子クラスは、ノードデータを表すメンバ変数を持つクラスとして定義され、
 * XMLの構文ノード・瀬の値・属性とそれらとの対応を定義することでXMLデータのエレメント操作及び入出力を実装します。
 */
public abstract class HJEntity implements HJConst, Cloneable  {
	/**
	 * XMLバージョン定義文
	 */
	public static final String HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "\n";  //$NON-NLS-1$
	
	//ノード名
	private String mNodeName = ""; //$NON-NLS-1$
	
	//ノード値
	private String mNodeValue = ""; //$NON-NLS-1$
	
	//親ノード名
	private String mParentNodeName = ""; //$NON-NLS-1$
	
	/**
	 * パス情報
	 */
	protected Path mPath = new Path();
	
	/**
	 * 削除フラグ
	 */
	private volatile boolean mDeleteFlg = false;
	
	/**
	 * 削除フラグを取得します。
	 * @return 削除フラグ
	 */
	public boolean getDeleteFlg(){
		return this.mDeleteFlg;
	}
	
	/**
	 * 削除フラグを設定します。
	 * @param inFlg 削除フラグ
	 */
	public void setDeleteFlg(boolean inFlg){
		this.mDeleteFlg = inFlg;
	}
	
	/**
	 * 有効フラグ
	 */
	private volatile boolean mIsValid = true;
	
	/**
	 * 有効フラグを取得します。
	 * @return 有効フラグ
	 */
	public boolean isValid(){
		// This flag is changed only by clear; clearing it does not empty the node name, value or
		// path.
		return mIsValid;
	}
	/**
	 * ノード操作を行う場合、初期化時にノード名/親ノード名を指定します。
	 * @param inNodeName ノード名
	 * @param inParentNodeName 親ノード名
	 */
	public HJEntity(String inNodeName, String inParentNodeName) {
		// init calls mNodeName.equals, so the node name must not be null; the node value starts as
		// the empty string.
		mNodeName = inNodeName;
		mParentNodeName = inParentNodeName;
	}
	
	/**
	 * 複製元のオブジェクトと等しくない複製されたオブジェクトを作成します。
	 * @param inSrc 複製元
	 */
	public HJEntity(HJEntity inSrc){
		mNodeName = inSrc.mNodeName;
		mNodeValue = inSrc.mNodeValue;
		// A null parent name in the source leaves this entity's empty-string default in place
		// instead of copying null.
		if( inSrc.mParentNodeName != null){
			mParentNodeName = inSrc.mParentNodeName;
		}
		// The Path is copied, and its copy constructor also clones the date, so later edits to the
		// source's path do not reach this entity.
		mPath = new Path(inSrc.mPath);
	}
	
	/**
	 * このインスタンスの複製を作成します。<p/>
	 * このメソッドの実際の処理は、<code>clone</code> 
	 * メソッドが持つ一般規約にしたがっています。
	 * @return このインスタンスのコピー。
	 */
	public Object clone(){
	    try {
	        // super.clone shares the immutable strings, but mPath is replaced so the copy and the
	        // original do not share a Path that load mutates through update.
	        HJEntity newEntity = (HJEntity) super.clone();
	        newEntity.mPath = new Path(mPath);
	        return newEntity; 
	    } 
	    catch (CloneNotSupportedException e) {
            // can't happen
            throw new InternalError(e.getMessage());
	    }
	}

	/**
	 * トークンを特殊文字列に置換し、変換後の文字列を返します。
	 * @param inStr 変換対象文字列
	 * @return <-, ->, &, "をそれぞれ &lt;, &gt;, &amp;, &quot;に置換した文字列。
	 */
	public static String toXMLString(String inStr){
		if(inStr == null){
			return null;
		}
		// When none of the four characters appears, the same instance is returned without building
		// a buffer; an apostrophe is never escaped.
		if(inStr.indexOf('<')==-1 && inStr.indexOf('>')==-1 && inStr.indexOf('&')==-1 && inStr.indexOf('"') == -1){
			return inStr;
		}
		StringBuffer buffer = new StringBuffer();
		int size = inStr.length();
		for (int i = 0; i < size; i++) {
			final char c = inStr.charAt(i);
			// Example: a<b&"c" becomes a&lt;b&amp;&quot;c&quot;.
			if (c == '<') {
				buffer.append("&lt;");
			}
			else if (c == '>') {
				buffer.append("&gt;");
			}
			else if (c == '&') {
				buffer.append("&amp;");
			}
			else if (c == '"') {
				buffer.append("&quot;");
			}
			else {
				buffer.append(c);
			}
		}
		return buffer.toString();
	}

	/**
	 * &lt;, &gt;, &amp;, &quot;を通常の文字に戻した文字列を生成します。
	 * @param inStr 対象文字列
	 * @return 生成された文字列
	 */
	public static String toNormalString(String inStr){
		if(inStr == null){
			return null;
		}
		// Order matters: "&amp;" is decoded after "&lt;" and "&gt;", so "&amp;lt;" becomes "&lt;"
		// rather than "<". Doing "&amp;" first would turn it into "<".
		inStr = inStr.replaceAll("&lt;", "<");
		inStr = inStr.replaceAll("&gt;", ">");
		inStr = inStr.replaceAll("&amp;", "&");
		inStr = inStr.replaceAll("&quot;", "\"");
		return inStr;
	}

	/**
	 * 渡されたエンティティのフィールドの値をこのインスタンスにコピーします。
	 * @param inSrc 複製元
	 */
	public void copy(HJEntity inSrc){
		// Only the base fields are copied, not the delete or valid flags; HJListEntity.addIndex
		// uses this to merge a new entity into an entry already stored under the same key.
		mNodeName = inSrc.mNodeName;
		mNodeValue = inSrc.mNodeValue;
		if( inSrc.mParentNodeName != null){
			mParentNodeName = inSrc.mParentNodeName;
		}
		mPath = new Path(inSrc.mPath);
	}
	
	/**
	 * このインスタンスのノード値フィールドを取得します。
	 * @return ノード値フィールドの値を返します。
	 */
	public String getNodeValue(){
		return mNodeValue;
	}
	
	/**
	 * このインスタンスのノード名フィールドを取得します。
	 * @return ノード名フィールドの値を返します。
	 */
	public String getNodeName(){
		return mNodeName;
	}
	
	/**
	 * このインスタンスの親ノード部分のノード名を取得します。
	 * @return 親ノード名を返します。
	 */
	public String getParentNodeName(){
		return mParentNodeName;
	}
	
	/**
	 * このインスタンスのパス部分を取得します。
	 * @return パス情報を返します。
	 */
	public Path getPath(){
		// The live Path is returned, not a copy, so a caller's changes alter where save() writes.
		return mPath;
	}
	
	/**
	 * このインスタンスのノード値フィールドを設定します。
	 * @param inValue
	 */
	public void setNodeValue(String inValue){
		// The value is decoded on the way in, so passing "&amp;" stores "&"; text read by init is
		// decoded the same way.
		mNodeValue = toNormalString(inValue);
	}
	
	/**
	 * このインスタンスのノード名フィールドを設定します。
	 * @param inValue
	 */
	public void setNodeName(String inValue){
		mNodeName = inValue;
	}

	/**
	 * このインスタンスのパス情報フィールドを設定します。
	 * @param inPath パス情報
	 */
	public void setPath(Path inPath){
		// The argument is stored by reference, unlike in copy and the copy constructor; if it is
		// null, save() throws 10007.
		this.mPath = inPath;
	}
	
	/**
	 * 保持しているデータをクリアします。
	 * 有効フラグを無効にするだけなのですぐにデータがメモリから削除されるわけではありません。
	 */
	public void clear(){
		// HJListEntity overrides this to empty its map without calling it, so for list entities
		// the valid flag stays true.
		mIsValid = false;
	}
	
	
	
	/**
	 * このインスタンスに対応するエレメント以下をXML文字列として生成・返却します。
	 * HJEntityクラスを継承し、独自のエレメントを表現するメンバ変数を保持するクラスでは、
	 * このメソッドを再定義し、各メンバ変数に対してXMLノードを生成します。
	 * 
	 * @exception ServiceImplException
	 * @return 生成されたXML文字列を返します。
	 */
	public abstract String makeTextDocument() throws ServiceImplException;
	
	
	/**
	 * このインスタンス内のメンバ変数に対して、XMLドキュメント中の属性値をセットします。
	 * HJEntityクラスを継承し、独自のエレメントを表現するメンバ変数を保持するクラスでは、
	 * このメソッドを再定義し、各メンバ変数に対してXMLノードの情報をセットします。
	 * @param inAttName 属性名
	 * @param inAttValue 属性値
	 * @exception ServiceImplException
	 */
	public abstract void setAttribute(String inAttName, String inAttValue) throws ServiceImplException;
	
	
	/**
	 * このインスタンス内のメンバ変数を持つエンティティに対し、XMLドキュメント中のノード情報をセットします。
	 * このメソッドを再定義し、引数のエレメント直下のサブエレメントに対応したHJEntityオブジェクトに対し、
	 * この引数のエレメント情報の値を引き渡して内容をセットします。
	 * @param inElement
	 * @return 対応するエンティティ変数がなかった場合はfalseを返します。
	 * @exception ServiceImplException
	 */
	public abstract boolean setChildNode(Element inElement) throws ServiceImplException;
	

	/**
	 * このインスタンスに対応するエレメント以下のXML文字列を
	 * makeTextDocument()で生成し、引数のバッファに追加します。
	 * 
	 * @param inBuffer
	 * @exception ServiceImplException
	 */
	final public void makeTextDocument(StringBuffer inBuffer) throws ServiceImplException{
		inBuffer.append(this.makeTextDocument());
	}
	
	
	/**
	 * エンティティの初期化処理を行います。
	 * このメソッドでは、引数のエレメント内の属性値をsetAttributeメソッドに受け渡し、
	 * 次にエレメントのサブエレメントをsetChildNodeメソッドに渡し、値としての文字列をノード値に追加します。
	 * このメソッドの返り値が false である場合、エレメントのノード名がこのエンティティのノード名と一致していません。
	 * 
	 * @param inElement
	 * @return　初期化された場合はtrue、失敗した場合はfalseを返します。
	 * @exception ServiceImplException
	 */
	final public boolean init(Element inElement) throws ServiceImplException{
		String nodeName = inElement.getNodeName();
		// A name mismatch returns false before any attribute or child is touched.
		if( !mNodeName.equals(nodeName) ){
			return false;
		}

		// Each attribute goes to the subclass's setAttribute in the order the NamedNodeMap gives.
		NamedNodeMap map = inElement.getAttributes();
		int attNum = map.getLength();
		Node attNode = null;
		String attName = null;
		String attValue = null;
		String decodeStr = null;
		for(int i=0;i<attNum;i++){
			attNode = (Node)map.item(i);
			attName = attNode.getNodeName();
			attValue = inElement.getAttribute(attName);
			setAttribute(attName, attValue);
		}
		NodeList childList = inElement.getChildNodes();
		Node child = null;
		String name = null;
		String nodeValue = null;
		for(int i=0;i<childList.getLength();i++){
			child = (Node)childList.item(i);
			name = child.getNodeName();
			// DOM names that start with '#' belong to text, CDATA and comment nodes; their values
			// are appended to the node value.
			if(name.charAt(0) == '#'){
				nodeValue = child.getNodeValue();
				// Only nodes that are exactly "\n" or "\r\n" are skipped, so indentation such as
				// "\n\t" is appended; because of +=, calling init twice appends the text twice.
				if(nodeValue != null && (!nodeValue.equals("\n") && !nodeValue.equals("\r\n"))){
					mNodeValue += toNormalString(nodeValue);
				}
			}else{
				// The boolean from setChildNode is ignored, so a child element with no matching
				// field is passed over silently.
				setChildNode((Element)child);
			}
		}
		return true;
	}
	
	/**
	 * XMLファイルを読み込み、このエンティティのフィールドに値をセットします。
	 * @param inFilePath XMLファイルのフルパス
	 * @exception ServiceImplException
	 */
	public synchronized void load(String inFilePath) throws ServiceImplException{
		try {
			// This exception is caught below and rethrown, so callers see 10006, not 10011.
			if(inFilePath == null){
				throw new ServiceImplException(10011);
			}
			// The whole path becomes the UNC directory plus file name, with an empty relative URL
			// part.
			Path p = new Path(inFilePath,"");
			load(p);
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new ServiceImplException(10006);
		}
	}
	
	
	/**
	 * load前の処理
	 */
	protected void preload(){
	}
	
	/**
	 * load後の処理
	 */
	protected void aftload(){
	}
	
	/**
	 * XMLファイルを読み込み、このエンティティのフィールドに値をセットします。
	 * @param inPath XMLファイルのパス情報
	 * @exception ServiceImplException
	 */
	public final synchronized void load(Path inPath) throws ServiceImplException{
		boolean isUpdatePath = false;
		try {
			if(inPath == null){
				throw new ServiceImplException(10011);
			}
			
			// The directory and the file name are joined with '/', e.g. "c:/home/x" and "a.xml"
			// give "c:/home/x/a.xml".
			File xmlFile = new File(inPath.getAbsoluteUNCPath());
			DocumentBuilderFactory dbfactory = DocumentBuilderFactory.newInstance();
			//外部エンティティの読み込みを無効化
			dbfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = dbfactory.newDocumentBuilder();
		    Document doc = builder.parse(xmlFile.toURI().toString());
		    Element root = doc.getDocumentElement();
		    
		    //具象クラスと中身のXMLがあっているかのチェック
		    if ( !root.getTagName().equals( this.mNodeName ) ){
		    	// This exception comes before the path is recorded, so the finally block still
		    	// updates mPath.
		    	throw new ServiceImplException(10006);
		    }
		    
		    // The hook runs after the root check but before the path update and init; the base
		    // version does nothing.
		    preload();
		    // Clearing the name mutates the caller's Path so that update copies only the
		    // directory, e.g. "c:/home/x", while mPath keeps its own file names.
		    inPath.setName("");
			mPath.update(inPath);
			// This tells the finally block that the path is already recorded, so the update is not
			// repeated.
			isUpdatePath = true;
			
		    // The root tag was already checked, so init cannot return false here.
		    this.init(root);
		    
		    aftload();
		}catch(Exception e){
			e.printStackTrace();
			throw new ServiceImplException(10006);
		
		}finally{
			// On a failure the directory is still recorded, unless the argument was null.
			if ( !isUpdatePath && inPath != null ){
				inPath.setName("");
				mPath.update(inPath);
			}
		}
			
	}
	
	
	/**
	 * このインスタンスのフィールドの値を既存のXMLファイルに上書きします。
	 * @exception ServiceImplException
	 */
	public synchronized void save() throws ServiceImplException{
		//先にすべて判定
		if(mPath == null)
			throw new ServiceImplException(10007);
		
		// The target is mPath's directory joined with its UNC file name, which load leaves
		// unchanged.
		save(mPath.getAbsoluteUNCPath());
	}
	

	/**
	 * このインスタンスのフィールドの値を、指定したパスのXMLファイルに上書します。
	 * @param inFilePath 出力XMLファイルのフルパス
	 * @exception ServiceImplException
	 */
	public final synchronized void save(String inFilePath) throws ServiceImplException{
		//先にすべて判定
		if(inFilePath == null)
			throw new ServiceImplException(10011);
		
		boolean catchFlag = false;
		StringBuffer buf = new StringBuffer();
		buf.append(HEADER);
		// The text is built before the file is opened, so a makeTextDocument exception leaves the
		// existing file untouched.
		this.makeTextDocument(buf);
		OutputStreamWriter outWriter = null;

		try{
			File file = new File(inFilePath);
			// FileOutputStream creates the file or truncates an existing one before writing.
			outWriter = new OutputStreamWriter(new FileOutputStream(file),"UTF-8");
			outWriter.write(buf.toString());
			outWriter.flush();
		}catch(IOException e){
			System.out.println("Error:"+e.getLocalizedMessage());
			catchFlag = true;
			// This return does not end the call normally: the finally block sees catchFlag and
			// throws 10007.
			return;
		}finally{
			if(outWriter != null){
				try{
					outWriter.close();
				}catch(Exception ex){
					// A failure while closing also surfaces as 10007.
					throw new ServiceImplException(10007);
				}
			}
			if(catchFlag != false){
				throw new ServiceImplException(10007);
			}
		}
	}
	
	
	/**
	 * 引数のXPATH表記(XML内の位置)にあるHJEntityオブジェクトを返します。 
	 * 例えば、 xpath が　/abc/def/@attrib の場合、
	 * <abc><def attrib=0..." /></abc>
	 * の場合の対応エンティティがXPathを起点にして検索され、返却されます。
	 * @param inXPath
	 * @return 引数のXPATHの示す位置のエンティティの内容を持つエンティティを返します。
	 */
	public HJEntity searchNodeFromXPath(String inXPath){
		if ( inXPath == null ) return null;
		String path = inXPath;
		// StringTokenizer skips empty tokens, so "a//b" walks the same path as "a/b", and "/"
		// returns this entity.
		if ( path.charAt(0) == '/'){
			path = path.substring(1);
		}
		
		HJEntity node = this;
		StringTokenizer st = new StringTokenizer(path, "/");
		String name;
		while( st.hasMoreTokens() ){
			name = st.nextToken();
			// The first token that starts with '@' ends the walk and returns the entity holding
			// the attribute. Example: "/abc/def/@attrib" calls getChildNode("abc") on this entity,
			// then getChildNode("def") on the result, and returns that entity.
			if ( name.charAt(0) == '@'){
				return node;
			}
			// The base getChildNode returns null, so a subclass must override it for any path with
			// an element step to resolve.
			node = node.getChildNode(name);
			if ( node == null ) return null;
		}
		return node;
	}

	
	/**
	 * 引数のXPATH表記(XML内の位置)のHJEntityオブジェクトの属性値を更新します。
	 * @param inXPath
	 * @param inValue
	 * @return 引数のXPATHで指定される箇所が存在するならば、属性値を更新して、trueを返します。
	 */
	public boolean updateAtributeFromXPath(String inXPath, String inValue){
		if ( inXPath == null ) return false;
		HJEntity node = searchNodeFromXPath(inXPath);
		if ( node == null ) return false;
		// The attribute name is everything after the first '@', e.g. "attrib" for
		// "/abc/def/@attrib".
		int last = inXPath.indexOf('@');
		if ( last == -1 ) return false;

		String attName = inXPath.substring(last + 1, inXPath.length());
		try {
			node.setAttribute(attName, inValue);
			return true;
		} catch (ServiceImplException e) {
			// A rejection by setAttribute is reported as false, not rethrown.
			return false;
		}
	}
	
	
	/**
	 * 引数のXPATH表記(XML内の位置)にあるHJEntityオブジェクトを、
	 * 引数にとる新規HEntityで更新します。
	 * @param inXPath
	 * @param inValue
	 * @return 引数のXPATHで指定される箇所に対応したHJEntityが存在する場合、
	 * 		   それを引数のオブジェクトで更新し、trueを返します。
	 */
	public boolean updateAtributeFromXPath(String inXPath, HJEntity inValue){
		if ( inXPath == null ) return false;
		String p = inXPath;
		if ( p.charAt(0) == '/'){
			p = p.substring(1);
		}
		
		// The last '/' splits the path: for "abc/def/ghi", "abc/def" is searched and "ghi" is
		// passed as the child name.
		int last = p.lastIndexOf('/');
		// A path with no '/' after the leading slash is stripped, such as "ghi", returns false, so
		// this entity itself cannot be replaced.
		if ( last == -1 ) return false;
		String childNodeName = p.substring(last + 1, p.length());
		String xp = p.substring(0, last );
		HJEntity node = searchNodeFromXPath(xp);
		if ( node == null ) return false;
		try {
			// The base setChildNode(String, HJEntity) returns false, so this succeeds only where a
			// subclass overrides it.
			return node.setChildNode(childNodeName, inValue);
		} catch (ServiceImplException e) {
			return false;
		}
	}

	
	/**
	 * 引数のノード名を持つ子エンティティを返します。
	 * この基底クラスの実装では常にnullを返します。子クラスで再定義します。
	 * @param inNodeName
	 * @return 対応する子エンティティ。存在しない場合はnullを返します。
	 */
	public HJEntity getChildNode(String inNodeName){
		return null;
	}
	
	/**
	 * Stores inNode as the child named inNodeName; this base version stores nothing and returns
	 * false, which updateAtributeFromXPath passes on to its caller.
	 */
	public boolean setChildNode(String inNodeName, HJEntity inNode) throws ServiceImplException{
		return false;
	}
	
}
