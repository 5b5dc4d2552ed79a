/*
 * Page-specific lock list type that adds nothing to LockInfoListEntity.
 */
package jp.co.pelvalix.egl.hjapi.svc.page;

import jp.co.pelvalix.egl.hjapi.common.LockInfoListEntity;

public class PageLockInfoListEntity extends LockInfoListEntity{
}
