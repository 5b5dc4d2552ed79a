/*
 * Checked exception that carries nothing but a message string.
 */
package jp.co.pelvalix.egl.stuff.rac;

public class ExMsg extends Exception{
    
    public ExMsg(String msg){
        super(msg);
    }
}
