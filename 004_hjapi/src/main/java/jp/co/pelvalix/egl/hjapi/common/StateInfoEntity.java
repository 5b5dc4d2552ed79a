/*
 * Holds one entry of a status history: a timestamp, the user, a state, an optional sub-state and
 * an operation name. Values come in either through the constructors or from XML attributes, which
 * setAttribute routes to the matching setter by name. makeTextDocument writes the entry back as a
 * StateInfo element with an empty body and only the attributes that are non-null. The record holds
 * no reference to its list; StateInfoListEntity keeps these records in order and reads them back.
 */
package jp.co.pelvalix.egl.hjapi.common;

import java.util.Calendar;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

/**
 * 状態事項を保持するEntityクラス。<br>
 * StateInfo(zero/more)
 * <p>
 * <b>子ノード</b>
 * <br>なし
 * <p>
 * <b>属性</b>
 * <ul>
 * <li>Date 更新日時。
 * <li>State 状態。
 * <li>SubState サブ状態。
 * <li>UserName ログインユーザ名。
 * <li>Operation 処理名。
 * </ul>
 */
public class StateInfoEntity extends HJEntity {

    ////////////////////////////////////////////////////////////
    // Constant
    ////////////////////////////////////////////////////////////

    public static final String NODE = "StateInfo";
    /**
     * These names are used both when reading attributes in setAttribute and when writing them in
     * makeTextDocument, so a rename changes the parsed and the written form together.
     */
    public static final String ATT_DATE = "Date";
    public static final String ATT_STATE = "State";
    public static final String ATT_SUBSTATE = "SubState";
    public static final String ATT_USERNAME = "UserName";
    public static final String ATT_OPERATION = "Operation";

    ////////////////////////////////////////////////////////////
    // Member
    ////////////////////////////////////////////////////////////

    private Calendar        mDate      = Calendar.getInstance();
    private String          mUserName  = null;
    private String          mState     = null;
    private String          mSubState  = null;
    private String          mOperation = null;

    ////////////////////////////////////////////////////////////
    // Constructor
    ////////////////////////////////////////////////////////////

    public StateInfoEntity() {
        // Passes this element's node name and the enclosing list's node name to HJEntity.
        super(NODE, StateInfoListEntity.NODE);
    }

    /**
     * Any field not given here stays null, and makeTextDocument leaves that attribute out.
     */
    public StateInfoEntity(String inUser, String inState) {
        super(NODE, StateInfoListEntity.NODE);
        mUserName = inUser;
        mState = inState;
        mDate = Calendar.getInstance();
    }

    public StateInfoEntity(String inUser, String inState, String inOperation) {
        super(NODE, StateInfoListEntity.NODE);
        mUserName = inUser;
        mState = inState;
        mOperation = inOperation;
        mDate = Calendar.getInstance();
    }

    public StateInfoEntity(String inUser, String inState, String inSubState,
            String inOperation) {
        super(NODE, StateInfoListEntity.NODE);
        mUserName = inUser;
        mState = inState;
        mSubState = inSubState;
        mOperation = inOperation;
        mDate = Calendar.getInstance();
    }

    ////////////////////////////////////////////////////////////
    // Method
    ////////////////////////////////////////////////////////////

    public Object clone() {
        // Calendar is mutable, so the date gets its own copy here and changing the clone's date
        // leaves the original alone; the String fields are immutable and can be shared.
        StateInfoEntity newEntity = (StateInfoEntity)super.clone();
        if (mDate != null) {
            newEntity.mDate = (Calendar) mDate.clone();
        }
        return newEntity;
    }

    public void clear() {
        // The date is nulled as well, so after clear makeTextDocument writes a bare StateInfo
        // element with no attributes.
        mDate = null;
        mUserName = null;
        mState = null;
        mSubState = null;
        mOperation = null;
    }

    ////////////////////////////////////////////////////////////
    // GetterSetter
    ////////////////////////////////////////////////////////////

    /**
     * Dateの属性値を取得。
     *
     * @return Dateの属性値。
     */
    public Calendar getAttDate() {
        // Returns the stored Calendar itself, so a caller that changes it also changes this
        // record.
        return mDate;
    }

    /**
     * UserNameの属性値を取得。
     *
     * @return UserNameの属性値。
     */
    public String getAttUserName() {
        return mUserName;
    }

    /**
     * Stateの属性値を取得。
     *
     * @return Stateの属性値。
     */
    public String getAttState() {
        return mState;
    }

    /**
     * SubStateの属性値を取得。
     *
     * @return SubStateの属性値。
     */
    public String getAttSubState() {
        return mSubState;
    }

    /**
     * Operationの属性値を取得。
     *
     * @return Operationの属性値。
     */
    public String getAttOperation() {
        return mOperation;
    }

    /**
     * Dateの属性値を指定。
     *
     * @param inValue
     *            Dateの属性値。
     */
    public void setAttDate(Calendar inValue) {
        mDate = inValue;
    }

    /**
     * Dateの属性値を指定。
     *
     * @param inValue
     *            Dateの属性値。
     */
    public void setAttDate(String inValue) {
        // The text is parsed by StrTo.StrToDate, and makeTextDocument writes the date with
        // StrTo.DateToStr, so reading and writing depend on those two agreeing on one format.
        mDate = StrTo.StrToDate(inValue);
    }

    /**
     * UserNameの属性値を指定。
     *
     * @param inValue
     *            UserNameの属性値。
     */
    public void setAttUserName(String inValue) {
        mUserName = inValue;
    }

    /**
     * Stateの属性値を指定。
     *
     * @param inValue
     *            Stateの属性値。
     */
    public void setAttState(String inValue) {
        mState = inValue;
    }

    /**
     * SubStateの属性値を指定。
     *
     * @param inValue
     *            SubStateの属性値。
     */
    public void setAttSubState(String inValue) {
        mSubState = inValue;
    }

    /**
     * Operationの属性値を指定。
     *
     * @param inValue
     *            Operationの属性値。
     */
    public void setAttOperation(String inValue) {
        mOperation = inValue;
    }

    public void setAttribute(String att, String value) {
        // Names are matched case-sensitively against the ATT_ constants; an attribute with any
        // other name is ignored without error.
        if (att.equals(ATT_DATE)) {
            setAttDate(value);
        } else if (att.equals(ATT_USERNAME)) {
            setAttUserName(value);
        } else if (att.equals(ATT_STATE)) {
            setAttState(value);
        } else if (att.equals(ATT_SUBSTATE)) {
            setAttSubState(value);
        } else if (att.equals(ATT_OPERATION)) {
            setAttOperation(value);
        }
    }

    public boolean setChildNode(Element inChild)
            throws ServiceImplException {
        // StateInfo has no child elements, so every child offered here is refused with false.
        return false;
    }

    public String makeTextDocument() {
        StringBuffer retStr = new StringBuffer();
        // Attributes are written in a fixed order: Date, UserName, State, SubState, Operation. For
        // user a&b and state Ready the output is <StateInfo Date="..." UserName="a&amp;b"
        // State="Ready">, a newline, then </StateInfo> and a newline. The date string is written
        // as StrTo returns it and is not passed through escapeAttribute.
        retStr.append("<" + NODE);
        if (mDate != null) {
            retStr.append(" " + ATT_DATE + "=\"" + StrTo.DateToStr(mDate) + "\"");
        }
        if (mUserName != null) {
            retStr.append(" " + ATT_USERNAME + "=\"" + escapeAttribute(mUserName) + "\"");
        }
        if (mState != null) {
            retStr.append(" " + ATT_STATE + "=\"" + escapeAttribute(mState) + "\"");
        }
        if (mSubState != null) {
            retStr.append(" " + ATT_SUBSTATE + "=\"" + escapeAttribute(mSubState) + "\"");
        }
        if (mOperation != null) {
            retStr.append(" " + ATT_OPERATION + "=\"" + escapeAttribute(mOperation) + "\"");
        }
        retStr.append(">\n");
        retStr.append("</" + NODE + ">\n");
        return retStr.toString();
    }

    /**
     * Escapes the five XML special characters so a value like a"b<c is written as a&quot;b&lt;c
     * and cannot end the quoted attribute early. The buffer starts at the input length and grows
     * when entities make the output longer.
     */
    private static String escapeAttribute(String inValue) {
        StringBuffer sb = new StringBuffer(inValue.length());
        for (int i = 0; i < inValue.length(); i++) {
            char c = inValue.charAt(i);
            switch (c) {
            case '&':
                sb.append("&amp;");
                break;
            case '<':
                sb.append("&lt;");
                break;
            case '>':
                sb.append("&gt;");
                break;
            case '"':
                sb.append("&quot;");
                break;
            case '\'':
                sb.append("&apos;");
                break;
            default:
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
