package jp.co.pelvalix.egl.hjapi.svc.job.vfc;

import jp.co.pelvalix.egl.hjapi.HJEntity;

import org.w3c.dom.Element;

/**
 * vfconfig.xml の permission ノードにコーディネートするエンティティクラスです.<br>
 * スキーマは以下のとおりです.
 * <pre>
 *	<!-- PermissionListEntityのノード -->
 *
 *	<xs:element name="permission">
 *		<xs:complexType>
 *			<!-- 属性情報 -->
 *			<xs:attribute name="user-level" type="xs:string" use="required" /> <!-- 必須属性 -->
 *			<xs:attribute name="read" type="xs:string" use="optional" />
 *			<xs:attribute name="write" type="xs:string" use="optional" />
 *		</xs:complexType>
 *	</xs:element>
 * </pre>
 */
public class PermissionEntity extends HJEntity implements ConstVFConfig {

	/** 属性:user-level */
	private String mUserLevel = null;

	/** 属性:read */
	private String mRead = null;

	/** 属性:write */
	private String mWrite = null;

	/**
	 * コンストラクタ.
	 */
	public PermissionEntity() {
		// The second argument names the expected parent node, permission-list.
		super(NODE_PERMISSION, NODE_PERMISSIONLIST);
	}

	/**
	 * @see HJEntity#clear()
	 */
	public void clear() {
		mUserLevel = null;
		mRead = null;
		mWrite = null;
	}

	/*
	 * from HJEntity
	 */
	/**
	 * 自分のエレメントノードをデータにセットします.
	 * @param att アトリビュート文字名
	 * @param value アトリビュート値
	 * @see HJEntity#setAttribute(String,String)
	 */
	public void setAttribute(String att, String value) {
		// Unknown attribute names are ignored; att must not be null.
		if (att.equals(ATT_USERLEVEL)) {
			setAttUserLevel(value);
		} else if (att.equals(ATT_READ)) {
			setAttRead(value);
		} else if (att.equals(ATT_WRITE)) {
			setAttWrite(value);
		}
	}

	/**
	 * 自身の子ノードを処理します.<br>
	 * このクラスは、子ノードがない場合(vfconfig.xmlの構成)のため、falseです.
	 * @param inChild the child <code>Element</code> to append to the children.
	 * @return 新たに追加された
	 * @see HJEntity#setChildNode(Element)
	 */
	public boolean setChildNode(Element inChild) {
		// Returning false reports every child as unhandled, since permission has no child nodes in
		// vfconfig.xml.
		return false;
	}

	/**
	 * 自身の構造の XML ドキュメントを文字列で返します.
	 * @return XML ドキュメント文字列
	 * @see HJEntity#makeTextDocument()
	 */
	public String makeTextDocument() {

		StringBuffer retStr = new StringBuffer();

		retStr.append("<" + NODE_PERMISSION);

		// Null attributes are left out of the output, so clearing an attribute removes it from the
		// written XML; values are written without XML escaping.
		if (mUserLevel != null)
			retStr.append(" " + ATT_USERLEVEL + "=\"" + mUserLevel + "\"");

		if (mRead != null)
			retStr.append(" " + ATT_READ + "=\"" + mRead + "\"");

		if (mWrite != null)
			retStr.append(" " + ATT_WRITE + "=\"" + mWrite + "\"");

		// Always written as a self-closing element with a trailing newline, matching a node that
		// has no children.
		retStr.append("/>\n");

		return retStr.toString();
	}

	/*
	 * PermissionEntity 固有の処理
	 */
	/**
	 * user-level の値を得ます.
	 * @return user-level の値
	 */
	public String getAttUserLevel() {
		return mUserLevel;
	}

	/**
	 * read の値を得ます.
	 * @return read の値
	 */
	public String getAttRead() {
		return mRead;
	}

	/**
	 * write の値を得ます.
	 * @return write の値
	 */
	public String getAttWrite() {
		return mWrite;
	}

	/**
	 * user-level の値を設定します.
	 * @param inValue user-level の値
	 */
	public void setAttUserLevel(String inValue) {
		mUserLevel = inValue;
	}

	/**
	 * read の値を設定します.
	 * @param inValue read の値
	 */
	public void setAttRead(String inValue) {
		mRead = inValue;
	}

	/**
	 * write の値を設定します.
	 * @param inValue write の値
	 */
	public void setAttWrite(String inValue) {
		mWrite = inValue;
	}
}
