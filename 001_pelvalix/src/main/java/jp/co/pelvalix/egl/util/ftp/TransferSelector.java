package jp.co.pelvalix.egl.util.ftp;

/**
 * 転送インスタンスを生成する<br/>
 */
public class TransferSelector {
    /**
     * <b>< 概要 ></b><br>
     * 転送インスタンスを生成する。<br>
     * <br/>
     * 転送方式はフラグによって決まる<br/>
     * true    ＦＴＰ転送<br/>
     * false   ＵＮＣ転送<br/>
     *     
     * <b>< 詳細 ></b><br>
     *     
     * @pdl.style              doc001
     * @pdl.begin              (140,700)
     * @pdl.id                 BEGIN001
     * <S T="combine" TGT="BEGIN001" />
     * @pdl.end                (700,1000)
     * @pdl.input              boolean
     *                         useFtp ＦＴＰ転送フラグ
     *                         
     * @pdl.output             Transfer
     *                         転送
     *                            
     * @pdl.alter              転送切替種別
     * @param    useFtp
     *            ＦＴＰ転送フラグ
     * @return    Transfer
     *            転送
     */
    public static Transfer getTransfer(boolean useFtp) {
        // The wrapper is always PDFPrintTransfer; only the implementation inside it changes with
        // the flag.
        Transfer transfer = new PDFPrintTransfer();
        if (useFtp){
            // A fresh, unconnected instance is created on every call, so login must come first.
            FTPTransfer ftpTransfer = new FTPTransfer();
            transfer.setFileTransfer(ftpTransfer);
        } else{
            // When false, a UNCTransfer instance is injected instead of FTP.
            UNCTransfer uncTransfer = new UNCTransfer();
            transfer.setFileTransfer(uncTransfer);
        }
        return transfer;
    }
}
