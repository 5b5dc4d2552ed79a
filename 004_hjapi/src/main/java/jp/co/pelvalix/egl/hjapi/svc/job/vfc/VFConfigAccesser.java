package jp.co.pelvalix.egl.hjapi.svc.job.vfc;

import jp.co.pelvalix.egl.hjapi.ServiceImplException;

/**
 * VirtualFolder の vfconfig.xml アクセスユーティリティクラスです.<br>
 * VitualFolder の JobComponent がエンティティになります.
 * <p>このクラスは、PE独自のvfconfig.xmlのやり取りをします.</p>
 */
public class VFConfigAccesser {

	/** vfconfig 固有のファイル名 */
	public static final String VFCONFIG_XML = "/vfconfig.xml";

	/**
	 * コンストラクタ.
	 */
	public VFConfigAccesser() {
	}

	/**
	 * 引数のパラメータから設定ファイルを作成します.
	 * 
	 * @param inDestinationPath 振り分け先 Hot Folder のパス（絶対パス）
	 * @param inComment コメント
	 * @param inCreateFilePath vfconfig.xml を作成するパス
	 * @throws ServiceImplException 引数が不正なとき、または vfconfig.xml ファイルを作成できないとき
	 */
	public void createVFConfig(String inDestinationPath, String inComment, String inCreateFilePath)
		throws ServiceImplException {

		// An empty comment is accepted, but an empty destination or target path is rejected.
		if (inDestinationPath == null
			|| inComment == null
			|| inCreateFilePath == null
			|| inDestinationPath.equals("")
			|| inCreateFilePath.equals("")) {
			throw new ServiceImplException(10011);
		}

		VFConfigEntity vfc = new VFConfigEntity();
		// Every new vfconfig.xml gets the same three levels, administrator, user and guest, all
		// with read and write set to true.
		vfc.setNodePermissionList(createDefaultPermission());
		vfc.setNodeDestinationPath(inDestinationPath);
		vfc.setNodeComment(inComment);
		// VFCONFIG_XML starts with a slash, so inCreateFilePath should be given without a trailing
		// separator; e.g. "X:/vf" becomes "X:/vf/vfconfig.xml".
		vfc.save(inCreateFilePath + VFCONFIG_XML);

	}
	
	/**
	 * vfconfig.xml が存在しているフォルダを指定して、
	 * vfconfig.xml の「振り分け先 HotFolder のパス」を取得します.
	 * @param inVFConfigPath vfconfig.xml が含まれる VirtualFolder のパス
	 * @return vfconfig.xml 内の設定パス
	 * @throws ServiceImplException 読込に失敗したとき
	 */
	public String getDestinationPath(String inVFConfigPath) throws ServiceImplException {
		VFConfigEntity vfc = new VFConfigEntity();
		// Returns null if the file has no destination-path element, and an empty string if the
		// element is empty.
		vfc.load(inVFConfigPath + VFCONFIG_XML);
		return vfc.getNodeDestinationPath();
	}

	/**
	 * PE独自のデフォルト permission リストを作成します.
	 * @return 作成された PermissionListEntity.
	 */
	private PermissionListEntity createDefaultPermission() {

		PermissionEntity pe1 = new PermissionEntity();
		pe1.setAttUserLevel("administrator");
		pe1.setAttRead("true");
		pe1.setAttWrite("true");

		PermissionEntity pe2 = new PermissionEntity();
		pe2.setAttUserLevel("user");
		pe2.setAttRead("true");
		pe2.setAttWrite("true");

		PermissionEntity pe3 = new PermissionEntity();
		pe3.setAttUserLevel("guest");
		pe3.setAttRead("true");
		pe3.setAttWrite("true");

		PermissionListEntity pl = new PermissionListEntity();

		pl.addNodePermissionEntity(pe1);
		pl.addNodePermissionEntity(pe2);
		pl.addNodePermissionEntity(pe3);

		return pl;

	}

}
