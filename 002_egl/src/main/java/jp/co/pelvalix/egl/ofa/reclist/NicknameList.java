/*
 * Holds nicknames, each tagged with a class type, in insertion order, and answers lookups by
 * nickname or by class type. Nickname lookups match exactly and stop at the first entry found.
 * Class-type lookups ignore case and return the nicknames sorted. The list does not reject
 * duplicate nicknames, so callers check isContains before adding.
 */
package jp.co.pelvalix.egl.ofa.reclist;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * ニックネームの情報を保持するクラスです。<br>
 */
public class NicknameList{
    
    /** List<NicknameEntry> */
    private List mNicknameList = new ArrayList();

    /**
     * レコーダーニックネームを追加します。
     * @param classType 親エントリー名
     * @param name ニックネーム名
     */
    public void addNickname(String classType, String name) {
        // A null class type or name is dropped silently, so every stored entry has both values.
        if ((classType == null) || (name == null)) {
            return;
        }
        NicknameEntry nickname = new NicknameEntry(classType, name);
        mNicknameList.add(nickname);
    }
    
    /**
     * 全ての登録情報をクリアします。
     */
    public void clear() {
        mNicknameList.clear();
    }
    
    /**
     * ニックネームに対応するレコーダー親エントリーを返します。
     * 該当するニックネームが存在しない場合は、nullを返します。
     * @param name ニックネーム
     * @return レコーダー親エントリー
     */
    public String getClassType(String name) {
        String ret = null;
        NicknameEntry nickname = getNicknameEntry(name);
        if (nickname != null) {
            ret = nickname.mClassType;
        }
        return ret;
    }
    
    /**
     * 指定した親エントリーのニックネームのリストを文字列で返します。
     * @param classType 親エントリー名
     * @return ニックネームリスト
     */
    public String[] getNicknameList(String classType) {
        List list = new ArrayList();
        Iterator it = mNicknameList.iterator();
        while (it.hasNext()) {
            NicknameEntry nickname = (NicknameEntry)it.next();
            // A null classType matches nothing and gives an empty array, while "recordernickname"
            // matches "RecorderNickname".
            if (nickname.mClassType.equalsIgnoreCase(classType)) {
                list.add(nickname.mNickname);
            }
        }
        
        String[] ret = (String[])list.toArray(new String[0]);
        // Sorted in natural String order, so uppercase comes before lowercase: B sorts before a.
        Arrays.sort(ret);
        return ret;
    }
    
    /**
     * 指定したニックネームが登録されているかチェックします。
     * @param name ニックネーム
     * @return 登録の有無
     */
    public boolean isContains(String name) {
        return (getNicknameEntry(name) != null);
    }
    
    /**
     * レコーダーニックネームを削除します。
     * @param name ニックネーム名
     */
    public void removeNickname(String name) {
        NicknameEntry nickname = getNicknameEntry(name);
        if (nickname != null) {
            // ArrayList.remove calls equals on the argument, which compares nicknames, so the
            // first entry with that name is removed, which is the one just found.
            mNicknameList.remove(nickname);
        }
    }
    
    /**
     * 登録情報を文字列表現で返します。
     * @return 文字列表現
     */
    public String toString() {
        return mNicknameList.toString();
    }

    /**
     * A null nickname returns null at once, so isContains(null) is false and removeNickname(null)
     * does nothing.
     */
    private NicknameEntry getNicknameEntry(String nickname) {
        if (nickname == null) {
            return null;
        }
        
        NicknameEntry ne = null;
        Iterator it = mNicknameList.iterator();
        while (it.hasNext()) {
            NicknameEntry obj = (NicknameEntry)it.next();
            if (obj.mNickname.equals(nickname)) {
                ne = obj;
                break;
            }
        }
        
        return ne;
    }

    /**
     * 登録されている情報を表すクラスです。
     */
    class NicknameEntry{
        private String mClassType = null;
        private String mNickname = null;
        
        /**
         * コンストラクタ。
         * @param classType 親エントリー名
         * @param nickname ニックネーム名
         */
        public NicknameEntry(String classType, String nickname) {
            mClassType = classType;
            mNickname = nickname;
        }

        /**
         * Equality rests on the nickname alone, ignores the class type, and also holds against a
         * plain String with the same text.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            
            if (((o instanceof String) && (this.mNickname.equals((String)o))) ||
                    ((o instanceof NicknameEntry) && 
                    (this.mNickname.equals(((NicknameEntry)o).mNickname)))) {
                return true;
            }
            return false;
        }

        /**
         * Gives "nickname classType", which the list's own toString joins inside brackets.
         */
        public String toString() {
            StringBuffer sb = new StringBuffer();
            sb.append(mNickname).append(" ");
            sb.append(mClassType);
            return sb.toString();
        }
    }
}
