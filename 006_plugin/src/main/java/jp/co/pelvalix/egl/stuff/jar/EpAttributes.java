/*
 * Wraps the java.util.jar.Attributes of one manifest section and looks up single values by
 * attribute name.
 */
package jp.co.pelvalix.egl.stuff.jar;

import java.util.jar.Attributes;

/**
 * マニフェストのセクションの属性
 */
public class EpAttributes {

    private Attributes mAttributes;

    public EpAttributes( Attributes attributes )
    {
        mAttributes = attributes;
    }

    /**
     * 属性値を取得する
     *
     * @param name 属性名
     * @return 属性値（存在しない場合はnull）
     */
    public String getValue( String name )
    {
        // Attribute names compare without regard to case.
        return mAttributes.getValue (name);
    }
}
