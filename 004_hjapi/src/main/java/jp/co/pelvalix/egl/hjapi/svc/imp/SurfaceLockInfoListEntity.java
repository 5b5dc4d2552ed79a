/*
 * Keeps the lock entries for one surface and remembers which surface they belong to. getLock
 * narrows the base class's exclusive and shared locks down to a single entry.
 */
package jp.co.pelvalix.egl.hjapi.svc.imp;

import jp.co.pelvalix.egl.hjapi.common.LockInfoEntity;
import jp.co.pelvalix.egl.hjapi.common.LockInfoListEntity;

/**
 * 面単位にロック情報を管理します。<BR>
 * 面のIsFrontにより表面（true）か裏面（false）かが決まります。
 */


public class SurfaceLockInfoListEntity extends LockInfoListEntity
{   
    /**ロック対象の面*/
    protected SurfaceEntity mSurfaceEntity = null;
    
    
    /**
     * 面:オモテ、ウラ単位にロックを登録しますのでコンストラクタには面が渡されます。<BR>
     */
    public SurfaceLockInfoListEntity(SurfaceEntity inSurface)
    { 
        super();
        
        mSurfaceEntity = inSurface;
    }
    
    
    /**
     * ロック情報をクリアし、mSurfaceEntityへの参照も解放します。
     */
    public synchronized void clear(){
        super.clear();
        
        // The back-reference is dropped after the base class has cleared the lock entries.
        mSurfaceEntity = null;
    }
    
    
    /**
     *  このリストからロックを１つだけ取得します。<BR>
     *  排他ロックがあれば、排他ロックを返します。<BR>
     *  排他ロックがなく共有ロックがある場合は、その共有ロックの先頭を返します。<BR>
     *  両方ない時はnullを返します。
     * @return 排他/共有ロック
     */
    public synchronized LockInfoEntity getLock( )
    {
        LockInfoEntity lock = null;
        

        // An exclusive lock takes priority. Only when there is none is the first shared lock
        // returned, and when neither exists the result is null.
        lock = getExclusiveLock( );
        if( null == lock ){
            LockInfoEntity[] locks = getSharedLock( );
            if( null != locks )
                return locks[0];
        }
        return lock;
    }
}
