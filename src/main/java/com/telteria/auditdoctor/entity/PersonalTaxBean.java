package com.telteria.auditdoctor.entity;

import com.telteria.servicemanager.bean.ProtocalEntity;

/**
 * 经营服务合作协议：GET /apivbp/api/document/getByDocumentNo, the same reply as any document's
 */
public class PersonalTaxBean extends ProtocalEntity {
}
