package jp.co.pelvalix.egl.evt.util;

import java.util.StringTokenizer;

/**
 * Converts between CR/LF line breaks and the <BR> tag used in stored text. Both methods return
 * null and empty input unchanged.
 */
public class AdditionalAttribute
{
/** 変更後改行コード（タグ） */
private static final String MODIFIED_CRLF	=	"<BR>";

/** 変更対象のCR　*/
private static final String ORIGINAL_CR 	=	"\r";
/** 変更対象のLF	*/
private static final String ORIGINAL_LF		=	"\n";
/** 変更対象のCRLF	*/
private static final String ORIGINAL_CRLF	=	"\r\n";

/**
 * 改行コードをCRLF（\r\n）からタグ<BR>へ変換します
 * @param org	変換対象
 * @return
 */
public static String toModifiedCRLF(String org)
{
	// nullは変換せずに返します
	if(	null == org 		//	null
	||	0 == org.length() )	//	長さ0
	{
		return org;
	}

	//	対象の文字列のLF/CRをタグへ変換します
	//
	//	CR,LFは改行コードとして判定する
	//	CRLFが存在した場合，別々に変換されないようにCRLFで一つのタグになるようにする
	//
	//	例
	//	a\r\rb -> a<BR><BR>b
	//	a\n\nb -> a<BR><BR>b
	//	a\r\nb -> a<BR>b
	//	a\n\rb -> a<BR><BR>b
	//	a\r\n\rb-> a<BR><BR>b

	StringBuffer newBuf = null;

	String	prevToken = null;							//	直前のトークン

	String nextToken = null;							//	次に処理する対象
	StringBuffer stbuf = new StringBuffer();			//	変換後のCRCRLFが変換されたテキスト

	// CR/LFで分割
	StringTokenizer st = new StringTokenizer(org,ORIGINAL_CRLF,true);
	// The delimiter set holds both CR and LF, and returnDelims is true. So tokens are either a run
	// of text or one single CR or LF character.
	while(st.hasMoreTokens())
	{
		nextToken = st.nextToken();						//	次のトークン
		// A CR always becomes one tag by itself. A CRLF pair is therefore collapsed on the LF
		// side, not here.
		if(ORIGINAL_CR.equals(nextToken))					//	CRなら<BR>へ
		{
			stbuf.append(MODIFIED_CRLF);
		}
		else if(ORIGINAL_LF.equals(nextToken))			//	LFだったら<BR>へ
		{
			//	LFの場合，直前にCRがあればスルーする
			if(null == prevToken ||	!prevToken.endsWith(ORIGINAL_CR) )
			{
				stbuf.append(MODIFIED_CRLF);
			}
		}
		else											//	CR/LF以外は連結する
		{
			stbuf.append(nextToken);
		}
		// Keeping the previous token lets the LF branch see a CR just before it. "a\r\nb" gives
		// one tag, and "a\n\rb" gives two.
		prevToken = nextToken;
	}
	return stbuf.toString();
}


/**
 * タグ<BR>をCRLF（\r\n）へ変換します。
 * @param org	変換対象
 * @return
 */
public static String toOriginalCRLF(String org)
{
	// nullは変換せずに返します
	if(	null == org 		//	null
	||	0 == org.length() )	//	長さ0
	{
		return org;
	}

	StringBuffer newBuf = new StringBuffer();
	int cursor 			= 0;
	int preCursor		= 0;

	int tagLength	=	MODIFIED_CRLF.length();
	while(true)
	{
		// Searches for the next tag from preCursor without overlap. "a<BR><BR>" becomes
		// "a\r\n\r\n", with nothing added after the last tag.
		cursor = org.indexOf(MODIFIED_CRLF, preCursor);		//	文字の出現位置を検索
		if(-1 == cursor)									//	文字がもう無い
		{
			if(preCursor < org.length())					//	文字列末尾がタグでない場合は文字列を加える
			{
				newBuf.append(org.substring(preCursor));
			}
			break;
		}
		newBuf.append(org.substring(preCursor, cursor));	//	<BR>の直前までの文字列を加える
		newBuf.append(ORIGINAL_CRLF);
		// Moves past the whole tag so the next search starts after it.
		preCursor = cursor + tagLength;
	}
	return newBuf.toString();
}

}
