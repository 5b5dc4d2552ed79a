package jp.co.pelvalix.egl.hjapi.svc.job.vfc;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * vfconfig.xml の permission-list ノードにコーディネートするエンティティクラスです.<br>
 * スキーマは以下のとおりです.
 * <pre>
 *	<!-- PermissionListEntityのノード -->
 *
 *	<xs:element name="permission-list">
 *		<xs:complexType>
 *			<!-- 子ノード情報 -->
 *			<xs:sequence>
 *				<xs:element ref="permission" minOccurs="1" maxOccurs="unbounded"/> <!-- PermissionListEntityからのハンドリング -->
 *			</xs:sequence>
 *		</xs:complexType>
 *	</xs:element>
 * </pre>
 */
public class PermissionListEntity extends HJEntity implements ConstVFConfig {

	/**
	 * 子ノード:permission リスト.
	 * <p>PermissionEntity のリストになっています.</p>
	 */
	private List mPermissionList = new ArrayList();

	/**
	 * コンストラクタ.
	 */
	public PermissionListEntity() {
		super(NODE_PERMISSIONLIST, NODE_VFCONFIG);
	}

	/*
	 * from HJEntity
	 */
	/**
	 * @see HJEntity#clear()
	 */
	public void clear() {

		// After clear the list is null, so addNodePermissionEntity and setChildNode cannot be used
		// again until a new list is set.
		if (mPermissionList != null) {
			PermissionEntity obj = null;
			for (int i = 0; i < mPermissionList.size(); i++) {
				obj = (PermissionEntity) mPermissionList.get(i);
				obj.clear();
			}
			mPermissionList.clear();
		}
		mPermissionList = null;
	}

	/**
	 * 自分のエレメントノードをデータにセットします.
	 *
	 * @param att アトリビュート文字名
	 * @param value アトリビュート値
	 * @see HJEntity#setAttribute(String,String)
	 */
	public void setAttribute(String att, String value) {
	}

	/**
	 * 自身の子ノードを処理します.<br>
	 *
	 * @param inChild the child <code>Element</code> to append to the children.
	 * @return 新たに追加された
	 * @see HJEntity#setChildNode(Element)
	 */
	public boolean setChildNode(Element inChild) throws ServiceImplException {

		String childNodeName = inChild.getNodeName();
		// Only permission children are taken; anything else is reported as unhandled by returning
		// false.
		if (childNodeName.equals(NODE_PERMISSION)) {
			PermissionEntity newObj = new PermissionEntity();
			newObj.init(inChild);
			mPermissionList.add(newObj);
			return true;
		}
		return false;
	}

	/*
	 * PermissionListEntity 固有の処理
	 */
	/**
	 * permission リストを得ます.
	 * @return permission リスト
	 */
	public List getNodePermissionList() {
		return mPermissionList;
	}

	/**
	 * permission リストを設定します.
	 * @param inValue permission リスト
	 */
	public void setNodePermissionList(List inValue) {
		mPermissionList = inValue;
	}
	
	/**
	 * 保持しているPermissin リストに１つ PermissionEntity を追加します.
	 * @param inRes 追加する PermissionEntity
	 */
	public void addNodePermissionEntity(PermissionEntity inRes) {
		// Null entries are skipped, so every list element can be cast to PermissionEntity in
		// makeTextDocument and clear.
		if (inRes != null)
			mPermissionList.add(inRes);
	}

	/**
	 * 自身の構造の XML ドキュメントを文字列で返します.
	 * @return XML ドキュメント文字列
	 * @see HJEntity#makeTextDocument()
	 */
	public String makeTextDocument() throws ServiceImplException {
		
		StringBuffer retStr = new StringBuffer();
		
		// The open and close tags are written even when the list is null or empty, giving an empty
		// permission-list element.
		retStr.append("<" + NODE_PERMISSIONLIST + ">\n");

		if (mPermissionList != null) {
			PermissionEntity obj = null;
			for (int i = 0; i < mPermissionList.size(); i++) {
				obj = (PermissionEntity) mPermissionList.get(i);
				obj.makeTextDocument(retStr);
			}
		}

		retStr.append("</" + NODE_PERMISSIONLIST + ">\n");

		return retStr.toString();
	}
}
