package jp.co.pelvalix.egl.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 引数に応じたメソッドを実行するためのクラス。
 */
public class ArgumentRelatedMethodInvoker {
	
	/** 実行するメソッドを格納するマップ */
	private Map<Method, Object> mMethodMap = new HashMap();
	
	/**
	 * 動的ディスパッチ用のメソッドを追加する。
	 * @param inInstance メソッドのオーナー。
	 * @param inMethodName オーナーのメソッド名。
	 * @param inParameterTypes オーナーのメソッドの引数型の配列。
	 * @return 成功した場合はtrue、失敗した場合はfalse。
	 * @throws IllegalArgumentException 引数がnullの場合。
	 */
	public boolean addMethod(Object inInstance, String inMethodName, String[] inParameterTypes) {
		
		if (null == inInstance) {
			throw new IllegalArgumentException("inInstance is null.");
		}
		
		// Calls go to this particular instance; its runtime class is searched with
		// getDeclaredMethod, so inherited methods are not found.
		return addMethod(inInstance.getClass(), inInstance, inMethodName, inParameterTypes);		
	}
	
	/**
	 * 動的ディスパッチ用のメソッドを追加する。
	 * @param inClassName オーナーのクラス名。
	 * @param inMethodName オーナーのメソッド名。
	 * @param inParameterTypes オーナーのメソッドの引数型の配列。
	 * @return 成功した場合はtrue、失敗した場合はfalse。
	 * @throws IllegalArgumentException 引数がnullの場合。
	 */
	public boolean addStaticMethod(String inClassName, String inMethodName, String[] inParameterTypes) {
		
		if (null == inClassName) {
			throw new IllegalArgumentException("inClassName is null.");
		}
		
		Class clazz = null;
		
		try {
			// An unknown class name gives false rather than an exception.
			clazz = Class.forName(inClassName);
		} catch (ClassNotFoundException ex) {
			return false;
		}
		
		return addMethod(clazz, null, inMethodName, inParameterTypes);		
	}
	
	/**
	 * 引数の型に応じたメソッドを実行する。
	 * @param inArguments 実行するメソッドの引数となる配列。
	 * @return 実行したメソッドの戻り値
	 * @throws NoSuchMethodException 実行するメソッドが存在しない場合。
	 * @throws IllegalAccessException メソッドの状態(public、privateなど)によらず、メソッドの実行権限がない場合
	 * @throws InvocationTargetException 呼び出し先のメソッドで例外が発生した場合は、
	 * 			この例外内にそのメソッドからスローされた例外を保持します。
	 * @throws IllegalArgumentException inArgumentsがnullの場合。
	 */
	public Object invokeMethod(Object[] inArguments)
			throws IllegalAccessException, InvocationTargetException, NoSuchMethodException {
		
		if (null == inArguments) {
			throw new IllegalArgumentException("inArguments is null.");
		}
		
		Method invokedMethod = searchMethod(inArguments);
		
		if (null == invokedMethod) {
			throw new NoSuchMethodException("invokedMethod is null.");
		}
		
		// The map value is the receiver; it is null for methods registered with addStaticMethod.
		return invokedMethod.invoke(mMethodMap.get(invokedMethod), inArguments);
	}
	
	/**
	 * 動的ディスパッチ用のメソッドを追加する。
	 * @param inClass メソッドのオーナーとなるクラス。
	 * @param inInstance メソッドのオーナーとなるオブジェクト、nullの場合、inClassはstaticメソッドを 
	 * 			オーナーとする
	 * @param inMethodName オーナーのメソッド名、引数inClass、inMethodNameと呼び出し時の引数の型に従い適切なメソッドが
	 * 			呼び出される
	 * @param inParameterTypes オーナーのメソッドの引数型の配列(クラスのフルパス)
	 * @return 成功した場合はtrue、失敗した場合はfalse
	 * @throws IllegalArgumentException 引数がnullの場合
	 */
	private boolean addMethod(Class inClass, Object inInstance, String inMethodName, String[] inParameterTypes) {
		
		if (null == inMethodName) {
			throw new IllegalArgumentException("inMethodName is null.");
		}
		
		if (null == inParameterTypes) {
			throw new IllegalArgumentException("inParameterTypes is null.");
		}
		
		int size = inParameterTypes.length;
		Class[] realParameters = new Class[size];
		for (int x = 0; x < size; x++) {
			try {
				// Parameter types must be fully qualified class names; primitive names such as
				// "int" fail Class.forName and make the whole call return false.
				realParameters[x] = Class.forName(inParameterTypes[x]);
			} catch (ClassNotFoundException ex) {
				return false;
			}
		}
		try {
			Method method = inClass.getDeclaredMethod(inMethodName, realParameters);
			// This lets non-public methods be invoked as well.
			method.setAccessible(true);
			// The same Method registered twice keeps only the last owner instance.
			mMethodMap.put(method, inInstance);
		} catch (NoSuchMethodException ex) {
			return false;
		}
		return true;
	}
	
	/**
	 * 引数の型に応じたメソッドを検索する。
	 * @param inArguments 実際の引数を持つ配列
	 * @return 引数に合ったメソッド、無い場合はnull
	 */
	private Method searchMethod(Object[] inArguments) {
		// The map is a HashMap, so when more than one method matches, which one is chosen has no
		// fixed order.
		Iterator it = mMethodMap.keySet().iterator();
		
		while (it.hasNext()) {
			Method method = (Method) it.next();
			if (isSameParameterType(method, inArguments)) {
				return method;
			}
		}
		
		return null;
	}
	
	/**
	 * 引数の型とメソッドの引数の型が一致しているかを検査する。
	 * nullの引数はどの型にも一致するとみなす。
	 * @param inMethod 探索するメソッド。
	 * @param inArguments 実際の引数を持つ配列。
	 * @return 一致した場合はtrue、一致しなかった場合はfalse。
	 */
	private boolean isSameParameterType(Method inMethod, Object[] inArguments) {
		
		Class[] methodArguments = inMethod.getParameterTypes();
		int length = inArguments.length;
		
		if (length != methodArguments.length) {
			return false;
		}
		
		for (int x = 0; x < length; x++) {
			// A null argument matches any parameter type, so null arguments can make several
			// methods look applicable.
			if (null != inArguments[x]) {
				// isInstance is false for primitive parameter types, so a method with a primitive
				// parameter matches only when that argument is null.
				if (!methodArguments[x].isInstance(inArguments[x])) {
					return false;
				}
			}
		}		
		
		return true;
	}
	
}
