package com.telteria.servicemanager.base;

/**
 * 基类
 */
public class BaseEntity {
}
