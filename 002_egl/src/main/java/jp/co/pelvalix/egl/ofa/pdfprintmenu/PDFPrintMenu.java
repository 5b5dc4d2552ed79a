package jp.co.pelvalix.egl.ofa.pdfprintmenu;

/**
 * PDFプリントメニューファイル操作用インタフェース<br>
 * 
 */
public interface PDFPrintMenu {

    /**
     * プリンタ情報クラスの配列を取得する。
     * 
     * @return プリンタ情報クラスの配列
     */
    PDFPrintMenuInfo[] getPDFPrintMenuInfoList();
    
}
