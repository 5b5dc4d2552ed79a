package jp.co.pelvalix.egl.evt.util;

import java.io.File;

/**
 * ErrorInfoインタフェースの実装クラスのインスタンスを生成します。<br>
 * 
 */
public class ErrorInfoCreator {

   /**
    * クライアント側でErrorInfoオブジェクトを生成します。
    * 
    * @param errFileDir エラーファイルが存在するディレクトリ
    * @param errorCode エラーコード
    * @param messageArg メッセージ引数
    * @return ErrorInfoインタフェース
    * @throws Exception ファイルのパースに失敗した場合等
    */
   public static ErrorInfo getClientErrorInfo(File errFileDir, int errorCode,
         String[] messageArg) throws Exception {
      // A null type takes the TF_TYPE path in the overload below.
      return getClientErrorInfo(errFileDir, errorCode, messageArg, null);
   }

   /**
    * クライアント側でErrorInfoオブジェクトを生成します。<br>
    * タイプがnullか"TF_TYPE"以外の場合はnullを返します。<br>
    * 
    * @param errorFileDir エラーファイルが存在するディレクトリ
    * @param errorCode エラーコード
    * @param arg メッセージ引数
    * @param errInfoType エラー情報オブジェクトのタイプ
    * @return ErrorInfoオブジェクト
    * @throws Exception ファイルのパースに失敗した場合等
    */
   public static ErrorInfo getClientErrorInfo(File errorFileDir, int errorCode,
         String[] arg, String errInfoType) throws Exception {
      TfErrorInfoProcessor tfErrorInfoProcessor = null;
      // Null and "TF_TYPE" both build a TfErrorInfoProcessor. Any other type returns null, so
      // callers must check for it.
      if (errInfoType == null
            || "TF_TYPE".equals(errInfoType)) {
         tfErrorInfoProcessor = new TfErrorInfoProcessor(errorFileDir,
               errorCode, arg);
      }
      return tfErrorInfoProcessor;
   }

}
