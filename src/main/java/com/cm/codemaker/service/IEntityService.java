/*
 * Declares reading column metadata for a schema as a map of column lists, listing entities, and
 * generating entity code from one column list.
 */
package com.cm.codemaker.service;

import com.cm.codemaker.dto.CodeGenerator;
import com.cm.codemaker.dto.EntityInfo;

import java.util.List;
import java.util.Map;

public interface IEntityService {

	Map<String, List<EntityInfo>> getAllTablesInfo(String schema) throws Exception;

	List<String> getAllEntity(CodeGenerator meta);

	String generateEntityCode(List<EntityInfo> entityDetails, CodeGenerator meta) throws Exception;

}
