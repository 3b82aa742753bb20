package com.telteria.homedoctor.entity;

/**
 * The drug share poster's data; the home tab only holds a field of this type.
 */
public class DrugShareEntity {
}
