package jp.co.pelvalix.egl.hjapi.http;

import jp.co.pelvalix.egl.hjapi.ServiceImplException;

/**
 * ＪＭＦ送信の結果を受け取るインタフェース。
 * 
 */
public interface IJMFReturnObject {
  /**
   * プログレス通知。
   * @param inTMCount 経過秒数。
   */
  public void notifyProgress(int inTMCount);
  /**
   * 結果通知。0エレメント目が例外オブジェクトになる。
   * @param inArgs ServiceImplException[]
   */
  public void notifyJMFReturned(ServiceImplException[] inArgs);
}
