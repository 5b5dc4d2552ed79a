/*
 * Holds the four attributes of one SeparatedSurface XML element and writes them back as markup: an
 * integer ID pair, a layout string, and two double-valued pairs for size and base point. Values
 * arrive either as objects through the typed setters or as text through setAttribute, which sends
 * each known attribute name to the matching string setter, where StrTo parses it. clone gives the
 * copy its own point objects, so the copy can change without affecting the original. clear nulls
 * every field, after which makeTextDocument writes an element with no attributes. The element
 * never accepts child nodes.
 */
package jp.co.pelvalix.egl.hjapi.svc.imp;

import java.awt.Point;
import java.awt.geom.Point2D;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

/** SeparatedSurfaceノードのNodeEntity
 *
 */
public class SeparatedSurfaceEntity extends HJEntity
{
    /**
     * Element name written by makeTextDocument; SeparatedSurfaceListEntity also compares child
     * element names against it.
     */
    public  static final String NODE = "SeparatedSurface";                   
    private static final String ATT_SEPARATEDID       = "SeparatedID";
    /**
     * XML attribute name that feeds mPlateLayoutJDF, so the attribute and its field, getter and
     * setters go by different names.
     */
    private static final String ATT_SEPATEDLAYOUTJDF  = "SeparatedLayoutJDF";
    private static final String ATT_OUTPUTSIZE        = "OutputSize";
    private static final String ATT_OUTPUTBASEPOINT   = "OutputBasePoint";

    /**
     * 出力単位ID
     */
    private Point       mSeparatedID        = new Point(0,0);

    /**
     * 制版情報
     */
    private String      mPlateLayoutJDF     = "";

    /**
     * 出力サイズ
     */
    private Point2D.Double mOutputSize        = new Point2D.Double(0,0); 

    /**
     * 出力領域基準点
     */
    private Point2D.Double mOutputBasePoint   = new Point2D.Double(0,0);
    
    /**
     * コンストラクタ。既に作成されたEntityが何であるかをsuperクラスに知らせます。
     *
     */
    public SeparatedSurfaceEntity()
    {
        // Passes this element's name to the base class together with the SeparatedSurfaceList
        // element name.
        super(SeparatedSurfaceEntity.NODE,SeparatedSurfaceListEntity.NODE);
    }

    /**
     * プロセス毎の動作です。クライアントアプリケーションは使用しないで下さい。
     * @see java.lang.Object#clone()
     */
    public Object clone()
    {
        // super.clone gives a shallow copy, so each point is cloned separately below; the layout
        // string is an immutable String and can stay shared.
        SeparatedSurfaceEntity newEntity = (SeparatedSurfaceEntity)super.clone();
        newEntity.mSeparatedID         = (Point)this.mSeparatedID.clone();
        newEntity.mOutputSize          = (Point2D.Double)this.mOutputSize.clone();
        newEntity.mOutputBasePoint     = (Point2D.Double)this.mOutputBasePoint.clone();
        return newEntity;
    }       

    /**
     * プロセス毎の動作です。クライアントアプリケーションは使用しないで下さい。
     */
    public void clear()
    {
        // Afterwards every getter returns null and every attribute is left out of makeTextDocument
        // output.
        mSeparatedID      = null;
        mPlateLayoutJDF   = null;
        mOutputSize       = null;
        mOutputBasePoint  = null;
    }

    /**
     * このエンティティの出力単位IDセットを取得します。
     * @return 出力単位IDセット
     */
    public Point getAttSeparatedID()
    {
        // Returns the stored Point itself, not a copy, so changes made through it alter this
        // entity; the same holds for the other getters.
        return mSeparatedID;
    }

    /**
     * このエンティティの制版情報を取得します。
     * @return 制版情報
     */
    public String getAttPlateLayoutJDF()
    {
        return mPlateLayoutJDF;
    }

    /**
     * このエンティティの出力サイズを取得します。
     * @return 出力サイズ
     */
    public Point2D.Double getAttOutputSize()
    {
        return mOutputSize;
    }

    /**
     * このエンティティの出力領域基準点を取得します。
     * @return 出力領域基準点
     */
    public Point2D.Double getAttOutputBasePoint()
    {
        return mOutputBasePoint;
    }

    /**
     * このノードの出力単位IDセット属性値をセットします。
     * 値のみ設定可能。
     * @param inValue 出力単位IDセット
     */
    public synchronized void setAttSeparatedID(Point inValue)
    {
        // Stores the caller's object as given, without copying; null is accepted and removes the
        // attribute from the output.
        mSeparatedID = inValue;
    }

    /**
     * このノードの出力単位IDセット属性値をセットします。
     * 値のみ設定可能です。
     * @param inValue 出力単位IDセット文字列
     */
    public synchronized void setAttSeparatedID(String inValue)
    {
        // The text is parsed by StrTo.StrToPoint, and the result replaces the current value
        // unconditionally.
        mSeparatedID = StrTo.StrToPoint(inValue);
    }

    /**
     * このノードの制版情報属性値をセットします。
     * 値のみ設定可能です。
     * @param inValue 制版情報
     */
    public synchronized void setAttPlateLayoutJDF(String inValue)
    {
        mPlateLayoutJDF = inValue;
    }

    /**
     * このノードの出力サイズ属性値をセットします。
     * 値のみ設定可能です。
     * @param inValue 出力サイズ
     */
    public synchronized void setAttOutputSize(Point2D.Double inValue)
    {
        mOutputSize = inValue;
    }

    /**
     * このノードの出力サイズ属性値をセットします。
     * 値のみ設定可能です。
     * @param inValue 出力サイズ文字列
     */
    public synchronized void setAttOutputSize(String inValue)
    {
        mOutputSize = StrTo.StrToPoint2DDouble(inValue);
    }

    /**
     * このノードの出力領域基準点属性値をセットします。
     * 値のみ設定可能です。
     * @param inValue 出力領域基準点
     */
    public synchronized void setAttOutputBasePoint(Point2D.Double inValue)
    {
        mOutputBasePoint = inValue;
    }

    /**
     * このノードの出力領域基準点属性値をセットします。
     * 値のみ設定可能。
     * @param inValue 出力領域基準点文字列
     */
    public synchronized void setAttOutputBasePoint(String inValue)
    {
        mOutputBasePoint = StrTo.StrToPoint2DDouble(inValue);
    }

    /**
     * プロセス毎の動作です。クライアントアプリケーションは使用しないで下さい。
     * @see jp.co.pelvalix.egl.hjapi.HJEntity#setAttribute(java.lang.String, java.lang.String)
     */
    public void setAttribute(String att,String value)
    {
        // Names are matched exactly; an unknown attribute name is ignored and leaves every field
        // unchanged.
        if (att.equals(ATT_SEPARATEDID))
            setAttSeparatedID(value);
        else if (att.equals(ATT_SEPATEDLAYOUTJDF))
            setAttPlateLayoutJDF(value);
        else if (att.equals(ATT_OUTPUTSIZE))
            setAttOutputSize(value);
        else if (att.equals(ATT_OUTPUTBASEPOINT))
            setAttOutputBasePoint(value);
    }

    /**
     * プロセス毎の動作です。クライアントアプリは使用しないで下さい。
     * @see jp.co.pelvalix.egl.hjapi.HJEntity#setChildNode(org.w3c.dom.Element)
     */
    public boolean setChildNode(Element inChild) throws ServiceImplException    
    {
        // Always refuses, because this element takes no child nodes, so each child is reported as
        // not handled.
        return false;
    }

    /**
     * プロセス毎の動作です。クライアントアプリケーションは使用しないで下さい。
     * @see jp.co.pelvalix.egl.hjapi.HJEntity#makeTextDocument()
     */
    public String makeTextDocument() throws ServiceImplException    
    {
        // Only non-null fields become attributes, and each pair is written as "x y". For example,
        // ID (1,0), layout "a.jdf", size (210.0,297.0) and a null base point give
        // <SeparatedSurface SeparatedID="1 0" SeparatedLayoutJDF="a.jdf" OutputSize="210.0
        // 297.0">.
        StringBuffer retStr = new StringBuffer();
        retStr.append("<" + NODE);
        if (mSeparatedID != null)
            retStr.append(" " + ATT_SEPARATEDID + "=\"" + mSeparatedID.x + " " + mSeparatedID.y + "\"");
        if (mPlateLayoutJDF != null)
            retStr.append(" " + ATT_SEPATEDLAYOUTJDF + "=\""    + mPlateLayoutJDF   + "\"");
        if (mOutputSize !=null)
            retStr.append(" " + ATT_OUTPUTSIZE + "=\"" + mOutputSize.x    + " " +     mOutputSize.y + "\"");
        if (mOutputBasePoint !=null)
            retStr.append(" " + ATT_OUTPUTBASEPOINT + "=\"" + mOutputBasePoint.x   + " "+    mOutputBasePoint.y + "\"");
            
        // The open tag is followed directly by its close tag because no child content is written.
        retStr.append(">\n");

        retStr.append("</" + NODE + ">\n");
    
        return retStr.toString();
    }
}
