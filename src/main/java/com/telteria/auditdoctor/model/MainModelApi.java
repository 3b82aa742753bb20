/*
 * Empty interface that declares no methods.
 */
package com.telteria.auditdoctor.model;

public interface MainModelApi {
}
