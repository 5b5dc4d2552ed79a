/*
 * Keeps an ordered, synchronized list of ColorInfoEntity entries under an optional list name and
 * moves it between three forms. In XML, setChildNode builds one entry per ColorInfo child, and
 * makeTextDocument writes the entries back inside a ColorInfoList element. As a plain colour table
 * with one "name C M Y K" line per colour, saveColorTableTxt writes the list and the
 * loadColorTableTxt overloads read it, dividing the four values by a maximum given by the caller.
 * In memory, add, remove, overwrite and mergeColor edit it, keyed by exact colour name, and isCMYK
 * and isGray classify it by its names.
 */
package jp.co.pelvalix.egl.hjapi.common;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

public class ColorInfoListEntity extends HJEntity {

	// ノード名
	public static final String NODE = "ColorInfoList";

	//属性
	public static final String ATT_NAME = "Name";

	/** 色情報オブジェクトリスト */
	private List mColorInfoList = Collections.synchronizedList(new ArrayList());
    /** リスト名 */
	private String mName = null;

	/**
	 * コンストラクタ
	 */
	public ColorInfoListEntity() {
		super(ColorInfoListEntity.NODE, "Any");
	}

	/**
	 * コンストラクタ
	 * @param inName
	 */
	public ColorInfoListEntity(String inName) {
		super(ColorInfoListEntity.NODE, "Any");
		this.setAttName(inName);
	}

	public Object clone(){
		ColorInfoListEntity newEntity = (ColorInfoListEntity)super.clone();
		// The copy gets a fresh list filled with each entry's clone(), so adding or removing
		// entries in the copy leaves this list's membership unchanged.
		newEntity.mColorInfoList = Collections.synchronizedList(new ArrayList());
		for (int i=0;i<mColorInfoList.size();i++){
			ColorInfoEntity color = (ColorInfoEntity)mColorInfoList.get(i);
			newEntity.mColorInfoList.add(color.clone());
		}

		return newEntity;
	}

	public void clear(){
		mName = null;
		if(mColorInfoList != null){
			Object obj = null;
			// Each entry is cleared before it is removed, so an entry shared with another list, as
			// mergeColor shares them, is cleared there too.
			for(int i = 0; i < mColorInfoList.size(); i++){
				obj = mColorInfoList.get(i);
				((ColorInfoEntity)obj).clear();
			}
			mColorInfoList.clear();
		}
	}

	/**
	 * colorlistに新情報を上書きします。
	 * 無ければ、追加されます。
	 * 今現在、同名がある場合にオーバーライトされるようになっています。
	 */
	public void overwrite(ColorInfoListEntity inColors){
		if(inColors == null){
			return;
		}
		ColorInfoEntity[] fs = inColors.getColorInfoList();
		for(int i=0; i<fs.length; i++){
			ColorInfoEntity f = fs[i];
			// Names are matched exactly through searchColor, and only the first entry with that
			// name is removed. The clone is then appended, so a replaced colour moves to the end:
			// [Cyan, Magenta] overwritten with [Cyan'] becomes [Magenta, Cyan'].
			ColorInfoEntity res =this.searchColor(f.getColorName());
			if(res != null){
				this.removeColor(res);
			}
			this.addColorInfo((ColorInfoEntity)f.clone());
		}
	}

	/**
	 * カラー情報の追加
	 */
	public void addColorInfo(ColorInfoEntity inColorInfo){
		if(inColorInfo == null){
			return;
		}
		// Null is ignored, but duplicates are not checked, so two entries can share a colour name.
		mColorInfoList.add(inColorInfo);
	}

	/**
	 * カラー情報を削除します。
	 */
	public boolean removeColor(ColorInfoEntity inEntity){
		return mColorInfoList.remove(inEntity);
	}

	/**
	 * ColorInfoList(Listクラス)を取得します。
	 */
	public List getNodeColorInfoList(){
		// Returns the live list, not a copy, so changes made through it act on this entity
		// directly.
		return mColorInfoList;
	}

	/**
	 * 引数のNo番目のカラー情報を取得する
	 * @param inNo 取得するカラー情報の番号(０〜)
	 * @return カラー情報
	 */
	public ColorInfoEntity getCollorInfo(int inNo) {
		ColorInfoEntity retColorInfo = null;

		int colorNum = mColorInfoList.size();
		// Only the upper bound is checked. An index at or past the size returns null, while a
		// negative index reaches List.get and throws IndexOutOfBoundsException.
		if (inNo >= colorNum){
			return null ;
		}
		retColorInfo = (ColorInfoEntity)mColorInfoList.get(inNo);

		return retColorInfo;
	}

	/**
	 * ColorInfoEntityをarrayで返します。
	 * add,remove時に変更した場合は常に改めて取得してください。
	 */
	public ColorInfoEntity[] getColorInfoList(){
		// Returns a snapshot array; later add or remove calls are not reflected in it.
		return (ColorInfoEntity[])mColorInfoList.toArray(new ColorInfoEntity[mColorInfoList.size()]);
	}

	/**
	 * 属性を取得
	 * @return
	 */
	public String getAttName(){
		return mName;
	}

	/**
	 * 属性をセット
	 * @param inValue
	 */
	public void setAttName(String inValue){
		mName = inValue;
	}

	/**
	 * Listをセットします。List内の要素はColorInfoEntityでなければいけません。
	 * @param inValue
	 */
	public void setNodeColorInfoList(List inValue){
		// The list is stored as given, so it is synchronized only if the caller's list is. A null
		// list makes methods that read its size, such as getColorNum, throw.
		mColorInfoList = inValue;
	}

	/**
	 * 指定属性に値をセットする。
	 */
	public void setAttribute(String att, String value){
		if(att.equals(ColorInfoListEntity.ATT_NAME)){
			this.setAttName(toNormalString(value));
		}
	}

	/**
	 * 子NODEをセットする。<br>
	 * 対象NODEが存在しない場合false
	 * ★必要ならば継承すること！
	 * @throws ServiceImplException
	 */
	public boolean setChildNode(Element inChild) throws ServiceImplException{

		String childNodeName = inChild.getNodeName();
		// Only ColorInfo children are taken; any other node name returns false and adds nothing.
		if(childNodeName.equals(ColorInfoEntity.NODE)){
			ColorInfoEntity newObj = new ColorInfoEntity();
			newObj.init(inChild);
			mColorInfoList.add(newObj);
		}else{
			return false;
		}
		return true;
	}

	/**
	 * XML形式の文字列を作成する
	 * @return XML形式の文字列
	 * @throws ServiceImplException
	 */
	public String makeTextDocument() throws ServiceImplException{

		StringBuffer retStr = new StringBuffer();

		//先頭ｎｏｄｅ
		retStr.append("<").append(ColorInfoListEntity.NODE);

		//各属性値
		if(mName != null){
			retStr.append(" ").append(ColorInfoListEntity.ATT_NAME)
							  .append("=\"")
							  .append(toXMLString(mName))
							  .append("\"");
		}
		// The list element is opened with ">" and a newline. Each entry is then handed the shared
		// buffer to append its own element, and the closing tag follows.
		retStr.append(">\n");
		if(mColorInfoList != null){
			Object obj = null;
			for(int i = 0; i < mColorInfoList.size(); i++){
				obj = mColorInfoList.get(i);
				((ColorInfoEntity)obj).makeTextDocument(retStr);
			}
		}
		//最終ｎｏｄｅ
		retStr.append("</").append(ColorInfoListEntity.NODE).append(">\n");

		return retStr.toString();
	}

	/**
	 * カラーテーブル形式の文字列(1行1色)を作成する
	 * @return カラーテーブル形式の文字列
	 */
	public String makeEAColorTextDocument() {

		StringBuffer retStr = new StringBuffer();
		int colorNum = mColorInfoList.size();
		ColorInfoEntity color = null;
		// Writes one line per entry, each ending with "\n", the last one included; an empty list
		// gives "".
		for(int i=0; i < colorNum; i++){
			color = (ColorInfoEntity)mColorInfoList.get(i);
			retStr.append(color.makeEAColorTextDocument());
			retStr.append("\n");
		}

		return (retStr.toString());
	}

	/**
     * カラーの数を取得
     * @return カラーの数
     */
	public int getColorNum(){
        return mColorInfoList.size();
	}

	/**
     * 色を検索して返す
     * @param inColorName  色名
     * @return 色情報
     */
    public ColorInfoEntity searchColor(String inColorName){
        int colorNum = mColorInfoList.size();
        ColorInfoEntity color = null;
        for(int i=0; i<colorNum; i++){
            color = (ColorInfoEntity)mColorInfoList.get(i);
            // The match is exact and case-sensitive, and the first hit wins, so unlike
            // isSpotColor, "cyan" does not find "Cyan". A null name throws NullPointerException
            // once the list is non-empty.
            if(inColorName.equals(color.getColorName())){
                return color;
            }
        }
        return null;
    }

    /**
     * CMYK判定(ColorInfoListがCMYKの場合、CMYKの色名で登録されていることが前提になっている)
     * 4色登録されていること
     * Cyan,Magenta,Yellow,Blackの色名登録がされていること(登録されている4色のColorNameの値で判定)
     * @return CMYK判定結果(true:CMYKカラーである、false:CMYKカラーでない)
     */
    public boolean isCMYK(){
        // Exactly four entries are required, and all four exact names must appear, in any order.
        // [Cyan, Cyan, Magenta, Yellow] fails because Black is never seen.
        if(mColorInfoList.size() != 4){
            return false;
        }
        boolean c = false;
        boolean m = false;
        boolean y = false;
        boolean k = false;

        for(int i=0; i<4; i++){
            ColorInfoEntity color = (ColorInfoEntity)mColorInfoList.get(i);
            if(color.getColorName().equals("Cyan")){
                c = true;
            }
            if(color.getColorName().equals("Magenta")){
                m = true;
            }
            if(color.getColorName().equals("Yellow")){
                y = true;
            }
            if(color.getColorName().equals("Black")){
                k = true;
            }
        }
        if(c == true && m == true && y == true && k == true){
            return true;
        }
        return false;
    }

    /**
     * K単色判定(ColorInfoListがK単色の場合、CMYKの色名で登録されていることが前提になっている)
     * 1色登録されていること
     * Blackの色名登録がされていること(登録されている色のColorNameの値で判定)
     * @return K単色判定結果(true:K単色カラーである、false:Kのみでない(他の色や複数色)
     */
    public boolean isGray(){
        // True only for a one-entry list whose name is exactly "Black".
        if(mColorInfoList.size() != 1){
            return false;
        }

        for(int i=0; i<1; i++){
            ColorInfoEntity color = (ColorInfoEntity)mColorInfoList.get(i);
            if(color.getColorName().equals("Black")){
                return true;
            }
        }
        return false;
	}

    /**
     * 出力モードが設定されている色があるか判定する
     */
    public boolean isChangeOutputMode(){
        for(int i=0; i<mColorInfoList.size(); i++){
            // A reference test against the null MODE_FTS: the first entry with any mode set
            // returns true, and an empty list returns false.
            if(ColorInfoEntity.MODE_FTS != ((ColorInfoEntity)mColorInfoList.get(i)).getOutputMode()){
                return true;
            }
        }
        return false;
    }

    /**
     * カラーテーブルファイルを保存する
     * @param inFilePath  保存先のファイルパス
     */
	public void saveColorTableTxt(String inFilePath) throws ServiceImplException{
		// A null path fails with error 10011 before anything is written.
		if (inFilePath == null){
			throw new ServiceImplException(10011);
		}
		boolean catchFlag = false;
		StringBuffer buf = new StringBuffer();

		buf.append(this.makeEAColorTextDocument());

		OutputStreamWriter outWriter = null;
		try {
		    File file = new File(inFilePath);
			// FileOutputStream creates or truncates the file, and OutputStreamWriter without a
			// charset uses the platform default.
			outWriter = new OutputStreamWriter(new FileOutputStream(file));
			outWriter.write(buf.toString());
			outWriter.flush();
		} catch (IOException e) {
			catchFlag = true;
		} finally {
			try {
				if (outWriter!=null){
					outWriter.close();
				}
			} catch (Exception e){
				throw new ServiceImplException(10007);
			}
			// An IOException while opening or writing is only flagged in the catch, so the writer
			// is closed first and error 10007 is thrown afterwards. A failing close raises the
			// same code.
			if (catchFlag == true){
				throw new ServiceImplException(10007);
			}
		}
	}

    /**
     * カラーテーブルファイルを読み込んで本オブジェクトのカラー情報を入れ替える
     * @param inData カラーテーブルデータ
     * @param  maxValue  色最大値(ここで最大値を0-1値に変換する)
     */
	public void loadColorTableTxt(byte[] inData, double maxValue) throws ServiceImplException{
		// The bytes are decoded with the platform default charset. A read or parse error keeps the
		// current colours and is reported as error 10006.
		StringReader strRead = new StringReader(new String(inData));
		BufferedReader bufRead = new BufferedReader(strRead);

		try {
			this.loadColorTableTxt(bufRead, maxValue);
		} catch (Exception e) {
			throw new ServiceImplException(10006);
		} finally {
			try{
				if (bufRead != null){
					bufRead.close();
				}
			} catch (Exception e){
			}
		}
	}
    /**
     * 色情報をマージする(無い色のみマージ)
     * @param inColorList マージ対象の色情報リスト
     */
	 public void mergeColor(ColorInfoListEntity inColorList){
	 	if (inColorList == null){
		 	return;
	 	}
	 	List colList = inColorList.getNodeColorInfoList();
	 	int cnt = colList.size();
	 	ColorInfoEntity color = null;
	 	for (int i=0; i<cnt; i++){
	 		color = (ColorInfoEntity)colList.get(i);
	 		// Only names not yet present are added, and the entries themselves are added, not
	 		// clones, so both lists share them. A name repeated inside inColorList is added once:
	 		// after the first is added, searchColor finds it and the second is skipped.
	 		if (this.searchColor(color.getColorName()) == null){
	 			this.addColorInfo(color);
	 		}
	 	}
	 }
    /**
     * カラーテーブルファイルを読み込んで本オブジェクトのカラー情報を入れ替える
     * @param inFullPath 入力ファイルフルパス
     * @param maxValue 色最大値(ここで最大値を0-1値に変換する)
     */
	public void loadColorTableTxt(String inFullPath, double maxValue) throws ServiceImplException{

		File file = new File(inFullPath);
		// A missing file leaves the current colours untouched. A read or parse error keeps them too
		// and is reported as error 10006.
		if (file.exists() == false){
			// カラーテーブルファイルが存在しない場合は読み込み処理は行わない
			return;
		}

		FileReader reader = null;
		BufferedReader bufRead = null;
		try {
			// FileReader decodes with the platform default charset, as the byte[] overload does.
			reader = new FileReader(inFullPath);
			bufRead = new BufferedReader(reader);
			this.loadColorTableTxt(bufRead, maxValue);

		} catch (Exception e) {
			throw new ServiceImplException(10006);
		} finally {
			try{
				if (bufRead != null){
					bufRead.close();
				}
			} catch (Exception e){
			}
			try{
				if (reader != null){
					reader.close();
				}
			} catch (Exception e){
			}
		}
	}

    /**
     * カラーテーブルファイルを読み込んで本オブジェクトのカラー情報を入れ替える
     * @param inBufRead 入力ファイル
     * @param inMaxValue    色最大値(ここで最大値を0-1値に変換する)
     */
	private void loadColorTableTxt(BufferedReader inBufRead, double inMaxValue) throws IOException{
		List lineStrList = new ArrayList();
        String lineStr = null;
        // The whole input is held as lines before parsing starts.
        while((lineStr = inBufRead.readLine()) != null){
            lineStrList.add(lineStr);
        }
       // The list is cleared only after every line has been read and parsed, so an IOException
       // or a parse exception keeps the old colours.
       // 文字列からカラー要素の文字列に変換する処理を行い、値を変換して渡す
       ColorInfoEntity[] retColor = parseColorTable(lineStrList, inMaxValue);
       mColorInfoList.clear();
       for(int i=0; i<retColor.length; i++){
           mColorInfoList.add(retColor[i]);
       }
	}

    /**
     * カラーテーブル情報の文字列リストからカラー情報配列を作成します
     * @param inTableStrList  カラー情報表の文字列(カラー要素ずつの文字列リスト)
     * @param inMaxValue       色最大値
     * @return カラー要素配列
     */
    private ColorInfoEntity[] parseColorTable(List inTableStrList, double inMaxValue){
        // カラー名と色値を切り分ける必要有り(カラー名にも空白が入る可能性が有るので)
        List colorList = new ArrayList();
         String[] splitStr = null;
         ColorInfoEntity color = null;
         // 内容は、[カラー名] [C値] [M値] [Y値] [K値]
         // 1行ずつ解析してカラー要素を作成する。
         int cnt = inTableStrList.size();
         for(int i=0; i<cnt; i++){
             // Lines with fewer than five whitespace-separated tokens, blank lines included, give
             // null and are skipped without error.
             splitStr = this.split5Str((String)inTableStrList.get(i));
             if (splitStr == null){
                 continue;
             }
             color = new ColorInfoEntity();
             color.setColorName(splitStr[0]);
						 // new Double throws NumberFormatException for a non-numeric token, which
						 // ends the whole load; the public callers report it as error 10006.
						 double c = new Double(splitStr[1]).doubleValue();
						 double m = new Double(splitStr[2]).doubleValue();
						 double y = new Double(splitStr[3]).doubleValue();
						 double k = new Double(splitStr[4]).doubleValue();
						 // カラー値を最大値で割る
						 color.setC(c / inMaxValue);
						 color.setM(m / inMaxValue);
						 color.setY(y / inMaxValue);
						 color.setK(k / inMaxValue);
             colorList.add(color);
         }
         return (ColorInfoEntity[])colorList.toArray(new ColorInfoEntity[colorList.size()]);
    }

    /**
     * カラーテーブルの1行文字列文字列から単語刈り取り(カラー名と色値を分ける場合)
     * カラー色名に空白が入っている場合が想定される機能なので注意
     * @param inStr　入力文字列
     * @return 単語配列(分割成功)
     *           null (分割失敗)
     */
    private String[] split5Str(String inStr){
        // 空白で区切る
        String[] retStr = null;
        int retCnt = 5;
        // StringTokenizer's default delimiters are spaces, tabs and line breaks, and a run of
        // whitespace counts as one separator.
        StringTokenizer st = new StringTokenizer(inStr);
        List strList = new ArrayList();
        while(st.hasMoreTokens()){
            strList.add(st.nextToken());
        }
        if (strList.size() > retCnt){
            // カラー名は単語計数の一番目から残りの単語カウント分を連結する
            int catCnt = strList.size() - retCnt;
            retStr = new String[retCnt];
            String str = "";
            for(int i=0; i<=catCnt; i++){
                if (i == catCnt){
                    str = str + (String)strList.get(i);
                }else{
                    str = str + (String)strList.get(i) + " ";
                }
            }
            retStr[0] = str;
            for(int i=1; i<5; i++){
                retStr[i] = (String)strList.get(i+catCnt);
            }
        }else if(strList.size() == retCnt){
	        // Exactly five tokens map one to one; fewer leave retStr null.
	        retStr = new String[retCnt];
        	for(int i=0; i<retStr.length; i++){
            	retStr[i] = (String)strList.get(i);
            }
        }
        return retStr;
    }
}
