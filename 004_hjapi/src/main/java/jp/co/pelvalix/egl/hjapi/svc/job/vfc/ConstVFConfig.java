package jp.co.pelvalix.egl.hjapi.svc.job.vfc;

/**
 * VitualFolder の vfconfig.xml に関する定数クラスです.
 * <p>
 * vfconfig.xml のスキーマ構造を静的に知っているクラスが実装します.
 * </p>
 */
public interface ConstVFConfig {
	/** ルートノード名:virtual-folder-config */
	public static final String NODE_VFCONFIG = "virtual-folder-config";

	/** ノード名:destination-path */
	public static final String NODE_DESTINATIONPATH = "destination-path";

	/** ノード名:permission-list */
	public static final String NODE_PERMISSIONLIST = "permission-list";

	/** ノード名:permission */
	public static final String NODE_PERMISSION = "permission";

	/** アトリビュート名:user-level */
	public static final String ATT_USERLEVEL = "user-level";

	/** アトリビュート名:read */
	public static final String ATT_READ = "read";

	/** アトリビュート名:write */
	public static final String ATT_WRITE = "write";

	/** ノード名:comment */
	public static final String NODE_VFCOMMENT = "comment";
}
