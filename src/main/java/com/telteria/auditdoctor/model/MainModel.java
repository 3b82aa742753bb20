/*
 * Empty model class with no fields or methods.
 */
package com.telteria.auditdoctor.model;

public class MainModel {
}
