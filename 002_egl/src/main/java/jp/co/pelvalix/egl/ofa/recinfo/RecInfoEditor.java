/*
 * Edits one output device's RecInfo.xml settings, held as string key/value properties, loading
 * either the existing file in the device's nickname folder under the destination root or a
 * per-model template from the source root, merged with legacy recorder data when the template's
 * file type is "Recorder". Each modify method goes through setModifyParams, which records a key's
 * value before its first change in mInitialMap. Each clear method goes through
 * clearModifiedParams, which puts that recorded value back. setEditable methods mark keys in
 * mUnEditableMap. save renames the nickname folder or rebuilds from the template when needed, then
 * saveAs builds a fresh parameter list from the properties, carrying initial values and hidden
 * flags, and writes only when its text differs from the last saved list.
 */
package jp.co.pelvalix.egl.ofa.recinfo;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Properties;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egl.ofa.OfaException;
import jp.co.pelvalix.egl.ofa.ParamFileListUtil;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameter;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFileList;

import org.xml.sax.SAXException;

/**
 *  出力装置情報(RecInfo.xml)を編集するクラスです。
 */
public class RecInfoEditor extends RecInfoParserEx implements RecInfo {

    /** 微細線モードリストの初期値 */
    public static final String FINE_SCREEN_MODE_INIT_LIST = "0,1";

    /** 微細線モードの初期値 */
    public static final String FINE_SCREEN_MODE_INIT_VALUE = "0";
    
    /** 読込元パス */
    private File mSrcPath;

    /** 書き込み先ルートパス */
    private File mDstPath;

    /** 編集対象が新規かどうか */
    private boolean mIsNewRecInfo = false;

    /** 以前設定されていたニックネーム */
    private String mPreNickname = "";

    /** 以前設定されていた機種名 */
    private String mPreRecorderName = "";

    /**
     *  コンストラクタ
     *  Destフォルダ配下のRecInfo.xmlファイルが編集対象となります。<br>
     *  編集結果は、save()メソッドにて、RecInfo.xmlファイルに書き込まれます。<br>
     * @param srcPath 読込元パス(Src)
     * @param dstPath 書き込み先パス(Dest)
     * @param nickname ニックネーム(dstPathのサブフォルダ名)
     */
    public RecInfoEditor(File srcPath, File dstPath, String nickname) {
        // The parent is handed the device's own folder, dstPath/nickname, while this class keeps
        // the root and the template root separately. nickname also seeds mPreNickname so save can
        // detect a rename.
        super(new File(dstPath, nickname));
        mSrcPath = srcPath;
        mDstPath = dstPath;
        // Reference value for isChangeNickname and the folder name that save renames; save
        // refreshes it after each successful write.
        mPreNickname = nickname;
    }

    /**
     *  複製枚数のセッティングリストを削除します。
     *
     * @return 複製枚数の変更前の値
     */
    public String clearCopyNum() {
        // Like the other single-value clear methods, this delegates to clearModifiedParams: it
        // returns the value recorded before the first modify call when there is one, otherwise
        // whatever getParams currently yields for the key.
        return clearModifiedParams("CopyNum");
    }

    /**
     * 濃度のセッティングリストを削除します。
     * @return 濃度補正値の変更前の値
     */
    public String clearDensity() {
        return clearModifiedParams("REC_Density");
    }

    /**
     * 濃度補正リストを削除します。
     * @return 濃度補正リスト
     */
    public String[] clearDensityList() {
        // List keys hold one comma-joined string (see toString); the restored string is handed to
        // split so the caller gets the list form.
        String densityList = clearModifiedParams("REC_DensityList");
        return split(densityList);
    }

    /**
     * フィルム出力タイプを削除します。
     * @return フィルム出力タイプの変更前の値
     */
    public String clearFilmOutType() {
        return clearModifiedParams("REC_FilmOutType");
    }

    /**
     * フィルム出力タイプリストを削除します。
     * @return フィルム出力タイプリスト
     */
    public String[] clearFilmOutTypeList() {
        String fotList = clearModifiedParams("REC_FilmOutTypeList");
        return split(fotList);
    }

    /**
     * 微細線モード出力設定のセッティングリスト(削除されたとき)
     * @return 微細線モードの変更前の値
     */
    public String clearFineScreenMode() {
        // Restores only REC_FineScreenMode; REC_BASE_TYPE, which modifyFineScreenModeVisible
        // changes together with this key, is restored separately by clearFineScreenModeVisible.
        return clearModifiedParams("REC_FineScreenMode");
    }

    /**
     * 微細線モード出力設定のセッティングリスト(削除されたとき)
     * @return 微細線モードリスト
     */
    public String[] clearFineScreenModeList() {
        String fineScreenList = clearModifiedParams("REC_FineScreenModeList");
        return split(fineScreenList);
    }

    /**
     * 微細線モード出力有効の値を削除します。
     * @return 微細線モード有効
     */
    public boolean clearFineScreenModeVisible() {
        boolean retval = false;
        // Same restore-or-read steps as clearModifiedParams, applied to REC_BASE_TYPE, followed by
        // a check of the resulting type.
        String baseType = mInitialMap.getProperty("REC_BASE_TYPE");
        if (baseType != null) {
            mInitialMap.remove("REC_BASE_TYPE");
            setParams("REC_BASE_TYPE", baseType);
        } else {
            baseType = getParams("REC_BASE_TYPE");
        }
        // The result reflects the restored type: if "A" was recorded before fine screen mode was
        // switched on, the type goes back to "A" and false is returned; a recorded or current "C"
        // gives true.
        if ("C".equals(baseType)) {
            retval = true;
        }
        return retval;
    }

    /**
     * 八カラーモードのセッティングリストを削除します。
     *
     * @return 八カラーモードの変更前の値
     */
    public String clearFrameOutputMode() {
        return clearModifiedParams("FrameOutputMode");
    }

    /**
     * FTBLの値を削除します。
     *
     * @return FTBL値の変更前の値
     */
    public String clearFTBL() {
        return clearModifiedParams("REC_FTBL");
    }

    /**
     * ICCプロファイル FTBL値のリストを削除します。
     *
     * @return FTBLの変更前のリスト
     */
    public String[] clearFTBLList() {
        String val = clearModifiedParams("REC_FTBLList");
        return split(val);
    }

    /**
     *  ICCプロファイルの適用面を削除します。
     *
     * @return 適用面の変更前の値
     */
    public String clearIccArea() {
        return clearModifiedParams("ICC_OUT_AREA");
    }

    /**
     * ICCプロファイルの適用面リストを削除します。
     * @return 適用面のリスト
     */
    public String[] clearIccAreaList() {
        String val = clearModifiedParams("ICC_OUT_AREAList");
        return split(val);
    }

    /**
     *  ICCプロファイルの黒チャンネル適用を削除します。
     *
     * @return 黒チャンネル適用有りの変更前の値
     */
    public String clearIccBlack() {
        return clearModifiedParams("ICC_OUT_BLACK");
    }

    /**
     *  ICCプロファイルの出力有効を削除します。
     *
     * @return ICCプロファイルの変更前の値
     */
    public String clearIccFlag() {
        return clearModifiedParams("ICC_OUT");
    }

    /**
     * ICCプロファイルの分版モードを削除します。
     *
     * @return プロファイル分版モードの変更前の値
     */
    public String clearIccMode() {
        return clearModifiedParams("ICC_OUT_MODE");
    }

    /**
     * プロファイル分版モードリストを削除します。
     *
     * @return プロファイル分版モードリスト
     */
    public String[] clearIccModeList() {
        String val = clearModifiedParams("ICC_OUT_MODEList");
        return split(val);
    }

    /**
     *  ICCプロファイルの紙色の種類を削除します。
     *
     * @return 紙色の種類の変更前の値
     */
    public String clearIccPaperColor() {
        return clearModifiedParams("ICC_OUT_PAPERCOLOR");
    }

    /**
     *  Icon26のアイコンファイル名のパラメタを削除します。
     *
     * @return Icon26のアイコンファイル名の変更前の値
     */
    public String clearIcon26() {
        // Icon clear methods restore whatever string was recorded for the key; after an icon
        // modify call the value replaced was the relative path form built by createIconPath.
        return clearModifiedParams("Icon26");
    }

    /**
     *  Icon26Gのアイコンファイル名を削除します。
     *
     * @return Icon26Gのアイコンファイル名の変更前の値
     */
    public String clearIcon26G(){
        return clearModifiedParams("Icon26G");
    }

    /**
     *  Icon32のアイコンファイル名を削除します。
     *
     * @return Icon32のアイコンファイル名の変更前の値
     */
    public String clearIcon32(){
        return clearModifiedParams("Icon32");
    }

    /**
     *  Icon32Gのアイコンファイル名を削除します。
     *
     * @return Icon32Gのアイコンファイル名の変更前の値
     */
    public String clearIcon32G() {
        return clearModifiedParams("Icon32G");
    }

    /**
     * 露光部開閉指示値を削除します。
     *
     * @return 露光部開閉指示値の変更前の値
     */
    public String clearLoadingTime() {
        return clearModifiedParams("REC_LoadingTime");
    }

    /**
     *  REC_MirrorFlagのセッティングリストを削除します。<br>
     *
     * @return 左右反転モードの変更前の値
     */
    public String clearMirrorFlag() {
        return clearModifiedParams("REC_MirrorFlag");
    }

    /**
     * 変更されたパラメータを初期値に戻します。<br>
     * 初期値が記録されていない場合は現在の値を返します。
     *
     * @return 呼び出し前の値
     */
    private String clearModifiedParams(String key) {
        // Shared by every clear method; the mInitialMap entry exists only while the key differs
        // from the value it had before its first setModifyParams call.
        String val = mInitialMap.getProperty(key);
        if (val != null) {
            mInitialMap.remove(key);
            // Example: REC_Density recorded as "1" and later set to "3": this sets it back to "1",
            // drops the record and returns "1". Dropping the record means a later modify call
            // records "1" again as the fresh baseline.
            setParams(key, val);
        } else {
            // No record means there is nothing to undo, so the value is only read and the
            // properties stay as they are.
            val = getParams(key);
        }
        return val;
    }

    /**
     * マルチモードのセッティングリストを削除します。
     *
     * @return マルチモードの変更前の値
     */
    public String clearMultipleMode() {
        return clearModifiedParams("MultipleMode");
    }

    /**
     * マルチモードリストを削除します。
     *
     * @return マルチモードの変更前のリスト
     */
    public String[] clearMultipleModeList() {
        String multipleModeList = clearModifiedParams("MultipleModeList");
        return split(multipleModeList);
    }

    /**
     * REC_NegaPosiのセッティングリストを削除します。<br>
     *
     * @return 正/負フィルムタイプの変更前の値
     */
    public String clearNegaPosi() {
        return clearModifiedParams("REC_NegaPosi");
    }

    /**
     *  正/負フィルムリストを削除します。
     *
     * @return 正/負フィルムリストの変更前の値
     */
    public String[] clearNegaPosiList() {
        String negaPosiList = clearModifiedParams("REC_NegaPosiList");
        return split(negaPosiList);
    }

    /**
     * 縦/横指定を削除します。
     *
     * @return 縦/横指定の変更前の値
     */
    public String clearOrientation() {
        return clearModifiedParams("REC_Orientation");
    }

    /**
     *  OutputScaleXのセッティングリストを削除します。
     *
     * @return OutputScaleXの変更前の値
     */
    public String clearOutputScaleX(){
        return clearModifiedParams("OutputScaleX");
    }

    /**
     *  OutputScaleYのセッティングリストを削除します。
     *
     * @return OutputScaleYの変更前の値
     */
    public String clearOutputScaleY() {
        return clearModifiedParams("OutputScaleY");
    }

    /**
     *  OutputTypeのセッティングリストを削除します。
     *
     * @return OutputTypeの変更前の値
     */
    public String clearOutputType() {
        return clearModifiedParams("OutputType");
    }

    /**
     *  OutputTypeListのセッティングリストを削除します。
     *
     * @return OutputTypeListの変更前の値
     */
    public String[] clearOutputTypeList() {
        String outputTypeList = clearModifiedParams("OutputTypeList");
        return split(outputTypeList);
    }

    /**
     *  CIP3_OnOffのセッティングリストを削除します。
     *
     * @return CIP3 OnOffの変更前の値
     */
    public String clearPpfFlag() {
        return clearModifiedParams("CIP3_OnOff");
    }

    /**
     *  CIP3_Qualityのセッティングリストを削除します。
     *
     * @return CIP3 Qualityの変更前の値
     */
    public String clearPpfQuality() {
        return clearModifiedParams("CIP3_Quality");
    }

    /**
     *  CIP3_Qualityリストのセッティングリストを削除します。
     *
     * @return CIP3 Quality値リストの変更前の値
     */
    public String[] clearPpfQualityList() {
        String quaList = clearModifiedParams("CIP3_QualityList");
        return split(quaList);
    }

    /**
     *  露光部開閉指示値を削除します。
     *  @return 露光部開指示値の変更前の値
     */
    public String clearPreload() {
        return clearModifiedParams("REC_PreLoad");
    }

    /**
     *  露光部開閉指示リストを削除します。
     * @return 露光部開指示のリスト
     */
    public String[] clearPreloadList() {
        String poList = clearModifiedParams("REC_PreLoadList");
        return split(poList);
    }

    /**
     *  プロセスカラーの出力順の変更を削除します。
     *
     * @return プロセスカラーの出力順の変更前の値
     */
    public String[] clearProcessColorOrder() {
        // ColorNameList is the key modifyProcessColorOrder writes, so the restored comma string
        // splits back into the four process color names.
        String cnList = clearModifiedParams("ColorNameList");
        return split(cnList);
    }

    /**
     *  パンチ指定フラグを削除します。
     *
     * @return パンチ指定フラグの変更前の値
     */
    public String clearPunchType() {
        return clearModifiedParams("REC_PunchType");
    }

    /**
     * REC_RecordModeのセッティングリストを削除します。
     *
     * @return 出力モードの変更前の値
     */
    public String clearRecordMode() {
        return clearModifiedParams("REC_RecordMode");
    }

    /**
     * REC_RecordModeListのセッティングリストを削除します。
     *
     * @return 出力モードリストの変更前の値
     */
    public String[] clearRecordModeList() {
        String recModeList = clearModifiedParams("REC_RecordModeList");
        return split(recModeList);
    }

    /**
     *  RegistFlagのセッティングリストを削除します。
     *
     * @return RegistFlagの変更前の値
     */
    public String clearRegistFlag() {
        return clearModifiedParams("RegistFlag");
    }

    /**
     *  パンチ指定(180度回転)を削除します。
     *
     * @return パンチ指定フラグの変更前の値
     */
    public String clearRotationType() {
        return clearModifiedParams("RotationType");
    }

    /**
     * パンチ指定リスト(180度回転)を削除します。
     *
     * @return パンチ指定リスト
     */
    public String[] clearRotationTypeList() {
        String val = clearModifiedParams("RotationTypeList");
        return split(val);
    }

    /**
     * RIPパラレル出力設定を削除します。
     *
     * @return RIPパラレル処理フラグの変更前の値
     */
    public String clearSCGRAFlag() {
        return clearModifiedParams("REC_SCGRAFlag");
    }

    /**
     * RIPパラレル出力リストを削除します。
     *
     * @return RIPパラレル処理フラグリスト
     */
    public String[] clearSCGRAFlagList() {
        String val = clearModifiedParams("REC_SCGRAFlagList");
        return split(val);
    }

    /**
     * ファインタイリングのセッティングリストを削除します。
     *
     * @return タイリング指定の変更前の値
     */
    public String clearSplitControl() {
        return clearModifiedParams("SplitControl");
    }

    /**
     * ファインタイリングリストを削除します。
     *
     * @return ファインタイリングリスト
     */
    public String[] clearSplitControlList() {
        String splitList = clearModifiedParams("SplitControlList");
        return split(splitList);
    }

    /**
     * 感光インターバルのセッティングリストを削除します。
     *
     * @return 感光インターバルの変更前の値
     */
    public String clearStartParamA() {
        return clearModifiedParams("REC_StartParamA");
    }

    /**
     * 感光排紙インターバルのセッティングリストを削除します。
     *
     * @return 感光排紙インターバルの変更前の値
     */
    public String clearStartParamB() {
        return clearModifiedParams("REC_StartParamB");
    }

    /**
     * コリメータ上昇タイミングのセッティングリストを削除します。
     *
     * @return コリメータ上昇タイミングの変更前の値
     */
    public String clearStartParamC() {
        return clearModifiedParams("REC_StartParamC");
    }

    /**
     * 出力完了までの時間のセッティングリストを削除します。
     *
     * @return 出力完了までの時間の変更前の値
     */
    public String clearStartTime() {
        return clearModifiedParams("REC_StartTime");
    }

    /**
     *  アイコンのパスを作成します。
     *
     * @param iconFileName アイコンのファイル名
     */
    private String createIconPath(String iconFileName) {
        // Uses only the last name of mDstPath, so the path is relative to the folder that contains
        // the destination root: for a root named Dest and file a.png the result is
        // "Dest/icon/a.png", always with forward slashes.
        StringBuffer buff = new StringBuffer(mDstPath.getName());
        buff.append("/").append("icon").append("/").append(iconFileName);
        return buff.toString();
    }

    /**
     *  paramFileList内容を編集したデータを内包した
     *  編集対象のRlxParameterFileListを毎回新規に作成して返します。
     * @return RlxParameterFileList
     */
    private RlxParameterFileList createNewRlxParameterFileList() {
        // A new list is built on every call so saveAs can compare it with the baseline
        // mRlxParameterFileList without changing that baseline, and adopt it only after a
        // successful write.
        RlxParameterFileList
            newfileList = new RlxParameterFileList();
        newfileList.setFileType(mFileType);

        // Every key currently in mRecProperties becomes one parameter; keys removed from the
        // properties, such as ICCVendorType after setIccVendorType(null), are not written at all.
        Iterator itor = mRecProperties.keySet().iterator();

        while (itor.hasNext()) {
            String paramName = (String)itor.next();
            RlxParameter param = new RlxParameter();
            newfileList.addParameter(param);
            param.setKeyName(paramName);
            param.setValue(mRecProperties.getProperty(paramName));

            // 変更前の値が記録されていれば初期値として設定
            String val = mInitialMap.getProperty(paramName);
            if (val != null) {
                param.setInitial(val);
            }
            // Keys marked not editable by the setEditable methods still have their value written;
            // they only carry the invisible flag.
            if (mUnEditableMap.getProperty(paramName) != null) {
                param.setInvisible(true);
            }
        }
        return newfileList;
    }


    /**
     *  RIPカードの番号を取得します。
     *
     * @return RIPカードの番号
     */
    public String getCardNo(){
        return super.getCardNumber();
    }
    /**
     * 無効アイコンファイル名を取得します。<br>
     *
     * @return 無効アイコンファイル名
     */
    public String getDisenableIconFileName(){
        // Only the last name of the path the parent reports is returned, matching the bare file
        // names that the icon modify methods accept.
        return super.getDisenableIconPath().getName();
    }

    /**
     * 有効アイコンファイル名を取得します。<br>
     *
     * @return 有効アイコンファイル名
     */
    public String getEnableIconFileName() {
        return super.getEnableIconPath().getName();
    }

    /**
     * 微細線モード出力有効の値を取得します。
     * @return 微細線モード有効
     */
    public boolean getFineScreenModeVisible() {
        // Fine screen mode counts as enabled exactly when REC_BASE_TYPE is "C"; any other value,
        // or null, reads as disabled.
        String baseType = getParams("REC_BASE_TYPE");
        if ("C".equals(baseType)) {
            return true;
        }
        return false;
    }

    /**
     * 「ICCVendorType」属性値を取得します。<br>
     *
     * @return 属性値
     */
    public String getIccVendorType() {
        return super.getICCVendorType();
    }

    /**
     * Nickname を取得します。<br>
     *
     * @return Nickname
     */
    public String getNickname() {
        return super.getNickName();
    }

    /**
     * ポート番号を取得します。
     *
     * @return ポート番号
     */
    public String getPortNo(){
        return super.getPortNumber();
    }


    /**
     * 以前設定された Nickname を取得します。<br>
     *
     * @return Nickname
     */
    public String getPreNickname() {
        return mPreNickname;
    }

    /**
     * Nickname変更がされているかどうかを取得します。<br>
     *
     * @return 変更
     */
    public boolean isChangeNickname() {
        // True after setNickname with a different value and until the next successful save, which
        // copies the current nickname into mPreNickname.
        return !mPreNickname.equals(getNickname());
    }

    /**
     *  指定アイコンファイルがアイコンフォルダ内に存在するかを調べます。
     *
     * @param fileName ファイル名(ファイル名のみの指定)
     * @return boolean ( true/false )
     */
    private boolean isExistIconFile(String fileName) {
        // Looks only in mDstPath/icon, the same folder createIconPath points to, so an accepted
        // name resolves under the stored path.
        File iconPath = new File(mDstPath, "icon");
        String[] fileList = iconPath.list();
        // File.list returns null when the folder is missing or cannot be read; that counts as not
        // found, and the icon modify methods then raise OfaException(6).
        if (fileList == null) {
            return false;
        }
        for (int n = 0; n < fileList.length; n++) {
            // Names are compared exactly and case-sensitively, so "A.png" does not match a file
            // listed as "a.png".
            if (fileList[n].equals(fileName)) {
                return true;
            }
        }
        return false;
    }

    /** 読み込み後、読み込んだ機種名を保持します。 */
    public void load() throws OfaException {
        // The model name is captured right after loading so save can tell whether setRecorderName
        // changed it since then.
        super.load();
        // 機種名を取得
        mPreRecorderName = getRecorderName();
    }

    /**
     * 読込元パスにある機種名のRecInfo.xml
     * テンプレートファイルから編集データをロードします。
     *
     * @param recorderName Machine Name
     */
    public void load(String recorderName) throws OfaException{
        try {
            // Templates are arranged per model: mSrcPath/<recorderName>/RecInfo.xml, with the
            // legacy recorder data read from that same folder.
            File srcNameDir = new File(mSrcPath, recorderName);

            // The template becomes the baseline parameter list, and its file type decides below
            // whether legacy data is merged.
            mRlxParameterFileList
                = new RlxParameterFileList(
                      new File(srcNameDir, "RecInfo.xml"));
            mFileType = mRlxParameterFileList.getFileType();

            initialize();

            // FileTypeがRecorderの場合、legacyのRecorderInfoをマージする
            if ("Recorder".equals(mFileType)) {
                LegacyRecInfoParser parser = new LegacyRecInfoParser(srcNameDir);
                parser.load();
                Properties properties
                    = parser.getLegacyRecorderInfo();
                // The merge runs after initialize, so keys already present in mRecProperties at
                // that point keep their values.
                margeRecorderInfo(properties);
            }
            // Marks the data as not yet on disk: save then creates the nickname folder and file
            // and replaces the baseline with an empty list instead of diffing against the
            // template.
            mIsNewRecInfo = true;
        } catch (IOException ex) {
            // The error code depends on whether the template exists: 1 when it is missing, 3
            // otherwise. Parse failures are reported as 2.
            if (!new File(new File(mSrcPath, recorderName), "RecInfo.xml").exists()) {
                throw new OfaException(1);
            } else {
                throw new OfaException(3);
            }
        } catch (SAXException ex) {
            throw new OfaException(2);
        } catch (ParserConfigurationException ex) {
            throw new OfaException(2);
        }
    }

    /**
     * Legacy情報をRecInfo.xmlファイル形式にマージします。
     * @param properties Legacyのリコーダ情報
     */
    private void margeRecorderInfo(Properties properties) {
        // Only adds keys missing from mRecProperties. Example: with REC_Density=2 already present
        // and legacy data REC_Density=5 and CopyNum=1, only CopyNum=1 is added.
        Iterator itor = properties.keySet().iterator();

        while (itor.hasNext()) {
            String name = (String)itor.next();
            // 存在しない場合は登録
            if (!mRecProperties.containsKey(name)) {
                mRecProperties.setProperty(name, properties.getProperty(name));
            }
        }
    }

    /**
     *  複製枚数を変更します。
     *
     * @param copyNum 複製枚数
     * @throws OfaException
     */
    public void modifyCopyNum(String copyNum) throws OfaException {
        // Single-value modify methods pass the value straight to setModifyParams, where a null
        // value is ignored and a key for which getParams yields null on its first change raises
        // OfaException(6).
        setModifyParams("CopyNum", copyNum);
    }

    /**
     * 濃度を変更します。
     * @param val 濃度補正値
     * @throws OfaException
     */
    public void modifyDensity(String val) throws OfaException {
        setModifyParams("REC_Density", val);
    }

    /**
     * 濃度補正リストを変更します。
     *
     * @param list 濃度補正リスト
     * @throws OfaException
     */
    public void modifyDensityList(String[] list) throws OfaException {
        // The array is joined with commas before storing, e.g. {"0","1","2"} becomes "0,1,2"; a
        // null array becomes "", which is stored rather than ignored.
        setModifyParams("REC_DensityList", toString(list));
    }

    /**
     * フィルム出力タイプを変更します。
     *
     * @param val フィルム出力指定値
     * @throws OfaException
     */
    public void modifyFilmOutType(String val) throws OfaException {
        setModifyParams("REC_FilmOutType", val);
    }

    /**
     *  フィルム出力タイプリストを変更します。
     *
     * @param list フィルム出力指定リスト
     * @throws OfaException
     */
    public void modifyFilmOutTypeList(String[] list) throws OfaException{
        setModifyParams("REC_FilmOutTypeList", toString(list));
    }

    /**
     * 微細線モード出力設定のセッティングを変更します。
     * @param val 微細線モード
     * @throws OfaException
     */
    public void modifyFineScreenMode(String val) throws OfaException {
        setModifyParams("REC_FineScreenMode", val);
    }

    /**
     * 微細線モードリストを変更します。
     * @param list 微細線モードリスト
     */
    public void modifyFineScreenModeList(String[] list) throws OfaException {
        setModifyParams("REC_FineScreenModeList", toString(list));
    }

    /**
     * 微細線モード出力を設定します。<br>
     * 有効の場合、REC_BASE_TYPEを"C"にし、微細線モードリストと微細線モードを
     * 初期値に変更します。無効の場合はREC_BASE_TYPEを"A"にします。
     * @param visible 微細線モード有効
     */
    public void modifyFineScreenModeVisible(boolean visible) throws OfaException {
        // REC_BASE_TYPE is tracked as a toggle: a call with no record stores the current type as
        // its initial value, and the next call drops that record, so an on/off pair ends with no
        // record.
        if (mInitialMap.getProperty("REC_BASE_TYPE") == null) {
            mInitialMap.setProperty("REC_BASE_TYPE", getParams("REC_BASE_TYPE"));
        } else {
            mInitialMap.remove("REC_BASE_TYPE");
        }
        if (visible) {
            setParams("REC_BASE_TYPE", "C");
            // Placeholders are put in for missing keys so setModifyParams has a value to record
            // instead of raising OfaException(6); the placeholder, "" for the list and "-1" for
            // the mode, then becomes the recorded initial value written by saveAs.
            if (getParams("REC_FineScreenModeList") == null) {
                mRecProperties.setProperty("REC_FineScreenModeList", new String(""));
            }
            // Each time the mode is switched on, the list is reset to "0,1" and the mode to "0",
            // whatever they held before.
            setModifyParams("REC_FineScreenModeList", FINE_SCREEN_MODE_INIT_LIST);
            if (getParams("REC_FineScreenMode") == null) {
                mRecProperties.setProperty("REC_FineScreenMode", "-1");
            }
            setModifyParams("REC_FineScreenMode", FINE_SCREEN_MODE_INIT_VALUE);
        } else {
            // Switching off only sets the type to "A"; the fine screen list and mode keep their
            // current values.
            setParams("REC_BASE_TYPE", "A");
        }
    }

    /**
     * 八カラーモードのセッティングを変更します。
     *
     * @param val 八カラーモード(&lt;0|non 0&gt;"FrameOutputMode")
     * @throws OfaException
     */
    public void modifyFrameOutputMode(String val) throws OfaException {
        setModifyParams("FrameOutputMode", val);
    }

    /**
     *  FTBLの値を設定します。
     *
     * @param val 値
     * @throws OfaException
     */
    public void modifyFTBL(String val) throws OfaException {
        setModifyParams("REC_FTBL", val);
    }

    /**
     * ICCプロファイル FTBL値のリストを変更します。
     *
     * @param val リスト
     * @throws OfaException
     */
    public void modifyFTBLList(String[] val) throws OfaException {
        setModifyParams("REC_FTBLList", toString(val));
    }

    /**
     * ICC Colorプロファイルの適用面を設定します。
     *
     * @param val 適用面(&lt;0|1|2&gt; "ICC_OUT_AREA")
     * @throws OfaException
     */
    public void modifyIccArea(String val) throws OfaException {
        setModifyParams("ICC_OUT_AREA", val);
    }

    /**
     * プロファイル適用面リストを変更します。
     * @param list プロファイル適用面リスト
     * @throws OfaException
     */
    public void modifyIccAreaList(String[] list) throws OfaException {
        setModifyParams("ICC_OUT_AREAList", toString(list));
    }

    /**
     * ICCprofileの黒チャンネル適用有りを設定します。
     *
     * @param val 黒チャンネル適用(&lt;0|non 0&gt; "ICC_OUT_BLACK")
     * @throws OfaException
     */
    public void modifyIccBlack(String val) throws OfaException {
        setModifyParams("ICC_OUT_BLACK", val);
    }

    /**
     * ICCprofile出力有効を設定します。
     *
     * @param val ICC出力有効(&lt;0|non 0&gt; "ICC_OUT")
     * @throws OfaException
     */
    public void modifyIccFlag(String val) throws OfaException {
        setModifyParams("ICC_OUT", val);
    }

    /**
     * ICC Colorプロファイルの分版モードを設定します。
     *
     * @param val 分版モード("ICC_OUT_MODE")
     * @throws OfaException
     */
    public void modifyIccMode(String val) throws OfaException {
        // With no recorded initial, the current value is first replaced by "0", so "0" is what
        // setModifyParams records. Example: ICC_OUT_MODE "2" changed to "3" records "0", and
        // clearIccMode then restores "0", not "2".
        if (mInitialMap.getProperty("ICC_OUT_MODE") == null) {
            setParams("ICC_OUT_MODE", new String("0"));
        }
        setModifyParams("ICC_OUT_MODE", val);
    }

    /**
     * プロファイル分版モードリストを変更します。
     *
     * @param val プロファイル分版モードリスト
     * @throws OfaException
     */
    public void modifyIccModeList(String[] val) throws OfaException {
        if (mInitialMap.getProperty("ICC_OUT_MODEList") == null) {
            // Same pattern for the mode list, with "0,1,2,3" as the recorded initial regardless of
            // the value held before.
            setParams("ICC_OUT_MODEList", new String("0,1,2,3"));
        }
        setModifyParams("ICC_OUT_MODEList", toString(val));
    }

    /**
     * ICCprofileの紙種を設定します。
     *
     * @param val 紙種("ICC_OUT_PAPERCOLOR")
     * @throws OfaException
     */
    public void modifyIccPaperColor(String val) throws OfaException {
        setModifyParams("ICC_OUT_PAPERCOLOR", val);
    }

    /**
     * Icon26のアイコンファイル名のパラメータをセットします。
     *
     * @param val ファイル名(パス無し)
     * @throws OfaException
     */
    public void modifyIcon26FileName(String val) throws OfaException {
        // The file must already be in the icon folder; the stored value is the relative path from
        // createIconPath, not the bare name passed in.
        if (isExistIconFile(val)) {
            setModifyParams("Icon26", createIconPath(val));
        } else {
            throw new OfaException(6);
        }
    }

    /**
     * Icon26Gのアイコンファイル名を変更します。
     *
     * @param val ファイル名(パス無し)
     * @throws OfaException
     */
    public void modifyIcon26GFileName(String val) throws OfaException {
        if (isExistIconFile(val)) {
            setModifyParams("Icon26G", createIconPath(val));
        } else {
            throw new OfaException(6);
        }

    }

    /**
     * Icon32のアイコンファイル名を変更します。
     *
     * @param val ファイル名(パス無し)
     * @throws OfaException
     */
    public void modifyIcon32FileName(String val) throws OfaException {
        if (isExistIconFile(val)) {
            setModifyParams("Icon32", createIconPath(val));
        } else {
            throw new OfaException(6);
        }
    }

    /**
     * Icon32Gのアイコンファイル名を変更します。
     *
     * @param val ファイル名(パス無し)
     * @throws OfaException
     */
    public void modifyIcon32GFileName(String val) throws OfaException {
        if (isExistIconFile(val)) {
            setModifyParams("Icon32G", createIconPath(val));
        } else {
            throw new OfaException(6);
        }
    }

    /**
     * 露光部開閉指示を設定します。
     *
     * @param val 値(時間(ミリ秒))
     * @throws OfaException
     */
    public void modifyLoadingTime(String val) throws OfaException {
        setModifyParams("REC_LoadingTime", val);
    }

    /**
     * 左右反転を設定します。<br>
     *
     * @param val 0 なし/1 あり
     * @throws OfaException
     */
    public void modifyMirrorFlag(String val) throws OfaException {
        setModifyParams("REC_MirrorFlag", val);
    }

    /**
     * マルチモードを設定します。
     * @param val マルチモードON/OFF
     * @throws OfaException
     */
    public void modifyMultipleMode(String val) throws OfaException {
        // For every model name except the literal "TruePress344", the first change replaces the
        // current value with getInitValue's result so that becomes the recorded initial; for that
        // model the current value is recorded as it is.
        if (!"TruePress344".equals(getParams("RecorderName"))) {
            if (mInitialMap.getProperty("MultipleMode") == null) {
                setParams("MultipleMode", getInitValue("MultipleMode"));
            }
        }
        setModifyParams("MultipleMode", val);
    }

    /**
     * マルチモードリストを設定します。
     * @param list マルチモードリスト
     * @throws OfaException
     */
    public void modifyMultipleModeList(String[] list) throws OfaException {
        // Unlike modifyMultipleMode, the list's recorded initial comes from getInitValue for every
        // model.
        if (mInitialMap.getProperty("MultipleModeList") == null) {
            setParams("MultipleModeList", getInitValue("MultipleModeList"));
        }
        setModifyParams("MultipleModeList", toString(list));
    }


    /**
     * 正/負フィルムの指定を設定します。<br>
     * REC_NegaPosi
     * @param val 正/負フィルムの指定値
     * @throws OfaException
     */
    public void modifyNegaPosi(String val) throws OfaException {
        setModifyParams("REC_NegaPosi", val);
    }

    /**
     * 正負フィルムの適用リストを変更します。<br>
     * REC_NegaPosiList
     *
     * @param list 値リスト
     * @throws OfaException
     */
    public void modifyNegaPosiList(String[] list) throws OfaException {
        setModifyParams("REC_NegaPosiList", toString(list));
    }

    /**
     * 縦/横指定を設定します。
     *
     * @param val 値(<0|1> REC_Orientation)
     * @throws OfaException
     */
    public void modifyOrientation(String val) throws OfaException {
        setModifyParams("REC_Orientation", val);
    }

    /**
     *  OutputScaleXを設定します。
     * @param val
     * @throws OfaException
     */
    public void modifyOutputScaleX(String val) throws OfaException {
        setModifyParams("OutputScaleX", val);
    }

    /**
     * OutputScaleYを設定します。
     * @param val
     * @throws OfaException
     */
    public void modifyOutputScaleY(String val) throws OfaException {
        setModifyParams("OutputScaleY", val);
    }

    /**
     *  OutputTypeを設定します。
     *
     * @param val 値(OutputType)
     * @throws OfaException
     */
    public void modifyOutputType(String val) throws OfaException {
        setModifyParams("OutputType", val);
    }

    /**
     *  OutputTypeリストを設定します。
     *
     * @param list OutputTypeリスト
     * @throws OfaException
     */
    public void modifyOutputTypeList(String[] list) throws OfaException {
        setModifyParams("OutputTypeList", toString(list));
    }

    /**
     *  CIP3 OnOffを設定します。
     *
     * @param val 値(CIP3_OnOff)
     * @throws OfaException
     */
    public void modifyPpfFlag(String val) throws OfaException {
        setModifyParams("CIP3_OnOff", val);
    }

    /**
     *  CIP3 Qualityを設定します。
     *
     * @param val 出力品質(CIP3_Quality)
     * @throws OfaException
     */
    public void modifyPpfQuality(String val) throws OfaException {
        setModifyParams("CIP3_Quality", val);
    }

    /**
     *  CIP3 Quality値リストを設定します。
     *
     * @param list 出力品質リスト
     * @throws OfaException
     */
    public void modifyPpfQualityList(String[] list) throws OfaException {
        setModifyParams("CIP3_QualityList", toString(list));
    }

    /**
     *  露光部開閉指示を設定します。
     *
     * @param val 値(時間(ミリ秒))
     * @throws OfaException
     */
    public void modifyPreload(String val) throws OfaException {
        setModifyParams("REC_PreLoad", val);
    }

    /**
     * 露光部開閉指示リストを変更します。
     *
     * @param params 露光部開閉指示リスト
     * @throws OfaException
     */
    public void modifyPreloadList(String[] params) throws OfaException {
        setModifyParams("REC_PreLoadList", toString(params));
    }


    /**
     * プロセスカラーの出力順を変更します。
     * C,M,Y,Kを1つずつ含む4要素である必要があります。
     *
     * @param colorNames プロセスカラーの出力順
     * @throws OfaException
     */
    public void modifyProcessColorOrder(String[] colorNames)
        throws OfaException {
        // Validation has three steps, each failing with OfaException(6) before anything is stored:
        // exactly four entries, no duplicates, and nothing besides C, M, Y and K.
        if (colorNames.length != 4) {
            throw new OfaException(6);
        }
        // A Properties keyed by each name collapses duplicates: {"C","M","C","K"} yields three
        // keys and fails the size check.
        Properties prop = new Properties();
        for (int i = 0; i < 4; i++) {
            prop.put(colorNames[i], colorNames[i]);
        }
        if (prop.size() != 4) {
            throw new OfaException(6);
        }

        // With four distinct names, removing the four process colors must leave the map empty;
        // {"C","M","Y","B"} leaves "B" and fails, and since matching is case-sensitive "c" is
        // rejected too.
        prop.remove("C");
        prop.remove("M");
        prop.remove("Y");
        prop.remove("K");
        if (prop.size() != 0) {
            throw new OfaException(6);
        }
        // The caller's order is kept, e.g. {"K","C","M","Y"} is stored as "K,C,M,Y".
        setModifyParams("ColorNameList", toString(colorNames));
    }


    /**
     * パンチ指定フラグを設定します。<br>
     *
     * @param val 値
     * @throws OfaException
     */
    public void modifyPunchType(String val) throws OfaException {
        setModifyParams("REC_PunchType", val);
    }

    /**
     * 出力モードを設定します。
     *
     * @param val 出力モード("REC_RecordMode")
     * @throws OfaException
     */
    public void modifyRecordMode(String val) throws OfaException {
        setModifyParams("REC_RecordMode", val);
    }

    /**
     * 出力モードリストを設定します。
     *
     * @param list 出力モードリスト("REC_RecordModeList")
     * @throws OfaException
     */
    public void modifyRecordModeList(String[] list) throws OfaException {
        setModifyParams("REC_RecordModeList",  toString(list));
    }


    /**
     *  RegistFlagを設定します。
     *
     * @param val 値(RegistFlag)
     * @throws OfaException
     */
    public void modifyRegistFlag(String val) throws OfaException {
        setModifyParams("RegistFlag", val);
    }

    /**
     * パンチ指定フラグを設定します。(180度回転)<br>
     *
     * @param val 値
     * @throws OfaException
     */
    public void modifyRotationType(String val) throws OfaException {
        setModifyParams("RotationType", val);
    }

    /**
     * 180度回転リストを設定します。<br>
     *
     * @param list 180度回転リスト
     * @throws OfaException
     */
    public void modifyRotationTypeList(String[] list) throws OfaException {
        setModifyParams("RotationTypeList", toString(list));
    }

    /**
     * RIPパラレル出力設定を変更します。
     * @param val RIPパラレル出力ON/OFF
     * @throws OfaException
     */
    public void modifySCGRAFlag(String val) throws OfaException {
        setModifyParams("REC_SCGRAFlag", val);
    }

    /**
     * RIPパラレル出力リストを変更します。
     *
     * @param list RIPパラレル出力リスト
     * @throws OfaException
     */
    public void modifySCGRAFlagList(String[] list) throws OfaException {
        setModifyParams("REC_SCGRAFlagList", toString(list));
    }

    /**
     * ファインタイリングを設定します。
     *
     * @param val タイリング指定("SplitControl")
     * @throws OfaException
     */
    public void modifySplitControl(String val) throws OfaException {
        setModifyParams("SplitControl", val);
    }

    /**
     * ファインタイリングリストを変更します。
     *
     * @param list ファインタイリングリスト
     * @throws OfaException
     */
    public void modifySplitControlList(String[] list)
        throws OfaException {
        setModifyParams("SplitControlList", toString(list));
    }

    /**
     * 感光インターバルを設定します。
     *
     * @param val 値(時間(ミリ秒))
     * @throws OfaException
     */
    public void modifyStartParamA(String val) throws OfaException {
        setModifyParams("REC_StartParamA", val);
    }

    /**
     * 感光排紙インターバルを設定します。
     * @throws OfaException
     *
     * @param val 値(時間(ミリ秒))
     */
    public void modifyStartParamB(String val) throws OfaException {
        setModifyParams("REC_StartParamB", val);
    }

    /**
     * コリメータ上昇タイミングを設定します。
     *
     * @param val 値(時間(ミリ秒))
     * @throws OfaException
     */
    public void modifyStartParamC(String val) throws OfaException {
        setModifyParams("REC_StartParamC", val);
    }

    /**
     * 出力完了までの時間を設定します。
     *
     * @param val 値(時間(ミリ秒))
     * @throws OfaException
     */
    public void modifyStartTime(String val) throws OfaException {
        setModifyParams("REC_StartTime", val);
    }

    /**
     * 設定したデータをRecInfo.xmlファイルに保存します。<br>
     *
     * @throws OfaException
     */
    public void save() throws OfaException {
        // New data from load(String) gets its nickname folder and RecInfo.xml created first;
        // existing data instead has its folder renamed and, after a model change, is rebuilt from
        // the template.
        if (mIsNewRecInfo) {
            File nameDir = new File(mDstPath, getNickname());
            if (!nameDir.exists()) {
                // The folder is created only when missing, so an existing nickname folder is
                // reused.
                ParamFileListUtil.createFolder(nameDir);
            }
	    File recInfoXml
                = new File(nameDir, "RecInfo.xml");
	    try {
	        // createNewFile returns false and leaves an existing file untouched; only an I/O
	        // failure raises OfaException(13).
	        recInfoXml.createNewFile();
            } catch (IOException e) {
                throw new OfaException(13);
            }
        } else {
            // The old folder is renamed before writing, so saveAs below targets the folder named
            // after the new nickname.
            if (isChangeNickname()) {
                File oldNameDir
                    = new File(mDstPath, mPreNickname);
                oldNameDir.renameTo(new File(mDstPath, getNickName()));
            }
            // A model differing from the one captured at load time triggers load(recName), which
            // reloads the template for the new model and sets mIsNewRecInfo, so the empty-baseline
            // step below also applies here.
            if (!mPreRecorderName.equals(getRecorderName())){
		// 機種名変更時、テンプレートからRecInfoを生成
                String recName = getRecorderName();
                // The nickname is read before the reload and set again after it, so the stored
                // nickname matches the folder saveAs writes to.
                String nickname = getNickname();
                load(recName);
                setNickname(nickname);
            }
        }

        // Data that is new or was reloaded from a template is not on disk yet, so the comparison
        // baseline is emptied to make saveAs write it.
        if (mIsNewRecInfo) {
            mRlxParameterFileList = new RlxParameterFileList();
            mRlxParameterFileList.setFileType(mFileType);
        }
        // Writes into the current nickname folder, which after the steps above is the one on disk.
        saveAs(new File(mDstPath, getNickname()));
        // Only after a successful write do the current nickname and model become the reference for
        // the next save and the data stop counting as new; if saveAs throws, these stay unchanged.
        mPreNickname = getNickname();
        mPreRecorderName = getRecorderName();
        mIsNewRecInfo = false;
    }

    /**
     * 設定したデータを指定ディレクトリのRecInfo.xmlファイルに保存します。
     * 内容に変更が無い場合は書き込みません。
     *
     * @param directory directory名
     * @throws OfaException
     */
    public void saveAs(File directory) throws OfaException {
        // mFilePath is updated even when nothing ends up written, so it names the RecInfo.xml of
        // the last target directory.
        mFilePath = new File(directory, "RecInfo.xml");

        RlxParameterFileList newFileList = createNewRlxParameterFileList();

        // Changes are found by comparing the complete text of both lists; identical text skips the
        // write and keeps the current baseline.
        String sourceText = mRlxParameterFileList.makeTextDocument();
        String updateText = newFileList.makeTextDocument();

        try {
            if (sourceText.compareTo(updateText) != 0) {
                ParamFileListUtil.updateFile(mFilePath, updateText);
                // The baseline is replaced only after updateFile returns, so a failed write leaves
                // the old baseline and a later saveAs compares against it again.
                mRlxParameterFileList = newFileList;
            }
        } catch (IOException e) {
            // As in load(String), a missing target file maps to OfaException(1) and an existing
            // one to OfaException(3).
            if (!mFilePath.exists()) {
                throw new OfaException(1);
            } else {
                throw new OfaException(3);
            }
        }
    }

    /**
     * RIPカードの番号を設定します。
     *
      * @param cardNo RIPカードの番号(0:RIP1,1:RIP2)
     * @throws OfaException
    */
    public void setCardNo(int cardNo) throws OfaException{
        // Only 0 and 1 pass; anything else raises OfaException(17) and leaves REC_CardNumber
        // unchanged. The number is stored as text, e.g. 1 becomes "1".
        if (cardNo != 0 && cardNo != 1) {
            throw new OfaException(17);
        }
        setParams("REC_CardNumber", new Integer(cardNo).toString());
    }

    /**
     * 出力装置のコメントを設定します。<br>
     * @param comment
     */
    public void setComment(String comment) {
        // Set directly through setParams, so no initial value is recorded and no clear method
        // undoes it.
        setParams("Comment", comment);
    }

    /**
     * 編集不可リストに指定のキーを追加もしくは削除します。
     * @param key 編集可否指定のあるパラメータキー
     * @param edit 指定キーが編集可かどうか
     */
    private void setEditable(String key, boolean edit){
        // The map works as a set: the key is stored as its own value, and
        // createNewRlxParameterFileList checks only for presence, so repeating a call with the
        // same flag changes nothing.
        if (edit) {
            mUnEditableMap.remove(key);
        } else {
            mUnEditableMap.setProperty(key, key);
        }
    }

    /**
     * 複製枚数の編集可否を設定します。
     * @param edit
     */
    public void setEditableCopyNum(boolean edit){
        setEditable("CopyNum", edit);
    }

    /**
     * 濃度の編集可否を設定します。
     * @param edit
     */
    public void setEditableDensity(boolean edit){
        setEditable("REC_Density", edit);
    }

    /**
     * フィルム出力タイプの編集可否を設定します。
     * @param edit
     */
    public void setEditableFilmOutType(boolean edit){
        setEditable("REC_FilmOutType", edit);
    }

    /**
     * 微細線モード出力設定のセッティングリストの編集可否
     * @param edit
     */
    public void setEditableFineScreenMode(boolean edit){
        setEditable("REC_FineScreenMode", edit);
    }

    /**
     * 八カラーモードのセッティングリストの編集可否
     */
    public void setEditableFrameOutputMode(boolean edit){
        setEditable("FrameOutputMode", edit);
    }

    /**
     * FTBLの編集可否
     */
    public void setEditableFTBL(boolean edit){
        setEditable("REC_FTBL", edit);
    }

    /**
     *  ICCプロファイルの適用面の編集可否
     *  @param edit 編集可否
     */
    public void setEditableIccArea(boolean edit){
        setEditable("ICC_OUT_AREA", edit);
    }

    /**
     *  ICCプロファイルの黒チャンネル適用の編集可否
     *  @param edit 編集可否
     */
    public void setEditableIccBlack(boolean edit){
        setEditable("ICC_OUT_BLACK", edit);
    }

    /**
     *  ICCプロファイルの出力有効の編集可否
     *  @param edit 編集可否
     */
    public void setEditableIccFlag(boolean edit){
        setEditable("ICC_OUT", edit);
    }

    /**
     *  ICCプロファイルの分版モードの編集可否
     *  @param edit 編集可否
     */
    public void setEditableIccMode(boolean edit){
        setEditable("ICC_OUT_MODE", edit);
    }

    /**
     *  ICCプロファイルの紙色指定の編集可否
     *  @param edit 編集可否
     */
    public void setEditableIccPaperColor(boolean edit){
        setEditable("ICC_OUT_PAPERCOLOR", edit);
    }

    /**
     *  REC_MirrorFlagのセッティングリストの編集可否
     *
     */
    public void setEditableMirrorFlag(boolean edit){
        setEditable("REC_MirrorFlag", edit);
    }

    /**
     * マルチモードのセッティングリストの編集可否
     *
     */
    public void setEditableMultipleMode(boolean edit) {
        setEditable("MultipleMode", edit);
    }

    /**
     * 正/負フィルムのセッティングリストの編集可否
     *
     */
    public void setEditableNegaPosi(boolean edit){
        setEditable("REC_NegaPosi", edit);

    }
    /**
     *  OutputScaleX,OutputScaleYのセッティングリストの編集可否
     *
     */
    public void setEditableOutputScale(boolean edit){
        // One flag covers both axes, so this method always hides or shows OutputScaleX and
        // OutputScaleY together.
        setEditable("OutputScaleX", edit);
        setEditable("OutputScaleY", edit);
    }

    /**
     *  OutputTypeのセッティングリストの編集可否
     *
     */
    public void setEditableOutputType(boolean edit){
        setEditable("OutputType", edit);
    }

    /**
     *  CIP3_OnOffのセッティングリストの編集可否
     *
     */
    public void setEditablePpfFlag(boolean edit){
        setEditable("CIP3_OnOff", edit);

    }

    /**
     *  CIP3_Qualityのセッティングリストの編集可否
     *
     */
    public void setEditablePpfQuality(boolean edit){
        setEditable("CIP3_Quality", edit);
    }

    /**
     * 露光部開閉指示指定のセッティングリストの編集可否
     * @param edit
     */
    public void setEditablePreload(boolean edit){
        setEditable("REC_PreLoad", edit);
    }
    
    /**
     * プロセスカラー指定のセッティングリストの編集可否
     * @param edit 編集可否
     */
    public void setEditableProcessColorOrder(boolean edit) {
        setEditable("ColorNameList", edit);
    }

    /**
     *  パンチ指定フラグのセッティングリストの編集可否
     *
     */
    public void setEditablePunchType(boolean edit){
        setEditable("REC_PunchType", edit);
    }

    /**
     *  出力モードのセッティングリストの編集可否
     *
     */
    public void setEditableRecordMode(boolean edit){
        setEditable("REC_RecordMode", edit);
    }

    /**
     *  パンチ指定(180度回転)のセッティングリストの編集可否
     *
     */
    public void setEditableRotationType(boolean edit){
        setEditable("RotationType", edit);
    }

    /**
     * RIPパラレル出力設定の編集可否を変更
     *
     */
    public void setEditableSCGRAFlag(boolean edit){
        setEditable("REC_SCGRAFlag", edit);
    }
    /**
     *  ファインタイリングのセッティングリストの編集可否
     *
     */
    public void setEditableSplitControl(boolean edit){
        setEditable("SplitControl", edit);
    }

     /**
     * 機器別ICC ColorProfileのベンダータイプを設定します。
     * nullの場合は設定を削除します。
     *
     * @param ver ベンダータイプ("1"|"2")
     * @throws OfaException
     */
    public void setIccVendorType(String ver) throws OfaException {
        // null removes the key, so the saved file carries no ICCVendorType parameter; "1" and "2"
        // are stored as given and any other text raises OfaException(6).
        if (ver != null) {
	    if (ver.equals("2") || ver.equals("1")) {
                setParams("ICCVendorType", ver);
	    } else {
                throw new OfaException(6);
	    }
        } else {
            mRecProperties.remove("ICCVendorType");
        }
    }


    /**
     * 編集をしたパラメータの変更前の値をMapに保管してから値を設定します。<br>
     * 変更前の値に戻された場合は保管した値を削除します。<br>
     *
     * @param key パラメータ
     * @param params 値
     * @throws OfaException
     */
    private void setModifyParams(String key, String params)
        throws OfaException {
        // A null value is ignored entirely: nothing is recorded and the property keeps its value.
        if (params != null)  {
            String val = mInitialMap.getProperty(key);
            if (val == null) {
                try {
                    // Properties rejects null values with NullPointerException, so a key for which
                    // getParams yields null cannot be recorded and the change is refused with
                    // OfaException(6) before any value is set.
                    mInitialMap.setProperty(key, getParams(key));
                } catch (NullPointerException e) {
                    throw new OfaException(6);
                }
            } else if (val.equals(params)) {
                mInitialMap.remove(key);
            }
            // Any other value keeps the first recorded initial, so later edits never overwrite the
            // pre-edit value that clear methods restore.
            setParams(key, params);
        }
    }

    /**
     * Nicknameを設定します。<br>
     * Nicknameの変更後にsave()を行うと過去のNicknameのフォルダ名が変更されます。<br>
     * @param str Nickname
     */
    public void setNickname(String str) {
        // Stored under OutDeviceNickName without recording an initial value; the folder itself is
        // renamed only by save.
        setParams("OutDeviceNickName", str);
    }

    /**
     * mRecPropertiesにkeyで指定したkeyにvalを設定します。
     *
     * @param key キー
     * @param val 値
     */
    private void setParams(String key, String val) {
        // Writes straight to mRecProperties without touching mInitialMap; setModifyParams wraps
        // this to keep initial values.
        mRecProperties.setProperty(key, val);
    }

     /**
     * ポート番号を設定します。
     *
      * @param portNo ポート番号
     * @throws OfaException
    */
    public void setPortNo(int portNo) throws OfaException{
        // Same rule as setCardNo: only 0 or 1 are accepted, anything else raises OfaException(18).
        if (portNo != 0 && portNo != 1) {
            throw new OfaException(18);
        }
        setParams("REC_PortNumber", new Integer(portNo).toString());
    }

    /**
     * 機種名を設定します。<br>
     * 機種名を変更してsave()を行うと、テンプレートから編集データが再ロードされます。
     * @param str 機種名
     */
    public void setRecorderName(String str) {
        // No initial value is recorded; save compares this value with the one captured at load to
        // decide whether to rebuild from the template.
        setParams("RecorderName", str);
    }

    /**
     * SPMVendorTypeを設定します。("1"|"2")
     *
     * @param vendorType
     * @throws OfaException
     */
    public void setSPMVendorType(String vendorType) throws OfaException {
	// equals is called on the argument, so it has to be non-null; only "1" and "2" are stored,
	// other text raises OfaException(6).
	if (vendorType.equals("1") || vendorType.equals("2")) {
            setParams("SPMVendorType", vendorType);
	} else {
            throw new OfaException(6);
	}
    }

    /**
     * 微細線モード出力有効の値を設定します。
     * @param visible 微細線モード有効
     */
    public void setVisibilityFineScreenMode(boolean visible) throws OfaException {
        // Same steps as modifyFineScreenModeVisible: toggle the REC_BASE_TYPE record, then on
        // enable set "C" and reset list and mode to "0,1" and "0" with placeholders for missing
        // keys, or on disable set "A".
        if (mInitialMap.getProperty("REC_BASE_TYPE") == null) {
            mInitialMap.setProperty("REC_BASE_TYPE", getParams("REC_BASE_TYPE"));
        } else {
            mInitialMap.remove("REC_BASE_TYPE");
        }
        if (visible) {
            setParams("REC_BASE_TYPE", "C");
            if (getParams("REC_FineScreenModeList") == null) {
                mRecProperties.setProperty("REC_FineScreenModeList", new String(""));
            }
            setModifyParams("REC_FineScreenModeList", FINE_SCREEN_MODE_INIT_LIST);
            if (getParams("REC_FineScreenMode") == null) {
                mRecProperties.setProperty("REC_FineScreenMode", "-1");
            }
            setModifyParams("REC_FineScreenMode", FINE_SCREEN_MODE_INIT_VALUE);
        } else {
            setParams("REC_BASE_TYPE", "A");
        }
    }

    /**
     * 配列の各要素をカンマ区切りの文字列で返します。
     * @param list 要素の配列
     * @return カンマ区切りの文字列
     */
    private String toString(String[] list) {
        // Each element is followed by a comma and the last comma is cut off: {"C","M"} builds
        // "C,M," and returns "C,M". A null or empty array returns "", and a null element is
        // appended as the text "null".
        StringBuffer retval = new StringBuffer();
        if (list != null) {
            for (int i = 0; i < list.length; i++) {
                retval.append(list[i]);
                retval.append(",");
            }
        }
        return retval.length() == 0 ? "" : retval.substring(0, retval.length() - 1);
    }
}
