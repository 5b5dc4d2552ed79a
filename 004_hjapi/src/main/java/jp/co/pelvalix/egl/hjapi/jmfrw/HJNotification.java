/*
 * Models a Notification element: Class and Type attributes, an ordered list of Comment children,
 * one Error child and one LockInfo child. The two error constructors turn an error code or a
 * ServiceImplException into this shape. The exception constructor adds the message comment first
 * and the detail comment second, and getServiceImplException reverses that mapping by taking the
 * detail from the second comment. setAttribute and setChildNode fill the object when XML is read,
 * and makeTextDocument writes it back.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;
import jp.co.pelvalix.egl.hjapi.common.LockInfoEntity;

import org.w3c.dom.Element;

/**
 * Notificationエンティティクラス.<br>
 * <br>
 * HJNotificationクラスのオブジェクトは、JMFメッセージのNotificationノードを表す.
 */
public class HJNotification extends HJEntity {

    /* Node
     */
    public static final String NODE = "Notification";

    /* Attribute
     */
    // Notification
    private static final String ATT_CLASS = "Class";
    private static final String ATT_TYPE  = "Type";

    /* Attribute value
     */
    // Notification attributes.
    private String mClass = "";
    /**
     * mType starts null and is then omitted from the output, but mClass above starts as an empty
     * string. So a fresh instance still writes <Notification Class=""> until setAttClass changes
     * it.
     */
    private String mType  = null;

    /**
     * Comments keep the order they were added in, and addNodeComment skips null arguments.
     * getNodeCommentList returns this same list object, so changes made through it show up here.
     */
    private List mCommentList = new ArrayList();
    private HJError mError = null;
    private LockInfoEntity mLockInfoEntity = null;

    /**
     * コンストラクタ.
     */
    public HJNotification() {
        super(NODE, "ComResSig");
    }


    /**
     * コンストラクタ.<br>
     * Errorクラスを使用し、エラー情報を提供する.
     *
     * @param inErrorID エラーID
     */
    public HJNotification (int inErrorID) {
        super(NODE, "Response");

        // The numeric code becomes the Error node's ID by string concatenation, e.g. 42 gives
        // "42". The comment text is what ServiceImplException.getErrorReason returns for that
        // code, and both Type and Class are set to "Error".
        String errorID = "" + inErrorID;
        HJError err = new HJError(errorID);
        HJComment com =
            new HJComment(ServiceImplException.getErrorReason(inErrorID));
        setAttType("Error");
        setAttClass("Error");
        addNodeComment(com);
        setNodeError(err);
    }


    /**
     * コンストラクタ.<br>
     * Errorクラスを使用し、エラー情報を提供する.
     *
     * @param inException エラー状態を保持しているServiceImplException
     */
    public HJNotification(ServiceImplException inException) {
        super(NODE, "Response");

        String errorID = "" + inException.getErrorCode();
        HJError err = new HJError(errorID);
        HJComment com = new HJComment(inException.getMessage());
        // The message comment is added before the detail comment. getServiceImplException reads
        // index 1 as the detail, so these two must keep this order.
        HJComment com_detail = new HJComment(inException.getErrorDetail());
        setAttType(inException.getType());
        setAttClass("Error");
        addNodeComment(com);
        addNodeComment(com_detail);
        setNodeError(err);

        // A lock-info entity is attached only when the exception carries one, and
        // setLockInfoEntity keeps that same object rather than a copy.
        if (inException.getErrCauseLockInfo() != null) {
            setLockInfoEntity(inException.getErrCauseLockInfo());
        }
    }


    /**
     * 【抽象メソッドの実装】<br>
     * 格納されているデータを削除する.<br>
     */
    public void clear() {
        // Each comment and the Error child are cleared before being dropped. The comment list is
        // emptied and then set to null, and the lock-info reference is dropped without being
        // cleared.
        mClass = null;
        mType = null;

        // HJComment Node
        if (mCommentList != null) {
            HJComment obj = null;
            for (int i = 0; i < mCommentList.size(); i++) {
                obj = (HJComment)mCommentList.get(i);
                obj.clear();
            }
            mCommentList.clear();
        }
        mCommentList = null;

        if (mError != null) {
            mError.clear();
        }
        mError = null;

        mLockInfoEntity = null;
    }

    /**
     * commentノードを追加する.<br>
     *
     * @param inRes 追加対象のComment
     */
    public void addNodeComment(HJComment inRes) {

        if (inRes != null) {
            mCommentList.add(inRes);
        }
    }


    /**
     * Class属性値を取得する.
     *
     * @return Class 属性値
     */
    public String getAttClass() {
        return mClass;
    }


    /**
     * Type属性値を取得する.
     *
     * @return Type 属性値
     */
    public String getAttType() {
        return mType;
    }


    /**
     * Error子ノードを取得する.
     *
     * @return Error子ノード
     */
    public HJError getNodeError() {
        return mError;
    }


    /**
     * Comment子ノード群を取得する.
     *
     * @return Comment子ノード群
     */
    public List getNodeCommentList() {
        return mCommentList;
    }

    
    /**
     * LockInfo子ノードを取得する.
     * 
     * @return LockInfo子ノード
     */
    public LockInfoEntity getLockInfoEntity() {
        return mLockInfoEntity;
    }

    
    /**
     * Class属性値を設定する.<br>
     *
     * @param inClass Class 属性値
     */
    public void setAttClass(String inClass) {
        mClass = inClass;
    }


    /**
     * Type属性値を設定する.<br>
     *
     * @param inStr Type 属性値
     */
    public void setAttType(String inStr) {
        mType = inStr;
    }


    /**
     * Error子ノードを設定する.<br>
     *
     * @param inError Error子ノード
     */
    public void setNodeError(HJError inError) {
        mError = inError;
    }


    /**
     * Comment子ノードリストを設定する.<br>
     *
     * @param inComment Comment子ノードリスト
     */
    public void setNodeCommentList(List inComment) {
        // Replaces the list reference itself, so the caller's list is used directly.
        // makeTextDocument and getServiceImplException cast its elements to HJComment.
        mCommentList = inComment;
    }

    
    /**
     * LockInfo子ノードを設定する.
     * 
     * @param inLockInfoEntity LockInfo子ノード
     */
    public void setLockInfoEntity(LockInfoEntity inLockInfoEntity) {
        mLockInfoEntity = inLockInfoEntity;
    }

    
    /**
     * XML形式の文字列データを作成し、DOMドキュメントの作成に使用できるようにする.
     *
     * @return 処理結果
     */
    public String makeTextDocument() {

        // Writes Class and Type as stored, each only when non-null. It then writes each comment in
        // list order, then Error, then LockInfo, then the closing tag.
        StringBuffer retStr = new StringBuffer();
        retStr.append("<" + NODE);

        // Class
        getAttClass();
        if (mClass != null) {
            retStr.append(" " + ATT_CLASS + "=\"" + mClass + "\"");
        }

        // Type
        if (mType != null) {
            retStr.append(" " + ATT_TYPE + "=\"" + mType + "\"");
        }
        retStr.append(">\n");

        if (!mCommentList.isEmpty() || mCommentList != null) {
             HJComment obj = null;
             for (int i = 0; i < mCommentList.size(); i++) {
                 obj = (HJComment)mCommentList.get(i);
                 retStr.append(obj.makeTextDocument());
             }
         }

        // <Error>
        if (mError != null) {
            retStr.append(mError.makeTextDocument());
        }

        // <LockInfo>
        if (mLockInfoEntity != null) {
            retStr.append(mLockInfoEntity.makeTextDocument());
        }

        retStr.append("</" + NODE + ">\n");

        return retStr.toString();
    }


    /**
     * XMLの属性値を設定する.
     *
     * @param att 属性値
     * @param value 値
     */
    public void setAttribute(String att, String value) {

        if(att.equals(ATT_CLASS)) {
            setAttClass(value);

        } else if(att.equals(ATT_TYPE)) {
            setAttType(value);
        }
    }


    /**
     * 子ノード処理の抽象メソッド.<br>
     * XMLの子ノードからデータを取得する.
     *
     * @param inChild 子ノード
     *
     * @return 処理結果
     *
     * @throws ServiceImplException 処理中に例外が発生したか、
     *                               ないしは処理に失敗した場合に発生する
     */
    public boolean setChildNode(Element inChild)
        throws ServiceImplException {

        // Comment elements are appended, so several in a row build the list in document order; an
        // Error or LockInfo element replaces any value held before.
        HJComment newCom = null;
        HJError newError = null;
        String name = inChild.getNodeName();

        // Comment
        if (name.equals("Comment")) {
            newCom = new HJComment();
            newCom.init(inChild);
            addNodeComment(newCom);
            return true;
        }

        // Error
        if (name.equals("Error")) {
            newError = new HJError();
            newError.init(inChild);
            setNodeError(newError);
            return true;
        }

        // LockInfo
        if (name.equals("LockInfo")) {
              LockInfoEntity newLockInfo = new LockInfoEntity();
              newLockInfo.init(inChild);
              setLockInfoEntity(newLockInfo);
              return true;
        }
        return true;
    }

    
    /**
     * ServiceImplExceptionオブジェクトを取得する.<br>
     * <br>
     * 本オブジェクトにおいて保管しているエラー情報から、エラーコードとエラー詳細のみを使用して
     * ServiceImplExceptionオブジェクトを生成し、取得する.実際には例外は発生しない. 
     * @return ServiceImplExceptionオブジェクト
     */
    public ServiceImplException getServiceImplException() throws ServiceImplException{
        // Returns null unless there is an Error child with a non-null ErrorID. Example: a
        // notification built by the exception constructor has comments [message, detail], so size
        // 2 > 1 picks the detail; with only one comment, no detail is set. The ID string goes
        // through StrTo.StrToInt to give the exception's code, and the Type attribute is copied
        // onto it.
        ServiceImplException exp = null;
        HJError err = null;
        HJComment com_detail = null;
 
        String errorID = null;
        err = getNodeError();
        if(null != err){
            errorID = err.getAttErrorID();
        }
        
        if(1 < mCommentList.size()){
            com_detail = (HJComment)mCommentList.get(1);
        }

        if(null != errorID){
            exp = new ServiceImplException(StrTo.StrToInt(errorID));
            if (null != com_detail) {
                exp.setErrorDetail(com_detail.getNodeValue());
            }
            // LockInfo
            if (null != mLockInfoEntity) {
                exp.setErrCauseLockInfo(mLockInfoEntity);
            }
            exp.setType(getAttType());
        }
        
        return exp;
    }
    

}
