/*
 * Holds a list file as two ordered lists of parsed lines, control lines and file lines, filled
 * through the add overloads and read back by the query methods. Adding a line whose key matches an
 * existing one, ignoring case, removes the old line, logs a warning and appends the new one, so
 * each key appears once. Option-delete control lines are the exception and may repeat. Queries
 * scan the control lines and compare keys with exact case.
 */
package jp.co.pelvalix.egl.tfa.file.list;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.pelvalix.egl.stuff.log.LogMessage;
import jp.co.pelvalix.egl.stuff.log.LoggerHolder;

/**
 * <p>title: ListFileEx</p>
 * <p>Description: リストファイル(拡張）</p>
 */
public class ListFileEx {
	private List mControlLineList = new ArrayList();	//コントロールライン
	private List mFileLineList = new ArrayList();		//書類ファイル行
	
    public List getControlLineList() {
        return mControlLineList;
    }
    
    public List getFileLineList() {
        return mFileLineList;
    }

    /**
     * A null line is ignored and gives false.
     */
    public boolean add(ControlLine controlLine)
    {	boolean result = false;
    	if(controlLine != null)
    	{
	    	//--------------------------------------------------------
	    	//終了後処理(枚葉機用オプション削除)は行そのものを管理する
	    	//--------------------------------------------------------
	    	if(controlLine.isEndOptionDelete())
	    	{	result = mControlLineList.add(controlLine);
	    	}
	    	else
	    	{	result = addWithoutRepeat(mControlLineList, controlLine);
	    	}
    	}
        return result;
    }
    /**
     * The new line always ends up at the end, so replacing a key also moves it: with lines A then
     * B, adding a new A leaves B, A.
     */
    private boolean addWithoutRepeat(List list, ListLine listLine)
    {	boolean result = false;
    	if( list != null && listLine != null)
    	{	Iterator iterator = list.iterator();
    		while(iterator.hasNext())
    		{	Object o = iterator.next();
   			if(o instanceof ListLine)
   			{	ListLine element = (ListLine) o;
   				if(listLine.equalsKey(element))
   				{	//二重登録の場合元要素を置き換え→アラート
   					// Removing inside the loop is followed at once by break, so the iterator is
   					// not used again after the list changes.
   					list.remove(element);
   					StringBuffer buffer = new StringBuffer();
   					buffer.append("[");
   					buffer.append(element);
   					buffer.append("]");
   					
   					buffer.append(" overlaps ");
   					
   					buffer.append("[");
   					buffer.append(listLine);
   					buffer.append("]");
   					
   					buffer.append(",");

   					buffer.append("[");
   					buffer.append(element);
   					buffer.append("]");
   					
   					buffer.append(" is deleted.");   					
   					
   					String detail = buffer.toString();
   					LogMessage log = new LogMessage(detail, "addWithoutRepeat", this.getClass().getName());
   					LoggerHolder.getLogger().warning(log);   					
   					break;   					
   				}
   			}
    		}
    		// A null list or line skips all of this and returns false.
    		result = list.add(listLine);
    	}
    	return result;
    }
    /**
     * File lines are deduplicated by file path ignoring case, so an existing "A.PDF,3-4" is
     * replaced by a later "a.pdf,1-2".
     */
    public boolean add(FileLine fileLine)
    {	boolean result;
  		result = this.addWithoutRepeat(mFileLineList, fileLine);
   		return result; 
    }
    
    /**
     * Uses equals, so unlike the duplicate check in add, a key differing only in case, such as
     * "%COPY", does not match.
     */
    private boolean hasKeyInControlLine(String key)
    {   boolean result = false;
    	if(key == null)
    	{	return result;
    	}
    	List list = this.getControlLineList();
    	if(list == null)
    	{	return result;
    	}    	
    	Iterator iterator = list.iterator();
    	if(iterator == null)
    	{	return result;
    	}
    	
    	while(iterator.hasNext())
    	{	Object o = iterator.next();
    		if(o instanceof ControlLine)
    		{	String controlKey = ((ControlLine) o).getControlKey();
    			result = key.equals(controlKey);
    		}
    		if(result)
    		{	break;
    		}
    	}
    	
    	return result;
    }
    
    public boolean isCopyMode() {
        boolean result = hasKeyInControlLine(ControlKey.PREPARE_COPY);
        return result;    	
    }

    public boolean isMoveMode() {
        boolean result = hasKeyInControlLine(ControlKey.PREPARE_MOVE);
        return result;    	
    }

    public boolean isDirectMode() {
        boolean result = hasKeyInControlLine(ControlKey.PREPARE_DIRECT);
        return result;    	
    }

	/**
	 * Returns null when no matching line carries a value.
	 */
	private String getValueInControlLine(String key)
    {   List valueList;
		String value = null;
		valueList = this.getValueListInControlLine(key,true);
		if( valueList != null && valueList.size() > 0 ){
			Object o = valueList.get(0);
			if(o instanceof String){
				value = o.toString();
			}
		}
		return value;
    }
	
	/**
	 * Collects values of control lines whose key equals the given one exactly, skipping lines that
	 * have no value; with isSingle it stops at the first. For "%end_op_delete,a",
	 * "%end_op_delete", "%end_op_delete,b" it returns [a, b]. Never returns null; an empty list
	 * means no match.
	 */
	private List getValueListInControlLine(String key, boolean isSingle)
    {   List valueList = new ArrayList();
    	if(key == null)
    	{	return valueList;
    	}
    	List list = this.getControlLineList();
    	if(list == null)
    	{	return valueList;
    	}    	
    	Iterator iterator = list.iterator();
    	if(iterator == null)
    	{	return valueList;
    	}
    	
    	while(iterator.hasNext())
    	{	Object o = iterator.next();
    		if(!(o instanceof ControlLine))
    		{	continue;
    		}
    		ControlLine controlLine = (ControlLine) o;
    		String controlKey = controlLine.getControlKey();
			if(!key.equals(controlKey))
			{	continue;
			}
			
			String controlValue = controlLine.getValue();
			if( controlValue == null)
			{   continue;
			}
			valueList.add(controlValue);
			if(isSingle){
				break;
			}
    	}
    	return valueList;    	
    }
    public boolean isEndDeleteMode() {
        boolean result = hasKeyInControlLine(ControlKey.POST_DELETE);
        return result;    	
    }

    public boolean isEndKeepMode() {
        boolean result = hasKeyInControlLine(ControlKey.POST_KEEP);
        return result;    	
    }

    public String getEndMovePath() {
        String postMovePath =  getValueInControlLine(ControlKey.POST_MOVE);
        return postMovePath;
    }
    
    public String getEndCopyPath() {
        String postCopyPath =  getValueInControlLine(ControlKey.POST_COPY);
        return postCopyPath;
    }
    
    public List getEndOptionDeletePathList() {
        List postDeletePathList = getValueListInControlLine(ControlKey.POST_OPTION_DELETE, false);
        return postDeletePathList;
    }
    
    /**
     * Returns the value of the first "%ordercode" line that has one.
     */
    public String getOrderCode(){
        String postOrderCode =  getValueInControlLine(ControlKey.ORDER_CODE);
        return postOrderCode;
    }
}
