/*
 * Declares no methods, so implementing it adds no behaviour.
 */
package veltavel.global.process;

public interface OutputListener {

}
