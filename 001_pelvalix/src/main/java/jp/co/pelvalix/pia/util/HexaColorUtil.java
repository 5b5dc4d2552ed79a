package jp.co.pelvalix.pia.util;

/**
 * Adds the Hexa color names from the resource file as extra matches on top of the parent's process
 * color checks.
 */
public class HexaColorUtil extends DefaultColorUtil{

	/** リソース定義 */
	private HexaColorResourceDef mResDef = null;

	/**
	 * インスタンス取得.
	 * 
	 * @param inHexaColorResPath Hexa複合色情報リソースファイルパス
	 * @return Hexa複合色ユーティリティ
	 */
	public static HexaColorUtil getInstance(String inHexaColorResPath){
		return new HexaColorUtil(inHexaColorResPath);
	}

	/**
	 * コンストラクタ.
	 * 
	 * @param inHexaColorResPath Hexa複合色情報リソースファイルパス
	 */
	private HexaColorUtil(String inHexaColorResPath){
		super(inHexaColorResPath);
		mResDef = new HexaColorResourceDef(inHexaColorResPath);
		setResDef(mResDef);
	}

	/**
	 * 生成色名/Hexa複合色名を受け取り、プロセスカラー名(M/C/Y/K)に変換.
	 * 
	 * @param inSeparateName 分版名称
	 * @return プロセスカラー名(M/C/Y/K)
	 */
	public String toProcessColorName(String inSeparateName){
		if(inSeparateName==null){
			return null;
		}
		// Checked in C, M, Y, K order; a name matching several returns the first.
		if(isCyan(inSeparateName)){
			return "C";
		}
		if(isMagenta(inSeparateName)){
			return "M";
		}
		if(isYellow(inSeparateName)){
			return "Y";
		}
		if(isBlack(inSeparateName)){
			return "K";
		}
		// Names that are not process colors are returned unchanged.
		return inSeparateName;
	}

	/**
	 * プロセスカラー(成分色)か否かを返す.
	 * @param inColorName 分版名称
	 * @return プロセスカラー(成分色)か否か
	 */
	public boolean isProcessColor(String inColorName){
		if(inColorName==null){
			return false;
		}
		return isCyan(inColorName) || isMagenta(inColorName) || isYellow(inColorName) || isBlack(inColorName);
	}

	/**
	 * ColorNameがCyan成分であるかを調べる.
	 * 
	 * @param inColorName 調べる対象のColorName
	 * @return ColorNameがCyan成分であるか
	 */
	public boolean isCyan(String inColorName){
		if(inColorName==null){
			return false;
		}
		// equals on the looked-up name, so an absent Hexa name adds no match rather than throwing.
		return super.isCyan(inColorName) || inColorName.equals(mResDef.getCyanHexaName());
	}

	/**
	 * ColorNameがMagenta成分であるかを調べる.
	 * 
	 * @param inColorName 調べる対象のColorName
	 * @return ColorNameがMagenta成分であるか
	 */
	public boolean isMagenta(String inColorName){
		if(inColorName==null){
			return false;
		}
		return super.isMagenta(inColorName) || inColorName.equals(mResDef.getMagentaHexaName());
	}

	/**
	 * ColorNameがYellow成分であるかを調べる.
	 * 
	 * @param inColorName 調べる対象のColorName
	 * @return ColorNameがYellow成分であるか
	 */
	public boolean isYellow(String inColorName){
		if(inColorName==null){
			return false;
		}
		return super.isYellow(inColorName) || inColorName.equals(mResDef.getYellowHexaName());
	}

	/**
	 * ColorNameがBlack成分であるかを調べる.
	 * 
	 * @param inColorName 調べる対象のColorName
	 * @return ColorNameがBlack成分であるか
	 */
	public boolean isBlack(String inColorName){
		if(inColorName==null){
			return false;
		}
		return super.isBlack(inColorName) || inColorName.equals(mResDef.getBlackHexaName());
	}
}
