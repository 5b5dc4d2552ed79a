/*
 * Holds the output rule read from an OutputRule XML element as two lists of ProcessEntity objects,
 * one from its ForceProxy child and one from its TicketProxy child. setChildNode fills the lists
 * as each child element is handed in. isForceProxyProcess and isTicketProxyProcess match a type
 * and subtype pair against those lists, and makeTextDocument writes both lists back as XML. clear
 * resets each held ProcessEntity and empties both lists, so the instance can be filled again.
 */
package jp.co.pelvalix.egl.hjapi.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.svc.work.ProcessEntity;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 出力ルールの定義を表す構造体クラス
 * 
 */
public class OutputRuleEntity extends HJEntity {

	public static final String NODE = "OutputRule"; 

   private static final String NODE_FORCE_PROXY = "ForceProxy"; 
   private static final String NODE_TICKET_PROXY = "TicketProxy"; 

	/**
	 * Each list holds only ProcessEntity objects built by setChildNode, and the casts elsewhere
	 * depend on that. The synchronized wrapper serializes single add, get and toArray calls.
	 */
	private List mForceProxy_ProcessList = Collections.synchronizedList(new ArrayList());
	private List mTicketProxy_ProcessList = Collections.synchronizedList(new ArrayList());

	//-------------------------------------------------------------------------	
	/**
	 * OutputRuleEntity()
	 */	
	public OutputRuleEntity() {
		super(NODE, "Any");
	}
 	
	//-------------------------------------------------------------------------	
	/**
	 * clear()
	 * インスタンス初期化
	 * 
	 * @see jp.co.pelvalix.egl.hjapi.HJEntity#clear()
	 */
    public void clear() {

	    // Each entry is cleared before its list is emptied, so entries a caller still holds
	    // through the array getters are reset as well.
	    for (int i=0;i<this.mForceProxy_ProcessList.size();i++) {
	        ProcessEntity obj = (ProcessEntity) this.mForceProxy_ProcessList.get(i);
	        obj.clear();
	    }
	    this.mForceProxy_ProcessList.clear();
	    for (int i=0;i<this.mTicketProxy_ProcessList.size();i++) {
	        ProcessEntity obj = (ProcessEntity) this.mTicketProxy_ProcessList.get(i);
	        obj.clear();
	    }
	    this.mTicketProxy_ProcessList.clear();
	}

	//-------------------------------------------------------------------------
	/**
	 * setAttribute(String att, String value)
	 * 属性値の設定（ここでは利用無し）
	 * 
	 * @see jp.co.pelvalix.egl.hjapi.HJEntity#setAttribute(java.lang.String, java.lang.String)
	 */
	public void setAttribute(String att, String value) {
		
	}
	
	//-------------------------------------------------------------------------
	/**
	 * setChildNode(Element inChild) 
	 * 子要素の設定.
	 *   インスタンス構築
	 * 
	 * @see jp.co.pelvalix.egl.hjapi.HJEntity#setChildNode(org.w3c.dom.Element)
	 */
	public boolean setChildNode(Element inChild) throws jp.co.pelvalix.egl.hjapi.ServiceImplException {

        // The checks below set mode to 1 or 2 before the loop runs or else return, so the switch
        // needs no default.
        int mode = -1;
        final int FORCE_MODE = 1;
        final int TICKET_MODE = 2;

        String childNodeName = inChild.getNodeName();
    	if (childNodeName.equals(NODE_FORCE_PROXY)) {
    	    mode = FORCE_MODE;
    	} else if (childNodeName.equals(NODE_TICKET_PROXY)) {
    	    mode = TICKET_MODE;
        } else {
    		// Returns false for any other element name. Both handled names return true, even when
    		// they contain no Process child.
    		return false;
    	}

        NodeList childList = inChild.getChildNodes();
        for (int i=0;i<childList.getLength();i++) {
            Node child = childList.item(i);
            String name = child.getNodeName();
            // DOM gives text, comment and CDATA nodes names with a leading #, so this skips them.
            // Any other element that is not Process is ignored as well.
            if (name.charAt(0) == '#') {
                // テキスト・コメント等のノードは無視する
            } else if (name.equals("Process")) {
                ProcessEntity newObj = new ProcessEntity();
                // Each Process element is parsed by its own ProcessEntity before being added, so
                // each list keeps document order.
                newObj.init((Element)child);
                switch (mode) {
                case FORCE_MODE:
                    this.mForceProxy_ProcessList.add(newObj);
                    break;
                case TICKET_MODE:
                    this.mTicketProxy_ProcessList.add(newObj);
        		break;
        	    }
        	    
            }
        }
        return true;
    }
	
	//-------------------------------------------------------------------------
	/**
	 * makeTextDocument()
	 * ドキュメント文字列を作成する
	 * 
	 * @see jp.co.pelvalix.egl.hjapi.HJEntity#makeTextDocument()
	 */
	public String makeTextDocument() throws jp.co.pelvalix.egl.hjapi.ServiceImplException{

        // Both section elements are always written, even when empty. For example, one ForceProxy
        // process and no TicketProxy process produce OutputRule, then ForceProxy holding that
        // process's own text, then an empty TicketProxy pair, then the closing OutputRule, with
        // each tag followed by a newline.
        StringBuffer retStr = new StringBuffer();
        retStr.append("<"+NODE);
        retStr.append(">\n");

        retStr.append("<"+this.NODE_FORCE_PROXY);
        retStr.append(">\n");
        for (int i=0;i<this.mForceProxy_ProcessList.size();i++) {
            ProcessEntity obj = (ProcessEntity) this.mForceProxy_ProcessList.get(i);
            obj.makeTextDocument(retStr);
        }
        retStr.append("</"+this.NODE_FORCE_PROXY);
        retStr.append(">\n");
        retStr.append("<"+this.NODE_TICKET_PROXY);
        retStr.append(">\n");
        for (int i=0;i<this.mTicketProxy_ProcessList.size();i++) {
            ProcessEntity obj = (ProcessEntity) this.mTicketProxy_ProcessList.get(i);
            obj.makeTextDocument(retStr);
        }
        retStr.append("</"+this.NODE_TICKET_PROXY);
        retStr.append(">\n");

        retStr.append("</"+NODE+">\n");

        return retStr.toString();
	}

	//-------------------------------------------------------------------------
    /**
     * ProcessEntityの配列を返す.
     * 
     * @return ProcessEntity配列
     */
    public ProcessEntity[] getForceProxyProcesses() {
        // The array is a snapshot sized to the list, so later adds do not change it. Its elements
        // are the same ProcessEntity objects that the list holds.
        return (ProcessEntity[]) this.mForceProxy_ProcessList.toArray(new ProcessEntity[this.mForceProxy_ProcessList.size()]);
    }

	//-------------------------------------------------------------------------
    /**
     * ProcessEntityの配列を返す.
     * 
     * @return ProcessEntity配列
     */
    public ProcessEntity[] getTicketProxyProcesses() {
        return (ProcessEntity[]) this.mTicketProxy_ProcessList.toArray(new ProcessEntity[this.mTicketProxy_ProcessList.size()]);
    }
    
	//-------------------------------------------------------------------------
    /**
     * 出力ルールの処理一覧をチェックし、引数のタイプがForceProxyの対象かどうか判定
     * 
     * @return 該当するかどうか判定
     */
    public boolean isForceProxyProcess(String inType, String inSubType) {
        // Matches only when both the type and the subtype equal those of a listed process. inType
        // and inSubType must be non-null because equals is called on them, while a process with a
        // null type simply fails to match.
        ProcessEntity[] cks = this.getForceProxyProcesses();
        for (int i=0;i<cks.length;i++) {
            ProcessEntity pr = (ProcessEntity) cks[i];
            if (inType.equals(pr.getType()) && inSubType.equals(pr.getSubType())) {
                return true;
            }
        }
        return false;
    }
    
	//-------------------------------------------------------------------------
    /**
     * 出力ルールの処理一覧をチェックし、引数のタイプがTicketProxyの対象かどうか判定
     * 
     * @return 該当するかどうか判定
     */
    public boolean isTicketProxyProcess(String inType, String inSubType) {
        // Same match as isForceProxyProcess, but against the TicketProxy list.
        ProcessEntity[] cks = this.getTicketProxyProcesses();
        for (int i=0;i<cks.length;i++) {
            ProcessEntity pr = (ProcessEntity) cks[i];
            if (inType.equals(pr.getType()) && inSubType.equals(pr.getSubType())) {
                return true;
            }
        }
        return false;
    }
    
	//-------------------------------------------------------------------------
    /**
     * 出力ルールが存在するかどうか判定
     * 
     * @return 判定
     */
    public boolean existsOutputRule() {
        // True when either list has at least one process. An OutputRule whose sections are empty
        // or missing counts as having no rule.
        ProcessEntity[] ck1 = this.getForceProxyProcesses();
        if (ck1.length > 0) {
            return true;
        }
        ProcessEntity[] ck2 = this.getTicketProxyProcesses();
        if (ck2.length > 0) {
            return true;
        }
        return false;
    }
    
}
