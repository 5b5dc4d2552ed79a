/*
 * Scans a PROPFIND response only until it finds one sub-collection. The first collection response
 * is the queried folder itself and is stored as mFirstURL. The first later collection whose
 * decoded href passes nonTargetCheck is added to mHrefVec, and after that every endElement returns
 * at once. Text is gathered only while mIndex is 0, and endElement sets mIndex back to 0 after
 * each element.
 */
package jp.co.pelvalix.egl.stuff.rac.dav;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Vector;

import jp.co.pelvalix.egl.stuff.rac.util.RacUtil;

/**
 * このクラスではXML情報による処理ですが、cloneメソッドの場合、
 * 受信ファイルの親フォルダ情報まで取得されるので、それを排除します。
 *
 */
public class IsExistSubFolderSax extends SubFolderSax {

    //サブフォルダ確認の場合１つ見つけたら調査終了
    protected boolean mMethodProcessed = false;

    /**
     * コンストラクタ
     */
    public IsExistSubFolderSax() {
    }

    /**
     * 文書読み込みを開始時に呼び出されるメソッド
     */
    public void startDocument() {
        setConstants();
    }

    public void characters(char[] ch, int start, int length) {

        String data = new String(ch, start, length);
        // The text of one element can arrive over several calls, so each piece is appended rather
        // than replacing the last.
        if (mIndex == 0) {
            mCaractor += data;
        }
    }

    public void endElement(String namespaceURI, String localName, String qName) {

        if (mMethodProcessed) {	//サブフォルダ調査の場合、調査を終了していれば処理を行わない
            return;
        }

        //コレクションエレメントが来たとき
        if (qName.equals(DavConstants.ELEMENT_COLLECTION)) {
            // Marks the current response as a folder; the flag is read when that response's end
            // tag arrives.
            mIsCollection = true;
        }

        //responseエレメントが来た時
        if (qName.equals(DavConstants.ELEMENT_RESPONSE)) {	//サブフォルダ調査モード
            if (mIsCollection) {
                //１つめのファイルは調査ディレクトリそのもの
                if (!mIsFirst) {
                    try {
                        // href first holds the charset name, which becomes the second argument to
                        // decode, and is then replaced by the decoded text; decode also turns +
                        // into a space.
                        String href = DavConstants.DEF_ENC;
                        href = URLDecoder.decode(RacUtil.changeDnsToIp(mCaractor), href);
                        href = RacUtil.removeSeparator(href);
                        // A name rejected here is not added, and the search goes on with the next
                        // response.
                        if (!nonTargetCheck(href)) {
                            mHrefVec.add(href);
                            //取れたのでもう終了
                            mMethodProcessed = true;
                        }
                    } catch (UnsupportedEncodingException ex) {
                        ex.printStackTrace();
                    }

                } else {//CLONEの場合のみ（調査モード）
                    //CloneのときのURLはここでしか取れない（サブフォルダ取得ではない場合）
                    try {
                        mFirstURL = DavConstants.DEF_ENC;
                        mFirstURL = URLDecoder.decode(RacUtil.changeDnsToIp(mCaractor), mFirstURL);
                        mFirstURL = RacUtil.removeSeparator(mFirstURL);
                    } catch (UnsupportedEncodingException ex) {
                        ex.printStackTrace();
                    }
                }

                //各種設定をリセット
                mIsCollection = false;
                // Only responses flagged as collections clear mIsFirst, so mFirstURL comes from
                // the first collection response, not from the first response of any kind.
                mIsFirst = false;
                mCaractor = "";
            }
        }
        //ムダな空白とか改行などを対策
        mIndex = 0;
    }

    /**　サブフォルダも取得する場合、対象フォルダからのサブフォルダリストを取得するメソッド
     * このクラスで取得したフォルダのみのリスト取得の場合、 @code getChild() @endcode または
     * @code doXmlAnalyze() @endcode と @code getSubFoldersList() @endcode と
     * 一度実行したMessageClientクラス再利用によるデータの破棄が必要
     *
     * @return 取得したサブフォルダのＵＲＬリスト
     */
    public Vector getSubFoldersList() {
        // Holds at most one entry added by this handler, because the search stops after the first
        // match.
        return mHrefVec;
    }
}
