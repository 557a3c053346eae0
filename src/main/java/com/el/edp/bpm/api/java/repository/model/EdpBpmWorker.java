/*
 * Marker type with no members declared.
 */
package com.el.edp.bpm.api.java.repository.model;

public interface EdpBpmWorker {

}
