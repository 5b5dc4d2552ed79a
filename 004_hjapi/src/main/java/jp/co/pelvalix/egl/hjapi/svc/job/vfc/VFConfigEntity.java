package jp.co.pelvalix.egl.hjapi.svc.job.vfc;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * vfconfig.xml のルートにコーディネートするエンティティクラスです.<br>
 * スキーマは以下のとおりです.
 * <pre>
 *	<!-- vfconfig.xml のルートノード -->
 *
 *	<xs:element name="virtual-folder-config">
 *		<xs:complexType>
 *			<!-- 子ノード情報 -->
 *			<xs:sequence>
 *				<xs:element ref="destination-path" minOccurs="1" maxOccurs="1"/> <!-- VFConfigEntityからのハンドリング -->
 *				<xs:element ref="permission-list" minOccurs="1" maxOccurs="1"/> <!-- PermissionListEntityからのハンドリング -->
 *				<xs:element ref="comment" minOccurs="1" maxOccurs="1" />
 *			</xs:sequence>
 *		</xs:complexType>
 *	</xs:element>
 * </pre>
 */
public class VFConfigEntity extends HJEntity implements ConstVFConfig {

	/** 子ノード:destination-path */
	private String mDestinationPath = null;

	/** 子ノード:permission-list */
	private PermissionListEntity mPermissionList = new PermissionListEntity();

	/** 子ノード:comment */
	private String mComment = null;

	/**
	 * コンストラクタ.
	 */
	public VFConfigEntity() {
		// A null parent marks this as the root node.
		super(NODE_VFCONFIG, null);
	}

	/**
	 * @see HJEntity#clear()
	 */
	public void clear() {
		mDestinationPath = null;
		// clear leaves the permission list null, so makeTextDocument then omits the
		// permission-list element.
		mPermissionList = null;
		mComment = null;
	}

	/*
	 * from HJEntity
	 */
	/**
	 * 自分のエレメントノードをデータにセットします.<br>
	 * このクラスの場合、アトリビュートノードがないため何もしません.<br>
	 * 空関数です.
	 *
	 * @param att アトリビュート文字名
	 * @param value アトリビュート値
	 * @see HJEntity#setAttribute(String,String)
	 */
	public void setAttribute(String att, String value) {
		/* nop */
	}

	/**
	 * 自身の子ノードを処理します.<br>
	 * 未知の子ノードの場合も true が返ります.
	 *
	 * @param inChild the child <code>Element</code> to append to the children.
	 * @return 新たに追加された
	 * @see HJEntity#setChildNode(Element)
	 */
	public boolean setChildNode(Element inChild) throws ServiceImplException {

		String childNodeName = inChild.getNodeName();
		
		if (childNodeName.equals(NODE_DESTINATIONPATH)) {
			String dPath = "";
			if (inChild.hasChildNodes()) {
				// Only the first child node is read, so text split across several nodes, such as
				// text around a comment, is cut short.
				dPath = inChild.getFirstChild().getNodeValue();
			}
			setNodeDestinationPath(toNormalString(dPath));
			return true;
		}
		
		if (childNodeName.equals(NODE_PERMISSIONLIST)) {
			PermissionListEntity newObj = new PermissionListEntity();
			newObj.init(inChild);
			setNodePermissionList(newObj);
			return true;
		}
		
		if (childNodeName.equals(NODE_VFCOMMENT)) {
			String comment = "";
			if (inChild.hasChildNodes()) {
				comment = inChild.getFirstChild().getNodeValue();
			}
			setNodeComment(toNormalString(comment));
			return true;
		}
		
		// Unknown children are also reported as handled, unlike the permission classes, so extra
		// elements are ignored rather than rejected.
		return true;
	}

	/*
	 * VFConfigEntity 固有の処理
	 */
	/**
	 * destination-path を得ます
	 * @return destination-path
	 */
	public String getNodeDestinationPath() {
		return mDestinationPath;
	}
	
	/**
	 * permission-list を得ます
	 * @return permission-list
	 */
	public PermissionListEntity getNodePermissionList() {
		return mPermissionList;
	}
	
	/**
	 * comment を得ます
	 * @return comment
	 */
	public String getNodeComment() {
		return mComment;
	}
	
	/**
	 * destination-path を設定します
	 * @param inValue destination-path
	 */
	public void setNodeDestinationPath(String inValue) {
		mDestinationPath = inValue;
	}
	
	/**
	 * permission-list を設定します
	 * @param inValue permission-list
	 */
	public void setNodePermissionList(PermissionListEntity inValue) {
		mPermissionList = inValue;
	}
	
	/**
	 * comment を設定します
	 * @param inValue comment
	 */
	public void setNodeComment(String inValue) {
		mComment = inValue;
	}
	

	/**
	 * 自身の構造の XML ドキュメントを文字列で返します.
	 * @return XML ドキュメント文字列
	 * @see HJEntity#makeTextDocument()
	 */
	public String makeTextDocument() throws ServiceImplException {

		StringBuffer retStr = new StringBuffer();

		retStr.append("<" + NODE_VFCONFIG + ">\n");

		// Null nodes are omitted, while text values are escaped with toXMLString; order follows
		// the schema: destination-path, permission-list, comment.
		if (mDestinationPath != null) {
			retStr.append(
				"<"
					+ NODE_DESTINATIONPATH
					+ ">"
					+ toXMLString(mDestinationPath)
					+ "</"
					+ NODE_DESTINATIONPATH
					+ ">\n");
		}

		if (mPermissionList != null) {
			retStr.append(mPermissionList.makeTextDocument());
		}
		
		if (mComment != null) {
			retStr.append(
					"<"
						+ NODE_VFCOMMENT
						+ ">"
						+ toXMLString(mComment)
						+ "</"
						+ NODE_VFCOMMENT
						+ ">\n");
		}

		retStr.append("</" + NODE_VFCONFIG + ">\n");

		return retStr.toString();
	}

}
