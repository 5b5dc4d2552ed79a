/*
 * Holds three optional string keys and a finish flag for one TargetInfo element. makeTextDocument
 * writes these values as a single self-closing tag. setAttribute stores attribute values read from
 * such a tag back into the fields. The element has no children to read.
 */
package jp.co.pelvalix.egl.hjapi.svc.submit;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

public class TargetInfoEntity extends HJEntity
{
	public static final String NODE = "TargetInfo";
	public static final String ATT_KEY1 = "Key1";
	public static final String ATT_KEY2 = "Key2";
	public static final String ATT_KEY3 = "Key3";
	public static final String ATT_ISFINISH = "IsFinish";

	private String mKey1 = null;
	private String mKey2 = null;
	private String mKey3 = null;
	private boolean mIsFinish = false;

	public TargetInfoEntity()
	{
		super(NODE,null);
	}
	/**
	 * Restores the same values the fields start with.
	 */
	public void clear()
	{
		mKey1 = null;
		mKey2 = null;
		mKey3 = null;
		mIsFinish = false;
	}

	public String getKey1(){ return mKey1; }
	public String getKey2(){ return mKey2; }
	public String getKey3(){ return mKey3; }
	public boolean getIsFinish(){ return mIsFinish; }

	public void setKey1(String inValue){ mKey1 = inValue; }
	public void setKey2(String inValue){ mKey2 = inValue; }
	public void setKey3(String inValue){ mKey3 = inValue; }
	public void setIsFinish(boolean inValue){ mIsFinish = inValue; }
	/**
	 * Text-to-boolean conversion is left to StrTo.StrToBoolean.
	 */
	public void setIsFinish(String inValue){ mIsFinish = StrTo.StrToBoolean( inValue ); }

	/**
	* <TargetInfo 属性名="属性値"…/>形式文字列生成
	* @return 生成した文字列
	*/
	public String makeTextDocument() throws ServiceImplException
	{
		StringBuffer retStr = new StringBuffer();
		retStr.append("<" + NODE );
		// A key that is null is left out of the tag entirely, while IsFinish is always written.
		// With only Key1 set and the flag false, the tag holds a Key1 attribute followed by
		// IsFinish="false".
		if( mKey1 != null ){ retStr.append( " " + ATT_KEY1 + "=\"" + toXMLString(mKey1) + "\"" ); }
		if( mKey2 != null ){ retStr.append( " " + ATT_KEY2 + "=\"" + toXMLString(mKey2) + "\"" ); }
		if( mKey3 != null ){ retStr.append( " " + ATT_KEY3 + "=\"" + toXMLString(mKey3) + "\"" ); }
		retStr.append( " " + ATT_ISFINISH + "=\"" + mIsFinish + "\"" );

		retStr.append( "/>" + "\n" );
		return retStr.toString();
	}

	/**
	* タグ属性読み込み(ノードを表すエンティティのみ)
	*/
	public void setAttribute(String att,String value)throws ServiceImplException
	{
		// Names are matched case-sensitively and unknown attributes are ignored. Each value passes
		// through toNormalString before it is stored.
		if( att.equals(ATT_KEY1) ){ setKey1( toNormalString(value) );}
		else if( att.equals(ATT_KEY2) ){ setKey2( toNormalString(value) );}
		else if( att.equals(ATT_KEY3) ){ setKey3( toNormalString(value) );}
		else if( att.equals(ATT_ISFINISH) ){ setIsFinish( toNormalString(value) );  }
	}

	/**
	* 子ノード読み込み(子ノードは持たない)
	* @param inChild 子エレメント
	* @return 常にtrue
	*/
	public boolean setChildNode(Element inChild)throws ServiceImplException
	{
		return true;
	}

}
