package jp.co.pelvalix.egl.ofa.reclist;

import java.io.File;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import jp.co.pelvalix.egl.ofa.OfaException;
import jp.co.pelvalix.egl.ofa.ParamFileListUtil;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxClassifier;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFile;

/**
 * レコーダーXMLファイルを操作するための登録関係の情報を作成・編集するクラスです。<br>
 * CSMemo:
 *  ・Nicknameを追加、変更、削除<br>
 *  ・Typeは変更しない
 * @see RecListParser
 */
public class RecListCreator extends RecListParser {

	/** 追加するレコーダーニックネームの親エントリー */
	private static final String CLASSIFIER_CLASS_TYPE = "RecorderNickName";
	/** 追加するレコーダーニックネームの子エントリー */
	private static final String PARAMETER_FILE_NAME = "RecorderInfo";
	/** 追加するレコーダーファイルのパス */
	private static final String REC_INFO_FILE_PATH = "/RecInfo.xml";

	/**
	 * コンストラクタ。<br>
	 * @param recDir Recorderフォルダ
	 */
	protected RecListCreator(File recDir) {
		super(recDir);
	}

	/**
	 * レコーダーニックネームを追加します。
	 * @param classType 親エントリー
	 * @param name ニックネーム
	 * @throws OfaException ニックネームが既に登録されている
	 */
	protected void appendNickname(String classType, String name) throws OfaException {
		// Each Nickname method lazily loads the list file the first time, so the nickname table
		// and the XML model stay in step. With no list file yet, the first name starts an empty
		// list.
		if (mRlxParameterFileList == null) {
			//Internal nickname table is not construct.
			try {
				load();
			} catch (OfaException e) {
				if (e.getErrCode() != 1) {
					throw e;
				}
			}
		}

		if (mNicknameList.isContains(name)) {
			//既に名前が存在する場合
			throw new OfaException(9);
		}

		mNicknameList.addNickname(classType, name);

		RlxParameterFile paraFile = new RlxParameterFile();
		paraFile.setName(PARAMETER_FILE_NAME);
		// The path is relative to the recorder folder. For example, "Rec1" gives
		// "Rec1/RecInfo.xml".
		paraFile.setPath(name + REC_INFO_FILE_PATH);

		RlxClassifier classifier = new RlxClassifier();
		classifier.setClassType(classType);
		classifier.setClassName(name);
		classifier.addParameterFile(paraFile);

		mRlxParameterFileList.addClassifier(classifier);
	}

	/**
	 * レコーダーニックネームを変更します。
	 * @param oldName 変更前のニックネーム
	 * @param newName 変更後のニックネーム
	 * @throws OfaException ニックネームの変更前が存在しない
	 */
	protected void changeNickname(String oldName, String newName) throws OfaException {
		if (mRlxParameterFileList == null) {
			//Internal nickname table is not construct.
			load();
		}

		if (!mNicknameList.isContains(oldName)) {
			//ニックネーム名が存在しない場合
			throw new OfaException(10);
		}
		if (mNicknameList.isContains(newName)) {
			//ニックネーム名が既に存在する場合
			throw new OfaException(9);
		}

		// The old entry's class type is carried over. The new entry goes at the end of the
		// classifiers rather than in the old one's position.
		appendNickname(mNicknameList.getClassType(oldName), newName);
		removeNickname(oldName);
	}

	/**
	 * レコーダーニックネームを削除します。
	 * @param name ニックネーム
	 * @throws OfaException ニックネームが存在しない
	 */
	protected void removeNickname(String name) throws OfaException {
		if (mRlxParameterFileList == null) {
			//Internal nickname table is not construct.
			load();
		}

		if (!mNicknameList.isContains(name)) {
			//ニックネーム名が存在しない場合
			throw new OfaException(10);
		}

		// The classifier list and the nickname table are changed together, and only when a
		// classifier with that name is found.
		for (int i = 0; i < mRlxParameterFileList.sizeClassifier(); i++) {
			if (mRlxParameterFileList.getClassifier(i).getClassName().equals(name)) {
				mRlxParameterFileList.removeClassifier(i);
				mNicknameList.removeNickname(name);
				break;
			}
		}
	}

	/**
	 * 登録リストファイルを保存します。<br>
	 * @throws OfaException
	 * @see RlxParameterFileList
	 */
	protected void save() throws OfaException {
		saveAs(mFilePath);
	}

	public void saveAs(File file) throws OfaException {
		try {
			ParamFileListUtil.writeAsFile(mRlxParameterFileList, file);
		} catch (TransformerException e) {
			throw new OfaException(e.getMessage(), 3);
		} catch (ParserConfigurationException e) {
			throw new OfaException(e.getMessage(), 6);
		}
	}

}
