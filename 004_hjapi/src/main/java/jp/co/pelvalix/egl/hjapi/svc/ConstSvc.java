/*
 * Declares no constants or methods, so implementing it adds nothing to a class.
 */
package jp.co.pelvalix.egl.hjapi.svc;

public interface ConstSvc {
}
